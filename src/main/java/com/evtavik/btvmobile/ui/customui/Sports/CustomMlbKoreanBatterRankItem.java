package com.evtavik.btvmobile.ui.customui.Sports;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.evtavik.btvmobile.R;

/**
 * One block of batter rank rows. Each setMlbKoreanBatterRankTeamInfo call appends one row to
 * mLlPlayerItem.
 */
public class CustomMlbKoreanBatterRankItem extends LinearLayout {
    private Context context = null;
    @Bind(R.id.ll_player_item)
    LinearLayout mLlPlayerItem;


    public CustomMlbKoreanBatterRankItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        // context must be set before initView runs, because initView inflates with this.context.
        this.context = context;

        initView();

    }

    public CustomMlbKoreanBatterRankItem(Context context){
        this(context, null);
    }

    /***
     * 뷰 초기화 (xml inflating 및 셋팅)
     */
    private void initView(){
        inflate(this.context, R.layout.custom_mlb_korean_batter_rank_item, this);
        // These params apply when the view is added in code with addView(view) and no params of
        // its own. Params from a layout XML replace them.
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 0);
        setLayoutParams(params);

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
        // The arguments are passed in the same order as the row's setter. They are all Strings, so
        // a swapped pair still compiles.
        CustomMlbKoreanBatterRankTeamItem item = new CustomMlbKoreanBatterRankTeamItem(context);
        item.setMlbKoreanBatterRankTeamInfo(playerName, teamName, hitRate, hits, homerun, hitScore, getScore);

        // Rows only accumulate. Nothing here removes earlier rows, so calling again for the same
        // player shows that player twice.
        mLlPlayerItem.addView(item);
    }
}
