/*
 * Sends in-process local broadcasts, which reach only receivers registered with
 * LocalBroadcastManager in this app.
 */
package com.veldania.souyue.utils;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

public final class BroadcastUtils {
	
	public static void sendPositionBroadcast(int pos, Context context, String direction) {
		// Receivers listen for action "key" and read the int pos extra and the string direction
		// extra.
		Intent intent = new Intent("key");
		intent.putExtra("pos", pos);
		intent.putExtra("direction", direction);
		LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
	}
	
	public static void sendGoneBroadcast(Context context) {
		Intent intent = new Intent("gone");
		LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
	}
}
