/*
 * Shows the 5GX popup for the case with no benefit data: it has no labels to fill, only OK and
 * Cancel buttons. The constructor sets the window and layout, casts the options and calls
 * initViews, which binds the buttons, takes the OK listener and applies the outside-touch rule. OK
 * notifies the listener and then closes the dialog. Cancel and an unblocked back key only close
 * it.
 */
package com.evtavik.btvmobile.zeta.custom.dialog.factory;

import android.content.Context;
import android.view.KeyEvent;
import android.view.Window;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.zeta.custom.dialog.builder.DefaultDialogOptions;
import com.evtavik.btvmobile.zeta.custom.dialog.builder.DialogConfig;
import com.evtavik.btvmobile.zeta.custom.dialog.listener.DialogCallbacks;

/**
 * 5GX 혜택 Dialog
 */
public class O5GxBenefitNoneDialog extends BaseFactoryDialog {

    @BindView(R.id.btn_cancel)
    Button mBtnCancel;
    @BindView(R.id.btn_ok)
    Button mBtnOk;

    private DialogCallbacks.OnOkCancelListener okCancelListener;

    private DefaultDialogOptions dialogInfo;

    private Context context;

    public O5GxBenefitNoneDialog(Context context, DialogConfig option){
        super(context, option);

        // This has to precede setContentView, because Android refuses feature requests once
        // content exists.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.custom_dialog_5gx_coupon_none);

        this.context = context;
        // The cast requires DefaultDialogOptions; other configs throw here.
        dialogInfo = (DefaultDialogOptions) option;
        initViews();
    }

    @Override
    protected void initViews(){
        // This binds only the two buttons and their click methods, since the layout has no
        // FiveGxDto labels.
        ButterKnife.bind(this, this);
        // The listener is read once, so replacing it in the options after construction has no
        // effect on this dialog.
        okCancelListener = dialogInfo.getOnClickOkCancelListener();

        if(dialogInfo.isDismissByOutsideTouchPrevented()){
            setCanceledOnTouchOutside(false);
        }
    }

    /**
     * Dialog 를 닫음.
     */
    private void dismissDialog(){
        dismiss();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        switch(keyCode){
            case KeyEvent.KEYCODE_BACK :
                // Consuming the key here keeps the dialog showing.
                if(dialogInfo.isDismissByBackKeyPrevented()){
                    return true;
                }else{
                    dismissDialog();
                }
                break;
        }

        return super.onKeyDown(keyCode, event);
    }

    @OnClick(R.id.btn_cancel)
    void onCancel(){
        dismissDialog();
    }

    @OnClick(R.id.btn_ok)
    void onOk(){
        // The listener runs first, then the dialog closes.
        okCancelListener.onClickOk();
        dismissDialog();
    }
}
