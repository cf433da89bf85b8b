// Stand-in for the pull-down library's grid, written from the app's callers: a GridView that calls the listener on a drag down from the top and at the end.
package com.solo.pulldown;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.GridView;

public class WfPullGridView extends GridView {

	private final PullGesture gesture = new PullGesture(this, null, null);

	public WfPullGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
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

	// starts a load-more (unnamed.GridClickListener's tap), as the list's footer does
	public static void a(WfPullGridView view) {
		view.gesture.loadMore();
	}

	public void stopRefresh() {
		gesture.stopRefresh();
	}

	public void stopLoadMore() {
		gesture.stopLoadMore();
	}
}
