/*
 * Fetches remote resources over URL connections: saveRemoteFile copies a URL's bytes into a local
 * file, and the getRemoteImage overloads decode an image into a BitmapDrawable. The two image
 * overloads that take a roundValue also pass the bitmap through MTVUtils.setRoundCorner, and the
 * last one scales it first. Errors are caught inside each method, so callers get false or null
 * instead of an exception.
 */
package com.evtavik.btvmobile.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.evtavik.btvmobile.util.log.LogWriter;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

public class HttpUtils {

	/**
	 * Returns true only after the whole response body has been written. An exception at any step
	 * leaves it false, and a partly written file may remain.
	 */
	public static boolean saveRemoteFile(String strURL, String strPath) {

		LogWriter.d("MTVHttpUtil", "saveRemoteFile() " + strURL + ", " + strPath);

		URL targeturl = null;
		BufferedInputStream bis = null;
		FileOutputStream fos = null;
		boolean bRet = false;

		try {
			targeturl = new URL(strURL);
			URLConnection connection = targeturl.openConnection();
			connection.connect();
			bis = new BufferedInputStream(connection.getInputStream());

			// With no path given, the file name is the text after the last '/', so ".../img/a.png"
			// is saved as "a.png" in a fixed app data directory.
			if (strPath == null) {
				int i = strURL.lastIndexOf('/') + 1;
				String fullname = strURL.substring(i);
				strPath = "/data/data/com.evtavik.smartrc/" + fullname;
			}

			File outfile = new File(strPath);
			fos = new FileOutputStream(outfile);

			int size;
			byte[] buf = new byte[1024];

			// Copies in 1 KB chunks until read returns -1 at the end of the stream.
			while ((size = bis.read(buf)) != -1) {
				fos.write(buf, 0, size);
			}

			bRet = true;

		} catch (Exception e) {
		} finally{
			// Close failures are ignored so they cannot change the already computed result.
			try {
				if(fos != null)fos.close();
				if(bis != null)bis.close();
			} catch (Exception e) {
			}
		}

		return bRet;
	}

	/**
	 * Uses 3-second connect and read timeouts. Any failure is printed through MTVUtils.print and
	 * the method returns null.
	 */
	public static Drawable getRemoteImage(String url) {

		BitmapDrawable d = null;
		Bitmap image = null;
		HttpURLConnection connection = null;

		try {
			URL aURL = new URL(url);

			connection = (HttpURLConnection) aURL.openConnection();
			connection.setConnectTimeout(3000);
			connection.setReadTimeout(3000);
			connection.connect();

			BitmapFactory.Options opt = new BitmapFactory.Options();
			// RGB_565 stores 2 bytes per pixel instead of 4, halving bitmap memory at the cost of
			// alpha.
			opt.inPreferredConfig = Bitmap.Config.RGB_565;

			InputStream is = connection.getInputStream();
			// The raw stream is wrapped in ForceSkipInputStream and then buffered before
			// BitmapFactory reads it.
			BufferedInputStream bis = new BufferedInputStream(new ForceSkipInputStream(is));

			image = BitmapFactory.decodeStream(bis, null, opt);
			bis.close();
			is.close();

			d = new BitmapDrawable(image);

		} catch (Exception e) {
			MTVUtils.print(e.toString());
		} finally{
			if (connection != null) connection.disconnect();
		}
		return d;
	}

	@Deprecated
	public static Drawable getRemoteImage(String url, int roundValue) {

		BitmapDrawable d = null;
		Bitmap image = null;
		HttpURLConnection connection = null;

		try {
			URL aURL = new URL(url);

			connection = (HttpURLConnection) aURL.openConnection();
			connection.setConnectTimeout(6000);
			connection.setReadTimeout(6000);
			connection.connect();

			InputStream is = connection.getInputStream();
			BufferedInputStream bis = new BufferedInputStream(new ForceSkipInputStream(is));
			BitmapFactory.Options opt = new BitmapFactory.Options();
			opt.inPreferredConfig = Bitmap.Config.RGB_565;
			// inPurgeable lets the decoded pixels be reclaimed under memory pressure on the
			// releases that honour it.
			opt.inPurgeable = true;
			image = BitmapFactory.decodeStream(bis, null, opt);
			bis.close();
			is.close();

			image = MTVUtils.setRoundCorner(image, roundValue);

			d = new BitmapDrawable(image);

		} catch (Exception e) {
			MTVUtils.print(e.toString());
		} finally{
			if (connection != null) connection.disconnect();
		}
		return d;
	}

	@Deprecated
	public static Drawable getRemoteImage(String strImgURL, int width, int height, int roundValue) {

		Bitmap image = null;
		HttpURLConnection connection = null;
		BitmapDrawable d = null;

		try {
			URL aURL = new URL(strImgURL);

			connection = (HttpURLConnection) aURL.openConnection();
			connection.setConnectTimeout(6000);
			connection.setReadTimeout(6000);
			connection.connect();

			InputStream is = connection.getInputStream();
			BufferedInputStream bis = new BufferedInputStream(new ForceSkipInputStream(is));

			// Decodes at full size with default options, then scales to exactly width by height
			// without filtering, so the aspect ratio is not kept.
			image = BitmapFactory.decodeStream(bis);

			image = Bitmap.createScaledBitmap(image, width, height, false);
			bis.close();
			is.close();
			image = MTVUtils.setRoundCorner(image, roundValue);

			d = new BitmapDrawable(image);

		} catch (Exception e) {
			MTVUtils.print(e.toString());
		} finally{
			if (connection != null) connection.disconnect();
		}
		return d;
	}

}
