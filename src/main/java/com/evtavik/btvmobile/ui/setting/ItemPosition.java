/*
 * Pairs a BtvCodeEnums.ProductGroup, held in eWEIGHT, with an int position; both fields are public
 * and can be changed at any time.
 */
package com.evtavik.btvmobile.ui.setting;

import com.evtavik.btvmobile.data.BtvCodeEnums;

public class ItemPosition {
    public int position;
    public BtvCodeEnums.ProductGroup eWEIGHT;

    public ItemPosition(BtvCodeEnums.ProductGroup productGroup, int position) {
        this.eWEIGHT = productGroup;
        this.position = position;
    }
}
