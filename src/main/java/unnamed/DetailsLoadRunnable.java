/*
 * Loads comments for the activity's commentPage through loadCommentsFor, reading the page when run
 * rather than when built.
 */
package unnamed;

import com.draranix.test.DongTaiDetailsActivity;

/**
 * 耗时操作--加载当前页的动态评论
 */
public class DetailsLoadRunnable implements Runnable {
    final DongTaiDetailsActivity activity;

    public DetailsLoadRunnable(DongTaiDetailsActivity dta) {
        activity = dta;
    }

    @Override
    public void run() {
        DongTaiDetailsActivity.loadCommentsFor(activity, activity.commentPage);
    }
}
