/*
 * Handles the server's answer to a collection-delete request started by
 * CollectionAdapter.deleteSelected. It expects a JSON object with "flag" and "message" fields. On
 * "success" it shows a toast, removes entries from the shared items list and refreshes the
 * adapter. Any other flag shows the server message, and an unparseable answer shows the raw
 * response text.
 */
package unnamed;

import java.util.List;

class DeleteCollectTask extends HttpGetTask
{
    final CollectionAdapter owner;
    private final List items;

    DeleteCollectTask( CollectionAdapter adapter, java.lang.String uid, java.lang.String password, List items ) {
        // The uid and password go to HttpGetTask, which performs the request for the URL passed to
        // execute and hands the response body to onResult.
        super( uid, password );
        owner = adapter;
        this.items = items;
    }

    @Override
    public void onResult( java.lang.String result ) {
        org.json.JSONObject jsonObject = null;

        try {
            jsonObject = new org.json.JSONObject( result );
            // getString throws JSONException when a field is missing, so a reply without "flag" or
            // "message" ends in the catch branch.
            String flag = jsonObject.getString( "flag" );
            String msg = jsonObject.getString( "message" );

            if ( flag.equals( "success" ) ) {
                android.widget.Toast.makeText( owner.context, "删除成功！", android.widget.Toast.LENGTH_SHORT ).show();
                for ( int i = 0; i < owner.selectedPositions.size(); i++ )
                    this.items.remove( owner.selectedPositions.get( i ) );
                // Tells the grid that items changed, so it rebinds its cells from the updated
                // list.
                owner.notifyDataSetChanged();
            }
            else {
                android.widget.Toast.makeText( owner.context, msg, android.widget.Toast.LENGTH_SHORT ).show();
            }
        }
        catch ( org.json.JSONException e ) {
            e.printStackTrace();
            // When the response is not valid JSON, the raw text is shown so the user sees what the
            // server returned.
            android.widget.Toast.makeText( owner.context, result, android.widget.Toast.LENGTH_SHORT ).show();
        }
    }
}
