/*
 * Inflates the seller order layout and places one OrderDetailFragment into its
 * seller_order_content container.
 */
package unnamed;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.draranix.friends.R;

/**
 * The seller page of OrderActivity; it holds the order lookup and verification (OrderDetailFragment).
 */
public class SellerOrderTabsFragment extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.seller_order, container, false);
		// The child fragment manager restores its fragments when the view is recreated. Adding
		// only when the container is empty keeps a second OrderDetailFragment from being stacked
		// on top.
		if (getChildFragmentManager().findFragmentById(R.id.seller_order_content) == null) {
			getChildFragmentManager().beginTransaction().add(R.id.seller_order_content, new OrderDetailFragment()).commit();
		}
		return v;
	}
}
