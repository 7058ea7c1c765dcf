/*
 * Binds to a remote service and sets up an encrypted session with it in a fixed order. bindAsync
 * stores the listener and asks a subclass to bind; once connected, a fresh key pair is made and a
 * handshake carrying the public key starts under a ten-second timeout. The service answers through
 * an IPC callback: on completion the caller's signature is checked, the service's key is stored in
 * the session and the listener receives the service and session, while refusal or missing
 * permission notifies the listener and drops the connection. Listener notices go through a weak
 * reference, so a collected listener is skipped.
 */
package com.valralio.client;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.RemoteException;

import com.valralio.client.binding.ClientListener;
import com.valralio.client.exception.ServiceNotFoundException;
import com.valralio.crypto.CryptoFactory;
import com.valralio.crypto.CryptoProvider;
import com.valralio.crypto.CryptoSession;
import com.valralio.crypto.RsaKeyHolder;
import com.valralio.ipc.common.ApiConfigData;
import com.valralio.ipc.common.IpcCallback;
import com.valralio.ipc.service.RemoteService;

import java.lang.ref.WeakReference;
import java.security.KeyPair;

public abstract class BaseServiceClient {

	private static final int TRY_BIND_TIMEOUT_SECONDS = 10;

	/**
	 * Held weakly so this client does not keep a context alive; once the context is collected,
	 * bindAsync and unbind do nothing.
	 */
	private WeakReference<Context> contextRef = null;
	private String appId = null;
	private ApiConfigData apiConfig = null;
	private ServiceConnection connection = null;
	private IpcCallback callback = null;
	private TimeoutHandler timeoutHandler = null;
	
	/**
	 * Set only by bindAsync; every callback dereferences it directly, so bindAsync must run before
	 * any connection event.
	 */
	private WeakReference<ClientListener> listenerRef = null;
	
	private RemoteService remoteService = null;
	/**
	 * Null until onServiceConnected; holds the local private key and, after onCompleted, the
	 * service's key.
	 */
	private CryptoSession session = null;
	
	
//------------------------------------------------
// Constructors
//------------------------------------------------
	
	protected BaseServiceClient(Context context, String appId, ApiConfigData apiConfig) {
		contextRef = new WeakReference<Context>(context);
		this.appId = appId;
		this.apiConfig = apiConfig;
		connection = new ServiceConnectionImpl();
		callback = new ServiceCallback();
		timeoutHandler = new TimeoutHandler(context);
	}
	
//------------------------------------------------
// Public Functions
//------------------------------------------------

	public abstract boolean hasComponent(Context context);
	
	public void bindAsync(ClientListener listener) throws ServiceNotFoundException {
		Context ctx = contextRef.get();
		if(ctx != null) {
			listenerRef = new WeakReference<ClientListener>(listener);
			bindToService(ctx, connection);
		}
	}
	
	public void unbind() {
		Context ctx = contextRef.get();
		// A null remoteService means not yet connected or already reset, so there is nothing to
		// unbind.
		if(ctx != null && remoteService != null) {
			ctx.unbindService(connection);
			resetConnection();
		}
	}

	
//------------------------------------------------
// Private & Inner Functions
//------------------------------------------------
	
	protected abstract void bindToService(Context ctx, ServiceConnection conn) throws ServiceNotFoundException; 
	protected abstract boolean isCallerAllowed();
	
	private void resetConnection() {
		remoteService = null;
		session = null;
	}

	//bind실패시 unbind및 connection 초기화만 수행한다.
	private void disconnect() {
		// unbind resets only when both the context and the service are present, so the reset runs
		// again to clear the fields in every case.
		unbind();
		resetConnection();
	}
	
	private void notifyNotAllowed() {
		ClientListener l = listenerRef.get();
		if(l != null) {
			l.onNotAllowed();
		}
	}
	
	
//------------------------------------------------
// Inner Classes
//------------------------------------------------

	
	private class ServiceCallback extends IpcCallback.Stub {

		@Override
		public void onNotAllowed() throws RemoteException {
			timeoutHandler.cancelTimeout();
			
			notifyNotAllowed();
			disconnect();
		}
		
		@Override
		public void onNotPermissionGranted() throws RemoteException {
			timeoutHandler.cancelTimeout();
			
			ClientListener listener = listenerRef.get();
			if(listener != null) {
				listener.onPermissionRequired();
			}
			disconnect();
		}

		@Override
		public void onCompleted(final String encodedResult) throws RemoteException {
			timeoutHandler.cancelTimeout();
			
			if(isCallerAllowed()) {
				// Binder.getCallingUid here gives the service's uid, because this runs inside an
				// incoming binder call. encodedResult is decoded by the session's provider into
				// the service's public key and stored as the encryption key beside the local
				// private key.
				session.getkey().setEncryptKey(session.getCrypto().getPublicKey(encodedResult));
				
				ClientListener listener = listenerRef.get();
				if(listener != null) {
					listener.onConnected(remoteService, session);
				}
			} else {
				notifyNotAllowed();
				disconnect();
			}
		}
	}
	
	
	
	private class ServiceConnectionImpl implements ServiceConnection {
		@Override
		public void onServiceConnected(ComponentName name, IBinder service) {
			// asInterface turns the raw binder into a RemoteService proxy; a null result leaves
			// the client with no session and no handshake.
			remoteService = RemoteService.Stub.asInterface(service);
			if(remoteService != null) {
				CryptoProvider cryptoProvider = CryptoFactory.make();
				
				KeyPair clientKeys = cryptoProvider.generateKeyPair();
				RsaKeyHolder localKey = new RsaKeyHolder(null, clientKeys.getPrivate());
				
				session = new CryptoSession(localKey, cryptoProvider);
				
				try {
					// The timeout starts before the handshake, so if the call throws
					// RemoteException the listener still receives onTryBindTimeout after ten
					// seconds.
					timeoutHandler.startTimeout(TRY_BIND_TIMEOUT_SECONDS);
					remoteService.requestHandShake(appId, callback, cryptoProvider.getEncodedKey(clientKeys.getPublic()), apiConfig);
					
				} catch (RemoteException e) {
					e.printStackTrace();
				}
			}
		}

		@Override
		public void onServiceDisconnected(ComponentName name) {
			ClientListener l = listenerRef.get();
			if(l != null) {
				l.onDisconnected();
			}
			resetConnection();
		}
	}
	
	
	
	private class TimeoutHandler extends Handler {

		protected TimeoutHandler(Context context) {
			// Bound to the main looper, so onTryBindTimeout always reaches the listener on the
			// main thread.
			super(context.getMainLooper());
		}
		
		@Override
		public final void handleMessage(Message msg) {
			super.handleMessage(msg);
			
			switch (msg.what) {
			case 0:
				ClientListener listener = listenerRef.get();
				if(listener != null) {
					listener.onTryBindTimeout();
				}
				break;
			default:
				break;
			}
		}

		public void startTimeout(int timeoutSeconds) {
			if(timeoutSeconds > 0) {
				// Message 0 marks the bind timeout: with TRY_BIND_TIMEOUT_SECONDS of 10 it fires
				// after 10000 ms, and zero or negative seconds schedule nothing.
				sendEmptyMessageDelayed(0, timeoutSeconds*1000);
			}
		}

		public void cancelTimeout() {
			removeMessages(0);
		}
	}
}
