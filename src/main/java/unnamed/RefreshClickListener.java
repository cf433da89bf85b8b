/*
 * Refresh click: hides the keyboard and, with no network, shows a toast and stops. Otherwise it
 * sends the stored user's id and token with a TourFirstTask for the travel index at the current
 * location. With no stored user, nothing is sent.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import com.draranix.fragment.Fragment02;
import com.draranix.friends.R;

/**
 * 更新: requests the travel home again for the current location.
 */
public class RefreshClickListener implements View.OnClickListener {

	final Fragment02 fragment;

	public RefreshClickListener(Fragment02 fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.hideKeyboard();
		if (!CommonUtils.isNetworkAvailable(fragment.getActivity())) {
			Toast.makeText(fragment.getActivity(), R.string.checkNetworkState_isnot, Toast.LENGTH_SHORT).show();
			return;
		}
		UserInfo2 user = fragment.getUserDao().getUserInfo();
		if (user != null) {
			// For example, longitude 116.4 and latitude 39.9 give apiBaseUrl +
			// "/Travel/index/lng/116.4/lat/39.9".
			String url = AppConfig.apiBaseUrl + "/Travel/index/lng/" + LocationInfo.getInstance().getLongitude() + "/lat/"
					+ LocationInfo.getInstance().getLatitude();
			new TourFirstTask(fragment, user.getUserId(), user.getUserToken()).execute(url);
		}
	}
}
