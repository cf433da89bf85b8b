package unnamed;

import android.view.View;
import android.widget.Toast;

import com.draranix.test.FindActivity;

public class SearchResultHandler extends HttpGetTask {
    final FindActivity activity;

    public SearchResultHandler(FindActivity fa, String usernameString,
                               String passwordString) {
        super(usernameString, passwordString);
        activity = fa;
    }

    /**
     * The result is stored before the check. When it is empty or getUser is null, the empty hint
     * shows and the list adapter is cleared. The progress dialog is dismissed on every
     * path.
     */
    @Override
    public void onResult(String result) {
        try {
            FindActivity.setPeople(activity, FindActivity.getSearchResults(activity).parseUserOnlineList(result));
            if (FindActivity.getPeople(activity).isEmpty() || FindActivity.getUser(activity) == null) {
                FindActivity.getEmptyText(activity).setVisibility(View.VISIBLE);
                FindActivity.getListView(activity).setAdapter(null);
            } else {
                FindActivity.getEmptyText(activity).setVisibility(View.GONE);
                FindActivity.FriendAdapter adapter = activity.new FriendAdapter();
                FindActivity.getListView(activity).setAdapter(adapter);
            }
            FindActivity.getProgressDialog(activity).dismiss();
        } catch (Exception e1) {
            Toast.makeText(activity, result, Toast.LENGTH_SHORT).show();
            FindActivity.getProgressDialog(activity).dismiss();
        }
    }
}
