package com.evtavik.btvmobile.server.purchase;

import com.evtavik.btvmobile.data.BtvCodeEnums;
import com.evtavik.btvmobile.data.DataTypes;
import com.evtavik.btvmobile.global.Btvmobile;
import com.evtavik.btvmobile.server.membership.MembershipRequestBuilder;

import org.json.JSONObject;

/**
 * Request bodies of the older payment web pages (WebViewPCS_Purchase, WebViewPCS_Point), built as
 * the membership ones are: the interface id (IF-NSPCS-nnn) and version with the caller's values.
 */
public class PaymentClient extends MembershipRequestBuilder {

	/** The T membership, B point and coupon pages for the signed-in phone number. */
	public JSONObject getAdditionalPaymentInfo(DataTypes.RequestType type) {
		String ifName;
		switch (type) {
			case REQUEST_TYPE_COUPON_INFORMATION: ifName = "IF-NSPCS-027"; break;
			case REQUEST_TYPE_T_MEMBERSHIP_INFORMATION: ifName = "IF-NSPCS-029"; break;
			case REQUEST_TYPE_T_MEMBERSHIP_REGISTRATION: ifName = "IF-NSPCS-030"; break;
			case REQUEST_TYPE_B_POINT_INFORMATION: ifName = "IF-NSPCS-031"; break;
			default: return null;
		}
		String muserNum = Btvmobile.getESSLoginInfo() != null ? Btvmobile.getESSLoginInfo().mobileUserNumber : "";
		return build(ifName, "hpp_no", Btvmobile.getMIN(), "muser_num", muserNum);
	}

	public JSONObject getpaidProdInfo(String mdn) {
		return build("IF-NSPCS-005", "hpp_no", mdn);
	}

	public JSONObject getBuyProduct(String deviceId, String mdn, BtvCodeEnums.ProductType type, String productId, String couponId, BtvCodeEnums.CommNetworkType network) {
		return build("IF-NSPCS-006", "device_id", deviceId, "hpp_no", mdn, "dsc", type.name().toLowerCase(), "prod_id", productId,
				"coupon_id", couponId, "comm_type", network.getValue());
	}

	public JSONObject getServiceableProdGuide(String mdn, BtvCodeEnums.ProductType type, String purchaseId) {
		return build("IF-NSPCS-007", "hpp_no", mdn, "dsc", type.name().toLowerCase(), "purchase_id", purchaseId);
	}

	public JSONObject getGiftDetailPage(String mdn) {
		return build("IF-NSPCS-010", "hpp_no", mdn);
	}

	/** The purchase the in-app billing reported (IapResult), for the server to confirm. */
	public JSONObject getTStorePurchaseConfirm(String tid, String purcNo, String txid, String receipt, String nudTid, String authKey, String paymentType, String resultCd, String message) {
		return build("IF-NSPCS-016", "tid", tid, "purc_no", purcNo, "txid", txid, "receipt", receipt, "nudtid", nudTid,
				"authkey", authKey, "payment_type", paymentType, "result_cd", resultCd, "message", message);
	}
}
