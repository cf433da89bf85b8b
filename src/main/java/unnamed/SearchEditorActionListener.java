/*
 * Handles the keyboard's search action in the search field by hiding the soft keyboard and
 * reporting the action as consumed. For any other action it returns false, so the editor's default
 * handling still runs.
 */
package unnamed;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;

import com.draranix.customSearch.BaseCustomActivity;

public class SearchEditorActionListener implements OnEditorActionListener{
	final BaseCustomActivity activity;
	
	public SearchEditorActionListener(BaseCustomActivity activity){
		this.activity=activity;
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		boolean flag=false;
		if(actionId==EditorInfo.IME_ACTION_SEARCH){
			//隐藏软键盘
			InputMethodManager imm = (InputMethodManager) BaseCustomActivity.getSearchEditText(activity).getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
			// Uses the window token of whichever view currently has focus. HIDE_NOT_ALWAYS hides
			// the keyboard unless it was shown with SHOW_FORCED.
			imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(),InputMethodManager.HIDE_NOT_ALWAYS);
			
			// Returning true tells the TextView that the search action was handled here.
			flag = true;
		}
		return flag;
	}

}
