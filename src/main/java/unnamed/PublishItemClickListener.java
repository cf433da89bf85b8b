/*
 * Item-click listener for the publish screen whose only effect is to hide the soft keyboard when
 * any item is tapped; position and id are unused.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.draranix.test.DynamicPublishActivity;

/**
 * 实现条目点击时的监听
 */
public class PublishItemClickListener implements AdapterView.OnItemClickListener {
    final DynamicPublishActivity activity;

    public PublishItemClickListener(DynamicPublishActivity dpa) {
        activity = dpa;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.hideKeyboard();
    }
}
