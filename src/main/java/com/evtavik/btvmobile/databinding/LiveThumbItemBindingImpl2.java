/*
 * Fills the live channel thumbnail from three variables: the view supplies the channel name, the
 * item supplies start and end times, and the holder receives row and favorite clicks. Setters set
 * one dirty bit each (0x1 item, 0x2 view, 0x4 holder, 0x8 full refresh) and request a rebind.
 * executeBindings takes the bits, derives empty checks and visibilities, and writes only views
 * whose inputs changed. A missing channel name hides its area and a missing start or end time
 * hides the time area. Either one hides the divider dot, and the end time area goes only when
 * name, start and end are all missing.
 */
package com.evtavik.btvmobile.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.common.ResponseAPIPLiveGrids;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.common.ResponseAPIPLiveProgramList;
import com.evtavik.btvmobile.zeta2.util.CommonUtil;
import com.evtavik.btvmobile.zeta2.view.common.ImageViewWrapper;
import com.evtavik.btvmobile.zeta2.view.home.holder.LiveChannelThumbHolder2;

public class LiveThumbItemBindingImpl2 extends LiveThumbItemBinding2 {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.fl_thumbnail_area, 7);
    sViewsWithIds.put(R.id.ivw_thumbnail, 8);
    sViewsWithIds.put(R.id.iv_chatting_tag, 9);
    sViewsWithIds.put(R.id.tv_on_air_tag, 10);
    sViewsWithIds.put(R.id.tv_free_tag, 11);
    sViewsWithIds.put(R.id.pb_progress, 12);
    sViewsWithIds.put(R.id.iv_adult_tag, 13);
    sViewsWithIds.put(R.id.tv_program_name, 14);
    sViewsWithIds.put(R.id.tv_start_time, 15);
    sViewsWithIds.put(R.id.tv_time_divider, 16);
    sViewsWithIds.put(R.id.tv_end_time, 17);
  }

  // views
  @NonNull
  private final RelativeLayout rlRoot;

  @NonNull
  private final LinearLayout llEndTimeArea;

  // variables
  private LiveClickListener liveClickListener;

  private FavoriteClickListener favoriteClickListener;

  // dirty flag: 0x1 item, 0x2 view, 0x4 holder, 0x8 rebind all
  private long mDirtyFlags = -1L;

  public LiveThumbItemBindingImpl2(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 18 slots cover indices 0 to 17, the highest index used by the id map.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
  }

  private LiveThumbItemBindingImpl2(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The arguments follow the base constructor's order, not slot order: for example slot 6 is the
    // favorite check box and slot 13 the adult tag image.
    super(bindingComponent, root, 0, (FrameLayout) bindings[7], (CheckBox) bindings[6], (ImageView) bindings[13], (ImageView) bindings[9], (ImageViewWrapper) bindings[8], (LinearLayout) bindings[2], (LinearLayout) bindings[5], (ProgressBar) bindings[12], (RelativeLayout) bindings[4], (TextView) bindings[3], (TextView) bindings[17], (TextView) bindings[11], (TextView) bindings[10], (TextView) bindings[14], (TextView) bindings[15], (TextView) bindings[16]);
    // Only the seven views found through binding tags (slots 0 to 6) have their tags cleared.
    this.ibFavoriteLiveTag.setTag(null);
    this.llChaneelNameArea.setTag(null);
    this.llTimeArea.setTag(null);
    this.rlRoot = (RelativeLayout) bindings[0];
    this.rlRoot.setTag(null);
    this.llEndTimeArea = (LinearLayout) bindings[1];
    this.llEndTimeArea.setTag(null);
    this.rlDividerDot.setTag(null);
    this.tvChannelName.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // The 0x8 bit alone matches every mask tested in executeBindings (0x9, 0xa, 0xb, 0xc), so
      // every bound view is rewritten on the first pass.
      mDirtyFlags = 0x8L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // Ids 14, 8 and 19 route to item, view and holder. Any other id returns false and changes
    // nothing, and a value of the wrong type fails its cast.
    if (14 == variableId) {
      setItem((ResponseAPIPLiveProgramList) variable);
    } else if (8 == variableId) {
      setView((ResponseAPIPLiveGrids) variable);
    } else if (19 == variableId) {
      setHolder((LiveChannelThumbHolder2) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setItem(@Nullable ResponseAPIPLiveProgramList item) {
    this.item = item;
    synchronized (this) {
      // Each setter sets its own bit before requesting a rebind, so changes made before the pass
      // runs merge into one pass.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(14);
    super.requestRebind();
  }

  @Override
  public void setView(@Nullable ResponseAPIPLiveGrids view) {
    this.view = view;
    synchronized (this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(8);
    super.requestRebind();
  }

  @Override
  public void setHolder(@Nullable LiveChannelThumbHolder2 holder) {
    this.holder = holder;
    synchronized (this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(19);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      // Copy and reset under the lock so a setter running during the pass sets its bit again for
      // the next pass.
      mDirtyFlags = 0;
    }
    ResponseAPIPLiveProgramList item = this.item;
    ResponseAPIPLiveGrids view = this.view;
    LiveChannelThumbHolder2 holder = this.holder;
    String itemEndTime = null;
    String viewChannelName = null;
    boolean startTimeEmpty = false;
    boolean channelNameEmpty = false;
    int channelNameAreaVisibility = View.VISIBLE;
    // 0xb covers item, view or full refresh. Both empty checks are computed even when only one of
    // the two changed, because the divider and end time area depend on both.
    if ((dirtyFlags & 0xbL) != 0) {
      String itemStartTime = null;
      if (item != null) {
        itemStartTime = item.startTime;
      }
      if (view != null) {
        viewChannelName = view.channelName;
      }
      // A null item or view leaves its value null before the emptiness check.
      startTimeEmpty = CommonUtil.isEmpty(itemStartTime);
      channelNameEmpty = CommonUtil.isEmpty(viewChannelName);
      if ((dirtyFlags & 0xbL) != 0) {
        // Bit 0x100 marks a present start time. It lives only in the local copy and gates the end
        // time read further down.
        if (startTimeEmpty) {
          dirtyFlags |= 0x200L;
        } else {
          dirtyFlags |= 0x100L;
        }
      }
      if ((dirtyFlags & 0xaL) != 0) {
        if (channelNameEmpty) {
          dirtyFlags |= 0x80L;
        } else {
          dirtyFlags |= 0x40L;
        }
      }
      if ((dirtyFlags & 0xbL) != 0) {
        if (channelNameEmpty) {
          dirtyFlags |= 0x80000L;
        } else {
          dirtyFlags |= 0x40000L;
        }
      }
      // The name area is hidden only on a view or full refresh, so an item-only change leaves its
      // visibility and text as they were.
      if ((dirtyFlags & 0xaL) != 0 && channelNameEmpty) {
        channelNameAreaVisibility = View.GONE;
      }
    }
    LiveClickListener liveListener = null;
    FavoriteClickListener favoriteListener = null;
    // If the holder bit is dirty but the holder is null, both listeners stay null and both click
    // handlers are removed below.
    if ((dirtyFlags & 0xcL) != 0 && holder != null) {
      // listener instances are created lazily and reused
      if (liveClickListener == null) {
        liveClickListener = new LiveClickListener();
      }
      liveListener = liveClickListener.setValue(holder);
      if (favoriteClickListener == null) {
        favoriteClickListener = new FavoriteClickListener();
      }
      favoriteListener = favoriteClickListener.setValue(holder);
    }
    // the end time is only read here when the start time is present
    boolean endTimeEmpty = false;
    // This read and the 0x8000 read below need opposite start time states, so the end time is read
    // at most once per pass.
    if ((dirtyFlags & 0x100L) != 0) {
      if (item != null) {
        itemEndTime = item.endTime;
      }
      endTimeEmpty = CommonUtil.isEmpty(itemEndTime);
    }
    boolean channelNameAndStartTimeEmpty = false;
    if ((dirtyFlags & 0xbL) != 0) {
      channelNameAndStartTimeEmpty = channelNameEmpty && startTimeEmpty;
      if ((dirtyFlags & 0xbL) != 0) {
        if (channelNameAndStartTimeEmpty) {
          dirtyFlags |= 0x8000L;
        } else {
          dirtyFlags |= 0x4000L;
        }
      }
    }
    boolean timeEmpty = false;
    int timeAreaVisibility = View.VISIBLE;
    if ((dirtyFlags & 0xbL) != 0) {
      // With the start time missing, endTimeEmpty is still false here, but timeEmpty is already
      // true. Example: start "10:00" with an empty end time reads the end time, gives timeEmpty
      // true and hides the time area.
      timeEmpty = startTimeEmpty || endTimeEmpty;
      if ((dirtyFlags & 0xbL) != 0) {
        if (timeEmpty) {
          dirtyFlags |= 0x20L;
        } else {
          dirtyFlags |= 0x10L;
        }
      }
      if ((dirtyFlags & 0x9L) != 0) {
        if (timeEmpty) {
          dirtyFlags |= 0x2000L;
        } else {
          dirtyFlags |= 0x1000L;
        }
      }
      // The time area depends only on the item, so it is only hidden or shown on an item or full
      // refresh.
      if ((dirtyFlags & 0x9L) != 0 && timeEmpty) {
        timeAreaVisibility = View.GONE;
      }
    }
    int dividerDotVisibility = View.VISIBLE;
    if ((dirtyFlags & 0xbL) != 0) {
      // Example: name "A", start "10:00" and an empty end time give timeEmpty true, so the dot is
      // hidden while the name area stays visible.
      boolean dividerHidden = channelNameEmpty || timeEmpty;
      if ((dirtyFlags & 0xbL) != 0) {
        if (dividerHidden) {
          dirtyFlags |= 0x20000L;
        } else {
          dirtyFlags |= 0x10000L;
        }
      }
      dividerDotVisibility = dividerHidden ? View.GONE : View.VISIBLE;
    }
    // with channel name and start time missing, the end time decides the area visibility
    if ((dirtyFlags & 0x8000L) != 0) {
      if (item != null) {
        itemEndTime = item.endTime;
      }
      endTimeEmpty = CommonUtil.isEmpty(itemEndTime);
    }
    int endTimeAreaVisibility = View.VISIBLE;
    if ((dirtyFlags & 0xbL) != 0) {
      // Example: empty name, start and end set 0x8000, read an empty end time and hide the end
      // time area. With a name present, allEmpty is false and the area stays visible even if the
      // times are missing.
      boolean allEmpty = channelNameAndStartTimeEmpty && endTimeEmpty;
      if ((dirtyFlags & 0xbL) != 0) {
        if (allEmpty) {
          dirtyFlags |= 0x800L;
        } else {
          dirtyFlags |= 0x400L;
        }
      }
      endTimeAreaVisibility = allEmpty ? View.GONE : View.VISIBLE;
    }
    // The favorite check box and the root layout get their listeners together on a holder or full
    // refresh.
    if ((dirtyFlags & 0xcL) != 0) {
      this.ibFavoriteLiveTag.setOnClickListener(favoriteListener);
      this.rlRoot.setOnClickListener(liveListener);
    }
    // The channel name text and its area are written only when the view or full refresh bit is
    // set.
    if ((dirtyFlags & 0xaL) != 0) {
      this.llChaneelNameArea.setVisibility(channelNameAreaVisibility);
      TextViewBindingAdapter.setText(this.tvChannelName, viewChannelName);
    }
    if ((dirtyFlags & 0x9L) != 0) {
      this.llTimeArea.setVisibility(timeAreaVisibility);
    }
    // The end time area and divider depend on both item and view, so a change to either refreshes
    // them.
    if ((dirtyFlags & 0xbL) != 0) {
      this.llEndTimeArea.setVisibility(endTimeAreaVisibility);
      this.rlDividerDot.setVisibility(dividerDotVisibility);
    }
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  /**
   * Attached to the root layout; it forwards each click to the holder's onClicked.
   */
  public static class LiveClickListener implements android.view.View.OnClickListener {
    private LiveChannelThumbHolder2 value;

    public LiveClickListener setValue(LiveChannelThumbHolder2 value) {
      this.value = value;
      // A null holder yields null so the caller clears the listener instead of installing one with
      // no target.
      return (value == null) ? null : this;
    }

    @Override
    public void onClick(android.view.View arg0) {
      this.value.onClicked(arg0);
    }
  }

  /**
   * Works like LiveClickListener but is attached to the favorite check box and forwards to
   * onFavoriteClicked.
   */
  public static class FavoriteClickListener implements android.view.View.OnClickListener {
    private LiveChannelThumbHolder2 value;

    public FavoriteClickListener setValue(LiveChannelThumbHolder2 value) {
      this.value = value;
      return (value == null) ? null : this;
    }

    @Override
    public void onClick(android.view.View arg0) {
      this.value.onFavoriteClicked(arg0);
    }
  }
}
