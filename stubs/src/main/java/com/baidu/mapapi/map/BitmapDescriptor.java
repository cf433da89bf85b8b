// Stand-in for the Baidu map SDK's marker image (a renderer), written from the app's callers: a drawable or a view, shown as a view on the MapView.
package com.baidu.mapapi.map;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

public class BitmapDescriptor {

	private final int resourceId;
	private final View view;

	BitmapDescriptor(int resourceId, View view) {
		this.resourceId = resourceId;
		this.view = view;
	}

	View newView(Context context) {
		if (view != null) {
			if (view.getParent() != null)
				((ViewGroup) view.getParent()).removeView(view);
			return view;
		}
		ImageView image = new ImageView(context);
		image.setImageResource(resourceId);
		return image;
	}

	public void recycle() {
	}
}
