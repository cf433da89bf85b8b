/*
 * Delete-button handler bound to one grid position. It builds the album-delete URL from the
 * activity's user id and the id of the photo at that position, sends the request, and closes the
 * delete dialog.
 */
package unnamed;

import android.view.View;

import com.draranix.test.AlumActivity;

class DeleteAlbumClickListener implements View.OnClickListener {
    final AlbumItemLongClickListener outer;

    private final int position;

    DeleteAlbumClickListener(AlbumItemLongClickListener outer, int position) {
        this.outer = outer;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The position was captured at long-press time, so it must still index the same photo
        // list.
        String url = AppConfig.apiBaseUrl + "/User/delAlbum/uid/" + AlumActivity.getUserId(outer.activity) + "/id/" + ((AlbumItem) AlumActivity.getPhotoList(outer.activity).get(position)).getId();
        outer.activity.requestDelete(url);
        AlumActivity.getDeleteDialog(outer.activity).dismiss();
    }
}
