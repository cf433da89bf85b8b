/*
 * Shows the signed-in user's collection in a grid and lets the user delete selected entries.
 * onCreate builds the views, reads the account from UserDao, shows a progress dialog and starts a
 * background load. Helpers given this activity reach its private fields through the static
 * accessors and call back into initGrid, loadCollection and closeProgress. The manage button's
 * label doubles as the mode: one text means browsing, the other means selecting for deletion.
 * Deleting reruns the load under a new progress dialog.
 */
package com.draranix.test;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.draranix.friends.R;

import java.util.List;

import unnamed.CollectionAdapter;
import unnamed.CollectionBackClickListener;
import unnamed.CollectionBackKeyListener;
import unnamed.CollectionGridInitializer;
import unnamed.CollectionLoadRunnable;
import unnamed.CollectionRefreshRunnable;
import unnamed.CollectionResultCallback;
import unnamed.TourItem;
import unnamed.UserInfo2;
import unnamed.UserDao;

public class CollectionActivity extends Activity implements View.OnClickListener {

    private ImageView backButton;
    private TextView  manageButton;
    private TextView  showView;
    private AlertDialog deleteDialog;
    private TextView    deleteButton, cancelButton;

    private GridView gridView;
    private CollectionAdapter adapter = null;
    /**
     * Stays null until setItems runs, and onClick ignores every click until then.
     */
    private List items = null;

    private UserDao userDao = null;
    public  UserInfo2 userAccount = null;

    /**
     * Created on the UI thread during construction, so runnables posted to it run there even when
     * they are posted from a loader thread.
     */
    private Handler handler = new Handler();
	private android.app.ProgressDialog progressDialog = null;

    // Accessors used by the helper classes that load and show the collection
    public static List<TourItem> getItems(CollectionActivity activity) {
        return activity.items;
    }

    public static void setGridView(CollectionActivity activity, GridView gridView) {
        activity.gridView = gridView;
    }

    public static void setItems(CollectionActivity activity, List items) {
        activity.items = items;
    }

    public static void setAdapter(CollectionActivity activity, CollectionAdapter adapter) {
        activity.adapter = adapter;
    }

    public static TextView getShowView(CollectionActivity activity) {
        return activity.showView;
    }

    public static void postInitGrid(CollectionActivity activity) {
        activity.initGrid();
    }

    public static ProgressDialog getProgressDialog(CollectionActivity activity) {
        return activity.progressDialog;
    }

    public static TextView getManageButton(CollectionActivity activity) {
        return activity.manageButton;
    }

    public static GridView getGridView(CollectionActivity activity) {
        return activity.gridView;
    }

    public static CollectionAdapter getAdapter(CollectionActivity activity) {
        return activity.adapter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ollection);

        initViews();
    }

    private void initViews() {

        backButton = (ImageView) findViewById(R.id.collection_back);
        backButton.setOnClickListener(new CollectionBackClickListener(this));

        manageButton = (TextView) findViewById(R.id.collection_manage);
        manageButton.setOnClickListener(this);

        showView = (TextView) findViewById(R.id.collection_show);

        userDao = new UserDao(this);
        userAccount = userDao.getUserInfo();

        // The dialog is indeterminate, and its content is then replaced by the custom progress
        // layout. keyListener is already set here because field initializers run before onCreate.
        progressDialog = ProgressDialog.show(this, null, "加载数据中...", true);
        progressDialog.setOnKeyListener(keyListener);
        progressDialog.setContentView(R.layout.progress_dialog); 

        new Thread(new CollectionLoadRunnable(this) ).start();
    }

    //在界面线程上初始化网格
    private void initGrid() {
		handler.post(new CollectionGridInitializer(this));
    }

    /**
     * Builds a new dialog on each call without showing it, and binds both of its buttons to this
     * activity, which routes them to the delete_dialog cases in onClick.
     */
    public void showDeleteDialog() {
        View schoolChooseView = LayoutInflater.from(this).inflate(R.layout.delete_dialog, null);

        deleteButton = (TextView) schoolChooseView.findViewById(R.id.delete_dialog_delete);
        cancelButton = (TextView) schoolChooseView.findViewById(R.id.delete_dialog_cancel);

        deleteDialog = new AlertDialog.Builder(this)
        .setView(schoolChooseView)
        .create();

        deleteButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
    }

    public void loadCollection(String url) {
        if( url != null ) {
            new CollectionResultCallback(this, userAccount.getUserId(), userAccount.getToken()).execute(url);
        }
    }

	public void closeProgress() {

		// Acts only while the dialog is showing and the activity is not already finishing; it then
		// closes the whole screen, not just the dialog.
		if(!this.isFinishing() && progressDialog != null && progressDialog.isShowing()) {

			progressDialog.dismiss();
			this.finish();
		}
	}

	private DialogInterface.OnKeyListener keyListener = new CollectionBackKeyListener(this);

	@Override
	public void onBackPressed() {

		if(progressDialog != null && progressDialog.isShowing()) {

			closeProgress();
		} else {

			super.onBackPressed();	
		}
	}

    @Override
    public void onClick(View v) {

        if( items == null )
            return;

        switch (v.getId()) {
		case R.id.collection_manage:
			if( items == null || items.isEmpty() ) 
				break;

			String manage = manageButton.getText().toString();
			// Example: with 管理 shown, a click switches to 删除 and redraws the grid. With 删除 shown,
			// a click opens the confirm dialog when something is selected, and otherwise switches
			// back to 管理.
			if(manage.equals("管理")) {

				manageButton.setText("删除");
				adapter.notifyDataSetChanged();
			} else if( manage.equals("删除") ) {

				if( adapter.hasSelected() ) {
					//弹出确认删除对话框
					showDeleteDialog();
					deleteDialog.show();	
				} else {

					manageButton.setText("管理");	
				}
			}
			break;

		case R.id.delete_dialog_cancel:
			// Cancel leaves items untouched and restores the browse label.
			deleteDialog.dismiss();
			manageButton.setText("管理");	
			adapter.notifyDataSetChanged();
			break;

		case R.id.delete_dialog_delete:
			// Removes the selected entries through the adapter, then replaces progressDialog with
			// a new one so that closeProgress and the back key act on the dialog now shown.
			adapter.deleteSelected(items);
			deleteDialog.dismiss();

			progressDialog = ProgressDialog.show(this, null, "加载数据中...", true);
			progressDialog.setOnKeyListener(keyListener);
			progressDialog.setContentView(R.layout.progress_dialog); 

			new Thread( new CollectionRefreshRunnable(this) ).start();

			manageButton.setText("管理");	
			break;

		default:
			break;
		}
    }

}
