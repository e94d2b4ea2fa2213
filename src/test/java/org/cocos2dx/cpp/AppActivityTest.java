/*
 * Checks start-up end to end. Robolectric creates StartApplication, so instance is set before any
 * activity exists. Setting up AppActivity then gives payClass this activity and the manifest
 * package, sends three start values to the native side, and logs onCreateAfter.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/** The application and the launcher activity start the game's Java side. */
@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {
	@Test
	public void startInitialisesPayClassAndTellsTheNativeSide() {
		// Cleared first, because calls is static and start-up appends to it.
		ShadowIAPJni.reset();
		Application app = RuntimeEnvironment.getApplication();
		assertTrue(app instanceof StartApplication);
		assertSame(app, StartApplication.instance);
		ActivityController<AppActivity> controller = Robolectric.buildActivity(AppActivity.class).setup();
		assertSame(controller.get(), payClass.mActivity);
		assertEquals("com.gfsn.kungfuofpigman.mi", payClass.packageName);
		assertEquals("[setQuitPackage(0), setGameVersion(1), setUniComVersion(false)]", ShadowIAPJni.calls.toString());
		assertEquals("onCreateAfter", ShadowLog.getLogsForTag("StartApplication").get(0).msg);
		// Runs the rest of the lifecycle so that payClass's onPause and onDestroy paths run as
		// well.
		controller.pause().stop().destroy();
	}
}
