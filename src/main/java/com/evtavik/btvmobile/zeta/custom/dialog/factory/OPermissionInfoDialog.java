/*
 * Shows a permission information dialog built from DefaultDialogOptions. The mandatory area always
 * stays visible; the optional area is hidden unless the option flag is set. The constructor sets
 * the layout and calls initViews, which binds the views and reads the confirm and close listeners
 * once. Confirm calls the simple click listener, while close and an allowed back key call the
 * close listener, and each then dismisses the dialog.
 */
package com.evtavik.btvmobile.zeta.custom.dialog.factory;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.zeta.custom.dialog.builder.DefaultDialogOptions;
import com.evtavik.btvmobile.zeta.custom.dialog.builder.DialogConfig;
import com.evtavik.btvmobile.zeta.custom.dialog.listener.DialogCallbacks;

public class OPermissionInfoDialog extends BaseFactoryDialog {

    private Context context;
    private DefaultDialogOptions options;

    private DialogCallbacks.OnSimpleClickListener okListener;
    private DialogCallbacks.OnCloseListener closeListener;
    private boolean optionEnabled;


    @BindView(R.id.custom_dialog_permission_mandatory_area) LinearLayout mLLMandatoryPermissionArea;
    @BindView(R.id.custom_dialog_permission_optional_area) LinearLayout mLLOptionalPermissionArea;

    public OPermissionInfoDialog(Context context, int tempThemeType, DialogConfig config) {
        // The theme type and config go to the base constructor, and the layout is set afterwards.
        super(context, tempThemeType, config);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.custom_dialog_permission_info);
        this.context = context;
        this.options = (DefaultDialogOptions) config;

        initViews();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initViews() {
        ButterKnife.bind(this,this);
        // False hides the optional permission area; true leaves the visibility set in the layout.
        optionEnabled = options.getOption();
        if (!optionEnabled) {
            mLLOptionalPermissionArea.setVisibility(View.GONE);
        }
        okListener = options.getClickListener();
        closeListener = options.getCloseClickListener();
        if (options.isDismissByOutsideTouchPrevented()) {
            setCanceledOnTouchOutside(false);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // When allowed, the back key calls the close listener before dismissing, the same as the
        // close button, and the event still goes to super. When blocked, the event is consumed.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (options.isDismissByBackKeyPrevented()) {
                return true;
            } else {
                closeListener.onClickClose();
                dismiss();
            }

        }
        return super.onKeyDown(keyCode, event);
    }

    @OnClick(R.id.custom_dialog_permission_confirm)
    public void onOkClick() {
        // The listener runs before dismiss. Both listeners are called without a null check, so the
        // options have to supply them.
        okListener.onClick();
        dismiss();
    }


    @OnClick(R.id.custom_dialog_permission_info_close)
    public void onClickClose() {
        closeListener.onClickClose();
        dismiss();
    }
}
