/*
 * Reloads the guide list from the start. It sets the page counter back to 1, builds the first-page
 * URL, and runs a ConsultantRefreshTask whose result replaces the list through message 0.
 */
package unnamed;

import com.draranix.test.ConsultantActivity;

public class ConsultantRefreshRunner implements Runnable {
	
	final ConsultantActivity activity;

	public ConsultantRefreshRunner(ConsultantActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		
        ConsultantActivity.setPage(activity, 1);
		String url = ConsultantActivity.buildPageUrl(activity, 1);
		if ((url != null) && (ConsultantActivity.getUserAccount(activity) != null)) {
			new ConsultantRefreshTask(this, ConsultantActivity.getUserAccount(activity).getUsername(), ConsultantActivity.getUserAccount(activity).getPassword()).execute(url);
		}
		
	}

}
