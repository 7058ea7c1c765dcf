package com.daldavo.logging;

import android.os.Environment;
import android.util.Log;

import java.io.BufferedWriter;
import java.io.IOException;

/**
 * Single process-wide logger that writes to logcat. D and W discard their messages.
 */
public class DrmLogger {
	private String storageDir;
	private BufferedWriter writer;
	
	private static DrmLogger instance = null;
	
	private DrmLogger(){
		// The storage path is read once, when the singleton is built.
		this.storageDir = Environment.getExternalStorageDirectory().getAbsolutePath();
		this.writer = null;
	}
	
	/**
	 * Synchronized so that concurrent first calls still create only one instance.
	 */
	public static synchronized DrmLogger getInstance() {
		if (instance == null) {
			instance = new DrmLogger();
		}
		return instance;
	}
	
	/**
	 * The static instance field keeps the singleton reachable, so it is not collected while the
	 * class stays loaded.
	 */
	@Override
	/**
	 * 이 인스턴스가 더 이상 사용되지 않을때 호출된다. null 체크를 하고 BufferedWriter를 닫는다.
	 * 
	 */
	protected void finalize() {
		if (this.writer != null) {
			try {
				this.writer.close();
				this.writer = null;
			} catch (IOException e) {
				e.printStackTrace();
			}
		}						
	}
	/**
	 * 디버깅 정보는 출력하지 않는다.
	 * 
	 * @param message - 출력하고자 하는 디버깅 정보
	 */
	public void D(String message) {
	}
	
	/**
	 * 일반 정보를 출력한다.
	 * 
	 * @param message - 출력하고자 하는 디버깅 정보
	 */
	public void I(String message) {
		// A null message is dropped without logging anything.
		if (message == null)
			return;
		
		/*
		 * 호출한 class 정보 알아내기
		 */
		StringBuilder builder = new StringBuilder(message);
		builder.append("||Class:");
		
		Throwable t = new Throwable();
		StackTraceElement[] elements = t.getStackTrace();
		
		// Index 0 is this method and index 1 is its caller. Wrapping this call in another helper
		// would report the wrapper instead.
		String callerClassName = elements[1].getClassName();
		
		builder.append(callerClassName);
		
		/*
		 * 호출한 파일 이름 알아내기
		 * 
		 */
		 
		builder.append("||Function:");
	
		// The new Throwable is still created inside this method, so index 1 is the same caller as
		// before.
		t = new Throwable();
		elements = t.getStackTrace();
					
		String callerMethodName = elements[1].getFileName();
		builder.append(callerMethodName);
		
		/*
		 * 몇 번째 라인인지 알아내기
		 * 
		 */
		
		builder.append("||Line:");
		
		t = new Throwable();
		elements = t.getStackTrace();
			
		String callerLineNumber = "" + elements[1].getLineNumber();
		builder.append(callerLineNumber);
		
		Log.i("MobilePocDrmAgent", builder.toString());
	}
	
	/**
	 * 경고 정보는 출력하지 않는다.
	 * 
	 * @param message - 출력하고자 하는 디버깅 정보
	 */
	public void W(String message) {
	}

	/**
	 * 에러 정보를 출력한다.
	 * 
	 * @param message - 출력하고자 하는 디버깅 정보
	 */
	public void E(String message) {
		if (message == null)
			return;
		
		
		/*
		 * 호출한 class 정보 알아내기
		 */
		StringBuilder builder = new StringBuilder(message);
		builder.append("||Class:");
		
		Throwable t = new Throwable();
		StackTraceElement[] elements = t.getStackTrace();
		
		String callerClassName = elements[1].getClassName();
		
		builder.append(callerClassName);
		
		/*
		 * 호출한 파일 이름 알아내기
		 * 
		 */
		 
		builder.append("||Function:");
	
		t = new Throwable();
		elements = t.getStackTrace();
					
		String callerMethodName = elements[1].getFileName();
		builder.append(callerMethodName);
		
		/*
		 * 몇 번째 라인인지 알아내기
		 * 
		 */
		
		builder.append("||Line:");
		
		t = new Throwable();
		elements = t.getStackTrace();
			
		String callerLineNumber = "" + elements[1].getLineNumber();
		builder.append(callerLineNumber);
		
		Log.e("MobilePocDrmAgent", builder.toString());
	}
	
	/**
	 * Exception 정보를 출력한다.
	 * 
	 * @param message - 출력하고자 하는 디버깅 정보
	 */
	public void EXCEPTION(String message) {
		if (message == null)
			return;
		
		Log.e("MobilePocDrmAgent", message);
	}
	
	/**
	 * 디버그 빌드 여부 반환
	 * 
	 * @return 디버그 빌드 여부, 항상 false
	 */
	public static boolean isDebug() {
		// Always false, whatever the build.
		return false;
	}
}
