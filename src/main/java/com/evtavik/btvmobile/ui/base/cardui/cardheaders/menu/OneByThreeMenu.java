/*
 * Shows three menu entries in a single row with no expansion, using CustomTextView cells and the
 * inherited menu state. setMenu must run first; it labels cells 0 to 2 from the data and selects
 * the given index with doAction false, while taps select with doAction true, and every selection
 * is reported to mListener.
 */
package com.evtavik.btvmobile.ui.base.cardui.cardheaders.menu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evtavik.btvmobile.R;

public class OneByThreeMenu extends CardHeaderMenu {

    private Context mContext = null;

    @Bind(R.id.tv_first_left) CustomTextView mLeftButton;
    @Bind(R.id.tv_first_middle) CustomTextView mMiddleButton;
    @Bind(R.id.tv_first_right) CustomTextView mRightButton;

    public OneByThreeMenu(Context context) {
        this(context, null);
    }

    public OneByThreeMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    private void initView() {
        inflate(mContext, R.layout.custom_three_depth_one_by_three_btn, this);
        setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 0));
        ButterKnife.bind(this, this);
    }

    @OnClick(R.id.tv_first_left)
    void onClickLeftButton(View v) {
        selectButton(0, true);
    }

    @OnClick(R.id.tv_first_middle)
    void onClickMiddleButton(View v) {
        selectButton(1, true);
    }

    @OnClick(R.id.tv_first_right)
    void onClickRightButton(View v) {
        selectButton(2, true);
    }

    private void setBtnEnable(int index) {
        selectButton(index, false);
    }

    /**
     * There is no size check here: mSelectedIndex is stored and the listener is told for any
     * index, while only indexes 0 to 2 change the highlight.
     */
    private void selectButton(int index, boolean doAction) {
        mSelectedIndex = index;
        switch (index) {
            case 0:
                // Each case sets all three cells, so the previous highlight is cleared; the right
                // cell uses the sel_right drawable.
                mLeftButton.setChoice(R.drawable.btn_3depth_tap_sel_left);
                mMiddleButton.setChoice(0);
                mRightButton.setChoice(0);
                break;
            case 1:
                mLeftButton.setChoice(0);
                mMiddleButton.setChoice(R.drawable.btn_3depth_tap_sel_middle);
                mRightButton.setChoice(0);
                break;
            case 2:
                mLeftButton.setChoice(0);
                mMiddleButton.setChoice(0);
                mRightButton.setChoice(R.drawable.btn_3depth_tap_sel_right);
                break;

        }

        if (mListener != null) {
            mListener.onSelectMenu(mMenuData.getKey(index), mMenuData.getMenuName(index), index, doAction);
        }

    }

    @Override
    public void setMenu(MenuData menuData, int selectedIndex) {
        this.mMenuData = menuData;
        this.mSelectedIndex = selectedIndex;
        // Names at indexes 0 to 2 are read regardless of the data's size.
        mLeftButton.setText(mMenuData.getMenuName(0));
        mMiddleButton.setText(mMenuData.getMenuName(1));
        mRightButton.setText(mMenuData.getMenuName(2));
        setBtnEnable(selectedIndex);
    }

    @Override
    public void setSelectMenu(int selectedIndex) {
        setBtnEnable(selectedIndex);
    }

    @Override
    public void setSelectMenu(String key) {
        setBtnEnable(mMenuData.getKeyIndex(key));
    }

    /**
     * Left empty because a single row has nothing to expand.
     */
    @Override
    public void openMenu() {
    }

    @Override
    public int getCurrentSelectMenuIndex() {
        return mSelectedIndex;
    }

    @Override
    public MenuData getMenuData() {
        return this.mMenuData;
    }
}
