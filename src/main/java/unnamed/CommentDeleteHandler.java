/*
 * Handles the server reply to a comment deletion. The reply's message is toasted. On a success
 * flag, each matching comment is dropped from the activity's shared comment list and the post's
 * comment count is lowered by one for each entry removed. The list adapter and the count label are
 * then refreshed. A reply that is not JSON with both flag and message shows the raw text instead.
 */
package unnamed;

import android.widget.Toast;

import com.draranix.test.DongTaiDetailsActivity;

import org.json.JSONObject;

/**
 * 删除单条信息，若结果为success，刷新信息总个数，若是fail，不变
 */
public class CommentDeleteHandler extends HttpGetTask {
    final DongTaiDetailsActivity activity;
    /**
     * Id of the comment to remove, compared with the id of each CommentItem in the shared list.
     */
    private final String dynamicId;

    public CommentDeleteHandler(DongTaiDetailsActivity dta, String username, String password, String pDynamicId) {
        super(username, password);
        activity = dta;
        dynamicId = pDynamicId;
    }

    @Override
    public void onResult(String result) {
        JSONObject json;
        try {
            json = new JSONObject(result);
            String flag = json.getString("flag");
            String message = json.getString("message");
            Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
            if (flag.equals("success")) {
                for (int i = 0; i < DongTaiDetailsActivity.getPraisers(activity).size(); i++) {
                    if (dynamicId.equals(((CommentItem) DongTaiDetailsActivity.getPraisers(activity).get(i)).getId())) {
                        DongTaiDetailsActivity.getPraisers(activity).remove(i);
                        // 刷新信息总个数
                        int count = Integer.parseInt(DongTaiDetailsActivity.getWeibo(activity).getComment_count());
                        count = count - 1;
                        DongTaiDetailsActivity.getWeibo(activity).setComment_count(String.valueOf(count));
                    }
                }
                activity.activityContext.notifyDataSetChanged();
                DongTaiDetailsActivity.getCommentView(activity).setText(DongTaiDetailsActivity.getWeibo(activity).getComment_count());
            }
        } catch (Exception e) {
            Toast.makeText(activity, result, Toast.LENGTH_SHORT).show();
        }
    }
}
