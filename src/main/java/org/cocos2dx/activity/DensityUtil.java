/*
 * Converts dip to pixels at the screen's density, rounding: 10.3 dip at density 1.5 gives 15.
 */
package org.cocos2dx.activity;

import android.content.Context;

public class DensityUtil {
	public static int DipToPixels(Context context, float dip) {
		return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
	}
}
