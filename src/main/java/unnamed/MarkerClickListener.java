/*
 * Map marker click handler that shows an info window labelled with the clicked user's name. It
 * relies on the activity's markers list and the users list passed in having the same order, so a
 * marker's index picks its user.
 */
package unnamed;

import android.widget.Button;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.Marker;
import com.baidu.navisdk.R;
import com.draranix.test.MapActivity;

import java.util.List;

public class MarkerClickListener implements BaiduMap.OnMarkerClickListener {
    private final List users;
    final MapActivity activity;

    public MarkerClickListener(MapActivity activity, List users) {
        super();
        this.activity = activity;
        this.users = users;
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        this.activity.baiduMap.hideInfoWindow();
        Button button = new Button(this.activity.getApplicationContext());
        button.setBackgroundResource(R.drawable.nsdk_drawable_rg_ic_search_space_horizontal_night);
        InfoWindowClickListener listener = null;
        int index = 0;
        // Markers are matched by identity. If none matches, the button keeps no text and the info
        // window gets a null click listener.
        while(index < this.activity.markers.size()) {
            if(marker == this.activity.markers.get(index)) {
                UserInfo2 user = (UserInfo2) this.users.get(index);
                button.setText(user.getName());
                listener = new InfoWindowClickListener(this, user);
                break;
            }

            ++index;
        }

        MapActivity.setInfoWindow(this.activity, new InfoWindow(BitmapDescriptorFactory.fromView(button), marker.getPosition(), -47, listener));
        this.activity.baiduMap.showInfoWindow(MapActivity.getInfoWindow(this.activity));
        // Returning true marks the click as handled, so the map skips its default marker
        // behaviour.
        return true;
    }
}
