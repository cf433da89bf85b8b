/*
 * Lets the user pick a city from two lists, search by name, or take the current located address,
 * then hands back the choice according to the "type" extra. onCreate parses the stored city list
 * into provinces and fills the parent list, and CityItemClickListener and CityPickListener handle
 * taps on the lists. finishWithResult maps LocationInfo's address to a city id and then either
 * returns a result or opens FirstActivity. Helper classes reach private state through the static
 * accessors. LocationReceiver calls finishWithResult when the location broadcast arrives and then
 * unregisters itself.
 */
package com.draranix.test;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.draranix.friends.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.UserDao;
import unnamed.AppConfig;
import unnamed.CityInfo;
import unnamed.CityActivityInitializer;
import unnamed.IdNameItem;
import unnamed.CityItemClickListener;
import unnamed.CityListParser;
import unnamed.CityPickListener;
import unnamed.CitySearchEditorListener;
import unnamed.CommonUtils;
import unnamed.LocationInfo;

@SuppressLint({ "CutPasteId", "NewApi" })
public class ChagecityActivity extends Activity implements View.OnClickListener {
	ImageView backView;
	TextView locateView;
	ImageView earnView;
	ListView parentList;
	ListView sonList;
	ArrayAdapter parentAdapter;
	ArrayAdapter sonAdapter;
	private EditText searchEdit;
	// Both unregister paths set this to null afterwards, so onReceive and onDestroy never
	// unregister it twice.
	public LocationReceiver locationReceiver;

	public class LocationReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			// Only this exact action string triggers the result; other broadcasts are ignored.
			if (intent.getAction().equals("android.provider.LOACTION_ACTION")) {
				finishWithResult();
				unregisterReceiver(locationReceiver); 
				locationReceiver = null;
			} 
		}

	}

	private UserDao helper;
	// Each province item holds, through getItems, its cities with their ids and names.
	private List<IdNameItem> provinces = null;
	// Holds each province's id in province order, so parent row i corresponds to provinces.get(i).
	private List cities = null;
	// Taken from the "type" extra; finishWithResult branches on it.
	private String type = null;
	// Stays null unless a city name matches the located address.
	private String selectedCityId = null;

	private LocationClient locationClient;
	/**
	 * 定位模式：高精度定位模式(Hight_Accuracy)
	 */
	private LocationClientOption.LocationMode locationMode = LocationClientOption.LocationMode.Hight_Accuracy;
	/**
	 * 返回的坐标类型，BD09LL:百度加密经纬度坐标
	 */
	private String coordType = "bd09ll";

	public static List<IdNameItem> getProvinces(ChagecityActivity activity) {
		return activity.provinces;
	}

	public static void setLocationClient(ChagecityActivity activity,
			LocationClient locationClient) {
		activity.locationClient = locationClient;
	}

	public static String getType(ChagecityActivity activity) {
		return activity.type;
	}

	public static EditText getSearchEdit(ChagecityActivity activity) {
		return activity.searchEdit;
	}

	private void initViews() {
		backView = (ImageView) findViewById(R.id.chagecity_back_iv);
		backView.setOnClickListener(this);
		locateView = (TextView) findViewById(R.id.fast_location);
		locateView.setOnClickListener(this);
		earnView = (ImageView) findViewById(R.id.chagecity_earn_iv);
		earnView.setOnClickListener(this);
		searchEdit = (EditText) findViewById(R.id.et_city);
		searchEdit.setOnEditorActionListener(new CitySearchEditorListener(this));
	}

	// Requires setLocationClient to have been called first, because it dereferences
	// locationClient. It only applies high-accuracy mode, bd09ll coordinates, a 1000 ms scan span
	// and address lookup to the client; it does not start the client.
	private void configureLocation() {
		LocationClientOption option = new LocationClientOption();
		option.setLocationMode(locationMode);
		option.setCoorType(coordType);
		option.setScanSpan(1000);
		option.setIsNeedAddress(true);
		locationClient.setLocOption(option);
	}

	public static void startLocation(ChagecityActivity activity) {
		activity.configureLocation();
	}

	public static LocationClient getLocationClient(ChagecityActivity activity) {
		return activity.locationClient;
	}

	// peekDecorView returns null while the window has no decor view yet, and in that case nothing
	// is hidden.
	public void hideKeyboard() {
		View view = getWindow().peekDecorView();
		if (view != null) {
			InputMethodManager inputmanger = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}
	}

	// Empty names are dropped from the displayed rows, and CityPickListener gets the same filtered
	// list, so row positions match its indices. With names ["A", "", "B"], rows show A and B, and
	// row 1 is B.
	public void showSonCities(List cities) {
		List temp = new ArrayList();
		List shown = new ArrayList();
		for (int i = 0; i < cities.size(); i++) {
			if (!((CityInfo) cities.get(i)).getName()
					.isEmpty()) {
				temp.add(((CityInfo) cities.get(i)).getName());
				shown.add(cities.get(i));
			}
		}
		sonAdapter = new ArrayAdapter(this,
				android.R.layout.simple_list_item_1, temp);
		sonList.setAdapter(sonAdapter);
		sonList.setOnItemClickListener(new CityPickListener(this, shown));
	}

	public void finishWithResult() {
		// Every city in every province is compared with the located address by exact string
		// equality. There is no break, so the last match wins, and with no match selectedCityId
		// keeps its earlier value.
		for (int i = 0; i < provinces.size(); i++) {
			for (int j = 0; j < provinces.get(i).getItems()
					.size(); j++) {
				if (provinces.get(i).getItems().get(j)
						.getName().equals(
								LocationInfo.getInstance().getAddress())) {
					selectedCityId = provinces.get(i)
							.getItems().get(j).getId();
				}
			}
		}
		// "base" returns code 1001 with the address and id. "activity" returns code 1004 with the
		// id only. Any other type, null included, resets AppConfig.cityChosen to "0" and nearbyQuery
		// to "" and opens FirstActivity instead.
		if ("base".equals(type)) {
			Intent resultIntent = new Intent();
			resultIntent.putExtra("result", LocationInfo.getInstance().getAddress());
			resultIntent.putExtra("resultid", selectedCityId);
			setResult(1001, resultIntent);
			finish();
		} else if ("activity".equals(type)) {
			Intent resultIntent = new Intent();
			resultIntent.putExtra("result", selectedCityId);
			setResult(1004, resultIntent);
			finish();
		} else {
			Intent intent = new Intent(this, FirstActivity.class);
			AppConfig.cityChosen = "0";
			AppConfig.nearbyQuery = "";
			startActivity(intent);
			finish();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.chagecity_back_iv: {
			finish();
			break;
		}
		case R.id.chagecity_earn_iv: {
			hideKeyboard();
			Intent intent = new Intent(this, MapActivity.class);
			startActivity(intent);
			break;
		}
		case R.id.fast_location: {
			// Without a network connection it shows a toast and does nothing else.
			if (!CommonUtils.isNetworkAvailable(this)) {
				Toast.makeText(this, R.string.checkNetworkState_isnot,
						Toast.LENGTH_SHORT).show();
				return;
			}
			// While the address still holds the in-progress text, the toast shows that text and
			// CityActivityInitializer runs right away on this thread. Any other address is used at
			// once through finishWithResult.
			if (LocationInfo.getInstance().getAddress().equals("定位中")) {
				Toast.makeText(this, LocationInfo.getInstance().getAddress(),
						Toast.LENGTH_SHORT).show();

				new CityActivityInitializer(this).run();

			} else {
				finishWithResult();
			}
			break;
		}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.chagecity);

		type = getIntent().getStringExtra("type");
		helper = new UserDao(this);
		initViews();
		parentList = (ListView) findViewById(R.id.parent_city_list);
		sonList = (ListView) findViewById(R.id.son_city_list);
		// The stored city list comes back as one item whose name CityListParser turns into
		// provinces.
		IdNameItem cities = helper.getCityList();
		// 解析城市列表
		provinces = new CityListParser()
				.parse(cities.getName());
		this.cities = new ArrayList();
		for (int i = 0; i < provinces.size(); i++) {
			this.cities.add(provinces.get(i).getId());
		}

		parentAdapter = new ArrayAdapter(this,
				android.R.layout.simple_list_item_1, this.cities);
		parentList.setAdapter(parentAdapter);
		parentList.setOnItemClickListener(new CityItemClickListener(this));
	}

	@Override
	protected void onDestroy() {
		// Unregisters only a receiver that is still registered; onReceive may already have done so
		// and set the field to null.
		if (locationReceiver != null) {
			unregisterReceiver(locationReceiver);
			locationReceiver = null;
		}
		super.onDestroy();
	}

}
