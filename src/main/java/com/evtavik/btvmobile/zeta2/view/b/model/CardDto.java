/*
 * Base card model that holds an int view type chosen by subclasses and a link to a ParentCard,
 * through which an item reports its enclosing card's menu id, title, id, type and tags.
 */
package com.evtavik.btvmobile.zeta2.view.b.model;

public class CardDto {
    /**
     * Transient, so Java serialization leaves the parent link out.
     */
    private transient ParentCard mParent;
    protected int mViewType;

    public int getViewType() {
        return mViewType;
    }
    public void setViewType(int viewType) {
        this.mViewType = viewType;
    }

    public void setParent(ParentCard parent) {
        mParent = parent;
    }

    public ParentCard getParent() {
        return mParent;
    }

    public interface  ParentCard {
        String getParentMenuId();
        String getParentCardTitle();
        String getParentCardId();
        String getParentCardType();
        String getRecommendedTag();
        String getStartPointString();
    }
}
