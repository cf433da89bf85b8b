package unnamed;

import android.os.Message;

/**
 * The pull list's loads of FansListFragment (and of the tabs built on it): message 1 reloads page 1
 * and replaces the list, message 2 appends the next page; a reply that does not parse goes to the
 * handler as message 3 (its text is shown), and a failed next page steps the page back.
 */
class FansPageLoader implements Runnable {
	final FansListFragment fragment;
	private final int what;

	FansPageLoader(FansListFragment fragment, int what) {
		this.fragment = fragment;
		this.what = what;
	}

	public void run() {
		fragment.page = what == 1 ? 1 : fragment.page + 1;
		if (fragment.user != null)
			new HttpGetTask(fragment.user.getUsername(), fragment.user.getPassword()) {
				public void onResult(String result) {
					Message msg;
					try {
						msg = fragment.handler.obtainMessage(what, fragment.parser.parseUserList(result));
					} catch (Exception e) {
						if (what == 2)
							fragment.page -= 1;
						msg = fragment.handler.obtainMessage(3, result);
					}
					msg.sendToTarget();
				}
			}.execute(fragment.buildUrl(fragment.page));
	}
}
