package com.friend.test;

import android.app.Application;
import android.content.Intent;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import unnamed.AppConfig;
import unnamed.CrashHandler;
import unnamed.LocationInfo;

/**
 * The application: holds the one location client that the screens share, keeps LocationInfo up to
 * date from its fixes and tells the screens through the "android.provider.LOACTION_ACTION"
 * broadcast, sets up Universal-Image-Loader with its default configuration, and reports uncaught
 * errors through CrashHandler.
 */
public class DemoApplication extends Application {

	public LocationClient locationClient;

	@Override
	public void onCreate() {
		super.onCreate();
		Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this));
		locationClient = new LocationClient(this);
		locationClient.registerLocationListener(new LocationListener());
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(getApplicationContext()));
	}

	/**
	 * 定位结果监听：保存位置并通知各页面
	 */
	public class LocationListener implements BDLocationListener {

		@Override
		public void onReceiveLocation(BDLocation location) {
			if (location == null) {
				return;
			}
			LocationInfo info = LocationInfo.getInstance();
			info.setLatitude(location.getLatitude());
			info.setLongitude(location.getLongitude());
			// Without an address in the fix, or with a city that the user chose (cityChosen "1"), the
			// last city and address stay.
			if (location.getCity() != null && "0".equals(AppConfig.cityChosen)) {
				info.setCity(location.getCity());
				info.setDistrict(location.getDistrict());
				info.setAddress(location.getCity());
			}
			sendBroadcast(new Intent("android.provider.LOACTION_ACTION"));
		}
	}
}
