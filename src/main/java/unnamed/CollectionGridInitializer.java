/*
 * Builds CollectionActivity's two-column grid. It creates a CollectionAdapter over the activity's
 * items and manage button, attaches it to the grid view, dismisses the progress dialog and
 * installs CollectionItemClickListener. The items must already be set on the activity;
 * CollectionResultCallback sets them before calling postInitGrid.
 */
package unnamed;

import android.widget.GridView;

import com.draranix.friends.R;
import com.draranix.test.CollectionActivity;

public class CollectionGridInitializer implements Runnable {

    final CollectionActivity activity;

    public CollectionGridInitializer(CollectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        CollectionActivity.setAdapter(activity, new CollectionAdapter(CollectionActivity.getItems(activity), activity, CollectionActivity.getManageButton(activity)));
        // 获取 GridView 视图
        CollectionActivity.setGridView(activity, (GridView) activity.findViewById(R.id.collection_grid));
        // 设置 GridView 的列数为两列
        CollectionActivity.getGridView(activity).setNumColumns(2);
        // 为 GridView 设置数据源
        CollectionActivity.getGridView(activity).setAdapter(CollectionActivity.getAdapter(activity));
        // 隐藏等待框
        CollectionActivity.getProgressDialog(activity).dismiss();
        // 为 GridView 中的项目设置点击事件监听器
        CollectionActivity.getGridView(activity).setOnItemClickListener(new CollectionItemClickListener(this));
    }
}
