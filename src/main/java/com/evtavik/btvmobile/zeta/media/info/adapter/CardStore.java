/*
 * Keeps the adapter's cards and a flat list of rows, each pairing a card index with an item, and
 * the list's order is the adapter's order. The adapter asks it for the row count, for the card and
 * inner position behind a flat position, and for a view type. The view type joins the card's type
 * and the item's type as decimal digits. Rows are kept apart from the cards' own item lists, and
 * CardManager is queried with a card and an item to find that item's place inside the card.
 */
package com.evtavik.btvmobile.zeta.media.info.adapter;

import com.evtavik.btvmobile.zeta.media.info.card.Card;
import com.evtavik.btvmobile.zeta.media.info.card.CardItem;
import com.evtavik.btvmobile.zeta.media.info.card.CardManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

class CardStore {
    private List<Card> cards;
    private List<ItemPosition> itemPositions;

    /**
     * One adapter row: the index of the owning card in cards plus the item itself.
     */
    static class ItemPosition {
        ItemPosition(int index, CardItem item) {
            this.cardIndex = index;
            this.item = item;
        }

        private int cardIndex;
        private CardItem item;
    }

    protected CardStore() {
        cards = new ArrayList<>();
        itemPositions = new ArrayList<>();
    }

    protected Card getCard(int cardIndex) {
        if(cards != null && cards.size() > 0) {
            // Returns null only when there are no cards; any index outside 0 to size-1 makes
            // List.get throw.
            return cards.get(cardIndex);
        }

        return null;
    }

    protected void clear() {
        cards.clear();
        itemPositions.clear();
    }

    protected int getViewType(int position) {
        Card card = getCard(getCardIndex(position));
        String cardType = String.valueOf(CardManager.getInstance().getCardType(card));
        int innerPosition = getInnerPosition(position);
        int viewType;
        try {
            // For example, card type 20 and item type 1 give "201", parsed to 201; any exception
            // while looking up or parsing yields -1.
            viewType = Integer.parseInt(cardType + String.valueOf(CardManager.getInstance().getItem(card, innerPosition).mItemType));
        } catch(Exception e) {
            e.printStackTrace();
            viewType = -1;
        }

        return viewType;
    }

    protected <T> void addCard(T t) {
        if(cards == null) {
            cards = new ArrayList<>();
        }

        cards.add((Card)t);
    }

    protected int getCardCount() {
        return cards == null ? 0 : cards.size();
    }

    protected int getCardIndex(int position) {
        if(cards != null && cards.size() > 0) {
            // Positions past the registered rows give -1 instead of throwing; with 3 rows,
            // position 3 fails because 3 < 4.
            if(itemPositions == null || itemPositions.size() < position + 1) {
                return -1;
            }
            return itemPositions.get(position).cardIndex;
        }

        return -1;
    }

    protected int getInnerPosition(int position) {
        if(cards != null && cards.size() > 0) {
            if(itemPositions == null || itemPositions.size() < position + 1) {
                return -1;
            }

            int cardIndex = itemPositions.get(position).cardIndex;
            Card card = cards.get(cardIndex);

            // The result is the item's index within its own card, as reported by CardManager.
            return CardManager.getInstance().getInnerItemPosition(card, itemPositions.get(position).item);
        }

        return -1;
    }

    protected void addPosition(ItemPosition itemPosition) {
        if(itemPositions == null) {
            itemPositions = new ArrayList<>();
        }

        // Inserts right after a stored row of the same card whose item sits one place before the
        // new item; e.g. with A and B at inner positions 0 and 1 of card 0, a new C at inner
        // position 2 gives 2-1=1, which matches B, so C lands after B. The scan stops at the first
        // row of a later card, and with no match the row is appended at the end of the whole list.
        for(int i = 0; i < itemPositions.size(); i++) {
            // Stored itemPosition
            ItemPosition storedItemPosition = itemPositions.get(i);

            // Stop once the stored positions belong to a later card
            if(storedItemPosition.cardIndex > itemPosition.cardIndex) {
                break;
            }

            // Stored card
            Card storedCard = cards.get(storedItemPosition.cardIndex);
            // Position of the stored item inside its card
            int storedCardItemCount = CardManager.getInstance().getInnerItemPosition(storedCard, storedItemPosition.item);

            // New item card index
            int newCardIndex = itemPosition.cardIndex;
            // New card
            Card newCard = cards.get(newCardIndex);
            // New card item position
            int newCardItemCount = CardManager.getInstance().getInnerItemPosition(newCard, itemPosition.item);

            // If both items belong to the same card
            if(storedItemPosition.cardIndex == itemPosition.cardIndex) {
                // Position just before the new item
                newCardItemCount--;
                // If the stored item directly precedes the new item
                if(storedCardItemCount == newCardItemCount) {
                    // Insert new item right after the stored item
                    itemPositions.add(i + 1, itemPosition);
                    return;
                }
            }
        }

        // Otherwise append
        itemPositions.add(itemPosition);
    }

    protected <T> void removeCard(T t) {
        if(itemPositions == null || cards == null) {
            return;
        }

        // indexOf uses equals, so the rows dropped are those of the first card equal to t.
        int index = cards.indexOf((Card)t);
        if(index <= -1) {
            return;
        }

        // Removing through the iterator avoids ConcurrentModificationException while walking the
        // list.
        Iterator<ItemPosition> iterator = itemPositions.iterator();
        // Remove the positions of the card's items
        while(iterator.hasNext()) {
            if (iterator.next().cardIndex == index) {
                iterator.remove();
            }
        }

        // Remove card
        cards.remove((Card)t);
    }

    protected void removeItem(CardItem item) {
        if(itemPositions == null) {
            return;
        }

        int index = -1;

        // Only the first matching row is removed; the card's own item list is not touched.
        for(int i = 0; i < itemPositions.size(); i++) {
            if(itemPositions.get(i).item.equals(item)) {
                index = i;
                break;
            }
        }

        if(index >= 0) {
            itemPositions.remove(index);
        }
    }

    protected int indexOfItem(CardItem item) {
        if(item == null || itemPositions == null || itemPositions.size() <= 0) {
            return -1;
        }

        // Linear scan by equals; the index found is the item's adapter position.
        for(int i = 0; i < itemPositions.size(); i++) {
            if(itemPositions.get(i).item.equals(item)) {
                return i;
            }
        }

        return -1;
    }

    protected int getItemCount() {
        return itemPositions == null ? 0 : itemPositions.size();
    }
}
