/*
 * Closes the sign-up dialog that the adapter stored last when its Cancel button is tapped, without
 * sending anything.
 */
package unnamed;

import android.view.View;

class CloseDialogClickListener implements View.OnClickListener {
    final ActivityListAdapter adapter;

    CloseDialogClickListener(ActivityListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        adapter.signUpDialog.dismiss();
    }
}
