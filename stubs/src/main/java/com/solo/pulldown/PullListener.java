// Stand-in for the pull-down library's listener type, written from the app's callers, which register it with setWfOnListViewListener.
package com.solo.pulldown;

public interface PullListener {

	void onRefresh();

	void onLoadMore();
}
