/*
 * Declares static native methods that Java code calls to reach the game's C++ side: granting
 * props, reporting an order's success or failure, ending the game, and setting integer or boolean
 * switches.
 */
package org.cocos2dx.cpp;

/** The game's native (C++) side, reached through JNI. */
public class IAPJni {
	/**
	 * Under JNI's default naming, each method binds to a C symbol built from its package, class
	 * and exact method name, so renaming any of them (orderFaild included) or moving the class
	 * breaks the link unless the C++ side changes too.
	 */
	public static native void awardProp(int id, int num);
	public static native void setQuitPackage(int value);
	public static native void setGameVersion(int value);
	public static native void setUniComVersion(boolean value);
	public static native void orderSuccess();
	public static native void orderFaild();
	public static native void setVoice(int value);
	public static native void gameEnd();
	public static native void setAuditPackageA(int value);
	public static native void setAuditPackageB(int value);
	public static native void setAuditPackageC(int value);
	public static native void setAuditPackageD(int value);
	public static native void setAuditPackageE(int value);
	public static native void setShowFreePackage(int value);
	public static native void showKefu(int value);
	public static native void setAuditVer(int value);
	public static native void setTouchLayerValue(int value);
	public static native void isShowPayFont(int value);
	public static native void setCloseBtnValue(int value);
	public static native void setPriceFontValue(int value);
	public static native void setSdkPay(int value);
}
