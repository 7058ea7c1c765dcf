/*
 * A three-tab header for baseball rankings whose labels switch between an MLB set and a KBO set.
 * The caller must call setRankType first: it inflates the layout, binds the three TextViews and
 * fills their labels, and setMenuType or a tap can only run after that because both touch the
 * bound views. Each tap handler dims the other two tabs and darkens and bolds its own. It then
 * reports its TabPosition to the listener, if one is set.
 */
package com.evtavik.btvmobile.zeta2.view.sports.subfragment.innner;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evtavik.btvmobile.R;

/**
 * 전체 탭메뉴
 */
public class CustomBaseballRankTabMenu extends LinearLayout {
  private Context context = null;

  @BindView(R.id.tv_left_tap) TextView mTvLeftTap;
  @BindView(R.id.tv_center_tap) TextView mTvCenterTap;
  @BindView(R.id.tv_right_tap) TextView mTvRightTap;

  /**
   * Set by setRankType. MLB picks the MLB label strings, and any other non-null value picks the
   * KBO ones.
   */
  private RankType rankType; // kbo, mlb

  public enum RankType {
    KBO, MLB
  }

  public enum TabPosition {
    TAP_LEFT,
    TAP_CENTER,
    TAP_RIGHT
  }

  /**
   * Optional receiver of tab changes. Every handler checks it for null, so clearing it with
   * removeListener only silences callbacks and leaves tab styling working.
   */
  TabMenuListener listener;

  public interface TabMenuListener {
    void onTabMenu(TabPosition tabPosition);
  }

  public void setListener(TabMenuListener listener) {
    this.listener = listener;
  }

  public CustomBaseballRankTabMenu(Context context) {
    this(context, null);
  }

  /**
   * Unlike the item views, the constructor inflates nothing, so the layout and the bound fields
   * appear only once setRankType runs.
   */
  public CustomBaseballRankTabMenu(Context context, AttributeSet attrs) {
    super(context, attrs);
    this.context = context;
  }

  public void setRankType(RankType rankType) {
    this.rankType = rankType;

    initView();
  }

  public void removeListener() {
    if(listener != null) {
      listener = null;
    }
  }

  // View Ids..
  private void initView() {
    inflate(context, R.layout.custom_baseball_rank_tab_menu, this);
    // Full width, height fitted to content and zero weight, so the menu takes no share of leftover
    // space inside a weighted LinearLayout parent.
    setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 0));

    // Assigns the three TextView fields and attaches the click handlers through the binding class.
    // This fails if any of the three ids is missing from the inflated layout.
    ButterKnife.bind(this, this);

    // With a null type, the labels keep whatever text the layout gives them.
    if(rankType != null) {
      // For example, MLB fills left, center and right with the national, american and korean
      // strings, while KBO fills them with team, batter and pitcher rank.
      String first = rankType.equals(RankType.MLB) ? getResources().getString(R.string.mlb_national) : getResources().getString(R.string.kbo_team_rank);
      String second = rankType.equals(RankType.MLB) ? getResources().getString(R.string.mlb_american) : getResources().getString(R.string.kbo_batter_rank);
      String third = rankType.equals(RankType.MLB) ? getResources().getString(R.string.mlb_korean) : getResources().getString(R.string.kbo_pitcher_rank);

      if(mTvLeftTap != null) {
        mTvLeftTap.setText(first);
      }

      if(mTvCenterTap != null) {
        mTvCenterTap.setText(second);
      }

      if(mTvRightTap != null) {
        mTvRightTap.setText(third);
      }
    }
  }

  /**
   * Selects a tab from code by calling the same handler a tap would, so the listener is notified
   * here too. Passing a null position makes the switch throw NullPointerException.
   */
  public void setMenuType(TabPosition tabPosition) {
    switch (tabPosition) {
      case TAP_LEFT:
        onClickNational(mTvLeftTap);
        break;
      case TAP_CENTER:
        onClickAmerical(mTvCenterTap);
        break;
      case TAP_RIGHT:
        onClickKorean(mTvRightTap);
        break;
      default:
        break;
    }
  }


  @SuppressWarnings("unused")
  @OnClick(R.id.tv_left_tap)
  void onClickNational(View view) {
    // Reset the other two tabs to the dimmed color and normal weight before highlighting this one,
    // so exactly one tab looks selected.
    mTvCenterTap.setTextColor(Color.parseColor("#888888")); mTvCenterTap.setTypeface(null, Typeface.NORMAL);
    mTvRightTap.setTextColor(Color.parseColor("#888888")); mTvRightTap.setTypeface(null, Typeface.NORMAL);

    mTvLeftTap.setTextColor(Color.parseColor("#151515")); mTvLeftTap.setTypeface(null, Typeface.BOLD);

    if(listener != null) {
      listener.onTabMenu(TabPosition.TAP_LEFT);
    }
  }

  @SuppressWarnings("unused")
  @OnClick(R.id.tv_center_tap)
  void onClickAmerical(View view) {
    // Same pattern as the left handler, with the center tab highlighted and TAP_CENTER reported.
    mTvLeftTap.setTextColor(Color.parseColor("#888888")); mTvLeftTap.setTypeface(null, Typeface.NORMAL);
    mTvRightTap.setTextColor(Color.parseColor("#888888")); mTvRightTap.setTypeface(null, Typeface.NORMAL);

    mTvCenterTap.setTextColor(Color.parseColor("#151515")); mTvCenterTap.setTypeface(null, Typeface.BOLD);

    if(listener != null) {
      listener.onTabMenu(TabPosition.TAP_CENTER);
    }
  }

  @SuppressWarnings("unused")
  @OnClick(R.id.tv_right_tap)
  void onClickKorean(View view) {
    // Same pattern again, with the right tab highlighted and TAP_RIGHT reported.
    mTvLeftTap.setTextColor(Color.parseColor("#888888")); mTvLeftTap.setTypeface(null, Typeface.NORMAL);
    mTvCenterTap.setTextColor(Color.parseColor("#888888")); mTvCenterTap.setTypeface(null, Typeface.NORMAL);
    mTvRightTap.setTextColor(Color.parseColor("#151515")); mTvRightTap.setTypeface(null, Typeface.BOLD);

    if(listener != null) {
      listener.onTabMenu(TabPosition.TAP_RIGHT);
    }
  }
  // ..View Ids
}
