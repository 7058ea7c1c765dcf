// Stand-in for the SK planet in-app payment plugin com.skplanet.dodo.IapPlugin (not served): billing is not reached, every request answers unpaid (an empty response) unless a test sets the answer.
package com.skplanet.dodo;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.skplanet.dodo.helper.PaymentParams;

import java.util.UUID;

public class IapPlugin {

    public interface RequestCallback {
        void onResponse(IapResponse response);

        void onError(String requestId, String errorCode, String errorMessage);
    }

    /** The response content the next payment requests get; only tests set it. */
    private static String responseContent;

    private final Handler handler = new Handler(Looper.getMainLooper());

    public static IapPlugin getPlugin(Context context, String mode) {
        return new IapPlugin();
    }

    /** For tests only: the content that payment requests answer with (null: unpaid). */
    public static void setResponseForTest(String content) {
        responseContent = content;
    }

    public String sendPaymentRequest(final RequestCallback callback, PaymentParams params) {
        final IapResponse response = new IapResponse(responseContent);
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.onResponse(response);
            }
        });
        return UUID.randomUUID().toString();
    }

    public void exit() {
        handler.removeCallbacksAndMessages(null);
    }
}
