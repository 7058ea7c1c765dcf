/*
 * Converts result messages from HttpRequester into listener calls: 2001 becomes "OK", 2002 becomes
 * "FAIL" and 2003 becomes "SSL_VERIFY_FAIL", each with the message body string, and other codes
 * are ignored. The Handler uses the Looper of the thread that constructs it, so create an instance
 * on a thread that has one; onResult then runs on that thread.
 */
package tid.sktelecom.ssolib.http;

import android.os.Handler;
import android.os.Message;

import tid.sktelecom.ssolib.util.SsoLog;

public class ResponseHandler {
    private ResultListener listener;

    public ResponseHandler(ResultListener listener) {
        this.listener = listener;
    }

    public interface ResultListener {
        void onResult(String resultCode, String body);
    }

    public Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            SsoLog.debug("what="+msg.what);
            String resultCode = null;
            switch (msg.what) {
                case 2001:
                    resultCode = "OK";
                    listener.onResult(resultCode, (String) msg.obj);
                    break;
                case 2002:
                    resultCode = "FAIL";
                    listener.onResult(resultCode, (String) msg.obj);
                    break;
                case 2003:
                    resultCode = "SSL_VERIFY_FAIL";
                    listener.onResult(resultCode, (String) msg.obj);
                    break;
            }
        }
    };
}
