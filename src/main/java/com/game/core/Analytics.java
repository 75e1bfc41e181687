/*
 * Writes each event ID as an info log under tag Analytics.
 */
package com.game.core;

import android.util.Log;

/** 统计服务取不到：这里只是写一行日志的替身 **/
public class Analytics {
	public static void onEvent(String eventId) {
		Log.i("Analytics", eventId);
	}
}
