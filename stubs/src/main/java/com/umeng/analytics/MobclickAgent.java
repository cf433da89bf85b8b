// Stand-in for the Umeng analytics SDK (an analytics service that can't be had here), written from the app's callers: a reported error goes to the log.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

public class MobclickAgent {

	public static void reportError(Context context, Throwable error) {
		Log.e("MobclickAgent", "reportError", error);
	}
}
