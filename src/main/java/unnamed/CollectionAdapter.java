/*
 * Binds the user's collected TourItem entries to grid cells with cover, price and name, and
 * manages multi-selection for deletion. The text of the supplied edit button switches the cells
 * between browse mode and selection mode. In selection mode each checkbox gets a
 * CollectCheckListener that keeps selectedPositions current. deleteSelected turns those positions
 * into a comma-separated id list, sends it to the server through DeleteCollectTask, and that task
 * updates the list and refreshes this adapter when the server reports success.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.draranix.friends.R;

import java.util.ArrayList;
import java.util.List;

public class CollectionAdapter extends BaseAdapter {

	public Context context;
	private LayoutInflater inflater = null;
	private List items;
	private UserDao userManager = null;
	private TextView editButton;
	/**
	 * Holds Integer positions into items, written by CollectCheckListener and read by
	 * deleteSelected, getView and DeleteCollectTask.
	 */
	List selectedPositions;

	public class CollectionViewHolder {
		RelativeLayout itemLayout;
		ImageView coverImage;
		TextView priceText;
		TextView posterText;
		CheckBox checkBox;
	}

	@SuppressLint("UseSparseArrays")
	public CollectionAdapter(List items, Context context, TextView edibutton) {
		super();
		this.context = context;
		this.items = items;
		this.editButton = edibutton;
		selectedPositions = new ArrayList();
		this.inflater = LayoutInflater.from(context);
		userManager = new UserDao(context);
	}

	// 删除选择的收藏
	public void deleteSelected(List items) {
		// Needs at least one selected position, since get(0) throws on an empty list, so callers
		// should check hasSelected first. For example, selected positions 2 and 5 whose items have
		// ids 11 and 14 give "11,14".
		String collectIds = ((TourItem) items.get((Integer) selectedPositions
				.get(0))).getId()
				+ "";
		// 确定要删除的记录id集合
		for (int i = 1; i < selectedPositions.size(); i++) {
			collectIds += "," + ((TourItem) items.get((Integer) selectedPositions.get(i))).getId() + "";
		}
		// The user id and the comma-joined collect ids become path segments of the delete request
		// URL.
		String requestUrl = AppConfig.apiBaseUrl + "/User/delCollect/uid/" + userManager.getUserInfo().getUserId() + "/collect_ids/" + collectIds;
		if (requestUrl != null) {
			// The same items list is handed to the task so that it can drop the deleted entries
			// when the server answers.
			new DeleteCollectTask(this, userManager.getUserInfo().getUid(),userManager.getUserInfo().getPassword(), items).execute(requestUrl);
		}
		selectedPositions.clear();
	}

	public boolean hasSelected() {
		return selectedPositions != null && !selectedPositions.isEmpty() && selectedPositions.size() > 0;
	}

	public int getCount() {
		return items.size();
	}

	public Object getItem(int position) {
		return items.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {
		CollectionViewHolder holder = null;
		if (convertView == null) {
			holder = new CollectionViewHolder();
			convertView = inflater.inflate(R.layout.collection_item, null);
			holder.itemLayout = (RelativeLayout) convertView.findViewById(R.id.rl_collection);
			holder.coverImage = (ImageView) convertView.findViewById(R.id.collection_item_imag);
			holder.priceText = (TextView) convertView.findViewById(R.id.collection_item_rmb);
			holder.posterText = (TextView) convertView.findViewById(R.id.collection_item_poster);
			holder.checkBox = (CheckBox) convertView.findViewById(R.id.collection_item_cb);
			convertView.setTag(holder);
		} else {
			holder = (CollectionViewHolder) convertView.getTag();
		}

		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		int width = wm.getDefaultDisplay().getWidth();
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.coverImage
				.getLayoutParams();
		// Each cover's height is set from the screen width, for example a 1080-pixel-wide display
		// gives covers 530 pixels high.
		params.height = width / 2 - 10;
		holder.coverImage.setLayoutParams(params);

		String urlpic = ((TourItem) items.get(position)).getImageUrl();
		if (((TourItem) items.get(position)).getImageUrl() != null
				&& !urlpic.isEmpty()) {
			ImageLoader.getInstance().displayImage(
					((TourItem) items.get(position)).getImageUrl(),
					holder.coverImage);
		} else {
			holder.coverImage
					.setImageResource(com.baidu.navisdk.R.drawable.nsdk_drawable_rg_ic_scale_indicator_night);
		}
		holder.priceText.setText(((TourItem) items.get(position)).getPrice());
		holder.posterText.setText(((TourItem) items.get(position)).getName());

		String editButtonString = editButton.getText().toString();
		// The exact text "管理" means browse mode, so checkboxes are hidden; any other button text
		// shows them for selection.
		if (editButtonString.equals("管理")) {
			holder.checkBox.setVisibility(View.GONE);// 隐藏选择框
		} else {
			holder.checkBox.setVisibility(View.VISIBLE);// 显示选择框
			// The listener is replaced before setChecked is called, so the change event that
			// setChecked fires updates this position's entry, not the position the recycled row
			// showed before.
			holder.checkBox
					.setOnCheckedChangeListener(new CollectCheckListener(this,
							position));
			if (selectedPositions.contains(position)) {
				holder.checkBox.setChecked(true);
			} else {
				holder.checkBox.setChecked(false);
			}
		}

		return convertView;
	}

}
