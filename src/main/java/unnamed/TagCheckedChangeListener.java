/*
 * Keeps the adapter's checked-position list in step with one row's checkbox: checking adds the
 * position once, and unchecking removes it.
 */
package unnamed;

import android.widget.CompoundButton;

class TagCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    final TagListAdapter adapter;
    private final int position;

    TagCheckedChangeListener(TagListAdapter adapter, int i) {
        this.adapter = adapter;
        position = i;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        if (isChecked) {
            if (!adapter.checkedPositions.contains(position))
                adapter.checkedPositions.add(position);
        } else {
            for (int i = 0; i < adapter.checkedPositions.size(); i++) {
                // i is an int, so remove treats it as an index and not as the Integer value.
                if (((Integer) adapter.checkedPositions.get(i)).intValue() == position)
                    adapter.checkedPositions.remove(i);
            }

        }
    }
}
