package com.evtavik.btvmobile.ui.base.cardui.cardheaders.menu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evtavik.btvmobile.R;

/**
 * 첫번째 뎁스 - 1depth x 2tap형태의 category view 담당.
 */
public class OneByTwoMenu extends CardHeaderMenu {

    @Bind(R.id.tv_first_left) CustomTextView mLeftButton;
    @Bind(R.id.tv_first_right) CustomTextView mRightButton;
    private Context context = null;

    public OneByTwoMenu(Context context) {
        this(context, null);
    }

    public OneByTwoMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    private void initView() {
        // Inflating with this view as root puts the layout's children inside it, so the
        // ButterKnife.bind below can find both buttons. Binding before this line would find
        // neither.
        inflate(context, R.layout.custom_three_depth_one_by_two_btn, this);
        setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 0));
        ButterKnife.bind(this, this);
    }

    /**
     * A tap reports byUser as true. Programmatic selection goes through setBtnEnable and reports
     * false.
     */
    @OnClick(R.id.tv_first_left)
    void onClickLeftButton(View view) {
        updateSelection(0, true);
    }

    @OnClick(R.id.tv_first_right)
    void onClickRightButton(View view) {
        updateSelection(1, true);
    }

    private void setBtnEnable(int index) {
        updateSelection(index, false);
    }

    /**
     * Only 0 and 1 change the highlight. Any other index still becomes mSelectedIndex and is still
     * sent to the mListener. mMenuData is read only when a mListener is set.
     */
    private void updateSelection(int index, boolean byUser){
        mSelectedIndex = index;
        switch (index) {
            case 0:
                // The selected button gets its drawable and the other gets 0.
                mLeftButton.setChoice(R.drawable.btn_3depth_tap_sel_left);
                mRightButton.setChoice(0);
                break;
            case 1:
                mLeftButton.setChoice(0);
                mRightButton.setChoice(R.drawable.btn_3depth_tap_sel_right);
                break;
            default:
                break;
        }

        if (null != mListener) {
            mListener.onSelectMenu (mMenuData.getKey(index),
                    mMenuData.getMenuName(index),
                    index,
                    byUser);
        }
    }

    /**
     * mMenuData 를 참조하여 메뉴를 구성한다.
     *
     */
    @Override
    public void setMenu(MenuData data, int defaultIndex) {
        mMenuData = data;
        mSelectedIndex = defaultIndex;

        if (null != mMenuData.getMenuName(0)) {
            mLeftButton.setText(mMenuData.getMenuName(0));
        }

        if (null != mMenuData.getMenuName(1)) {
            mRightButton.setText(mMenuData.getMenuName(1));
        } else {
            // INVISIBLE rather than GONE keeps the right button's space, so the left button does
            // not stretch when there is only one menu.
            mRightButton.setVisibility(INVISIBLE);
        }

        // This also fires onSelectMenu with byUser false, so listeners hear about the default
        // selection.
        setBtnEnable(defaultIndex);
    }

    /**
     * 선택된 메뉴를 index값으로 변경한다.
     * @param index 변경하고자 하는 메뉴의 index값
     */
    @Override
    public void setSelectMenu(int index) {
        setBtnEnable(index);
    }

    /**
     * 선택된 메뉴를 key값으로 변경한다.
     * @param key 변경하고자 하는 메뉴의 key값
     */
    @Override
    public void setSelectMenu(String key) {
        // Whatever getKeyIndex returns is passed on unchanged, including an index outside 0 and 1.
        setBtnEnable(mMenuData.getKeyIndex(key));
    }

    /**
     * one by two 메뉴는 별도로 여는 동작이 없다.
     */
    @Override
    public void openMenu() {
    }

    /**
     * 현재 선택된 메뉴 index값을 반환한다.
     * @return 현재 선택된 메뉴 index값.
     */
    @Override
    public int getCurrentSelectMenuIndex() {
        return mSelectedIndex;
    }

    /**
     * 현재 구성되어 있는 메뉴 data를 반환한다.
     * @return 현재 구성되어 있는 메뉴 data.
     */
    @Override
    public MenuData getMenuData() { return mMenuData; }
}
