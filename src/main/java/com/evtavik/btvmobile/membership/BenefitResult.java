package com.evtavik.btvmobile.membership;

import java.util.ArrayList;

public class BenefitResult {
    public String result = null;									// API 리턴 코드
    public String reason = null;									// API 리턴 사유
    
    public boolean isRefresh = false;   							// Cache Refresh (default : false)
    public long refreshCycle = 0; 								// 자동 갱신 주기
    
    /**
     * Starts as an empty list rather than null, so callers can iterate it without a null check.
     */
    public ArrayList<MenuInfo> benefitList = new ArrayList<MenuInfo>();
    
    public String serverTime = null; 								// 서버 Time
}
