// Stand-in part of the pull-down library, written from the app's callers: the refresh and load-more state and gestures shared by WfPullListView and WfPullGridView.
package com.solo.pulldown;

import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.TextView;

class PullGesture {

	private final AbsListView view;
	private final TextView header;
	private final TextView footer;
	PullListener listener;
	private boolean refreshing;
	private boolean loading;
	private float downY = -1;
	// the item count when load-more last started: the end of the list asks for one page per count
	private int loadedAt = -1;

	PullGesture(AbsListView view, TextView header, TextView footer) {
		this.view = view;
		this.header = header;
		this.footer = footer;
	}

	// A drag down of more than 60dp that starts with the top of the list in view is a pull-to-refresh.
	void onTouch(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			View first = view.getChildAt(0);
			boolean atTop = view.getFirstVisiblePosition() == 0 && (first == null || first.getTop() >= 0);
			downY = atTop ? ev.getY() : -1;
			break;
		case MotionEvent.ACTION_UP:
			if (downY >= 0 && ev.getY() - downY > 60 * view.getResources().getDisplayMetrics().density)
				refresh();
			downY = -1;
			break;
		case MotionEvent.ACTION_CANCEL:
			downY = -1;
			break;
		}
	}

	// After each scroll or layout: the end of the list, once scrolled to, loads the next page.
	void onScrolled() {
		int count = view.getCount();
		if (view.getFirstVisiblePosition() > 0 && view.getLastVisiblePosition() >= count - 1 && count != loadedAt)
			loadMore();
	}

	void refresh() {
		if (listener == null || refreshing)
			return;
		refreshing = true;
		stopLoadMore();
		loadedAt = -1;
		if (header != null)
			header.setVisibility(View.VISIBLE);
		listener.onRefresh();
	}

	void loadMore() {
		if (listener == null || refreshing || loading)
			return;
		loading = true;
		loadedAt = view.getCount();
		if (footer != null)
			footer.setText("加载中…");
		listener.onLoadMore();
	}

	void stopRefresh() {
		refreshing = false;
		if (header != null)
			header.setVisibility(View.GONE);
	}

	void stopLoadMore() {
		loading = false;
		if (footer != null)
			footer.setText("更多");
	}
}
