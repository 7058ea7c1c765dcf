package com.evtavik.btvmobile.zeta.media.info.args;

/**
 * Holds public content fields only, with no behaviour; unset fields are null or false.
 */
public class ContentArguments {
    public String mContentId;
    public String mNXLogStartPoint;
    public String mMediaType;
    public boolean mExceptBackStack;
    public boolean mIsContentSpecified;
}
