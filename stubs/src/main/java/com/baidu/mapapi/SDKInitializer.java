// Stand-in for the Baidu map SDK's initializer (a renderer), written from the app's callers: nothing to set up.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {

	public static void initialize(Context context) {
	}
}
