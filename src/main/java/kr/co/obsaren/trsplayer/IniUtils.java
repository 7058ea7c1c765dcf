/*
 * Keeps key/value settings in a Properties file, trump.ini in a TRUMP folder on external storage,
 * through one shared in-memory Properties object. Init must run first so that the folder exists
 * and LAST_CELL_ID is present. get reloads the file before each lookup, set reloads, updates and
 * rewrites it, and Uninit rewrites the file and then deletes it. Loading merges into the shared
 * object, so keys read earlier stay visible.
 */
package kr.co.obsaren.trsplayer;

import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Properties;

public class IniUtils {
	public static String EXTERNAL_STORAGE_PATH = Environment.getExternalStorageDirectory().getAbsolutePath();
	public static String ini_filename = "trump.ini"; 
	private Properties properties = new Properties();
	public String mkFolder = "TRUMP";
	
	public IniUtils() {

	}
	
	public void Init(){
		File tempFile = new File(EXTERNAL_STORAGE_PATH + "/"+mkFolder);
		if(!tempFile.exists()){
			tempFile.mkdirs();
		}

		boolean result = false;
		tempFile = new File(EXTERNAL_STORAGE_PATH + "/"+mkFolder+"/" + ini_filename);
		try {
			if(tempFile.isFile()){
				// get reloads the file first, so this tests the key as stored on disk.
				result = ( get("LAST_CELL_ID") != null); 
				if(!result){
					properties.setProperty("LAST_CELL_ID","");
					// store writes every property held in memory, not only this key.
					properties.store(new FileOutputStream(EXTERNAL_STORAGE_PATH + "/"+mkFolder+"/" + ini_filename), "TrumpStatus");
				}
			}else{
				properties.put("LAST_CELL_ID","");
				properties.store(new FileOutputStream(EXTERNAL_STORAGE_PATH + "/"+mkFolder+"/" + ini_filename), "TrumpStatus");
			}
		}catch (Exception e){
		}
	}

	public void Uninit(){
		File tempFile = new File(EXTERNAL_STORAGE_PATH + "/"+mkFolder+"/" + ini_filename);
		boolean result = false;
		try {
			if(tempFile.isFile()){
				result = (get("LAST_CELL_ID") != null);
				if(!result){
					properties.setProperty("LAST_CELL_ID","");
					properties.store(new FileOutputStream(EXTERNAL_STORAGE_PATH + "/"+mkFolder+"/" + ini_filename), "TrumpStatus");
				}
			}else{
				properties.put("LAST_CELL_ID","");
				properties.store(new FileOutputStream(EXTERNAL_STORAGE_PATH + "/"+mkFolder+"/" + ini_filename), "TrumpStatus");
			}
		}catch (Exception e){
		}
		if(tempFile!=null){
			// Runs whether or not the rewrite above succeeded.
			tempFile.delete();
		}
	}
	
	/**
	 * Returns true only when load, update and store all finish; any exception leaves the result
	 * false.
	 */
	public boolean set(String key, String value ) {
		boolean result = false;
		try {
			FileInputStream mFis = new FileInputStream(EXTERNAL_STORAGE_PATH + "/"+mkFolder+"/" + ini_filename);
			FileOutputStream mFos = new FileOutputStream(EXTERNAL_STORAGE_PATH + "/"+mkFolder+"/" + ini_filename);

			if (mFis != null && mFos != null) {
				properties.load(mFis);
				Log.v("TRS", "setChannel - key : " + key + "/" + value);
				properties.setProperty(key, value);
				properties.store(mFos, "TrumpStatus");
				mFis.close();
				mFos.close();
				result = true;
			}
		} catch (Exception e) {
		}
		return result;
	}

	public String get( String key) {
		try {
			FileInputStream mFis = new FileInputStream(EXTERNAL_STORAGE_PATH + "/"+mkFolder+"/" + ini_filename);
			if (mFis != null) {
				properties.load(mFis);
				mFis.close();
			} else
				return null;
		} catch (Exception e) {
		}
		// Null when the key is absent; if the file cannot be read, the lookup falls back to what
		// memory already holds.
		return properties.getProperty(key);
	}
}
