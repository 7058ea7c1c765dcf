package com.evtavik.btvmobile.zeta.model.loader;

import com.evtavik.btvmobile.util.log.LogWriter;
import com.evtavik.btvmobile.zeta.model.network.request.BaseRequest;

/**
 * 비동기 방식으로 데이터를 가져옵니다.
 * 
 * @param <T> 가져오는 데이터 타입
 */
public abstract class DataLoader<T> {
	public String dummy_1;
	public String dummy_2;
	public String dummy_3;

	private BaseRequest requestCall = null;

	/**
	 * 비동기 방식으로 통신을 완료하면 호출됩니다.
	 * 
	 * @param data 가져온 데이터
	 */
	public abstract void onDataChanged(T data);

	/**
	 * 비동기 방식으로 통신을 실패 하였을때 호출됩니다.
	 *
	 * @param e 실패한 예외
	 */
	public abstract void onDataChangeFailed(LoaderException e);

	/**
	 * 더미 데이터를 초기화 합니다.
	 */
	public void clearDummy() {
		dummy_1 = "";
		dummy_2 = "";
		dummy_3 = "";
	}

	/**
	 * 요청한 BaseRequest. 요청을 중간에 Cancel 할 수 있습니다.
	 * 
	 * @see #cancelRequest
	 * @param requestCall 데이터를 요청한 BaseRequest 클래스
	 */
	public void setRequestCall(BaseRequest requestCall) {
		LogWriter.i("DataLoader", "setRequestCall()");
		this.requestCall = requestCall;
	}

	/**
	 * 요청한 BaseRequest를 Cancel 합니다.
	 * 
	 * @see #setRequestCall
	 */
	public void cancelRequest() {
		LogWriter.i("DataLoader", "cancelRequest()");
		if (requestCall != null) {
			try {
				requestCall.cancleRequest();
			} catch(Exception e) {
				e.printStackTrace();
			}
		}
	}

	public String getIFName() {
		return requestCall.mIfName;
	}
}
