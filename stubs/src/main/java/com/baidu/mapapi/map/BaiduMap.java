// Stand-in for the Baidu map (a renderer), written from the app's callers: keeps settings, overlays, info window and marker listener; markers and the info window are views on the MapView.
package com.baidu.mapapi.map;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {

	public static final int MAP_TYPE_NORMAL = 1;

	public interface OnMarkerClickListener {
		boolean onMarkerClick(Marker marker);
	}

	private final MapView view;
	private final List<View> overlayViews = new ArrayList<View>();
	private View infoWindowView;
	private OnMarkerClickListener markerClickListener;
	int mapType;
	boolean myLocationEnabled;
	MyLocationConfiguration myLocationConfiguration;
	MyLocationData myLocationData;
	float zoom = 12;
	com.baidu.mapapi.model.LatLng center;

	BaiduMap(MapView view) {
		this.view = view;
	}

	public void setMapType(int type) {
		mapType = type;
	}

	public void setMyLocationConfigeration(MyLocationConfiguration configuration) {
		myLocationConfiguration = configuration;
	}

	public void setMyLocationEnabled(boolean enabled) {
		myLocationEnabled = enabled;
	}

	public void setMyLocationData(MyLocationData data) {
		myLocationData = data;
	}

	public void setMapStatus(MapStatusUpdate update) {
		if (update.zoom != null)
			zoom = update.zoom;
		if (update.target != null)
			center = update.target;
	}

	/**
	 * Applies the change at once, with no animation.
	 */
	public void animateMapStatus(MapStatusUpdate update) {
		setMapStatus(update);
	}

	public Overlay addOverlay(OverlayOptions options) {
		final Marker marker = new Marker((MarkerOptions) options);
		View icon = marker.icon == null ? new ImageView(view.getContext()) : marker.icon.newView(view.getContext());
		icon.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (markerClickListener != null)
					markerClickListener.onMarkerClick(marker);
			}
		});
		overlayViews.add(icon);
		// Unlike the Baidu SDK, which draws a marker at its position on the map, the icon goes in
		// with no offset, so position and zIndex are ignored and every marker sits at the
		// top-left.
		view.addView(icon, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		return marker;
	}

	public void clear() {
		for (View v : overlayViews)
			view.removeView(v);
		overlayViews.clear();
		hideInfoWindow();
	}

	public void showInfoWindow(final InfoWindow window) {
		hideInfoWindow();
		infoWindowView = window.bitmap.newView(view.getContext());
		if (window.listener != null)
			infoWindowView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					window.listener.onInfoWindowClick();
				}
			});
		// The window's position and yOffset are ignored in the same way, so it also sits at the
		// top-left.
		view.addView(infoWindowView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
	}

	public void hideInfoWindow() {
		if (infoWindowView != null)
			view.removeView(infoWindowView);
		infoWindowView = null;
	}

	public void setOnMarkerClickListener(OnMarkerClickListener listener) {
		markerClickListener = listener;
	}
}
