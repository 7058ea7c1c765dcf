/*
 * A container row for the MLB Korean pitcher ranking. It inflates its layout and binds
 * mLlPlayerItem in the constructor. Each call to setMlbKoreanPitcherRankTeamInfo then appends one
 * CustomMlbKoreanPitcherRankTeamItem to that container.
 */
package com.evtavik.btvmobile.zeta2.view.sports.subfragment.innner;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evtavik.btvmobile.R;

public class CustomMlbKoreanPitcherRankItem extends LinearLayout {
  private Context context = null;

  @BindView(R.id.ll_player_item) LinearLayout mLlPlayerItem;

  public CustomMlbKoreanPitcherRankItem(Context context) {
    this(context, null);
  }

  public CustomMlbKoreanPitcherRankItem(Context context, AttributeSet attrs) {
    super(context, attrs);
    this.context = context;

    // Inflating and binding here ensures mLlPlayerItem is set before any setter can run.
    initView();
  }

  // View ids..
  private void initView() {
    inflate(context, R.layout.custom_mlb_korean_pitcher_rank_item, this);
    setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 0));

    ButterKnife.bind(this, this);
  }
  // ..View Ids

  public void setMlbKoreanPitcherRankTeamInfo(String playerName, String teamName, String averageError, String win, String lose, String save, String strikeOut, String hold) {
    // Builds a fresh pitcher row from the stored context and passes all eight values through in
    // the same order.
    CustomMlbKoreanPitcherRankTeamItem item = new CustomMlbKoreanPitcherRankTeamItem(context);
    item.setMlbKoreanPitcherRankTeamInfo(playerName, teamName, averageError, win, lose, save, strikeOut, hold);

    // Rows only accumulate and nothing clears them, so repeated calls with the same pitcher show
    // duplicate rows.
    mLlPlayerItem.addView(item);
  }
}
