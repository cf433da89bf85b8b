/*
 * Click handler for the detail button of one order row: it opens BillingDetailsAcitivity for the
 * order at the stored position in the owning BuyerOrderAdapter. It passes that order as a
 * Serializable extra and a "type" extra of "hide_ok".
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.draranix.test.BillingDetailsAcitivity;

import java.io.Serializable;

class BillingClickListener implements View.OnClickListener
{
    final BuyerOrderAdapter owner;
    private final int position;

    BillingClickListener( BuyerOrderAdapter adapter, int value ) {
        owner = adapter;
        position = value;
    }

    public void onClick( View view ) {
        Intent intent = new Intent( owner.context, BillingDetailsAcitivity.class );
        // The list element must implement Serializable; if it does not, this cast throws
        // ClassCastException before the activity starts.
        intent.putExtra( "orderslist", (Serializable)this.owner.orders.get( position ) );
        intent.putExtra( "type", "hide_ok" );
        this.owner.context.startActivity( intent );
    }

}
