/*
 * Loads three native libraries (an agent, a wrapper and an optional composer) and exposes the JNI
 * entry points of a streaming DRM session. maybeLoadLibrary has to succeed before any native
 * method is called, or the JVM throws UnsatisfiedLinkError. It tries up to four loading strategies
 * in order. The static flags nativeLoaded, wrapperLoaded and composerLoaded are shared by all of
 * them, so a library loaded by one strategy is skipped by the next. Native calls that can fail are
 * wrapped so their exceptions become DrmException, whose message may carry a numeric code mapped
 * to DrmErrorCode. open yields a long, and close and the segment and decrypt methods each take a
 * long hDrm.
 */
package com.evtavik.drm;

import android.content.Context;
import android.os.Build;
import android.support.annotation.NonNull;

import java.io.File;
import java.io.IOException;

public class SkDrmAgent {

	/**
	 * nativeLoaded and wrapperLoaded are set right after their library loads. composerLoaded is
	 * also set when no composer is requested, marking the whole set done.
	 */
	private static boolean nativeLoaded;
	private static boolean wrapperLoaded;
	private static boolean composerLoaded;

	public static void maybeLoadLibrary(Context context, boolean needComposer) throws UnsatisfiedLinkError {
		// Only composerLoaded is checked, because it is the last flag any strategy sets. Once it
		// is true, later calls return at once, whatever needComposer they pass.
		if (!composerLoaded) {
			UnsatisfiedLinkError error = null;
			
			for (int i = 0; i < 4; i++) {
				try {
					if (i == 0) {
						loadLibrariesDirect(needComposer);
					}
					else if (i == 1) {
						loadLibrariesFromAppLib(context, needComposer);
					}
					else if (i == 2) {
						loadLibrariesFromAppDir(context, needComposer);
					}
					else if (i == 3) {
						loadLibrariesViaExtractor(context, needComposer);
					}
					
					// 하나라도 성공하면 break
					error = null;
					break;
				}
				catch (UnsatisfiedLinkError err) {
					error = err;
				}
			}
			
			// When all four strategies threw, error holds the failure of the fourth.
			if (error != null) {
				throw error;
			}
		}
	}
	
	/*
	 * 기본 작업대로.
	 * loadLibrary 하나에서 한 번에 다 로드되면 좋지만 안되는 경우 발생.
	 */
	private static void loadLibrariesDirect(boolean needComposer) throws UnsatisfiedLinkError {
		// If this throws, every flag stays false. If the wrapper throws instead, nativeLoaded
		// stays true and later strategies load only the rest.
		System.loadLibrary("NativeMobilePocDrmAgent");
		nativeLoaded = true;
			
		System.loadLibrary("skdrmwrapper");
		wrapperLoaded = true;
		
		if (needComposer) {
			System.loadLibrary("PixTileComposerAPI");
			composerLoaded = true;
		}
		else {
			composerLoaded = true;
		}
	}
	
	/*
	 * /data/app-lib/${package}-${i}/ 경로에서 각 라이브러리 로드한다.
	 * i 값을 1부터 99까지 시도해 본다.
	 */
	private static void loadLibrariesFromAppLib(Context context, boolean needComposer) {
		if (context == null) {
			throw new UnsatisfiedLinkError("loadLibrary workaround method 1 failed: no context");
		}

		String nativeLibName = System.mapLibraryName("NativeMobilePocDrmAgent");
		String wrapperLibName = System.mapLibraryName("skdrmwrapper");
		String composerLibName = System.mapLibraryName("PixTileComposerAPI");
		
		String pkgName = context.getPackageName();
		
		String libPath;
		// Each library is searched in every directory until found, so the agent may come from
		// suffix 1 and the wrapper from suffix 2. Example: if the agent lives only in pkg-2, pass
		// 1 finds nothing and continues, and pass 2 loads it and then looks for the wrapper in
		// that same directory.
		for (int i = 1; i < 100; i++) {
			
			// /data/app-lib/${package}-${i} 형태의 경로 조합
			libPath = "/data/app-lib/" + pkgName + "-" + i;
			
			if (!nativeLoaded) {
				File nativeLib = new File(libPath, nativeLibName);
				if (nativeLib.exists()) {
					// System.load may throw UnsatisfiedLinkError here. It escapes to
					// maybeLoadLibrary, which moves to the next strategy with the flags as they
					// stand.
					System.load(nativeLib.getAbsolutePath());
					nativeLoaded = true;
				}
			}
			
			if (nativeLoaded && !wrapperLoaded) {
				File wrapperLib = new File(libPath, wrapperLibName);
				if (wrapperLib.exists()) {
					System.load(wrapperLib.getAbsolutePath());
					wrapperLoaded = true;
				}
			}
			
			if (needComposer && nativeLoaded && wrapperLoaded && !composerLoaded) {
				File composerLib = new File(libPath, composerLibName);
				if (composerLib.exists()) {
					System.load(composerLib.getAbsolutePath());
					composerLoaded = true;
				}
			}
			else if (!nativeLoaded || !wrapperLoaded) {
				continue;
			}
			else {
				composerLoaded = true;
			}
			
			// 3개 모두 성공했으면
			if (nativeLoaded && wrapperLoaded && composerLoaded) {
				break;
			}
			
		}
		
		// 그래도 한 개라도 못 부른 것 있으면 실패
		if (!nativeLoaded || !wrapperLoaded || (needComposer && !composerLoaded)) {
			throw new UnsatisfiedLinkError("loadLibrary workaround method 1 failed");
		}
	}

	/*
	 * /data/app/${package}-${i}/lib/arm/ 경로에서 각 라이브러리 로드한다.
	 * i 값을 1부터 99까지 시도해 본다.
	 */
	private static void loadLibrariesFromAppDir(Context context, boolean needComposer) {
		if (context == null) {
			throw new UnsatisfiedLinkError("loadLibrary workaround method 1 failed: no context");
		}

		String nativeLibName = System.mapLibraryName("NativeMobilePocDrmAgent");
		String wrapperLibName = System.mapLibraryName("skdrmwrapper");
		String composerLibName = System.mapLibraryName("PixTileComposerAPI");
		
		String pkgName = context.getPackageName();
		
		String libPath;
		// Mirrors loadLibrariesFromAppLib step for step, but looks only in the arm subdirectory of
		// each install directory.
		for (int i = 1; i < 100; i++) {
			
			// /data/app/${package}-${i}/lib/arm 형태의 경로 조합
			libPath = "/data/app/" + pkgName + "-" + i + "/lib/arm";
			
			if (!nativeLoaded) {
				File nativeLib = new File(libPath, nativeLibName);
				if (nativeLib.exists()) {
					System.load(nativeLib.getAbsolutePath());
					nativeLoaded = true;
				}
			}
			
			if (nativeLoaded && !wrapperLoaded) {
				File wrapperLib = new File(libPath, wrapperLibName);
				if (wrapperLib.exists()) {
					System.load(wrapperLib.getAbsolutePath());
					wrapperLoaded = true;
				}
			}
			
			if (needComposer && nativeLoaded && wrapperLoaded && !composerLoaded) {
				File composerLib = new File(libPath, composerLibName);
				if (composerLib.exists()) {
					System.load(composerLib.getAbsolutePath());
					composerLoaded = true;
				}
			}
			else if (!nativeLoaded || !wrapperLoaded) {
				continue;
			}
			else {
				composerLoaded = true;
			}
			
			// 3개 모두 성공했으면
			if (nativeLoaded && wrapperLoaded && composerLoaded) {
				break;
			}
			
		}
		
		// 그래도 한 개라도 못 부른 것 있으면 실패
		if (!nativeLoaded || !wrapperLoaded || (needComposer && !composerLoaded)) {
			throw new UnsatisfiedLinkError("loadLibrary workaround method 1 failed");
		}
	}
	
	/*
	 * Android 4.1 이상 버전에서 APK에서 직접 추출해서 로드한다.
	 */
	private static void loadLibrariesViaExtractor(Context context, boolean needComposer) {
		// Below API 16 this strategy fails at once, so on those devices a total failure is
		// reported with this message.
		if (Build.VERSION.SDK_INT < 16) {
			throw new UnsatisfiedLinkError("loadLibrary workaround method 3 failed");
		}
		
		if (context == null) {
			throw new UnsatisfiedLinkError("no context parameter");
		}
		
		String nativeLibName = System.mapLibraryName("NativeMobilePocDrmAgent");
		String wrapperLibName = System.mapLibraryName("skdrmwrapper");
		String composerLibName = System.mapLibraryName("PixTileComposerAPI");
		
		// extractNativeLibrary throws UnsatisfiedLinkError on failure, so each flag is set only
		// after its library was extracted and loaded, and a failure leaves the later libraries
		// untouched.
		if (!nativeLoaded) {
			NativeLibExtractor.extractNativeLibrary(context, nativeLibName);
			nativeLoaded = true;
		}

		if (nativeLoaded && !wrapperLoaded) {
			NativeLibExtractor.extractNativeLibrary(context, wrapperLibName);
			wrapperLoaded = true;
		}

		if (needComposer && nativeLoaded && wrapperLoaded && !composerLoaded) {
			NativeLibExtractor.extractNativeLibrary(context, composerLibName);
			composerLoaded = true;
		}
		else if (nativeLoaded && wrapperLoaded) {
			composerLoaded = true;
		}
	}
	
	@NonNull
    public static byte[] getPlayInfo(String authKey) throws DrmException {
		try {
			// Any exception from the native side is rethrown through toDrmException.
			return _getPlayInfo(authKey);
		}
		catch (Exception e) {
			throw toDrmException(e);
		}
	}
    private static native byte[] _getPlayInfo(String authKey) throws Exception;
    
    @NonNull
    public static String getDeviceInfo() throws DrmException {
    	try {
    		return _getDeviceInfo();
    	}
    	catch (Exception e) {
    		throw toDrmException(e);
    	}
    }
    @NonNull
    private static native String _getDeviceInfo() throws Exception;
    
    public static long open(String playInfo, String deviceInfo, long offset) throws DrmException {
    	try {
    		return _open(playInfo, deviceInfo, offset);
    	}
    	catch (Exception e) {
    		throw toDrmException(e);
    	}
    }
    private static native long _open(String playInfo, String deviceInfo, long offset) throws Exception;
    
    public static native void close(long hDrm);
    
    public static native int getSegmentTableLength(long hDrm);
    
    public static native int getSegmentTable(long hDrm, byte[] segment, int length);
    
    public static native long getSegmentOffset(long hDrm);
    
    public static native int decryptPacket(long hDrm, long offset, byte[] unitHeader, int unitHeaderLength, byte[] payload, int payloadLength);
    
    /**
     * Example: the message "DRM_EXCEPTION: -16" maps to STREAMING_DRM_ERROR_INVALID_AUTHCODE. It
     * yields the message "STREAMING_DRM_ERROR_INVALID_AUTHCODE(-16)" with hasErrorCode true. A
     * null message, another prefix, or an unlisted code such as -99 gives a DrmException that just
     * wraps e, with hasErrorCode false.
     */
    private static DrmException toDrmException(Exception e) {
    	String msg = e.getMessage();
    	DrmErrorCode errCode = DrmException.parseErrorCode(msg);
    	if (errCode == DrmErrorCode.STREAMING_DRM_ERROR_UNKNOWN_ERROR_CODE) {
    		return new DrmException(e);
    	}
    	else {
    		return new DrmException(errCode.name() + "(" + errCode.code + ")", errCode, e);
    	}
    }
    
    /**
     * Public factory, since the one-argument constructor is package-private; the result always
     * reports the unknown code.
     */
    public static DrmException CreateDrmException(Throwable e) {
    	return new DrmException(e); 
    }
    
	/**
	 * As an IOException subtype, it is also caught by handlers written for I/O failures.
	 */
	public static class DrmException extends IOException {
		
		private final boolean errorCodeKnown;
		private final DrmErrorCode errorCode;

		DrmException(Throwable e) {
			super(e);
			this.errorCodeKnown = false;
			this.errorCode = DrmErrorCode.STREAMING_DRM_ERROR_UNKNOWN_ERROR_CODE;
		}

		private DrmException(String msg, DrmErrorCode err, Throwable e) {
			super(msg, e);

			this.errorCodeKnown = (err != DrmErrorCode.STREAMING_DRM_ERROR_UNKNOWN_ERROR_CODE);
			this.errorCode = err;
		}

		static DrmErrorCode parseErrorCode(String msg) {
			if (msg != null && msg.startsWith("DRM_EXCEPTION: ")) {
				try {
					// 15 is the length of the prefix "DRM_EXCEPTION: ", so the remainder must be a
					// bare integer. Parsing fails on any stray character, such as a trailing
					// space, and the unknown code results.
					int errCode = Integer.parseInt(msg.substring(15));
					return DrmErrorCode.fromCode(errCode);
				}
				catch (NumberFormatException ignored) {
				}
			}
			return DrmErrorCode.STREAMING_DRM_ERROR_UNKNOWN_ERROR_CODE;
		}

		public boolean hasErrorCode() {
			return this.errorCodeKnown;
		}

		public DrmErrorCode getErrorCode() {
			return this.errorCode;
		}
	}
	
	public enum DrmErrorCode {
		STREAMING_DRM_NO_ERROR(0),
		STREAMING_DRM_ERROR_INVALID_PARAMETER( -1 ),
		STREAMING_DRM_ERROR_OUT_OF_MEMORY( -2 ),
		STREAMING_DRM_ERROR_INVALID_DEVICE_INFO( -3 ),
		STREAMING_DRM_ERROR_WRITE( -4 ),
		STREAMING_DRM_ERROR_READ( -5 ),
		STREAMING_DRM_ERROR_CONTENT_ENCRYPTION( -6 ),
		STREAMING_DRM_ERROR_CONTENT_DECRYPTION( -7 ),
		STREAMING_DRM_ERROR_INVALID_PADDING( -8 ),
		STREAMING_DRM_ERROR_GET_CLIENTID_FAILED( -9 ),
		STREAMING_DRM_ERROR_CLIENTID_NOT_EXISTED( -10 ),
		STREAMING_DRM_ERROR_CEK_ENCRYPTION( -11 ),
		STREAMING_DRM_ERROR_CEK_DECRYPTION( -12 ),
		STREAMING_DRM_ERROR_SET_ENCKEY_FAILED( -13 ),
		STREAMING_DRM_ERROR_SET_DECKEY_FAILED( -14 ),
		STREAMING_DRM_ERROR_GET_AUTHCODE_FAILED( -15 ),
		STREAMING_DRM_ERROR_INVALID_AUTHCODE( -16 ),
		STREAMING_DRM_ERROR_GET_OTP_FAILED( -17 ),
		STREAMING_DRM_ERROR_INVALID_OTP_ACCESS( -18 ),
		STREAMING_DRM_ERROR_EXPIRED_OTP_ACCESS( -19 ),
		STREAMING_DRM_ERROR_VERIFY_APPLICATION_FAILED( -20 ),
		STREAMING_DRM_NOT_INITIALIZED( -21 ),
		/**
		 * Sentinel for any code not listed; Integer.MIN_VALUE keeps it apart from the native codes
		 * 0 to -21.
		 */
		STREAMING_DRM_ERROR_UNKNOWN_ERROR_CODE( Integer.MIN_VALUE );
		
		public final int code;

		DrmErrorCode(int code) {
			this.code = code;
		}

		/**
		 * Linear scan over all constants; an unmatched value, including any positive one, returns
		 * the sentinel.
		 */
		public static DrmErrorCode fromCode(int errCode) {
			for (DrmErrorCode drmErrCode : values()) {
				if (drmErrCode.code == errCode) {
					return drmErrCode;
				}
			}
			return STREAMING_DRM_ERROR_UNKNOWN_ERROR_CODE;
		}
	}
	
}
