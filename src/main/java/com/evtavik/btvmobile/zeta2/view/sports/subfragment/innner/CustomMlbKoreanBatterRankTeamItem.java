/*
 * One player's row in the MLB Korean batter ranking. The constructor inflates the layout and binds
 * seven TextViews, and setMlbKoreanBatterRankTeamInfo fills them. Player and team names are shown
 * exactly as given. Each of the five stat strings falls back to a dash when it is null or empty.
 */
package com.evtavik.btvmobile.zeta2.view.sports.subfragment.innner;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evtavik.btvmobile.R;

public class CustomMlbKoreanBatterRankTeamItem extends LinearLayout {
  private Context context = null;

  @BindView(R.id.tv_player_name) TextView mTvPlayerName;
  @BindView(R.id.tv_team_name) TextView mTvTeamName;
  @BindView(R.id.tv_hit_rate) TextView mTvHitRate;
  @BindView(R.id.tv_hits) TextView mTvHits;
  @BindView(R.id.tv_homerun) TextView mTvHomerun;
  @BindView(R.id.tv_hit_score) TextView mTvHitScore;
  @BindView(R.id.tv_get_score) TextView mTvGetScore;

  public CustomMlbKoreanBatterRankTeamItem(Context context) {
    this(context, null);
  }

  public CustomMlbKoreanBatterRankTeamItem(Context context, AttributeSet attrs) {
    super(context, attrs);
    this.context = context;

    // The fields are bound here, so the setter is usable right after construction.
    initView();
  }

  // View Ids..
  private void initView() {
    inflate(context, R.layout.custom_mlb_korean_batter_rank_team_item, this);
    setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 0));

    ButterKnife.bind(this, this);
  }
  // ..View Ids

  public void setMlbKoreanBatterRankTeamInfo(String playerName, String teamName, String hitRate, String hits, String homerun, String hitScore, String getScore) {
    // Names get no fallback, so a null or empty name leaves the field blank instead of showing a
    // dash.
    mTvPlayerName.setText(playerName);
    mTvTeamName.setText(teamName);

    // For example, a hitRate of "0.312" is shown as is, while null and "" both give "-". A string
    // of spaces is not empty, so it is shown unchanged.
    if(hitRate != null && !hitRate.isEmpty()) {
      mTvHitRate.setText(hitRate);
    } else {
      mTvHitRate.setText("-");
    }

    // The same null-or-empty check repeats for hits, homerun, hitScore and getScore, each
    // independently.
    if(hits != null && !hits.isEmpty()) {
      mTvHits.setText(hits);
    } else {
      mTvHits.setText("-");
    }

    if(homerun != null && !homerun.isEmpty()) {
      mTvHomerun.setText(homerun);
    } else {
      mTvHomerun.setText("-");
    }

    if(hitScore != null && !hitScore.isEmpty()) {
      mTvHitScore.setText(hitScore);
    } else {
      mTvHitScore.setText("-");
    }

    if(getScore != null && !getScore.isEmpty()) {
      mTvGetScore.setText(getScore);
    } else {
      mTvGetScore.setText("-");
    }
  }
}
