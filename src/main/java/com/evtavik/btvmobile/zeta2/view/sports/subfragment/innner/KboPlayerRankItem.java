/*
 * Shows a player-ranking block with a title, an image for the leading player, a prominent
 * first-place row and a list of further rows below it. After construction, callers set the title
 * and image, then call setPlayerRankInfo once for each ranked entry. Index 1 fills the fixed
 * first-place cells, and every other index inflates and appends a new row. resetOtherRankViews
 * empties the appended rows so the block can be refilled, while the first-place cells are simply
 * overwritten by the next index 1 call.
 */
package com.evtavik.btvmobile.zeta2.view.sports.subfragment.innner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.ui.click.KboTeams;
import com.evtavik.btvmobile.util.BlurredImageTarget;
import com.evtavik.btvmobile.util.ImageLoader;

public class KboPlayerRankItem extends LinearLayout {
    private Context mHostContext = null;

    @BindView(R.id.iv_player_icon)          ImageView mIvPlayerIcon;
    @BindView(R.id.tv_reply_title)          TextView mTvTitle;
    @BindView(R.id.tv_first_rank)           TextView mTvFirstRank;
    @BindView(R.id.tv_first_team_name)      TextView mTvFirstTeamName;
    @BindView(R.id.tv_first_player_name)    TextView mTvFirstPlayerName;
    @BindView(R.id.tv_first_result_count)   TextView mTvFirstResultCount;
    @BindView(R.id.tv_first_result_name)    TextView mTvFirstResultName;
    @BindView(R.id.rl_other_rank_container) LinearLayout mOtherRankContainer;

    public KboPlayerRankItem(Context context) {
        this(context, null);
    }

    public KboPlayerRankItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        mHostContext = context;
        initView();
    }

    private void initView(){
        inflate(mHostContext, R.layout.custom_player_ranking_item, this);

        // Width and height wrap the content with weight 0, set here so the block carries these
        // params when a parent adds it without supplying its own.
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 0);
        setLayoutParams(layoutParams);

        ButterKnife.bind(this, this);
    }

    public void setTitle(String title){
        mTvTitle.setText(title);
    }

    public void resetOtherRankViews(){
        // The null check lets this run after the bindings have been cleared, when the container
        // field is null.
        if(mOtherRankContainer != null){
            mOtherRankContainer.removeAllViews();
        }
    }

    public void setPlayerImage(String teamName, String firstImageUrl, String secondImageUrl){
        // 이미지 URL이 둘 다 없으면 팀 기본 이미지를 사용
        int placeHolderResId = 0;
        // The team placeholder is chosen only when both URLs are null. If just one is null,
        // placeHolderResId stays 0. Because only null is tested, an empty string counts as
        // present.
        if(firstImageUrl == null && secondImageUrl == null){
            placeHolderResId = getDefaultImageResId(teamName);
        }

        // 첫 번째 URL을 우선 사용하고, 없으면 두 번째 URL 사용
        String playerImageUrl;
        // For example, first = null and second = "b" loads "b" with placeholder 0, while first =
        // "a" is loaded whatever second is.
        if(firstImageUrl != null){
            playerImageUrl = firstImageUrl;
        }else{
            playerImageUrl = secondImageUrl;
        }

        ImageLoader.loadImage(mIvPlayerIcon, playerImageUrl, placeHolderResId, new BlurredImageTarget(mIvPlayerIcon));
    }

    /**
     * Compares the name with each KboTeams team name in a fixed order and returns the 32x32
     * drawable of the first match. A name that matches none keeps the s_hh_32x32 default.
     */
    public int getDefaultImageResId(String nTeamName){
        int iResName = R.drawable.s_hh_32x32;
        if(KboTeams.getTeamName(KboTeams.Team.SK.getIndex()).equals(nTeamName))           iResName = R.drawable.s_sk_32x32;
        else if(KboTeams.getTeamName(KboTeams.Team.KIA.getIndex()).equals(nTeamName))     iResName = R.drawable.s_ht_32x32;
        else if(KboTeams.getTeamName(KboTeams.Team.NENXEN.getIndex()).equals(nTeamName))  iResName = R.drawable.s_wo_32x32;
        else if(KboTeams.getTeamName(KboTeams.Team.DOOSAN.getIndex()).equals(nTeamName))  iResName = R.drawable.s_ob_32x32;
        else if(KboTeams.getTeamName(KboTeams.Team.LOTTE.getIndex()).equals(nTeamName))   iResName = R.drawable.s_lt_32x32;
        else if(KboTeams.getTeamName(KboTeams.Team.SAMSUNG.getIndex()).equals(nTeamName)) iResName = R.drawable.s_ss_32x32;
        else if(KboTeams.getTeamName(KboTeams.Team.NC.getIndex()).equals(nTeamName))      iResName = R.drawable.s_nc_32x32;
        else if(KboTeams.getTeamName(KboTeams.Team.LG.getIndex()).equals(nTeamName))      iResName = R.drawable.s_lg_32x32;
        else if(KboTeams.getTeamName(KboTeams.Team.KT.getIndex()).equals(nTeamName))      iResName = R.drawable.s_kt_32x32;
        return iResName;
    }

    public void setPlayerRankInfo(int index, int rank, String teamName, String playerName, String resultCount, int resultType){
        // resultName stays "" when resultType is not 0, 1 or 2, so the result cell then shows
        // empty text.
        String resultName = "";
        // Any index other than 1, including 0 or a negative number, is treated as a further row.
        // Each such call appends a new row, so repeating an index duplicates it unless
        // resetOtherRankViews runs first.
        if(index != 1){
            View view = View.inflate(mHostContext, R.layout.view_baseball_other_rank_attrs, null);
            TextView tvRank = (TextView) view.findViewById(R.id.tv_rank);
            TextView tvTeamName = (TextView) view.findViewById(R.id.tv_team_name);
            TextView tvPlayName = (TextView) view.findViewById(R.id.tv_player_name);
            TextView tvResultCount = (TextView) view.findViewById(R.id.tv_result_count);
            TextView tvResultName = (TextView) view.findViewById(R.id.tv_result_name);

            // rank is an int, so String.valueOf turns it into text. Passing the int to setText
            // directly would be read as a string resource id.
            tvRank.setText(String.valueOf(rank));
            tvTeamName.setText(teamName);
            tvPlayName.setText(playerName);
            tvResultCount.setText(resultCount);
            // 0 maps to the win string, 1 to lose and 2 to tie.
            switch (resultType){
                case 0:
                    resultName = mHostContext.getString(R.string.win);
                    break;
                case 1:
                    resultName = mHostContext.getString(R.string.lose);
                    break;
                case 2:
                    resultName = mHostContext.getString(R.string.tie);
                    break;
                default:
                    break;
            }
            tvResultName.setText(resultName);
            mOtherRankContainer.addView(view);
        }else{
            // Index 1 overwrites the fixed first-place cells instead of adding a row.
            mTvFirstRank.setText(String.valueOf(rank));
            mTvFirstTeamName.setText(teamName);
            mTvFirstPlayerName.setText(playerName);
            mTvFirstResultCount.setText(resultCount);
            switch (resultType){
                case 0:
                    resultName = mHostContext.getString(R.string.win);
                    break;
                case 1:
                    resultName = mHostContext.getString(R.string.lose);
                    break;
                case 2:
                    resultName = mHostContext.getString(R.string.tie);
                    break;
                default:
                    break;
            }
            mTvFirstResultName.setText(resultName);
        }
    }
}
