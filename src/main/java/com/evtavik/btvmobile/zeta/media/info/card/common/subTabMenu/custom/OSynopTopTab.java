/*
 * Custom three-tab header that inflates its own layout, shows one, two or three labelled tabs,
 * marks the selected one and reports taps. Labels and visibility come from the setTabMenu
 * overloads, and selection styling comes from setTextStyle, which reads the theme field, so
 * setTheme must come first to take effect. Taps reach onClickTab through listeners attached by
 * OSynopTopTab_ViewBinding, which turns the tapped area into index 0, 1 or 2 and passes it with
 * the label text to the registered TabClickListener.
 */
package com.evtavik.btvmobile.zeta.media.info.card.common.subTabMenu.custom;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.util.log.LogWriter;

public class OSynopTopTab extends LinearLayout {

    /**
     * Only THEME_WHITE is tested, so any other value, THEME_BLACK included, gets the dark styling.
     */
    public static final int THEME_BLACK = 100;
    public static final int THEME_WHITE = 101;
    @BindView(R.id.body)
    View mBody;
    /**
     * The right tab's clickable container; it is what gets shown or hidden for the right tab,
     * whereas the left and middle text views are toggled directly.
     */
    @BindView(R.id.fl_right_area)
    View mRightTabArea;
    @BindView(R.id.tv_left_menu)
    TextView mTvLeftMenu;
    @BindView(R.id.tv_mid_menu)
    TextView mTvMidMenu;
    @BindView(R.id.tv_right_menu)
    TextView mTvRightMenu;
    private TabClickListener tabClickListener;
    private int theme;

    public OSynopTopTab(Context context) {
        this(context, null);
    }

    public OSynopTopTab(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflates with this view as parent, so the layout's views become children here and
        // ButterKnife.bind can then find them.
        inflate(context, R.layout.view_synop_top_tab, this);
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 0.0f));
        ButterKnife.bind(this, this);
        theme = THEME_WHITE;
    }

    public void setTheme(int theme) {
        this.theme = theme;
    }

    public void setTabClickListener(TabClickListener listener) {
        tabClickListener = listener;
    }

    /**
     * Hides all three tabs, the right one through its whole area.
     */
    public void setTabMenu() {
        mTvLeftMenu.setVisibility(GONE);
        mTvMidMenu.setVisibility(GONE);
        mRightTabArea.setVisibility(GONE);
    }

    /**
     * Only ever shows: a null or empty label leaves that tab's visibility and text as they were,
     * so a tab hidden earlier stays hidden. The right area is always hidden here.
     */
    public void setTabMenu(String leftMenu, String midMenu) {
        mRightTabArea.setVisibility(GONE);
        if (leftMenu != null && leftMenu.length() > 0) {
            mTvLeftMenu.setVisibility(VISIBLE);
            mTvLeftMenu.setText(leftMenu);
        }
        if (midMenu != null && midMenu.length() > 0) {
            mTvMidMenu.setVisibility(VISIBLE);
            mTvMidMenu.setText(midMenu);
        }
    }

    /**
     * Same per-label rule as the two-argument form, now applied to the right tab too, so an empty
     * right label does not hide a right area shown earlier.
     */
    public void setTabMenu(String leftMenu, String midMenu, String rightMenu) {
        if (leftMenu != null && leftMenu.length() > 0) {
            mTvLeftMenu.setVisibility(VISIBLE);
            mTvLeftMenu.setText(leftMenu);
        }
        if (midMenu != null && midMenu.length() > 0) {
            mTvMidMenu.setVisibility(VISIBLE);
            mTvMidMenu.setText(midMenu);
        }
        if (rightMenu != null && rightMenu.length() > 0) {
            mRightTabArea.setVisibility(VISIBLE);
            mTvRightMenu.setText(rightMenu);
        }
    }

    /**
     * Changes only the text, so renaming a hidden tab leaves it hidden.
     */
    public void changeFirstTabString(String tabName) {

        mTvLeftMenu.setText(tabName);
    }

    public void changeSecondTabString(String tabName) {

        mTvMidMenu.setText(tabName);
    }

    public void changeThirdTabString(String tabName) {

        mTvRightMenu.setText(tabName);
    }


    /**
     * Marks tab selected (0 left, 1 middle, 2 right) with the highlight colour and bold, and the
     * others with the muted colour and default typeface; e.g. selected 1 on the white theme makes
     * the middle label c_151515 and bold and the other two c_666666. Any other index changes no
     * label, though the dark theme still paints the body black.
     */
    public void setTextStyle(int selected) {
        if (theme == THEME_WHITE) {
            switch (selected) {
                case 0:
                    mTvLeftMenu.setTextColor(getResources().getColor(R.color.c_151515));
                    mTvMidMenu.setTextColor(getResources().getColor(R.color.c_666666));
                    mTvRightMenu.setTextColor(getResources().getColor(R.color.c_666666));
                    // Typeface changes run only on versions newer than JELLY_BEAN_MR2; on older
                    // ones only the colours change.
                    if(Build.VERSION.SDK_INT>Build.VERSION_CODES.JELLY_BEAN_MR2) {
                        mTvLeftMenu.setTypeface(mTvLeftMenu.getTypeface(), Typeface.BOLD);
                        mTvMidMenu.setTypeface(Typeface.DEFAULT);
                        mTvRightMenu.setTypeface(Typeface.DEFAULT);

                    }
                    break;
                case 1:
                    mTvLeftMenu.setTextColor(getResources().getColor(R.color.c_666666));
                    mTvMidMenu.setTextColor(getResources().getColor(R.color.c_151515));
                    mTvRightMenu.setTextColor(getResources().getColor(R.color.c_666666));

                    if(Build.VERSION.SDK_INT>Build.VERSION_CODES.JELLY_BEAN_MR2) {
                        mTvLeftMenu.setTypeface(Typeface.DEFAULT);
                        mTvMidMenu.setTypeface(mTvMidMenu.getTypeface(), Typeface.BOLD);
                        mTvRightMenu.setTypeface(Typeface.DEFAULT);

                    }
                    break;
                case 2:
                    mTvLeftMenu.setTextColor(getResources().getColor(R.color.c_666666));
                    mTvMidMenu.setTextColor(getResources().getColor(R.color.c_666666));
                    mTvRightMenu.setTextColor(getResources().getColor(R.color.c_151515));
                    if(Build.VERSION.SDK_INT>Build.VERSION_CODES.JELLY_BEAN_MR2) {
                        mTvLeftMenu.setTypeface(Typeface.DEFAULT);
                        mTvMidMenu.setTypeface(Typeface.DEFAULT);
                        mTvRightMenu.setTypeface(mTvMidMenu.getTypeface(), Typeface.BOLD);

                    }
                    break;
            }
        } else {
            // The dark theme paints the whole body black on every call, before colouring the
            // labels.
            mBody.setBackgroundColor(getResources().getColor(R.color.c_000000));
            switch (selected) {
                case 0:
                    mTvLeftMenu.setTextColor(getResources().getColor(R.color.c_ffa221));
                    mTvMidMenu.setTextColor(getResources().getColor(R.color.c_ffffff));
                    mTvRightMenu.setTextColor(getResources().getColor(R.color.c_ffffff));
                    if(Build.VERSION.SDK_INT>Build.VERSION_CODES.JELLY_BEAN_MR2) {
                        mTvLeftMenu.setTypeface(mTvLeftMenu.getTypeface(), Typeface.BOLD);
                        mTvMidMenu.setTypeface(Typeface.DEFAULT);
                        mTvRightMenu.setTypeface(Typeface.DEFAULT);

                    }
                    break;
                case 1:
                    mTvLeftMenu.setTextColor(getResources().getColor(R.color.c_ffffff));
                    mTvMidMenu.setTextColor(getResources().getColor(R.color.c_ffa221));
                    mTvRightMenu.setTextColor(getResources().getColor(R.color.c_ffffff));
                    if(Build.VERSION.SDK_INT>Build.VERSION_CODES.JELLY_BEAN_MR2) {
                        mTvLeftMenu.setTypeface(Typeface.DEFAULT);
                        mTvMidMenu.setTypeface(mTvMidMenu.getTypeface(), Typeface.BOLD);
                        mTvRightMenu.setTypeface(Typeface.DEFAULT);

                    }
                    break;
                case 2:
                    mTvLeftMenu.setTextColor(getResources().getColor(R.color.c_ffffff));
                    mTvMidMenu.setTextColor(getResources().getColor(R.color.c_ffffff));
                    mTvRightMenu.setTextColor(getResources().getColor(R.color.c_ffa221));
                    if(Build.VERSION.SDK_INT>Build.VERSION_CODES.JELLY_BEAN_MR2) {
                        mTvLeftMenu.setTypeface(Typeface.DEFAULT);
                        mTvMidMenu.setTypeface(Typeface.DEFAULT);
                        mTvRightMenu.setTypeface(mTvMidMenu.getTypeface(), Typeface.BOLD);

                    }
                    break;
            }
        }
    }

    /**
     * Shared handler for the three tap areas; with no listener registered, the tap is only logged.
     */
    @OnClick({R.id.fl_left_area, R.id.fl_right_area, R.id.fl_mid_area})
    void onClickTab(View view) {
        LogWriter.info("OSynopTopTab", "onClickTab()");
        if (tabClickListener == null) {
            return;
        }
        // Sends the label text as currently shown, so a label renamed through changeFirstTabString
        // and the like is what the listener receives.
        switch (view.getId()) {
            case R.id.fl_left_area:
                tabClickListener.onTabClick(0, mTvLeftMenu.getText().toString());
                break;
            case R.id.fl_mid_area:
                tabClickListener.onTabClick(1, mTvMidMenu.getText().toString());
                break;
            case R.id.fl_right_area:
                tabClickListener.onTabClick(2, mTvRightMenu.getText().toString());
                break;
        }
    }

    /**
     * currentTab is 0, 1 or 2 from left to right; tabText is the label at tap time.
     */
    public interface TabClickListener {
        void onTabClick(int currentTab, String tabText);
    }
}
