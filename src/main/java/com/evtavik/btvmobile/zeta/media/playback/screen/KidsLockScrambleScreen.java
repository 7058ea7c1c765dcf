/*
 * A view that inflates its scramble layout, binds the background view through ButterKnife, and
 * lets callers swap that background drawable by passing a numeric level.
 */
package com.evtavik.btvmobile.zeta.media.playback.screen;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evtavik.btvmobile.R;

public class KidsLockScrambleScreen extends RelativeLayout {

    @BindView(R.id.bg)
    View mBg;

    public KidsLockScrambleScreen(Context context) {
        this(context, null);
    }

    public KidsLockScrambleScreen(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater.from(context).inflate(R.layout.view_kids_lock_scramble_screen, this);

        // Binding must follow inflation so that the bg child exists when it is looked up.
        ButterKnife.bind(this, this);

    }

    public void setKidsLockLevel(int kidsLockLevel) {

        // Any level other than exactly 21 keeps this default drawable.
        int bgResId = R.drawable.scramble_19_tablet;

        if (kidsLockLevel == 21) {
            bgResId = R.drawable.scramble_ero_tablet;
        }

        mBg.setBackgroundResource(bgResId);

    }

}
