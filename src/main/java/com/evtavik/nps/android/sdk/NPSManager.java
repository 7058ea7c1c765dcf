/*
 * Wraps the shared NpsManager instance so that app calls are forwarded to it, and relays the
 * events it reports back to app-registered listeners on the Android main thread. The constructor
 * obtains and initialises the manager and registers this object as its EventHandler. init
 * registers the guest device and sets the initialized flag, which every request method checks
 * before forwarding. Failures caught here are turned into synthetic NpsEvents and pushed through
 * handleEvent, the same path as real results. handleEvent posts each event to ListenerHandler,
 * which picks one of six listeners by event type. sendPending allows only one outstanding
 * sendMessage until its DID_RECEIVE_MESSAGE event is dispatched.
 */
package com.evtavik.nps.android.sdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.evtavik.nps.android.sdk.callback.AgreementAdapter;
import com.evtavik.nps.android.sdk.callback.AuthListener;
import com.evtavik.nps.android.sdk.callback.MessageListener2;
import com.evtavik.nps.android.sdk.callback.PairingAdapter;
import com.evtavik.nps.android.sdk.callback.QRCodeListener;
import com.evtavik.nps.android.sdk.callback.StbInfoAdapter;
import com.evtavik.nps.android.sdk.model.AgreementInfo;
import com.evtavik.nps.android.sdk.model.ControlRequest;
import com.evtavik.nps.android.sdk.model.Environment;
import com.evtavik.nps.android.sdk.model.HostDeviceInfo;
import com.evtavik.nps.android.sdk.model.NpsEvent;
import com.evtavik.nps.android.sdk.model.StbInfo;
import com.evtavik.nps.android.sdk.network.RequestParser;
import com.evtavik.nps.android.sdk.util.Logger;
import com.evtavik.nps.android.sdk.util.Preconditions;

import java.util.Collection;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Implements EventHandler so that NpsManager can call handleEvent with results; registration
 * happens in the constructor and is undone in destroy.
 */
public class NPSManager implements EventHandler {
	/**
	 * Posts events to the main looper and holds the listeners; set to null by destroy, after which
	 * handleEvent fails its precondition.
	 */
	private ListenerHandler   handler;
	/**
	 * Shared instance from NpsManager.instance(); destroy sets it to null, and isManagerReady then
	 * makes every public method return early.
	 */
	private NpsManager        manager;
	/**
	 * Set to true only by init; each request method checks it with Preconditions.checkState before
	 * doing anything else.
	 */
	private AtomicBoolean     initialized;
	/**
	 * True from a successful sendMessage until ListenerHandler dispatches the matching
	 * DID_RECEIVE_MESSAGE event.
	 */
	private AtomicBoolean     sendPending;
	
	/**
	 * Leaves every field null, so callers must use the Context constructor to get a working
	 * instance.
	 */
	private NPSManager() {}
	
	public NPSManager(Context context) {
		Preconditions.checkNotNull(context, "context cannot be null!");
		
		manager = NpsManager.instance();
		manager.init5(context);
		manager.addListener(this);
		
		Logger.initialize(context);
		
		// The main looper makes listener callbacks run on the UI thread, whichever thread
		// NpsManager calls handleEvent on.
		handler     = new ListenerHandler(Looper.getMainLooper());
		initialized = new AtomicBoolean(false);
		sendPending = new AtomicBoolean(false);
	}
	
	
	/**
	 * Convenience overload that passes empty strings for deviceType and serviceHash.
	 */
	public void init(String groupName, String deviceName, String deviceId) {
		init(groupName, deviceName, deviceId, "", "");
	}
	
	
	/**
	 * Without a successful call here every request method fails its initialized check; if the
	 * manager has been destroyed this returns silently and initialized stays unchanged.
	 */
	public void init(String groupName, String deviceName, String deviceId, String deviceType, String serviceHash) {
		if (!isManagerReady(manager)) {
			return;
		}
		
		manager.registerGuest(groupName, deviceName, deviceId, deviceType, serviceHash);
		initialized.set(true);
		// Replaces the flag object with a fresh false one, so calling init again drops any pending
		// send; ListenerHandler reads the field at dispatch time and therefore sees the new
		// object.
		sendPending = new AtomicBoolean(false);
	}
	
	    /***************************************************************************************
	        Set Listeners start
	    ***************************************************************************************/
	
	@Override
	public void handleEvent(NpsEvent event) {
		// handler is null only after destroy, so this check catches events that arrive after
		// teardown.
		Preconditions.checkNotNull(handler, "[NPSManager] handleEvent()... Handler is null");
		
		// 40: event notification message, dispatched on the main looper
		Message message = handler.obtainMessage(40, event);
		// Delivery is queued, so the synthetic error events raised by the request methods reach
		// listeners after those methods have already returned false.
		handler.sendMessage(message);
	}
	
	
	/**
	 * Each setter replaces the single stored listener of its kind; passing null stops that kind of
	 * callback, and after destroy the call is ignored.
	 */
	public void setAuthListener(AuthListener listener) {
		if (!isManagerReady(manager)) {
			return;
		}
		
		handler.setAuthListener2(listener);
	}
	
	
	public void setMessageListener(MessageListener2 listener) {
		if (!isManagerReady(manager)) {
			return;
		}
		
		handler.setMessageListener2(listener);
	}
	
	
	public void setQRCodeListener(QRCodeListener listener) {
		if (!isManagerReady(manager)) {
			return;
		}
		
		handler.setQRCodeListener2(listener);
	}
	
	public void setPairingListener(PairingAdapter listener) {
		if (!isManagerReady(manager)) {
			return;
		}
		
		handler.setPairingListener2(listener);
	}
	
	public void setStbInfoListener(StbInfoAdapter listener) {
		if (!isManagerReady(manager)) {
			return;
		}
		
		handler.setStbInfoListener2(listener);
	}
	
	
	public void setAgreementListener(AgreementAdapter listener) {
		if (!isManagerReady(manager)) {
			return;
		}
		
		handler.setAgreementListener2(listener);
	}
	
	    /***************************************************************************************
	        Set Listeners end
	    ***************************************************************************************/
	
	    /***************************************************************************************
	        Manager configuration Methods start
	    ***************************************************************************************/
	
	public void setEnvironment(Environment environment2)  {
		// No initialized check, so the environment can be chosen before init is called.
		if (!isManagerReady(manager)) {
			return;
		}
		
		manager.setEnvironment(environment2);
	}
	
	
	public void setDebug(boolean debug) {
		if (!isManagerReady(manager)) {
			return;
		}
		
		// Logger.debug is static, so this setting applies to every NPSManager instance, not just
		// this one.
		Logger.debug = debug;
	}
	
	    /***************************************************************************************
	        Manager configuration Methods end
	    ***************************************************************************************/
	
	    /***************************************************************************************
	        API Methods start
	    ***************************************************************************************/
	
	public boolean requestAuth(String authCode) {
		// The outcome arrives later as DID_RECEIVE_AUTH_CODE at the AuthListener; a true return
		// only means the request was handed to the manager.
		Preconditions.checkState(initialized.get(), "init method should be called first!");
		if (!isManagerReady(manager)) {
			return false;
		}
		
		// A null or empty code never reaches the manager; an INVALID_AUTHCODE_ERROR event goes to
		// onAuthFailed instead.
		if (TextUtils.isEmpty(authCode)) {
			Logger.e("NPS-NPSManager", "authcode is empty");
			
			handleEvent(new NpsEvent(NpsEvent.EventType.DID_RECEIVE_AUTH_CODE, NpsEvent.ErrorCode.INVALID_AUTHCODE_ERROR));
			return false;
		}
		
		try {
			manager.sendApiRequest(authCode);
		} catch(Exception e){
			e.printStackTrace();
			handleEvent(new NpsEvent(NpsEvent.EventType.DID_RECEIVE_AUTH_CODE, NpsEvent.ErrorCode.INTERNAL_ERROR));
			return false;
		}
		
		return true;
	}
	
	
	/**
	 * Example: the first call returns true and sets sendPending; a second call before the reply
	 * returns false and only logs; once DID_RECEIVE_MESSAGE is dispatched with any error code,
	 * sends are allowed again.
	 */
	public boolean sendMessage(ControlRequest controlRequest) {
		Preconditions.checkState(initialized.get(), "init method should be called first!");
		if (!isManagerReady(manager)) {
			return false;
		}
		
		// The INVALID_ERROR event posted here also clears sendPending when ListenerHandler
		// processes it, even if an earlier send is still outstanding.
		if (controlRequest == null) {
			Logger.e("NPS-NPSManager", "sendMessage()... NPSMessage is null");
			
			handleEvent(new NpsEvent(NpsEvent.EventType.DID_RECEIVE_MESSAGE, NpsEvent.ErrorCode.INVALID_ERROR));
			return false;
		}
		
		// This rejection posts no event, so the MessageListener hears nothing; only the false
		// return and the log record it.
		if (sendPending.get()) {
			Logger.e("NPS-NPSManager", "previous sendMessage did not processed yet");
			
			return false;
		}
		
		try {
			manager.sendRequest(controlRequest);
		} catch(Exception e) {
			e.printStackTrace();
			handleEvent(new NpsEvent(NpsEvent.EventType.DID_RECEIVE_MESSAGE, NpsEvent.ErrorCode.INTERNAL_ERROR));
			return false;
		}
		
		// Set only after sendRequest returned without throwing, so a send that threw does not
		// block later sends.
		sendPending.set(true);
		return true;
	}
	
	
	/**
	 * Calls resetApi on the manager; the result or any caught failure is reported as
	 * DID_RECEIVE_STB_INFO to the StbInfoAdapter.
	 */
	public boolean requestStbInfo() {
		Preconditions.checkState(initialized.get(), "init method should be called first!");
		if (!isManagerReady(manager)) {
			return false;
		}
		
		try {
			manager.resetApi();
		} catch(Exception e) {
			e.printStackTrace();
			handleEvent(new NpsEvent(NpsEvent.EventType.DID_RECEIVE_STB_INFO, NpsEvent.ErrorCode.INTERNAL_ERROR));
			return false;
		}
		return true;
	}
	
	    /***************************************************************************************
	        API Methods end
	    ***************************************************************************************/
	
	    /***************************************************************************************
	        Pairing Methods start
	    ***************************************************************************************/
	
	public boolean requestPairingStatus() {
		// Passes a null RequestParser to sendGuestInfo; the answer arrives as
		// DID_RECEIVE_PAIRING_STATUS at the PairingAdapter.
		Preconditions.checkState(initialized.get(), "init method should be called first!");
		if (!isManagerReady(manager)) {
			return false;
		}
		
		try {
			manager.sendGuestInfo((RequestParser) null);
		} catch (Exception e) {
			// The failure is posted as an event but the method still returns true, unlike the
			// other request methods.
			e.printStackTrace();
			handleEvent(new NpsEvent(NpsEvent.EventType.DID_RECEIVE_PAIRING_STATUS, NpsEvent.ErrorCode.INTERNAL_ERROR));
		}
		
		return true;
	}
	
	
	public boolean requestPairingStatus(StbInfo stbInfo) {
		// Same as the no-argument form but names the STB to query, and it also returns true after
		// a caught failure.
		Preconditions.checkState(initialized.get(), "init method should be called first!");
		if (!isManagerReady(manager)) {
			return false;
		}
		
		try {
			// Both casts happen inside the try, so a ClassCastException is caught and reported as
			// INTERNAL_ERROR.
			manager.sendGuestInfo((RequestParser) (HostDeviceInfo) stbInfo);
		} catch (Exception e) {
			e.printStackTrace();
			handleEvent(new NpsEvent(NpsEvent.EventType.DID_RECEIVE_PAIRING_STATUS, NpsEvent.ErrorCode.INTERNAL_ERROR));
		}
		
		return true;
	}
	
	    /***************************************************************************************
	        Pairing Methods end
	    ***************************************************************************************/
	
	    /***************************************************************************************
	        Discover Methods start
	    ***************************************************************************************/
	
	public boolean startMdns(int timeoutInSec) {
		// timeoutInSec is passed to the manager unchanged; discovered devices arrive as
		// DID_RECEIVE_MDNS at the StbInfoAdapter.
		Preconditions.checkState(initialized.get(), "init method should be called first!");
		if (!isManagerReady(manager)) {
			return false;
		}
		
		try {
			manager.startMdns(timeoutInSec);
		} catch (Exception e) {
			e.printStackTrace();
			handleEvent(new NpsEvent(NpsEvent.EventType.DID_RECEIVE_MDNS, NpsEvent.ErrorCode.INTERNAL_ERROR));
			return false;
		}
		
		return true;
	}
	
	
	public boolean stopMdns() {
		// Failures are reported under DID_RECEIVE_MDNS, the same event type used for discovery
		// results.
		Preconditions.checkState(initialized.get(), "init method should be called first!");
		if (!isManagerReady(manager)) {
			return false;
		}
		
		try {
			manager.stopMdns();
		} catch (Exception e) {
			e.printStackTrace();
			handleEvent(new NpsEvent(NpsEvent.EventType.DID_RECEIVE_MDNS, NpsEvent.ErrorCode.INTERNAL_ERROR));
			return false;
		}
		
		return true;
	}
	
	
	public boolean selectMdns(StbInfo stbInfo) {
		// Passes the chosen StbInfo to the manager; failures are reported as DID_RECEIVE_MDNS.
		Preconditions.checkState(initialized.get(), "init method should be called first!");
		if (!isManagerReady(manager)) {
			return false;
		}
		
		try {
			manager.selectMdns2(stbInfo);
		} catch (Exception e) {
			e.printStackTrace();
			handleEvent(new NpsEvent(NpsEvent.EventType.DID_RECEIVE_MDNS, NpsEvent.ErrorCode.INTERNAL_ERROR));
			return false;
		}
		
		return true;
	}
	
	    /***************************************************************************************
	        Discover Methods end
	    ***************************************************************************************/
	
	    /***************************************************************************************
	        Unpairing Methods start
	    ***************************************************************************************/
	
	public boolean requestUnpairing() {
		// Passes a null HostDeviceInfo to the manager; the result arrives as DID_RECEIVE_UNPAIRING
		// at the PairingAdapter.
		Preconditions.checkState(initialized.get(), "init method should be called first!");
		if (!isManagerReady(manager)) {
			return false;
		}
		
		try {
			manager.requestUnpairing((HostDeviceInfo) null);
		} catch (Exception e) {
			e.printStackTrace();
			handleEvent(new NpsEvent(NpsEvent.EventType.DID_RECEIVE_UNPAIRING, NpsEvent.ErrorCode.INTERNAL_ERROR));
			return false;
		}
		
		return true;
	}
	
	
	public boolean requestUnpairing(StbInfo stbInfo) {
		// The cast sits inside the try, so an StbInfo that is not a HostDeviceInfo is reported as
		// INTERNAL_ERROR instead of being thrown.
		Preconditions.checkState(initialized.get(), "init method should be called first!");
		if (!isManagerReady(manager)) {
			return false;
		}
		
		try {
			manager.requestUnpairing((HostDeviceInfo) stbInfo);
		} catch (Exception e) {
			e.printStackTrace();
			handleEvent(new NpsEvent(NpsEvent.EventType.DID_RECEIVE_UNPAIRING, NpsEvent.ErrorCode.INTERNAL_ERROR));
			return false;
		}
		
		return true;
	}
	
	    /***************************************************************************************
	        Unpairing Methods end
	    ***************************************************************************************/
	
	    /***************************************************************************************
	        Agreement Methods start
	    ***************************************************************************************/
	
	public boolean updateAgreement(AgreementInfo agreementInfo) {
		// Success is reported as DID_RECEIVE_UPDATE_AGREEMENT, which calls
		// onUpdateAgreementCompleted without reading any payload.
		Preconditions.checkState(initialized.get(), "init method should be called first!");
		if (!isManagerReady(manager)) {
			return false;
		}
		
		try {
			manager.updateAgreement(agreementInfo);
		} catch(Exception e) {
			e.printStackTrace();
			handleEvent(new NpsEvent(NpsEvent.EventType.DID_RECEIVE_UPDATE_AGREEMENT, NpsEvent.ErrorCode.INTERNAL_ERROR));
			return false;
		}
		return true;
	}
	
	
	public boolean requestAgreement() {
		// Calls stopApi on the manager; the reply is expected as DID_RECEIVE_AGREEMENT carrying an
		// AgreementInfo.
		Preconditions.checkState(initialized.get(), "init method should be called first!");
		if (!isManagerReady(manager)) {
			return false;
		}
		
		try {
			manager.stopApi();
		} catch(Exception e) {
			e.printStackTrace();
			handleEvent(new NpsEvent(NpsEvent.EventType.DID_RECEIVE_AGREEMENT, NpsEvent.ErrorCode.INTERNAL_ERROR));
			return false;
		}
		
		return true;
	}
	    /***************************************************************************************
	        Agreement Methods end
	    ***************************************************************************************/
	
	public static void clearCachedIP(Context context) {
		Log.d("NPS-NPSManager", "clearCachedIP()...");
		try {
			SharedPreferences.Editor editor = context.getSharedPreferences("npsSdk",    Context.MODE_PRIVATE).edit();
			editor.putString("pref_nps_ip", "");
			editor.commit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	
	/**
	 * Listeners are cleared before the handler reference is dropped, so messages still queued on
	 * the main looper find null listeners and return early. Afterwards the request methods still
	 * run their initialized check first, then return false because manager is null.
	 */
	public void destroy() {
		if (handler != null) {
			handler.clearListeners();
		}
		
		handler = null;
		
		if (manager != null) {
			manager.removeListener(this);
		}
		manager = null;
	}
	
	/**
	 * Only checks for null, which happens after destroy, and logs that case.
	 */
	private static boolean isManagerReady(NpsManager npsManager) {
		if (npsManager == null) {
			Logger.e("NPS-NPSManager", "NPSManager instance is null");
			return false;
		}
		
		return true;
	}
	
	    /***************************************************************************************
	        Inner classes start
	    ***************************************************************************************/
	private class ListenerHandler extends Handler {
		ListenerHandler(Looper looper) {
			super(looper);
		}
		
		@Override
		public void handleMessage(Message msg) {
			// Only messages with what 40, the code used by handleEvent, are processed; any other
			// code is ignored.
			switch (msg.what) {
			case 40:
				NpsEvent event = (NpsEvent) msg.obj;
				
				switch(event.getEventType()) {
				case DID_RECEIVE_AUTH_CODE:
					// Returning here skips the event for good; it is not queued for a listener
					// registered later.
					if (authListener == null) {
						Logger.e("NPS-NPSManager", "AuthListener is null.");
						return;
					}
					
					if (event.getErrorCode() == NpsEvent.ErrorCode.OK) {
						authListener.onAuthCompleted();
					} else {
						authListener.onAuthFailed(event);
					}
					
					break;
				case DID_RECEIVE_MESSAGE:
					// Cleared before the listener check so that an app with no MessageListener can
					// still send again.
					sendPending.set(false);
					
					if (messageListener == null) {
						Logger.d("NPS-NPSManager", "MessageListener is null.");
						return;
					}
					
					if (event.getErrorCode() == NpsEvent.ErrorCode.OK) {
						messageListener.onMessageCompleted();
					} else {
						messageListener.onMessageFailed(event);
					}
					
					break;
				case DID_RECEIVE_QRCODE:
					if (qrCodeListener == null) {
						Logger.d("NPS-NPSManager", "QRCodeListener is null.");
						return;
					}
					
					if (event.getErrorCode() == NpsEvent.ErrorCode.OK) {
						// An OK event whose payload is not a String is turned into a failure with
						// INVALID_AUTHCODE_ERROR.
						if (event.getObj() instanceof String) {
							qrCodeListener.onQRCodeReceived((String) event.getObj());
						} else {	
							Logger.e("NPS-NPSManager", "QRCode is not String qrcode="+event.getObj());
							event = new NpsEvent(NpsEvent.EventType.DID_RECEIVE_QRCODE, NpsEvent.ErrorCode.INVALID_AUTHCODE_ERROR);
							qrCodeListener.onQRCodeFailed(event);
						}
					} else {
						qrCodeListener.onQRCodeFailed(event);
					}
					break;
					
				// Pairing-status and unpairing events share the PairingAdapter and are told apart
				// by event type and payload.
				case DID_RECEIVE_PAIRING_STATUS:
				case DID_RECEIVE_UNPAIRING:
					if (pairingListener == null) {
						Logger.d("NPS-NPSManager", "PairingListener is null.");
						return;
					}
					
					switch (event.getErrorCode()) {
					case OK:
						// With OK, a pairing-status Boolean goes to onPaired; any other StbInfo
						// payload goes to onUnpairingCompleted; other payloads produce no
						// callback.
						if (event.getEventType() == NpsEvent.EventType.DID_RECEIVE_PAIRING_STATUS && event.getObj() instanceof Boolean) {
							pairingListener.onPaired((Boolean) event.getObj());
						} else {
							if (event.getObj() instanceof StbInfo) {
								pairingListener.onUnpairingCompleted((StbInfo) event.getObj());
							}
						}
						break;
					// For a status query, not being paired is a normal answer of false; for
					// unpairing it is reported as a failure.
					case NOT_PAIRED_ERROR:
						if (event.getEventType() == NpsEvent.EventType.DID_RECEIVE_PAIRING_STATUS) {
							pairingListener.onPaired(false);
						} else {
							pairingListener.onPairedFailed(event);
						}
						break;
					default:
						pairingListener.onPairedFailed(event);
						break;
					}
					break;
					
				// These three event types share the StbInfoAdapter; an OK payload can be one
				// StbInfo or a Collection, such as several devices found by mDNS.
				case DID_REGISTER_PAIRING_INFO:
				case DID_RECEIVE_MDNS:
				case DID_RECEIVE_STB_INFO:
					if (stbInfoListener == null) {
						Logger.d("NPS-NPSManager", "StbInfoListener is null.");
						return;
					}
					
					if (event.getErrorCode() == NpsEvent.ErrorCode.OK) {
						if (event.getObj() instanceof StbInfo) {
							stbInfoListener.onStbInfoReceived((StbInfo)event.getObj());
						} else if (event.getObj() instanceof Collection) {
							stbInfoListener.onStbInfoReceived((Collection) event.getObj());
						} else {
							Logger.e("NPS-NPSManager", "event.getObj() is not NPSStbInfo");
							NpsEvent.EventType eventType = event.getEventType();
							// When the payload has an unexpected type, DID_REGISTER_PAIRING_INFO
							// is reported as DID_RECEIVE_MDNS with MDNS_ERROR; other types keep
							// their own event type.
							if (eventType == NpsEvent.EventType.DID_REGISTER_PAIRING_INFO) {
								eventType = NpsEvent.EventType.DID_RECEIVE_MDNS;
							}
							
							event = new NpsEvent(eventType, NpsEvent.ErrorCode.MDNS_ERROR);
							stbInfoListener.onStbInfoFailed(event);
						}
					} else {
						stbInfoListener.onStbInfoFailed(event);
					}
					break;
					
				case DID_RECEIVE_UPDATE_AGREEMENT:
				case DID_RECEIVE_AGREEMENT:
					if (agreementListener == null) {
						Logger.d("NPS-NPSManager", "AgreementListener is null");
						return;
					}
					
					if (event.getErrorCode() == NpsEvent.ErrorCode.OK) {
						// An OK update completes without a payload; an OK request completes only
						// when the payload is an AgreementInfo, and otherwise produces no
						// callback.
						if (event.getEventType() == NpsEvent.EventType.DID_RECEIVE_UPDATE_AGREEMENT) {
							agreementListener.onUpdateAgreementCompleted();
						} else if (event.getObj() instanceof AgreementInfo) {
							agreementListener.onRequestAgreementCompleted((AgreementInfo)event.getObj());
						}
					} else {
						agreementListener.onAgreementFailed(event);
					}
					
					break;
					
				// Other event types have no listener and are dropped.
				default:
					break;
				}
				break;
			default:
				break;
			}
		}
		
		    /***************************************************************************************
		        Set listeners start
		    ***************************************************************************************/
		void setAuthListener2(AuthListener listener) {
			// Plain assignments that replace the previous listener; they run on the caller's
			// thread, while the reads happen in handleMessage.
			authListener = listener;
		}
		
		void setMessageListener2(MessageListener2 listener) {
			messageListener = listener;
		}
		
		void setQRCodeListener2(QRCodeListener listener) {
			qrCodeListener = listener;
		}
		
		void setPairingListener2(PairingAdapter listener) {
			this.pairingListener = listener;
		}
		
		void setStbInfoListener2(StbInfoAdapter listener) {
			stbInfoListener = listener;
		}
		
		void setAgreementListener2(AgreementAdapter listener) {
			agreementListener = listener;
		}
		
		void clearListeners() {
			    // Called by destroy; events dispatched afterwards reach the null checks in
			    // handleMessage and are dropped.
			    authListener = null;
			messageListener = null;
			  qrCodeListener = null;
			pairingListener = null;
			 stbInfoListener = null;
			agreementListener = null;
		}
		
		/**
		 * One listener per category; each stays null until its setter is called, and a null
		 * listener makes handleMessage log and skip the event.
		 */
		private AuthListener       authListener;
		private MessageListener2   messageListener;
		private QRCodeListener     qrCodeListener;
		private PairingAdapter     pairingListener;
		private StbInfoAdapter      stbInfoListener;
		private AgreementAdapter   agreementListener;
	}
}
