/*
 * Gates debug logging behind a static switch that starts off; while off, both d overloads skip
 * android.util.Log and return 0.
 */
package com.galviza.android.shared.logging;

public final class Log {
	
	private static boolean sLogging = false;
	
	public static void setLogging(boolean logging) {
		sLogging = logging;
	}

	public static int d(String tag, String msg, Throwable tr) {
		return sLogging ? android.util.Log.d(tag, msg, tr) : 0;
	}
	public static int d(String tag, String msg) {
		return sLogging ? android.util.Log.d(tag, msg) : 0;
	}

}
