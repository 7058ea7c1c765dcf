/*
 * Binds a ClipNotiBottomBar to its inflated views and click handlers. The constructor resolves
 * every bound view under source and throws if one is missing or of the wrong type. It also keeps
 * the two clickable views so that unbind can detach their listeners. unbind nulls every bound
 * field on the target, and it may run only once.
 */
package com.evtavik.btvmobile.zeta.media.playback.bottombar;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtavik.btvmobile.R;

public class ClipNotiBottomBar_ViewBinding implements Unbinder {
  private ClipNotiBottomBar target;

  private View clipLoopNoticeView;

  private View entireEpisodeView;

  @UiThread
  public ClipNotiBottomBar_ViewBinding(ClipNotiBottomBar target) {
    this(target, target);
  }

  @UiThread
  public ClipNotiBottomBar_ViewBinding(final ClipNotiBottomBar target, View source) {
    this.target = target;

    View view;
    // The notice panel is both a field and a click target. It is found once as a plain View, then
    // cast for the field and kept for unbinding.
    view = Utils.findRequiredView(source, R.id.player_clip_noit, "field 'mClipLoopNotice' and method 'onNextClipNotiClick'");
    target.mClipLoopNotice = Utils.castView(view, R.id.player_clip_noit, "field 'mClipLoopNotice'", RelativeLayout.class);
    clipLoopNoticeView = view;
    // The listener is debounced, so taps arriving back to back are collapsed into one call to
    // onNextClipNotiClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onNextClipNotiClick();
      }
    });
    // These views are fields only, with no click handler, so a typed lookup is enough and nothing
    // is kept for unbind.
    target.mClipNotiLoop = Utils.findRequiredViewAsType(source, R.id.player_clip_noit_loop, "field 'mClipNotiLoop'", TextView.class);
    target.mClipNotiDesc = Utils.findRequiredViewAsType(source, R.id.player_clip_noit_desc, "field 'mClipNotiDesc'", TextView.class);
    target.mClipInfo = Utils.findRequiredViewAsType(source, R.id.player_policy_info, "field 'mClipInfo'", RelativeLayout.class);
    target.mClipInfoAdult = Utils.findRequiredViewAsType(source, R.id.player_policy_info_adult, "field 'mClipInfoAdult'", ImageView.class);
    target.mClipInfoTitle = Utils.findRequiredViewAsType(source, R.id.player_policy_info_title, "field 'mClipInfoTitle'", TextView.class);
    target.mClipInfoDesc = Utils.findRequiredViewAsType(source, R.id.player_policy_info_desc, "field 'mClipInfoDesc'", TextView.class);
    // Uses the same pattern as the notice panel: one lookup serves both the button field and the
    // full-episode click.
    view = Utils.findRequiredView(source, R.id.player_policy_info_clip, "field 'mClipInfoEntireEpisode' and method 'onEntireEpisodeClick'");
    target.mClipInfoEntireEpisode = Utils.castView(view, R.id.player_policy_info_clip, "field 'mClipInfoEntireEpisode'", Button.class);
    entireEpisodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onEntireEpisodeClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ClipNotiBottomBar target = this.target;
    // target doubles as the bound flag. Once it is null, a repeated unbind throws instead of
    // running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the bar from holding on to views after unbinding. Any later setter
    // call on the bar would then fail on a null field.
    target.mClipLoopNotice = null;
    target.mClipNotiLoop = null;
    target.mClipNotiDesc = null;
    target.mClipInfo = null;
    target.mClipInfoAdult = null;
    target.mClipInfoTitle = null;
    target.mClipInfoDesc = null;
    target.mClipInfoEntireEpisode = null;

    // Listeners are detached from the kept views, so taps after unbind no longer reach the bar.
    clipLoopNoticeView.setOnClickListener(null);
    clipLoopNoticeView = null;
    entireEpisodeView.setOnClickListener(null);
    entireEpisodeView = null;
  }
}
