// Stand-in for the Getui push SDK (a push service that can't be had here), written from the app's callers: it starts nothing and delivers nothing.
package com.igexin.sdk;

import android.content.Context;

public class PushManager {

	private static final PushManager instance = new PushManager();

	public static PushManager getInstance() {
		return instance;
	}

	public void initialize(Context context) {
	}
}
