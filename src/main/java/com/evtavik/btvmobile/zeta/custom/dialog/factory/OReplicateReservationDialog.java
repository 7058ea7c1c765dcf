/*
 * Shows a confirmation dialog, configured by ChannelChangeDialogOptions, with a title, a message
 * and left and right buttons. The constructor passes the config to the base class, sets the layout
 * and calls initViews. initViews binds the views, sets the title from a string or resource id,
 * builds the message and reads the two listeners. Cancel calls the left listener and OK calls the
 * right one, each before dismiss, while the back key closes without calling either.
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
import com.evtavik.btvmobile.zeta.custom.dialog.builder.ChannelChangeDialogOptions;
import com.evtavik.btvmobile.zeta.custom.dialog.builder.DialogConfig;
import com.evtavik.btvmobile.zeta.custom.dialog.listener.DialogCallbacks;
import com.evtavik.btvmobile.zeta.datetime.AppUtils;

public class OReplicateReservationDialog extends BaseFactoryDialog {

    private Context context;

    private ChannelChangeDialogOptions options;

    private DialogCallbacks.OnLeftClickListener leftClickListener;
    private DialogCallbacks.OnRightClickListener rightClickListener;
    private String title;
    private int titleId;
    @BindView(R.id.custom_dialog_replicate_reservation_middle) LinearLayout mLLMiddle;
    @BindView(R.id.custom_dialog_replicate_reservation_title) TextView mTvTitle;
    @BindView(R.id.custom_dialog_replicate_reservation_info) TextView mTvMessage;
    @BindView(R.id.custom_dialog_replicate_reservation_info_small) TextView mTvSubMessage;
    @BindView(R.id.custom_dialog_replicate_reservation_cancel) Button mBtnCancel;
    @BindView(R.id.custom_dialog_replicate_reservation_ok) Button mBtnOk;


    public OReplicateReservationDialog(Context context, DialogConfig config) {
        super(context, config);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.custom_dialog_replicate_reservation);
        this.context = context;
        // The cast succeeds only for ChannelChangeDialogOptions; any other DialogConfig throws
        // ClassCastException.
        this.options = (ChannelChangeDialogOptions) config;

        initViews();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initViews() {
        ButterKnife.bind(this,this);

        this.title = options.getTitle();

        // A non-empty title string wins. Otherwise the resource id is used if it is not empty, and
        // with neither the title text from the layout stays.
        if (AppUtils.isEmpty(this.title)) {
            this.titleId = options.getTitleId();

            if (!AppUtils.isEmpty(this.titleId)) {
                mTvTitle.setText(this.titleId);
            }
        } else {
            mTvTitle.setText(this.title);
        }

        // The message is put together from string literals in the code, not from the options, so
        // it is the same on every show.
        String prefix = "터널";
        String noti = "이(가)\n이미 예약되어있습니다.\n";
        String quest = "시카고 타자기";

        StringBuilder sb = new StringBuilder();
        sb.append(prefix);
        sb.append(noti);
        sb.append(quest);
        // The newline characters in these pieces break the text into separate lines in the
        // TextView.
        sb.append("을(를)\n예약하시겠습니까?");

        String message = sb.toString();
        mTvMessage.setVisibility(View.VISIBLE);
        mTvMessage.setText(message);
        // Only the single built message is shown; the smaller sub message view is always hidden.
        mTvSubMessage.setVisibility(View.GONE);

        this.leftClickListener = options.getLeftClickListener();
        this.rightClickListener = options.getRightClickListener();

        if (options.isDismissByOutsideTouchPrevented()) {
            setCanceledOnTouchOutside(false);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // The back key dismisses without calling the left or right listener. When the options
        // block it, the event is consumed.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (options.isDismissByBackKeyPrevented()) {
                return true;
            } else {
                dismiss();
            }

        }
        return super.onKeyDown(keyCode, event);
    }

    @OnClick(R.id.custom_dialog_replicate_reservation_cancel)
    public void onClickCancel() {
        // Called without a null check, so the options have to supply both listeners before the
        // dialog is shown.
        leftClickListener.onClickLeft();
        dismiss();
    }

    @OnClick(R.id.custom_dialog_replicate_reservation_ok)
    public void onClickOk() {
        rightClickListener.onClickRight();
        dismiss();
    }

}
