/*
 * Detects the end of a scroll on a MyScrollView by re-posting itself every 5 ms until getScrollY
 * stops changing. It then refreshes the visible images.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.draranix.waterfallFlow.MyScrollView;

public class ScrollHandler extends Handler{
	@Override
	public void handleMessage(Message msg) {
		final MyScrollView scrollView = (MyScrollView) msg.obj;
		int newPosition = scrollView.getScrollY();
		if (newPosition == MyScrollView.getCurrentPosition()) {
			// The bottom is reached when the offset plus the view height covers the first child.
			// Requiring no running tasks avoids a second load.
			if (newPosition + MyScrollView.getViewHeight() >= MyScrollView.getFirstChild().getHeight() && MyScrollView.getRunningTasks().isEmpty()){
				scrollView.loadNextPage();
			}
			scrollView.updateVisibleImages();
		} else {
			MyScrollView.setCurrentPosition(newPosition);
			// Check again after small delay to determine if still scrolling
			final Message newMsg = new Message();
			newMsg.obj = scrollView;
			MyScrollView.getScrollHandler().sendMessageDelayed(newMsg,5);
		}
	}
}
