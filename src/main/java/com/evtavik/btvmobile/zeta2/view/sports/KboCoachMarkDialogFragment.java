/*
 * Shows a full-screen coach mark as a dialog fragment whose dimmed areas and hint are positioned
 * from two heights passed in the arguments. onCreate reads the heights, onCreateView inflates the
 * data-bound layout, and onViewCreated turns the heights into sizes and margins on three child
 * views. The fragment is handed to the binding, and onClickLayout dismisses the dialog.
 */
package com.evtavik.btvmobile.zeta2.view.sports;

import android.app.Dialog;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.databinding.KboCoachMarkDialogBinding;
import com.evtavik.btvmobile.util.MTVUtils;
import com.evtavik.btvmobile.util.log.LogWriter;

public class KboCoachMarkDialogFragment extends DialogFragment {

    public static final String VIEW_PAGER_HEIGHT = "viewPagerHeight";
    public static final String ACTIVITY_SCREEN_HEIGHT = "activityScreenHeight";
    private KboCoachMarkDialogBinding kboCoachMarkDialogBinding;

    private int viewPagerHeight;
    private int activityScreenHeight;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogWriter.debug("KboCoachMarkDialogFragment", "onCreate()");
        // With no arguments, or a missing key, both heights stay 0, which makes the top dim
        // zero-high.
        Bundle bundle = getArguments();
        if (bundle != null) {
            this.activityScreenHeight = bundle.getInt(ACTIVITY_SCREEN_HEIGHT, 0);
            this.viewPagerHeight = bundle.getInt(VIEW_PAGER_HEIGHT, 0);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LogWriter.debug("KboCoachMarkDialogFragment", "onCreateView()");
        kboCoachMarkDialogBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_kbo_coach_mark_dialog, container, false);
        // The binding root is inflated without attaching to container, so it has no parent and
        // getRootView returns the root itself.
        return kboCoachMarkDialogBinding.getRoot().getRootView();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        LogWriter.debug("KboCoachMarkDialogFragment", "onViewCreated()");
        kboCoachMarkDialogBinding.setView(this);
        // Example: screen 1920 and pager 1200 give a top dim of 720; if the two conversions yield
        // 207 and 27, the bottom dim starts at 927 and the coach mark at 693.
        int topDimImageHeight = activityScreenHeight - viewPagerHeight;
        int bottomDimImageMarginTop = topDimImageHeight + MTVUtils.changeDP2Pixel(getContext(), 69);
        int coachMarkMargin = topDimImageHeight - MTVUtils.changeDP2Pixel(getContext(), 9);
        // Layout params are edited in place before the view's first layout pass, so no extra
        // layout request is made.
        kboCoachMarkDialogBinding.vTopDim.getLayoutParams().height = topDimImageHeight;
        // The casts need parents that supply margin layout params; otherwise they throw
        // ClassCastException.
        ViewGroup.MarginLayoutParams bottomDimImageLayoutParams = (ViewGroup.MarginLayoutParams) kboCoachMarkDialogBinding.vBottomDim.getLayoutParams();
        bottomDimImageLayoutParams.topMargin = bottomDimImageMarginTop;

        ViewGroup.MarginLayoutParams coachMarkLayoutParams = (ViewGroup.MarginLayoutParams) kboCoachMarkDialogBinding.vCoachMark.getLayoutParams();
        coachMarkLayoutParams.topMargin = coachMarkMargin;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        LogWriter.debug("KboCoachMarkDialogFragment", "onCreateDialog()");
        return super.onCreateDialog(savedInstanceState);
    }

    public void onClickLayout(View view) {
        LogWriter.debug("KboCoachMarkDialogFragment", "onClickLayout()");
        // getDialog() is null when no dialog has been created for this fragment; then only an
        // error is logged.
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.dismiss();
        } else {
            LogWriter.error("KboCoachMarkDialogFragment", "onCreateDialog() dialog is null.");
        }
    }

}
