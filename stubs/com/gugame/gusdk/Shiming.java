/* Stand-in for the billing SDK (com.gugame.gusdk), which cannot be had here: only the members the game calls. */
package com.gugame.gusdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/** The real-name dialog. */
public class Shiming {
	public static boolean isToNext = true;

	public static void showCustomizeDialog(Context context, Activity activity) {
		new AlertDialog.Builder(activity).setTitle("实名认证").setMessage("请进行实名认证")
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						isToNext = true;
					}
				}).show();
	}
}
