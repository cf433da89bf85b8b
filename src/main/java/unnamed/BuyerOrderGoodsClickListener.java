/*
 * Handles a tap inside the goods list nested in one row of BuyerOrderAdapter. Each test reads the
 * adapter's orders at the fixed row, takes that OrdersList's list, picks the BillingRecord at the
 * tapped index and compares its type; the matching branch starts GoodsDetailsActivity,
 * TourDetailsActivity or TourGoodsDetails through the adapter's context. A type outside "1" to "4"
 * matches no branch, so the tap starts nothing.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.draranix.test.GoodsDetailsActivity;
import com.draranix.test.TourDetailsActivity;
import com.draranix.test.TourGoodsDetails;

/**
 * Routes a tap on an item inside an order's nested list by the item's type string.
 */
class BuyerOrderGoodsClickListener implements AdapterView.OnItemClickListener
{
    /**
     * Read at click time, so the lookup sees the orders list as it is then.
     */
    final BuyerOrderAdapter owner;
    /**
     * Outer row index fixed at construction; orders must still hold it when the tap arrives.
     */
    private final int position;

    /**
     * value is the outer row of the order whose items this listener serves.
     */
    BuyerOrderGoodsClickListener( BuyerOrderAdapter adapter, int value ) {
        owner = adapter;
        position = value;
    }

    /**
     * position is the order's row in the outer list; itemPosition is the item within that order's
     * list.
     */
    public void onItemClick( AdapterView parent, View view, int itemPosition, long id ) {

        // 如果type==4跳往商品的详情界面
        if ( ((BillingRecord)((OrdersList)owner.orders.get( position )).getList()
                .get( itemPosition )).getType().equals( "4" ) ) {
            // Every branch sends the item's id under the same "id" extra.
            Intent intent = new Intent( owner.context, GoodsDetailsActivity.class );
            // The record is looked up again rather than kept, so the id comes from the same list
            // the type test used.
            intent.putExtra(
                    "id",
                    ((BillingRecord)((OrdersList)owner.orders.get(
                            position )).getList().get( itemPosition )).getId() );
            owner.context.startActivity( intent );
        } // 如果type==1跳往旅游详情界面
        else if ( ((BillingRecord)((OrdersList)owner.orders.get( position )).getList()
                .get( itemPosition )).getType().equals( "1" ) ) {
            Intent intent = new Intent( owner.context, TourDetailsActivity.class );
            intent.putExtra(
                    "id",
                    ((BillingRecord)((OrdersList)owner.orders.get(
                            position )).getList().get( itemPosition )).getId() );
            owner.context.startActivity( intent );
        } // 如果type==2或者type==3跳往旅游路线详情界面
        else if ( ((BillingRecord)((OrdersList)owner.orders.get( position )).getList()
                .get( itemPosition )).getType().equals( "2" )
                || ((BillingRecord)((OrdersList)owner.orders
                        .get( position )).getList().get( itemPosition )).getType().equals( "3" ) ) {
            Intent intent = new Intent( owner.context, TourGoodsDetails.class );
            intent.putExtra(
                    "id",
                    ((BillingRecord)((OrdersList)owner.orders.get(
                            position )).getList().get( itemPosition )).getId() );
            owner.context.startActivity( intent );
        }
    }

}
