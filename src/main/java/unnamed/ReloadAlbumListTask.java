/*
 * Runnable that the album-create callback starts on success. It requests the album list again for
 * that activity's user id.
 */
package unnamed;

import com.draranix.test.AlumActivity;

class ReloadAlbumListTask implements Runnable {
    final AlbumCreateCallback owner;

    ReloadAlbumListTask(AlbumCreateCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        String url = AppConfig.apiBaseUrl + "/User/albumList/uid/" + AlumActivity.getUserId(owner.activity);
        owner.activity.requestData(url);
    }
}
