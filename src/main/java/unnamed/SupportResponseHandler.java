package unnamed;

import android.view.View;
import android.widget.Toast;

import com.draranix.friends.R;
import com.draranix.test.DongTaiDetailsActivity;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 点赞处理器
 */
class SupportResponseHandler extends HttpGetTask {
    final SupportClickListener supportClickListener;
    private final List dynamics;

    SupportResponseHandler(SupportClickListener scl, String username, String password, List dynamic_List) {
        super(username, password);
        supportClickListener = scl;
        dynamics = dynamic_List;
    }

    /**
     * The message is toasted before the flag is checked, so it shows on failure too.
     */
    @Override
    public void onResult(String result) {
        JSONObject jsonAll;
        try {
            jsonAll = new JSONObject(result);
            String flag = jsonAll.getString("flag");
            String message = jsonAll.getString("message");
            Toast.makeText(supportClickListener.activity, message, Toast.LENGTH_SHORT).show();
            // Success only: the count is incremented in place on the activity, so both labels show
            // the new value, e.g. 4 becomes 5, and the praiser area shows even if it was hidden at 0. The current user is added to the praiser list and to
            // the post's likers (which a tap on an avatar opens), then the adapter is notified and
            // set again.
            if (flag.equals("success")) {
                DongTaiDetailsActivity.getPraiseView(supportClickListener.activity).setText(String.valueOf(++supportClickListener.activity.praiseCount));
                DongTaiDetailsActivity.getPraiseNumView(supportClickListener.activity).setText(String.valueOf(supportClickListener.activity.praiseCount) + "个人觉得很赞");
                supportClickListener.activity.findViewById(R.id.ll_grid_head).setVisibility(View.VISIBLE);
                dynamics.add(supportClickListener.activity.currentUser.toPraiser());
                DongTaiDetailsActivity.getWeibo(supportClickListener.activity).getZan().add(supportClickListener.activity.currentUser);
                supportClickListener.activity.praiserAdapter.notifyDataSetChanged();
                DongTaiDetailsActivity.getPraiserGrid(supportClickListener.activity).setAdapter(supportClickListener.activity.praiserAdapter);
                DongTaiDetailsActivity.getPraiseImage(supportClickListener.activity).setImageResource(R.drawable.up_shining);
            }
        } catch (JSONException e) {
            Toast.makeText(supportClickListener.activity, result, Toast.LENGTH_SHORT).show();
        }
    }
}
