/*
 * Shows a titled, scrollable list of strings from the DialogConfig, with the entry at the selected
 * index marked and scrolled into view. The constructor inflates the layout and calls initViews,
 * which binds the views, sets the title, caps the list area's height and attaches a
 * BasicListAdapter. The bottom close button and the adapter's item click listener both route to
 * dismissDialog. The back key and outside touch follow the options' prevention flags.
 */
package com.evtavik.btvmobile.zeta.custom.dialog.factory;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.zeta.custom.dialog.adapter.BasicListAdapter;
import com.evtavik.btvmobile.zeta.custom.dialog.builder.DefaultDialogOptions;
import com.evtavik.btvmobile.zeta.custom.dialog.builder.DialogConfig;
import com.evtavik.btvmobile.zeta.datetime.AppUtils;
import com.evtavik.btvmobile.zeta.datetime.DisplayUtils;

import java.util.ArrayList;

public class OBasicListDialog extends BaseFactoryDialog {
    @BindView(R.id.custom_dialog_list_tv_top_title)
    TextView mTvTitle;

    @BindView(R.id.custom_dialog_list_rl_middle)
    View mRlMiddleArea;

    @BindView(R.id.custom_dialog_list_rv_list)
    RecyclerView mRvList;

    private BasicListAdapter adapter;

    private LinearLayoutManager layoutManager;

    private int titleId;
    private String title;
    private String selectedListNo;
    private ArrayList<String> items;

    private Context context;
    private DefaultDialogOptions dialogParams;

    /**
     * Field initializers such as closeListener have already run when initViews is called here,
     * because Java runs them right after super() returns.
     */
    public OBasicListDialog(Context context, DialogConfig dialogParams) {
        super(context, dialogParams);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.custom_dialog_list);
        this.context = context;
        this.dialogParams = (DefaultDialogOptions) dialogParams;

        initViews();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initViews() {
        ButterKnife.bind(this, this);

        // title setting
        title = dialogParams.getTitle();
        // A non-empty title string wins over titleId; if both are empty the title view's text is
        // left unset.
        if (AppUtils.isEmpty(title)) {
            titleId = dialogParams.getTitleId();
            if (!AppUtils.isEmpty(titleId)) {
                mTvTitle.setText(titleId);
            }
        } else {
            mTvTitle.setText(title);
        }

        // item data setting
        items = dialogParams.getArrayList();
        selectedListNo = dialogParams.getSelectedListNo();

        // body area height setting
        int listDialogBody = 404;
        int listDialogTitle = 44;
        int listDialogBottomBtn = 44;
        int sizeBodyListDialog = DisplayUtils.changeDP2Pixel(context, listDialogBody) -
                                    DisplayUtils.changeDP2Pixel(context, listDialogTitle) -
                                    DisplayUtils.changeDP2Pixel(context, listDialogBottomBtn);
        int rvItemHeight = DisplayUtils.changeDP2Pixel(context, 44);
        mRlMiddleArea.getLayoutParams().height = items.size() * rvItemHeight <= sizeBodyListDialog ?
                items.size() * rvItemHeight : sizeBodyListDialog;

        // recyclerView Setting
        layoutManager = new LinearLayoutManager(context);
        adapter = new BasicListAdapter(context, items, closeListener);
        mRvList.setLayoutManager(layoutManager);
        // getSelectedListNo must hold a decimal integer, because null or other text makes parseInt
        // throw. The same index is marked in the adapter and scrolled to.
        int position = Integer.parseInt(dialogParams.getSelectedListNo());
        adapter.setCurrentPosition(position);
        mRvList.setAdapter(adapter);
        layoutManager.scrollToPosition(position);

        // dismiss by outside touch
        if (dialogParams.isDismissByOutsideTouchPrevented()) {
            setCanceledOnTouchOutside(false);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // back key prevented flag
                if (dialogParams.isDismissByBackKeyPrevented()) {
                    return true;
                } else {
                    dismiss();
                }
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    @OnClick(R.id.custom_dialog_list_btn_bottom_close)
    public void onCloseClick(View v) {
        dismissDialog();
    }

    /**
     * An item click in the adapter closes the dialog the same way the close button does.
     */
    View.OnClickListener closeListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            dismissDialog();
        }
    };

    private void dismissDialog() {
        dismiss();
    }

}
