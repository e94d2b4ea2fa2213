/*
 * Reads the SIM's subscriber id and the app's manifest meta-data; a channel id is simply the
 * meta-data value under the given key.
 */
package org.cocos2dx.activity;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.telephony.TelephonyManager;

public class TelephoneUtils {
	public static String getIMSI(Context context) {
		// Needs the READ_PHONE_STATE permission, which the tests grant.
		return ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getSubscriberId();
	}

	public static String getChannelID(Activity activity, String key) {
		return getStrValue(activity, key);
	}

	/** The application's manifest meta-data under key, as a string (Android gives "0" back as an Integer). */
	public static String getStrValue(Context context, String key) {
		try {
			// A key that is absent gives the string "null", not null, because String.valueOf turns
			// null into "null"; null comes back only on NameNotFoundException.
			return String.valueOf(context.getPackageManager().getApplicationInfo(context.getPackageName(),
					PackageManager.GET_META_DATA).metaData.get(key));
		} catch (PackageManager.NameNotFoundException e) {
			return null;
		}
	}
}
