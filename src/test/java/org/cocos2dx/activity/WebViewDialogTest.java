/*
 * Robolectric tests of WebViewDialog. setUp starts AppActivity, grants the phone-state permission,
 * gives the SIM a fixed subscriber id, clears the recorded native calls and starts a fresh
 * ActivityServer, which tearDown stops. Each test drives the dialog's WebViewClient directly and
 * reads the result from the latest alert dialog, toast or ShadowIAPJni.calls. exchange runs a
 * whole page exchange: the link, the confirm dialog, the positive button, and then a wait for the
 * reply on the main looper. The prize and code tests open the page twice, to show that the server
 * answers a given key only once.
 */
package org.cocos2dx.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.gfsn.kungfuofpigman.mi.R;

import gfsnact.ActivityServer;

import org.cocos2dx.cpp.AppActivity;
import org.cocos2dx.cpp.ShadowIAPJni;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The activity page and its exchanges, against the activity server's stand-in. */
@RunWith(RobolectricTestRunner.class)
public class WebViewDialogTest {
	private static final String URL = "http://app.game-activity.example:9448/gfsnAct/index.html";
	private Activity activity;
	private ActivityServer server;
	private WebViewDialog page;

	@Before
	public void setUp() throws Exception {
		// setup() takes the activity through create, start and resume, so payClass is already
		// initialised when a dialog opens.
		activity = Robolectric.buildActivity(AppActivity.class).setup().get();
		shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		// Gives the device a known IMSI. ActivityServer looks up the egg and wheel prizes by the
		// form field imsi.
		shadowOf((TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE)).setSubscriberId("460001234567890");
		// calls is a static list, so it is cleared here; otherwise calls from earlier tests would
		// show up in this test's assertions.
		ShadowIAPJni.reset();
		// A new server starts with an empty used set, so the first exchange of each test can win.
		// Port 9448 must be free, which is why tearDown stops the server.
		server = new ActivityServer();
	}

	@After
	public void tearDown() {
		server.stop();
	}

	private WebViewDialog openPage() {
		page = new WebViewDialog(activity, URL);
		page.show();
		return page;
	}

	private String content(Dialog dialog) {
		// Expects the dialog's content view to be a ViewGroup whose first child is a TextView; any
		// other layout throws ClassCastException here.
		ViewGroup layout = (ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
		return ((TextView) layout.getChildAt(0)).getText().toString();
	}

	/** Follows a page link, confirms its dialog, and waits for the server's answer on the main looper. */
	private void exchange(String link, String code) throws InterruptedException {
		// Calls the client as a tapped link would reach it; the confirm dialog this opens is then
		// the latest alert dialog.
		shadowOf(page.mWebView).getWebViewClient().shouldOverrideUrlLoading(page.mWebView, link);
		AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
		// A non-null code is typed into the confirm dialog's view, which must be an EditText; null
		// skips typing for exchanges that ask for no code.
		if (code != null) ((EditText) shadowOf(confirm).getView()).setText(code);
		confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Runs the main-thread work queued by the click, which can leave a ProgressDialog showing
		// while the request is under way.
		shadowOf(Looper.getMainLooper()).idle();
		Dialog progress = ShadowDialog.getLatestDialog();
		// Polls at most 500 times, 10 ms apart (about 5 s), while a ProgressDialog still shows,
		// idling the looper each time so an answer posted to the main thread gets handled. If no
		// progress dialog is up, as after an empty code, it returns at once.
		for (int i = 0; i < 500 && progress instanceof ProgressDialog && progress.isShowing(); i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	private String latestMessage() {
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}

	@Test
	public void onlinePageLoadsWithProgressBarExitButtonLinksAndBack() {
		WebViewDialog dialog = openPage();
		WebView web = dialog.mWebView;
		assertEquals(URL, shadowOf(web).getLastLoadedUrl());
		ViewGroup layout = (ViewGroup) web.getParent();
		// Child 1 of the WebView's parent is taken as the progress view, and the first child of
		// child 2's first child as the exit button; reordering the dialog's layout breaks these
		// lookups.
		View progress = layout.getChildAt(1);
		ImageButton exit = (ImageButton) ((ViewGroup) ((ViewGroup) layout.getChildAt(2)).getChildAt(0)).getChildAt(0);
		WebViewClient client = shadowOf(web).getWebViewClient();
		client.onPageStarted(web, URL, null);
		assertEquals(View.VISIBLE, progress.getVisibility());
		client.onPageFinished(web, URL);
		assertEquals(View.GONE, progress.getVisibility());

		long now = SystemClock.uptimeMillis();
		// Pressing the exit button should show lcwx_exit_on, and releasing it should bring back
		// lcwx_exit.
		exit.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 0, 0));
		assertEquals(R.drawable.lcwx_exit_on, shadowOf(exit.getDrawable()).getCreatedFromResId());
		exit.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 0, 0, 0));
		assertEquals(R.drawable.lcwx_exit, shadowOf(exit.getDrawable()).getCreatedFromResId());

		String other = "http://app.game-activity.example:9448/gfsnAct/rules.html";
		// An ordinary link is handled by the client itself (it returns true) and loads in the same
		// WebView.
		assertTrue(client.shouldOverrideUrlLoading(web, other));
		assertEquals(other, shadowOf(web).getLastLoadedUrl());
		// Two history entries are pushed so that the first Back can go back.
		shadowOf(web).pushEntryToHistory(URL);
		shadowOf(web).pushEntryToHistory(other);
		// With history, Back calls goBack once and the dialog stays open; the next Back closes it.
		dialog.onKeyDown(KeyEvent.KEYCODE_BACK, null);
		assertEquals(1, shadowOf(web).getGoBackInvocations());
		assertTrue(dialog.isShowing());
		dialog.onKeyDown(KeyEvent.KEYCODE_BACK, null);
		assertFalse(dialog.isShowing());
		// The dialog is shown again so the exit button's click can be shown to close it on its
		// own.
		dialog.show();
		exit.performClick();
		assertFalse(dialog.isShowing());
	}

	@Test
	public void pageErrorAndOfflineShowTheirNotices() {
		WebViewDialog online = openPage();
		// -2 is WebViewClient.ERROR_HOST_LOOKUP. The error notice is expected with asterisks
		// around it, unlike the offline notice checked below.
		shadowOf(online.mWebView).getWebViewClient().onReceivedError(online.mWebView, -2, "", URL);
		assertEquals("***连接失败,请检查网络或返回重试***", content(online));

		// With no active network NetStateManager.isOnline is false, so the next dialog should show
		// the plain notice on a content view that has a background.
		shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		WebViewDialog offline = openPage();
		assertEquals("连接失败,请检查网络或返回重试", content(offline));
		assertTrue(((ViewGroup) offline.findViewById(android.R.id.content)).getChildAt(0).getBackground() != null);
	}

	@Test
	public void eggExchangeGivesThePrizeOnce() throws InterruptedException {
		openPage();
		// The egg exchange takes no code. The second try gets a toast because ActivityServer.once
		// answers "0" once the key is used.
		exchange("exchange://1", null);
		assertEquals("您成功兑换了9个七彩石", latestMessage());
		openPage();
		exchange("exchange://1", null);
		assertEquals("兑换失败,暂无奖品可以兑换", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void codeExchangeAwardsItsPropsOnceAndShowsTheNote() throws InterruptedException {
		openPage();
		exchange("exchange://2", "GF2026GOLD");
		// The props the code grants are checked through the recorded native calls: id 1 with 50
		// and id 6 with 2, in that order.
		assertEquals("[awardProp(1, 50), awardProp(6, 2)]", ShadowIAPJni.calls.toString());
		assertEquals("恭喜获得50个金币和2个七彩石", latestMessage());
		openPage();
		// A code that was used before gets status 0, so a toast shows and calls stays at the two
		// from the first exchange.
		exchange("exchange://2", "GF2026GOLD");
		assertEquals("该兑换码已使用", ShadowToast.getTextOfLatestToast());
		assertEquals(2, ShadowIAPJni.calls.size());
	}

	@Test
	public void codeExchangeRefusesEmptyAndUnknownCodesAndReportsAFailedRequest() throws InterruptedException {
		openPage();
		// An empty code is refused before any request: the toast shows and no ProgressDialog
		// appears.
		exchange("exchange://2", "");
		assertEquals("兑奖码不能为空", ShadowToast.getTextOfLatestToast());
		assertFalse(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
		// A code not in the server's data gets status -1.
		exchange("exchange://2", "NOSUCHCODE");
		assertEquals("抱歉，无效兑换码", ShadowToast.getTextOfLatestToast());
		assertTrue(ShadowIAPJni.calls.isEmpty());
		// With the server stopped the request fails; the failure toast must show and the last
		// dialog must be closed, not left showing.
		server.stop();
		exchange("exchange://2", "GF2026GOLD");
		assertEquals("兑换失败,请稍后重试", ShadowToast.getTextOfLatestToast());
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void wheelExchangeGivesThePrizeOnce() throws InterruptedException {
		openPage();
		// Once the wheel prize has been given, the server answers -1. The page reports this with
		// the general failure toast, not the no-prize toast of the egg exchange.
		exchange("exchange://4", null);
		assertEquals("您成功兑换了五等奖（36000个赛尔豆，10个磁铁， 10个大招）", latestMessage());
		openPage();
		exchange("exchange://4", null);
		assertEquals("兑换失败,请稍后重试", ShadowToast.getTextOfLatestToast());
	}
}
