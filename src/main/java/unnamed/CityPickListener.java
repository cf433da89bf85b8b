/*
 * Handles a tap on a city in ChagecityActivity's list; without a network connection it only shows
 * a toast. Otherwise the activity's type string decides the outcome. "base" returns the city name
 * and id with result code 1001, and "activity" returns the id with result code 1004. Any other
 * value stores the city in LocationInfo, marks it as user-chosen in AppConfig, clears nearbyQuery
 * and starts FirstActivity. Every branch taken with a network finishes the activity.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.draranix.friends.R;
import com.draranix.test.ChagecityActivity;
import com.draranix.test.FirstActivity;

import java.util.List;

public class CityPickListener implements AdapterView.OnItemClickListener {

    final ChagecityActivity activity;

    /**
     * This is the list shown in the tapped view; positions index into it, and each element is cast
     * to CityInfo.
     */
    private final List cities;

    public CityPickListener(ChagecityActivity activity, List cities) {
        this.activity = activity;
        this.cities = cities;
    }

    /**
     * getType is compared with the string literal first, so a null type falls through to the
     * default branch instead of throwing.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (!CommonUtils.isNetworkAvailable(activity)) {
            // 判断网络是否打开
            Toast.makeText(activity, R.string.checkNetworkState_isnot, Toast.LENGTH_SHORT).show();
        } else {
            // 如果类型是 base
            if ("base".equals(ChagecityActivity.getType(activity))) {
                // 设置返回的城市名和城市ID
                String result = ((CityInfo) cities.get(position)).getName();
                String resultid = ((CityInfo) cities.get(position)).getId();
                Intent data = new Intent();
                data.putExtra("result", result);
                data.putExtra("resultid", resultid);
                activity.setResult(1001, data);
                activity.finish();
            } else if ("activity".equals(ChagecityActivity.getType(activity))) {
                String result = ((CityInfo) cities.get(position)).getId();
                Intent data = new Intent();
                data.putExtra("result", result);
                activity.setResult(1004, data);
                activity.finish();
            } else {
                Intent intent = new Intent(activity, FirstActivity.class);
                LocationInfo.getInstance().setCity(((CityInfo) cities.get(position)).getId());
                LocationInfo.getInstance().setAddress(((CityInfo) cities.get(position)).getName());//用户自己设置的cityname
                AppConfig.cityChosen = "1";//用户是否设置城市 1标示用户自己选择
                AppConfig.nearbyQuery = "";
                activity.startActivity(intent);
                activity.finish();
            }
        }
    }
}
