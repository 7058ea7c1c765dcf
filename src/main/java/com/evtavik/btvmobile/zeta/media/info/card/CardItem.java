/*
 * Holds one integer item type in the public mItemType field, set by callers from the header, body,
 * footer and comment constants.
 */
package com.evtavik.btvmobile.zeta.media.info.card;

/**
 * The type Card item. 아이템
 *
 */
public class CardItem {
    public static final int ITEM_TYPE_HEADER = 0;
    public static final int ITEM_TYPE_BODY = 1;
    public static final int ITEM_TYPE_FOOTER = 2;

    public static final int ITEM_TYPE_COMMENT_NOTICE = 4;
    public static final int ITEM_TYPE_COMMENT_EMPTY = 5;
    public static final int ITEM_TYPE_COMMENT_ERROR = 6;

    public int mItemType;

}
