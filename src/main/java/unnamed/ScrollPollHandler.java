/*
 * Each message compares the view's current scroll offset with the stored one. On a change it
 * stores the new offset and queues another message, so polling stops at the first unchanged
 * reading.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.draranix.view.MyScrollView;

// Re-checks the scroll position every 5 milliseconds while it keeps changing
public class ScrollPollHandler extends Handler {
	final  MyScrollView scrollView;
	public ScrollPollHandler(final MyScrollView scrollView){
		this.scrollView=scrollView;
	}
	@Override
	public void handleMessage(Message msg) {
		int top = scrollView.getScrollY();
		if(MyScrollView.getScrollPosition(scrollView) != top) { 
			MyScrollView.setScrollPosition(scrollView,top);
			MyScrollView.getHandler(scrollView).sendMessageDelayed(MyScrollView.getHandler(scrollView).obtainMessage(), 5); 
		}
		// The listener hears every reading, including the final unchanged one.
		if (MyScrollView.getListener(scrollView) != null) 
			MyScrollView.getListener(scrollView).onScrollChanged(top);
	}
}
