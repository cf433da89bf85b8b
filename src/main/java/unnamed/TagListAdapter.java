/*
 * Shows a list of Tag items, each a colored label with a checkbox, and records checked rows by
 * position in checkedPositions. Checkbox visibility follows the hint view: the checkbox is hidden
 * while the hint is absent or visible, and shown while the hint is gone. getCheckedTags turns the
 * recorded positions into tags and empties the selection.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.draranix.friends.R;

import java.util.ArrayList;
import java.util.List;

public class TagListAdapter extends BaseAdapter {

    List tags = null;
    Context context;
    LayoutInflater inflater = null;
    TextView hintView = null;
    /**
     * Positions stored as Integer in the order they were checked, without duplicates because of
     * the check in TagCheckedChangeListener.
     */
    List checkedPositions;

    public TagListAdapter(List tags,Context context,TextView hint) {
        this.tags = tags;
        this.context = context;
        inflater = LayoutInflater.from(context);
        checkedPositions = new ArrayList();
        this.hintView = hint;
    }

    /**
     * Returns the tags in the order they were checked and clears the selection, so a second call
     * returns an empty list.
     */
    public List getCheckedTags() {
        List list = new ArrayList();
        for (int i = 0; i < checkedPositions.size(); i++) {
            list.add(tags.get((Integer) checkedPositions.get(i)));
        }
        checkedPositions.clear();
        return list;
    }


    @Override
    public int getCount() {
        return tags.size();
    }

    @Override
    public Object getItem(int position) {
        return tags.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TagViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new TagViewHolder();
            convertView = inflater.inflate(R.layout.biaoqian_item, null);
            viewHolder.label = (TextView) convertView
                    .findViewById(R.id.tv_biao);
            viewHolder.checkBox=(CheckBox) convertView.findViewById(R.id.biao_item_cb);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (TagViewHolder) convertView.getTag();
        }

        if (hintView == null) viewHolder.checkBox.setVisibility(View.GONE);
        else if (hintView.getVisibility() == View.VISIBLE) viewHolder.checkBox.setVisibility(View.GONE);
        else if (hintView.getVisibility() == View.GONE)viewHolder.checkBox.setVisibility(View.VISIBLE);
        // A non-empty name is shown with its color, parsed by Color.parseColor from a value such
        // as "#FF0000", or with black when no color is set; a color it cannot parse throws
        // IllegalArgumentException. A missing name blanks the label so a reused row drops the old
        // tag.
        if (((Tag)tags.get(position)).getName()!=null&&!((Tag)tags.get(position)).getName().isEmpty()){
            viewHolder.label.setText(((Tag)tags.get(position)).getName());
            if (((Tag)tags.get(position)).getColor()!=null&&!((Tag)tags.get(position)).getColor().isEmpty()) viewHolder.label.setBackgroundColor(Color.parseColor(((Tag)tags.get(position)).getColor()));
            else  viewHolder.label.setBackgroundColor(Color.BLACK);
        } else {
            viewHolder.label.setText("");
            viewHolder.label.setBackgroundColor(Color.TRANSPARENT);
        }

        // The new listener is set before setChecked, so the change that setChecked triggers
        // updates this position; otherwise the recycled view's old listener would add or remove
        // the row it was built for.
        viewHolder.checkBox.setOnCheckedChangeListener(new TagCheckedChangeListener(this, position));

        if (checkedPositions.contains(position)) viewHolder.checkBox.setChecked(true);
        else viewHolder.checkBox.setChecked(false);

        return convertView;
    }

    public class TagViewHolder{
        TextView label;
        CheckBox checkBox;
    }

}
