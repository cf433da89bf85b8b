/*
 * Opens the data screen for the tapped group member and tells it whether that member is the
 * current user or someone else.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.draranix.test.DataActivity;
import com.draranix.test.GroupMembersActivity;

public class GroupMemberClickListener implements AdapterView.OnItemClickListener {

    final GroupMembersActivity activity;

    public GroupMemberClickListener(GroupMembersActivity groupMembersActivity) {
        activity = groupMembersActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> viewOfGoods, View view, int i, long l) {
        Intent intent = new Intent(activity, DataActivity.class);
        // Position i indexes straight into the activity's member list, so that list must match the
        // adapter's row order. Only the "other" case also passes the member's id.
        if (activity.currentUser.getId().equals(GroupMembersActivity.getMembers(activity).get(i).getId())) {
            intent.putExtra("who", "me");
        } else {
            intent.putExtra("who", "other");
            intent.putExtra("user_other_id", GroupMembersActivity.getMembers(activity).get(i).getId());
        }
        activity.startActivity(intent);
    }
}
