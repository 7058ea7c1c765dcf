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
import com.evtavik.btvmobile.util.BlurredImageTarget;
import com.evtavik.btvmobile.util.ImageLoader;

/**
 * {@link KboPlayerRankItem} KBO 선수 기록 순위 ROW
 */
public class KboPlayerRankItem extends LinearLayout {

    /** 컨텍스트 */
    private Context context = null;

    @Bind(R.id.tv_title) TextView mTvTitle;
    @Bind(R.id.iv_player_icon) ImageView mIvPlayerIcon;

    @Bind(R.id.tv_first_rank) TextView mTvFirstRank;
    @Bind(R.id.tv_first_team_name) TextView mTvFirstTeamName;
    @Bind(R.id.tv_first_player_name) TextView mTvFirstPlayerName;
    @Bind(R.id.tv_first_result_count) TextView mTvFirstResultCount;
    @Bind(R.id.tv_first_result_name) TextView mTvFirstResultName;

    @Bind(R.id.tv_second_rank) TextView mTvSecondRank;
    @Bind(R.id.tv_second_team_name) TextView mTvSecondTeamName;
    @Bind(R.id.tv_second_player_name) TextView mTvSecondPlayerName;
    @Bind(R.id.tv_second_result_count) TextView mTvSecondResultCount;
    @Bind(R.id.tv_second_result_name) TextView mTvSecondResultName;

    @Bind(R.id.tv_third_rank) TextView mTvThirdRank;
    @Bind(R.id.tv_third_team_name) TextView mTvThirdTeamName;
    @Bind(R.id.tv_third_player_name) TextView mTvThirdPlayerName;
    @Bind(R.id.tv_third_result_count) TextView mTvThirdResultCount;
    @Bind(R.id.tv_third_result_name) TextView mTvThirdResultName;

    /**
     * Instantiates a new Kbo rank player item.
     *
     * @param context the context
     */
    public KboPlayerRankItem(Context context) {
        this(context, null);
    }

    /**
     * Instantiates a new Kbo rank player item.
     *
     * @param context the context
     * @param attrs   the attrs
     */
    public KboPlayerRankItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    /**
     * View 초기화
     */
    private void initView() {
        inflate(context, R.layout.custom_player_ranking_item, this);
        // Width and height wrap content, with weight 0, so this row takes no extra space in a
        // weighted LinearLayout parent.
        setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 0.0f));
        // Must follow inflate, because the bound ids only exist once the layout has been added.
        ButterKnife.bind(this, this);
    }

    /**
     * Title set
     *
     * @param title the title
     */
    public void setTitle(String title) {
        mTvTitle.setText(title);

    }

    /**
     * 선수 이미지 set.
     *
     * @param teamName   the team name
     * @param imgFilePath the img file path
     * @param imgUrl     the img url
     */
    public void setPlayerImage(String teamName, String imgFilePath, String imgUrl) {
        // Stays 0 unless both the path and the url are null. Only then is a team-specific default
        // drawable chosen.
        int defaultImageResID = 0;

        if(imgFilePath == null && imgUrl == null) {
            defaultImageResID = getDefaultImageResId(teamName);
        }

        String strMulti = null;

        // The local file path wins over the url when both are given. When neither is given,
        // strMulti stays null and only the team default from above is passed on.
        if(imgFilePath != null) {
            strMulti = imgFilePath;
        } else if(imgUrl != null) {
            strMulti = imgUrl;
        }

        ImageLoader.loadImage(mIvPlayerIcon, strMulti, defaultImageResID, new BlurredImageTarget(mIvPlayerIcon));

    }

    /**
     * 팀별 디폴트 이미지 ID Get.
     *
     * @param teamName 팀명
     * @return 팀별 디폴트 이미지 ID
     */
    public int getDefaultImageResId(String teamName) {
        // A name matching none of the listed teams falls through to the hanwha drawable. Hanwha
        // has no branch of its own and relies on this default. A match needs the exact string
        // returned by KboTeams.getTeamName.
        int resid = R.drawable.big_hanwha;

        if(KboTeams.getTeamName(KboTeams.Team.SK.getIndex()).equals(teamName)) {
            resid = R.drawable.big_sk;
        } else if(KboTeams.getTeamName(KboTeams.Team.KIA.getIndex()).equals(teamName)) {
            resid = R.drawable.big_kia;
        } else if(KboTeams.getTeamName(KboTeams.Team.NENXEN.getIndex()).equals(teamName)) {
            resid = R.drawable.big_nexon;
        } else if(KboTeams.getTeamName(KboTeams.Team.DOOSAN.getIndex()).equals(teamName)) {
            resid = R.drawable.big_doosan;
        } else if(KboTeams.getTeamName(KboTeams.Team.LOTTE.getIndex()).equals(teamName)) {
            resid = R.drawable.big_lotte;
        } else if(KboTeams.getTeamName(KboTeams.Team.SAMSUNG.getIndex()).equals(teamName)) {
            resid = R.drawable.big_samsung;
        } else if(KboTeams.getTeamName(KboTeams.Team.NC.getIndex()).equals(teamName)) {
            resid = R.drawable.big_nc;
        } else if(KboTeams.getTeamName(KboTeams.Team.LG.getIndex()).equals(teamName)) {
            resid = R.drawable.big_lg;
        } else if(KboTeams.getTeamName(KboTeams.Team.KT.getIndex()).equals(teamName)) {
            resid = R.drawable.big_kt;
        } else {
            resid = R.drawable.big_hanwha;
        }
        return resid;
    }

    /**
     * 선수 랭킹 정보 Set.
     *
     * @param rankidx     표시할 줄 (1 ~ 3)
     * @param rank        순위
     * @param teamname    팀명
     * @param playername  선수 이름
     * @param resultcount 기록 수
     * @param type        기록 type (0: 승, 1: 패, 2: 무)
     */
    public void setPlayerRankInfo(int rankidx, int rank, String teamname, String playername, String resultcount, int type) {

        // Stays empty when type is not 0, 1 or 2, which clears that row's result label.
        String strResultName = "";

        // rankidx picks the row: 1 is first, 2 second, 3 third. Any other value changes no view.
        // The int rank is shown as plain digits, so 1 becomes "1".
        switch(rankidx) {
            case 1:
                mTvFirstRank.setText(String.valueOf(rank));
                mTvFirstTeamName.setText(teamname);
                mTvFirstPlayerName.setText(playername);
                mTvFirstResultCount.setText(resultcount);

                // The same type-to-label mapping is repeated for each row, so all three copies
                // must change together.
                switch(type) {
                    case 0: strResultName = context.getString(R.string.win); break;
                    case 1: strResultName = context.getString(R.string.lose); break;
                    case 2: strResultName = context.getString(R.string.tie); break;
                }
                mTvFirstResultName.setText(strResultName);
                break;
            case 2:
                mTvSecondRank.setText(String.valueOf(rank));
                mTvSecondTeamName.setText(teamname);
                mTvSecondPlayerName.setText(playername);
                mTvSecondResultCount.setText(resultcount);

                switch(type) {
                    case 0: strResultName = context.getString(R.string.win); break;
                    case 1: strResultName = context.getString(R.string.lose); break;
                    case 2: strResultName = context.getString(R.string.tie); break;
                }
                mTvSecondResultName.setText(strResultName);
                break;
            case 3:
                mTvThirdRank.setText(String.valueOf(rank));
                mTvThirdTeamName.setText(teamname);
                mTvThirdPlayerName.setText(playername);
                mTvThirdResultCount.setText(resultcount);

                switch(type) {
                    case 0: strResultName = context.getString(R.string.win); break;
                    case 1: strResultName = context.getString(R.string.lose); break;
                    case 2: strResultName = context.getString(R.string.tie); break;
                }
                mTvThirdResultName.setText(strResultName);
                break;
        }
    }
}
