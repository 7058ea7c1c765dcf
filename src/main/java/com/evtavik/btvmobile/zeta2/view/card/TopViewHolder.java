/*
 * Binds a top card row. The item's type code picks one content list from the first grid: VOD,
 * CLIP, LIVE or ALL. That list is fed to a horizontal, page-snapping RecyclerView that the
 * constructor builds once. A single IndicatorScrollListener is kept across binds and drives the
 * page indicator and auto-scroll. onBind first switches its flags off, then turns them back on
 * from the RecyclerHelper check. startAutoScroll acts only after a bind has set autoScrollCard,
 * while stopAutoScroll forwards whenever the listener exists.
 */
package com.evtavik.btvmobile.zeta2.view.card;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.evtavik.btvmobile.databinding.TopBinding;
import com.evtavik.btvmobile.util.log.LogWriter;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.ResponseNSMXPG_100;
import com.evtavik.btvmobile.zeta2.view.adapter2.BaseRecyclerAdapter;
import com.evtavik.btvmobile.zeta2.view.adapter2.CommonRecyclerViewAdapter;
import com.evtavik.btvmobile.zeta2.view.card.util.IndicatorScrollListener;
import com.evtavik.btvmobile.zeta2.view.fragment.RecyclerHelper;

import java.util.ArrayList;

public class TopViewHolder extends BaseRecyclerAdapter.BaseViewHolder<ResponseNSMXPG_100.RootGrids, TopBinding> {
    private static final String TAG = "TopViewHolder";
    private CommonRecyclerViewAdapter cardAdapter;
    private Context context14;
    /**
     * Cleared at the start of every bind and then set from check1X1Flicking. isAutoScrollCard and
     * startAutoScroll both read it.
     */
    private boolean autoScrollCard;
    private IndicatorScrollListener pageIndicatorListener;
    private PagerSnapHelper snapHelper;

    public TopViewHolder(View itemView) {
        super(itemView);

        binding = DataBindingUtil.bind(itemView);

        context14 = itemView.getContext();

        // cardAdapter is always null at this point, because nothing assigns it before the
        // constructor body. This setup therefore runs exactly once per holder, and every later
        // bind reuses the adapter, layout manager, snap helper and listener.
        if (cardAdapter == null) {
            cardAdapter = new CommonRecyclerViewAdapter(binding.getRoot().getContext(), getAdapterModel(), binding.commonRecyclerView);
            binding.commonRecyclerView.setLayoutManager(new LinearLayoutManager(binding.getRoot().getContext(), RecyclerView.HORIZONTAL, false));

            // PagerSnapHelper makes the list settle on one card per fling.
            snapHelper = new PagerSnapHelper();
            snapHelper.attachToRecyclerView(binding.commonRecyclerView);

            // The same listener instance is registered for both scroll and item-touch events on
            // the card list.
            pageIndicatorListener = new IndicatorScrollListener(binding.commonRecyclerView, binding.llCirclePageIndicator);
            binding.commonRecyclerView.addOnScrollListener(pageIndicatorListener);
            binding.commonRecyclerView.addOnItemTouchListener(pageIndicatorListener);
        }
    }

    @Override
    protected void onBind(int position, ResponseNSMXPG_100.RootGrids source) {
        LogWriter.debug(TAG, "onBind()");
        // A recycled holder could still carry true from its previous item, so this is reset first.
        // An item without a type code then never auto-scrolls.
        autoScrollCard = false;

        // Both indicator flags are switched off for the recycled view. They are turned back on
        // below only when a type code is present.
        pageIndicatorListener.setPageIndicatorEnabled(false);
        pageIndicatorListener.setPreventParentViewPagerPaging(false);

        binding.setItem(source);

        // Detaching and reattaching the same adapter drops the child views laid out for the
        // previous item before the new list is loaded.
        binding.commonRecyclerView.setAdapter(null);
        binding.commonRecyclerView.setAdapter(cardAdapter);

        String typCd = null;
        if (source != null) {
            typCd = source.typCd;
        }

        // With a null or empty type code, no list is loaded and the indicator stays disabled.
        if (!TextUtils.isEmpty(typCd)) {
            ArrayList list = null;
                if(source.grids != null && source.grids.size() > 0){
                    // Codes "6" and "7" read VOD, "2" reads CLIP, "4" reads LIVE and "9" reads
                    // ALL. Any other code leaves list null, and that null is still passed to
                    // updateItems. For example, typCd "2" with three CLIP entries stamps the card
                    // headline and title onto all three, then hands that same CLIP list to the
                    // adapter.
                    switch (typCd) {
                        case "6":
                        case "7":
                            // The copy writes straight into the response objects, so the stamped
                            // values stay on the model after the bind. ALL entries are passed on
                            // without this copy.
                            if(source.grids.get(0).VOD != null){
                                for(int i=0; i<source.grids.get(0).VOD.size(); i++){
                                    source.grids.get(0).VOD.get(i).cardHeadline = source.cardHeadline;
                                    source.grids.get(0).VOD.get(i).cardTitle = source.cardTitle;
                                }

                            }
                            list = (ArrayList) source.grids.get(0).VOD;
                            break;
                        case "2" :
                            if(source.grids.get(0).CLIP != null){
                                for(int i=0; i<source.grids.get(0).CLIP.size(); i++){
                                    source.grids.get(0).CLIP.get(i).cardHeadline = source.cardHeadline;
                                    source.grids.get(0).CLIP.get(i).cardTitle = source.cardTitle;
                                }

                            }
                            list = (ArrayList) source.grids.get(0).CLIP;
                            break;
                        case "4":
                            if(source.grids.get(0).LIVE != null){
                                for(int i=0; i<source.grids.get(0).LIVE.size(); i++){
                                    source.grids.get(0).LIVE.get(i).cardHeadline = source.cardHeadline;
                                    source.grids.get(0).LIVE.get(i).cardTitle = source.cardTitle;
                                }

                            }
                            list = (ArrayList) source.grids.get(0).LIVE;
                            break;

                        case "9":
                            list = (ArrayList) source.grids.get(0).ALL;
                            break;
                    }

                    cardAdapter.updateItems(list);
                }

                // The RecyclerHelper result decides both whether the page indicator is enabled and
                // whether startAutoScroll does anything. setAutoScrollEnabled(true) is applied
                // whatever that result is.
                autoScrollCard = RecyclerHelper.getInstance().
                        check1X1Flicking(context14, source, binding.commonRecyclerView, binding.llCirclePageIndicator);

                pageIndicatorListener.setPageIndicatorEnabled(autoScrollCard);
                pageIndicatorListener.setAutoScrollEnabled(true);

                // The listener is told to hold off parent pager paging only when there are cards
                // and the layout manager scrolls horizontally.
                if (list != null && list.isEmpty() == false) {
                    RecyclerView.LayoutManager layoutManager = binding.commonRecyclerView.getLayoutManager();

                    if (layoutManager != null && layoutManager.canScrollHorizontally()) {
                        pageIndicatorListener.setPreventParentViewPagerPaging(true);
                    }
                }
        }
    }

    @Override
    public boolean isAutoScrollCard() {
        return autoScrollCard;
    }

    @Override
    public void startAutoScroll() {
        LogWriter.debug(TAG, "startAutoScroll()");
        // Both a positive flicking check and an existing listener are required. stopAutoScroll
        // needs only the listener.
        if (autoScrollCard && pageIndicatorListener != null) {
            pageIndicatorListener.startAutoScroll();
        }
    }

    @Override
    public void stopAutoScroll() {
        LogWriter.debug(TAG, "stopAutoScroll()");
        if (pageIndicatorListener != null) {
            pageIndicatorListener.stopAutoScroll();
        }
    }

}
