// Stand-in for the Baidu map SDK's own-position layer settings (a renderer), written from the app's callers.
package com.baidu.mapapi.map;

public class MyLocationConfiguration {

	public enum LocationMode {
		FOLLOWING
	}

	final LocationMode mode;
	final boolean showDirection;
	final BitmapDescriptor icon;

	public MyLocationConfiguration(LocationMode mode, boolean showDirection, BitmapDescriptor icon) {
		this.mode = mode;
		this.showDirection = showDirection;
		this.icon = icon;
	}
}
