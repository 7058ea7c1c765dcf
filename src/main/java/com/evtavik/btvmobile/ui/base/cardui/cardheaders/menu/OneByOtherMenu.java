/*
 * Shows up to nine menu entries as three rows of three label cells, with only the first row
 * visible until the drop-down is opened. setMenu must be called before any selection or open,
 * because every path reads the inherited mMenuData; it fills labels by index, opens the menu when
 * the selected index lies past the first row, and marks the selection. Taps go through
 * selectButton, which clears all nine cells, lets setButton draw the chosen one and notifies the
 * inherited mListener; setMenu and setSelectMenu use the same path with doAction false. Closing
 * folds a selection from a hidden row into the top-right cell so it stays visible.
 */
package com.evtavik.btvmobile.ui.base.cardui.cardheaders.menu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evtavik.btvmobile.R;

public class OneByOtherMenu extends CardHeaderMenu {

    private Context mContext = null;

    @Bind(R.id.ll_first) LinearLayout mLlFirst;
    @Bind(R.id.tv_first_left) CustomTextView mFirstLeftButton;
    @Bind(R.id.tv_first_middle) CustomTextView mFirstMiddleButton;
    @Bind(R.id.tv_first_right) CustomTextView mFirstRightButton;
    @Bind(R.id.iv_dropdown_open) ImageView mIvDropDownOpen;
    @Bind(R.id.v_first) View mVFirst;
    @Bind(R.id.ll_second) LinearLayout mLlSecond;
    @Bind(R.id.tv_second_left) CustomTextView mSecondLeftButton;
    @Bind(R.id.tv_second_middle) CustomTextView mSecondMiddleButton;
    @Bind(R.id.tv_second_right) CustomTextView mSecondRightButton;
    @Bind(R.id.v_second) View mVSecond;
    @Bind(R.id.ll_third) LinearLayout mLlThird;
    @Bind(R.id.tv_third_left) CustomTextView mThirdLeftButton;
    @Bind(R.id.tv_third_middle) CustomTextView mThirdMiddleButton;
    @Bind(R.id.tv_third_right) CustomTextView mThirdRightButton;
    @Bind(R.id.ll_dropdown_close) LinearLayout mLlDropDownClose;
    @Bind(R.id.iv_dropdown_close) ImageView mIvDropDownClose;

    /**
     * True between openMenu and closeMenu; setButton reads it to pick the top-left or plain-left
     * drawable for cell 0, and the setters check it so an open menu is not reopened.
     */
    private boolean mExpanded = false;

    public OneByOtherMenu(Context context) {
        this(context, null);
    }

    public OneByOtherMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    private void initView() {
        inflate(mContext, R.layout.custom_three_depth_one_by_other_btn, this);
        // Weight 0 with match-parent width and wrap-content height, so the header spans its parent
        // and its height follows the rows that are visible.
        setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 0));
        // Binding must follow inflate, since the binder looks the ids up under this view and fails
        // if they are not there yet.
        ButterKnife.bind(this, this);
    }

    /**
     * Cells are numbered row by row: the first row is 0 to 2, the second 3 to 5, the third 6 to 8;
     * a tap passes doAction true.
     */
    @OnClick(R.id.tv_first_left)
    void onClickFirstLeftButton(View v) {
        selectButton(0, true);
    }

    @OnClick(R.id.tv_first_middle)
    void onClickFirstMiddleButton(View v) {
        selectButton(1, true);
    }

    @OnClick(R.id.tv_first_right)
    void onClickFirstRightButton(View v) {
        selectButton(2, true);
    }

    @OnClick(R.id.tv_second_left)
    void onClickSecondLeftButton(View v) {
        selectButton(3, true);
    }

    @OnClick(R.id.tv_second_middle)
    void onClickSecondMiddleButton(View v) {
        selectButton(4, true);
    }

    @OnClick(R.id.tv_second_right)
    void onClickSecondRightButton(View v) {
        selectButton(5, true);
    }

    @OnClick(R.id.tv_third_left)
    void onClickThirdLeftButton(View v) {
        selectButton(6, true);
    }

    @OnClick(R.id.tv_third_middle)
    void onClickThirdMiddleButton(View v) {
        selectButton(7, true);
    }

    @OnClick(R.id.tv_third_right)
    void onClickThirdRightButton(View v) {
        selectButton(8, true);
    }

    @OnClick(R.id.iv_dropdown_open)
    void onClickDropDownOpenButton(View v) {
        this.openMenu();
    }

    @OnClick(R.id.ll_dropdown_close)
    void onClickDropDownCloseButton(View v) {
        this.closeMenu();
    }

    @Override
    public void openMenu() {
        mIvDropDownOpen.setVisibility(GONE);
        mLlDropDownClose.setVisibility(VISIBLE);

        // A second row is shown only with at least four entries and a third only with at least
        // seven; for example size 5 shows rows one and two plus the first separator.
        if (mMenuData.getSize() > 3) {
            mLlSecond.setVisibility(VISIBLE);
            mVFirst.setVisibility(VISIBLE);
        }

        if (mMenuData.getSize() > 6) {
            mLlThird.setVisibility(VISIBLE);
            mVSecond.setVisibility(VISIBLE);
        }
        mExpanded = true;
        // Redraws the selected cell without clearing the others, so cell 0 switches to its
        // top-left drawable now that rows appear below it.
        setButton(mSelectedIndex);
    }

    private void closeMenu() {
        // A selection from the hidden rows is moved to the top-right slot
        if (mSelectedIndex > 2) {
            // moveRightTopMenu receives the selected entry's key; setMenu then relabels every cell
            // from the updated data and selects index 2 with doAction false, so the listener hears
            // about index 2 before the rows are hidden.
            mMenuData.moveRightTopMenu(mMenuData.getKey(mSelectedIndex));
            setMenu(mMenuData, 2);
        }

        mIvDropDownOpen.setVisibility(VISIBLE);
        mLlDropDownClose.setVisibility(GONE);

        mLlSecond.setVisibility(GONE);
        mVFirst.setVisibility(GONE);

        mLlThird.setVisibility(GONE);
        mVSecond.setVisibility(GONE);

        mExpanded = false;
        // With mExpanded now false, cell 0 is redrawn with its plain-left drawable if it is the
        // selection.
        setButton(mSelectedIndex);
    }

    private void setBtnEnable(int index) {
        selectButton(index, false);
    }

    /**
     * Indexes past the last entry are ignored: with size 5, index 6 fails 4 >= 6 and nothing
     * changes, not even mSelectedIndex.
     */
    private void selectButton(int index, boolean doAction) {
        if (mMenuData.getSize() - 1 >= index) {
            mSelectedIndex = index;

            // All nine cells are cleared rather than just the previous one, so no earlier
            // highlight survives even after setMenu changed mSelectedIndex directly.
            mFirstLeftButton.setChoice(0);
            mFirstMiddleButton.setChoice(0);
            mFirstRightButton.setChoice(0);

            mSecondLeftButton.setChoice(0);
            mSecondMiddleButton.setChoice(0);
            mSecondRightButton.setChoice(0);

            mThirdLeftButton.setChoice(0);
            mThirdMiddleButton.setChoice(0);
            mThirdRightButton.setChoice(0);

            setButton(mSelectedIndex);

            if (mListener != null) {
                // doAction tells the listener whether a user tap (true) or a programmatic
                // selection (false) caused the call.
                mListener.onSelectMenu(mMenuData.getKey(index), mMenuData.getMenuName(index), index, doAction);
            }
        }

    }

    /**
     * Left-column cells choose their drawable by layout state: cell 0 by mExpanded, cell 3 by
     * whether a third row exists (size over 6), cell 6 always the b_left one; every other cell
     * uses the middle drawable, and indexes outside 0 to 8 draw nothing.
     */
    private void setButton(int index) {
        int size = mMenuData.getSize();
        switch (index) {
            case 0:
                if (mExpanded) {
                    mFirstLeftButton.setChoice(R.drawable.btn_3depth_tap_sel_top_left);
                } else {
                    mFirstLeftButton.setChoice(R.drawable.btn_3depth_tap_sel_left);
                }
                break;
            case 1:
                mFirstMiddleButton.setChoice(R.drawable.btn_3depth_tap_sel_middle);
                break;
            case 2:
                mFirstRightButton.setChoice(R.drawable.btn_3depth_tap_sel_middle);
                break;
            case 3:
                if (size > 6) {
                    mSecondLeftButton.setChoice(R.drawable.btn_3depth_tap_sel_middle);
                } else {
                    mSecondLeftButton.setChoice(R.drawable.btn_3depth_tap_sel_b_left);
                }
                break;
            case 4:
                mSecondMiddleButton.setChoice(R.drawable.btn_3depth_tap_sel_middle);
                break;
            case 5:
                mSecondRightButton.setChoice(R.drawable.btn_3depth_tap_sel_middle);
                break;
            case 6:
                mThirdLeftButton.setChoice(R.drawable.btn_3depth_tap_sel_b_left);
                break;
            case 7:
                mThirdMiddleButton.setChoice(R.drawable.btn_3depth_tap_sel_middle);
                break;
            case 8:
                mThirdRightButton.setChoice(R.drawable.btn_3depth_tap_sel_middle);
                break;
            default:
                break;
        }
    }

    @Override
    public void setMenu(MenuData menuData, int selectedIndex) {
        this.mMenuData = menuData;
        this.mSelectedIndex = selectedIndex;

        // Each cell is labelled only when its index is below the size; cells beyond it keep
        // whatever text they already had.
        if (mMenuData.getSize() > 0)
            mFirstLeftButton.setText(mMenuData.getMenuName(0));
        if (mMenuData.getSize() > 1)
            mFirstMiddleButton.setText(mMenuData.getMenuName(1));
        if (mMenuData.getSize() > 2)
            mFirstRightButton.setText(mMenuData.getMenuName(2));

        if (mMenuData.getSize() > 3)
            mSecondLeftButton.setText(mMenuData.getMenuName(3));
        if (mMenuData.getSize() > 4)
            mSecondMiddleButton.setText(mMenuData.getMenuName(4));
        if (mMenuData.getSize() > 5)
            mSecondRightButton.setText(mMenuData.getMenuName(5));

        if (mMenuData.getSize() > 6)
            mThirdLeftButton.setText(mMenuData.getMenuName(6));
        if (mMenuData.getSize() > 7)
            mThirdMiddleButton.setText(mMenuData.getMenuName(7));
        if (mMenuData.getSize() > 8)
            mThirdRightButton.setText(mMenuData.getMenuName(8));

        // Opening first makes the hidden row visible before the selection is drawn there; for
        // example setMenu(data, 4) opens the menu, then highlights cell 4 with doAction false.
        if (selectedIndex > 2 && !mExpanded) {
            openMenu();
        }
        setBtnEnable(selectedIndex);
    }

    @Override
    public void setSelectMenu(int selectedIndex) {
        if (selectedIndex > 2 && !mExpanded) {
            openMenu();
        }
        setBtnEnable(selectedIndex);
    }

    @Override
    public void setSelectMenu(String key) {
        // The key is resolved to an index twice, once for the open check and once for the
        // selection, then follows the same rules as the int overload.
        if (mMenuData.getKeyIndex(key) > 2 && !mExpanded) {
            openMenu();
        }
        setBtnEnable(mMenuData.getKeyIndex(key));
    }

    @Override
    public int getCurrentSelectMenuIndex() {
        // This is the value last stored by setMenu or by a selection that passed the size check.
        return mSelectedIndex;
    }

    @Override
    public MenuData getMenuData() {
        return this.mMenuData;
    }
}
