/*
 * Runs one in-app payment through the dodo IapPlugin and returns its outcome to the caller as
 * extras on this activity's own launch intent. onCreate reads a serialized PurchaseInfo, creates
 * the plugin, puts a partly filled IapResult in the Btvmobile global, and calls startPurchase,
 * which builds PaymentParams and sends the request. The plugin callbacks write error codes into
 * that global IapResult and post messages to the handler. The handler either sets the result and
 * finishes, or shows a device-error popup whose answer comes back through onActivityResult to
 * retry or cancel. onDestroy releases the plugin with exit().
 */
package com.evtavik.btvmobile.iap;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.analytics.AppLogger;
import com.evtavik.btvmobile.analytics.ErrorLogger;
import com.evtavik.btvmobile.config.AppConfig;
import com.evtavik.btvmobile.global.Btvmobile;
import com.evtavik.btvmobile.iap.converter.ConverterFactory;
import com.evtavik.btvmobile.iap.pdu.Response;
import com.evtavik.btvmobile.ui.popup.PopupHelper;
import com.evtavik.btvmobile.util.MTVUtils;
import com.evtavik.btvmobile.util.log.LogWriter;
import com.skplanet.dodo.IapPlugin;
import com.skplanet.dodo.IapResponse;
import com.skplanet.dodo.helper.PaymentParams;

/**
 * IAP request activity
 */
public class IAP extends Activity {
    private final String logTag = "IAP LOG";

    /**
     * Message 'what' codes for the handler below; MSG_DEVICE_ERROR has the same value, 101, as
     * REQUEST_CODE_DEVICE, but the two sets are compared in separate methods, so they do not
     * clash.
     */
    private final int MSG_SUCCESS = 100;
    private final int MSG_DEVICE_ERROR = 101;
    private final int MSG_FAILURE = 200;
    private final int MSG_CANCEL = 400;

    // on activity result
    private final int REQUEST_CODE_DEVICE = 101;
    /**
     * These two codes are checked only in onActivityResult, where both lead straight to
     * MSG_CANCEL.
     */
    private final int REQUEST_CODE_AUTH = 102;
    private final int REQUEST_CODE_CANCEL = 103;

    /**
     * Holds the request id the plugin returns, and each retry replaces it.
     */
    private String paymentRequestId = null;
    private IapPlugin plugin = null;
    private PurchaseInfo purchaseInfo = null;

    /**
     * initialize
     *
     * @param savedInstanceState :
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.iap);

	    /* get intent data for purchaseInfo */
        Intent intent = getIntent();

        // Without this extra the activity finishes at once through MSG_FAILURE, and plugin stays
        // null, so onDestroy skips exit().
        if (intent != null && intent.hasExtra("RESULT_STRING_EXTRA_IAP_PURCHASE_INFO")) {

            // get purchase info from intent
            purchaseInfo = (PurchaseInfo) intent.getSerializableExtra("RESULT_STRING_EXTRA_IAP_PURCHASE_INFO");

            LogWriter.info(logTag, "IAP_MODE : " + new AppConfig(getApplicationContext()).get_CONFIG_IAP_MODE());

            // initialize skp iap plugin
            plugin = IapPlugin.getPlugin(this, new AppConfig(getApplicationContext()).get_CONFIG_IAP_MODE());

	        /* set iap purchase result to global */
            Btvmobile.getInstance().setIAP(new IapResult(purchaseInfo));
            // Called only after the global IapResult holds tid and purcNo, because the callbacks
            // read that object back and fill in resultCd and message.
            startPurchase();

        } else {
            // incorrect purchase info : activity finish
            handler.obtainMessage(MSG_FAILURE, "create failure").sendToTarget();
        }
    }

    @Override
    protected void onDestroy() {
        // plugin is only created when purchase info was given
        if (plugin != null) {
            plugin.exit();
        }
        super.onDestroy();
    }

    /**
     * call skp iap payment process.
     */
    private void startPurchase() {
        // False means the plugin returned a null or empty request id; the activity then finishes
        // with a failure result.
        if (requestPayment() == false) {
            handler.obtainMessage(MSG_FAILURE, "request failure").sendToTarget();
            return;
        }
    }

    /**
     * request iap payment parameter data use skp in app plugin.
     *
     * @return PaymentParams.Builder object
     */
    private PaymentParams.Builder buildPaymentParams() {
        // create iap payment builder
        PaymentParams.Builder builder = new PaymentParams.Builder(purchaseInfo.aid, purchaseInfo.pid);

        // set add product name
        builder.addProductName(purchaseInfo.pnm);

        // set tid
        builder.addTid(purchaseInfo.tid);

        // set bp info
        builder.addBpInfo("SKB");

        // return iap payment builder object
        return builder;
    }

    /**
     * request iap payment data use dodo
     *
     * @return : request success or failure
     */
    private boolean requestPayment() {
        // Params come from purchaseInfo: aid and pid, product name pnm, tid, plus the fixed BP
        // info "SKB".
        PaymentParams params = buildPaymentParams().build();
        MTVUtils.print(logTag, "requestIAP()");
        // The callbacks only record results and post handler messages; finishing the activity and
        // showing popups happen in handleMessage.
        String reqid = plugin.sendPaymentRequest(new IapPlugin.RequestCallback() {
            @Override
            public void onResponse(IapResponse iapResponse) {
                MTVUtils.print(logTag, "IAP MSG: onResponse()");
                // A null response, or a content length of zero or less, counts as failure without
                // any parsing.
                if (iapResponse == null || iapResponse.getContentLength() <= 0) {
                    handler.obtainMessage(MSG_FAILURE, "onResponse() response data is null").sendToTarget();
                } else {
                    // check result code
                    Response resp = ConverterFactory.getConverter().fromJson(iapResponse.getContentToString());
                    if (resp == null) {
                        handler.obtainMessage(MSG_FAILURE, "onResponse() invalid response data").sendToTarget();
                    } else {
                        // Only result code "0000", in any letter case, counts as success; the
                        // parsed Response goes in msg.obj so the success branch can build a full
                        // IapResult from it.
                        if (resp.result != null && resp.result.code != null && resp.result.code.equalsIgnoreCase("0000")) {
                            handler.obtainMessage(MSG_SUCCESS, resp).sendToTarget();
                        } else {
                            // set iap purchase result
                            IapResult iapResult = Btvmobile.getInstance().getIAP();
                            // On any other code, resultCd and message are copied into the global
                            // IapResult so the caller can read why payment failed.
                            iapResult.resultCd = resp.result.code;
                            iapResult.message = resp.result.message;

                            Btvmobile.getInstance().setIAP(iapResult);
                            handler.obtainMessage(MSG_FAILURE, "onResponse() invalid response result code: " + resp.result.code).sendToTarget();
                        }
                    }
                }
            }

            @Override
            public void onError(String requestId, String errcode, String errmsg) {
                MTVUtils.print(logTag, "IAP MSG: onError(): " + errcode + "/" + errmsg);

                // set iap purchase result
                IapResult iapResult = Btvmobile.getInstance().getIAP();
                iapResult.resultCd = errcode;
                iapResult.message = errmsg;

                Btvmobile.getInstance().setIAP(iapResult);
                // A plugin error does not finish at once, unlike a bad response: MSG_DEVICE_ERROR
                // shows an OK/cancel popup that can retry.
                handler.obtainMessage(MSG_DEVICE_ERROR, "reqid: " + requestId + ", errcode: " + errcode + ", errmsg: " + errmsg).sendToTarget();

                // Inserts "-001" after each hyphen, or puts it in front when there is none. For
                // example, "-123" becomes "-001123", and "123" also becomes "-001123".
                String errorCdStr = errcode.contains("-") ? errcode.replace("-", "-001") : "-001" + errcode;
                ErrorLogger.thirdPartyError(getApplicationContext(), ErrorLogger.ThirdPartyKind.IAP, errorCdStr, errmsg);
            }
        }, params);

        // return request payment process result
        if (reqid == null) {
            return false;
        } else {
            paymentRequestId = reqid;
            if (paymentRequestId == null || paymentRequestId.length() == 0) {
                return false;
            }
        }
        return true;
    }

    /**
     * handler for iap
     */
    private Handler handler = new Handler() {
        // The no-argument Handler binds to the Looper of the thread that constructs this activity,
        // so every branch below runs on that thread, whichever thread posted the message.
        @Override
        public void handleMessage(Message msg) {
            // Failure and cancel give the caller the same result: RESULT_OK with
            // RESULT_STRING_EXTRA_IAP_PURCHASE_FAIL set. The caller tells outcomes apart by which
            // extra is present, not by the result code.
            if (msg.what == MSG_FAILURE) {
                MTVUtils.print(logTag, "IAP MSG: " + (String) msg.obj);
                // Extras are written onto this activity's own launch intent, which is then handed
                // back as the result data.
                getIntent().putExtra("RESULT_MWS_KEY_STRING", 30);
                getIntent().putExtra("RESULT_STRING_EXTRA_IAP_PURCHASE_FAIL", Activity.RESULT_OK);
                setResult(Activity.RESULT_OK, getIntent());
                finish();
            } else if (msg.what == MSG_DEVICE_ERROR) {
                MTVUtils.print(logTag, "IAP MSG: " + (String) msg.obj);

                // start ok cancel popup
                PopupHelper.with(IAP.this).OKCANCEL(R.string.iap_error_device, REQUEST_CODE_DEVICE);
            } else if (msg.what == MSG_SUCCESS) {
                MTVUtils.print(logTag, "IAP MSG: SUCCESS");
                getIntent().putExtra("RESULT_MWS_KEY_STRING", 30);
                // Success returns a new IapResult built from purchaseInfo and the parsed Response,
                // not the global one.
                getIntent().putExtra("RESULT_STRING_EXTRA_IAP_PURCHASE_SUCCESS", new IapResult(purchaseInfo, (Response) msg.obj));
                setResult(Activity.RESULT_OK, getIntent());

                // IAP 결제성공 로깅
                try {
                    // setResult has already run, so an exception from purchase logging is only
                    // printed and the success result still reaches the caller.
                    AppLogger.loggingPurchase(getApplicationContext(), purchaseInfo.product_type, purchaseInfo.pid);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                finish();
            } else if (msg.what == MSG_CANCEL) {
                getIntent().putExtra("RESULT_MWS_KEY_STRING", 30);
                getIntent().putExtra("RESULT_STRING_EXTRA_IAP_PURCHASE_FAIL", Activity.RESULT_OK);
                setResult(Activity.RESULT_OK, getIntent());
                finish();
            }
        }
    };

    /**
     * called on activity result
     *
     * @param requestCode : request code
     * @param resultCode  : result code
     * @param data        : result data
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // REQUEST_CODE_DEVICE is the code passed to the device-error popup. An OK result starts a
        // new payment request, and any other result cancels.
        switch (requestCode) {
            case REQUEST_CODE_DEVICE:    /* handle result from device error popup */
	            if (resultCode == RESULT_OK) {
		            // A retry sends a fresh request through requestPayment and overwrites
		            // paymentRequestId.
		            startPurchase();
	            } else {
		            handler.obtainMessage(MSG_CANCEL).sendToTarget();
	            }
	            break;

            case REQUEST_CODE_AUTH:        /* handle result from purchase auth popup */
                handler.obtainMessage(MSG_CANCEL).sendToTarget();
                break;

            case REQUEST_CODE_CANCEL:    /* handle result from purchase cancel popup */
                handler.obtainMessage(MSG_CANCEL).sendToTarget();
                break;
        }
    }
}
