/*
 * Draws its text rotated by angle degrees around (pivotX, pivotY), by default 45 degrees about (3,
 * 3) px, by rotating the canvas before TextView draws onto it.
 */
package com.draranix.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.TextView;

//倾斜文本显示
public class RotateTextView extends TextView{
	
	public float pivotX = 3;
	
	public float pivotY = 3;
	
	public int angle = 45;
	
	public RotateTextView(Context context, AttributeSet attrs){
		super(context, attrs);
	}
	@Override
	protected void onDraw(Canvas canvas) {
		canvas.rotate(angle,pivotX,pivotY);
		super.onDraw(canvas);
	}
}
