/*
 * Binds the header's views and its click handler by resource id, which is what ButterKnife.bind
 * attaches. The constructor looks up each required view in the source view, casts it to the
 * field's type and assigns it to the target. It also routes taps on the settings button to
 * OnClickSetting through a debouncing listener. unbind reverses this once, clearing the fields and
 * the click listener; a second call throws.
 */
package com.evtavik.btvmobile.zeta2.view.sports.customview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtavik.btvmobile.R;

public class KoreanPlayerNotificationHeader_ViewBinding implements Unbinder {
  private KoreanPlayerNotificationHeader target;

  private View viewIbSetting;

  @UiThread
  public KoreanPlayerNotificationHeader_ViewBinding(KoreanPlayerNotificationHeader target) {
    // The header view itself serves as the source that is searched for the child ids.
    this(target, target);
  }

  @UiThread
  public KoreanPlayerNotificationHeader_ViewBinding(final KoreanPlayerNotificationHeader target,
      View source) {
    this.target = target;

    View view;
    target.mLlBgKoreanPlayerNotification = Utils.findRequiredViewAsType(source, R.id.view_korean_player_notification_ll_bg_area, "field 'mLlBgKoreanPlayerNotification'", LinearLayout.class);
    target.mIvLeagueName = Utils.findRequiredViewAsType(source, R.id.view_korean_player_notification_iv_league_name, "field 'mIvLeagueName'", ImageView.class);
    target.mTvOnOff = Utils.findRequiredViewAsType(source, R.id.view_korean_player_notification_tv_on_off, "field 'mTvOnOff'", TextView.class);
    view = Utils.findRequiredView(source, R.id.view_korean_player_notification_ib_setting, "method 'OnClickSetting'");
    // The button is kept in a field so unbind can remove its listener.
    viewIbSetting = view;
    // The debouncing listener keeps rapid repeated taps from each reaching doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickSetting();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    KoreanPlayerNotificationHeader target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes a second unbind hit the IllegalStateException above.
    this.target = null;

    target.mLlBgKoreanPlayerNotification = null;
    target.mIvLeagueName = null;
    target.mTvOnOff = null;

    viewIbSetting.setOnClickListener(null);
    viewIbSetting = null;
  }
}
