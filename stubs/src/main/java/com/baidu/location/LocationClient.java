// Stand-in for the Baidu location client (a device), from the app's callers: start() reports, on the main thread, the position in the properties friends.location.* (default: Tianjin).
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {

	private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
	private LocationClientOption option;
	private boolean started;

	public LocationClient(Context context) {
	}

	public void registerLocationListener(BDLocationListener listener) {
		listeners.add(listener);
	}

	public void setLocOption(LocationClientOption option) {
		this.option = option;
	}

	/**
	 * Unlike the Baidu SDK, which locates the device, this stub reports once from system
	 * properties and ignores the option's mode, coordinate type, scan span and GPS settings.
	 */
	public void start() {
		started = true;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (!started)
					return;
				boolean address = option != null && option.needAddress;
				BDLocation location = new BDLocation(
						Double.parseDouble(System.getProperty("friends.location.lat", "39.1172")),
						Double.parseDouble(System.getProperty("friends.location.lng", "117.1990")), 30f,
						address ? System.getProperty("friends.location.city", "天津市") : null,
						address ? System.getProperty("friends.location.district", "和平区") : null);
				for (BDLocationListener listener : new ArrayList<BDLocationListener>(listeners))
					listener.onReceiveLocation(location);
			}
		});
	}

	public void stop() {
		started = false;
	}
}
