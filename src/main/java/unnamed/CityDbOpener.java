/*
 * Gives callers the bundled city database as a SQLiteDatabase. On the first call, while the file
 * is absent, it copies a raw resource byte by byte to city_three.db in the app's data directory,
 * then opens that file. Later calls find the file and open it directly. Each call returns a new
 * handle, which the caller must close, as DistrictDao does.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.baidu.navisdk.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

@SuppressLint("SdCardPath")
public class CityDbOpener {
	private Context context;  
	private String dbPath = null;
	
	 public CityDbOpener(Context context){
		this.context=context;
		// The app's private data directory. For package com.example.app this is
		// /data/data/com.example.app/city_three.db on a device.
		dbPath =context.getApplicationInfo().dataDir+"/"+ "city_three.db";
	 }
	 
	 public SQLiteDatabase openDatabase(){
		 File f = new File(dbPath);
		 // copy the bundled database out of the resources on first use
		 if(!f.exists()){
			 InputStream is = null;  
	         FileOutputStream fos = null;  
	         try {  
	            is = context.getResources().openRawResource(R.raw.activity_horizontal_margin);  
	            fos = new FileOutputStream(dbPath);  
	            int count = 0;  
	            // read() returns one byte per call and -1 at the end, so the copy makes one read
	            // and one write per byte of the resource.
	            while((count = is.read())!= -1){  
	                    fos.write(count);  
	            }  
	         } catch (FileNotFoundException e) {  
	            e.printStackTrace();  
	         } catch (IOException e) {  
	            e.printStackTrace();  
	         } finally{  
	            try {  
					if(fos != null)fos.close();  
				} catch (IOException e) {
					e.printStackTrace();
				}  
	            try {  
					if(is != null)is.close();  
				} catch (IOException e) {
					e.printStackTrace();
				}  
	         }
		 }
		// If the resource could not be copied and no file was created, openOrCreateDatabase makes
		// a new empty database at this path instead of throwing.
		SQLiteDatabase db =
		SQLiteDatabase.openOrCreateDatabase(dbPath, null);
		return db;
	 }
}
