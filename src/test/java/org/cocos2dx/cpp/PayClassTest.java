/*
 * Tests payClass through the billing and channel SDK stubs. setUp starts AppActivity, which
 * initialises payClass, and resets each static value the tests change: GuGame.paid,
 * otherClass.paid, isShowCustomize, the happiness switches and the recorded native calls. The SIM
 * operator code picks the path: PhoneUtils gives 0 for an unset or unknown code, which sends
 * orders to the channel SDK, and a carrier type otherwise, which uses GuGame's own answer. Results
 * are read from ShadowIAPJni.calls, the latest toast, shown dialogs and log lines under the tags
 * GuGame and jill.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.telephony.TelephonyManager;

import com.gugame.gusdk.GuGame;
import com.gugame.gusdk.Shiming;
import com.gugame.othersdk.otherClass;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** Pay, gift pack, exit and the server switches, through payClass as the game calls it. */
@RunWith(RobolectricTestRunner.class)
public class PayClassTest {
	private Activity activity;

	@Before
	public void setUp() {
		activity = Robolectric.buildActivity(AppActivity.class).setup().get();
		GuGame.paid = false;
		otherClass.paid = false;
		payClass.isShowCustomize = true;
		// The callback is a static field, so values set through it last into later tests unless
		// they are restored here; j1 of 1 lets code 006 through on every SIM.
		payClass.setBuyinfoCallback.setHappiness(-1, 1, 0);
		ShadowIAPJni.reset();
	}

	private void setSimOperator(String operator) {
		shadowOf((TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE)).setSimOperator(operator);
	}

	private List<String> logs(String tag) {
		List<String> messages = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) messages.add(item.msg);
		return messages;
	}

	@Test
	public void payWithoutCarrierSimGoesThroughTheChannel() {
		// With no operator set, PhoneUtils gives 0 and GuGame hands the order to otherClass, which
		// fails while otherClass.paid is false.
		payClass.getInstance().pay("001");
		assertEquals("[orderFaild()]", ShadowIAPJni.calls.toString());
		assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
		otherClass.paid = true;
		payClass.getInstance().pay("002");
		assertEquals("[orderFaild(), orderSuccess()]", ShadowIAPJni.calls.toString());
		assertEquals("\u05a7支付成功", ShadowToast.getTextOfLatestToast());
		// Each channel result is also reported through GuGame.otherTj: 30 after the failure and 20
		// after the success.
		assertEquals("[otherTj 30, otherTj 20]", logs("GuGame").toString());
	}

	@Test
	public void payWithCarrierSimGoesThroughTheBillingSdk() {
		// 46001 maps to type 2, so GuGame answers from its own paid flag, with no channel log line
		// under jill and no toast.
		setSimOperator("46001");
		payClass.getInstance().pay("001");
		GuGame.paid = true;
		payClass.getInstance().pay("002");
		assertEquals("[orderFaild(), orderSuccess()]", ShadowIAPJni.calls.toString());
		assertTrue(logs("jill").isEmpty());
		assertNull(ShadowToast.getLatestToast());
	}

	@Test
	public void eachOrderSendsItsOwnCode() throws InterruptedException {
		// The orders are placed from a thread other than main. The jill lines are read only after
		// the main looper runs, and each line must carry its own code, 001 then 002.
		Thread game = new Thread(new Runnable() {
			public void run() {
				payClass.getInstance().pay("001");
				payClass.getInstance().pay("002");
			}
		});
		game.start();
		game.join();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("[arg0=001/001, arg0=002/002]", logs("jill").toString());
	}

	@Test
	public void code006IsRefusedOnlyOnChinaMobileOnceJ1IsZero() {
		GuGame.paid = true;
		// With j1 at 1, code 006 succeeds on 46000 (type 1). With j1 at 0 it still succeeds on
		// 46001 (type 2), but on 46007 (type 1) it fails with the not-enabled toast.
		setSimOperator("46000");
		payClass.getInstance().pay("006");
		payClass.setBuyinfoCallback.setHappiness(-1, 0, 0);
		setSimOperator("46001");
		payClass.getInstance().pay("006");
		assertEquals("[orderSuccess(), orderSuccess()]", ShadowIAPJni.calls.toString());
		setSimOperator("46007");
		payClass.getInstance().pay("006");
		assertEquals("[orderSuccess(), orderSuccess(), orderFaild()]", ShadowIAPJni.calls.toString());
		assertEquals("支付失败,该道具未开通", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void giftPackPaysThroughGuGame() {
		otherClass.paid = true;
		// With no SIM set, the gift pack also reaches the channel, which logs arg0=gift/gift and
		// succeeds because otherClass.paid is true.
		payClass.getInstance().zhifu("gift");
		assertEquals("[orderSuccess()]", ShadowIAPJni.calls.toString());
		assertEquals("[arg0=gift/gift]", logs("jill").toString());
	}

	@Test
	public void exitWithZz0ClosesThroughTheBillingSdk() {
		// With zz left as the manifest has it, exit sets voice 1 and closes through GuGameExit,
		// which in the stub finishes the activity.
		payClass.getInstance().exit();
		assertEquals("[setVoice(1)]", ShadowIAPJni.calls.toString());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void exitWithOtherZzEndsTheGameNatively() {
		// Replaces zz with "1" in the package manager's copy of the meta-data, so the next
		// meta-data read sees it; exit then ends the game natively and leaves the activity
		// running.
		shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName())
				.applicationInfo.metaData.putString("zz", "1");
		payClass.getInstance().exit();
		assertEquals("[setVoice(1), gameEnd()]", ShadowIAPJni.calls.toString());
		assertFalse(activity.isFinishing());
	}

	@Test
	public void setdropSetsThePackagesByBranch() {
		// setdrop(1, 5, 3) sets six package flags in the order asserted; setdrop(3, 0, 5) only
		// sets package B to 0.
		payClass.setBuyinfoCallback.setdrop(1, 5, 3);
		assertEquals("[setAuditPackageA(1), setShowFreePackage(1), setAuditPackageB(1), setAuditPackageC(1), "
				+ "setAuditPackageD(0), setAuditPackageE(1)]", ShadowIAPJni.calls.toString());
		ShadowIAPJni.reset();
		payClass.setBuyinfoCallback.setdrop(3, 0, 5);
		assertEquals("[setAuditPackageB(0)]", ShadowIAPJni.calls.toString());
	}

	@Test
	public void setKongSetsTheFlagsAndShowsTheRealNameDialogOnce() {
		// The first setKong sets kefu, audit version 3 and four display values, and shows the
		// real-name dialog with isToNext false. The second call only sets kefu to 0 and shows no
		// new dialog.
		payClass.setBuyinfoCallback.setKong(3, 4, 2, 0);
		assertEquals("[showKefu(1), setAuditVer(3), setTouchLayerValue(1), isShowPayFont(1), setPriceFontValue(1), "
				+ "setCloseBtnValue(1)]", ShadowIAPJni.calls.toString());
		assertFalse(Shiming.isToNext);
		assertEquals(1, ShadowDialog.getShownDialogs().size());
		ShadowIAPJni.reset();
		payClass.setBuyinfoCallback.setKong(4, 5, 3, 0);
		assertEquals("[showKefu(0)]", ShadowIAPJni.calls.toString());
		assertEquals(1, ShadowDialog.getShownDialogs().size());
	}

	@Test
	public void setHappinessJ1Of2ForcesSdkPay1() {
		// j1 of 2 sends setSdkPay twice, 2 and then 1, so the last value the native side gets is
		// 1.
		payClass.setBuyinfoCallback.setHappiness(3, 2, 0);
		assertEquals("[setSdkPay(2), setSdkPay(1)]", ShadowIAPJni.calls.toString());
	}
}
