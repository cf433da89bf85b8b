/*
 * Starts the first load of the consultant list. It resets the activity's page counter to 1, builds
 * that page's URL, and runs a ConsultantInitTask with the stored account's username and password.
 */
package unnamed;

import com.draranix.test.ConsultantActivity;

public class ConsultantInitRunner implements Runnable {
	
	final ConsultantActivity activity;

	public ConsultantInitRunner(ConsultantActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		
        ConsultantActivity.setPage(activity, 1);
		String url = ConsultantActivity.buildPageUrl(activity, 1);
		if ((url != null) && (ConsultantActivity.getUserAccount(activity) != null)) {
			new ConsultantInitTask(this, ConsultantActivity.getUserAccount(activity).getUsername(), ConsultantActivity.getUserAccount(activity).getPassword()).execute(url);
		}
		
	}

}
