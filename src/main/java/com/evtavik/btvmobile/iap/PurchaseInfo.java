/*
 * Holds the product and transaction fields for one purchase and travels to the payment activity as
 * a Serializable intent extra; its fields are set directly or parsed from a string split on
 * vertical bars.
 */
package com.evtavik.btvmobile.iap;

import java.io.Serializable;

/**
 * iab 구매정보 : intent bundle
 */
public class PurchaseInfo implements Serializable  {

    private static final long serialVersionUID = 2720994531413498272L;
	
	public String aid = null;        // 상품정보구분
    public String pid = null;        // 상품/광고 ID
    public String tid = null;        // 트랜젝션 ID
    public String pnm = null;        // 상품명
    public String purc_no = null;    // 구매번호
    public String result = null;    // 구매결과
    public String msg = null;        // 구매메세지
    public String product_type = null;  // 상품분류

    public PurchaseInfo() {
        super();
    }

    public PurchaseInfo(String validate) {
        super();
        parse(validate);
    }

    /**
     * After the marker, the fields come in this order: aid, pid, tid, pnm, purc_no, result, msg,
     * product_type. For example,
     * "RESULT_STRING_EXTRA_IAP_PURCHASE_SUCCESS|A1|P9|T5|Name|77|ok|done|PT" sets all eight.
     * Missing or trailing-empty tokens leave fields null, extra tokens are ignored, and a wrong
     * first token returns false with nothing set.
     */
    private boolean parse(String validate) {
        // 구분자 “|”(vertical bar)
        String[] split = validate.split("\\|");

        int key = 0;
        for (String i : split) {
            if (key == 0) {
                // 문자열 첫 번째는 Intent 구분자가 일치하는지 여부
            	String tst = "RESULT_STRING_EXTRA_IAP_PURCHASE_SUCCESS";
                if (!i.equalsIgnoreCase(tst)) {
                    return false;
                }
            } else if (key == 1) {
                aid = i;
            } else if (key == 2) {
                pid = i;
            } else if (key == 3) {
                tid = i;
            } else if (key == 4) {
                pnm = i;
            } else if (key == 5) {
                purc_no = i;
            } else if (key == 6) {
                result = i;
            } else if (key == 7) {
                msg = i;
            } else if (key == 8) {
                product_type = i;
            }
            ++key;
        }
        return true;
    }
}
