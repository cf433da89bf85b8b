/*
 * Reacts to the keyboard's search action in the travel tab's search box. It hides the keyboard and
 * checks the network. With a non-blank keyword it opens the goods search list, passing a fixed
 * title and the trimmed keyword as extras.
 */
package unnamed;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;
import android.widget.Toast;

import com.draranix.fragment.Fragment02;
import com.draranix.friends.R;
import com.draranix.test.TourSpendListActivity;

/**
 * The search key of the travel search box opens the goods search list for the typed keyword.
 */
public class TourSearchEditorActionListener implements TextView.OnEditorActionListener {

	final Fragment02 fragment;

	public TourSearchEditorActionListener(Fragment02 fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		if (actionId == EditorInfo.IME_ACTION_SEARCH) {
			fragment.hideKeyboard();
			// Without a network the action returns false, so the editor treats the key as not
			// handled.
			if (!CommonUtils.isNetworkAvailable(fragment.getActivity())) {
				Toast.makeText(fragment.getActivity(), R.string.checkNetworkState_isnot, Toast.LENGTH_SHORT).show();
				return false;
			}
			// Trimming turns " 长城 " into "长城", and a box holding only spaces counts as empty.
			String keyword = fragment.getSearchEdit().getText().toString().trim();
			if (keyword.isEmpty()) {
				Toast.makeText(fragment.getActivity(), "请输入关键字", Toast.LENGTH_SHORT).show();
			} else {
				Intent intent = new Intent(fragment.getActivity(), TourSpendListActivity.class);
				intent.putExtra("name", "搜索");
				intent.putExtra("strs", keyword);
				fragment.startActivity(intent);
			}
			// Both branches return true, so an empty keyword still consumes the key after its
			// toast.
			return true;
		}
		return false;
	}
}
