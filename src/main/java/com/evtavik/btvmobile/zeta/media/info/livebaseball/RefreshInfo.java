package com.evtavik.btvmobile.zeta.media.info.livebaseball;

public class RefreshInfo {
    /**
     * Auto-refresh runs only while true; cleared when paused or URL/interval unusable.
     */
    public boolean needRefresh;
    
    // 자동 갱신 간격 (단위 초)
	public int refreshInterval;
	
    // 갱신 URL
	public String refreshFullUrl;
}
