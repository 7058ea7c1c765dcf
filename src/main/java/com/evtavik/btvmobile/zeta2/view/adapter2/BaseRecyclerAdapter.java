/*
 * Provides a generic RecyclerView adapter that keeps a mutable item list, wires click and
 * long-click callbacks on every bind, and leaves the actual binding to subclasses through
 * onBindView. The nested holder base carries the per-card helpers: a chain of bind hooks,
 * auto-scroll hooks, and a playback path. On that path each play method turns a grid item into a
 * media type, content id and lock value, runs the adult check, and launches the media screen
 * through its builder. Holders receive the load-more listener and owning RecyclerView from the
 * adapter at bind time, and destroy drops the adapter's list, listeners and context.
 */
package com.evtavik.btvmobile.zeta2.view.adapter2;

import android.content.Context;
import android.content.Intent;
import android.databinding.ViewDataBinding;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.evtavik.btvmobile.analytics.AppLogger;
import com.evtavik.btvmobile.global.Btvmobile;
import com.evtavik.btvmobile.util.log.LogWriter;
import com.evtavik.btvmobile.zeta.adult.AdultChecker;
import com.evtavik.btvmobile.zeta.media.MediaActivity;
import com.evtavik.btvmobile.zeta.media.playback.FloatingPopupPlayerService;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.common.ResponseAPIPAllGrids;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.common.ResponseAPIPClipGrids;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.common.ResponseAPIPLiveGrids;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.common.ResponseAPIPVodGrids;
import com.evtavik.btvmobile.zeta2.base.card.CardContract;
import com.evtavik.btvmobile.zeta2.login.LoginActivity;
import com.evtavik.btvmobile.zeta2.util.DeviceUtils;
import com.evtavik.btvmobile.zeta2.view.b.model.CardDto;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseRecyclerAdapter<T, H extends BaseRecyclerAdapter.BaseViewHolder>
    extends RecyclerView.Adapter<BaseRecyclerAdapter.BaseViewHolder> {

  /**
   * May be null until the first add or update, and is null again after destroy, so every accessor
   * checks it first. The list constructor keeps the caller's list object itself, so later adds,
   * removes and clears change that list too.
   */
  protected List<T> items;

  private Context context;
  /**
   * Set only by the first constructor; the list constructor leaves it null. Subclasses pass it on
   * to each holder when binding.
   */
  private CardContract.CardLoadMoreListener adapterModel;

  OnItemClickListener onItemClickListener;
  OnItemLongClickListener onItemLongClickListener;

  private boolean destroyed;

  public BaseRecyclerAdapter(Context context, CardContract.CardLoadMoreListener adapterModel) {
    this.context = context;
    this.adapterModel = adapterModel;
  }

  public BaseRecyclerAdapter(Context context, List<T> items) {
    this.context = context;
    this.items = items;
  }

  public CardContract.CardLoadMoreListener getAdapterModel() {
    return adapterModel;
  }

  public Context getContext() {
    return context;
  }

  @Override
  public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
    super.onDetachedFromRecyclerView(recyclerView);
  }

  @Override
  public int getItemCount() {
    return items == null ? 0 : items.size();
  }

  /**
   * Returns null instead of throwing, both for a null list and for a position outside it (e.g.
   * position 5 in a 3-item list), so callers must handle a null item.
   */
  public T getItem(int position) {
    if (items == null) {
      return null;
    }

    try {
      return items.get(position);
    } catch (Exception e) {
      e.printStackTrace();
    } catch (OutOfMemoryError e) {
      e.printStackTrace();
    }
    return null;
  }

  public List<T> getItems() {
    return items;
  }

  public void updateItems(List<T> items) {
    if (this.items == null) {
      this.items = new ArrayList<>();
    }
    // The current list is emptied in place before copying, so a null or empty argument leaves the
    // adapter with no items rather than keeping the old ones.
    this.items.clear();

    if (items == null || items.isEmpty()) {
      return;
    }
    try {
      this.items.addAll(items);
    } catch (Exception e) {
      e.printStackTrace();
    } catch (OutOfMemoryError e) {
      e.printStackTrace();
    }
  }

  public void addItems(List<T> items) {
    if (this.items == null) {
      this.items = new ArrayList<>();
    }

    // A null argument makes addAll throw; that exception is caught and printed, and the list stays
    // as it was.
    try {
      this.items.addAll(items);
    } catch (Exception e) {
      e.printStackTrace();
    } catch (OutOfMemoryError e) {
      e.printStackTrace();
    }
  }

  public void addItem(T item) {
    if (items == null) {
      items = new ArrayList<>();
    }

    try {
      items.add(item);
    } catch (Exception e) {
      e.printStackTrace();
    } catch (OutOfMemoryError e) {
      e.printStackTrace();
    }
  }

  public void addItem(int index, T item) {
    if (items == null) {
      items = new ArrayList<>();
    }

    try {
      // An index past the end throws IndexOutOfBoundsException, which is caught here, so the item
      // is not added and the caller gets no error.
      items.add(index, item);
    } catch (OutOfMemoryError e) {
      e.printStackTrace();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public void removeItem(int index) {
    if (items != null) {
      // Unlike the add methods, an out-of-range index is not caught here and throws to the caller.
      items.remove(index);
    }
  }

  public void removeItem(Object object) {
    if (items != null) {
      items.remove(object);
    }
  }

  public void clearItems() {
    if (items != null) {
      items.clear();
    }
  }

  /**
   * Skips the refresh while the list is null, as it is after destroy.
   */
  public void notifyDataChanged() {
    if (items != null) {
      notifyDataSetChanged();
    }
  }

  /**
   * Afterwards getItemCount is 0, getContext returns null and isDestroyed is true, while the add
   * methods would still build a fresh list.
   */
  public void destroy() {
    if (items != null) {
      items.clear();
      items = null;
    }

    onItemClickListener = null;
    onItemLongClickListener = null;

    context = null;

    destroyed = true;
  }

  public boolean isDestroyed() {
    return destroyed;
  }

  @Override
  public void onBindViewHolder(final BaseViewHolder holder, final int position) {
    // The listener fields are read when the click happens, so a listener set after binding still
    // receives clicks; the position reported is the one captured at this bind.
    holder.itemView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        if (onItemClickListener != null) {
          onItemClickListener.onItemClick(holder.itemView, position);
        }
      }
    });
    holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View view) {
        if (onItemLongClickListener != null) {
          onItemLongClickListener.onItemLongClick(holder.itemView, position);
        }
        // Returning false leaves the long press unconsumed, so the click listener can still fire
        // when the finger lifts.
        return false;
      }
    });
    // The holder is cast unchecked to H, so subclasses must create holders of that type.
    onBindView((H) holder, position);
  }

  public abstract void onBindView(H holder, int position);

  public void setOnItemClickListener(OnItemClickListener listener) {
    this.onItemClickListener = listener;
  }

  public void setOnItemLongClickListener(OnItemLongClickListener listener) {
    this.onItemLongClickListener = listener;
  }

  public interface OnItemClickListener {
    void onItemClick(View view, int position);
  }

  public interface OnItemLongClickListener {
    void onItemLongClick(View view, int position);
  }

  //============================================================================
  // BaseViewHolder.
  //============================================================================
  /**
   * Base View Holder.
   */
  public static abstract class BaseViewHolder<T extends CardDto, B extends ViewDataBinding>
      extends RecyclerView.ViewHolder {

    /**
     * Set from the live item's uwvYn by playLiveTv and read by launchMediaActivity. The other play
     * paths leave it unchanged, so they launch with whatever value this holder last stored.
     */
    private boolean uwvMode = false;
    protected boolean useMoreRequestInCard;

    private CardContract.CardLoadMoreListener adapterModel;
    private RecyclerView ownerRecyclerView;

    protected Context context;

    protected B binding;

    public BaseViewHolder(View itemView) {
      super(itemView);
      DeviceUtils.setSoftwareAccelerated(itemView);
      // Cached once from the item view for subclasses to use.
      context = itemView.getContext();
    }

    public CardContract.CardLoadMoreListener getAdapterModel() {
      return adapterModel;
    }

    public void setAdapterModel(CardContract.CardLoadMoreListener adapterModel) {
      this.adapterModel = adapterModel;
    }

    public void setOwnerRecyclerView(RecyclerView ownerRecyclerView) {
      this.ownerRecyclerView = ownerRecyclerView;
    }

    public RecyclerView getOwnerRecyclerView() {
      return ownerRecyclerView;
    }

    public void setUseMoreRequestInCard(boolean use) {
      this.useMoreRequestInCard = use;
    }

    /**
     * Holders bind under one of four names (bindItem, bind, bindData, onBind); each default hands
     * the item on to the next, so the one a holder overrides is called.
     */
    protected void bindItem(int position, T item) {
      bind(position, item);
    }

    protected void bind(int position, T item) {
      bindData(position, item);
    }

    protected void bindData(int position, T item) {
      onBind(position, item);
    }

    protected void onBind(int position, T item) {
    }

    /**
     * Card의 AutoScroll 여부.
     *
     * @return boolean
     */
    public boolean isAutoScrollCard() {
      return false;
    }

    /**
     * AutoScroll 적용중인 Card 의 startAutoScroll 호출.
     */
    public void startAutoScroll() {
    }

    /**
     * AutoScroll 적용중인 Card 의 stopAutoScroll 호출.
     */
    public void stopAutoScroll() {
    }

    protected void playLiveTv(ResponseAPIPLiveGrids item) {
      if (item == null) {
        return;
      }

      // The service id becomes the content id, and the first program's rating code is passed as
      // the lock value, with "0" used when there is no program.
      String hdid = item.serviceId;
      boolean isAdult = "Y".equals(item.adultYn);
      uwvMode = "Y".equals(item.uwvYn);

      String ratingCode = null;

      if (item.programs == null || item.programs.isEmpty()) {
        ratingCode = "0";
      } else {
        ratingCode = item.programs.get(0).ratingCd;
      }

      //floating play 닫아준다.
      if (Btvmobile.getInstance() != null
          && Btvmobile.getInstance().isFloatingPlay()) {
        FloatingPopupPlayerService.stop(Btvmobile.getInstance().getApplicationContext());
      }

      checkAdultAndPlay("com.evtavik.btvmobile.media.MediaActivity.MEDIA_TYPE_LIVE_TV", hdid, ratingCode, isAdult,item.getParent());

    }

    protected void playVod(ResponseAPIPVodGrids item) {
      if (item == null) {
        return;
      }
      playMedia("com.evtavik.btvmobile.media.MediaActivity.MEDIA_TYPE_VOD", item.id, item.adltGrdCd,item.getParent());
    }

    protected void playClip(ResponseAPIPClipGrids item) {
      if (item == null) {
        return;
      }
      playMedia("com.evtavik.btvmobile.media.MediaActivity.MEDIA_TYPE_CLIP", item.id, item.adltGrdCd,item.getParent());
    }

    protected void playAll(ResponseAPIPAllGrids item) {
      if (item == null) {
        return;
      }
      String mediaType = "";
      String id = "";
      String adltGrdCd = "";
      // typCd selects the path: "4" plays as live TV, "6" or "7" as VOD, "2" as a clip, and any
      // other code does nothing. Unlike playLiveTv, the live branch neither stops a floating
      // player nor updates uwvMode.
      if ("4".equalsIgnoreCase(item.typCd)) {
        String hdid = item.serviceId;
        boolean isAdult = "Y".equals(item.adultYn);

        String ratingCode = null;

        if (item.programs == null || item.programs.isEmpty()) {
          ratingCode = "0";
        } else {
          ratingCode = item.programs.get(0).ratingCd;
        }

        checkAdultAndPlay("com.evtavik.btvmobile.media.MediaActivity.MEDIA_TYPE_LIVE_TV", hdid, ratingCode, isAdult,item.getParent());

      } else if ("6".equalsIgnoreCase(item.typCd)
          || "7".equalsIgnoreCase(item.typCd)) {
        mediaType = "com.evtavik.btvmobile.media.MediaActivity.MEDIA_TYPE_VOD";
        id = item.id;
        adltGrdCd = item.adltGrdCd;
        playMedia(mediaType, id, adltGrdCd,item.getParent());
      } else if ("2".equalsIgnoreCase(item.typCd)) {
        mediaType = "com.evtavik.btvmobile.media.MediaActivity.MEDIA_TYPE_CLIP";
        id = item.id;
        adltGrdCd = item.adltGrdCd;
        playMedia(mediaType, id, adltGrdCd,item.getParent());
      }
    }

    protected void playMedia(String mediaType, String id, String adltGrdCd,CardDto.ParentCard parent) {
      String kidsLockYn = "";
      boolean isAdult = false;
      // Maps the age grade to a lock value and adult flag: "0" gives lock "0", any other value
      // (null included) gives "19", and only "2" marks the content adult. For example, grade "1"
      // yields lock "19" with isAdult false.
      if ("0".equals(adltGrdCd)) {
        kidsLockYn = "0"; //전체 이용가
      } else {
        kidsLockYn = "19";  //19세 이상
      }

      if ("2".equals(adltGrdCd)) {
        isAdult = true; //19세 이용가
      }

      checkAdultAndPlay(mediaType, id, kidsLockYn, isAdult,parent);
    }

    protected void checkAdultAndPlay(final String mediaType, final String mediaContsId,
                                     final String kidsLockYn, boolean isAdult, final CardDto.ParentCard parent) {
      // Without a context no check starts and nothing is launched.
      Context context = itemView != null ? itemView.getContext() : null;

      if (context == null) {
        return;
      }

      final AdultChecker adultChecker = new AdultChecker(context);
      // The callback launches only on a successful check, marking the lock check as already
      // passed; its context argument arrives as Object and is cast back.
      int result = adultChecker.startAdultCheck(isAdult, kidsLockYn, context, new AdultChecker.KidsLockListener() {
        @Override
        public void onKidsLockResult(Object context, boolean result) {
          if (result) {
            //success
            launchMediaActivity((Context) context, mediaType, mediaContsId, true,parent);
          }
        }
      });

      // 0: 성인 인증 없이 바로 재생
      if (result == 0) {
        launchMediaActivity(context, mediaType, mediaContsId, false,parent);
      }
    }

    private void launchMediaActivity(Context context, String mediaType,
                                     String mediaContsId, boolean skipKidsLockCheck,CardDto.ParentCard parent) {
      // Launches are throttled per holder, so a double tap within two seconds opens the media
      // screen only once.
      if (!isClickAllowed()) {
        return;
      }

      MediaActivity.LaunchBuilder launcher = MediaActivity.getLauncher(mediaType, mediaContsId);
      launcher.setSkipKidsLockCheck(skipKidsLockCheck);
      String startPoint = "";

      // With no parent card, no entry menu id is set and the start point stays empty. Otherwise
      // the parent's stored start point is used, or one is built from its menu, card, type, title
      // and tag fields when that is empty.
      if (parent != null) {
        launcher.setEntryMenuId(parent.getParentMenuId());
        startPoint = parent.getStartPointString();

        if (TextUtils.isEmpty(startPoint)) {
          startPoint = AppLogger.getStartPointString(context,
              parent.getParentMenuId(), parent.getParentCardId(),
              parent.getParentCardType(), parent.getParentCardTitle(), parent.getRecommendedTag());
        }
      }

      LogWriter.debug("BaseViewHolder", "startPoint : " + startPoint);

      launcher.setStartPoint(startPoint);
      launcher.setUWVMode(uwvMode);
      launcher.launch(context);
    }

    protected void startLoginActivity(Context context) {
      Intent intent = new Intent(context, LoginActivity.class);
      context.startActivity(intent);
    }

    private long lastClickTime;

    /**
     * The window is per holder, not shared across holders. A refused call does not move it: with
     * calls at 10000 and 11500 ms the second is refused because 1500 < 2000, and a third at 12100
     * ms passes.
     */
    private boolean isClickAllowed() {
      long now = SystemClock.elapsedRealtime();

      if ((now - lastClickTime) < 2000L) {
        return false;
      }

      lastClickTime = SystemClock.elapsedRealtime();
      return true;
    }
  }
}
