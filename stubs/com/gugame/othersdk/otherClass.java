/* Stand-in for the channel SDK (com.gugame.othersdk), which cannot be had here: only the members the game calls. */
package com.gugame.othersdk;

import android.app.Activity;
import android.content.Context;

public class otherClass {
	private static otherClass instance;
	/** The channel's billing answers unpaid unless a test sets this. */
	public static boolean paid = false;

	public static otherClass getInstance() {
		if (instance == null) instance = new otherClass();
		return instance;
	}

	public void init(Context context, Activity activity, GuGameOtherInitCallback callback) {
	}

	public void pay(String code, String info, GuGameOtherCallback callback) {
		if (paid) {
			callback.paySusses();
		} else {
			callback.payFaild("unpaid");
		}
	}

	public void otherExit(GuGameOtherExitCallback callback) {
		callback.GuGameExit();
	}

	public void onResume() {
	}

	public void onPuase() {
	}

	public void onDestroy() {
	}
}
