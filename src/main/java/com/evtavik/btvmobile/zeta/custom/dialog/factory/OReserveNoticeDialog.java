/*
 * Shows a reservation notice dialog with a title, a main message, a smaller sub message and two
 * buttons, all filled from the DefaultDialogOptions given to the constructor. The constructor sets
 * the layout, keeps the options and calls initViews, which binds the views and copies the texts
 * and both button listeners out of the options. Each button calls its listener and then dismisses
 * the dialog. The back key and outside touches close it unless the options forbid that.
 */
package com.evtavik.btvmobile.zeta.custom.dialog.factory;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.zeta.custom.dialog.builder.DefaultDialogOptions;
import com.evtavik.btvmobile.zeta.custom.dialog.builder.DialogConfig;
import com.evtavik.btvmobile.zeta.custom.dialog.listener.DialogCallbacks;
import com.evtavik.btvmobile.zeta.datetime.AppUtils;

/*
 * onCreate / initViews / L,R 버튼 동작
 * */
public class OReserveNoticeDialog extends BaseFactoryDialog {


    @BindView(R.id.custom_dialog_reservation_notice_middle)
    LinearLayout mLLMiddle;

    @BindView(R.id.custom_dialog_reservation_notice_title)
    TextView mTvTitle;

    @BindView(R.id.custom_dialog_reservation_notice_info)
    TextView mTvMessage;

    @BindView(R.id.custom_dialog_reservation_notice_info_small)
    TextView mTvSubMessage;

    @BindView(R.id.custom_dialog_reservation_notice_cancel)
    Button mBtnCancel;

    @BindView(R.id.custom_dialog_reservation_notice_ok)
    Button mBtnOk;

    private DefaultDialogOptions dialogData;
    private String title;
    private int titleId;

    private String message;
    private int messageId;

    private String subMessage;
    private int subMessageId;
    private Context context;

    private DialogCallbacks.OnLeftClickListener leftClickListener;
    private DialogCallbacks.OnRightClickListener rightClickListener;

    /**
     * dialogConfig must be a DefaultDialogOptions or the cast throws ClassCastException. It is
     * stored before initViews runs because initViews reads everything from dialogData.
     */
    public OReserveNoticeDialog(Context context, DialogConfig dialogConfig) {
        super(context, dialogConfig);

        // The platform requires the no-title feature to be requested before setContentView is
        // called.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.custom_dialog_reserve_notice);
        this.context = context;
        this.dialogData = (DefaultDialogOptions) dialogConfig;
        initViews();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initViews() {
        // Binds the annotated fields against this dialog's window, so it must follow
        // setContentView or the required views are not found.
        ButterKnife.bind(this, this);

        // A non-empty title string wins over the title resource id. If both are empty, the title
        // view keeps whatever text the layout gives it.
        title = dialogData.getTitle();
        if (AppUtils.isEmpty(title)) {
            titleId = dialogData.getTitleId();
            if (!AppUtils.isEmpty(titleId)) {
                mTvTitle.setText(titleId);
            }
        } else {
            mTvTitle.setText(title);
        }

        // Unlike the title and the sub message, the main message view is hidden when neither a
        // string nor a resource id is supplied.
        message = dialogData.getMessage();
        if (AppUtils.isEmpty(message)) {
            messageId = dialogData.getMessageId();
            if (AppUtils.isEmpty(messageId)) {
                mTvMessage.setVisibility(View.GONE);
            } else {
                mTvMessage.setVisibility(View.VISIBLE);
                mTvMessage.setText(messageId);
            }
        } else {
            mTvMessage.setVisibility(View.VISIBLE);
            mTvMessage.setText(message);
        }

        // With no sub message string and an empty id, the small view is left as the layout defines
        // it, not hidden.
        subMessage = dialogData.getSubMessage();
        if (AppUtils.isEmpty(subMessage)) {
            subMessageId = dialogData.getSubMessageId();
            if (!AppUtils.isEmpty(subMessageId)) {
                mTvSubMessage.setText(subMessageId);
            }
        } else {
            mTvSubMessage.setText(subMessage);
        }

        mBtnOk.setVisibility(View.VISIBLE);

        // Both listeners are read once here, and the button handlers call them without a null
        // check, so callers must set both in the options.
        leftClickListener = dialogData.getLeftClickListener();
        rightClickListener = dialogData.getRightClickListener();

        // Outside-touch cancelling is only switched off when asked; otherwise the dialog keeps its
        // existing setting.
        if (dialogData.isDismissByOutsideTouchPrevented()) {
            setCanceledOnTouchOutside(false);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // When the back key is allowed, the dialog is dismissed here and the event is still passed
        // on to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (dialogData.isDismissByBackKeyPrevented()) {
                return true;
            } else {
                dismiss();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * L버튼 입니다.
     */
    @OnClick(R.id.custom_dialog_reservation_notice_cancel)
    void onClickCancel() {
        // Left button: the listener runs before dismiss, so it sees the dialog still showing.
        leftClickListener.onClickLeft();
        dismiss();
    }

    /**
     * R버튼 입니다.
     */
    @OnClick(R.id.custom_dialog_reservation_notice_ok)
    void onClickOk(){
        // Right button: same order as the left one, listener first and dismiss afterwards.
        rightClickListener.onClickRight();
        dismiss();
    }

}
