// Stand-in for the pull-down library's list, written from the app's callers: a ListView with a refresh header (position 0) and a load-more footer.
package com.solo.pulldown;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import unnamed.ListClickListener;

public class WfPullListView extends ListView {

	private final PullGesture gesture;

	public WfPullListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		TextView header = row(context, "刷新中…");
		header.setVisibility(GONE);
		FrameLayout top = new FrameLayout(context);
		top.addView(header);
		addHeaderView(top, null, false);
		TextView footer = row(context, "更多");
		footer.setOnClickListener(new ListClickListener(this));
		addFooterView(footer, null, false);
		gesture = new PullGesture(this, header, footer);
	}

	private static TextView row(Context context, String text) {
		TextView row = new TextView(context);
		row.setText(text);
		row.setGravity(Gravity.CENTER);
		int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
		row.setPadding(pad, pad, pad, pad);
		return row;
	}

	public void setWfOnListViewListener(PullListener listener) {
		gesture.listener = listener;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		gesture.onTouch(ev);
		return super.dispatchTouchEvent(ev);
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		gesture.onScrolled();
	}

	// starts a load-more (the footer's tap)
	public void b() {
		gesture.loadMore();
	}

	public void stopRefresh() {
		gesture.stopRefresh();
	}

	public void stopLoadMore() {
		gesture.stopLoadMore();
	}

	public void a() {
		stopRefresh();
	}

	public void c() {
		stopLoadMore();
	}
}
