/*
 * Holds a list of pitcher rows: construction inflates the pitcher list layout into this view and
 * binds the ll_player_item container, and each call to setMlbKoreanPitcherRankTeamInfo appends one
 * filled CustomMlbKoreanPitcherRankTeamItem to it.
 */
package com.evtavik.btvmobile.ui.customui.Sports;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.evtavik.btvmobile.R;

public class CustomMlbKoreanPitcherRankItem extends LinearLayout {
    private Context context = null;
    @Bind(R.id.ll_player_item)
    LinearLayout mLlPlayerItem;


    public CustomMlbKoreanPitcherRankItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        initView();

    }

    public CustomMlbKoreanPitcherRankItem(Context context){
        this(context, null);
    }

    /***
     * 뷰 초기화 (xml inflating 및 셋팅)
     */
    private void initView(){
        inflate(this.context, R.layout.custom_mlb_korean_pitcher_rank_item, this);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 0);
        setLayoutParams(params);

        ButterKnife.bind(this, this);
    }

    /**
     * Builds a new row on every call and adds it after the existing ones, so calling twice with
     * the same player shows two rows; nothing here clears the list.
     */
    public void setMlbKoreanPitcherRankTeamInfo(String playerName, String teamName, String averageError, String win, String lose, String save, String strikeOut, String hold){
        CustomMlbKoreanPitcherRankTeamItem item = new CustomMlbKoreanPitcherRankTeamItem(context);
        item.setMlbKoreanPitcherRankTeamInfo(playerName, teamName, averageError, win, lose, save, strikeOut, hold);

        mLlPlayerItem.addView(item);
    }
}
