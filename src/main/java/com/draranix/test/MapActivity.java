/*
 * Shows a map that follows the device and plots nearby users. onCreate initializes the map SDK
 * before inflating the layout, sets a following location layer at zoom 15 and starts a
 * LocationClient polling every 1000 ms into MapLocationListener. On the first fix the listener
 * clears overlays, centres the map and posts the user's id and coordinates to the Member
 * mapFindUser API. onHttpResult parses the reply, and addMarkers draws a marker for each entry
 * with usable coordinates and hands those entries to MarkerClickListener.
 */
package com.draranix.test;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.draranix.friends.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.AppConfig;
import unnamed.HttpCallback;
import unnamed.HttpPostTask;
import unnamed.HttpRequestData;
import unnamed.HttpResult;
import unnamed.MarkerClickListener;
import unnamed.UserDao;
import unnamed.UserInfo2;
import unnamed.UserListParser;

public class MapActivity extends Activity implements View.OnClickListener,
        HttpCallback {
	MapView mapView;
	public BaiduMap baiduMap;
	public MapLocationListener locationListener = new MapLocationListener();
	private MyLocationConfiguration.LocationMode locationMode = null;
	BitmapDescriptor markerIcon = null;
	MapStatusUpdate zoomUpdate;
	/**
	 * True until the first non-null fix; it makes the re-centring and upload happen once per
	 * activity.
	 */
	boolean firstLocate = true;
	LocationClient locationClient;
	private UserDao accountManager = null;
	private ImageView backButton;
	UserListParser mapDataParser = null;
	/**
	 * Grows with every marker addMarkers adds, across all calls.
	 */
	public List markers = new ArrayList();
	List userList = null;
	private UserInfo2 currentUser = null;
    private InfoWindow infoWindow;
    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The map SDK is initialized with the application context before setContentView inflates
		// the MapView.
		SDKInitializer.initialize(getApplicationContext());
		setContentView(R.layout.dituzhaoren);
		initViews();
		accountManager = new UserDao(this);
		currentUser = accountManager.getUserInfo();
		mapDataParser = new UserListParser();
		// 获取地图控件引用
		mapView = (MapView) findViewById(R.id.bmapView);
		baiduMap = mapView.getMap();
		// 设置为普通模式
		baiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
		locationMode = MyLocationConfiguration.LocationMode.FOLLOWING;
		// FOLLOWING keeps the map on the location marker; true turns on the direction indicator,
		// and null keeps the default marker icon.
		baiduMap.setMyLocationConfigeration(new MyLocationConfiguration(
				locationMode, true, null));
		float zoomValue = 15;
		zoomUpdate = MapStatusUpdateFactory.zoomTo(zoomValue);
		// 设置缩放级别
		baiduMap.setMapStatus(zoomUpdate);
		// 开启定位图层
		baiduMap.setMyLocationEnabled(true);
		// 定位初始化
		locationClient = new LocationClient(this);
		locationClient.registerLocationListener(locationListener);
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);// 打开gps
		option.setCoorType("bd09ll"); // 设置坐标类型
		// A 1000 ms scan span makes the client report periodically rather than once.
		option.setScanSpan(1000);
		locationClient.setLocOption(option);
		// 开始定位
		locationClient.start();
	}

	private void initViews() {
		backButton = (ImageView) findViewById(R.id.map_back_iv);
		backButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.map_back_iv:
			finish();
			break;
		}
	}

	@Override
	protected void onPause() {
		// activity 暂停时同时暂停地图控件
		mapView.onPause();
		super.onPause();
	}

	@Override
	protected void onResume() {
		// activity 恢复时同时恢复地图控件
		mapView.onResume();
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		// Location updates stop before the map is destroyed. Setting mapView to null makes any
		// late callback return early in onReceiveLocation.
		locationClient.stop();
		// 关闭定位图层
		baiduMap.setMyLocationEnabled(false);
		// activity 销毁时同时销毁地图控件
		mapView.onDestroy();
		mapView = null;
		// 回收 bitmap 资源
		if (markerIcon != null) {
			markerIcon.recycle();
			markerIcon = null;
		}
		super.onDestroy();
	}

	// 定义一个监听接口来监听定位有关事件
	public class MapLocationListener implements BDLocationListener {

		@SuppressWarnings("deprecation")
		@Override
		public void onReceiveLocation(BDLocation location) {
			// 如果BDLocation为空或mapView为空
			if (location == null || mapView == null) {
				return;
			}
			// 设置定位的数据
			MyLocationData locData = new MyLocationData.Builder()
					.accuracy(location.getRadius())
					.direction(500)
					.latitude(location.getLatitude())
					.longitude(location.getLongitude()).build();

			// 设置定位数据
			baiduMap.setMyLocationData(locData);
			// 第一次定位时，将地图位置移动到当前位置
			if (firstLocate) {
				// Cleared first so later fixes only update the location dot and never repeat the
				// clear, re-centring or upload.
				firstLocate = false;
				baiduMap.clear();
				LatLng latlng = new LatLng(location.getLatitude(),
						location.getLongitude());
				MapStatusUpdate msu = MapStatusUpdateFactory.newLatLng(latlng);
				baiduMap.animateMapStatus(msu);
				// 上传当前用户位置
				uploadLocation(location);
				
			}
		}
	}

	/**
	 * 上传当前用户位置
	 */
	protected void uploadLocation(BDLocation location) {
		// Sends uid, lng and lat with the user's auth id and token; the nearby-user list comes
		// back to onHttpResult.
		String apiName = "mapFindUser";
		String router = "Member";
		String apiUrl;
		HttpPostTask httpTask;
		HttpRequestData requestData;
		Map<String, Object> params;
		apiUrl = AppConfig.apiBaseUrl;
		params = new HashMap<String, Object>();
		params.put("uid", currentUser.getUserId());
		params.put("lng", location.getLongitude());
		params.put("lat", location.getLatitude());
		httpTask = new HttpPostTask(currentUser.getAuthId(),
				currentUser.getAuthToken(), this);
		requestData = new HttpRequestData();
		requestData.setModule(apiUrl);
		requestData.setApiName(apiName);
		requestData.setInterfaceName(router);
		requestData.setParams(params);
		httpTask.execute(requestData);
	}

	/**
	 * 查找附近触手可及的人
	 */
	@Override
	public void onHttpResult(HttpResult result) {
		String body;
		// For code 200 the body is parsed into user entries and drawn; a parse or drawing failure
		// is only logged. Codes 202 and 204 toast, and other codes are ignored.
		if (result.getCode() == 200) {
			body = result.getBody();
			try {
				// 序列化服务器响应数据
				userList = mapDataParser.parseUserSimpleList(body);
				// 添加标记
				addMarkers(userList);
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if (result.getCode() == 202) {
			// 超时
			Toast.makeText(this, "网络连接超时！", Toast.LENGTH_LONG).show();
		} else if (result.getCode() == 204) {
			// 拒绝
			Toast.makeText(this, "网络访问被拒绝！", Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * The marker icon is loaded once and reused. Each entry whose latitude and longitude strings
	 * parse as doubles gets a marker at zIndex 5 and joins shown. A null or non-numeric coordinate
	 * throws and the entry is skipped. For example, entries ("39.9","116.4") and ("abc","116.4")
	 * yield one marker and one shown entry. The map moves to each new marker, ending on the last,
	 * and the click listener is replaced with this call's list.
	 */
	public void addMarkers(List poiList) {
		double latitude;
		double longitude;
		LatLng latLng;
		Marker marker;
		List shown = new ArrayList();
		if (markerIcon == null) {
			markerIcon = BitmapDescriptorFactory
					.fromResource(com.baidu.navisdk.R.drawable.nsdk_drawable_rg_demogps_pause);
		}
		for (int i = 0; i < poiList.size(); i++) {
			try {
				latitude = Double
						.parseDouble(((UserInfo2) poiList.get(i)).getLatitude());
				longitude = Double
						.parseDouble(((UserInfo2) poiList.get(i)).getLongitude());
				latLng = new LatLng(latitude, longitude);
				marker = (Marker) (baiduMap.addOverlay((new MarkerOptions())
						.position(latLng)
						.icon(markerIcon)
						.zIndex(5)));
				markers.add(marker);
				shown.add(poiList.get(i));
				baiduMap.setMapStatus((MapStatusUpdateFactory.newLatLng(latLng)));

			} catch (Exception e) {

			}
		}
		baiduMap.setOnMarkerClickListener(new MarkerClickListener(this, shown));
	}

    /**
     * Static accessors that get or replace the activity's infoWindow field for code outside the
     * class.
     */
    public static InfoWindow getInfoWindow(MapActivity context) {
        return context.infoWindow;
    }

    public static void setInfoWindow(MapActivity context, InfoWindow infoWindow) {
        context.infoWindow = infoWindow;
    }
}
