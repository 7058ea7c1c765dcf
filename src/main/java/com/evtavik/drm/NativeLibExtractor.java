/*
 * Copies a named native library out of the installed APK's lib/<abi>/ entry onto disk and loads it
 * with System.load, as the last loading route SkDrmAgent falls back to. The ABI list comes from
 * Build.SUPPORTED_ABIS on API 21 and up, otherwise from CPU_ABI and CPU_ABI2. The app files
 * directory is tried first, then the external cache directory, and within each every ABI is tried
 * until one copy and load succeed. The nested ZipLibCopier does the zip lookup and the byte copy.
 */
package com.evtavik.drm;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class NativeLibExtractor {
	private static String[] getAbiList() {
		// On older devices CPU_ABI2 may be null or equal to CPU_ABI; either case yields a
		// one-element list, so the same ABI is never tried twice.
		if (Build.CPU_ABI2 == null || Build.CPU_ABI.equals(Build.CPU_ABI2)) {
			return new String[] { Build.CPU_ABI };
		}
		else {
			return new String[] {Build.CPU_ABI, Build.CPU_ABI2};
		}
	}
	
	@TargetApi(21)
	private static String[] getSupportedAbisApi21() {
		return Build.SUPPORTED_ABIS;
	}
	
	
	/**
	 * Extracts a native library from the APK into the files directory
	 * (or the external cache directory as fallback) and loads it.
	 */
	public static void extractNativeLibrary(Context context, String libName) throws UnsatisfiedLinkError {
		ApplicationInfo appInfo = context.getApplicationInfo();
		
        String[] supportedAbis = null;
        
        // Android 5.0 이상에서는 SUPPORTED_ABIS 사용한다. 
		if (Build.VERSION.SDK_INT >= 21) {
			supportedAbis = getSupportedAbisApi21();
		}
		else {
			supportedAbis = getAbiList(); 
		}
		
		// 일단 내부 저장에 풀어 시도해 본다. 
		for (int i = 0; i < 2; i++) {
			String libDir = null;
			if (i == 0) {
				libDir = context.getFilesDir().toString();	
			}
			else {
				// External storage may be unavailable, making this null; the check below then
				// skips this pass.
				File cacheDir = context.getExternalCacheDir();
				libDir = cacheDir != null ? cacheDir.toString() : null;
			}
			
			if (libDir == null) {
				continue;
			}
			
			for (String abi : supportedAbis) {
		    	try {
		    		// 기존에 파일 있으면 삭제
		    		String libFile = libDir + File.separator + libName;
		    		new File(libFile).delete();

		    		// APK 내 lib/<abi>/ 폴더의 라이브러리 파일을 libDir 에 복사
		        	ZipLibCopier.copyLibFromApk(appInfo.sourceDir, "lib" + File.separator + abi + File.separator + libName, libDir);
		    		// libFile matches the path copyLibFromApk writes, because that method names
		    		// the output after the entry's last path segment, which is libName.
		    		System.load(libFile);
		        	return;
		    	}
		    	catch (IOException e) {
		    		e.printStackTrace();
		    	}
			}
        }

    	// Reached only when no directory and ABI pair produced a copy.
    	throw new UnsatisfiedLinkError("couldn't extract the native library");
	}

	
	private static class ZipLibCopier {
		/**
		 * A missing entry closes the zip and throws IOException, which extractNativeLibrary treats
		 * as "try the next ABI".
		 */
		private static void copyLibFromApk(String apkFilePath, String libApk, String dstDir) throws IOException {
	        InputStream is = null;
	        ZipFile zipfile = new ZipFile(new File(apkFilePath), ZipFile.OPEN_READ);
	        ZipEntry libEntry = zipfile.getEntry(libApk);
	        
	        if (libEntry == null) {
	        	zipfile.close();
	        	throw new IOException("no lib file in the package: " + libApk);
	        }
	        
	        try {
	        	String libEntryName = libEntry.getName();
	        	// Example: entry lib/armeabi-v7a/libfoo.so gives the name libfoo.so; a name with
	        	// no separator is kept whole.
	        	int idx = libEntryName.lastIndexOf(File.separator);
	        	if (idx > -1) {
		        	libEntryName = libEntryName.substring(idx + 1, libEntryName.length());	
	        	}
	        	String targetPath = dstDir + File.separator + libEntryName;
	            is = zipfile.getInputStream(libEntry);
	            
	            writeStream(is, targetPath);
	        }
	        finally {
	            if (is != null)
	                is.close();
	            
	            zipfile.close();
	        }
		}
		
	    private static void writeStream(InputStream is, String targetPath) throws IOException {
	        BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(targetPath));
	        byte[] buff = new byte[4096];
	        while (true) {
	            // read returns -1 only at the end of the entry; any other count is written as is.
	            int read = is.read(buff);
	            if (read == -1)
	                break;
	            bos.write(buff, 0, read);
	        }
	        bos.close();
	    }
	}
}
