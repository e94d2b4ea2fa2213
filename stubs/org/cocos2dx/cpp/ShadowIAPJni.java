/* Stand-in for the game's native (C++) side: a Robolectric shadow of IAPJni that prints each call and keeps it. */
package org.cocos2dx.cpp;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

/**
 * Each native method of IAPJni is replaced by one that prints the call and appends it to calls, so
 * the game's C++ side is never reached.
 */
@Implements(IAPJni.class)
public class ShadowIAPJni {
	public static final List<String> calls = new ArrayList<String>();

	private static void record(String call) {
		System.out.println("IAPJni." + call);
		calls.add(call);
	}

	@Resetter
	public static void reset() {
		calls.clear();
	}

	@Implementation
	protected static void awardProp(int id, int num) {
		record("awardProp(" + id + ", " + num + ")");
	}

	@Implementation
	protected static void setQuitPackage(int value) {
		record("setQuitPackage(" + value + ")");
	}

	@Implementation
	protected static void setGameVersion(int value) {
		record("setGameVersion(" + value + ")");
	}

	@Implementation
	protected static void setUniComVersion(boolean value) {
		record("setUniComVersion(" + value + ")");
	}

	@Implementation
	protected static void orderSuccess() {
		record("orderSuccess()");
	}

	@Implementation
	protected static void orderFaild() {
		record("orderFaild()");
	}

	@Implementation
	protected static void setVoice(int value) {
		record("setVoice(" + value + ")");
	}

	@Implementation
	protected static void gameEnd() {
		record("gameEnd()");
	}

	@Implementation
	protected static void setAuditPackageA(int value) {
		record("setAuditPackageA(" + value + ")");
	}

	@Implementation
	protected static void setAuditPackageB(int value) {
		record("setAuditPackageB(" + value + ")");
	}

	@Implementation
	protected static void setAuditPackageC(int value) {
		record("setAuditPackageC(" + value + ")");
	}

	@Implementation
	protected static void setAuditPackageD(int value) {
		record("setAuditPackageD(" + value + ")");
	}

	@Implementation
	protected static void setAuditPackageE(int value) {
		record("setAuditPackageE(" + value + ")");
	}

	@Implementation
	protected static void setShowFreePackage(int value) {
		record("setShowFreePackage(" + value + ")");
	}

	@Implementation
	protected static void showKefu(int value) {
		record("showKefu(" + value + ")");
	}

	@Implementation
	protected static void setAuditVer(int value) {
		record("setAuditVer(" + value + ")");
	}

	@Implementation
	protected static void setTouchLayerValue(int value) {
		record("setTouchLayerValue(" + value + ")");
	}

	@Implementation
	protected static void isShowPayFont(int value) {
		record("isShowPayFont(" + value + ")");
	}

	@Implementation
	protected static void setCloseBtnValue(int value) {
		record("setCloseBtnValue(" + value + ")");
	}

	@Implementation
	protected static void setPriceFontValue(int value) {
		record("setPriceFontValue(" + value + ")");
	}

	@Implementation
	protected static void setSdkPay(int value) {
		record("setSdkPay(" + value + ")");
	}
}
