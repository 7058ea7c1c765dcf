/*
 * Renders a three-tab selector for the ranking screens and reports which tab is chosen. A tap or a
 * call to setMenuType runs the same handler, which restyles all three tabs so that only the chosen
 * one is bold in #151515 and the others are normal in #888888, then passes the MenuType to the
 * registered OnTabMenuListener if there is one. No selected tab is kept in a field; the current
 * choice exists only in the text styles.
 */
package com.evtavik.btvmobile.ui.customui.Sports;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evtavik.btvmobile.R;

public class CustomMlbRankTabMenu extends LinearLayout {
    private Context context = null;

    @Bind(R.id.tv_national)
    TextView mTvNational;
    @Bind(R.id.tv_american)
    TextView mTvAmerical;
    @Bind(R.id.tv_korean)
    TextView mTvKorean;

    /**
     * Null until setListener; every handler checks it, so selections made before registration only
     * restyle the tabs.
     */
    OnTabMenuListener listener;

    public enum MenuType{
        NATIONAL,
        AMERICAN,
        KOREAN
    }

    public CustomMlbRankTabMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        initView();

    }
    public CustomMlbRankTabMenu(Context context){
        this(context, null);
    }

    public interface OnTabMenuListener{
        void onTabMenu(MenuType type);
    }

    public void setListener(OnTabMenuListener listener){
        this.listener = listener;
    }

    /**
     * Clears the callback; later selections still restyle the tabs but notify no one.
     */
    public void removeListener(){
        if(listener != null){
            listener = null;
        }
    }

    /***
     * 뷰 초기화 (xml inflattting 및 셋팅)
     */
    private void initView(){
        inflate(this.context, R.layout.custom_mlb_rank_tab_menu, this);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 0);
        setLayoutParams(params);

        ButterKnife.bind(this, this);
    }

    /**
     * Selecting in code goes through the click handlers, so the listener is notified just as for a
     * tap; the view argument passed is never read by the handlers.
     */
    public void setMenuType(MenuType type){
        switch (type){
            case NATIONAL:
                onClickNational(mTvNational);
                break;

            case AMERICAN:
                onClickAmerical(mTvAmerical);
                break;

            case KOREAN:
                onClickKorean(mTvKorean);
                break;

            default:
                break;
        }
    }

    @OnClick(R.id.tv_national)
    void onClickNational(View v){
        // Every handler resets both other tabs before highlighting its own, which leaves exactly
        // one bold tab whatever the previous state was; selecting the current tab again repeats
        // the same styles and notifies again.
        mTvAmerical.setTextColor(Color.parseColor("#888888"));
        mTvAmerical.setTypeface(null, Typeface.NORMAL);

        mTvKorean.setTextColor(Color.parseColor("#888888"));
        mTvKorean.setTypeface(null, Typeface.NORMAL);

        mTvNational.setTextColor(Color.parseColor("#151515"));
        mTvNational.setTypeface(null, Typeface.BOLD);

        if(listener != null){
            listener.onTabMenu(MenuType.NATIONAL);
        }
    }

    @OnClick(R.id.tv_american)
    void onClickAmerical(View v){
        mTvNational.setTextColor(Color.parseColor("#888888"));
        mTvNational.setTypeface(null, Typeface.NORMAL);

        mTvKorean.setTextColor(Color.parseColor("#888888"));
        mTvKorean.setTypeface(null, Typeface.NORMAL);

        mTvAmerical.setTextColor(Color.parseColor("#151515"));
        mTvAmerical.setTypeface(null, Typeface.BOLD);

        if(listener != null){
            listener.onTabMenu(MenuType.AMERICAN);
        }
    }

    @OnClick(R.id.tv_korean)
    void onClickKorean(View v){
        mTvNational.setTextColor(Color.parseColor("#888888"));
        mTvNational.setTypeface(null, Typeface.NORMAL);

        mTvAmerical.setTextColor(Color.parseColor("#888888"));
        mTvAmerical.setTypeface(null, Typeface.NORMAL);

        mTvKorean.setTextColor(Color.parseColor("#151515"));
        mTvKorean.setTypeface(null, Typeface.BOLD);

        if(listener != null){
            listener.onTabMenu(MenuType.KOREAN);
        }
    }
}
