/*
 * Shows the current two-player matchup: a left and a right player panel, each with name, number,
 * number color, one season statistic and a photo, plus a versus section bound directly to the
 * data. setBaseballVersusData is the only entry point; from one CurrentPlayData it fills the left
 * panel, then the right panel, then the versus section. Each missing text field is hidden with
 * INVISIBLE so the panel keeps its shape, and a missing photo URL falls back to a default
 * thumbnail.
 */
package com.evtavik.btvmobile.zeta.media.playback;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.databinding.LayoutBaseballPlayerBottomInfoBinding;
import com.evtavik.btvmobile.util.ImageLoader;
import com.evtavik.btvmobile.zeta.media.info.livebaseball.currentplay.CurrentPlayData;

public class BaseballVersusInfoView extends LinearLayout {
    /**
     * Inflated and attached by each constructor through initBinding, so the setters can rely on it
     * being set.
     */
    private LayoutBaseballPlayerBottomInfoBinding binding;

    public BaseballVersusInfoView(Context context) {
        super(context);
        initBinding();
    }

    public BaseballVersusInfoView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initBinding();
    }

    public BaseballVersusInfoView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initBinding();
    }

    private void initBinding(){
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService( Context.LAYOUT_INFLATER_SERVICE);
        binding = DataBindingUtil.inflate(inflater, R.layout.layout_baseball_player_bottom_info, this, true);
    }

    /**
     * Returns without touching the views when the data is null, leaving the previous matchup on
     * screen.
     */
    public void setBaseballVersusData(CurrentPlayData currentData){
        if (currentData == null) {
            return;
        }

        setLeftPlayerData(currentData);
        setRightPlayerData(currentData);
        setVersusData(currentData);
    }

    /**
     * Fills the left panel from the versus entry's left fields and the season era value; versus
     * and seasonScore are checked for null separately, so either may be missing while the other is
     * still shown.
     */
    private void setLeftPlayerData(CurrentPlayData currentData){
        if (currentData.versus != null && currentData.versus.leftName != null) {
            binding.layoutLeftPlayerInfo.tvBaseballPlayerName.setText(currentData.versus.leftName);
            binding.layoutLeftPlayerInfo.tvBaseballPlayerName.setVisibility(View.VISIBLE);
        } else {
            binding.layoutLeftPlayerInfo.tvBaseballPlayerName.setVisibility(View.INVISIBLE);
        }

        if (currentData.versus != null && currentData.versus.leftNo != null) {
            binding.layoutLeftPlayerInfo.tvBaseballPlayerNumber.setText(currentData.versus.leftNo);
            binding.layoutLeftPlayerInfo.tvBaseballPlayerNumber.setVisibility(View.VISIBLE);
        } else {
            binding.layoutLeftPlayerInfo.tvBaseballPlayerNumber.setVisibility(View.INVISIBLE);
        }

        // leftColor is used as a color resource id, not a color value, and ContextCompat.getColor
        // resolves it, throwing if no such resource exists. When versus is null the number keeps
        // whatever color it had before.
        if (currentData.versus != null) {
            binding.layoutLeftPlayerInfo.tvBaseballPlayerNumber.setTextColor(ContextCompat.getColor(getContext() , currentData.versus.leftColor));
        }

        // The statistic label is a fixed string set on every call, whatever the data holds.
        binding.layoutLeftPlayerInfo.tvBaseballScoreType.setText("방어율");
        if (currentData.seasonScore != null && currentData.seasonScore.era != null) {
            binding.layoutLeftPlayerInfo.tvBaseballPlayerScore.setText(currentData.seasonScore.era);
            binding.layoutLeftPlayerInfo.tvBaseballPlayerScore.setVisibility(View.VISIBLE);
        } else {
            binding.layoutLeftPlayerInfo.tvBaseballPlayerScore.setVisibility(View.INVISIBLE);
        }

        // The fallback sets the background resource rather than loading an image, so with a URL
        // and without one the photo ends up in different places on the view.
        if (currentData.versus != null && currentData.versus.leftImageUrl != null) {
            ImageLoader.loadImage(binding.layoutLeftPlayerInfo.ivBaseballPlayerFace,
                                  currentData.versus.leftImageUrl);
        } else {
            binding.layoutLeftPlayerInfo.ivBaseballPlayerFace.setBackgroundResource(R.drawable.default_player_thumbnail);
        }
    }

    /**
     * Mirrors setLeftPlayerData for the right panel, using the right-side fields and the season
     * hitRate value under its own fixed label.
     */
    private void setRightPlayerData(CurrentPlayData currentData){
        if (currentData.versus != null && currentData.versus.rightName != null) {
            binding.layoutRightPlayerInfo.tvBaseballPlayerName.setText(currentData.versus.rightName);
            binding.layoutRightPlayerInfo.tvBaseballPlayerName.setVisibility(View.VISIBLE);
        } else {
            binding.layoutRightPlayerInfo.tvBaseballPlayerName.setVisibility(View.INVISIBLE);
        }

        if (currentData.versus != null && currentData.versus.rightNo != null) {
            binding.layoutRightPlayerInfo.tvBaseballPlayerNumber.setText(currentData.versus.rightNo);
            binding.layoutRightPlayerInfo.tvBaseballPlayerNumber.setVisibility(View.VISIBLE);
        } else {
            binding.layoutRightPlayerInfo.tvBaseballPlayerNumber.setVisibility(View.INVISIBLE);
        }

        if (currentData.versus != null) {
            binding.layoutRightPlayerInfo.tvBaseballPlayerNumber.setTextColor(ContextCompat.getColor(getContext() , currentData.versus.rightColor));
        }

        binding.layoutRightPlayerInfo.tvBaseballScoreType.setText("타율");
        if (currentData.seasonScore != null && currentData.seasonScore.hitRate != null) {
            binding.layoutRightPlayerInfo.tvBaseballPlayerScore.setText(currentData.seasonScore.hitRate);
            binding.layoutRightPlayerInfo.tvBaseballPlayerScore.setVisibility(View.VISIBLE);
        } else {
            binding.layoutRightPlayerInfo.tvBaseballPlayerScore.setVisibility(View.INVISIBLE);
        }

        if (currentData.versus != null && currentData.versus.rightImageUrl != null) {
            ImageLoader.loadImage(binding.layoutRightPlayerInfo.ivBaseballPlayerFace,
                                  currentData.versus.rightImageUrl);
        } else {
            binding.layoutRightPlayerInfo.ivBaseballPlayerFace.setBackgroundResource(R.drawable.default_player_thumbnail);
        }
    }

    /**
     * Hands the whole data object to the versus section's binding, which renders it through its
     * layout variable.
     */
    private void setVersusData(CurrentPlayData currentData){
        binding.layoutVersusInfo.setCustomData(currentData);
    }
}
