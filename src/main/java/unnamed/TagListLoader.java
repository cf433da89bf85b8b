/*
 * Fills BiaoQianActivity's tag grid from the activity's selected tags. A null or empty list only
 * dismisses the loading dialog. Otherwise a new TagListAdapter with the check view is attached to
 * the grid before the dialog is dismissed.
 */
package unnamed;

import com.draranix.test.BiaoQianActivity;

/**
 * 标签列表加载 Runnable
 */
public class TagListLoader implements Runnable {

    final BiaoQianActivity activity;

    public TagListLoader(BiaoQianActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (BiaoQianActivity.getSelectedTags(activity) == null || BiaoQianActivity.getSelectedTags(activity).isEmpty()) {
            BiaoQianActivity.getLoadingDialog(activity).dismiss();
        } else {
            activity.tagAdapter = new TagListAdapter(BiaoQianActivity.getSelectedTags(activity), activity, BiaoQianActivity.getCheckView(activity));
            BiaoQianActivity.getTagGrid(activity).setAdapter(activity.tagAdapter);
            BiaoQianActivity.getLoadingDialog(activity).dismiss();
        }
    }
}
