package unnamed;

import com.draranix.test.AlumActivity;

/**
 * Runnable that requests the album list for the activity's user id. It builds the URL by appending
 * that id to the base API address.
 */
public class LoadAlbumTask implements Runnable {

    final AlumActivity activity;

    public LoadAlbumTask(AlumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        String url = AppConfig.apiBaseUrl + "/User/albumList/uid/" + AlumActivity.getUserId(activity);
        activity.requestData(url);
    }
}
