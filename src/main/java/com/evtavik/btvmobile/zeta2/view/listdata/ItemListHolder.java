/*
 * Base for list models: subclasses fill a shared copy-on-write item list through getItems, and
 * release clears it, sets it to null, then calls clearResources.
 */
package com.evtavik.btvmobile.zeta2.view.listdata;

import java.util.concurrent.CopyOnWriteArrayList;

public abstract class ItemListHolder {

    private CopyOnWriteArrayList items = new CopyOnWriteArrayList();

    protected CopyOnWriteArrayList getItems() {
        return items;
    }

    protected ItemListHolder() {

    }

    public void release() {
        items.clear();
        items = null;
        clearResources();
    }

    protected abstract void clearResources();

    protected void onResume() {

    }

    protected void onPause() {

    }

}
