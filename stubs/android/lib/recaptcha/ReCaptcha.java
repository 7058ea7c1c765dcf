// Stand-in for the reCAPTCHA view android.lib.recaptcha.ReCaptcha (not served): the challenge service can't be reached, so no challenge shows and no answer passes.
package android.lib.recaptcha;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.ImageView;

public class ReCaptcha extends ImageView {

    public interface OnShowChallengeListener {
        void onChallengeShown(boolean shown);
    }

    public interface OnVerifyAnswerListener {
        void onAnswerVerified(boolean success);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());

    public ReCaptcha(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void showChallengeAsync(String publicKey, final OnShowChallengeListener listener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onChallengeShown(false);
            }
        });
    }

    public void verifyAnswerAsync(String privateKey, String answer, final OnVerifyAnswerListener listener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onAnswerVerified(false);
            }
        });
    }
}
