/*
 * Shows a confirmation popup with the plan name, free count and usage period taken from the
 * FiveGxDto in the dialog options, and handles its two buttons and the back key. The constructor
 * sets the layout before calling initViews, because binding looks views up in the content it has
 * just set. initViews takes the OK listener and the outside-touch rule from the
 * DefaultDialogOptions, then formats the labels. OK calls the listener and then closes the dialog.
 * Cancel and the back key only close it, unless the options block the back key.
 */
package com.evtavik.btvmobile.zeta.custom.dialog.factory;

import android.content.Context;
import android.view.KeyEvent;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.zeta.custom.dialog.dto.FiveGxDto;
import com.evtavik.btvmobile.zeta.custom.dialog.builder.DefaultDialogOptions;
import com.evtavik.btvmobile.zeta.custom.dialog.builder.DialogConfig;
import com.evtavik.btvmobile.zeta.custom.dialog.listener.DialogCallbacks;

/**
 * 5GX 혜택 Dialog
 */
public class O5GxBenefitCompleteDialog extends BaseFactoryDialog {

    @BindView(R.id.tv_coupon_first)
    TextView mTvChargeTitle;
    @BindView(R.id.tv_coupon_second_left)
    TextView mTvFreeCoupon;
    @BindView(R.id.tv_use_date)
    TextView mTvUseDate;
    @BindView(R.id.btn_cancel)
    Button mBtnCancel;
    @BindView(R.id.btn_ok)
    Button mBtnOk;

    private DialogCallbacks.OnOkCancelListener okCancelListener;

    private DefaultDialogOptions dialogInfo;

    private Context context;

    public O5GxBenefitCompleteDialog(Context context, DialogConfig option){
        super(context, option);

        // This must come before setContentView; Android throws if a window feature is requested
        // after content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.custom_dialog_5gx_coupon_complete);

        this.context = context;
        // The cast expects a DefaultDialogOptions; any other DialogConfig throws
        // ClassCastException while the dialog is being built.
        dialogInfo = (DefaultDialogOptions) option;
        initViews();
    }

    @Override
    protected void initViews(){
        // The dialog is both target and source, so fields are looked up in this dialog's window,
        // which holds the layout set in the constructor.
        ButterKnife.bind(this, this);
        okCancelListener = dialogInfo.getOnClickOkCancelListener();

        // This only ever turns outside-touch cancelling off; when the option is false, the default
        // behaviour is left alone.
        if(dialogInfo.isDismissByOutsideTouchPrevented()){
            setCanceledOnTouchOutside(false);
        }

        String strChargeTitle = "";
        String strFreeCoupon = "";
        String strUseDate = "";
        FiveGxDto dto =  dialogInfo.get5GXDto();

        // Each label is formatted in its own try so that a failure in one leaves only that label
        // empty. A null dto makes all three fail, and every label then shows empty text.
        try {
            // With a resource of "%s plan" and a user_plan_name of "Premium", the label reads
            // "Premium plan"; a null name is formatted as the text null.
            strChargeTitle = String.format(context.getString(R.string.five_gx_charge_title), dto.user_plan_name);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            strFreeCoupon = String.format(context.getString(R.string.five_gx_free_count), dto.user_plan_cnt);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            strUseDate = String.format(context.getString(R.string.five_gx_use_date), dto.duration);
        } catch (Exception e) {
            e.printStackTrace();
        }

        mTvChargeTitle.setText(strChargeTitle);
        mTvFreeCoupon.setText(strFreeCoupon);
        mTvUseDate.setText(strUseDate);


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
                // Returning true consumes the back key, so the dialog stays open.
                if(dialogInfo.isDismissByBackKeyPrevented()){
                    return true;
                }else{
                    // After dismissing, break lets the event continue to super.onKeyDown as well.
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
        // The listener runs before the dismiss, so its work starts while the dialog is still
        // showing.
        okCancelListener.onClickOk();
        dismissDialog();
    }
}
