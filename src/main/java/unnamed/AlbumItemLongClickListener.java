/*
 * Long-press handler on the album grid. It opens a delete dialog for the pressed item only when
 * the activity's user id equals the uid in its stored user info.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.draranix.test.AlumActivity;

/**
 * 实现:长按相册的删除
 */
public class AlbumItemLongClickListener implements AdapterView.OnItemLongClickListener {

    final AlumActivity activity;

    public AlbumItemLongClickListener(AlumActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        if (AlumActivity.getUserId(activity).equals(AlumActivity.getUserInfo(activity).getUid())) {
            activity.setupDeleteDialog();
            AlumActivity.getDeleteDialog(activity).show();
            // A new listener is attached on every long press, so the delete button always acts on
            // the latest pressed position.
            AlumActivity.getDeleteButton(activity).setOnClickListener(
                    new DeleteAlbumClickListener(this, position));
        }
        // Returning true consumes the long press even when no dialog opens, so no item click
        // follows it.
        return true;
    }

}
