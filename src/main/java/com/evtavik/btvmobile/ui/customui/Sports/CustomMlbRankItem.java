package com.evtavik.btvmobile.ui.customui.Sports;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.evtavik.btvmobile.R;

/**
 * Area section: a header label followed by a list of team rows. Unlike the other items it sets no
 * layout params, so its size comes from the parent or the XML.
 */
public class CustomMlbRankItem extends RelativeLayout {
    private Context context = null;
    @Bind(R.id.tv_area)
    TextView mTvArea;
    @Bind(R.id.ll_team_item)
    LinearLayout mLlTeamItem;

    public CustomMlbRankItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        initView();
    }
    public CustomMlbRankItem(Context context){
        this(context, null);
    }


    /***
     * 뷰 초기화 (xml inflattting 및 셋팅)
     */
    private void initView(){
        inflate(this.context, R.layout.custom_mlb_rank_item, this);
        ButterKnife.bind(this, this);
    }

    /**
     * 지역명 셋팅
     * @param area 지역명
     */
    public void setAreaName(String area){
        // Overwrites the header, so only the last area name set stays visible.
        mTvArea.setText(area);
    }

    /***
     * MLB 랭킹 정보 셋팅 (1개의 팀)
     * @param rank 랭킹
     * @param teamName 팀명
     * @param wins 승수
     * @param defeats 패수
     * @param draws 무승부수
     * @param winningRates 승률
     * @param gamesBack 게임차
     */
    public void setMlbRankInfo(String rank, String teamName, String wins, String defeats, String draws, String winningRates, String gamesBack){
        // The argument order must match CustomMlbRankTeamItem's setter. They are all Strings, so a
        // swap compiles.
        CustomMlbRankTeamItem item = new CustomMlbRankTeamItem(context);
        item.setMlbRankTeamInfo(rank, teamName, wins, defeats, draws, winningRates, gamesBack);

        // Team rows are appended and never cleared here.
        mLlTeamItem.addView(item);
    }
}
