/*
 * Shows the third splash page from the splash_f03 layout; onClick is implemented but empty.
 */
package unnamed;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.draranix.friends.R;

public class SplashPageThreeFragment extends Fragment implements View.OnClickListener {
	View rootView;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// attachToRoot is false, so the returned view is added by the fragment machinery.
		rootView = inflater.inflate(R.layout.splash_f03, container, false);
	    return rootView;
	}

	@Override
	public void onClick(View v) { }

}
