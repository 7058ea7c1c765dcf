/*
 * Renders one team's standing as a row of seven text cells. Construction inflates and binds the
 * cells, then setMlbRankTeamInfo writes each value and shows a dash for any statistic that is
 * absent.
 */
package com.evtavik.btvmobile.zeta2.view.sports.subfragment.innner;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evtavik.btvmobile.R;

public class CustomMlbRankTeamItem extends RelativeLayout {
    private Context mHostContext = null;

    @BindView(R.id.tv_rank_num) TextView mTvRankNum;
    @BindView(R.id.tv_team_name) TextView mTvTeamName;
    @BindView(R.id.tv_play_count) TextView mTvPlayCount;
    @BindView(R.id.tv_win) TextView mTvWin;
    @BindView(R.id.tv_lose) TextView mTvLose;
    @BindView(R.id.tv_win_rate) TextView mTvWinRate;
    @BindView(R.id.tv_game_cnt) TextView mTvGameCount;

    public CustomMlbRankTeamItem(Context context) {
        this(context, null);
    }

    public CustomMlbRankTeamItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        mHostContext = context;
        initView();
    }

    private void initView(){
        // The layout must be inflated into this view before binding, or the seven lookups fail.
        inflate(mHostContext, R.layout.custom_mlb_rank_team_item, this);
        ButterKnife.bind(this, this);
    }

    public void setMlbRankTeamInfo(String rank, String teamName, String game, String win, String lose, String winRate, String gb){
        // Rank and team name are written as given, with no dash fallback, so a null value leaves
        // its cell empty.
        mTvRankNum.setText(rank);
        mTvTeamName.setText(teamName);

        // For game, win, lose, winRate and gb, both null and "" become "-". For example, game = ""
        // shows "-" while game = "0" shows "0".
        if(game != null && !game.isEmpty()){
            mTvPlayCount.setText(game);
        }else{
            mTvPlayCount.setText("-");
        }

        if(win != null && !win.isEmpty()){
            mTvWin.setText(win);
        }else{
            mTvWin.setText("-");
        }

        if(lose != null && !lose.isEmpty()){
            mTvLose.setText(lose);
        }else{
            mTvLose.setText("-");
        }

        if(winRate != null && !winRate.isEmpty()){
            mTvWinRate.setText(winRate);
        }else{
            mTvWinRate.setText("-");
        }

        // gb is written into the cell bound as mTvGameCount, which has the id tv_game_cnt.
        if(gb != null && !gb.isEmpty()){
            mTvGameCount.setText(gb);
        }else{
            mTvGameCount.setText("-");
        }

    }
}
