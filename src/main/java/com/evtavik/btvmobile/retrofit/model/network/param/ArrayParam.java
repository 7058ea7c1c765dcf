package com.evtavik.btvmobile.retrofit.model.network.param;

/**
 * A named parameter whose value is a list of strings (sent in a POST body).
 */
public class ArrayParam {
    public String mItemName = "";
    public String[] mValue = null;

    public ArrayParam(String itemName) {
        mItemName = itemName;
    }
}
