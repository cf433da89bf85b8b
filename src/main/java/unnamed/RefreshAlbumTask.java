package unnamed;

import com.draranix.test.AlumActivity;

/**
 * Rebuilds the album grid. It dismisses the progress dialog, refills the album list with each
 * photo's image URL in list order, and sets a new adapter on the grid.
 */
public class RefreshAlbumTask implements Runnable {

    final AlumActivity activity;

    public RefreshAlbumTask(AlumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        AlumActivity.getProgressDialog(activity).dismiss();
        // Clearing first keeps a refresh from duplicating the URLs of an earlier one.
        AlumActivity.getAlbums(activity).clear();
        for (int i = 0; i < AlumActivity.getPhotoList(activity).size(); i++) {
            AlumActivity.getAlbums(activity).add(((AlbumItem) AlumActivity.getPhotoList(activity).get(i)).getImageUrl());
        }
        AlumActivity.setAdapter(activity, new AlbumAdapter(activity, AlumActivity.getAlbums(activity)));
        AlumActivity.getAlbumGrid(activity).setAdapter(AlumActivity.getAdapter(activity));
    }
}
