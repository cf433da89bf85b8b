/*
 * Advances a wheel's scroll animation one step per message. It moves the wheel by the scroller's
 * change since the last step, then re-posts the same message while the scroller runs.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.draranix.wheelview.WheelView;

public class WheelScrollHandler extends Handler{
	final WheelView wheel;
	public WheelScrollHandler(final WheelView wheel){
		this.wheel=wheel;
	}
	@Override
	public void handleMessage(Message msg) {
		WheelView.getScroller(wheel).computeScrollOffset();
		int currY = WheelView.getScroller(wheel).getCurrY();
		// The delta is the distance since the previous step: a lastScrollY of 120 and a currY of
		// 100 scroll the wheel by 20.
		int delta = WheelView.getLastScrollY(wheel) - currY;
		WheelView.setLastScrollY(wheel,currY);
		
		if (delta != 0) {
			WheelView.doScroll(wheel,delta);
		}

		// scrolling is not finished when it comes to final Y
		// so, finish it manually
		if (Math.abs(currY - WheelView.getScroller(wheel).getFinalY()) < 1) {
			currY = WheelView.getScroller(wheel).getFinalY();
			WheelView.getScroller(wheel).forceFinished(true);
		}

		if (!WheelView.getScroller(wheel).isFinished()) {
			WheelView.getAnimationHandler(wheel).sendEmptyMessage(msg.what);
		}
		else if (msg.what == 0) {
			WheelView.justify(wheel);
		} else {
			wheel.finishScrolling();
		}
	}
	
}
