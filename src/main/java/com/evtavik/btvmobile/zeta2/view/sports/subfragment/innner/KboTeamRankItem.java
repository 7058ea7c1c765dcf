/*
 * Shows one team's standing row with its icon and opens that team's info page when tapped.
 * setTeamRankInfo copies the record's text fields into the cells and starts the icon load. It also
 * installs a click listener that builds the page URL from app config and the team code, launches
 * WebBrowserActivity with it and logs analytics.
 */
package com.evtavik.btvmobile.zeta2.view.sports.subfragment.innner;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.analytics.event.GaHelper;
import com.evtavik.btvmobile.analytics.event.GaNames;
import com.evtavik.btvmobile.config.AppConfig;
import com.evtavik.btvmobile.ui.browser.WebBrowserActivity;
import com.evtavik.btvmobile.util.ImageLoader;
import com.evtavik.btvmobile.util.log.LogWriter;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.ResponseNSMXPG_018;

public class KboTeamRankItem extends LinearLayout{
    private Context mHostContext = null;

    @BindView(R.id.rl_team_rank_container) RelativeLayout mRlContainer;
    @BindView(R.id.tv_rank_num) TextView mTvRankNumber;
    @BindView(R.id.iv_team_icon) ImageView mIvTeamIcon;
    @BindView(R.id.tv_team_name) TextView mTvTeamName;
    @BindView(R.id.tv_play_count) TextView mTvPlayCount;
    @BindView(R.id.tv_win) TextView mTvWin;
    @BindView(R.id.tv_lose) TextView mTvLose;
    @BindView(R.id.tv_tie) TextView mTvTie;
    @BindView(R.id.tv_winning_gb) TextView mTvGameGb;

    public KboTeamRankItem(Context context) {
        this(context, null);
    }

    public KboTeamRankItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        mHostContext = context;
        initView();
    }

    private void initView(){
        inflate(mHostContext, R.layout.custom_sports_kbo_team_rank_item, this);

        // Full width, wrapped height and weight 0, so each row spans the width of its parent
        // LinearLayout.
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 0);
        setLayoutParams(layoutParams);

        ButterKnife.bind(this, this);
    }

    public void setTeamRankInfo(final ResponseNSMXPG_018.KboTeamRank item){
        // A null record leaves the row as it was, including any listener set by an earlier call.
        if(item == null){
            return;
        }

        // The fields go straight to setText with no dash fallback, so a null field shows an empty
        // cell.
        mTvRankNumber.setText(item.rank);
        mTvTeamName.setText(item.team_name_short);
        mTvPlayCount.setText(item.game);
        mTvWin.setText(item.win);
        mTvLose.setText(item.lose);
        mTvTie.setText(item.draw);
        mTvGameGb.setText(item.gb);

        ImageLoader.loadImage(mIvTeamIcon, item.img_3);

        // Each call replaces the listener. The final item parameter is captured, so a tap uses the
        // record from the latest call.
        mRlContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The config value is read when the row is tapped, not when the record is set.
                String getTeamInfUrl = new AppConfig(mHostContext).get_CONFIG_SPORTS_KBO_TEAM_INFORMATION();
                // No separator is inserted, so for team_code "X" the URL is the base followed
                // directly by "tcode=X".
                String url = getTeamInfUrl +"tcode="+ item.team_code;
                LogWriter.info("KboTeamRankItem", "onClick url : "+url);

                Intent intent = new Intent(getContext(), WebBrowserActivity.class);
                intent.putExtra("title","구단 정보");
                intent.putExtra("url",url);
                mHostContext.startActivity(intent);

                // Analytics are sent only after startActivity has been called.
                GaHelper.screen(GaNames.ScreenName.Teaminfo);
                GaHelper.event(GaNames.EventCategory.sportui, GaNames.EventAction.Teaminfo);
            }
        });
    }
}
