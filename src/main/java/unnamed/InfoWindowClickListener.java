/*
 * Opens DataActivity for the user behind a tapped map info window, then hides the window.
 */
package unnamed;

import android.content.Intent;

import com.baidu.mapapi.map.InfoWindow;
import com.draranix.test.DataActivity;

class InfoWindowClickListener implements InfoWindow.OnInfoWindowClickListener {
    private final UserInfo2 user;
    final MarkerClickListener parent;

    InfoWindowClickListener(MarkerClickListener parent, UserInfo2 user) {
        super();
        this.parent = parent;
        this.user = user;
    }

    @Override
    public void onInfoWindowClick() {
        Intent intent = new Intent(this.parent.activity, DataActivity.class);
        // who set to other, together with user_other_id, sets this launch apart from the
        // own-profile launch, which passes me.
        intent.putExtra("who", "other");
        intent.putExtra("user_other_id", this.user.getUserId());
        this.parent.activity.startActivity(intent);
        this.parent.activity.baiduMap.hideInfoWindow();
    }
}
