/*
 * Turns touch gestures into wheel motion. A drag scrolls the wheel directly, a fling starts the
 * wheel's scroller, and a touch during scrolling stops it.
 */
package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.draranix.wheelview.WheelView;

public class WheelGestureListener extends GestureDetector.SimpleOnGestureListener{
	final WheelView wheel;
	public WheelGestureListener(final WheelView wheel){
		this.wheel=wheel;
	}
	@Override
	public boolean onDown(MotionEvent e) {
		// Returns true only while scrolling is under way, so a touch halts a running animation and
		// drops its queued messages.
		if (WheelView.isScrollingPerformed(wheel)) {
			WheelView.getScroller(wheel).forceFinished(true);
			WheelView.clearMessages(wheel);
			return true;
		}
		return false;
	}
	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		WheelView.setLastScrollY(wheel,WheelView.getCurrentItemIndex(wheel) * WheelView.getItemHeight(wheel) + WheelView.getScrollingOffset(wheel));
		// A cyclic wheel gets an effectively unbounded range. Otherwise the range is item count
		// times item height, so 10 items of 40 px give 0 to 400.
		int maxY = (wheel.isCyclic ? Integer.MAX_VALUE : (WheelView.getWheelAdapter(wheel).getItemsCount() * WheelView.getItemHeight(wheel)));
		int minY = (wheel.isCyclic ? -maxY : 0);
		// The velocity is halved and its sign flipped to match the scroll direction. The message
		// with what 0 then drives the animation.
		WheelView.getScroller(wheel).fling(0, WheelView.getLastScrollY(wheel), 0, (int) -velocityY / 2, 0, 0, minY, maxY);
		WheelView.setNextMessage(wheel,0);

		return true;
	}
	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
		WheelView.startScrolling(wheel);
		WheelView.doScroll(wheel,(int) -distanceY);
		return true;
	}
	
}
