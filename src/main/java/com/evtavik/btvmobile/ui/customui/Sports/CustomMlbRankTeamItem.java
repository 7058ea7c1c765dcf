package com.evtavik.btvmobile.ui.customui.Sports;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.evtavik.btvmobile.R;

/**
 * {@link com.evtavik.btvmobile.ui.customui.Sports.CustomMlbRankTeamItem} Mlb 전체 팀 순위 Row item
 */
public class CustomMlbRankTeamItem extends RelativeLayout {

    /** 컨텍스트 */
    private Context context = null;

    @Bind(R.id.tv_rank_num) TextView mTvRankNum;
    @Bind(R.id.tv_team_name) TextView mTvTeamName;
    @Bind(R.id.tv_play_count) TextView mTvPlayCount;
    @Bind(R.id.tv_win) TextView mTvWin;
    @Bind(R.id.tv_lose) TextView mTvLose;
    @Bind(R.id.tv_win_rate) TextView mTvWinRate;
    @Bind(R.id.tv_game_cnt) TextView mTvGameCount;

    /**
     * Instantiates a new Custom mlb rank team item.
     *
     * @param context the context
     */
    public CustomMlbRankTeamItem(Context context) {
        // Passing null attrs sends both constructors through the same path, so initView runs
        // exactly once for either one.
        this(context, null);
    }

    /**
     * Instantiates a new Custom mlb rank team item.
     *
     * @param context the context
     * @param attrs   the attrs
     */
    public CustomMlbRankTeamItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    /**
     * Init view.
     */
    private void initView() {
        // The layout has to be inflated into this view before ButterKnife.bind runs. Otherwise
        // bind finds none of the ids and the @Bind fields stay unset.
        inflate(context, R.layout.custom_mlb_rank_team_item, this);
        ButterKnife.bind(this, this);
    }

    /**
     * 팀 순위 정보 Set.
     *
     * @param rankNum  순위
     * @param teamName 팀명
     * @param game     경기수
     * @param win      승수
     * @param lose     패수
     * @param winRate  승률
     * @param gameCnt  게임차
     */
    public void setMlbRankTeamInfo(String rankNum, String teamName, String game, String win, String lose, String winRate, String gameCnt) {
        mTvRankNum.setText(rankNum);

        mTvTeamName.setText(teamName);

        // A null or empty count shows "-" so the column never appears blank. Rank and team name
        // have no such fallback and are set exactly as given.
        if(game != null && !game.isEmpty()) {
            mTvPlayCount.setText(game);
        } else {
            mTvPlayCount.setText("-");
        }

        if(win != null && !win.isEmpty()) {
            mTvWin.setText(win);
        } else {
            mTvWin.setText("-");
        }

        if(lose != null && !lose.isEmpty()) {
            mTvLose.setText(lose);
        } else {
            mTvLose.setText("-");
        }

        if(winRate != null && !winRate.isEmpty()) {
            mTvWinRate.setText(winRate);
        } else {
            mTvWinRate.setText("-");
        }

        if(gameCnt != null && !gameCnt.isEmpty()) {
            mTvGameCount.setText(gameCnt);
        } else {
            mTvGameCount.setText("-");
        }
    }
}
