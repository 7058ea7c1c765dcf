/*
 * Wraps a control message for delivery and signs it. toJSONRequest puts the sender, service type,
 * pairing ID, a random nonce and the message JSON into the body, plus a hex hash over a fixed
 * secret, the message and the nonce. updateEncryption refreshes the nonce and hash on a request
 * that is already built. parse reads an incoming message, with its sender, pairing ID, IP and
 * port, into a new instance.
 */
package com.evtavik.nps.android.sdk.model;

import android.text.TextUtils;

import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import com.evtavik.nps.android.sdk.network.RequestParser;
import com.evtavik.nps.android.sdk.util.CryptoHelper;

public class MessageRequest extends ResponseHeader implements RequestParser<MessageRequest> {

	public GuestPairingRequest guestInfo = new GuestPairingRequest();
	
	public String pairingID;
	
	public ControlRequest message;
	
	public String ip;
	public int port;

	@Override
	public MessageRequest parse(String response, Map<String, List<String>> headers) throws Exception {
		MessageRequest requestMessage = new MessageRequest();
		requestMessage.parseHeaders(headers);
		
		if(!TextUtils.isEmpty(response)) {
			JSONObject jObj = new JSONObject(response);

			JSONObject jBody = jObj.optJSONObject("body");
			// Incoming sender goes to sendDeviceID, whereas toJSONRequest sends guestDeviceID
			// under the same key.
			requestMessage.guestInfo.sendDeviceID = jBody.optString("send_deviceid");
			requestMessage.pairingID = jBody.optString("pairingid");
			String message = jBody.optString("message");
			requestMessage.message = ControlRequest.parse(message);
			requestMessage.ip = jBody.optString("ip");
			requestMessage.port = jBody.optInt("port");

			JSONObject jHeader = jObj.optJSONObject("header");
			requestMessage.parseHeaderObject(jHeader);
		} 
		return requestMessage;
	}
	
	@Override
	public JSONObject toJSONRequest() {
		JSONObject jObj = new JSONObject();
		
		try {
			JSONObject jBody = new JSONObject();
			jBody.put("send_deviceid", guestInfo.guestDeviceID);
			jBody.put("service_type", guestInfo.serviceType);
			jBody.put("pairingid", pairingID);

			// A fresh nonce on each call gives two builds of the same message different nvalue and
			// sc pairs.
			String tmpTime = CryptoHelper.instance().randomLong();
			jBody.put("nvalue", tmpTime);
			// Without a message, the body still carries nvalue but has neither message nor sc.
			if(message != null) {
				JSONObject jMsg = message.toJSONRequest();
				jBody.put("message", jMsg);

				// signature over secret + message + nonce
				byte[] hash = CryptoHelper.instance().hash(new StringBuilder().append(
						"YOUR_MESSAGE_HASH_SECRET").append(jMsg).
						append(tmpTime).toString());
				// The hash input is the secret, then the message JSON text, then the nonce, in
				// that order; changing the order or the message serialization changes sc.
				jBody.put("sc", CryptoHelper.toHexString(hash));
			}

			jObj.put("body", jBody);
			jObj.put("header", toJSONRequest("IF-NPS-521"));
		} catch(JSONException je) {
			je.printStackTrace();
		}
		
		return jObj;
	}

	/**
	 * Re-signs a built request in place by drawing a new nonce, hashing it with the body's message
	 * and overwriting nvalue and sc; it does nothing when there is no body key.
	 */
	public static void updateEncryption(JSONObject jObj) {
		if (jObj.has("body")) {
			String tmpTime = CryptoHelper.instance().randomLong();

			JSONObject jBody = jObj.optJSONObject("body");
			JSONObject jMsg = jBody.optJSONObject("message");

			byte[] hash = CryptoHelper.instance().hash(new StringBuilder().append(
					"YOUR_MESSAGE_HASH_SECRET").append(jMsg).
					append(tmpTime).toString());

			try {
				jBody.put("nvalue", tmpTime);
				jBody.put("sc", CryptoHelper.toHexString(hash));
			} catch (JSONException jE) {
				jE.printStackTrace();
			}
		}
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append(" [ReqMessage] "+super.toString());
		
		sb.append(", pairingID=").append(pairingID);
		sb.append(", message=").append(message);
		sb.append(guestInfo.toString());
		
		return sb.toString();
	}

}
