/*
 * One player's row in the MLB Korean pitcher ranking. The constructor inflates the layout and
 * binds eight TextViews, and setMlbKoreanPitcherRankTeamInfo fills them. Player and team names are
 * shown exactly as given. Each of the six stat strings falls back to a dash when it is null or
 * empty.
 */
package com.evtavik.btvmobile.zeta2.view.sports.subfragment.innner;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evtavik.btvmobile.R;

public class CustomMlbKoreanPitcherRankTeamItem extends LinearLayout {
  private Context context = null;

  @BindView(R.id.tv_player_name) TextView mTvPlayerName;
  @BindView(R.id.tv_team_name) TextView mTvTeamName;
  @BindView(R.id.tv_average_error) TextView mTvAverageError;
  @BindView(R.id.tv_win) TextView mTvWin;
  @BindView(R.id.tv_lose) TextView mTvLose;
  @BindView(R.id.tv_save) TextView mTvSave;
  @BindView(R.id.tv_strike_out) TextView mTvStrikeOut;
  @BindView(R.id.tv_hold) TextView mTvHold;

  public CustomMlbKoreanPitcherRankTeamItem(Context context) {
    this(context, null);
  }

  public CustomMlbKoreanPitcherRankTeamItem(Context context, AttributeSet attrs) {
    super(context, attrs);
    this.context = context;

    // The fields are bound here, so the setter is usable right after construction.
    initView();
  }

  // View Ids..
  private void initView() {
    inflate(context, R.layout.custom_mlb_korean_pitcher_rank_team_item, this);
    setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 0));

    ButterKnife.bind(this, this);
  }
  // ..View Ids

  public void setMlbKoreanPitcherRankTeamInfo(String playerName, String teamName, String averageError, String win, String lose, String save, String strikeOut, String hold) {
    // Names get no fallback, so a null or empty name leaves the field blank instead of showing a
    // dash.
    mTvPlayerName.setText(playerName);
    mTvTeamName.setText(teamName);

    // For example, an averageError of "2.45" is shown as is, while null and "" both give "-". A
    // string of spaces is not empty, so it is shown unchanged.
    if(averageError != null && !averageError.isEmpty()) {
      mTvAverageError.setText(averageError);
    } else {
      mTvAverageError.setText("-");
    }

    // The same null-or-empty check repeats for win, lose, save, strikeOut and hold, each
    // independently.
    if(win != null && !win.isEmpty()) {
      mTvWin.setText(win);
    } else {
      mTvWin.setText("-");
    }

    if(lose != null && !lose.isEmpty()) {
      mTvLose.setText(lose);
    } else {
      mTvLose.setText("-");
    }

    if(save != null && !save.isEmpty()) {
      mTvSave.setText(save);
    } else {
      mTvSave.setText("-");
    }

    if(strikeOut != null && !strikeOut.isEmpty()) {
      mTvStrikeOut.setText(strikeOut);
    } else {
      mTvStrikeOut.setText("-");
    }

    if(hold != null && !hold.isEmpty()) {
      mTvHold.setText(hold);
    } else {
      mTvHold.setText("-");
    }
  }
}
