package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.draranix.test.DongTaiDetailsActivity;

/**
 * 实现ListView的长按监听
 * 即评论功能中长按当前用户的某一评论时弹出提示框，使其可以删除该评论；长按其它用户的评论则不会有任何变化
 */
public class CommentLongClickListener implements AdapterView.OnItemLongClickListener {
    final DongTaiDetailsActivity activity;

    public CommentLongClickListener(DongTaiDetailsActivity dta) {
        activity = dta;
    }

    /**
     * The list from getPraisers holds CommentItem entries here. Only the user's own comments open
     * the delete dialog and consume the long press. currentUser must be non-null.
     */
    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        boolean result = false;
        if (((CommentItem) DongTaiDetailsActivity.getPraisers(activity).get(position)).getUser().getId().equals(activity.currentUser.getId())) {
            activity.showDeleteDialog(((CommentItem) DongTaiDetailsActivity.getPraisers(activity).get(position)).getId(), activity.currentUser.getId());
            result = true;
        }
        return result;
    }
}
