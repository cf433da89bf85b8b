/*
 * Applies tour-list results on the thread that owns this handler, dispatching on msg.what: 0 for
 * the first page, 1 for a pull-to-refresh and 2 for the next page. The three cases share the
 * activity's items list, and each calls updateEmptyState after changing it. Other what values are
 * ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.draranix.test.TourSpendListActivity;

import java.util.List;

public class TourSpendListHandler extends Handler {

	final TourSpendListActivity activity;

	public TourSpendListHandler(TourSpendListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0: {// 首页
			// A null obj skips the list update, and only the progress bar is hidden.
			if( msg.obj != null ) {
				List items = (List)msg.obj;
				if(!items.isEmpty()) {
					TourSpendListActivity.getListView(activity).setVisibility(View.VISIBLE);
					TourSpendListActivity.getItems(activity).clear(); // 清空之前数据
					TourSpendListActivity.getItems(activity).addAll(items);
					// notifyDataSetChanged here assumes the adapter reads from this same items
					// list.
					activity.updateEmptyState(TourSpendListActivity.getItems(activity));
					TourSpendListActivity.getAdapter(activity).notifyDataSetChanged();// 刷新数据
				}else if (items.isEmpty()) {
					TourSpendListActivity.getItems(activity).clear(); // 清空数据
					TourSpendListActivity.getListView(activity).setVisibility(View.GONE);
					activity.updateEmptyState(TourSpendListActivity.getItems(activity));
					
				}
			}
			TourSpendListActivity.getProgressBar(activity).setVisibility(View.GONE);
		}
		break;
		case 1: {// 下拉刷新
			// For a refresh, obj must be non-null, because addAll(null) throws.
			List items = (List)msg.obj;
			TourSpendListActivity.getItems(activity).clear();
			TourSpendListActivity.getItems(activity).addAll(items);
			activity.updateEmptyState(TourSpendListActivity.getItems(activity));
			// The list type picks the adapter's label: "伴游" and "搜索" pass "精品推荐", while "接送服务" and
			// "住宿服务" pass null. Any other type keeps the current adapter, which is set on the list
			// again. getType must not return null.
			if(TourSpendListActivity.getType(activity).equals("伴游")){
				TourSpendListActivity.setAdapter(activity, new TourGoodsAdapter(activity, TourSpendListActivity.getItems(activity), "精品推荐"));
			}else if(TourSpendListActivity.getType(activity).equals("接送服务")){
				TourSpendListActivity.setAdapter(activity, new TourGoodsAdapter(activity, TourSpendListActivity.getItems(activity), null));
			}else if(TourSpendListActivity.getType(activity).equals("住宿服务")){
				TourSpendListActivity.setAdapter(activity, new TourGoodsAdapter(activity, TourSpendListActivity.getItems(activity), null));
			}else if(TourSpendListActivity.getType(activity).equals("搜索")){
				TourSpendListActivity.setAdapter(activity, new TourGoodsAdapter(activity, TourSpendListActivity.getItems(activity), "精品推荐"));
			}
			TourSpendListActivity.getListView(activity).setAdapter(TourSpendListActivity.getAdapter(activity));
			TourSpendListActivity.getListView(activity).stopRefresh();
		}
		break;
		case 2: {// 下一页
			List items = (List) msg.obj;
			// A next page is appended, not replaced. Example: 10 shown items plus a 10-item page
			// give 20, and an empty page leaves 10 but still stops the load-more indicator.
			TourSpendListActivity.getItems(activity).addAll(items);// 合并数据
			activity.updateEmptyState(TourSpendListActivity.getItems(activity));
			TourSpendListActivity.getAdapter(activity).notifyDataSetChanged();// 刷新数据
			TourSpendListActivity.getListView(activity).stopLoadMore();
		}
		break;
		}
	}
}
