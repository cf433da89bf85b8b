/*
 * Opens the profile screen for an avatar tapped in the post's likers grid. The grid position
 * indexes the post's zan list, so both must keep the same order. The extras tell the profile
 * screen whether to show the current user ("me") or another user by id.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.draranix.test.DataActivity;
import com.draranix.test.DongTaiDetailsActivity;

/**
 * 用户详细信息
 */
public class DynamicUserItemClickListener implements AdapterView.OnItemClickListener {
    final DongTaiDetailsActivity activity;

    public DynamicUserItemClickListener(DongTaiDetailsActivity dta) {
        activity = dta;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent dataIntent = new Intent(activity, DataActivity.class);
        if (activity.currentUser.getId().equals(((UserInfo2) DongTaiDetailsActivity.getWeibo(activity).getZan().get(position)).getId())) {
            dataIntent.putExtra("who", "me");
        } else {
            dataIntent.putExtra("who", "other");
            dataIntent.putExtra("user_other_id", ((UserInfo2) DongTaiDetailsActivity.getWeibo(activity).getZan().get(position)).getId());
        }
        activity.startActivity(dataIntent);
    }
}
