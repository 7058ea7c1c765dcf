/*
 * Adds to BaseResponse a LiveChannel list and a set of descriptive values. Every value, counts
 * included, is a String, so item_count and section_count need parsing before arithmetic.
 */
package com.evtavik.btvmobile.zeta.model.network.response.nsmEpg;

import com.evtavik.btvmobile.zeta.model.network.request.BaseResponse;

import java.util.List;

/**
 * 라이브 채널 리스트
 */
public class ResponseNSMEPG_011 extends BaseResponse {

    public String tvalue;
    public String item;
    public String item_count;
    public String section;
    public String section_count;
    public String tgroup;
    public String code;
    public String comment;
    public List<LiveChannel> channels;
    public String esportsMultvwYn;
    public String muser_num;
    public String order;
}
