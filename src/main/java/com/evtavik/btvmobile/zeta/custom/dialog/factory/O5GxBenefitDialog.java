/*
 * Shows the 5GX benefit popup with four labels: plan name, free count, remaining count and usage
 * period, all taken from the FiveGxDto in the dialog options. The constructor sets the window and
 * layout, casts the options and then calls initViews, which binds the views and reads the OK
 * listener and the outside-touch rule. OK calls the listener's no-argument onClickOk and then
 * closes the dialog. Cancel just closes it. The back key closes it too, unless the options block
 * it.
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
public class O5GxBenefitDialog extends BaseFactoryDialog {

    @BindView(R.id.tv_coupon_first)
    TextView mTvChargeTitle;
    @BindView(R.id.tv_coupon_second_left)
    TextView mTvFreeCoupon;
    @BindView(R.id.tv_coupon_third)
    TextView mTvUseCoupon;
    @BindView(R.id.tv_use_date)
    TextView mTvUseDate;
    @BindView(R.id.btn_cancel)
    Button mBtnCancel;
    @BindView(R.id.btn_ok)
    Button mBtnOk;

    private DialogCallbacks.OnOkCancelListener okCancelListener;

    private DefaultDialogOptions dialogInfo;

    private Context context;

    public O5GxBenefitDialog(Context context, DialogConfig option){
        super(context, option);

        // The feature must be requested before the layout is set, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.custom_dialog_5gx_coupon);

        this.context = context;
        // Any DialogConfig that is not a DefaultDialogOptions fails here with ClassCastException.
        dialogInfo = (DefaultDialogOptions) option;
        initViews();
    }

    @Override
    protected void initViews(){
        // Binding needs the layout set in the constructor, because the views are searched in this
        // dialog's window.
        ButterKnife.bind(this, this);
        okCancelListener = dialogInfo.getOnClickOkCancelListener();

        // When the option is false, nothing is changed and the default outside-touch behaviour
        // stays.
        if(dialogInfo.isDismissByOutsideTouchPrevented()){
            setCanceledOnTouchOutside(false);
        }

        String strChargeTitle = "";
        String strFreeCoupon = "";
        String strUseCoupon = "";
        String strUseDate = "";
        FiveGxDto dto =  dialogInfo.get5GXDto();

        // The four format steps are kept separate so that an exception in one still lets the
        // others fill their labels; a null dto leaves all four empty.
        try {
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
            // If the resource were "%s left" and rmn_cnt were "3", this label would read "3 left";
            // the count is inserted as text, never parsed.
            strUseCoupon = String.format(context.getString(R.string.five_gx_coupon_count), dto.rmn_cnt);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            strUseDate = String.format(context.getString(R.string.five_gx_use_date), dto.duration);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The labels are set even after failures, and a failed label gets the empty string it
        // started with.
        mTvChargeTitle.setText(strChargeTitle);
        mTvFreeCoupon.setText(strFreeCoupon);
        mTvUseCoupon.setText(strUseCoupon);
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
                // A blocked back key is consumed and the dialog stays open.
                if(dialogInfo.isDismissByBackKeyPrevented()){
                    return true;
                }else{
                    // The event still continues to super.onKeyDown after the dialog is dismissed
                    // here.
                    dismissDialog();
                }
                break;
        }

        return super.onKeyDown(keyCode, event);
    }

    @OnClick(R.id.btn_cancel)
    void onCancel(){
        // This closes the dialog without calling the listener's onClickCancel.
        dismissDialog();
    }

    @OnClick(R.id.btn_ok)
    void onOk(){
        // This calls the no-argument overload only; the channelUrl variant of onClickOk is never
        // used by this dialog.
        okCancelListener.onClickOk();
        dismissDialog();
    }
}
