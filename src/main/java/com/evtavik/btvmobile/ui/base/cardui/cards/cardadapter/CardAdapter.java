package com.evtavik.btvmobile.ui.base.cardui.cards.cardadapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.evtavik.btvmobile.analytics.AppLogger;
import com.evtavik.btvmobile.config.ServerConfig;
import com.evtavik.btvmobile.ui.base.cardui.cards.CardContent;
import com.evtavik.btvmobile.ui.base.cardui.cards.CardInfo;
import com.evtavik.btvmobile.ui.base.fragment.BaseFragment;

import java.util.List;

/**
 * Base of the card content adapters: holds the card, its list of contents (the card's own list,
 * so contents added to the card show after a notify), the owning RecyclerView and fragment, and
 * the image server prefix of the item image paths.
 */
public abstract class CardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /** Item size in pixels; null keeps the layout's size. */
    public static class ItemSize {
        public int width;
        public int height;
    }

    public static class CardSize extends ItemSize {
    }

    protected CardInfo cardInfo;
    protected RecyclerView recyclerView;
    protected BaseFragment fragment;
    protected String imageUrlPrefix;
    private List<CardContent> contents;

    /**
     * The adapter of the card's content type (cardInfo.type.cardContentType): 2 clip, 4 live,
     * 6 movie, 7 VOD, 10 etc; the type's cardUiType picks the layout. Null for other types.
     */
    public static CardAdapter create(CardInfo cardInfo, RecyclerView recyclerView, BaseFragment fragment) {
        CardAdapter adapter = null;
        switch (cardInfo.type.cardContentType) {
            case 2:
                adapter = ClipCardContentAdapter.create(cardInfo);
                break;
            case 4:
                adapter = LiveCardContentAdapter.create(cardInfo);
                break;
            case 6:
                adapter = MovieCardContentAdapter.create(cardInfo);
                break;
            case 7:
                adapter = VodCardContentAdapter.create(cardInfo);
                break;
            case 10:
                adapter = EtcCardContentAdapter.create(cardInfo);
                break;
        }
        if (adapter != null) {
            adapter.cardInfo = cardInfo;
            adapter.recyclerView = recyclerView;
            adapter.fragment = fragment;
            adapter.imageUrlPrefix = new ServerConfig(recyclerView.getContext()).get_CONFIG_IMAGE_SERVER();
        }
        return adapter;
    }

    public void setContents(List<CardContent> contents) {
        this.contents = contents;
    }

    public CardContent getContent(int position) {
        return contents != null && position >= 0 && position < contents.size() ? contents.get(position) : null;
    }

    @Override
    public int getItemCount() {
        return contents == null ? 0 : contents.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // the subclasses bind their views
    }

    /** An item of the card was tapped: the card is logged with the pages that follow. */
    protected void onItemClicked() {
        if (cardInfo != null) {
            AppLogger.setCardInfo(cardInfo.headlineTag, cardInfo.headlineTitle, cardInfo.cardTypeCodeFromNSMXPG, cardInfo.menuId);
        }
    }

    /** The list's top space shows above the first item only. */
    protected void setTopSpace(View topSpace, int position) {
        if (topSpace != null) {
            topSpace.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
        }
    }

    /** Every item but the last has a divider below it. */
    protected void setBottomDivider(View bottomDivider, int position) {
        if (bottomDivider != null) {
            bottomDivider.setVisibility(position < getItemCount() - 1 ? View.VISIBLE : View.GONE);
        }
    }
}
