/*
 * Describes the tracer's settings surface, which TracerImpl backs with shared preferences. It
 * covers server selection, with lists of server URLs that can and cannot be changed, and speed
 * check switches and broadcast keywords. It also covers duplicate stream and logging switches, log
 * file limits, a buffered report log, and playback policy flags read as booleans.
 */
package com.evtavik.oksusutracer;

import android.content.Context;

import com.evtavik.oksusutracer.server.ServerChangeListener;
import com.evtavik.oksusutracer.server.ServerUrlList;

public interface TracerConfig {
    public void initTracer(Context context);
    public void changeServerToProd();
    public int getCurrentServer();
    public void setServerAuth(boolean aIs);
    public boolean getServerAuth();
    public void setServerChangeListener(ServerChangeListener aServerChangeListener);
    public ServerChangeListener getServerChangeListener();
    public ServerUrlList getServerUrlList();
    public ServerUrlList getServerEntireUrlList();
    /**
     * Meant to be called while servers are being registered, between initServerUrlData and
     * notifyServerInitComplete; after that, TracerImpl only returns the stored URL. hasChanged
     * picks which list receives the entry.
     */
    public String saveServerInfo(String aServerType, String aPrevServerUrl, String aCurrServerUrl,
                                 boolean hasChanged);
    /**
     * Starts a new registration round: in TracerImpl it clears every URL list and reopens
     * saveServerInfo for recording.
     */
    public void initServerUrlData();
    public void notifyServerInitComplete();
    public void resetAllServerUrlChanges();
    public void setHasSpeedCheckAuth(boolean aIs);
    public boolean getSpeedCheckAuth();
    public boolean getSpeedCheckFlag();
    public void setSpeedCheckFlag(boolean aIs);
    public String getSpeedCheckStartKeyword();
    public String getSpeedCheckEndKeyword();
    /**
     * Pairs with unregisterSpeedCheckBroadcastReceiver; in TracerImpl one receiver listens for
     * both the start and the end keyword.
     */
    public void registerSpeedCheckBroadcastReceiver();
    public void unregisterSpeedCheckBroadcastReceiver();

    public void setHasDuplicateStreamAuth(boolean aIs);
    public boolean getDuplicateStreamAuth();
    public boolean getDuplicateStreamFlag();

    public void setLogAuth(boolean aIs);
    public boolean getLogAuth();
    /**
     * True only when the log auth flag is set and logging is switched on.
     */
    public boolean getIsLogable();
    public void setCurrentFileIndex(int aIndex);
    public String getLogTag();
    public String getLogPath();
    public int getLogCurrentFileIndex();
    public int getLogFileCount();
    public float getLogFileMaxSize();
    public int getServerLogExpireDay();

    public void recordReportLog(String aLog);
    public String getReportLog();

    public void setPolicyUhd(boolean isUhdSupport);
    public void setPolicyFhd(boolean isFhdSupport);
    public void setPolicyChatting(boolean isChatSupport);
    public void setPolicyTls(boolean isTlsSupport);
    public void setPolicy360Vr(boolean is360Support);
    public void setPolicyGearvr(boolean isGearvrSupport);
    public void setPolicyDaydream(boolean isDaydreamSupport);
    public void setPolicyGyroSensor(boolean isGyroSensorSupport);

    public boolean getIsPolicyCostomized();
    public boolean getIsUhdSupported();
    public boolean getIsFhdSupported();
    public boolean getIsChattingSupported();
    public boolean getIsTlsSupported();
    public boolean getIs360VrSupported();
    public boolean getIsGearvrSupported();
    public boolean getIsDaydreamSupported();
    public boolean getIsGyroSensorSupported();
}
