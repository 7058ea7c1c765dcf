/*
 * Holds one card's type, its card-list index and an ordered list of items, with helpers to add,
 * insert, remove and look up items. Most helpers create the list on first use, but addItem and
 * appendItem add to the existing list without creating it. Each add and insert returns the list's
 * last index after the change.
 */
package com.evtavik.btvmobile.zeta.media.info.card;

import java.util.ArrayList;
import java.util.List;

public class Card {
    protected List<CardItem> items;
    protected int itemCount;
    protected int cardType;
    protected int cardPosition;

    /**
     * Only the type is set; items stays null until a helper creates it.
     */
    protected Card(Integer type) {
        cardType = type;
    }

    /**
     * Returns the separate itemCount field, not the list's size; getItemSize gives the size.
     */
    protected int getItemCount() {
        return itemCount;
    }


    /**
     * Creating an empty list here returns 0 and also prepares the list for addItem and appendItem.
     */
    protected int getItemSize() {
        if(items == null) {
            items = new ArrayList<>();
            return 0;
        } else {
            return items.size();
        }
    }


    protected int getCardType() {
        return cardType;
    }

    /**
     * The index the card was created for in the card list (see CardFactory).
     */
    protected int getCardPosition() {
        return cardPosition;
    }

    protected int addItem(CardItem item) {
        items.add(item);
        return items.size() -1 ;
    }

    protected int insertItem(CardItem item, int index) {
        if(items == null) {
            items = new ArrayList<CardItem>();
        }

        // index may equal the size, which appends; a larger index returns -1 without inserting,
        // and a negative one makes ArrayList.add throw.
        if(items.size() < index) {
            return -1;
        }

        // Insert item at position
        items.add(index, item);
        // This is the last index, which equals the new item's index only when it was appended.
        return items.size() - 1;
    }

    protected int appendItem(CardItem item) {
        items.add(item);
        return items.size() -1 ;
    }

    protected void removeItemAt(int index) {
        if(items == null) {
            items = new ArrayList<CardItem>();
        }

        // Indexes at or beyond the size are ignored; a negative index makes remove throw.
        if(items.size() <= index) {
            return;
        }

        // Remove item at position
        items.remove(index);
    }
    /**
     * Example: item types [1, 1, 2, 2] put the new item at index 2, before the first type-2 item,
     * and the return is 4, the last index; with no type-2 item the item is appended.
     */
    protected int insertBeforeMarker(CardItem item) {
        if(items == null) {
            items = new ArrayList<CardItem>();
        }

        for (int i = 0; i < items.size(); i++) {
            // Insert before the first item of type 2
            if (items.get(i).mItemType == 2) {
                items.add(i, item);
                return items.size() - 1;
            }
        }
        items.add(item);
        return items.size() - 1;
    }
    protected void removeItem(CardItem item) {
        if(items == null) {
            items = new ArrayList<CardItem>();
        }

        // Removes the first equal item, if any.
        items.remove(item);
    }

    protected int indexOfItem(CardItem item) {
        if(items == null || items.size() <= 0) {
            return -1;
        }

        return items.indexOf(item);
    }
    protected  CardItem getItem(int position) {
        // A position at or past the size still makes get throw.
        if(items == null || items.size() <= 0 || position < 0) {
            return null;
        }

        return items.get(position);
    }
    /**
     * Returns the live list rather than a copy, so callers' changes affect the card; it is null
     * until a helper creates it.
     */
    protected List getItems() {
        return items;
    }

}
