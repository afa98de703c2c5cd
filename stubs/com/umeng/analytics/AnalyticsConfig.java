// Stand-in for Umeng analytics' AnalyticsConfig (the SDK is not served here): keeps the channel in memory.
package com.umeng.analytics;

import android.content.Context;

public class AnalyticsConfig {
	private static String channel;

	public static void setChannel(String name) {
		channel = name;
	}

	public static String getChannel(Context context) {
		return channel;
	}
}
