/*
 * Opens another user's profile for a tapped search result. The position indexes the activity's
 * people list, so the adapter must show entries in that order. The profile screen receives "other"
 * and the user's id as extras.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.draranix.test.DataActivity;
import com.draranix.test.FindActivity;

public class SearchResultItemClickListener implements AdapterView.OnItemClickListener {
    final FindActivity activity;

    public SearchResultItemClickListener(FindActivity fa) {
        activity = fa;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent dataIntent = new Intent(activity, DataActivity.class);
        dataIntent.putExtra("who", "other");
        dataIntent.putExtra("user_other_id", ((UserInfo2) FindActivity.getPeople(activity).get(position)).getId());
        activity.startActivity(dataIntent);
    }
}
