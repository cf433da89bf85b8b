/*
 * Parses a picture-list reply into the album activity's photo list and refreshes the albums. If
 * parsing or the refresh throws, it dismisses the progress dialog and toasts the raw reply.
 */
package unnamed;

import android.widget.Toast;

import com.draranix.test.AlumActivity;

public class AlbumUploadCallback extends HttpGetTask {

    final AlumActivity activity;

    public AlbumUploadCallback(AlumActivity activity, String uid, String password) {
        super(uid, password);
        this.activity = activity;
    }

    @Override
    public void onResult(String result) {
        try {
            PicListParser parser = new PicListParser();
            // The new list replaces the old one before refreshAlbums reads it.
            AlumActivity.setPhotoList(activity, parser.parse(result));
            AlumActivity.refreshAlbums(activity);
        } catch (Exception e) {
            AlumActivity.getProgressDialog(activity).dismiss();
            Toast.makeText(activity, result, Toast.LENGTH_SHORT).show();
        }
    }
}
