/*
 * Lets a view be dragged by touch while keeping it inside a box from (0,0) to the right and bottom
 * limits given at construction. A down event (action 0) records the raw touch point. Each move
 * (action 2) shifts the view by the distance since the last recorded point, clamps it to the box
 * and lays it out again.
 */
package unnamed;

import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

class DraggableTouchListener implements View.OnTouchListener {
   private int downX;
   private int downY;
   private final int maxBottom;
   private final int maxRight;
   final DynamicTabsFragment owner;

   DraggableTouchListener(DynamicTabsFragment owner, int right, int bottom) {
      this.owner = owner;
      this.maxRight = right;
      this.maxBottom = bottom;
   }

   @Override
   public boolean onTouch(View v, MotionEvent ev) {
      int action = ev.getAction();
      Log.i("TAG", "Touch:" + action);
      int left;
      int top;
      int right;
      int bottom;
      switch(action) {
      case 0:
         this.downX = (int)ev.getRawX();
         this.downY = (int)ev.getRawY();
         break;
      case 2:
         // Deltas are measured from the previous event, not from the first touch, because the
         // recorded point is reset after every move.
         int moveX = (int)ev.getRawX() - this.downX;
         int moveY = (int)ev.getRawY() - this.downY;
         left = v.getLeft() + moveX;
         top = v.getTop() + moveY;
         right = v.getRight() + moveX;
         bottom = v.getBottom() + moveY;
         // keep the view inside the allowed area
         if(left < 0) {
            // Example: left 10, width 40 and moveX -30 give left -20, so left becomes 0 and right
            // becomes 40.
            left = 0;
            right = 0 + v.getWidth();
         }

         if(top < 0) {
            top = 0;
            bottom = 0 + v.getHeight();
         }

         if(right > this.maxRight) {
            left = this.maxRight - v.getWidth();
            right = this.maxRight;
         }

         if(bottom > this.maxBottom) {
            top = this.maxBottom - v.getHeight();
            bottom = this.maxBottom;
         }

         v.layout(left, top, right, bottom);
         this.downX = (int)ev.getRawX();
         this.downY = (int)ev.getRawY();
         v.postInvalidate();
         break;
      default:
         break;
      }

      // Returning false leaves the event to the view's own handling, so a tap still reaches its
      // click listener.
      return false;
   }
}
