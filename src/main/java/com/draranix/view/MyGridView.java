/*
 * Extends GridView so that it measures its height from all of its rows rather than from the height
 * its parent offers.
 */
package com.draranix.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class MyGridView extends GridView {

	  public MyGridView(Context context) {
	    super(context);
	  }

	  public MyGridView(Context context, AttributeSet attrs) {
	    super(context, attrs);
	  }

	  public MyGridView(Context context, AttributeSet attrs, int defStyle) {
	    super(context, attrs, defStyle);
	  }

	  @Override
	  public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
	    // Shifting right by two keeps the size within the bits a MeasureSpec reserves for size,
	    // and AT_MOST lets the grid grow as tall as its rows need.
	    int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
	    super.onMeasure(widthMeasureSpec, expandSpec);
	  }
	}
