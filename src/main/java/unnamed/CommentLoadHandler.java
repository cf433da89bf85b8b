/*
 * Receives one page of comments, parses it through the activity's data holder and passes the list
 * with its page number to updateCommentsFor. If parsing or that hand-off throws, the progress
 * dialog is closed and the raw reply is toasted.
 */
package unnamed;

import android.widget.Toast;

import com.draranix.test.DongTaiDetailsActivity;

import java.util.List;

public class CommentLoadHandler extends HttpGetTask {
    private final int page;
    final DongTaiDetailsActivity activity;

    public CommentLoadHandler(DongTaiDetailsActivity dta, String username, String password, int page) {
        super(username, password);
        activity = dta;
        this.page = page;
    }

    @Override
    public void onResult(String result) {
        try {
            List comments = DongTaiDetailsActivity.getDataHolder(activity).parseCommentList(result);
            DongTaiDetailsActivity.updateCommentsFor(activity, page, comments);
        } catch (Exception e) {
            DongTaiDetailsActivity.getProgressDialog(activity).dismiss();
            Toast.makeText(activity, result, Toast.LENGTH_SHORT).show();
        }
    }

}
