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
		// The page is advanced before the request. A skipped request still leaves it advanced; for
		// example, page 1 becomes page 2 either way.
		String url = ConsultantActivity.buildUrl(activity, ConsultantActivity.getPage(activity));
		if ((url != null) && (ConsultantActivity.getCurrentUser(activity) != null)) {
			new ConsultantNextPageTask(this, ConsultantActivity.getCurrentUser(activity).getUsername(), ConsultantActivity.getCurrentUser(activity).getPassword()).execute(url);
		}
		
	}

}
