/*
 * Shows one pitcher's statistics as a row: construction inflates the row layout into this view and
 * binds its eight TextViews, and setMlbKoreanPitcherRankTeamInfo writes the values into them.
 * CustomMlbKoreanPitcherRankItem creates one of these per player and appends it to its list
 * container.
 */
package com.evtavik.btvmobile.ui.customui.Sports;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.evtavik.btvmobile.R;

public class CustomMlbKoreanPitcherRankTeamItem extends LinearLayout {
    private Context context = null;
    @Bind(R.id.tv_player_name)
    TextView mTvPlayerName;
    @Bind(R.id.tv_team_name)
    TextView mTvTeamName;
    @Bind(R.id.tv_average_error)
    TextView mTvAverageError;
    @Bind(R.id.tv_win)
    TextView mTvWin;
    @Bind(R.id.tv_lose)
    TextView mTvLose;
    @Bind(R.id.tv_save)
    TextView mTvSave;
    @Bind(R.id.tv_strike_out)
    TextView mTvStrikeOut;
    @Bind(R.id.tv_hold)
    TextView mTvHold;

    public CustomMlbKoreanPitcherRankTeamItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Stored before initView, which inflates with this context.
        this.context = context;

        initView();

    }

    public CustomMlbKoreanPitcherRankTeamItem(Context context){
        this(context, null);
    }

    /***
     * 뷰 초기화 (xml inflattting 및 셋팅)
     */
    private void initView(){
        inflate(this.context, R.layout.custom_mlb_korean_pitcher_rank_team_item, this);
        // Width matches the parent, height wraps content, weight 0; a parent's plain addView keeps
        // these params.
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 0);
        setLayoutParams(params);

        // Must come after the inflate, because the bound ids live in the inflated children.
        ButterKnife.bind(this, this);
    }


    public void setMlbKoreanPitcherRankTeamInfo(String playerName, String teamName, String averageError, String win, String lose, String save, String strikeOut, String hold){

        mTvPlayerName.setText(playerName);
        mTvTeamName.setText(teamName);

        // Each of the six stats shows "-" when null or empty; for example win null and lose "3"
        // give - and 3, while a blank " " is shown as it is. Name and team are set without any
        // fallback.
        if(averageError != null && !averageError.isEmpty())
            mTvAverageError.setText(averageError);
        else
            mTvAverageError.setText("-");

        if(win != null && !win.isEmpty())
            mTvWin.setText(win);
        else
            mTvWin.setText("-");

        if(lose != null && !lose.isEmpty())
            mTvLose.setText(lose);
        else
            mTvLose.setText("-");

        if(save != null && !save.isEmpty())
            mTvSave.setText(save);
        else
            mTvSave.setText("-");

        if(strikeOut != null && !strikeOut.isEmpty())
            mTvStrikeOut.setText(strikeOut);
        else
            mTvStrikeOut.setText("-");

        if(hold != null && !hold.isEmpty())
            mTvHold.setText(hold);
        else
            mTvHold.setText("-");
    }
}
