/*
 * Typed handle to the views of the portrait baseball match-up layout, plus one bindable variable
 * holding the current play data. The views are batter and pitcher images and labels, next-batter
 * lines, season and total score rows, and dividers. The concrete binding locates the views, casts
 * them and passes them into the protected constructor, which only stores them in final fields.
 * ViewBaseballVersusInfoPortraitBindingImpl implements the abstract setter: it stores the data,
 * marks it dirty and requests a rebind. Its executeBindings then copies strings from that data
 * into the text views.
 */
package com.evtavik.btvmobile.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.zeta.media.info.livebaseball.currentplay.CurrentPlayData;

public abstract class ViewBaseballVersusInfoPortraitBinding extends ViewDataBinding {
    /**
     * Neither image view appears in a binding expression; both sit in the id-only slots of the
     * concrete binding, so the binding never sets their images.
     */
    @NonNull
    public final ImageView ivBatterImg;

    @NonNull
    public final ImageView ivPitcherImg;

    /**
     * The container views and the plain label views, such as tvBatterHit, are only located by id.
     * Text from currentPlayDto goes to the matching Count, Name, Number and Score views instead.
     */
    @NonNull
    public final LinearLayout llNextBatterContainer;

    @NonNull
    public final LinearLayout llVersusScoreContainer;

    @NonNull
    public final RelativeLayout rlBatterInfo;

    @NonNull
    public final RelativeLayout rlPlayerInfoContainer;

    @NonNull
    public final RelativeLayout rlRoot;

    @NonNull
    public final TextView tvBatterHit;

    @NonNull
    public final TextView tvBatterHitAndRun;

    @NonNull
    public final TextView tvBatterHitAndRunCount;

    @NonNull
    public final TextView tvBatterHitCount;

    @NonNull
    public final TextView tvBatterHomerun;

    @NonNull
    public final TextView tvBatterHomerunCount;

    @NonNull
    public final TextView tvBatterName;

    @NonNull
    public final TextView tvBatterNumber;

    @NonNull
    public final TextView tvBatterPercent;

    @NonNull
    public final TextView tvBatterScore;

    @NonNull
    public final TextView tvBatterTry;

    @NonNull
    public final TextView tvBatterTryCount;

    /**
     * The three next-batter lines are id-only views, and the binding writes no text into them.
     */
    @NonNull
    public final TextView tvNextBatter1;

    @NonNull
    public final TextView tvNextBatter2;

    @NonNull
    public final TextView tvNextBatter3;

    @NonNull
    public final TextView tvPitcherBall;

    @NonNull
    public final TextView tvPitcherBallCount;

    @NonNull
    public final TextView tvPitcherInning;

    @NonNull
    public final TextView tvPitcherInningCount;

    @NonNull
    public final TextView tvPitcherName;

    @NonNull
    public final TextView tvPitcherNumber;

    @NonNull
    public final TextView tvPitcherPercent;

    @NonNull
    public final TextView tvPitcherPercentCount;

    @NonNull
    public final TextView tvPitcherStrike;

    @NonNull
    public final TextView tvPitcherStrikeCount;

    @NonNull
    public final TextView tvPitcherThrow;

    @NonNull
    public final TextView tvPitcherThrowCount;

    /**
     * The season and total rows are filled from the vsScore part of currentPlayDto.
     */
    @NonNull
    public final TextView tvSeasonCount;

    @NonNull
    public final TextView tvSeasonHit;

    @NonNull
    public final TextView tvSeasonHitAndRun;

    @NonNull
    public final TextView tvSeasonHomerun;

    @NonNull
    public final TextView tvSeasonPercent;

    @NonNull
    public final TextView tvTotalCount;

    @NonNull
    public final TextView tvTotalHit;

    @NonNull
    public final TextView tvTotalHitAndRun;

    @NonNull
    public final TextView tvTotalHomerun;

    @NonNull
    public final TextView tvTotalPercent;

    /**
     * The dividers are exposed only for code that holds the binding; no expression touches them.
     */
    @NonNull
    public final View vDivider1;

    @NonNull
    public final View vDivider2;

    @NonNull
    public final View vDivider3;

    @NonNull
    public final View vDivider4;

    /**
     * Holds the last value passed to setCurrentPlayDto, or null. executeBindings reads it through
     * null checks, so null clears every bound text view.
     */
    @Bindable
    protected CurrentPlayData currentPlayDto;

    /**
     * The parameter order must match the casts in the concrete binding's constructor, which takes
     * each view from its mapped slot. Swapping two parameters of the same type still compiles but
     * wires the wrong view.
     */
    protected ViewBaseballVersusInfoPortraitBinding(DataBindingComponent bindingComponent,
        View root, int localFieldCount, ImageView ivBatterImg, ImageView ivPitcherImg,
        LinearLayout llNextBatterContainer, LinearLayout llVersusScoreContainer,
        RelativeLayout rlBatterInfo, RelativeLayout rlPlayerInfoContainer, RelativeLayout rlRoot,
        TextView tvBatterHit, TextView tvBatterHitAndRun, TextView tvBatterHitAndRunCount,
        TextView tvBatterHitCount, TextView tvBatterHomerun, TextView tvBatterHomerunCount,
        TextView tvBatterName, TextView tvBatterNumber, TextView tvBatterPercent,
        TextView tvBatterScore, TextView tvBatterTry, TextView tvBatterTryCount,
        TextView tvNextBatter1, TextView tvNextBatter2, TextView tvNextBatter3,
        TextView tvPitcherBall, TextView tvPitcherBallCount, TextView tvPitcherInning,
        TextView tvPitcherInningCount, TextView tvPitcherName, TextView tvPitcherNumber,
        TextView tvPitcherPercent, TextView tvPitcherPercentCount, TextView tvPitcherStrike,
        TextView tvPitcherStrikeCount, TextView tvPitcherThrow, TextView tvPitcherThrowCount,
        TextView tvSeasonCount, TextView tvSeasonHit, TextView tvSeasonHitAndRun,
        TextView tvSeasonHomerun, TextView tvSeasonPercent, TextView tvTotalCount,
        TextView tvTotalHit, TextView tvTotalHitAndRun, TextView tvTotalHomerun,
        TextView tvTotalPercent, View vDivider1, View vDivider2, View vDivider3, View vDivider4) {
        super(bindingComponent, root, localFieldCount);
        this.ivBatterImg = ivBatterImg;
        this.ivPitcherImg = ivPitcherImg;
        this.llNextBatterContainer = llNextBatterContainer;
        this.llVersusScoreContainer = llVersusScoreContainer;
        this.rlBatterInfo = rlBatterInfo;
        this.rlPlayerInfoContainer = rlPlayerInfoContainer;
        this.rlRoot = rlRoot;
        this.tvBatterHit = tvBatterHit;
        this.tvBatterHitAndRun = tvBatterHitAndRun;
        this.tvBatterHitAndRunCount = tvBatterHitAndRunCount;
        this.tvBatterHitCount = tvBatterHitCount;
        this.tvBatterHomerun = tvBatterHomerun;
        this.tvBatterHomerunCount = tvBatterHomerunCount;
        this.tvBatterName = tvBatterName;
        this.tvBatterNumber = tvBatterNumber;
        this.tvBatterPercent = tvBatterPercent;
        this.tvBatterScore = tvBatterScore;
        this.tvBatterTry = tvBatterTry;
        this.tvBatterTryCount = tvBatterTryCount;
        this.tvNextBatter1 = tvNextBatter1;
        this.tvNextBatter2 = tvNextBatter2;
        this.tvNextBatter3 = tvNextBatter3;
        this.tvPitcherBall = tvPitcherBall;
        this.tvPitcherBallCount = tvPitcherBallCount;
        this.tvPitcherInning = tvPitcherInning;
        this.tvPitcherInningCount = tvPitcherInningCount;
        this.tvPitcherName = tvPitcherName;
        this.tvPitcherNumber = tvPitcherNumber;
        this.tvPitcherPercent = tvPitcherPercent;
        this.tvPitcherPercentCount = tvPitcherPercentCount;
        this.tvPitcherStrike = tvPitcherStrike;
        this.tvPitcherStrikeCount = tvPitcherStrikeCount;
        this.tvPitcherThrow = tvPitcherThrow;
        this.tvPitcherThrowCount = tvPitcherThrowCount;
        this.tvSeasonCount = tvSeasonCount;
        this.tvSeasonHit = tvSeasonHit;
        this.tvSeasonHitAndRun = tvSeasonHitAndRun;
        this.tvSeasonHomerun = tvSeasonHomerun;
        this.tvSeasonPercent = tvSeasonPercent;
        this.tvTotalCount = tvTotalCount;
        this.tvTotalHit = tvTotalHit;
        this.tvTotalHitAndRun = tvTotalHitAndRun;
        this.tvTotalHomerun = tvTotalHomerun;
        this.tvTotalPercent = tvTotalPercent;
        this.vDivider1 = vDivider1;
        this.vDivider2 = vDivider2;
        this.vDivider3 = vDivider3;
        this.vDivider4 = vDivider4;
    }

    /**
     * Implemented by the concrete binding. It stores the value, sets dirty bit 0x1, notifies
     * property id 1 and requests a rebind.
     */
    public abstract void setCurrentPlayDto(@Nullable CurrentPlayData currentPlayDto);

    @Nullable
    public CurrentPlayData getCurrentPlayDto() {
        return currentPlayDto;
    }

    /**
     * Convenience form that passes the default component held by DataBindingUtil, which is null
     * unless one was set.
     */
    @NonNull
    public static ViewBaseballVersusInfoPortraitBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewBaseballVersusInfoPortraitBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot,
        @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ViewBaseballVersusInfoPortraitBinding>inflate(inflater, R.layout.view_baseball_versus_info_portrait, root, attachToRoot, bindingComponent);
    }

    /**
     * Inflates detached from any parent, so the caller attaches the returned root view itself.
     */
    @NonNull
    public static ViewBaseballVersusInfoPortraitBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewBaseballVersusInfoPortraitBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ViewBaseballVersusInfoPortraitBinding>inflate(inflater, R.layout.view_baseball_versus_info_portrait, null, false, bindingComponent);
    }

    /**
     * Expects the root view of view_baseball_versus_info_portrait, because the layout id passed
     * down selects this binding type.
     */
    public static ViewBaseballVersusInfoPortraitBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ViewBaseballVersusInfoPortraitBinding bind(@NonNull View view,
        @Nullable DataBindingComponent bindingComponent) {
        return (ViewBaseballVersusInfoPortraitBinding)bind(bindingComponent, view, R.layout.view_baseball_versus_info_portrait);
    }
}
