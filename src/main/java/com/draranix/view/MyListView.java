/*
 * A ListView that measures with a very large height limit, so the list takes the height of all its
 * rows.
 */
package com.draranix.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class MyListView extends ListView {

	  public MyListView(Context context) {
	    super(context);
	  }

	  public MyListView(Context context, AttributeSet attrs) {
	    super(context, attrs);
	  }

	  public MyListView(Context context, AttributeSet attrs, int defStyle) {
	    super(context, attrs, defStyle);
	  }

	  @Override
	  public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
	    // Measures every row, as MyGridView does, so the list can sit inside a ScrollView.
	    int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
	    // The size is far above any screen yet fits a MeasureSpec's size bits; with AT_MOST,
	    // ListView adds up its rows' heights up to it.
	    super.onMeasure(widthMeasureSpec, expandSpec);
	  }
	}
