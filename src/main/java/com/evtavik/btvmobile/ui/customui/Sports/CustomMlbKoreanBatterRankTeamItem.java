/*
 * Shows one batter's statistics as a row: construction inflates the row layout into this view and
 * binds its seven TextViews, then setMlbKoreanBatterRankTeamInfo fills them.
 * CustomMlbKoreanBatterRankItem creates one row per player and adds it to its container, so the
 * params set here decide how the row sits there.
 */
package com.evtavik.btvmobile.ui.customui.Sports;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.evtavik.btvmobile.R;

public class CustomMlbKoreanBatterRankTeamItem extends LinearLayout {
    private Context context = null;
    @Bind(R.id.tv_player_name)
    TextView mTvPlayerName;
    @Bind(R.id.tv_team_name)
    TextView mTvTeamName;
    @Bind(R.id.tv_hit_rate)
    TextView mTvHitRate;
    @Bind(R.id.tv_hits)
    TextView mTvHits;
    @Bind(R.id.tv_homerun)
    TextView mTvHomerun;
    @Bind(R.id.tv_hit_score)
    TextView mTvHitScore;
    @Bind(R.id.tv_get_score)
    TextView mTvGetScore;

    public CustomMlbKoreanBatterRankTeamItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Set before initView, which inflates with this field.
        this.context = context;

        initView();

    }

    public CustomMlbKoreanBatterRankTeamItem(Context context){
        this(context, null);
    }

    /***
     * 뷰 초기화 (xml inflattting 및 셋팅)
     */
    private void initView(){
        inflate(this.context, R.layout.custom_mlb_korean_batter_rank_team_item, this);
        // Full width, content height, zero weight; a parent's plain addView keeps these params, so
        // the row spans its list.
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 0);
        setLayoutParams(params);

        // Must follow the inflate, since the ids are looked up among the children it just added.
        ButterKnife.bind(this, this);
    }

    /***
     * MLB 랭킹 정보 셋팅(1개 선수)
     * @param playerName 선수명
     * @param teamName 팀명
     * @param hitRate 타율
     * @param hits 안타
     * @param homerun 홈런
     * @param hitScore 타점
     * @param getScore 득점
     */
    public void setMlbKoreanBatterRankTeamInfo(String playerName, String teamName, String hitRate, String hits, String homerun, String hitScore, String getScore){
        mTvPlayerName.setText(playerName);
        mTvTeamName.setText(teamName);

        // Each of the five stats falls back to "-" when null or empty: hitRate null or "" shows -,
        // while "0" or " " is shown as given; name and team have no such fallback.
        if(hitRate != null && !hitRate.isEmpty())
            mTvHitRate.setText(hitRate);
        else
            mTvHitRate.setText("-");

        if(hits != null && !hits.isEmpty())
            mTvHits.setText(hits);
        else
            mTvHits.setText("-");

        if(homerun != null && !homerun.isEmpty())
            mTvHomerun.setText(homerun);
        else
            mTvHomerun.setText("-");

        if(hitScore != null && !hitScore.isEmpty())
            mTvHitScore.setText(hitScore);
        else
            mTvHitScore.setText("-");

        if(getScore != null && !getScore.isEmpty())
            mTvGetScore.setText(getScore);
        else
            mTvGetScore.setText("-");
    }
}
