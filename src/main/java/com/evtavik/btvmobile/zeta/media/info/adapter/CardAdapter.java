/*
 * Shows cards and their items in a RecyclerView by keeping them in a CardStore, which maps each
 * flat adapter position to a card index and an item. Callers add cards with setCard and then
 * register items by card index with addItem. None of the mutators notify the RecyclerView, so
 * adapterNotifyDataSetChanged must follow a batch of changes. View types come from the store,
 * CardManager creates the holder for that type, and binding hands each holder its card, its inner
 * position and the shared click listener.
 */
package com.evtavik.btvmobile.zeta.media.info.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.evtavik.btvmobile.zeta.media.info.card.Card;
import com.evtavik.btvmobile.zeta.media.info.card.CardItem;
import com.evtavik.btvmobile.zeta.media.info.card.CardManager;
import com.evtavik.btvmobile.zeta.media.info.card.CardOperations;

public class CardAdapter extends RecyclerView.Adapter<CardAdapter.CardViewHolder> implements CardAdapterContract.CardListApi, CardAdapterContract.ClickApi {
    private Context context;

    /**
     * Base holder for every card row; its constructor binds annotated views with ButterKnife
     * before any bind call, and subclasses render one item from the card and the item's position
     * inside that card.
     */
    public abstract static class CardViewHolder<T> extends RecyclerView.ViewHolder {
        protected Card card;
        protected CardItem item;
        public CardViewHolder(View itemView) {
            super(itemView);
            //view 바인딩
            ButterKnife.bind(this, itemView);
        }
        protected abstract void bind(T card, int position, CardOperations.OnCardClickListener listener);
    }
    private CardOperations.OnCardClickListener listener;
    /**
     * Created in the constructor and recreated on demand in setCard; holds both the cards and the
     * ordered item positions.
     */
    CardStore store;
    public CardAdapter(Context context) {
        this.context = context;
        store = new CardStore();
    }

    /**
     * Init an adapter
     */
    public void initAdapter() {
        // Empties cards and positions but does not notify the RecyclerView.
        store.clear();
    }

    /**
     * Set onClickListener
     * @param listener OnCardClickListener
     */
    @Override
    public void setOnClickListener(CardOperations.OnCardClickListener listener) {
        this.listener = listener;
    }

    /**
     * Overriding for RecyclerView.Adapter
     */

    @Override
    public CardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Log.d("CustomRecyclerAdapter", "onCreateViewHolder()");
        // The cast assumes CardManager returns a CardViewHolder subclass for the view type the
        // store reported.
        return (CardViewHolder) CardManager.getInstance().createCardViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(final CardViewHolder holder, int position) {
        // The flat position selects the card index stored for that row, and the inner position is
        // the item's index inside that card, not the flat position.
        int cardIndex = store.getCardIndex(position);
        holder.bind(store.getCard(cardIndex) , store.getInnerPosition(position), listener);
    }

    @Override
    public int getItemViewType(int position) {
        return store.getViewType(position);
    }

    @Override
    public int getItemCount() {
        return store == null ? 0 : store.getItemCount();
    }

    @Override
    public int getContentItemCount() {
        return getItemCount();
    }

    /**
     * End of Overriding
     */

    /**
     * Getter functions
     */
    @Override
    public int getItemPosition(CardItem item) {
        // The flat index is the item's adapter position; null or unregistered items give -1.
        return item == null || store == null ? -1 : store.indexOfItem(item);
    }

    @Override
    public int getCardItemCount() {
        return store == null ? 0 : store.getCardCount();
    }

    /**
     * CardListApi functions
     */
    @Override
    public <T> void setCard(T card) {
        if(store == null) {
            store = new CardStore();
        }

        store.addCard(card);
    }

    @Override
    public <T> void removeCard(T card) {
        if(store == null) {
            return;
        }

        store.removeCard(card);
    }

    @Override
    public void addItem(int cardIndex, CardItem item) {
        // cardIndex is the card's index in the order setCard added it; the store places the row
        // right after the preceding item of the same card when it finds one, otherwise at the end.
        CardStore.ItemPosition position = new CardStore.ItemPosition(cardIndex, item);
        store.addPosition(position);
    }

    @Override
    public void removeItem(CardItem item) {
        // Drops only the first registered row for the item; the card's own item list is not
        // changed.
        store.removeItem(item);
    }

    @Override
    public void clearItem() {
        store.clear();
    }

    /**
     * ClickApi methods
     */
    @Override
    public void adapterNotifyDataSetChanged() {
        // The only method here that tells the RecyclerView the data changed.
        this.notifyDataSetChanged();
    }

    /**
     * Return context
     * @return Context
     */
    public Context getContext() {
        return context;
    }
}
