/*
 * Runnable that applies a fetched batch of comments to the details screen. Mode 1 replaces the
 * shared list and builds a fresh adapter. Any other mode appends to the list and notifies the
 * existing adapter, so an earlier mode-1 run must have created that adapter. Both paths then set
 * the "more" label, show the post's comment count and close the progress dialog.
 */
package unnamed;

import com.draranix.test.DongTaiDetailsActivity;

import java.util.List;

/**
 * 刷新显示评论列表
 */
public class CommentListUpdater implements Runnable {
    final DongTaiDetailsActivity activity;
    private final int mode;
    private final List items;

    public CommentListUpdater(DongTaiDetailsActivity dta, int i, List args) {
        activity = dta;
        mode = i;
        items = args;
    }

    @Override
    public void run() {
        if (mode == 1) {
            DongTaiDetailsActivity.getPraisers(activity).clear();
            DongTaiDetailsActivity.getPraisers(activity).addAll(items);
            activity.activityContext = new CommendAdapter(activity, DongTaiDetailsActivity.getPraisers(activity));
            DongTaiDetailsActivity.getCommentList(activity).setAdapter(activity.activityContext);
            // A first batch of fewer than 10 is taken as the whole list, so the "more…" label is
            // blanked; 10 or more means another page may follow.
            if (items.size() < 10) {
                DongTaiDetailsActivity.getCommentMoreView(activity).setText(""); // 不显示“更多……”
            } else {
                DongTaiDetailsActivity.getCommentMoreView(activity).setText("更多……");
            }
        } else {
            DongTaiDetailsActivity.getPraisers(activity).addAll(items);
            activity.activityContext.notifyDataSetChanged();
            if (items.size() < 10) {
                // On later pages a short batch marks the end, so the label reads "that's all"
                // instead of being blanked.
                DongTaiDetailsActivity.getCommentMoreView(activity).setText("已是全部");
            } else {
                DongTaiDetailsActivity.getCommentMoreView(activity).setText("更多……");
            }
        }
        DongTaiDetailsActivity.getCommentView(activity).setText(DongTaiDetailsActivity.getWeibo(activity).getComment_count());
        DongTaiDetailsActivity.getProgressDialog(activity).dismiss();
    }
}
