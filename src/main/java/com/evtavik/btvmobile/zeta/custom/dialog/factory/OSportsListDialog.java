/*
 * Shows a titled, scrollable list of sports entries and reports the tapped entry to a caller's
 * listener. The constructor sets the layout and calls initViews. initViews reads the title, items,
 * selected name, listener and sports type from the DefaultDialogOptions, caps the list area's
 * height and scrolls to the selected entry. A row tap goes through itemClickListener, which passes
 * sportsType and the row's tag to the listener and closes the dialog. The close button and, unless
 * blocked, the back key also close it.
 */
package com.evtavik.btvmobile.zeta.custom.dialog.factory;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.zeta.custom.dialog.builder.DefaultDialogOptions;
import com.evtavik.btvmobile.zeta.custom.dialog.adapter.SportsListAdapter;
import com.evtavik.btvmobile.zeta.custom.dialog.builder.DialogConfig;
import com.evtavik.btvmobile.zeta.custom.dialog.listener.DialogCallbacks;
import com.evtavik.btvmobile.zeta.datetime.AppUtils;
import com.evtavik.btvmobile.zeta.datetime.DisplayUtils;

import java.util.ArrayList;

/**
 * Expects a DefaultDialogOptions config; the constructor's cast fails for any other DialogConfig.
 */
public class OSportsListDialog extends BaseFactoryDialog {

    // Widgets ===================================================== //
    /** TITLE */
    @BindView(R.id.custom_dialog_sports_list_top_title) TextView mTvTitle;
    /** MIDDLE LAYOUT */
    @BindView(R.id.custom_dialog_sports_list_middle) RelativeLayout mRlMiddle;
    /** LIST */
    @BindView(R.id.custom_dialog_sports_list_list) RecyclerView mRvList;

    /** 팝업의 parameters */
    private DefaultDialogOptions dialogParams;
    /** 문맥 */
    private Context context;

    // Attributes ================================================== //
    /** 팝업 제목*/
    private String title;
    /** 팝업 제목 리소스 ID*/
    private int titleId;
    /**
     * RecyclerView ViewHolder 객체들을 생성하고 item 들을 display 하는 역할을 한다.
     */
    private SportsListAdapter adapter;

    /**
     * RecyclerView가 포함하고 있는 item들을 어떻게 배치할지를 결정하는 객체.
     */
    private LinearLayoutManager layoutManager;

    // Data ======================================================== //
    /** 목록 아이템 */
    private ArrayList<String> items;
    /** 선택한 아이템의 이름 */
    private String selectedName;
    /** 클릭 콜백 리스너 */
    private DialogCallbacks.OnSelectListener clickListener;
    /** 종목 타입 */
    private String sportsType;

    public OSportsListDialog(Context context, DialogConfig config) {
        super(context, config);
        // Must precede setContentView, as window features cannot be requested after content is
        // set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.custom_dialog_sports_list);
        this.context = context;
        this.dialogParams = (DefaultDialogOptions) config;
        // Runs last, after context and dialogParams are set, since initViews reads both.
        initViews();
    }

    /***
     * 레이아웃 초기화 및 리스너 초기화
     */
    @Override
    protected void initViews() {
        // Binding needs the layout set above; the rest of initViews then uses the bound title,
        // middle layout and list views.
        ButterKnife.bind(this, this);

        title = dialogParams.getTitle();
        // A non-empty title string wins; the resource id is used only when the string is empty,
        // and if both are empty the title text stays as the layout left it.
        if (AppUtils.isEmpty(title)) {
            titleId = dialogParams.getTitleId();
            if(!AppUtils.isEmpty(titleId)) {
                mTvTitle.setText(titleId);
            }
        } else {
            mTvTitle.setText(title);
        }

        items = dialogParams.getArrayList();
        selectedName = dialogParams.getSelectedName();
        clickListener = dialogParams.getClickListItemListener();
        sportsType = dialogParams.getSportsType();

        // The list area may use 404dp less 44dp twice, i.e. 316dp, and each row is 44dp, so its
        // height is rows times 44dp up to that cap. E.g. 5 items give 220dp, while 10 items would
        // need 440dp and get 316dp with scrolling. Each dp value is converted to pixels
        // separately.
        int maxListHeight = DisplayUtils.changeDP2Pixel(context, 404) - DisplayUtils.changeDP2Pixel(context, 44) - DisplayUtils.changeDP2Pixel(context, 44);
        int aItemHeight = DisplayUtils.changeDP2Pixel(context, 44);
        mRlMiddle.getLayoutParams().height = ((items.size() * aItemHeight) <= maxListHeight) ? (items.size() * aItemHeight) : maxListHeight;

        layoutManager = new LinearLayoutManager(getContext());

        // itemClickListener is a field initializer, so it already exists here; instance
        // initializers run before the constructor body that calls initViews.
        adapter = new SportsListAdapter(getContext(), items, itemClickListener);
        mRvList.setLayoutManager(layoutManager);

        // 선택한 이름이 목록에 없으면 목록 크기가 위치가 된다
        int currentPos = 0;
        // E.g. items [A, B, C]: selected B gives 1, selected Z ends the loop at 3; an empty name
        // or empty list keeps 0.
        if(!AppUtils.isEmpty(selectedName) && items != null && items.size() > 0){
            for(currentPos = 0; currentPos < items.size(); currentPos++){
                if(items.get(currentPos).equals(selectedName)){
                    break;
                }
            }
        }

        // Set before setAdapter so the first bind sees the current position; scrollToPosition then
        // brings that row into view.
        adapter.setCurrentPos(currentPos);
        mRvList.setAdapter(adapter);
        layoutManager.scrollToPosition(currentPos);

        // dismiss touch outside
        if(dialogParams.isDismissByOutsideTouchPrevented()){
            setCanceledOnTouchOutside(false);
        }
    }

    /**
     * Expects each row's tag to be a String key, as the cast throws otherwise; clickListener must
     * be set in the options or the call fails.
     */
    View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            String key = (String) v.getTag();
            clickListener.onClickItem(sportsType, key);
            dismissDialog();
        }
    };

    /**
     * Blocked back is consumed; otherwise the dialog is dismissed and the event still reaches the
     * superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if(keyCode == KeyEvent.KEYCODE_BACK) {
            if (dialogParams.isDismissByBackKeyPrevented()) {
                return true;
            } else {
                dismiss();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 팝업 Dismiss
     */
    private void dismissDialog(){
        dismiss();
    }

    // OnClick Events ============================================== //
    @OnClick(R.id.custom_dialog_sports_list_bottom_close)
    public void onCloseClick(View _view){
        dismiss();
    }
}
