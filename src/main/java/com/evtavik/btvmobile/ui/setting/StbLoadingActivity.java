/*
 * Shows a full-screen loading screen with an endlessly rotating image, then closes when a local
 * broadcast with action ACTION_PAIRING_POPUP_CLOSE arrives or the user presses back. onCreate sets
 * up the status bar and toolbar, inflates the data-bound layout, registers pairingReceiver and
 * then starts the animation. Every exit path stops the animation, unregisters the receiver and
 * finishes the activity.
 */
package com.evtavik.btvmobile.ui.setting;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.databinding.DataBindingUtil;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.databinding.StbLoadingBinding;
import com.evtavik.btvmobile.ui.base.activity.BaseActivity;
import com.evtavik.btvmobile.zeta.datetime.ViewUtils;

public class StbLoadingActivity extends BaseActivity {

    private Context context;

    private StbLoadingBinding binding;
    private ImageView loadingImage;
    private Animation rotationAnimation;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // LOLLIPOP_MR1 is API 22, so the white status bar and icon colour calls run only on API 23
        // and later.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
            ViewUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.c_ffffff));
            ViewUtils.setStatusBarIconColor(this, false);
        }

        disableSearch();
        disableToolbarScroll();
        initToolbar();

        binding = DataBindingUtil.setContentView(this, R.layout.activity_stb_loading);

        context = this;

        IntentFilter filter = new IntentFilter();
        filter.addAction("ACTION_PAIRING_POPUP_CLOSE");
        // pairingReceiver is assigned by a field initializer, so it is already non-null here when
        // it is registered, before any broadcast can reach it.
        registerLocalReceiver(pairingReceiver, filter);

        loadingImage = binding.ivLoadingAniPortrait;
        startLoadingAnimation();
    }

    private void startLoadingAnimation() {
        // Posting defers the start until after onCreate returns, and the isDestroyed check skips
        // the start if the activity was destroyed before the posted Runnable ran.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                if (!isDestroyed()) {
                    try {
                        // The animation is loaded once and reused. INFINITE with RESTART makes it
                        // spin from its start again on every cycle until stopAnimation cancels it.
                        if (rotationAnimation == null && context != null) {
                            rotationAnimation = AnimationUtils.loadAnimation(context, R.anim.ani_rotation);
                            rotationAnimation.setRepeatCount(Animation.INFINITE);
                            rotationAnimation.setRepeatMode(Animation.RESTART);
                        }

                        if (rotationAnimation != null) {
                            loadingImage.startAnimation(rotationAnimation);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Cancels the animation and clears it from the view, and the null checks let this run even
     * before either field is set.
     */
    private void stopAnimation() {
        if (rotationAnimation != null) {
            rotationAnimation.cancel();
        }
        if (loadingImage != null) loadingImage.clearAnimation();
    }

    @Override
    public void onBackPressed() {
        unregisterLocalReceiver(pairingReceiver);
        stopAnimation();
        finish();
    }

    @Override
    protected void onDestroy() {
        stopAnimation();
        if (pairingReceiver != null) {
            unregisterLocalReceiver(pairingReceiver);
        }
        super.onDestroy();
    }

    private BroadcastReceiver pairingReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The receiver ignores any other action delivered to it.
            if (intent.getAction().equals("ACTION_PAIRING_POPUP_CLOSE")) {
                stopAnimation();
                unregisterLocalReceiver(pairingReceiver);
                finish();
            }
        }
    };
}
