/*
 * Requests the next page of guides. It increments the activity's page counter before building the
 * URL, so after page 1 the request asks for page 2, and runs a ConsultantNextPageTask with the
 * stored account's credentials. That task lowers the counter again when the page comes back empty.
 */
package unnamed;

import com.draranix.test.ConsultantActivity;

public class ConsultantNextPageRunner implements Runnable {
	
	final ConsultantActivity activity;

	public ConsultantNextPageRunner(ConsultantActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		
        // 获取下一页数据
        ConsultantActivity.setPage(activity, ConsultantActivity.getPage(activity) + 1);
		String url = ConsultantActivity.buildPageUrl(activity, ConsultantActivity.getPage(activity));
		if ((url != null) && (ConsultantActivity.getUserAccount(activity) != null)) {
			new ConsultantNextPageTask(this, ConsultantActivity.getUserAccount(activity).getUsername(), ConsultantActivity.getUserAccount(activity).getPassword()).execute(url);
		}
		
	}

}
