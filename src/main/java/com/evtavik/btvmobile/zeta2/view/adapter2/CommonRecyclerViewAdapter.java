/*
 * Adapts a list of card data objects to card views: each item's own view type picks the holder the
 * factory builds, and binding gives the holder the load-more listener, the owning RecyclerView and
 * the item. Besides plain list edits it keeps a layout at the edges: an advertisement banner at
 * index 0, a benefit banner right after it and a footer appended last. Two flags stop either
 * banner from being inserted twice until clearItems or initHasBannerFlags resets them. The benefit
 * banner may first need a server request, whose callback inserts the card and refreshes the whole
 * list.
 */
package com.evtavik.btvmobile.zeta2.view.adapter2;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.evtavik.btvmobile.common.code.CommonHelper;
import com.evtavik.btvmobile.model.home.HomeContentItem;
import com.evtavik.btvmobile.data.BtvCodeEnums.MenuType;
import com.evtavik.btvmobile.data.BtvCodeEnums.ServiceCategory;
import com.evtavik.btvmobile.global.Btvmobile;
import com.evtavik.btvmobile.util.log.LogWriter;
import com.evtavik.btvmobile.zeta.model.loader.DataLoader;
import com.evtavik.btvmobile.zeta.model.loader.LoaderException;
import com.evtavik.btvmobile.zeta.model.manager.MenuManager;
import com.evtavik.btvmobile.zeta.model.network.response.nsPcs.ResponseNSPCS_311;
import com.evtavik.btvmobile.zeta2.base.card.CardContract;
import com.evtavik.btvmobile.zeta2.view.adapter2.HomeCardTypes.CardType;
import com.evtavik.btvmobile.zeta2.view.card.util.CardViewHolderFactory;
import com.evtavik.btvmobile.zeta2.view.card.util.IndicatorScrollListener;
import com.evtavik.btvmobile.zeta2.view.b.model.BenefitCardDto;
import com.evtavik.btvmobile.zeta2.view.b.model.CardDto;
import com.evtavik.btvmobile.zeta2.view.card.banner.BannerItem;
import com.evtavik.btvmobile.zeta2.view.fragment.RecyclerHelper;

import java.util.ArrayList;
import java.util.List;

public class CommonRecyclerViewAdapter extends BaseRecyclerAdapter<CardDto, BaseRecyclerAdapter.BaseViewHolder>
    implements CardContract.CardAdapterView {

  /**
   * Used for binding, for the grid span count in replaceFooter and for the indicator's context;
   * destroy clears it.
   */
  private RecyclerView recyclerView;
  /**
   * The footer card now in the list, kept so replaceFooter can remove it before adding another.
   */
  private CardDto footerItem;
  private LinearLayout indicatorContainer;
  private IndicatorScrollListener indicatorView;

  private boolean hasAdBanner; //광고배너가 를 가지고 있는 경우 true
  private boolean hasBenefitBanner; //멤버쉽 혜택배너 를 가지고 있는 경우 true

  /**
   * Starts true and is copied into each holder as it is created, so a change reaches only holders
   * created afterwards.
   */
  protected boolean useMoreRequestInCard;

  public CommonRecyclerViewAdapter(Context context, CardContract.CardLoadMoreListener adapterModel, RecyclerView recyclerView) {
    super(context, adapterModel);
    this.recyclerView = recyclerView;
    useMoreRequestInCard = true;
  }

  @Override
  public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // The factory may return null, so the flag is set only on a real holder.
    BaseViewHolder holder = CardViewHolderFactory.getInstance().getCommonViewHolder(parent, viewType);
    if (holder != null) {
      holder.setUseMoreRequestInCard(useMoreRequestInCard);
    }
    return holder;
  }

  @Override
  public void onBindView(BaseViewHolder baseViewHolder, int position) {
    CardDto dto = getItem(position);
    baseViewHolder.setAdapterModel(getAdapterModel());
    baseViewHolder.setOwnerRecyclerView(recyclerView);
    // A position outside the list gives a null item, which is still passed on to the holder.
    baseViewHolder.bindItem(position, dto);
  }

  @Override
  public void updateItem(List items) {
    updateItems(items);
  }

  @Override
  public int getItemViewType(int position) {
    CardDto dto = getItem(position);
    // -1 is returned when no item exists at the position.
    int viewType = -1;
    if (dto != null) {
      viewType = dto.getViewType();
    }
    return viewType;
  }

  @Override
  public void addItems(List items) {
    super.addItems(items);
  }

  @Override
  public void addItem(CardDto dto) {
    super.addItem(dto);
  }

  @Override
  public void addItem(int index, CardDto dto) {
    super.addItem(index, dto);
  }

  @Override
  public void removeItem(int index) {
    super.removeItem(index);
  }

  /**
   * 배너 카드가 필요한 경우만 add해준다.
   * 배너 노출 여부는 menuId 로 판단.
   *
   * @param menuId MenuId
   */
  @Override
  public void addAdvertisementBannerIfNeeded(String menuId) {

    if (hasAdBanner) {
      LogWriter.debug("CommonRecyclerViewAdapter", "addAdvertisementBannerIfNeeded() already has advertisement banner.");
      return;
    }

    if (menuId == null) {
      LogWriter.error("CommonRecyclerViewAdapter", "addAdvertisementBannerIfNeeded() menuId is null");
      return;
    }

    MenuManager.MenuItem2 menu = MenuManager.getInstance().findMenu(menuId);
    if (menu == null) {
      LogWriter.error("CommonRecyclerViewAdapter", "addAdvertisementBannerIfNeeded() menu is null");
      return;
    }

    LogWriter.debug("CommonRecyclerViewAdapter", "addAdvertisementBannerIfNeeded() " + menu.name);

    if (!menu.needBanner || menu.typeCode == null) {
      LogWriter.error("CommonRecyclerViewAdapter",
          "addAdvertisementBannerIfNeeded() needless advertisement banner at " + menu.name);
      return;
    }

    boolean isSuccess;

    ArrayList<HomeContentItem> bannerList = null;
    MenuType type = null;
    // The menu's type code chooses the banner source: "2" cast, "4" live, "5" sports, "6" movie or
    // broad content, "7" broad. For any other code the list stays null and nothing is inserted.
    if (menu.typeCode.equals("2")) {
      type = MenuType.SERVICE_MENU_TYPE_CAST;
      bannerList = Btvmobile.getInstance().getCastBannerInfo().contentList;
    } else if (menu.typeCode.equals("4")) {
      type = MenuType.SERVICE_MENU_TYPE_LIVE;
      bannerList = Btvmobile.getInstance().getLiveBannerInfo().contentList;
    } else if (menu.typeCode.equals("5")) {
      type = MenuType.SERVICE_MENU_TYPE_SPORTS;
      bannerList = Btvmobile.getInstance().getSportsBannerInfo().contentList;
    } else if (menu.typeCode.equals("6")) {
      type = MenuType.SERIVCE_MENU_TYPE_MOVIE;
      if (menu.typeCode.equalsIgnoreCase(ServiceCategory.MOVIE.getCode())) {
        bannerList = Btvmobile.getInstance().getMovieBannerInfo().contentList;
      } else if (menu.typeCode.equalsIgnoreCase(ServiceCategory.BROAD.getCode())) {
        bannerList = Btvmobile.getInstance().getBroadBannerInfo().contentList;
      }
    } else if (menu.typeCode.equals("7")) {
      type = MenuType.SERVICE_MENU_TYPE_BROAD;
      bannerList = Btvmobile.getInstance().getBroadBannerInfo().contentList;
    }

    // The banner goes to index 0 and the flag is set only when its source has content, so a menu
    // whose banner list is empty can try again on a later call.
    isSuccess = (bannerList != null && !bannerList.isEmpty());
    if (isSuccess) {
      BannerItem bannerItem = new BannerItem(bannerList, menu.id, type);
      addItem(0, bannerItem);
      hasAdBanner = true;
    }
  }

  @Override
  public void addBenefitBannerIfNeeded(String menuId) {
    addBenefitBanner2(menuId, true);
  }

  /**
   * When checkCache is true and the application reports the benefit info needs checking, a request
   * is sent and the banner is added from its callback. Otherwise the card is built at once from
   * menuId and added only when it resolves a benefit item.
   */
  private void addBenefitBanner2(final String menuId, boolean checkCache) {
    if (hasBenefitBanner) {
      LogWriter.error("CommonRecyclerViewAdapter", "addBenefitBanner() already has benefit banner.");
      return;
    }

    if (menuId == null) {
      LogWriter.error("CommonRecyclerViewAdapter", "addBenefitBanner() menuId is null");
      return;
    }

    LogWriter.error("CommonRecyclerViewAdapter", "addBenefitBanner() " + menuId + ", " + checkCache);
    if (checkCache && Btvmobile.getInstance().checkMenuBenefitInfo()) {
      requestMenuBenefitInfo2(menuId);
    } else {
      BenefitCardDto benefitCardDto = new BenefitCardDto(menuId);
      // 광고 카드와 혜택 카드가 모두 있을 때, 혜택 카드를 광고카드 뒤에 add해 줌.
      if (benefitCardDto.mBenefitItem != null) {
        // With an ad banner at 0, the benefit card goes to 1; otherwise it goes to the top. For
        // example, [ad, a, b] becomes [ad, benefit, a, b], and [a, b] becomes [benefit, a, b].
        if (hasAdBanner) {
          addItem(1, benefitCardDto);
        } else {
          if (getItemCount() == 0) {
            addItem(benefitCardDto);
          } else {
            addItem(0, benefitCardDto);
          }
        }
        hasBenefitBanner = true;
      }
    }
  }

  /**
   * Sends the last stored server_time with the request, or an empty string when nothing is stored.
   * Both callbacks re-enter addBenefitBanner2 and then refresh the whole list, because the insert
   * happens after the list may already be shown.
   */
  private void requestMenuBenefitInfo2(final String menuId) {
    LogWriter.debug("CommonRecyclerViewAdapter", "requestMenuBenefitInfo()");

    DataLoader<ResponseNSPCS_311> dataLoader =
        new DataLoader<ResponseNSPCS_311>() {
          @Override
          public void onDataChanged(ResponseNSPCS_311 response) {
            LogWriter.debug("CommonRecyclerViewAdapter", "requestMenuBenefitInfo::onDataChanged()");

            // The stored benefit info is replaced only when the response's refresh flag is true,
            // and that same flag decides whether the re-entered call checks the cache again.
            boolean isChanged = CommonHelper.getBooleanUppercaseYN(response.refresh_yn);
            if (isChanged) {
              Btvmobile.getInstance().setMenuBenefitInfo(response);
            }

            CommonRecyclerViewAdapter.this.addBenefitBanner2(menuId, isChanged);
            CommonRecyclerViewAdapter.this.notifyDataSetChanged();
          }

          @Override
          public void onDataChangeFailed(LoaderException e) {
            LogWriter.error("CommonRecyclerViewAdapter", "requestMenuBenefitInfo::onDataChangeFailed()");
            e.printStackTrace();

            // On failure the card is built at once, without another request.
            CommonRecyclerViewAdapter.this.addBenefitBanner2(menuId, false);
            CommonRecyclerViewAdapter.this.notifyDataSetChanged();
          }
        };

    ResponseNSPCS_311 lastBenefitInfo = Btvmobile.getInstance().getMenuBenefitInfo();
    String lastUpdateTime = "";
    if (lastBenefitInfo != null && lastBenefitInfo.server_time != null) {
      lastUpdateTime = lastBenefitInfo.server_time;
    }
    MenuManager.getInstance().requestMenuBenefitInfo(dataLoader, lastUpdateTime);
  }

  @Override
  public void clearItems() {
    // Resetting both flags lets the next banner calls insert banners again.
    super.clearItems();
    initHasBannerFlags();
  }

  @Override
  public void initHasBannerFlags() {
    hasAdBanner = false;
    hasBenefitBanner = false;
  }

  @Override
  public void replaceFooter(boolean isBandCard) {
    LogWriter.debug("CommonRecyclerViewAdapter", "replaceFooter() " + isBandCard);

    // The old footer is removed first, so it is never duplicated and does not count toward the
    // threshold below.
    if (footerItem != null) {
      removeItem(footerItem);
      footerItem = null;
    }

    if (isBandCard) {
      footerItem = new CardDto();
      footerItem.setViewType(CardType.HOME_BAND_FOOTER.getViewType());

    } else {
      // footer 를 붙이기 위한 최소 아이템 수
      int minItemCount = 2;
      // A non-band list gets a footer only with more items than the minimum. A grid raises the
      // minimum to three rows: span 3 gives 9, so at least 10 items are needed, and a span of 0 or
      // less counts as 1.
      if (recyclerView != null) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager != null && layoutManager instanceof GridLayoutManager) {
          GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
          minItemCount = (gridLayoutManager.getSpanCount() > 0 ? gridLayoutManager.getSpanCount() : 1) * 3;
        }
      }

      if (getItemCount() > minItemCount) {
        footerItem = new CardDto();
        footerItem.setViewType(CardType.NORMAL_BAND_FOOTER.getViewType());
      }
    }

    if (footerItem != null) {
      addItem(footerItem);
    }
  }

  @Override
  public void clearItem() {
    // Unlike clearItems, the banner flags stay set, so banner calls remain no-ops until
    // initHasBannerFlags runs.
    super.clearItems();
  }

  @Override
  public void notifyDataChanged() {
    super.notifyDataChanged();
  }

  @Override
  public void setUseMoreRequestInCard(boolean useMore) {
    this.useMoreRequestInCard = useMore;
  }

  //==================================================================
  // Override methods.
  //==================================================================
  @Override
  public void destroy() {
    // Releases the view references before the base class drops its items, listeners and context.
    recyclerView = null;
    footerItem = null;
    indicatorContainer = null;
    super.destroy();
  }


  public void setCirclePageIndicator(LinearLayout container, IndicatorScrollListener onScrollListener) {
    this.indicatorContainer = container;
    this.indicatorView = onScrollListener;
  }

  public void initPageIndicator() {
    if (indicatorContainer != null) {
      // Draws one circle per current item, banners and footer included, then selects the first
      // circle.
      RecyclerHelper.drawCirclePageIndicator(recyclerView.getContext(), indicatorContainer, getItemCount(), RecyclerHelper.isTopCard(null));
      if (indicatorView != null) {
        indicatorView.setSelectedIndicatorPosition(0);
      }
    }
  }


}
