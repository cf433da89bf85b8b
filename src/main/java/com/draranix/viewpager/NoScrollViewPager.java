/*
 * A ViewPager whose swiping depends on a single flag. While the flag is false, touch events are
 * neither intercepted nor handled, so they pass on to children and parents. setCurrentItem still
 * changes pages from code either way.
 */
package com.draranix.viewpager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

//可以设置不能滑动的ViewPager
public class NoScrollViewPager extends ViewPager {

	// false 不能滑动,true 可以滑动
	private boolean noScroll = false;
			
	public NoScrollViewPager(Context context)
	{
		super(context);
	}

	public NoScrollViewPager(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	/**
	 * true 可以滑动 false 不能滑动
	 * @param isScroll
	 */
	public void setNoScroll(boolean isScroll)
	{
		// The value is stored as given, so true enables swiping despite the field's name, and
		// false, the default, blocks it.
		this.noScroll = isScroll;
	}

	@Override
	public void setCurrentItem(int item, boolean smoothScroll)
	{
		super.setCurrentItem(item, smoothScroll);
	}
	
	@Override
	public void setCurrentItem(int item)
	{
		super.setCurrentItem(item);
		
	}

	@Override
	public void scrollTo(int x, int y)
	{
		super.scrollTo(x, y);
		
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent arg0)
	{
		if (noScroll)
			return super.onInterceptTouchEvent(arg0);
		else
			return false;
		
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent arg0)
	{
		if (noScroll)
			return super.onTouchEvent(arg0);
		else
		return false;
	}

}
