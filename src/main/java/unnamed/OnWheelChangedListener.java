/*
 * Callback for a wheel whose selected index moves from oldValue to newValue.
 */
package unnamed;

import com.draranix.wheelview.WheelView;

public interface OnWheelChangedListener {
	void onWheelChanged(WheelView wheel, int oldValue, int newValue);
}
