// Stand-in for the Cashslide reward-ad SDK kr.co.cashslide.Cashslide (not served): reports nothing.
package kr.co.cashslide;

import android.content.Context;

public class Cashslide {

    public Cashslide(Context context, String appKey) {
    }

    public void appFirstLaunched() {
    }
}
