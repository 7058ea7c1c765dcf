/*
 * Stores splash images as files in two folders under the app's default files directory, one for
 * portrait (P) and one for landscape (L), and decodes them back into bitmaps. Saving downloads a
 * remote image into a folder, deleting empties both folders, and loading lists a folder and
 * decodes one file from it. Every method is static, so the folders on disk are the only state
 * shared between calls.
 */
package com.evtavik.btvmobile.comment;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.evtavik.btvmobile.global.Btvmobile;
import com.evtavik.btvmobile.util.HttpUtils;
import com.evtavik.btvmobile.util.MTVUtils;
import com.evtavik.btvmobile.util.log.LogWriter;

import java.io.File;
import java.util.Random;

public class SplashImageCache {
	private static String TAG = "i";
	
	public SplashImageCache(Context context)
	{
		
	}
	
	// 세로 이미지 경로
	public static String getSplashPImageDirPath()
	{
		// A null files directory makes this return null, which callers treat as "no folder". The
		// trailing slash lets a file name be appended directly, as in
		// "<files>/splash_P_Image/splashImage_3.jpg".
		String folderPath = Btvmobile.getDefualtFilesDirectory();
		if(folderPath != null)
			folderPath = new StringBuilder(folderPath).append("/").append("splash_P_Image").append("/").toString();
		return folderPath;
	}
	
	// 가로 이미지 경로
	public static String getSplashLImageDirPath()
	{
		String folderPath = Btvmobile.getDefualtFilesDirectory();
		if(folderPath != null)
			folderPath = new StringBuilder(folderPath).append("/").append("splash_L_Image").append("/").toString();
		return folderPath;
	}
	
	// 스플래시 세로 이미지(저장된 이미지 중 임의로 하나 선택)
	public static Bitmap getSplashPImageBitmap() {
		String spalashPImagePath = getSplashPImageDirPath();
		File[] files = getSplashImageFiles(spalashPImagePath);
		
		if( files == null || files.length == 0) {
			LogWriter.debug(TAG, " files is null !! ");
			return null;
		}
		
		File file = null;
		try {
			Random r = new Random();
			// The length check above guarantees a positive bound, so nextInt picks an index from 0
			// to length-1, a random portrait image on each call.
			int fileIndex = r.nextInt( files.length );
			
			file = files[fileIndex];
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
		
		if(file == null) {
			LogWriter.debug(TAG, " file is null !! ");
			return null ;
		}
		
		// Listing and reading are separate steps, so the file is checked again before decoding;
		// BitmapFactory returns null when the file cannot be decoded.
		if(file.exists() == false){
			LogWriter.debug(TAG, " file not exist! ");
			return null ;
		}
		
		LogWriter.debug(TAG, " file Size = " + file.length() + "bytes");
		return BitmapFactory.decodeFile(file.getPath());
	}
	
	// 스플래시 가로 이미지
	public static Bitmap getSplashLImageBitmap() {
		String spalashLImagePath = getSplashLImageDirPath();
		File[] files = getSplashImageFiles(spalashLImagePath);
		
		if( files == null || files.length == 0) {
			LogWriter.debug(TAG, " files is null !! ");
			return null ;
		}
		
		// Landscape takes the first entry of the listing rather than a random one.
		File file = files[0];
		if(file == null) {
			LogWriter.debug(TAG, " file is null !! ");
			return null ;
		}
		
		return BitmapFactory.decodeFile(file.getPath());
	}
	
	// 스플래시 이미지 리스트 얻기
	public static File[] getSplashImageFiles(boolean iPortrait)
	{
		if(iPortrait)
			return getSplashImageFiles(getSplashPImageDirPath());
		else
			return getSplashImageFiles(getSplashLImageDirPath());
	}

	public static File[] getSplashImageFiles(String dirPath) {
		if(!TextUtils.isEmpty(dirPath))
		{
			File file = new File(dirPath);
			// Returns null for an empty path, a missing folder or a non-directory, so callers
			// check for both null and zero length.
			if(file.isDirectory())
				return file.listFiles();
		}
		return null;
	}
	
	// 스플래시 이미지 삭제
	public static boolean deleteSplashImage() {
		String P_Dir = getSplashPImageDirPath();
		
		if(TextUtils.isEmpty(P_Dir))
			return false;
		
		// The result of each folder's deletion is ignored, so true means only that both folder
		// paths were non-empty.
		deleteSplashFiles(P_Dir);
		
		String L_Dir = getSplashLImageDirPath();
		
		if(TextUtils.isEmpty(L_Dir))
			return false;
		
		deleteSplashFiles(L_Dir);
		
		return true;
	}
	
	// 폴더 내 파일 삭제(파일이 없으면 폴더 생성)
	private static boolean deleteSplashFiles(String dirPath)
	{
		try
		{
			File[] folder_list = getSplashImageFiles(dirPath);
			if(folder_list != null && folder_list.length > 0){
				for(int j = 0 ; j < folder_list.length ; j ++)
				{
					if(folder_list[j].isFile()) { //파일이면 삭제
						// Stops at the first file that cannot be deleted and returns false,
						// leaving the later files in place; entries that are not files are
						// skipped.
						if(!folder_list[j].delete()){
							MTVUtils.print(TAG, "파일삭제 실패 : " + folder_list[j].getName());
							return false;
						}
					}
				}
			}
			else {
				// An empty or absent folder is created so a later save has a place to write; mkdir
				// makes only the last path segment.
				File file = new File(dirPath);
				file.mkdir();
			}
				
			return true;
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
		
		return false;
	}
	
	// 스플래시 이미지 저장
	public static boolean saveSplashPImage(final String imgUrl, final String orderNo)
	{
		if(imgUrl == null)
			return false;
		
		String dirPath = getSplashPImageDirPath();
		
		if(TextUtils.isEmpty(dirPath)) {
			LogWriter.debug(TAG, "dirPath = " + dirPath);
			return false;
		}
		
		if(!saveSplashFile(imgUrl, dirPath, orderNo))
			return false;
		
		return true;
	}
	public static boolean saveSplashLImage(final String imgUrl, final String orderNo)
	{
		if(imgUrl == null)
			return false;
		
		String dirPath = getSplashLImageDirPath();
		
		if(TextUtils.isEmpty(dirPath)) {
			LogWriter.debug(TAG, "dirPath = " + dirPath);
			return false;
		}
		
		if(!saveSplashFile(imgUrl, dirPath, orderNo))
			return false;
		
		return true;
	}
	private static boolean saveSplashFile(final String imgUrl, final String spalashImagePath, final String orderNo)
	{
		String savePath = spalashImagePath;
		// Integer.valueOf normalises the number, so "007" gives "splashImage_7.jpg"; a null or
		// non-numeric orderNo throws NumberFormatException here, outside the try, so it reaches
		// the caller.
		String fileName = "splashImage_" + Integer.valueOf(orderNo) + ".jpg";
		
		try {
			File[] folderList = getSplashImageFiles(spalashImagePath);
			if(folderList == null || folderList.length == 0) { //폴더가 없거나 비어 있으면
				File file = new File(savePath); //폴더 생성
				file.mkdir();
			}
			
			// A download that fails, whether by returning false or by throwing, makes the method
			// return false.
			if(!HttpUtils.saveRemoteFile(imgUrl, savePath+fileName)) {
				LogWriter.debug(TAG, "saveRemoteFile is fail");
				return false;
			}
			LogWriter.debug(TAG, "save Splash Image = " + savePath + fileName);

		}catch (Exception e) {
			e.printStackTrace();
			return false;
		}
		return true;
	}
}
