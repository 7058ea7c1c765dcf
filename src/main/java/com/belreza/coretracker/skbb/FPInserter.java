package com.belreza.coretracker.skbb;

import android.content.Context;
import android.util.Log;
import android.view.SurfaceView;
import android.view.ViewGroup;

import com.belreza.coretracker.fpinserter.FPInserterCore;

import java.util.concurrent.locks.ReentrantLock;

/**
 * FPInserterCore를 통해 FP 삽입 기능을 제공하는 클래스이다.
 */
public class FPInserter{
	/**
	 * Unlike the other fields, nothing in the class reads or writes this flag.
	 */
	private static boolean ready = false;
	/**
	 * Static, so it is shared by every instance. It is set once after the first load and never
	 * reset, so the native library is loaded at most once per class lifetime.
	 */
	private static boolean libraryLoaded = false;
	/**
	 * Shared by all instances, so lifecycle calls from different FPInserter objects into the
	 * single core run one at a time.
	 */
	private static final ReentrantLock lock = new ReentrantLock();
	/**
	 * One core for the whole class. Every instance works on the same insertion state.
	 */
	private static FPInserterCore core;

	/** Core SDK 버전 */
	public final static String VERSION = "2018070401";

	/** 성공 */
	public final static int CTFP_SUCCESS = 0;

	/** FP 코드 생성 시, 입력 값에 문제가 있을 경우 */
	public final static int CTFP_ERROR_INVALID_PARENTLAYOUT = 4097;
	/** FP 코드 생성 시, 입력 값에 문제가 있을 경우 */
	public final static int CTFP_ERROR_INVALID_PARENTCONTEXT = 4098;
	/** FP 코드 생성 시, 입력 값에 문제가 있을 경우 */
	public final static int CTFP_ERROR_INVALID_PLAYERVIEW = 4099;
	/** FP 코드 생성 시, 입력 값에 문제가 있을 경우 */
	public final static int CTFP_ERROR_INVALID_PACKAGENAME = 4100;
	/** FP 코드 생성 시, 입력 값에 문제가 있을 경우 */
	public final static int CTFP_ERROR_INVALID_LIB_PATH = 4101;
	/** FP 코드 생성 시, 입력 값에 문제가 있을 경우 */
	public final static int CTFP_ERROR_INVALID_RESOLUTION = 4102;
	/** FP 코드 생성 시, 입력 값에 문제가 있을 경우 */
	public final static int CTFP_ERROR_CANNOT_INSERT_IMAGE = 4103;
	
	/** 사용자 아이디 또는 앱 버전 값에 문제가 있을 경우 */
	public final static int CTFP_ERROR_INVALID_USERID = 262145;
	/**
	 * Returned by initializeFP when appVersion fails the checks in makeCode.
	 */
	public final static int CTFP_ERROR_INVALID_APPVERSION = 262146;
	
	static{
		// Creates the shared core when the class loads, so the methods that do not initialize
		// still have a core to call.
		if(core == null)
			core = new FPInserterCore();
	}

	public FPInserter(){
		
	}
	
 	/**
 	 * makeCode calls this only after core.LoadLibrary has run.
 	 */
 	private native String NativeCodeMaker(String userId, String appVersion);
 	
 	/**
 	 * Returns an error name instead of a number. initializeFP matches these exact strings, so the
 	 * two must stay in sync. userId must be 1 to 13 characters long.
 	 */
 	private String makeCode(String packageName, String libraryPath, String userId, String appVersion){
 		Log.i("FPInserterForSKBB", "CodeMaker (" + VERSION + ")");
		Log.d("FPInserterForSKBB", "PackageName=[" + packageName + "] UserId=[" + userId + "] AppVersion=[" + appVersion + "]");
		
		String result = null;
		
		if(userId == null || userId.equalsIgnoreCase("")){
			return "CTFP_ERROR_INVALID_USERID";
		}else if(userId.length() > 13){
			return "CTFP_ERROR_INVALID_USERID";
		}
		
		if(appVersion == null || appVersion.equalsIgnoreCase("")){
			return "CTFP_ERROR_INVALID_APPVERSION";
		}else if(appVersion.split("\\.").length != 3){
			return "CTFP_ERROR_INVALID_APPVERSION";
		}else if(appVersion.length() > 8){
			return "CTFP_ERROR_INVALID_APPVERSION";
		}
		
		// Only the first call that passes validation loads the library. Later packageName or
		// libraryPath values are ignored here.
		if(!libraryLoaded){
			if(core == null)
				core = new FPInserterCore();
			core.LoadLibrary(packageName, libraryPath);
			libraryLoaded = true;
		}
		result = NativeCodeMaker(userId, appVersion);
		return result;
	}
	
	/**
	 * 입력 값으로 코드를 생성하고 이를 이용해 FP 삽입을 초기화한다.
	 * 이 메소드가 반드시 가장 먼저 수행되어야 한다.
	 * @param parentLayout - 플레이어의 Parent View
	 * @param parentContext - 플레이어의 Parent Activity
	 * @param playerView - 플레이어 View
	 * @param packageName - 플레이어의 패키지 이름
	 * @param libraryPath - 네이티브 라이브러리의 경로
	 * @param comboBoundingBoxWidth - 플레이어의 너비
	 * @param comboBoundingBoxHeight - 플레이어의 높이
	 * @param userId - 사용자 아이디
	 * @param appVersion - 플레이어의 버전
	 * @return 성공적으로 생성되었을 경우 : CTFP_SUCCESS<br/>
	 * 			유저아이디 문제인 경우 : CTFP_ERROR_INVALID_USERID<br/>
			 	플레이어 버전 문제인 경우 : CTFP_ERROR_INVALID_APPVERSION<br/>
			 	레이아웃 문제인 경우 : CTFP_ERROR_INVALID_PARENTLAYOUT<br/>
			 	패키지 이름 문제인 경우 : CTFP_ERROR_INVALID_PACKAGENAME<br/>
			 	라이브러리 경로 문제인 경우 : CTFP_ERROR_INVALID_LIB_PATH<br/>
			 	잘못된 해상도인 경우 : CTFP_ERROR_INVALID_RESOLUTION<br/>
			 	이미지를 삽입할 수 없는 경우  : CTFP_ERROR_CANNOT_INSERT_IMAGE
	 */
	public int initializeFP(ViewGroup parentLayout, Context parentContext, SurfaceView playerView, String packageName, String libraryPath, int comboBoundingBoxWidth, int comboBoundingBoxHeight, String userId, String appVersion){
		Log.i("FPInserterForSKBB", "Initialize (" + VERSION + ")");
		Log.d("FPInserterForSKBB", "RelativeLayout ParentLayout=[" + parentLayout + "] ParentContext=[" + parentContext + "] PlayerView=[" + playerView + "] PackageName=[" + packageName +"] NativeLibraryPath=[" + libraryPath + "] Width=[" + comboBoundingBoxWidth + "]Height=[" + comboBoundingBoxHeight + "] UserId=[" + userId + "] AppVersion=[" + appVersion + "]");
		int return_value = CTFP_SUCCESS;
		// The lock covers validation, library loading and Initialize. Each early return unlocks
		// first.
		lock.lock();
		String code = makeCode(packageName, libraryPath, userId, appVersion);
		// Any other string is taken as the generated code and passed to Initialize.
		if(code.equalsIgnoreCase("CTFP_ERROR_INVALID_USERID")){
			lock.unlock();
			return CTFP_ERROR_INVALID_USERID;
		}else if(code.equalsIgnoreCase("CTFP_ERROR_INVALID_APPVERSION")){
			lock.unlock();
			return CTFP_ERROR_INVALID_APPVERSION;
		}
		return_value = core.Initialize(parentLayout, parentContext, playerView, packageName, libraryPath, comboBoundingBoxWidth, comboBoundingBoxHeight, code);
		lock.unlock();
		return return_value;
	}


	/**
	 * 크기가 확인되면 FP 삽입을 시작한다.
	 * @param comboBoundingBoxWidth 콘텐츠의 너비
	 * @param comboBoundingBoxHeight 콘텐츠의 높이
	 * @return 크기 확인에 실패한 경우: CTFP_SUCCESS<br/>
			그 외: 시작 결과 코드
	 */
	public int startFP(int comboBoundingBoxWidth, int comboBoundingBoxHeight){
		Log.i("FPInserterForSKBB", "Start");
		lock.lock();
		int result = 0;
		// If the size check fails, nothing starts and the method still returns CTFP_SUCCESS.
		if(core.checkSize(comboBoundingBoxWidth, comboBoundingBoxHeight, false)){
			result = core.Start(comboBoundingBoxWidth, comboBoundingBoxHeight);
		}else{
			result = CTFP_SUCCESS;
		}
		lock.unlock();
		return result;
	}

	/**
	 * 재생되는 플레이어의 화면 크기에 대응하기 위해 사용된다. 화면 크기가 조정된 경우 이 메소드를 호출해야 한다.
	 * 크기 확인 결과에 따라 다시 시작하거나 마크의 크기만 조정한다.
	 * @param comboBoundingBoxWidth 콘텐츠의 너비
	 * @param comboBoundingBoxHeight 콘텐츠의 높이
	 * @return 다시 시작한 경우 : 시작 결과 코드<br/>
	 * 			마크 크기만 조정한 경우 : CTFP_SUCCESS
	 */
	public int resizeFP(int comboBoundingBoxWidth, int comboBoundingBoxHeight){
		Log.i("FPInserterForSKBB", "Resize");
		lock.lock();
		int result = 0;
		if(core.checkSize(comboBoundingBoxWidth, comboBoundingBoxHeight, true)){
			// A restart stops first, so Start is never called on running insertion.
			core.Stop();
			result = core.Start(comboBoundingBoxWidth, comboBoundingBoxHeight);
		}else{
			// Insertion keeps running and only the mark is rescaled.
			core.resizeMark(comboBoundingBoxWidth, comboBoundingBoxHeight);
			result = CTFP_SUCCESS;
		}
		lock.unlock();
		return result;
	}

	/**
	 * 동영상의 재생 종료시 호출한다.
	 */
	public void stopFP(){
		Log.i("FPInserterForSKBB", "Stop");
		lock.lock();
		core.Stop();
		lock.unlock();
	}

	/**
	 * 동영상의 플레이어 종료 혹은 새로운 콘텐츠 재생과 같은 경우 이 메소드를 호출한다.
	 */
	public void finalizeFP(){
		Log.i("FPInserterForSKBB", "Finalize");
		lock.lock();
		core.Finalize();
		lock.unlock();
	}
	
	/**
	 * Static, so it needs neither an instance nor the lock.
	 */
	public static String getHashFP(String hashContent, String algorithm){
		return FPInserterCore.getHash(hashContent, algorithm);
	}

	public void setMarkId1(int ID){
		core.setMarkId(1, ID);
	}

	public void setMarkId2(int ID){
		core.setMarkId(2, ID);
	}
}
