/*
 * When the HttpGetTask result arrives, parses it as an activity list, stores the items on the
 * given scroll view and asks that view to load its next page.
 */
package unnamed;

import com.draranix.waterfallFlow.MyScrollView;

public class ScrollResultCallback extends HttpGetTask {
	final MyScrollView scrollView;
	public ScrollResultCallback(final MyScrollView scrollView,String uid,String password) {
		super(uid,password);
		this.scrollView =scrollView;
	}
	@Override
	public void onResult(String callbackResResult) {
		PlaceJsonParser p = new PlaceJsonParser();
		MyScrollView.setItems(scrollView,p.parseActivityList(callbackResResult));
		this.scrollView.loadNextPage();
	}
}
