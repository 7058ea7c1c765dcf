/*
 * Holds a plan_list of PlanList entries, each a plan_cnt and a plan_name, plus the user_plan
 * fields, duration, avl_cnt and rmn_cnt. All of them are kept as unparsed strings.
 */
package com.evtavik.btvmobile.zeta.model.network.response.nsPcs;

import com.evtavik.btvmobile.zeta.model.network.request.BaseResponse;

import java.util.List;

public class ResponseNSPCS_217 extends BaseResponse{

    public List<PlanList> plan_list;
    public String user_plan_yn;
    public String user_plan_name;
    public String user_plan_cnt;
    public String duration;
    public String avl_cnt;
    public String rmn_cnt;

    public static class PlanList{
        public String plan_cnt;
        public String plan_name;
    }
}
