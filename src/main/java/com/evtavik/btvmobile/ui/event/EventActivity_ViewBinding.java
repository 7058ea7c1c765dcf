/*
 * Binds the four views that EventActivity uses, looking each one up by ID in a source view and
 * checking its type. unbind clears those fields and then lets the base binding clear its own.
 */
package com.evtavik.btvmobile.ui.event;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.ui.base.activity.BaseActivity_ViewBinding;

public class EventActivity_ViewBinding extends BaseActivity_ViewBinding {
  private EventActivity target;

  @UiThread
  public EventActivity_ViewBinding(EventActivity target) {
    // With no explicit source, the views are looked up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EventActivity_ViewBinding(EventActivity target, View source) {
    super(target, source);

    // Keeping the target lets unbind clear the same activity's fields; a null target marks the
    // binding as already cleared.
    this.target = target;

    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.event_pager, "field 'mViewPager'", ViewPager.class);
    target.mIndexLayout = Utils.findRequiredViewAsType(source, R.id.event_gallery_index_layout, "field 'mIndexLayout'", LinearLayout.class);
    target.mEmptyImage = Utils.findRequiredViewAsType(source, R.id.event_gallery_empty_image, "field 'mEmptyImage'", ImageView.class);
    target.mEmptyText = Utils.findRequiredViewAsType(source, R.id.event_gallery_empty_text, "field 'mEmptyText'", TextView.class);
  }

  @Override
  public void unbind() {
    EventActivity target = this.target;
    // A second call to unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mIndexLayout = null;
    target.mEmptyImage = null;
    target.mEmptyText = null;

    super.unbind();
  }
}
