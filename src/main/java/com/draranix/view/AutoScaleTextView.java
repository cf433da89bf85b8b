package com.draranix.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import com.baidu.navisdk.R;

/**
 * Shrinks the text size until the current text fits the view's width, bisecting between
 * minTextSize and maxTextSize.
 */
public class AutoScaleTextView extends TextView {
	
	private Paint paint = new Paint();  

    private float minTextSize;  
    private float maxTextSize;  
    public AutoScaleTextView(Context context) {
		this(context,null);
	}
	public AutoScaleTextView(Context context, AttributeSet attrs) {  
         this(context, attrs, R.attr.max);  
    }
	public AutoScaleTextView(Context context, AttributeSet attrs, int defStyle){
		super(context, attrs, defStyle);
		TypedArray typedArray = context.obtainStyledAttributes(attrs, com.draranix.friends.R.styleable.AutoScaleTextView,
				defStyle, 0);
		// Styleable index 0 gives the lower bound in pixels, or 10 px when the attribute is unset.
		minTextSize  = typedArray.getDimension(0, 10F);
		typedArray.recycle();
		// The upper bound is the text size in effect after inflation.
		maxTextSize = getTextSize();
	}
	
	   /* 
	     * Re size the font so the specified text fits in the text box 
	     * assuming the text box is the specified width. 
	     */  
	    private void fitText(String text, int textWidth) {  
	        if (textWidth <= 0 || text == null || text.length() == 0) {  
	            return;  
	        }  
	        int targetWidth=textWidth - this.getPaddingLeft()- this.getPaddingRight();  
	        // Trial sizes are measured on a copy of the view's paint, so the drawn text is not
	        // resized mid-search.
	        paint.set(this.getPaint());  
	        // Each call searches the full configured range on local bounds. Example:
	        // 10 to 40 px stops after 6 halvings, at a 0.47 px range.
	        float hi = maxTextSize;
	        float lo = minTextSize;
	        while ((hi - lo) > 0.5f) {  
	            float size = (hi + lo)/2;  
	            paint.setTextSize(size);  
	            // A width equal to the target counts as too big, so the size kept is strictly
	            // narrower.
	            if (paint.measureText(text) >= targetWidth ){  
	                hi = size; // too big  
	            } else {  
	                lo = size; // too small  
	            }  
	        }  
	        // Use min size so text width will fit  
	        this.setTextSize(TypedValue.COMPLEX_UNIT_PX, lo);  
	    }  
	    /**
		 * Re-size the font so the specified text fits in the text box assuming
		 * the text box is the specified width.
		 */
		@Override
		protected void onSizeChanged(int w, int h, int oldw, int oldh) {
			if (w != oldw) {
				fitText(this.getText().toString(), w);
			}
		}

		/**
		 * Re-size the text whenever it changes.
		 */
		@Override
		protected void onTextChanged(final CharSequence text, final int start,final int before, final int after) {
			fitText(text.toString(), this.getWidth());
		}

		public void setMinTextSize(float minTextSize) {
			this.minTextSize = minTextSize;
		}
}
