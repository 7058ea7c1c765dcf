/*
 * Holds the 5GX plan fields as text and prints them all for logging; the benefit dialogs read the
 * plan name, count, remaining count and duration from it to fill their labels.
 */
package com.evtavik.btvmobile.zeta.custom.dialog.dto;

import java.io.Serializable;

/**
 * 5GX 결과 Object
 */
public class FiveGxDto implements Serializable {

    /**
     * The counts are kept as Strings, so they reach the format calls as text with no parsing or
     * range check.
     */
    public String user_plan_name;   //상품명
    public String user_plan_cnt;    //이용제한수
    public String rmn_cnt;          //소진수
    public String avl_cnt;          //즐감가능수
    public String duration;         //프리패스 이용기간

    public FiveGxDto() {
    }

    @Override
    public String toString() {
        // Null fields are appended as the word null rather than throwing.
        StringBuffer sb = new StringBuffer();

        sb.append("********** FiveGXDto fields **********\n");
        sb.append("user_plan_name : ").append(user_plan_name).append("\n");
        sb.append("user_plan_cnt : ").append(user_plan_cnt).append("\n");
        sb.append("rmn_cnt : ").append(rmn_cnt).append("\n");
        sb.append("avl_cnt : ").append(avl_cnt).append("\n");
        sb.append("duration : ").append(duration).append("\n");
        sb.append("******************************************");

        return sb.toString();
    }
}
