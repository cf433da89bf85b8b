/*
 * Runs a city search when the keyboard's search action fires in ChagecityActivity's search box. It
 * hides the soft keyboard, then, if a network is available, collects every city across all
 * provinces whose name contains the typed text. The matches are shown through showSonCities. The
 * search is a linear scan over the in-memory province list, not a server request.
 */
package unnamed;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import com.draranix.friends.R;
import com.draranix.test.ChagecityActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * City 搜索框键盘按钮点击监听器,即在 Edit 中输入文本后,
 * 点击键盘搜索按钮之后的处理操作
 */
public class CitySearchEditorListener implements TextView.OnEditorActionListener {

    final ChagecityActivity activity;

    public CitySearchEditorListener(ChagecityActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Returning false for other actions, or when the network is off, marks the event as not
        // consumed, so the system handles it as it would by default.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            ((InputMethodManager) ChagecityActivity.getSearchEdit(activity).getContext()
                    .getSystemService(Context.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

            if (!CommonUtils.isNetworkAvailable(activity)) {
                Toast.makeText(activity, R.string.checkNetworkState_isnot, Toast.LENGTH_SHORT).show();
            } else {
                String city = ChagecityActivity.getSearchEdit(activity).getText().toString();
                List<CityInfo> cities = new ArrayList<CityInfo>();
                for (int i = 0; i < ChagecityActivity.getProvinces(activity).size(); ++i) {
                    for (int j = 0; j < ChagecityActivity.getProvinces(activity).get(i).getItems().size(); ++j) {
                        // contains is case-sensitive and matches substrings, so "an" finds every
                        // name holding "an", and empty text matches every city.
                        if (ChagecityActivity.getProvinces(activity).get(i).getItems().get(j).getName().contains(city)) {
                            cities.add(ChagecityActivity.getProvinces(activity).get(i).getItems().get(j));
                        }
                    }
                }
                activity.showSonCities(cities);
                return true;
            }
        }

        return false;
    }
}
