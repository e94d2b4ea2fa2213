/* Stand-in for the billing SDK (com.gugame.gusdk), which cannot be had here: only the members the game calls. */
package com.gugame.gusdk;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.telephony.TelephonyManager;

public class PhoneUtils {
	public static String getChannelName(Activity activity, String key) {
		try {
			return String.valueOf(activity.getPackageManager().getApplicationInfo(activity.getPackageName(),
					PackageManager.GET_META_DATA).metaData.get(key));
		} catch (PackageManager.NameNotFoundException e) {
			return null;
		}
	}

	/** 1 China Mobile, 2 Unicom, 3 Telecom, 0 no carrier SIM. */
	public static int getProvidersType(Context context) {
		String op = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getSimOperator();
		if ("46000".equals(op) || "46002".equals(op) || "46007".equals(op)) return 1;
		if ("46001".equals(op) || "46006".equals(op)) return 2;
		if ("46003".equals(op) || "46005".equals(op) || "46011".equals(op)) return 3;
		return 0;
	}
}
