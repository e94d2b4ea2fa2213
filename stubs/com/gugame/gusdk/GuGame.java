/* Stand-in for the billing SDK (com.gugame.gusdk), which cannot be had here: only the members the game calls. */
package com.gugame.gusdk;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.widget.Toast;

public class GuGame {
	private static GuGame instance;
	/** The carrier billing answers unpaid unless a test sets this. */
	public static boolean paid = false;
	private Activity activity;

	public static GuGame getInstance() {
		if (instance == null) instance = new GuGame();
		return instance;
	}

	/** No server here, so no switches arrive: start-up ends at once. */
	public void init(Activity activity, Context context, boolean a, boolean b, BuyInfoCallback callback) {
		this.activity = activity;
		callback.onCreateAfter();
	}

	public void pay(String code, GuGameCallback callback, OtherSDKCallback other) {
		pay(code, true, callback, other);
	}

	/** With a carrier SIM the SDK's own billing answers; without one the order goes to the channel SDK. */
	public void pay(String code, boolean show, GuGameCallback callback, OtherSDKCallback other) {
		if (PhoneUtils.getProvidersType(activity) == 0) {
			other.pay(code, code);
		} else if (paid) {
			callback.paySusses();
		} else {
			callback.payFaild();
		}
	}

	public void showToast(String text) {
		Toast.makeText(activity, text, Toast.LENGTH_SHORT).show();
	}

	public void otherExit(OtherSDKCallback other) {
		other.orherExit();
	}

	public void GuGameExit() {
		activity.finish();
	}

	public void otherTj(int code) {
		Log.i("GuGame", "otherTj " + code);
	}

	public void onResume() {
	}

	public void onPause() {
	}
}
