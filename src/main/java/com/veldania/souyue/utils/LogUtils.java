/*
 * Every log method has an empty body, so calls do nothing. timeMap is one static map shared by all
 * callers.
 */
package com.veldania.souyue.utils;

import java.util.HashMap;

public final class LogUtils {

	public static HashMap<String, Long> timeMap = new HashMap<String, Long>();

	public static void logDebug(String tag, String log) {
	}

	public static void logVerbose(String tag, String log) {
	}

	public static void logWarning(String tag, String log) {
	}

	public static void logInfo(String tag, String log) {
	}

}
