/*
 * Starts the detail activity for the tapped row, passing its item as the extra "activity"; the
 * item must implement Serializable or the cast throws ClassCastException.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import java.io.Serializable;

class OpenDetailClickListener implements View.OnClickListener {
    final ActivityListAdapter adapter;
    private final int position;

    OpenDetailClickListener(ActivityListAdapter adapter, int i) {
        this.adapter = adapter;
        position = i;
    }

    @Override
    public void onClick(View view) {
            Intent intent = new Intent(
                    adapter.context,
                    com.draranix.test.HuoDongDeitalsActivity.class);
            intent.putExtra("activity", (Serializable)adapter.items.get(position));
            adapter.context.startActivity(intent);
    }
}
