/*
 * On the dialog's confirm button, joins activity.selectedLanguages with commas and shows the
 * result in the language text field.
 */
package unnamed;

import android.content.DialogInterface;

import com.draranix.test.MyGuideActivity;

public class GuideSelectionConfirmListener 
	implements android.content.DialogInterface.OnClickListener
{

	@Override
	public void onClick(DialogInterface dialog, int which) {
		int size = activity.selectedLanguages.size();  
	    String result = "";  
	    for (int i = 0; i < size; i++) {  
	    	// The first item goes in bare and each later one gets a leading comma. For example,
	    	// [English, French] becomes "English,French", and an empty list gives an empty string.
	    	if(i == 0){
	    		result += activity.selectedLanguages.get(i);  
	    	}else if(i >= 1){
	    		result += "," + activity.selectedLanguages.get(i); 
	    	}
	    }  

	    MyGuideActivity.getLanguageText(activity).setText(result);
		
	}

	final MyGuideActivity activity;
	
	public GuideSelectionConfirmListener(MyGuideActivity activity) {
		this.activity = activity;
	}
}
