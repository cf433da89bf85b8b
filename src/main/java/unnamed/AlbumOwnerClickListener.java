/*
 * Click handler that shows the activity's image dialog only when the activity's user id equals the
 * uid in its stored user info. Otherwise the click does nothing.
 */
package unnamed;

import android.view.View;

import com.draranix.test.AlumActivity;

public class AlbumOwnerClickListener implements View.OnClickListener {

    final AlumActivity activity;

    public AlbumOwnerClickListener(AlumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (AlumActivity.getUserId(activity).equals(AlumActivity.getUserInfo(activity).getUid())) {
            AlumActivity.getImageDialog(activity).show();
        }
    }

}
