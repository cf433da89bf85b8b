/*
 * Click handler that finishes the ConversionList screen it holds, whichever view was clicked.
 */
package unnamed;

import android.view.View;

import com.draranix.rong.ConversionList;

public class ConversionListCloseListener implements View.OnClickListener{
	
	final ConversionList list;
	

	public ConversionListCloseListener(ConversionList list) {
		this.list = list;
	}

	@Override
	public void onClick(View v) {
		list.finish();
	}

}
