// Stand-in for the RongCloud kit's title bar view, written from the app's callers (not from the maker's code).
package io.rong.imkit.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/** A row with a back button and a title; views that the host adds go after the title. */
public class ActionBar extends LinearLayout {

	private final TextView backView;
	private final TextView titleView;

	public ActionBar(Context context) {
		this(context, null);
	}

	public ActionBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
		setGravity(Gravity.CENTER_VERTICAL);
		backView = new TextView(context);
		backView.setText("返回");
		backView.setPadding(20, 20, 20, 20);
		addView(backView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		titleView = new TextView(context);
		titleView.setPadding(20, 20, 20, 20);
		addView(titleView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
	}

	public TextView getTitleTextView() {
		return titleView;
	}

	public void setOnBackClick(OnClickListener listener) {
		backView.setOnClickListener(listener);
	}
}
