/*
 * Reports its vertical scroll offset to an optional ScrollListener on every touch event. When a
 * finger lifts, it posts a message 5 ms later to a ScrollPollHandler that was built with this
 * view. The static getters and the setter give that handler access to the stored offset, to the
 * handler itself and to the listener, so reporting can continue after the touch ends.
 */
package com.draranix.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

import unnamed.ScrollPollHandler;

public class MyScrollView extends ScrollView {
	
	private int scrollY;

	public interface ScrollListener {
		
		public void onScrollChanged(int y);
	}
	
	private ScrollListener listener;
	
	private Handler handler = new ScrollPollHandler(this);
	
	public MyScrollView(Context context) {
		this(context, null);
	}
	
	public MyScrollView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}
	
	public MyScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	public static int getScrollPosition(MyScrollView sel) {
		return sel.scrollY;
	}
	
	public static void setScrollPosition(MyScrollView sel, int scrollY) {
		sel.scrollY = scrollY;
	}
	
	public static Handler getHandler(MyScrollView sel) {
		return sel.handler;
	}
	
	public static ScrollListener getListener(MyScrollView sel) {
		return sel.listener;
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (listener != null) {
			//初始化 scrollY 变量
			scrollY = this.getScrollY();
			//通知回调
			listener.onScrollChanged(scrollY);
		}
		
		switch (ev.getAction()) {
		case MotionEvent.ACTION_UP:
			// Only ACTION_UP posts anything. The message carries no data, since the handler was
			// created with this view.
			handler.sendMessageDelayed(handler.obtainMessage(), 5);
			break;
		}
		return super.onTouchEvent(ev);
	}
	
	/**
	 * 用于滚动监听
	 * @param listener
	 */
	public void setOnScrollListener(ScrollListener listener) {
		this.listener = listener;
	}
	
}
