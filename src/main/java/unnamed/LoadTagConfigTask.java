package unnamed;

import com.draranix.test.BiaoQianActivity;

/**
 * Runnable that passes the label-config endpoint URL, built from the base API address, to the tag
 * activity's submitTags.
 */
public class LoadTagConfigTask implements Runnable {

    final BiaoQianActivity activity;

    public LoadTagConfigTask(BiaoQianActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        String url = AppConfig.apiBaseUrl + "/User/getLabelConfig/";
        activity.submitTags(url);
    }
}
