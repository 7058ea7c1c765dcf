/*
 * Wraps a native media engine behind a player API modelled on the platform player. loadLibrary
 * picks a library name from the SDK level and device, tries four ways of loading it, and on
 * success initializes the native layer, Configuration and MediaLog. The constructor hands native
 * code a weak reference to the player and starts an EventProxyThread that loops on waitEvent0.
 * Native events arrive through postEventFromNative and become messages on a MediaEventHandler
 * bound to the caller's or the main looper. The handler calls the registered listeners, keeps a
 * stream-status color model and builds QosReport objects from QoS parcels, posting derived events
 * back through sendEvent.
 */
package com.lantalia.mediaplayer;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.media.Metadata;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Parcel;
import android.os.PowerManager;
import android.util.Log;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.evtavik.drm.NativeLibExtractor;

import java.io.File;
import java.io.FileDescriptor;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class MediaPlayer {

	/**
	 * Base names of the two companion libraries loaded next to the version-specific media library;
	 * System.mapLibraryName turns each into a platform file name before the directory scans look
	 * for it.
	 */
	private static final String FRAUN_HOFER = "fmas_skb";
	/**
	 * Interface token that newRequest writes at the head of every request parcel.
	 */
	private static final String IMEDIA_PLAYER = "android.media.IMediaPlayer";
	private static final String TAG = "MediaPlayer";
	private static final String POC_DRM_AGENT = "NativeMobilePocDrmAgent";
	/**
	 * These static flags are shared by every loading method. mLibLoaded makes loadLibrary return
	 * at once after one success. The two companion flags keep a later retry from loading a
	 * companion library a second time.
	 */
	private static boolean mLibLoaded = false;
	private static boolean mDrmLibLoaded = false;
	private static boolean mFraunLibLoaded = false;
	/**
	 * MediaEventHandler reads this value and drops every event while it is 0.
	 */
	private int mNativeContext;
	private int mNativeSurfaceTexture;
	private int mListenerContext;
	private Surface mSurface;
	private SurfaceHolder mSurfaceHolder;
	/**
	 * Null only when neither the calling thread nor the process has a looper; sendEvent and
	 * postEventFromNative skip posting in that case.
	 */
	private MediaEventHandler mEventHandler;
	private PowerManager.WakeLock mWakeLock = null;
	private boolean mScreenOnWhilePlaying;
	private boolean mStayAwake;

	/**
	 * Holds the first non-null context passed to loadLibrary, so the constructor's
	 * loadLibrary(null) can still run the directory and extractor methods.
	 */
	private static Context mContext = null;

	/**
	 * Scans /data/app-lib/<package>-1 through -9. Each companion library is loaded the first time
	 * it is found, and the media library is loaded wherever it is found. The method returns on the
	 * first directory after which all three are loaded and throws otherwise. For example, if only
	 * <package>-2 exists, pass 1 finds nothing and pass 2 loads all three and returns.
	 */
	private static void loadLibraryWorkaround1(Context context, String libName) {
		if (context == null) {
			Log.i(TAG, "no context for loadLibrary workaround 1");
			throw new UnsatisfiedLinkError("loadLibrary workaround method 1 failed: no context");
		}
		
		boolean fileExists;
		String fileName;

		String targetLibFileName = System.mapLibraryName(libName);
		String pkgName = context.getPackageName();
		String drmLibFileName = System.mapLibraryName(POC_DRM_AGENT);
		String fraunLibFileName = System.mapLibraryName(FRAUN_HOFER);
		String dataAppLibPath = "/data/app-lib";
		File drmLibFile; 
		File mediaLibFile;
		File fraunLibFile;
		
		fileExists = false;
		
		for (int n = 1; n <= 9; n++) {
			fileName = dataAppLibPath + "/" + pkgName + "-" + n;
			drmLibFile = new File(fileName, drmLibFileName);
			if (!mDrmLibLoaded && drmLibFile.exists()) {
				System.load(drmLibFile.getAbsolutePath());
				mDrmLibLoaded = true;
			}
			fraunLibFile = new File(fileName, fraunLibFileName);
			if (!mFraunLibLoaded && fraunLibFile.exists()) {
				System.load(fraunLibFile.getAbsolutePath());
				mFraunLibLoaded = true;
			}
			mediaLibFile = new File(fileName, targetLibFileName);
			// fileExists is local, so the media library must be found again on every call, while
			// the companion state carries over in the static flags.
			if (mediaLibFile.exists()) {
				System.load(mediaLibFile.getAbsolutePath());
				fileExists = true;
			}
			// The companion flags may already be true because method 0 sets them as each companion
			// loads, so in that case only the media library is needed here.
			if (fileExists && mDrmLibLoaded && mFraunLibLoaded) {
				return;
			}
		}
		throw new UnsatisfiedLinkError("loadLibrary workaround method 1 failed");
	}

	/**
	 * Same scan as loadLibraryWorkaround1, but under the /data/app/<package>-n/lib/arm layout.
	 */
	private static void loadLibraryWorkaround2(Context context, String libName) {
		if (context == null) {
			Log.i(TAG, "no context for loadLibrary workaround 1");
			throw new UnsatisfiedLinkError("loadLibrary workaround method 1 failed: no context");
		}
			
		boolean fileExists;
		String fileName;

		String targetLibFileName = System.mapLibraryName(libName);
		String pkgName = context.getPackageName();
		String drmLibFileName = System.mapLibraryName(POC_DRM_AGENT);
		String fraunLibFileName = System.mapLibraryName(FRAUN_HOFER);
		
		String dataAppLibPath = "/data/app";
		File drmLibFile; 
		File mediaLibFile;
		File fraunLibFile;
		
		fileExists = false;
		
		for (int n = 1; n <= 9; n++) {
			fileName = dataAppLibPath + "/" + pkgName + "-" + n + "/lib/arm";
			drmLibFile = new File(fileName, drmLibFileName);
			if (!mDrmLibLoaded && drmLibFile.exists()) {
				System.load(drmLibFile.getAbsolutePath());
				mDrmLibLoaded = true;
			}
			fraunLibFile = new File(fileName, fraunLibFileName);
			if (!mFraunLibLoaded && fraunLibFile.exists()) {
				System.load(fraunLibFile.getAbsolutePath());
				mFraunLibLoaded = true;
			}
			mediaLibFile = new File(fileName, targetLibFileName);
			if (mediaLibFile.exists()) {
				System.load(mediaLibFile.getAbsolutePath());
				fileExists = true;
			}
			if (fileExists && mDrmLibLoaded && mFraunLibLoaded) {
				return;
			}
		}
		throw new UnsatisfiedLinkError("loadLibrary workaround method 1 failed");
	}

	/**
	 * Needs SDK 16 or later and a context. Each mapped file name is passed to NativeLibExtractor,
	 * and a companion flag is set once its extractNativeLibrary call returns without throwing.
	 */
	private static void loadLibraryWorkaround3(Context context, String libName) {
		if (Build.VERSION.SDK_INT < 16) {
			throw new UnsatisfiedLinkError("loadLibrary workaround method 3 failed");
		}

		if (context == null) {
			Log.i(TAG, "no context for loadLibrary workaround 2");
			throw new UnsatisfiedLinkError("no context parameter");
		}
		String targetLibFileName = System.mapLibraryName(libName);
		String nmpadaLibFileName = System.mapLibraryName(POC_DRM_AGENT);
		String fraunLibFileName = System.mapLibraryName(FRAUN_HOFER);

		if (!mDrmLibLoaded) {
			NativeLibExtractor.extractNativeLibrary(context, nmpadaLibFileName);
			mDrmLibLoaded = true;
		}

		if (!mFraunLibLoaded) {
			NativeLibExtractor.extractNativeLibrary(context, fraunLibFileName);
			mFraunLibLoaded = true;
		}

		NativeLibExtractor.extractNativeLibrary(context, targetLibFileName);
	}

	public static void loadLibrary(Context context) {
		UnsatisfiedLinkError ex = null;
		int method = 0;
		// Default only; the switch below always overwrites it.
		String targetLibName = "media_n";

		if (mLibLoaded) {
 			return;
 		}

		// Only the first non-null context is kept. Later calls, including the constructor's null,
		// reuse it.
		if (mContext == null) {
			mContext = context;
		}

		// Maps the SDK level to a library name. For example, SDK 19 gives media_kk, 23 gives
		// media_l, and 24, any later level or any level below the listed ones falls to media_n.
		// Level 23 is written as a literal.
		switch (Build.VERSION.SDK_INT)
		{
			case Build.VERSION_CODES.FROYO:
				targetLibName = "media_fr";
				// On this level, three model checks append a model-specific suffix to media_fr;
				// every other model keeps plain media_fr.
				String _MODEL = Build.MODEL;
				Log.d(TAG, "MODEL=" + _MODEL);
				if (_MODEL.equalsIgnoreCase("LG-KU3700") || _MODEL.equalsIgnoreCase("enspert_e201")) { 
					targetLibName += "_ku3700";
				} else if(_MODEL.equalsIgnoreCase("LG-KH5200")) {
					targetLibName += "_kh5200";
				} else if(_MODEL.equalsIgnoreCase("MB861")) {
					targetLibName += "_nvidia";
				}
				break;
			case Build.VERSION_CODES.GINGERBREAD:
			case Build.VERSION_CODES.GINGERBREAD_MR1:
				targetLibName = "media_gb";
				break;
			case Build.VERSION_CODES.HONEYCOMB:
			case Build.VERSION_CODES.HONEYCOMB_MR1:
			case Build.VERSION_CODES.HONEYCOMB_MR2:
				targetLibName = "media_hc";
				break;
			case Build.VERSION_CODES.ICE_CREAM_SANDWICH:
			case Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1:
				targetLibName = "media_ics";
				break;
			case Build.VERSION_CODES.JELLY_BEAN:
			case Build.VERSION_CODES.JELLY_BEAN_MR1:
				targetLibName = "media_jb";
				break;
			case Build.VERSION_CODES.JELLY_BEAN_MR2:
				targetLibName = "media_jb2";
				break;
			case Build.VERSION_CODES.KITKAT:
			case Build.VERSION_CODES.KITKAT_WATCH:
				targetLibName = "media_kk";
				break;
			case Build.VERSION_CODES.LOLLIPOP:
			case Build.VERSION_CODES.LOLLIPOP_MR1:
			case 23: /* Build.VERSION_CODES.M */
				targetLibName = "media_l";
				break;
			default:
				targetLibName = "media_n";
				break;
		}

		/* SDK 18 devices reporting the KeyLimePie codename use the KitKat library */
		if (android.os.Build.VERSION.SDK_INT == 18 &&
			android.os.Build.VERSION.CODENAME.equals("KeyLimePie"))
		{
			// Overrides the SDK 18 choice of media_jb2.
			Log.i(TAG, "This device may have G2 KitKat test binary.");
			targetLibName = "media_kk";
		}
		
		// Method 0 uses the normal library path, 1 and 2 scan fixed install directories, and 3
		// goes through NativeLibExtractor. The first method that returns without UnsatisfiedLinkError
		// ends the loop and clears ex.
		for (method = 0; method < 4; method++) {
			try {
				if (method >= 1) {
					Log.i(TAG, "trying workaround " + method);
				}
				if (method == 0) {
					// Companions load first, and each flag is set right after its load succeeds.
					// If only the media library then fails, later methods skip the companions that
					// are already loaded.
					System.loadLibrary(POC_DRM_AGENT);
					mDrmLibLoaded = true;
					System.loadLibrary(FRAUN_HOFER);		
					mFraunLibLoaded = true;
					System.loadLibrary(targetLibName);
				}
				else if (method == 1) {
					loadLibraryWorkaround1(mContext, targetLibName);
				}
				else if (method == 2) {
					loadLibraryWorkaround2(mContext, targetLibName);
				}
				else if (method == 3) {
					loadLibraryWorkaround3(mContext, targetLibName);
				}
				else {
					throw new UnsatisfiedLinkError("workaround method is not set #" + method);
				}
				// Success clears any error kept from an earlier method and leaves the loop, so
				// later methods never run.
				ex = null;
				break;
			} catch(UnsatisfiedLinkError t) {
				Log.i(TAG, "loadLibrary " + (method >= 1 ? "workaround " + method + " " : "") + "failed");
				t.printStackTrace();
				// Chains failures: each new error takes the previous one as its cause if it has
				// none, so the error thrown after all four methods fail carries the earlier
				// attempts as well.
				if (t.getCause() == null && ex != null) {
					t.initCause(ex);
				}
				ex = t;
			}
		}
                            
		// Reached with ex set only when all four methods failed; the last error, with its chain,
		// is rethrown.
		if (ex != null) {
			ex.printStackTrace();
			throw ex;
		}

		Log.d(TAG, "Successfully loaded");
		// The flag is set before native_init, so a later call returns early even if the
		// initialization below throws.
		mLibLoaded = true;

		native_init();
		Configuration.init();
		MediaLog.init();
	}

	/**
	 * Values of Message.what that native code posts and that MediaEventHandler switches on;
	 * MEDIA_SK_QOS carries a QoS parcel in obj.
	 */
	private static final int MEDIA_NOP = 0;
	private static final int MEDIA_PREPARED = 1;
	private static final int MEDIA_PLAYBACK_COMPLETE = 2;
	private static final int MEDIA_BUFFERING_UPDATE = 3;
	private static final int MEDIA_SEEK_COMPLETE = 4;
	private static final int MEDIA_SET_VIDEO_SIZE = 5;
	private static final int MEDIA_ERROR = 100;
	private static final int MEDIA_INFO = 200;
	private static final int MEDIA_SK_QOS = 1103;

	public MediaPlayer() {
		try {
			// UnsatisfiedLinkError is an Error and not an Exception, so a failed load is not
			// caught here and escapes the constructor.
			if (!mLibLoaded) {
				loadLibrary(null);
			}
		} catch(Exception e) {
			e.printStackTrace();
		}

		Looper looper;
		// Events are delivered on the constructing thread's looper if it has one, otherwise on the
		// main looper.
		if ((looper = Looper.myLooper()) != null) {
			mEventHandler = new MediaEventHandler(this, looper);
		} else if ((looper = Looper.getMainLooper()) != null) {
			mEventHandler = new MediaEventHandler(this, looper);
		} else {
			mEventHandler = null;
		}

		// Passing a weak reference lets postEventFromNative drop events once the player has been
		// collected.
		native_setup(new WeakReference<MediaPlayer>(this));

		EventProxyThread epThread = new EventProxyThread();
		// The caller holds the thread's monitor across start and wait. run can only reach its
		// synchronized notify after wait releases the monitor, so the notify cannot be lost. The
		// constructor therefore continues only after the proxy loop has begun, unless the wait
		// throws.
		synchronized(epThread) {
			try {
				epThread.start();
				epThread.wait();
			} catch(Exception ex) {
			}
		}

		// Each player starts with fresh stream-status and QoS state and no open session or
		// chunklist URI.
		mStreamStatusNotifier = new StreamStatusNotifier();
		mQosManager = new QosManager();
		mQosReport = null;
		mChunkURI = null;
	}

	/**
	 * Returns a parcel that already holds the interface token; the caller appends its arguments
	 * and passes it to invoke.
	 */
	public Parcel newRequest() {
		Parcel parcel = Parcel.obtain();
		parcel.writeInterfaceToken(IMEDIA_PLAYER);
		return parcel;
	}

	public int invoke(Parcel request, Parcel reply) {
		int retcode = native_invoke(request, reply);
		// Rewinds the reply so the caller reads it from the start.
		reply.setDataPosition(0);
		return retcode;
	}

	/**
	 * The holder is kept so that updateSurfaceScreenOn can toggle keep-screen-on. A null holder
	 * clears the surface in native code.
	 */
	public void setDisplay(SurfaceHolder sh) {
		mSurfaceHolder = sh;
		if (sh != null) {
			mSurface = sh.getSurface();
		} else {
			mSurface = null;
		}
		_setVideoSurface(mSurface);
		updateSurfaceScreenOn();
	}

	private native void _setVideoSurface(Surface surface);

	/**
	 * mSurfaceHolder is left as it was, so keep-screen-on still follows any holder set earlier
	 * through setDisplay.
	 */
	public void setSurface(Surface surface) {
		mSurface = surface;
		_setVideoSurface(mSurface);
		updateSurfaceScreenOn();
	}

	public static MediaPlayer create(Context context, Uri uri) {
		return create(context, uri, null);
	}

	/**
	 * Returns a prepared player, or null when setDataSource, setDisplay or prepare throws
	 * IOException, IllegalArgumentException or SecurityException. Other exceptions propagate to
	 * the caller.
	 */
	public static MediaPlayer create(Context context, Uri uri, SurfaceHolder holder) {
		try {
			MediaPlayer mp = new MediaPlayer();
			mp.setDataSource(context, uri);

			if (holder != null) {
				mp.setDisplay(holder);
			}
			mp.prepare();
			return mp;
		} catch (IOException ex) {
			Log.d(TAG, "create failed:", ex);
		} catch (IllegalArgumentException ex) {
			Log.d(TAG, "create failed:", ex);
		} catch (SecurityException ex) {
			Log.d(TAG, "create failed:", ex);
		}
		return null;
	}

	public static MediaPlayer create(Context context, int resid) {
		try {
			// Returns null if the raw resource cannot be opened as a descriptor. The descriptor is
			// closed before prepare, after native code has been given its region.
			AssetFileDescriptor afd = context.getResources().openRawResourceFd(resid);
			if (afd == null) {
				return null;
			}

			MediaPlayer mp = new MediaPlayer();
			mp.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
			afd.close();
			mp.prepare();
			return mp;
		} catch (IOException ex) {
			Log.d(TAG, "create failed:", ex);
		} catch (IllegalArgumentException ex) {
			Log.d(TAG, "create failed:", ex);
		} catch (SecurityException ex) {
			Log.d(TAG, "create failed:", ex);
		}
		return null;
	}

	public void setDrmConfig(String configName, String value) {
		// Settings go through the process-wide Configuration singleton, so every player sees them.
		Configuration config = Configuration.getInstance();
		config.set(configName, value);
	}

	public String getDrmConfig(String configName) {
		Configuration config = Configuration.getInstance();
		return config.get(configName);
	}	

	public void setDataSource(Context context, Uri uri) throws IOException, IllegalArgumentException,
			SecurityException, IllegalStateException {
		setDataSource(context, uri, null);
	}

	public void setDataSource(Context context, Uri uri, Map<String, String> headers)
			throws IOException, IllegalArgumentException, SecurityException, IllegalStateException {
		// A missing or file scheme is played as a plain path, and headers are not used.
		final String scheme = uri.getScheme();
		if (scheme == null || scheme.equals("file")) {
			setDataSource(uri.getPath());
			return;
		}

		if (isHttpLiveStreamingUrl(uri)) {
			final String newUrl = uri.toString().replace("http://", "httplive://");
			uri = Uri.parse(newUrl);
		}

		AssetFileDescriptor fd = null;
		try {
			ContentResolver resolver = context.getContentResolver();
			// A null descriptor returns without setting any source.
			fd = resolver.openAssetFileDescriptor(uri, "r");
			if (fd == null) {
				return;
			}

			// A negative declared length means the length is unknown, so the whole descriptor is
			// used; otherwise only the declared region is used.
			if (fd.getDeclaredLength() < 0) {
				setDataSource(fd.getFileDescriptor());
			} else {
				setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getDeclaredLength());
			}
			return;
		} catch (SecurityException ex) {
		} catch (IOException ex) {
		} finally {
			if (fd != null) {
				fd.close();
			}
		}

		// Reached only when opening through the ContentResolver threw SecurityException or
		// IOException. The URI string and headers are then given to native code instead.
		Log.d(TAG, "Couldn't open file on client side, trying server side");

		setDataSource(uri.toString(), headers);
	}

	public void setDataSource(String path, Map<String, String> headers)
			throws IOException, IllegalArgumentException, SecurityException, IllegalStateException {
		String[] keys = null;
		String[] values = null;

		// Headers are flattened into parallel key and value arrays in the map's iteration order.
		// Null headers give null arrays.
		if (headers != null) {
			keys = new String[headers.size()];
			values = new String[headers.size()];

			int i = 0;
			for (Map.Entry<String, String> entry : headers.entrySet()) {
				keys[i] = entry.getKey();
				values[i] = entry.getValue();
				++i;
			}
		}
		_setDataSource(path, keys, values);
	}

	private native void _setDataSource(String path, String[] keys, String[] values) 
			throws IOException, IllegalArgumentException, SecurityException, IllegalStateException;
	

	public native void setDataSource(FileDescriptor fd, long offset, long length) 
			throws IOException, IllegalArgumentException, IllegalStateException;

	public native void setDataSource(String path)
			throws IOException, IllegalArgumentException, IllegalStateException;

	public void setDataSource(FileDescriptor fd) throws IOException, IllegalArgumentException,
			IllegalStateException {
		// intentionally less than LONG_MAX
		setDataSource(fd, 0, 0x7ffffffffffffffL);
	}

	public native void prepare() throws IOException, IllegalStateException;

	public native void prepareAsync(int timeout) throws IllegalStateException;

	public void prepareAsync() throws IllegalStateException {
		// Delegates with a timeout of -1.
		prepareAsync(-1);
	}

	public void start() throws IllegalStateException {
		// The wake lock is taken before native playback starts; stop and pause release it before
		// calling native code.
		stayAwake(true);
		_start();
	}

	private native void _start() throws IllegalStateException;

	public void stop()
		throws IllegalStateException {
		stayAwake(false);
		_stop();
	}

	private native void _stop() throws IllegalStateException;

	public void pause() throws IllegalStateException {
		stayAwake(false);
		_pause();
	}

	private native void _pause() throws IllegalStateException;

	public native boolean isPlaying();

	public native void seekTo(int msec) throws IllegalStateException;

	public native String getPlaybackStatistics();

	/**
	 * Replaces any previous wake lock and carries over its held state. ON_AFTER_RELEASE is always
	 * added to mode. Because the lock is not reference-counted, a single release frees it however
	 * many times it was acquired.
	 */
	public void setWakeMode(Context context, int mode) {
		boolean washeld = false;
		if (mWakeLock != null) {
			if (mWakeLock.isHeld()) {
				washeld = true;
				mWakeLock.release();
			}
			mWakeLock = null;
		}

		PowerManager pm = (PowerManager) context
				.getSystemService(Context.POWER_SERVICE);
		mWakeLock = pm.newWakeLock(mode | PowerManager.ON_AFTER_RELEASE,
				MediaPlayer.class.getName());
		mWakeLock.setReferenceCounted(false);
		if (washeld) {
			mWakeLock.acquire();
		}
	}

	public void setScreenOnWhilePlaying(boolean screenOn) {
		// Only a real change triggers a keep-screen-on update.
		if (mScreenOnWhilePlaying != screenOn) {
			mScreenOnWhilePlaying = screenOn;
			updateSurfaceScreenOn();
		}
	}

	/**
	 * Acquires or releases only on a change of held state. It always records the flag and
	 * refreshes keep-screen-on, even when there is no wake lock.
	 */
	private void stayAwake(boolean awake) {
		if (mWakeLock != null) {
			if (awake && !mWakeLock.isHeld()) {
				mWakeLock.acquire();
			} else if (!awake && mWakeLock.isHeld()) {
				mWakeLock.release();
			}
		}
		mStayAwake = awake;
		updateSurfaceScreenOn();
	}

	private void updateSurfaceScreenOn() {
		if (mSurfaceHolder != null) {
			// The screen stays on only while both the caller's wish and the playing state are
			// true.
			mSurfaceHolder.setKeepScreenOn(mScreenOnWhilePlaying && mStayAwake);
		}
	}
	
	public native int getVideoWidth();

	public static native int snoop(short[] outData, int kind);

	public native int getVideoHeight();

	public native int getCurrentPosition();

	public native int getDuration();

	public native Bitmap getFrameAt(int msec)
			throws IllegalStateException;

	public native long getSegmentTimeBySize(long position);

	public native long getMaxSeekToTime();

	public native void setAudioStreamType(int streamtype);

	public native void setLooping(boolean looping);

	public native boolean isLooping();

	public native void setVolume(float leftVolume, float rightVolume)
			throws IllegalStateException;

	public native void setSpeed(int speed) throws IllegalStateException;

	public native int getSpeed() throws IllegalStateException;

	/**
	 * Returns null when the native call fails or the parcel does not parse; the parcel is recycled
	 * on both paths. On success the parsed Metadata is returned and the parcel is not recycled
	 * here.
	 */
	public Metadata getMetadata(boolean updateOnly, boolean applyFilter) {
		Metadata manager = null;
		Parcel parcel = Parcel.obtain();
		Metadata newManagerObj = new Metadata();
		if (native_getMetadata(updateOnly, applyFilter, parcel) == false) {
			parcel.recycle();
		} else if (newManagerObj.parse(parcel) == false) {
			parcel.recycle();
		} else {
			manager = newManagerObj;
		}

		return manager;
	}

	public int setMetadataFilter(Set<Integer> allow, Set<Integer> block) {
		Parcel parcel = newRequest();
		// The filter is written as a count, the allowed ids, a count, then the blocked ids, each
		// as a 4-byte int. For example, allow {1, 2} and block {} need (1+2+1+0)*4 = 16 bytes, and
		// capacity is grown to fit before writing.
		int nb = (1 + allow.size() +  1 + block.size()) * 4;
		int hd = parcel.dataSize() + nb;
		if (parcel.dataCapacity() < hd) {
			parcel.setDataCapacity(hd);
		}
		parcel.writeInt(allow.size());
		for (Integer i : allow) {
			parcel.writeInt(i.intValue());
		}
		parcel.writeInt(block.size());
		for (Integer i : block) {
			parcel.writeInt(i.intValue());
		}
		return native_setMetadataFilter(parcel);
 	}

	/**
	 * Named values for the two boolean arguments of getMetadata.
	 */
	public static final boolean METADATA_ALL = false;
	public static final boolean METADATA_UPDATE_ONLY = true;
	public static final boolean BYPASS_METADATA_FILTER = false;
	public static final boolean APPLY_METADATA_FILTER = true;

	/**
	 * One load of a playlist, chunklist or TS segment inside a QoS session. It is built from a
	 * start message and later closed by a matching end message or by a timestamp.
	 */
	public class HlsEvent {
		public static final int TYPE_ALL = 0;
		public static final int TYPE_PLAYLIST = 1;
		public static final int TYPE_CHUNKLIST = 2;
		public static final int TYPE_TS = 3;

		/**
		 * A time of -1 marks a start or end that is not known yet.
		 */
		private int type = TYPE_TS;	
		private int status = -1;
		private boolean hasUri = false;
		private long loadStartTime = System.currentTimeMillis();
		private long loadEndTime = -1;
		private long dataSize;
		private long readSize;
		private String uri = "unknown";
		
		private HlsEvent() { }
		/**
		 * Copies type, status, URI flag, times and URI only; dataSize and readSize stay 0 in the
		 * copy.
		 */
		private HlsEvent(HlsEvent org) {
			if (org != null) {
				this.type = org.getType();
				this.status = org.status;
				this.hasUri = org.hasUri;
				this.loadStartTime = org.loadStartTime;
				this.loadEndTime = org.loadEndTime;
				this.uri = org.uri;
			}
		}
		/**
		 * QoS type 1001 becomes a playlist, 1002 a chunklist, and anything else a TS segment. A
		 * start message fills the start time, and an end message fills only the end time.
		 */
		private HlsEvent(QosMessage org) {
			if (org != null) {
				if (org.getType2() == 1001) {
					this.type = TYPE_PLAYLIST;
				} else if (org.getType2() == 1002) {
					this.type = TYPE_CHUNKLIST;
				} else {
					this.type = TYPE_TS;
				}
				this.status = org.getStatus2();
				this.hasUri = org.isStartEvent();
				if (this.hasUri) {
					this.loadStartTime = org.getTime();
					this.loadEndTime = -1;
				} else {
					this.loadStartTime = -1;
					this.loadEndTime = org.getTime();
				}
				this.dataSize = org.getDataSize2();
				this.readSize = org.getReadSize2();
				this.uri = org.getUri();
			}
		}

		public int getType() {
			return type;
		}

		public int getStatus() {
			return status;
		}

		public long getLoadStartTime() {
			return loadStartTime;
		}

		public long getLoadEndTime() {
			return loadEndTime;
		}

		public long getDataSize() {
			return dataSize;
		}

		public long getReadSize() {
			return readSize;
		}

		public String getURI() {
			return uri;
		}

		public String toString() {
			return describe(false);
		}

		/**
		 * The URI is added on its own line only when asked for and when it is non-null.
		 */
		private String describe(boolean showUri) {
			StringBuffer sb = new StringBuffer(1024);
			sb.append("type="); sb.append(type);
			sb.append(", status="); sb.append(status);
			sb.append(", start="); sb.append(loadStartTime);
			sb.append(", end="); sb.append(loadEndTime);
			sb.append(", data_size="); sb.append(dataSize);
			sb.append(", read_size="); sb.append(readSize);
			if (showUri && uri != null) {
				sb.append("\n");
				sb.append("uri="); sb.append(uri);
			}
			return sb.toString();
		}

		private boolean hasUri() {
			return hasUri;
		}

		/**
		 * Folds an end event into this start event. Type, start time and URI are kept, while
		 * status, end time and sizes are taken from the end event.
		 */
		private void mergeFrom(HlsEvent event) {
			this.status = event.getStatus();
			this.loadEndTime = event.getLoadEndTime();
			this.dataSize = event.getDataSize();
			this.readSize = event.getReadSize();
		}

		/**
		 * Used when no matching end event arrived, so the load is closed at the current time.
		 */
		private void markLoadEnd() {
			this.loadEndTime = System.currentTimeMillis();
		}
	}

	/**
	 * Accumulates one QoS download session: its status and times, the list of started HLS loads,
	 * reload and discontinuity counters, and whether the chunklist host changed.
	 */
	public class QosReport {
		public static final int QOS_LOAD_COMPLETE = 0;
		public static final int QOS_BUFFERING_START = 1;
		public static final int QOS_BUFFERING_END = 2;
		@Deprecated
		public static final int QOS_RELOAD_SESSION = 3;
		@Deprecated
		public static final int QOS_SEGMENT_DISCONTINUITY = 4;
		@Deprecated
		public static final int QOS_SERVER_CHANGED = 5;
		
		private int bitrate = 0;
		private long bufferingDuration = 0;
		private int finalStatus = -1;
		private long loadStartTime = System.currentTimeMillis();
		private long loadEndTime = -1;
		private long reloadSessionTime = 0L;
		private int reloadSession = 0;
		private long segmentDiscontinuityTime = 0L;
		private int segmentDiscontinuity = 0;
		private boolean serverChanged = false;
		/**
		 * Starts as a placeholder event, so addHlsEvent always has a last event to close.
		 */
		private HlsEvent lastHLSEvent = new HlsEvent();
		private List<HlsEvent> hlsEvents = new ArrayList<HlsEvent>();
		private boolean hasError = false;

		private QosReport() { }

		/**
		 * lastHLSEvent is copied through the HlsEvent copy constructor, but the new list holds the
		 * same HlsEvent objects as the original. hasError is not copied and stays false.
		 */
		private QosReport(QosReport report) {
			if (report != null) {
				this.bitrate = report.bitrate;
				this.bufferingDuration = report.bufferingDuration;
				this.finalStatus = report.finalStatus;
				this.loadStartTime = report.loadStartTime;
				this.loadEndTime = report.loadEndTime;
				this.reloadSessionTime = report.reloadSessionTime;
				this.reloadSession = report.reloadSession;
				this.segmentDiscontinuityTime = report.segmentDiscontinuityTime;
				this.segmentDiscontinuity = report.segmentDiscontinuity;
				this.serverChanged = report.serverChanged;
				if (report.lastHLSEvent != null) {
					this.lastHLSEvent = new HlsEvent(report.lastHLSEvent);
				}

				if (report.hlsEvents != null) {
					this.hlsEvents = new ArrayList<HlsEvent>(report.hlsEvents);
				} else {
					this.hlsEvents = new ArrayList<HlsEvent>();
				}
			}
		}

		/**
		 * Opens a session from its start message: status and start time come from the message, and
		 * the message also seeds lastHLSEvent.
		 */
		private QosReport(QosMessage org) {
			if (org != null) {
				this.bitrate = 0;
				this.bufferingDuration = 0;
				this.finalStatus = org.getStatus2();
				this.loadStartTime = org.getTime();
				this.loadEndTime = -1;
				this.reloadSessionTime = 0L;
				this.reloadSession = 0;
				this.segmentDiscontinuityTime = 0L;
				this.segmentDiscontinuity = 0;
				this.serverChanged = false;
				this.lastHLSEvent = new HlsEvent(org);
				this.hlsEvents = new ArrayList<HlsEvent>();
			}
		}

		public int getFinalStatus() {
			return finalStatus;
		}

		public long getLoadStartTime() {
			return loadStartTime;
		}

		public long getLoadEndTime() {
			return loadEndTime;
		}

		public int getBitrate() {
			return bitrate;
		}

		public long getBufferingDuration() {
			return bufferingDuration;
		}

		public HlsEvent getLastHLSEvent() {
			return lastHLSEvent;
		}

		public int getReloadSession() {
			return reloadSession;
		}

		public long getReloadSessionTime() {
			return reloadSessionTime;
		}

		public int getSegmentDiscontinuity() {
			return segmentDiscontinuity;
		}

		public long getSegmentDiscontinuityTime() {
			return segmentDiscontinuityTime;
		}

		/**
		 * TYPE_ALL returns every recorded event; any other type returns only the events of that
		 * type, in insertion order.
		 */
		public List<HlsEvent> getHLSEvent(int type) {
			List<HlsEvent> events = new ArrayList<HlsEvent>();
			for (int i = 0; i < hlsEvents.size(); i++) {
				HlsEvent event = hlsEvents.get(i);
				if (type == HlsEvent.TYPE_ALL) {
					events.add(event);
				}
				else if (type == event.getType()) {
					events.add(event);
				}
			}
			return events;
		}

		public boolean serverChanged() {
			return serverChanged;
		}

		public boolean hasError() {
			return hasError;
		}

		public String toString() {
			return toString(false);
		}

		public String toString(boolean showUri) {
			StringBuffer sb = new StringBuffer(10240);
			sb.append("download status="); sb.append(finalStatus);
			sb.append(", bitrate="); sb.append(bitrate);
			sb.append(", start="); sb.append(loadStartTime);
			sb.append(", end="); sb.append(loadEndTime);
			sb.append(", reload="); sb.append(reloadSession);
			sb.append(", discontinuity="); sb.append(segmentDiscontinuity);
			for (int i = 0; i < hlsEvents.size(); i++) {
				HlsEvent event = hlsEvents.get(i);
				sb.append("\n");
				sb.append(event.describe(showUri));
			}
			return sb.toString();
		}

		/**
		 * Closes the session from its end message.
		 */
		private void updateFromMessage(QosMessage msg) {
			this.finalStatus = msg.getStatus2();
			this.loadEndTime = msg.getTime();
		}

		/**
		 * Closes a session that had no end message: the status comes from the last HLS event and
		 * the end time is the current time.
		 */
		private void endDownload() {
			HlsEvent event = getLastHLSEvent();
			if (event != null) {
				finalStatus = event.getStatus();
			}
			loadEndTime = System.currentTimeMillis();
		}

		/**
		 * An end event whose type matches a last event that came from a start is merged into it.
		 * Any other event closes the last one at the current time. After either step a non-zero
		 * status on the last event sets hasError. Only start events are appended and become the
		 * new last event.
		 */
		private void addHlsEvent(QosMessage msg) {
			HlsEvent event = new HlsEvent(msg);
			if (lastHLSEvent != null) {
				if (lastHLSEvent.getType() == event.getType() && lastHLSEvent.hasUri() && !event.hasUri()) {
					lastHLSEvent.mergeFrom(event);
				} else {
					lastHLSEvent.markLoadEnd();
				}
				if (lastHLSEvent.getStatus() != 0) {
					hasError = true;
				}
			}
			if (event.hasUri()) {
				if (event.getType() == HlsEvent.TYPE_CHUNKLIST) {
					if (mChunkURI != null && event.getURI() != null) {
						serverChanged = compareIP(mChunkURI, event.getURI());
					}

					if (event.getURI() != null) {
						// mChunkURI belongs to the player, not the report, so the comparison spans
						// sessions.
						mChunkURI = event.getURI();
					}
				}

				hlsEvents.add(event);
				lastHLSEvent = event;
			}
		}

		private void onReloadSession(QosMessage msg) {
			reloadSessionTime = msg.getTime();
			reloadSession++;
		}

		private void onSegmentDiscontinuity(QosMessage msg) {
			segmentDiscontinuityTime = msg.getTime();
			segmentDiscontinuity++;
		}

		private void setBitrate(int bitrate) {
			this.bitrate = bitrate;
		}

		private void setBufferingDuration(long duration) {
			this.bufferingDuration = duration;
		}

	}

	public native void FMAS_setPreset(int id) throws IllegalStateException, IllegalArgumentException;
	public native void FMAS_setSmartGain(int gain) throws IllegalStateException, IllegalArgumentException;
	public native void FMAS_setAngles(int[] angles, int size) throws IllegalStateException, IllegalArgumentException;
	public native void FMAS_setStrength(int strength) throws IllegalStateException, IllegalArgumentException;
	public native void FMAS_setDistance(int distance) throws IllegalStateException, IllegalArgumentException;
	public native void FMAS_setHeadphoneEQ(int hpmode) throws IllegalStateException, IllegalArgumentException;
	private native void FMAS_setExternalEQ(Object list) throws IllegalStateException, IllegalArgumentException;
	public native void FMAS_enableEQ(boolean enabled) throws IllegalStateException, IllegalArgumentException;
	public native void FMAS_setVSPMode(int mode) throws IllegalStateException, IllegalArgumentException;
	public native void FMAS_setDeviceSpeakerAngle(int angle) throws IllegalStateException, IllegalArgumentException;

	public native void FMAS_setTabletEQ() throws IllegalStateException ;
	


	/**
	 * arg1 values of MEDIA_INFO messages. Values from 1000000 up are custom. STREAM_STATUS carries
	 * a color in arg2, and QOS_NETWORK_STATUS carries a QosReport in obj.
	 */
	public static final int MEDIA_INFO_UNKNOWN = 1;
	public static final int MEDIA_INFO_VIDEO_TRACK_LAGGING = 700;
	public static final int MEDIA_INFO_BUFFERING_START = 701;
	public static final int MEDIA_INFO_BUFFERING_END = 702;
	public static final int MEDIA_INFO_BAD_INTERLEAVING = 800;
	public static final int MEDIA_INFO_NOT_SEEKABLE = 801;
	public static final int MEDIA_INFO_METADATA_UPDATE = 802;
	public static final int MEDIA_INFO_MAX_BUFFER_SIZE = 704;
	public static final int MEDIA_INFO_STREAM_STATUS = 1000020;
	public static final int MEDIA_INFO_BUFFER_STATUS = 1000001;
	public static final int MEDIA_INFO_CUSTOM_BASE = 1000000;
	public static final int MEDIA_INFO_CURRENT_BANDWIDTH = 1000002;
	public static final int MEDIA_INFO_IS_LIVE= 1000003;
	public static final int MEDIA_INFO_ADAPTIVE_CURRENT_STREAM_BANDWIDTH = 1000010;
	public static final int MEDIA_INFO_ADAPTIVE_MIN_STREAM_BANDWIDTH = 1000011;
	public static final int MEDIA_INFO_ADAPTIVE_MAX_STREAM_BANDWIDTH = 1000012;
	public static final int MEDIA_INFO_AUDIO_CHANNELS = 1000030;
	@Deprecated
	public static final int MEDIA_INFO_CURRENT_PLAYING_BANDWIDTH = 1000031;
	public static final int MEDIA_INFO_CURRENT_PLAYING_STREAM_TYPE = 1000032;
	public static final int MEDIA_INFO_QOS_NETWORK_STATUS = 1000050;
	
	public static final int MEDIA_ERROR_UNKNOWN = 1;
	public static final int MEDIA_ERROR_SERVER_DIED = 100;
	public static final int MEDIA_ERROR_NOT_VALID_FOR_PROGRESSIVE_PLAYBACK = 200;

	public static final int FMAS_UNPROCESSED_DMX = 0;
	public static final int FMAS_PRESET_DRY_ROOM = 1;
	public static final int FMAS_PRESET_LIVING_ROOM = 2;
	public static final int FMAS_PRESET_CINEMA_INSPIRED = 3;

	public static final int FMAS_VSP_HEADPHONES = 1;
	public static final int FMAS_VSP_LOUDSPEAKERS = 2;

	/**
	 * Decodes a QoS message: arg1 is the type and arg2 == 2000 marks a start. The parcel holds, in
	 * order, status, time, data size and read size. Start messages of types 1001 to 1003 then
	 * carry a URI string.
	 */
	@SuppressWarnings("unused")
	private class QosMessage {
		private int type;
		private boolean isStart;
		private int status;
		private long time;
		private long dataSize;
		private long readSize;
		private String uri;

		private QosMessage(Message msg) {
			Parcel parcel = (Parcel) msg.obj;
			parcel.setDataPosition(0);
			type = msg.arg1;
			isStart = (msg.arg2 == 2000);
			status = parcel.readInt();
			time = parcel.readLong();
			dataSize = parcel.readLong();
			readSize = parcel.readLong();
			// playlist, chunklist and TS start events carry a URI
			if (isStart == true &&
				(type == 1001 ||
				 type == 1002 ||
				 type == 1003)) {
				uri = parcel.readString();
			} else {
				uri = null;
			}
			((Parcel) msg.obj).recycle();
		}

		private int getType2() {
			return type;
		}

		private boolean isStartEvent() {
			return isStart;
		}

		private int getStatus2() {
			return status;
		}

		private long getTime() {
			return time;
		}

		private long getDataSize2() {
			return dataSize;
		}

		private long getReadSize2() {
			return readSize;
		}

		private String getUri() {
			return uri;
		}

		public String toString() {
			StringBuffer sb = new StringBuffer(1024);
			sb.append("QOS="); sb.append(type);
			sb.append(", status="); sb.append(status);
			sb.append(", time="); sb.append(time);
			sb.append("\nuri=");
			if (uri != null) {
				sb.append(uri);
			} else {
				sb.append("null");
			}
			return sb.toString();
		}
	}

	private StreamStatusNotifier mStreamStatusNotifier;
	/**
	 * Reduces buffer and bandwidth reports into a RED, YELLOW or GREEN status and posts it as a
	 * MEDIA_INFO_STREAM_STATUS event.
	 */
	private class StreamStatusNotifier {
		public static final int INIT = -2;
		public static final int NOT_SET = -1;
		public static final int RED = 0;
		public static final int YELLOW = 1;
		public static final int GREEN = 2;

		/**
		 * -1 means the handler has not reported this value yet.
		 */
		int maxBandwidth = -1;
		int minBandwidth = -1;
		int estimatedBps = -1;
		int cachedStatus = -1;
		boolean buffering = false;
		int streamType = -1;
		/**
		 * INIT differs from every value computeColor returns, so the first check always posts an
		 * event.
		 */
		int lastColor = INIT;

		public void checkStatusAndNotify() {
			int newColor = computeColor();

			Log.d(TAG, "Stream(" +
				((streamType == 1) ? "Live" : (streamType == 0) ? "VOD" : "Unknown") + "-" +
				minBandwidth + "/" + maxBandwidth + ") " +
				"Estimated(" + estimatedBps + "bps) " +
				"Cached(" + cachedStatus +  ")");


			Log.d(TAG, "Color: " +
				((newColor == GREEN) ? "GREEN" :
				 (newColor == YELLOW) ? "YELLOW" :
				 (newColor == RED) ? "RED" :
				 (newColor == NOT_SET) ? "NOT_SET" :
				 "INIT"));

			/* Notify only when the color changes */
			if (newColor != lastColor) {
				lastColor = newColor;
				// The event goes back through the same handler. STREAM_STATUS is not matched by
				// the notifier's switch, so posting it does not trigger another check.
				sendEvent(MEDIA_INFO, MEDIA_INFO_STREAM_STATUS, lastColor, null);
			}
		}

		/**
		 * Returns NOT_SET until maxBandwidth, minBandwidth and cachedStatus are all known, and RED
		 * while buffering. For example, minBandwidth 800000 gives 800000/8*3 = 300000, so
		 * cachedStatus 250000 is YELLOW and 300000 is GREEN. The division is done first in
		 * integers, so 801 also gives 300.
		 */
		private int computeColor() {
			if (maxBandwidth >= 0 && minBandwidth >= 0 && cachedStatus >= 0) {
				if (buffering) {
					return RED;
				}

				if (cachedStatus < ((minBandwidth / 8) * 3)) {
					return YELLOW;
				} else {
					return GREEN;
				}
			} else {
				return NOT_SET;
			}
		}
	}
		
	private QosManager mQosManager;
	/**
	 * Tracks the start of each buffering period and the last reported bandwidth, and posts QoS
	 * network-status events.
	 */
	private class QosManager {
		long bufferingStartTime = -1;
		int currentBandwidth = -1;
		@Deprecated
		String unknownUri = "unknown";
		int qosLevel = -1;

		/**
		 * Sends a copy of the open report, or an empty report if no session is open, with the
		 * current bandwidth.
		 */
		public void markBufferingStartTimeAndNotify() {
			bufferingStartTime = System.currentTimeMillis();

			QosReport report;
			if (mQosReport != null) {
				report = new QosReport(mQosReport);
			} else {
				report = new QosReport();
			}
			report.setBitrate(currentBandwidth);
			sendEvent(MEDIA_INFO, MEDIA_INFO_QOS_NETWORK_STATUS, QosReport.QOS_BUFFERING_START, report);
		}

		public void markBufferingEndAndNotify() {
			long bufferingDuration = -1;
			// Without a recorded start the duration stays -1 and no event is sent. For example, a
			// start at t and an end at t+1500 give 1500.
			if (bufferingStartTime >= 0) {
				bufferingDuration = System.currentTimeMillis() - bufferingStartTime;
				bufferingStartTime = -1;
			}

			QosReport report;
			if (mQosReport != null) {
				report = new QosReport(mQosReport);
			} else {
				report = new QosReport();
			}
			report.setBitrate(currentBandwidth);
			report.setBufferingDuration(bufferingDuration);

			if (bufferingDuration >= 0) {
				sendEvent(MEDIA_INFO, MEDIA_INFO_QOS_NETWORK_STATUS, QosReport.QOS_BUFFERING_END, report);
			}
		}
	}


	/**
	 * The report of the open QoS session, or null between sessions.
	 */
	private QosReport mQosReport;
	private String mChunkURI;

	@Override
	protected void finalize() {
		native_finalize();
	}

	/**
	 * Runs on the looper chosen in the constructor and reads the player's listener fields there.
	 */
	private class MediaEventHandler extends Handler {
		private MediaPlayer mp;

		public MediaEventHandler(MediaPlayer mp, Looper looper) {
			super(looper);
			this.mp = mp;
		}

		@Override
		public void handleMessage(Message msg) {
			// Once the native context is 0, queued events are dropped without reaching listeners.
			if (mp.mNativeContext == 0) {
				Log.w(TAG,
						"mediaplayer went away with unhandled events");
				return;
			}
			switch (msg.what) {
			case MEDIA_NOP:
				return;

			case MEDIA_PREPARED:
				Log.d(TAG, "MEDIA_PREPARED event");
				if (mOnPreparedListener != null) {
					mOnPreparedListener.onPrepared(mp);
				}
				return;

			case MEDIA_PLAYBACK_COMPLETE:
				Log.d(TAG, "MEDIA_PLAYBACK_COMPLETE event");
				if (mOnCompletionListener != null) {
					mOnCompletionListener.onCompletion(mp);
				}
				stayAwake(false);
				return;

			case MEDIA_BUFFERING_UPDATE:
				Log.d(TAG, "MEDIA_BUFFERING_UPDATE event (" + msg.arg1 + ")");
				if (mOnBufferingUpdateListener != null) {
					mOnBufferingUpdateListener.onBufferingUpdate(mp, msg.arg1);
				}
				return;

			case MEDIA_SEEK_COMPLETE:
				Log.d(TAG, "MEDIA_SEEK_COMPLETE event");
				if (mOnSeekCompleteListener != null) {
					mOnSeekCompleteListener.onSeekComplete(mp);
				}
				return;

			case MEDIA_SET_VIDEO_SIZE:
				Log.d(TAG, "MEDIA_SET_VIDEO_SIZE event, " + msg.arg1 + ", " + msg.arg2);
				if (mOnVideoSizeChangedListener != null) {
					mOnVideoSizeChangedListener.onVideoSizeChanged(mp, msg.arg1, msg.arg2);
				}
				return;

			// The completion listener also runs unless an error listener returned true; the wake
			// lock is released either way.
			case MEDIA_ERROR:
				Log.e(TAG, "Error (" + msg.arg1 + "," + msg.arg2 + "," + Integer.toHexString(msg.arg2) + ")");
				boolean error_was_handled = false;
				if (mOnErrorListener != null) {
					error_was_handled = mOnErrorListener.onError(mp, msg.arg1, msg.arg2);
				}
				if (mOnCompletionListener != null && !error_was_handled) {
					mOnCompletionListener.onCompletion(mp);
				}
				stayAwake(false);
				return;

			case MEDIA_INFO:
				// The notifier is updated first, then the QoS manager, then the info listener. Any
				// STREAM_STATUS event posted by the notifier is queued and reaches the listener
				// after the current info.
				if (mStreamStatusNotifier != null) {
					switch (msg.arg1)
					{
					case MEDIA_INFO_BUFFERING_START:
						mStreamStatusNotifier.buffering = true;
						mStreamStatusNotifier.checkStatusAndNotify();
						break;
					case MEDIA_INFO_BUFFERING_END:
						mStreamStatusNotifier.buffering = false;
						mStreamStatusNotifier.checkStatusAndNotify();
						break;
					case MEDIA_INFO_BUFFER_STATUS:
						mStreamStatusNotifier.cachedStatus = msg.arg2;
						mStreamStatusNotifier.checkStatusAndNotify();
						break;
					case MEDIA_INFO_CURRENT_BANDWIDTH:
						mStreamStatusNotifier.estimatedBps = msg.arg2;
						mStreamStatusNotifier.checkStatusAndNotify();
						break;
					case MEDIA_INFO_ADAPTIVE_MIN_STREAM_BANDWIDTH:
						mStreamStatusNotifier.minBandwidth = msg.arg2;
						mStreamStatusNotifier.checkStatusAndNotify();
						break;
					case MEDIA_INFO_ADAPTIVE_MAX_STREAM_BANDWIDTH:
						mStreamStatusNotifier.maxBandwidth = msg.arg2;
						mStreamStatusNotifier.checkStatusAndNotify();
						break;
					case MEDIA_INFO_IS_LIVE:
						mStreamStatusNotifier.streamType = msg.arg2;
						mStreamStatusNotifier.checkStatusAndNotify();
						break;
					default:
						break;
					}
				}

				if (mQosManager != null) {
					try {
						switch (msg.arg1)
						{
						case MEDIA_INFO_BUFFERING_START:
							mQosManager.markBufferingStartTimeAndNotify();
							break;
						case MEDIA_INFO_BUFFERING_END:
							mQosManager.markBufferingEndAndNotify();
							break;
						case MEDIA_INFO_CURRENT_BANDWIDTH:
							mQosManager.currentBandwidth = msg.arg2;
							break;
						}
					} catch (Exception ex) {
						Log.e(TAG, "QOS BUFFERING : " + ex.toString());
					}
				}

				// Network-status info is not logged because its obj is a whole QosReport.
				if (msg.arg1 != MEDIA_INFO_QOS_NETWORK_STATUS) {
					Log.i(TAG, "Info (" + msg.arg1 + "," + msg.arg2 + (msg.obj != null ? ", " + msg.obj : "") + ")");
				}
		
				if (mOnInfoListener != null) {
					mOnInfoListener.onInfo(mp, msg.arg1, msg.arg2, msg.obj);
				}
		
				return;
			// A type 1000 message first closes any open report: an end message updates it from the
			// message, while a start message closes it from its last HLS event. The closed report
			// is sent as load-complete and cleared, and a start message then opens a new one.
			// Types 1001 to 1005 are ignored while no report is open. Any exception discards the
			// open report.
			case MEDIA_SK_QOS:
				if (msg.obj != null && msg.obj instanceof Parcel) {
					try {
						QosMessage qos = new QosMessage(msg);
						switch (qos.getType2()) {
						case 1000: // download session
							if (mQosReport != null) {
								if (!qos.isStartEvent()) {
									mQosReport.updateFromMessage(qos);
								} else {
									mQosReport.endDownload();
								}
								mQosReport.setBitrate(mQosManager.currentBandwidth);
								sendEvent(MEDIA_INFO, MEDIA_INFO_QOS_NETWORK_STATUS, 0, mQosReport);
								mQosReport = null;
							}

							if (qos.isStartEvent()) {
								mQosReport = new QosReport(qos);
							}
							break;
						case 1001: // playlist
						case 1002: // chunklist
						case 1003: // TS
							if (mQosReport != null) {
								mQosReport.addHlsEvent(qos);
							}
							break;
						case 1004: // reload session
							if (mQosReport != null) {
								mQosReport.onReloadSession(qos);
							}
							break;
						case 1005: // segment discontinuity
							if (mQosReport != null) {
								mQosReport.onSegmentDiscontinuity(qos);
							}
							break;
						}
					} catch (Exception e) {
						mQosReport = null;
						Log.e(TAG, "QOS : " + e.toString());
					}
				}
				return;
			default:
				Log.e(TAG, "Unknown message type " + msg.what);
				return;
			}
		}
	}

	/**
	 * Notifies the waiting constructor once, on the first pass, then keeps calling waitEvent0
	 * until it returns false or throws.
	 */
	class EventProxyThread extends Thread {
		private boolean started = false;

		public void run() {
			try {
				do {
					synchronized(this) {
						if (started == false) {
							started = true;
							this.notify();
						}
					}
				} while (waitEvent0());
			} catch(Exception ex) {
				Log.e(TAG, "EventProxy : " + ex.toString());
			} finally {
				Log.i(TAG, "EventProxy end");
			}
		}
	}
	private native boolean waitEvent0();

	public interface OnPreparedListener {
		void onPrepared(MediaPlayer mp);
	}

	private OnPreparedListener mOnPreparedListener;

	public void setOnPreparedListener(OnPreparedListener listener) {
		mOnPreparedListener = listener;
	}

	public interface OnCompletionListener {
		void onCompletion(MediaPlayer mp);
	}

	private OnCompletionListener mOnCompletionListener;

	public void setOnCompletionListener(OnCompletionListener listener) {
		mOnCompletionListener = listener;
	}

	public interface OnBufferingUpdateListener {
		void onBufferingUpdate(MediaPlayer mp, int percent);
	}

	private OnBufferingUpdateListener mOnBufferingUpdateListener;

	public void setOnBufferingUpdateListener(OnBufferingUpdateListener listener) {
		mOnBufferingUpdateListener = listener;
	}

	public interface OnSeekCompleteListener {
		void onSeekComplete(MediaPlayer mp);
	}

	private OnSeekCompleteListener mOnSeekCompleteListener;

	public void setOnSeekCompleteListener(OnSeekCompleteListener listener) {
		mOnSeekCompleteListener = listener;
	}

	public interface OnVideoSizeChangedListener {
		void onVideoSizeChanged(MediaPlayer mp, int width, int height);
	}

	private OnVideoSizeChangedListener mOnVideoSizeChangedListener;

	public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener) {
		mOnVideoSizeChangedListener = listener;
	}

	public interface OnErrorListener {
		boolean onError(MediaPlayer mp, int what, int extra);
	}

	private OnErrorListener mOnErrorListener;

	public void setOnErrorListener(OnErrorListener listener) {
		mOnErrorListener = listener;
	}

	/**
	 * The handler ignores the boolean returned by onInfo.
	 */
	public interface OnInfoListener {
		boolean onInfo(MediaPlayer mp, int what, int extra, Object obj);
	}

	private OnInfoListener mOnInfoListener;

	public void setOnInfoListener(OnInfoListener listener) {
		mOnInfoListener = listener;
	}

	public interface OnSubtitleUpdateListener {
		void OnSubtitleUpdate(byte[] bytes);

		void OnSeekComplete();

		void OnLandScapeChange(boolean bLandscape);

		void OnSubtitleInfo(int channelNum, String channelName);
	}

	private OnSubtitleUpdateListener mOnSubtitleUpdateListenr;

	public void setOnSubtitleUpdateListener(OnSubtitleUpdateListener subtitlelistener) {
		mOnSubtitleUpdateListenr = subtitlelistener;
	}

	private final native int native_invoke(Parcel request, Parcel reply);

	private final native boolean native_getMetadata(boolean update_only,
			boolean apply_filter, Parcel reply);

	private final native int native_setMetadataFilter(Parcel filter);
	
	private native int native_suspend_resume(boolean isSuspend);

	/**
	 * On native success, releases the wake lock and drops every queued message, including events
	 * not yet delivered.
	 */
	public boolean suspend() {
		boolean ret = false;
		if (native_suspend_resume(true) >= 0) {
			stayAwake(false);
			mEventHandler.removeCallbacksAndMessages(null);
			ret = true;
		}
		return ret;
	}

	public boolean resume() {
		boolean ret = false;
		if (native_suspend_resume(false) >= 0) {
			// The wake lock is taken again only if playback is running after the resume.
			if (isPlaying()) {
				stayAwake(true);
			}
			ret = true;
		}
		return ret;
	}

	public void release() {
		stayAwake(false);
		updateSurfaceScreenOn();

		// With the listeners cleared, events still queued reach no callback.
		mOnPreparedListener = null;
		mOnBufferingUpdateListener = null;
		mOnCompletionListener = null;
		mOnSeekCompleteListener = null;
		mOnErrorListener = null;
		mOnInfoListener = null;
		mOnVideoSizeChangedListener = null;
		_release();
	}

	private native void _release();

	/**
	 * Fresh notifier and QoS manager state restarts the color and buffering timing; queued
	 * messages are dropped after the native reset.
	 */
	public void reset() {
		stayAwake(false);
		_reset();

		mStreamStatusNotifier = new StreamStatusNotifier();
		mQosManager = new QosManager();

		mEventHandler.removeCallbacksAndMessages(null);
	}

	private native void _reset();

	private static final native void native_init();

	private final native void native_setup(Object mediaplayer_this);

	private final native void native_finalize();

	/**
	 * Called with the weak reference given to native_setup; events are dropped once the player is
	 * collected or when there is no handler.
	 */
	private static void postEventFromNative(Object mediaplayer_ref,
			int what, int arg1, int arg2, Object obj) {
		MediaPlayer mp = (MediaPlayer) ((WeakReference) mediaplayer_ref).get();
		if (mp == null) {
			return;
		}

		// Parcels are copied through marshall and unmarshall, so the handler owns an independent
		// parcel that QosMessage may recycle.
		if (obj != null && obj instanceof Parcel) {
			Parcel p = (Parcel) obj;
			Parcel p2 = Parcel.obtain();
			byte[] bytes = p.marshall();
			p2.unmarshall(bytes, 0, bytes.length);
			p2.setDataPosition(0);
			obj = p2;
		}

		if (mp.mEventHandler != null) {
			Message m = mp.mEventHandler.obtainMessage(what, arg1, arg2, obj);
			mp.mEventHandler.sendMessage(m);
		}
	}

	static boolean isHttpLiveStreamingUrl(Uri uri) {
		if (uri.getScheme() == null || !uri.getScheme().equals("http")) {
			return false;
		}

		String path = uri.getPath();
		String query = uri.getQuery();

		if (path != null) {
			String lowerPath = path.toLowerCase();
			if (lowerPath.endsWith(".m3u")
					|| lowerPath.endsWith(".m3u8")) {
				return true;
			}
		}

		if (query != null) {
			String lowerQuery = query.toLowerCase();
			if (lowerQuery.endsWith(".m3u")
					|| lowerQuery.endsWith(".m3u8")) {
				return true;
			}
		}

		return false;
	}

	/**
	 * Lets the notifier and QoS manager post synthetic events through the same handler, so they
	 * are ordered with native events.
	 */
	void sendEvent(int type, int subType, int param, Object object) {
		if (mEventHandler != null) {
			Message m = mEventHandler.obtainMessage(type, subType, param, object);
			mEventHandler.sendMessage(m);
		}
	}

	/**
	 * True only when both hosts are known and differ.
	 */
	private static boolean compareIP(String prev, String curr) {
		String prevIP = getIP(prev);
		String currIP = getIP(curr);

		if (prevIP != null && currIP != null && !prevIP.equals(currIP)) {
			return true;
		}
		return false;
	}

	private static String getIP(String uri) {
		String ip = uri;

		int s = ip.indexOf("://");
		int e = ip.length();
		if (s >= 0) {
			s += 3;
			int e2 = ip.indexOf('/', s);
			if (e2 > s) {
				e = e2;
			}
			ip = ip.substring(s, e);
		}
		return ip;
	}
}
