/*
 * Handles the search action of the find screen's box. After hiding the keyboard and checking the
 * network, it shows a progress dialog and builds the nickname search URL from the typed text. It
 * then stores that URL as the activity's keyword and asks the activity to run the search.
 */
package unnamed;

import android.app.ProgressDialog;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;
import android.widget.Toast;

import com.draranix.friends.R;
import com.draranix.test.FindActivity;

/**
 * Keeps the activity it was built with and reaches that activity's search box, dialog and keyword
 * through FindActivity's static accessors.
 */
public class UserSearchEditorActionListener implements
        TextView.OnEditorActionListener {
    final FindActivity activity;

    public UserSearchEditorActionListener(FindActivity fa) {
        activity = fa;
    }

    @Override
    public boolean onEditorAction(TextView view, int keyCode, KeyEvent event) {
        if (keyCode == EditorInfo.IME_ACTION_SEARCH) {
            activity.hideKeyboard();
            /* 如果网络不可用,则提醒用户检查网络 */
            if (!CommonUtils.isNetworkAvailable(activity)) {
                Toast.makeText(activity, R.string.checkNetworkState_isnot,
                        Toast.LENGTH_SHORT).show();
                return false;
            }
            // Only an empty string is rejected, so spaces pass through. The dialog shown here must
            // be dismissed by the result path.
            String searchKey = FindActivity.getSearchEdit(activity).getText().toString();
            if (!searchKey.isEmpty()) {
                FindActivity.setProgressDialog(activity, ProgressDialog.show(activity, null, "加载数据中...", true));
                // The stored keyword is a whole URL: apiBaseUrl, then
                // /Member/serachUser/nickname/, then the key passed through Uri.encode, so a key
                // such as "a b" becomes the path segment a%20b.
                FindActivity.setKeyword(activity, new StringBuilder(String.valueOf(AppConfig.apiBaseUrl)).append("/Member/serachUser/nickname/").append(Uri.encode(searchKey)).toString());
                // 访问网络
                activity.search(FindActivity.getKeyword(activity));
            } else {
                Toast.makeText(activity, "请输入账号或昵称!", Toast.LENGTH_SHORT).show();

            }
        }
        // Every path, a started search included, returns false, so the key event is reported as
        // not consumed.
        return false;
    }
}
