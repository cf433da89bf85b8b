/*
 * Parses the tag reply with UserJsonParser, stores the tags on BiaoQianActivity and calls
 * refreshTags. On any parse or update failure, it dismisses the loading dialog and toasts the raw
 * reply, so the dialog does not stay up.
 */
package unnamed;

import android.widget.Toast;

import com.draranix.test.BiaoQianActivity;

public class TagRequestCallback extends HttpGetTask {


    final BiaoQianActivity activity;

    public TagRequestCallback(BiaoQianActivity activity, String uid, String password) {
        super(uid, password);
        this.activity = activity;
    }

    @Override
    public void onResult(String result) {
        try {
            UserJsonParser parser = new UserJsonParser();
            BiaoQianActivity.setSelectedTags(activity, parser.parseTags(result));
            BiaoQianActivity.refreshTags(activity);

        } catch (Exception e) {
            BiaoQianActivity.getLoadingDialog(activity).dismiss();
            // 把请求结果打印在消息框中
            Toast.makeText(activity, result, Toast.LENGTH_SHORT).show();
        }
    }
}
