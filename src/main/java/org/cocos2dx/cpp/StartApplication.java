/*
 * Keeps the running Application in the static instance, which Application.onCreate sets before any
 * activity starts. It logs a line that the tests look for when onCreateAfter runs.
 */
package org.cocos2dx.cpp;

import android.app.Application;
import android.util.Log;

public class StartApplication extends Application {
	public static StartApplication instance;

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
	}

	/** Called once the billing SDK has started. */
	public void onCreateAfter() {
		Log.i("StartApplication", "onCreateAfter");
	}
}
