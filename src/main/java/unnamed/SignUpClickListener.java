package unnamed;

import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.draranix.friends.R;

class SignUpClickListener implements View.OnClickListener {
    final ActivityListAdapter adapter;
    private final int position;

    SignUpClickListener(ActivityListAdapter adapter, int i) {
        this.adapter = adapter;
        position = i;
    }

    /**
     * Network is checked first. Status "0" opens the sign-up dialog and "1" the cancel dialog; the
     * status must be non-null or equals throws. Both pass the tapped row's sign-up text view.
     */
    @Override
    public void onClick(View view) {
        if (!CommonUtils.isNetworkAvailable(adapter.context)) {
            Toast.makeText(adapter.context, R.string.checkNetworkState_isnot, Toast.LENGTH_SHORT).show();
        } else if (((EventInfo) adapter.items.get(position)).getSignUpStatus().equals("0")) {
            adapter.showSignUpDialog(position, (TextView) view.findViewById(R.id.lin_faxian_baoming));
        } else if (((EventInfo) adapter.items.get(position)).getSignUpStatus().equals("1")) {
            adapter.showCancelSignUpDialog(position, (TextView) view.findViewById(R.id.lin_faxian_baoming), "已报名,");
        }
    }
}
