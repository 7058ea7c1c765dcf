package com.lantalia.mediaplayer;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Loads a native library straight out of the installed package: the file is copied from the
 * package's lib/&lt;abi&gt;/ folder into the app's private lib folder and loaded from there.
 */
public class NativeLibLoader {
	private static final String TAG = "NativeLibLoader";

	public static void loadNativeLibFromPackage(Context context, String libFileName) {
		File target = new File(context.getDir("lib", Context.MODE_PRIVATE), libFileName);
		ZipFile apk = null;
		try {
			apk = new ZipFile(context.getApplicationInfo().sourceDir);
			for (String abi : Build.SUPPORTED_ABIS) {
				ZipEntry entry = apk.getEntry("lib/" + abi + "/" + libFileName);
				if (entry == null) {
					continue;
				}
				InputStream in = apk.getInputStream(entry);
				OutputStream out = new FileOutputStream(target);
				try {
					byte[] buffer = new byte[8192];
					int read;
					while ((read = in.read(buffer)) > 0) {
						out.write(buffer, 0, read);
					}
				} finally {
					in.close();
					out.close();
				}
				System.load(target.getAbsolutePath());
				return;
			}
		} catch (IOException e) {
			Log.i(TAG, "cannot read " + libFileName + " from the package: " + e);
		} finally {
			if (apk != null) {
				try {
					apk.close();
				} catch (IOException ignored) {
				}
			}
		}
		throw new UnsatisfiedLinkError("loadLibrary workaround method 3 failed: " + libFileName);
	}
}
