/*
 * Offers a choice of head-mounted display mode, reports it to the caller as a string and then
 * closes. initViews reads the selection listener from the options. It then shows or hides the Gear
 * VR and Daydream rows and two dividers according to the VR support SocialVRUtil reports; the
 * cardboard row is left as is. A tap on any of the four bound ids, including the close button,
 * goes to onSelectHMDMode. That method maps the tap to a mode name, notifies the listener if one
 * is set and dismisses.
 */
package com.evtavik.btvmobile.zeta.custom.dialog.factory;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.util.SocialVRUtil;
import com.evtavik.btvmobile.zeta.custom.dialog.builder.DefaultDialogOptions;
import com.evtavik.btvmobile.zeta.custom.dialog.builder.DialogConfig;
import com.evtavik.btvmobile.zeta.custom.dialog.listener.DialogCallbacks;

public class OSelectHMDModeDialog extends BaseFactoryDialog {

    @BindView(R.id.custom_dialog_select_hmd_mode_gear_vr)
    TextView mTvGearVr;
    @BindView(R.id.custom_dialog_select_hmd_mode_day_dream)
    TextView mTvDayDream;
    @BindView(R.id.divider_under_cardboard)
    View mDividerCardboard;
    @BindView(R.id.divider_under_gearvr)
    View mDividerGearvr;

    private DefaultDialogOptions dialogData;
    private DialogCallbacks.OnSelectListener clickListener;

    public OSelectHMDModeDialog(Context context, DialogConfig dialogConfig) {
        super(context, dialogConfig);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.custom_dialog_select_hmd_mode);
        this.dialogData = (DefaultDialogOptions) dialogConfig;
        initViews();
    }

    @Override
    protected void initViews() {
        ButterKnife.bind(this, this);

        // The click-item listener from the options must be an OnSelectListener. It may be null,
        // which onSelectHMDMode tolerates.
        clickListener = (DialogCallbacks.OnSelectListener) dialogData.getClickItemListener();

        // Support is read three times, and each flag is true only for its own enum value.
        boolean isSupportAll = SocialVRUtil.getIsSupportVR() == SocialVRUtil.VRSupportType.ALL;
        boolean isSupportGearVR = SocialVRUtil.getIsSupportVR() == SocialVRUtil.VRSupportType.GEAR_VR;
        boolean isSupportDaydream = SocialVRUtil.getIsSupportVR() == SocialVRUtil.VRSupportType.DAYDREAM;

        // Outcomes: ALL shows all four views. GEAR_VR shows the cardboard divider and the Gear VR
        // row and hides the other two. DAYDREAM hides only the Gear VR row. Any other value hides
        // all four.
        mDividerCardboard.setVisibility( (isSupportAll || isSupportGearVR || isSupportDaydream) ?
                View.VISIBLE : View.GONE );
        mDividerGearvr.setVisibility( (!isSupportAll && !isSupportDaydream) ?
                View.GONE : View.VISIBLE );
        mTvGearVr.setVisibility( (!isSupportAll && !isSupportGearVR) ?
                View.GONE : View.VISIBLE );
        mTvDayDream.setVisibility( (!isSupportAll && !isSupportDaydream) ?
                View.GONE : View.VISIBLE );
    }

    @Override
    public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
        // Back key: consumed without closing when prevented; otherwise the dialog is dismissed and
        // the event still goes to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (dialogData.isDismissByBackKeyPrevented()) {
                return true;
            } else {
                dismiss();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @OnClick({R.id.custom_dialog_select_hmd_mode_cardboard, R.id.custom_dialog_select_hmd_mode_gear_vr,
            R.id.custom_dialog_select_hmd_mode_day_dream, R.id.custom_dialog_select_hmd_mode_btn_bottom_close})
    public void onSelectHMDMode(View view) {
        if (clickListener != null) {
            // Each of the four ids bound to this method matches a case, so selected is always
            // replaced; the close button maps to "off".
            String selected = "";

            switch (view.getId())
            {
                case R.id.custom_dialog_select_hmd_mode_cardboard:
                    selected = "cardboard";
                    break;

                case R.id.custom_dialog_select_hmd_mode_gear_vr:
                    selected = "gearvr";
                    break;

                case R.id.custom_dialog_select_hmd_mode_day_dream:
                    selected = "daydream";
                    break;

                case R.id.custom_dialog_select_hmd_mode_btn_bottom_close:
                    selected = "off";
                    break;
            }

            // The listener gets the mode name before the dialog is dismissed.
            clickListener.onClickItem(selected);
        }

        // Dismiss runs even when there is no listener, so every tap closes the dialog.
        dismiss();
    }
}
