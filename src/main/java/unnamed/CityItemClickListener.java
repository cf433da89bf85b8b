/*
 * When a row is tapped, the entry at that position in the activity's province list is looked up
 * and its item list is shown through showSonCities.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.draranix.test.ChagecityActivity;

/**
 * City 头部选择列表项目点击监听器
 */
public class CityItemClickListener implements AdapterView.OnItemClickListener {

    final ChagecityActivity activity;

    public CityItemClickListener(ChagecityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.showSonCities(ChagecityActivity.getProvinces(activity).get(position).getItems());
    }
}
