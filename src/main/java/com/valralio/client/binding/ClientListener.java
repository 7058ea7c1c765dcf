package com.valralio.client.binding;

import com.valralio.crypto.CryptoSession;
import com.valralio.ipc.service.RemoteService;

/**
 * Handshake results arrive from IpcCallback on a binder thread. onTryBindTimeout and
 * onDisconnected run on the main thread.
 */
public interface ClientListener {
	/**
	 * 데이터 요청을 처리하기 위한 세션이 수립된 경우 호출된다.
	 */
	public void onConnected(RemoteService remoteService, CryptoSession session);

	/**
	 * 데이터 요청을 처리할 수 없는 경우 호출된다. 
	 */
	public void onNotAllowed();

	/**
	 * 연결된 서비스와 통신할 수 없는 경우.. 보통 권한에러인 상황을 의미함.
	 */
	public void onPermissionRequired();

	/**
	 * 연결된 서비스가 죽어 접속이 끊어진 경우
	 */
	public void onDisconnected();

	/**
	 * {@link com.valralio.client.BaseServiceClient#bindAsync(ClientListener) BaseServiceClient#bindAsync(ClientListener)}
	 * 의 대기시간이 경과하였으나 응답을 받지 못하였을 때 호출됨.(10초)
	 */
	public void onTryBindTimeout();

}
