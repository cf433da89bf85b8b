/*
 * Opens XiTongNewsActovity when the tapped row's text equals the system-message label; taps on any
 * other row do nothing.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.draranix.test.NewsActivity;
import com.draranix.test.XiTongNewsActovity;

public class NewsItemClickListener 
	implements AdapterView.OnItemClickListener{

	final NewsActivity activity;
	 
	public NewsItemClickListener(NewsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// position indexes the activity's news list, so that list must be in the same order as the
		// rows shown.
		String news = (String) NewsActivity.getNewsList(activity).get(position);
		if (news.equals("系统消息")) {
			Intent intent = new Intent(activity, XiTongNewsActovity.class);
			activity.startActivity(intent);
		}
	}

}
