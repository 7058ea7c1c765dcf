/*
 * Lists ad request parameter keys as enum constants; name() returns each identifier verbatim, so
 * mixed-case ones such as sId and mMc keep their exact spelling.
 */
package com.evtavik.nads.android.sdk;

public enum RequestParam {
    mediaId,
    accessKey,
    osType,
    osVersion,
    modelName,
    adResolution,
    deviceId,
    adId,
    placementId,
    contentId,
    sId,
    menuId,
    isLogin,
    ages,
    gender,
    isPurchased,
    isFree,
    isAdult,
    allowViewGrade,
    startType,
    responseType,
    isAgreedAd,
    appId,
    appName,
    deviceType,
    mMc,
    mCarrier,
    mScreen,
    mNt,
    mLang,
    mMaker,
    mWb,
    mWl,
    country,
    cjParam
}
