/*
 * RongIM connect callback whose success and error handlers do nothing, so connection results are
 * discarded.
 */
package unnamed;

import io.rong.imlib.RongIMClient;

class EmptyConnectCallback implements RongIMClient.ConnectCallback {

	@Override
	public void onError(RongIMClient.ConnectCallback.ErrorCode errorCode) {
		
		
		
	}

	@Override
	public void onSuccess(String userId) {
		
		
		
	}
	
}
