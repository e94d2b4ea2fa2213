/*
 * Passes each lifecycle step on to the payClass singleton, with this activity as both arguments to
 * init.
 */
package org.cocos2dx.cpp;

import android.app.Activity;
import android.os.Bundle;

public class AppActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		payClass.getInstance().init(this, this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		payClass.getInstance().onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		payClass.getInstance().onPause();
	}

	@Override
	protected void onDestroy() {
		// payClass is told before super.onDestroy, while the other steps reach it after their
		// super call.
		payClass.getInstance().onDestroy();
		super.onDestroy();
	}
}
