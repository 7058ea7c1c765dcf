/*
 * Shows a hashtag card: a horizontal strip of tag chips above one card list, where the list and
 * its headers show the content of the selected tag's grid entry. The constructor connects the card
 * list to a CommonRecyclerViewAdapter wrapped in a 600 ms SlideLeftCardAdapter. bind collects one
 * title per entry of item.grids, shows the first entry and builds the tag strip, and each tag tap
 * calls updateLayout with the matching entry. updateLayout picks the sub-list by the entry's
 * typCd, refills the shared card adapter and fills in the general header or the two-line header,
 * whichever the card type selects.
 */
package com.evtavik.btvmobile.zeta2.view.card;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;

import com.evtavik.btvmobile.databinding.HashTypeBinding;
import com.evtavik.btvmobile.zeta.model.manager.MenuManager;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.ResponseNSMXPG_100;
import com.evtavik.btvmobile.zeta.datetime.DisplayUtils;
import com.evtavik.btvmobile.zeta2.util.CommonUtil;
import com.evtavik.btvmobile.zeta2.util.DeviceUtils;
import com.evtavik.btvmobile.zeta2.view.adapter2.BaseRecyclerAdapter;
import com.evtavik.btvmobile.zeta2.view.adapter2.CommonRecyclerViewAdapter;
import com.evtavik.btvmobile.zeta2.view.adapter2.HomeCardTypes;
import com.evtavik.btvmobile.zeta2.view.card.grid.GridCardDto;
import com.evtavik.btvmobile.zeta2.view.common.SpacingItemDecoration;
import com.evtavik.btvmobile.zeta2.view.common.animation.SlideLeftCardAdapter;
import com.evtavik.btvmobile.zeta2.view.fragment.RecyclerHelper;
import com.evtavik.btvmobile.zeta2.view.adapter.HashTagAdapter;

import java.util.ArrayList;

/**
 * Each entry of the bound GridCardDto's grids list is one hashtag tab with its own card content.
 */
public class HashTagCardHolder extends BaseRecyclerAdapter.BaseViewHolder<GridCardDto ,HashTypeBinding> {

    /**
     * Built on the first bind that finds it empty and reused by later binds.
     */
    private HashTagAdapter tagAdapter = null;
    /**
     * Shared by every tag; updateLayout clears and refills it instead of making a new adapter.
     */
    private CommonRecyclerViewAdapter cardAdapter = null;
    private Context context12 = null;

    /**
     * Added to the tag strip at most once, because each addItemDecoration call on a RecyclerView
     * adds another decoration and the spacing would stack.
     */
    private SpacingItemDecoration hashTagDecoration = null;
    /**
     * Set up together with the card layout manager the first time a tag has items, using that
     * tag's view type and list size.
     */
    private SpacingItemDecoration cardDecoration = null;
    /**
     * Rebuilt on every bind in grid order, so tab index i matches item.grids.get(i).
     */
    private ArrayList<String> hashTags;
    public HashTagCardHolder(View itemView) {
        super(itemView);
        binding = DataBindingUtil.bind(itemView);

        context12 = binding.getRoot().getContext();
        // In a new holder the field is still null, so this block runs once per holder.
        if ( cardAdapter == null ) {
            cardAdapter = new CommonRecyclerViewAdapter(context12 ,getAdapterModel(), ((HashTypeBinding)binding).commonRecyclerView);
            // The slide wrapper is what the RecyclerView holds; items are still pushed through
            // cardAdapter.
            SlideLeftCardAdapter mSlideInOutBottomAdapter = new SlideLeftCardAdapter(cardAdapter);
            mSlideInOutBottomAdapter.setDuration(600);
            ((HashTypeBinding)binding).commonRecyclerView.setAdapter(mSlideInOutBottomAdapter);
        }
    }

    @Override
    protected void bind(int position, GridCardDto item) {

        // An empty item leaves the card as it was.
        if (CommonUtil.isEmpty(item)){
            return;
        }

        hashTags = new ArrayList<>();

        for (ResponseNSMXPG_100.RootGrids rootItem : item.grids) {
            hashTags.add(rootItem.hashtagTitle);
        }

        // The first grid entry is shown until a tag is tapped.
        updateLayout(item.grids.get(0));

        if (CommonUtil.isEmpty(tagAdapter)){
            // Tapping tag n calls updateLayout with grids entry n, the same index used to build
            // hashTags.
            tagAdapter = new HashTagAdapter(context12, hashTags, 101, new HashTagAdapter.TagClickListener() {
                @Override
                public void onTagAdapterClickListener(int tabPosition) {
                    updateLayout(item.grids.get(tabPosition));
                }
            });

            ((HashTypeBinding) binding).rvHashTag.setLayoutManager(new LinearLayoutManager(this.itemView.getContext() ,LinearLayoutManager.HORIZONTAL, false));
            ((HashTypeBinding) binding).rvHashTag.setAdapter(tagAdapter);

            if(CommonUtil.isEmpty(hashTagDecoration)) {
                hashTagDecoration = new SpacingItemDecoration(context12);
                // One span per tag, with a 5 dp gap converted to pixels between chips.
                hashTagDecoration.setupSpanCount(hashTags.size());
                hashTagDecoration.setupCenter(DeviceUtils.changeDP2Pixel(binding.getRoot().getContext(), 5));

                ((HashTypeBinding)binding).rvHashTag.addItemDecoration(hashTagDecoration);
                ((HashTypeBinding)binding).rvHashTag.setHorizontalFadingEdgeEnabled(true);
                ((HashTypeBinding)binding).rvHashTag.setFadingEdgeLength(DisplayUtils.changeDP2Pixel(binding.getRoot().getContext(), 20));
            }
        }

    }

    /**
     * Redraws the card list and both headers for one tag's RootGrids; returns on null, and past
     * the header switch does nothing when typCd is empty.
     */
    public void updateLayout(ResponseNSMXPG_100.RootGrids item) {
        // Validation Check
        if(item == null) {
            return;
        }

        String viewType = item.typCd ;
        String callType = null ;

        // Maps the card type code to a view type, which picks both the header style and the card
        // layout manager.
        int findviewType = HomeCardTypes.CardType.findViewTypeByCardType(item.cardTypCd) ;

        // Only the view type of GEN_41_HOME_NX1_THUMBNAIL shows the two-line header; every other
        // type shows the general header.
        boolean isVip = findviewType == HomeCardTypes.CardType.GEN_41_HOME_NX1_THUMBNAIL.getViewType();

        ((HashTypeBinding)binding).generalHeader.rlGeneralCardHeader.setVisibility(isVip ? View.GONE : View.VISIBLE);
        ((HashTypeBinding)binding).general2lineHeader.rlGeneralCard2lineHeader.setVisibility(isVip ? View.VISIBLE : View.GONE);

        // Stays null when grids is empty or typCd matches no case, and then the card list keeps
        // the items it already had.
        ArrayList subGrids = null;

        if(!TextUtils.isEmpty(viewType)) {

            // 하부 아이템 그리드 분리
            if ((item.grids != null && item.grids.size() > 0)) {

                // The list comes from the first sub-grid: for example typCd "6" or "7" takes VOD
                // and sets the VOD media type, while "9" takes ALL and leaves callType null.
                switch (viewType) {
                    // 라이브
                    case "4":
                        subGrids = (ArrayList) item.grids.get(0).LIVE;
                        callType = "com.evtavik.btvmobile.media.MediaActivity.MEDIA_TYPE_LIVE_TV";
                        break;
                    // VOD
                    case "6":
                    case "7":
                        subGrids = (ArrayList) item.grids.get(0).VOD;
                        callType = "com.evtavik.btvmobile.media.MediaActivity.MEDIA_TYPE_VOD";
                        break;

                    // 클립
                    case "2":
                        // Under typCd "2", card type "O100000002" takes ALL with no media type;
                        // any other card type takes CLIP.
                        if("O100000002".equals(item.cardTypCd)) {
                            subGrids = (ArrayList) item.grids.get(0).ALL;
                        } else {
                            subGrids = (ArrayList) item.grids.get(0).CLIP;
                            callType = "com.evtavik.btvmobile.media.MediaActivity.MEDIA_TYPE_CLIP";
                        }

                        break;
                    case "9":
                        subGrids = (ArrayList) item.grids.get(0).ALL;
                        break;

                }
            }

            // 그리드 아이템 처리
            if (subGrids != null && subGrids.size() > 0) {

                // The layout manager and decoration are set only for the first non-empty list this
                // holder shows, so a later tag with another view type keeps that first layout.
                if (CommonUtil.isEmpty(cardDecoration)) {

                    cardDecoration = new SpacingItemDecoration(context12);

                    ((HashTypeBinding) binding).commonRecyclerView.setLayoutManager( RecyclerHelper.getInstance().getLayoutManager(this.context12, findviewType));
                    RecyclerHelper.getInstance().setupDecoration(this.context12, cardDecoration, ((HashTypeBinding) binding).commonRecyclerView, findviewType , subGrids.size());
                }

                // Cleared before refilling so the previous tag's items are dropped, then notified
                // so the list redraws.
                cardAdapter.clearItem();
                cardAdapter.updateItems(subGrids);
                cardAdapter.notifyDataChanged();
            }

            if (!CommonUtil.isEmpty(item.cardHeadline)) {
                String text = item.cardHeadline;
                ((HashTypeBinding) binding).generalHeader.tvHeadlineTag.setVisibility(View.VISIBLE);
                ((HashTypeBinding) binding).generalHeader.tvHeadlineTag.setText(text);

                ((HashTypeBinding) binding).general2lineHeader.tvHeadlineTag.setVisibility(View.VISIBLE);
                ((HashTypeBinding) binding).general2lineHeader.tvHeadlineTag.setText(text);

            } else {
                ((HashTypeBinding) binding).generalHeader.tvHeadlineTag.setVisibility(View.GONE);
                ((HashTypeBinding) binding).general2lineHeader.tvHeadlineTag.setVisibility(View.GONE);
            }

            // A missing title is made INVISIBLE rather than GONE, so it still takes up its space
            // in the header.
            if (!CommonUtil.isEmpty(item.cardTitle)) {
                ((HashTypeBinding) binding).generalHeader.tvHeadlineTitle.setVisibility(View.VISIBLE);
                ((HashTypeBinding) binding).generalHeader.tvHeadlineTitle.setText(item.cardTitle);

                ((HashTypeBinding) binding).general2lineHeader.tvHeadlineTitle.setVisibility(View.VISIBLE);
                ((HashTypeBinding) binding).general2lineHeader.tvHeadlineTitle.setText(item.cardTitle);
            } else {
                ((HashTypeBinding) binding).generalHeader.tvHeadlineTitle.setVisibility(View.INVISIBLE);
                ((HashTypeBinding) binding).general2lineHeader.tvHeadlineTitle.setVisibility(View.INVISIBLE);
            }

            // The check uses item.callType from the data, while the media type passed on is the
            // local callType chosen by the switch; both header dims get the same click action.
            if (!CommonUtil.isEmpty(item.callType)) {
                // Copied to a final local so the anonymous listeners can capture it.
                final String mediaType = callType;
                ((HashTypeBinding) binding).generalHeader.viewHeaderDim.setVisibility(View.VISIBLE);
                ((HashTypeBinding) binding).generalHeader.viewHeaderDim.setClickable(true);
                ((HashTypeBinding) binding).generalHeader.viewHeaderDim.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The parent menu id is read at click time and is null when the item has
                        // no parent.
                        String parentMenuId = (item.getParent() != null ? item.getParent().getParentMenuId() : null);
                        MenuManager.getInstance().moveByCall(v.getContext(), item.callType, item.callObject, mediaType, parentMenuId);

                    }
                });
                // vip 카드 더보기 설정

                ((HashTypeBinding) binding).general2lineHeader.viewHeaderDim.setVisibility(View.VISIBLE);
                ((HashTypeBinding) binding).general2lineHeader.viewHeaderDim.setClickable(true);
                ((HashTypeBinding) binding).general2lineHeader.viewHeaderDim.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String parentMenuId = (item.getParent() != null ? item.getParent().getParentMenuId() : null);
                        MenuManager.getInstance().moveByCall(v.getContext(), item.callType, item.callObject, mediaType, parentMenuId);

                    }
                });

            } else {
                ((HashTypeBinding) binding).generalHeader.tvHeadlineMore.setVisibility(View.GONE);
            }

        }
    }
}
