/*
 * Reads an integer "action" from the broadcast extras; for 10001 it turns the byte payload into a
 * String, and for 10002 it reads the "clientid" string, with both values kept local.
 */
package com.draranix.test;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class PushDemoReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		  Bundle bundle = intent.getExtras();
		
		    switch (bundle.getInt("action")) {
		    case 10001:	    	
		    	byte[] payload = bundle.getByteArray("payload");
		    	if (payload != null) {	    		
		    		// The bytes are decoded with the platform's default charset.
		    		String data = new String(payload);
		    	}
		    	break;
		    case 10002:
		    	String cid = bundle.getString("clientid");	    	
		    	break;
		    default:
		    	break;
		    }
	}


}
