package com.evtavik.btvmobile.ui.customui.Sports;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.ui.click.KboTeams;

/**
 * {@link KboTeamRankItem} KBO Team 순위 ROW
 */
public class KboTeamRankItem extends LinearLayout {

    private Context context = null;

    @Bind(R.id.tv_rank_num) TextView mTvRankNumber;
    @Bind(R.id.iv_team_icon) ImageView mIvTeamIcon;
    @Bind(R.id.tv_team_name) TextView mTvTeamName;
    @Bind(R.id.tv_play_count) TextView mTvPlayCount;
    @Bind(R.id.tv_win) TextView mTvWin;
    @Bind(R.id.tv_lose) TextView mTvLose;
    @Bind(R.id.tv_tie) TextView mTvTie;
    @Bind(R.id.tv_winning_rate) TextView mTvWinningRate;

    /**
     * Instantiates a new Kbo team rank item.
     *
     * @param context the context
     */
    public KboTeamRankItem(Context context) {
        this(context, null);
    }

    /**
     * Instantiates a new Kbo team rank item.
     *
     * @param context the context
     * @param attrs   the attrs
     */
    public KboTeamRankItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    /**
     * View 초기화
     */
    private void initView() {
        inflate(context, R.layout.custom_sports_kbo_team_rank_item, this);
        // Width matches the parent here, unlike the player row, so a team rank row spans the full
        // list width.
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 0.0f));
        ButterKnife.bind(this, this);
    }

    /**
     * 팀 순위 정보 Set.
     *
     * @param rank        순위
     * @param teamType    팀 타입
     * @param play        경기수
     * @param win         승수
     * @param lose        패수
     * @param draw        무승부
     * @param winningrate 승률
     */
    public void setTeamRankInfo(String rank, KboTeams.Team teamType, String play, String win, String lose, String draw, String winningrate) {

        String teamName = KboTeams.Team.SK.name();

        // A Team value with no case below keeps the sk icon.
        int resID = R.drawable.sk;

        // With a null teamType, no view is touched, so whatever text and icon the row already
        // showed stay in place.
        if(teamType != null) {
            // The displayed name comes from KboTeams, not from the enum constant name.
            teamName = KboTeams.getTeamName(teamType.getIndex());

            switch (teamType) {
                case SK:
                    resID = R.drawable.sk;
                    break;
                case KIA:
                    resID = R.drawable.kia;
                    break;
                case NENXEN:
                    resID = R.drawable.nexon;
                    break;
                case DOOSAN:
                    resID = R.drawable.doosan;
                    break;
                case LOTTE:
                    resID = R.drawable.lotte;
                    break;
                case SAMSUNG:
                    resID = R.drawable.samsung;
                    break;
                case NC:
                    resID = R.drawable.nc;
                    break;
                case LG:
                    resID = R.drawable.lg;
                    break;
                case KT:
                    resID = R.drawable.kt;
                    break;
                case HANWHA:
                    resID = R.drawable.hanwha;
                    break;
            }

            mTvRankNumber.setText(rank);
            // The team icon is applied as the view background, not as the image source.
            mIvTeamIcon.setBackgroundResource(resID);
            mTvTeamName.setText(teamName);
            mTvPlayCount.setText(play);
            mTvWin.setText(win);
            mTvLose.setText(lose);
            mTvTie.setText(draw);
            mTvWinningRate.setText(winningrate);
        }
    }
}
