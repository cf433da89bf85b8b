/*
 * Sizes a ListView to the full height of all its rows. It measures each row view built by the
 * adapter and sets the sum plus the dividers as the layout height.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

public class ListViewHelper {
	/** 
     *  动态设置ListView的高度 
     * @param listView 
     */  
    public static void setListViewHeightByChildren(ListView listView) {  
        ListAdapter listAdapter = listView.getAdapter();   
        if (listAdapter == null) {  
            return;  
        }     
        int totalHeight = 0;  
        for (int i = 0, len = listAdapter.getCount(); i < len; i++) { //listAdapter.getCount()返回数据项的数目  
            View listItem = listAdapter.getView(i, null, listView);  
            // Unspecified specs let each row report its natural height, and a fresh view is built
            // for every row because no convertView is passed.
            listItem.measure(0, 0);  //计算子项View 的宽高  
            totalHeight += listItem.getMeasuredHeight();  //统计所有子项的总高度    
        }   
        
        ViewGroup.LayoutParams params = listView.getLayoutParams();  
        // Dividers sit only between rows, hence count − 1. Three rows of 50 with a divider of 2
        // give 150 + 4 = 154.
        params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));  
          
        listView.setLayoutParams(params);  
    }  
}
