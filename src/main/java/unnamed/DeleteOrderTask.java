/*
 * Deletes one order with an HTTP GET task and updates the adapter's list from the server's JSON
 * reply. The constructor captures the order object at the tapped index. onResult, run with the
 * response, removes that same object only when the reply's flag is success.
 */
package unnamed;

import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

class DeleteOrderTask extends HttpGetTask {

    final OrderAdapter owner;
    private final Object order;

    @Override
    public void onResult(String s) {
        try {
            // A missing flag or message key throws JSONException. The catch then shows the raw
            // response text instead.
            JSONObject jsonObject = new JSONObject(s);
            String status = jsonObject.getString("flag");
            String message = jsonObject.getString("message");
            if (status.equals("success")) {
                // Removes the order whose row was tapped, then refreshes the list.
                owner.orders.remove(order);
                owner.notifyDataSetChanged();

            } else if (status.equals("error")) {
                Toast.makeText(owner.context, message, Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException jsonexception) {
            jsonexception.printStackTrace();
            Toast.makeText(owner.context, s, Toast.LENGTH_SHORT).show();
        }
    }

    DeleteOrderTask(OrderAdapter orderadapter, String username, String password, int i) {
        super(username, password);
        owner = orderadapter;
        // Holding the object rather than the index means removal still targets this order if the
        // list shifts before the reply arrives.
        order = orderadapter.orders.get(i);
    }
}
