/*
 * Shows one area heading above a growing list of team rows. The constructors inflate the layout
 * and bind its two views. setAreaName fills the heading, and each setMlbRankInfo call appends one
 * more CustomMlbRankTeamItem to the list.
 */
package com.evtavik.btvmobile.zeta2.view.sports.subfragment.innner;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evtavik.btvmobile.R;

public class CustomMlbRankItem extends RelativeLayout {
    private Context mHostContext = null;

    @BindView(R.id.tv_area)             TextView mTvArea;
    @BindView(R.id.ll_team_item)        LinearLayout mLlTeamItem;

    public CustomMlbRankItem(Context context) {
        this(context, null);
    }

    public CustomMlbRankItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        mHostContext = context;
        initView();
    }

    private void initView(){
        // The layout must be inflated into this view before ButterKnife.bind runs, because binding
        // looks up tv_area and ll_team_item among the children just added.
        inflate(mHostContext, R.layout.custom_mlb_rank_item, this);
        ButterKnife.bind(this, this);
    }

    public void setAreaName(String area){
        mTvArea.setText(area);
    }

    /**
     * Rows are only appended and nothing here removes them, so calling this twice with the same
     * data shows that team twice, in call order.
     */
    public void setMlbRankInfo(String rank, String teamName, String game, String win, String lose, String winRate, String gb){
        CustomMlbRankTeamItem teamItem = new CustomMlbRankTeamItem(mHostContext);
        teamItem.setMlbRankTeamInfo(rank, teamName, game, win, lose, winRate, gb);
        mLlTeamItem.addView(teamItem);
    }

}
