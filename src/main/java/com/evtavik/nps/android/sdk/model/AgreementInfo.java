/*
 * Holds a user's consent flags as strings: five named agreements plus any number of extra
 * agreements keyed by field name. parse builds an instance from a JSON response; toJSONRequest
 * turns the flags back into a request object; Builder assembles an outgoing instance. updateDate
 * is set only through parseUpdateDate, never by parse or build. The AGREE and DISAGREE constants
 * name the expected flag values, but every setter and parser stores whatever string it is given.
 */
package com.evtavik.nps.android.sdk.model;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AgreementInfo {

    private String market = null;
    private String personal = null;
    private String push = null;
    private String purchaseList = null;
    private String unlimitedVod = null;
    private Date updateDate = null;

    /**
     * Keyed by JSON field name. parse puts every response key here, including the five named ones,
     * so after parsing getAgreement("push") gives the same text as getPush() whenever the key is
     * present.
     */
    Map<String, String> agreements = new HashMap<String, String>();

    public String getMarket() {
        return market;
    }

    public String getPersonal() {
        return personal;
    }

    public String getPush() {
        return push;
    }

    public String getPurchaseList() {
        return purchaseList;
    }

    public String getUnlimitedVod() {
        return unlimitedVod;
    }

    public Date getUpdateDate() {
        return updateDate;
    }

    public static final String AGREE = "1";
    public static final String DISAGREE = "0";

    /**
     * Returns null for any key that was never parsed or put.
     */
    public String getAgreement(String agreement) {
        return agreements.get(agreement);
    }

    void setMarket(String market) {
        this.market = market;
    }

    void setPersonal(String personal) {
        this.personal = personal;
    }

    void setPush(String push) {
        this.push = push;
    }

    void setPurchaseList(String purchaseList) {
        this.purchaseList = purchaseList;
    }

    void setUnlimitedVod(String unlimitedVod) {
        this.unlimitedVod = unlimitedVod;
    }

    /**
     * Merges into the existing map: a key that already exists gets the new value, and all other
     * keys are kept.
     */
    void putAgreements(Map<String, String> agreements) {
        this.agreements.putAll(agreements);
    }

    void parseUpdateDate(String upDateDate) {
        // falls back to the current time when the date cannot be parsed
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss", Locale.KOREA);
        try {
            // The pattern expects 14 digits, from year down to second; SimpleDateFormat is lenient
            // by default, so an out-of-range part such as minute 75 rolls over instead of failing.
            updateDate = dateFormat.parse(upDateDate);
        } catch (ParseException e) {
            e.printStackTrace();
            updateDate = new Date();
        }
    }

    /**
     * A null or empty json returns an instance with all fields null and an empty map. Malformed
     * JSON makes the JSONObject constructor throw before anything is copied; that JSONException is
     * caught, so the result is the same empty instance.
     */
    public static AgreementInfo parse(String json) throws Exception {
        AgreementInfo agreementInfo = new AgreementInfo();

        try {
            if (!TextUtils.isEmpty(json)) {
                JSONObject jsonObj = new JSONObject(json);

                // The null fallback keeps absent keys as null, so toJSONRequest later leaves them
                // out instead of sending empty strings.
                agreementInfo.market = jsonObj.optString("market", null);
                agreementInfo.personal = jsonObj.optString("personal", null);
                agreementInfo.push = jsonObj.optString("push", null);
                agreementInfo.purchaseList = jsonObj.optString("purchase_list", null);
                agreementInfo.unlimitedVod = jsonObj.optString("unlimited_vod", null);

                // Every key is copied as text, the named ones too; a numeric value 1, for example,
                // is stored as "1".
                for (Iterator<String> keys = jsonObj.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    agreementInfo.agreements.put(key, jsonObj.optString(key));
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return agreementInfo;
    }

    /**
     * The named fields are written first and the map second, so a map entry with the same key
     * replaces the field. For example, market "1" plus a map entry market "0" sends "0". With
     * Android's org.json, putting a null value removes the key.
     */
    public JSONObject toJSONRequest() {
        JSONObject json = new JSONObject();

        try {
            if (market != null)
                json.put("market", market);
            if (personal != null)
                json.put("personal", personal);
            if (push != null)
                json.put("push", push);
            if (purchaseList != null)
                json.put("purchase_list", purchaseList);
            if (unlimitedVod != null)
                json.put("unlimited_vod", unlimitedVod);

            for (Map.Entry<String, String> entry : agreements.entrySet()) {
                json.put(entry.getKey(), entry.getValue());
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return json;
    }

    /**
     * updateDate is always printed, as "null" when it is unset. Empty named fields are skipped,
     * and the extra map is never shown.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("updateDate=" + updateDate);

        if (!TextUtils.isEmpty(market)) {
            sb.append(", market=" + market);
        }
        if (!TextUtils.isEmpty(personal)) {
            sb.append(", personal=" + personal);
        }
        if (!TextUtils.isEmpty(push)) {
            sb.append(", push=" + push);
        }
        if (!TextUtils.isEmpty(purchaseList)) {
            sb.append(", purchaseList=" + purchaseList);
        }
        if (!TextUtils.isEmpty(unlimitedVod)) {
            sb.append(", unlimitedVod=" + unlimitedVod);
        }

        return sb.toString();
    }


    /**
     * Collects values for a new instance. Fields left unset stay null in the result and are
     * therefore left out of toJSONRequest.
     */
    public static class Builder {
        private String market = null;
        private String personal = null;
        private String push = null;
        private String purchaseList = null;
        private String unlimitedVod = null;
        private Map<String, String> extras = new HashMap<String, String>();

        public Builder setMarket(String agreement) {
            market = agreement;
            return Builder.this;
        }

        public Builder setPersonal(String agreement) {
            personal = agreement;
            return Builder.this;
        }

        public Builder setPush(String agreement) {
            push = agreement;
            return Builder.this;
        }

        public Builder setPurchaseList(String agreement) {
            purchaseList = agreement;
            return Builder.this;
        }

        public Builder setUnlimitedVod(String agreement) {
            unlimitedVod = agreement;
            return Builder.this;
        }

        /**
         * Putting the same type again overwrites the earlier value. A type equal to a named key
         * such as "push" overrides that field when the instance is serialized.
         */
        public Builder put(String type, String agreement) {
            extras.put(type, agreement);
            return Builder.this;
        }

        /**
         * Each call creates a new instance and copies the extras into that instance's own map, so
         * later calls on this builder do not change instances already built.
         */
        public AgreementInfo build() {
            AgreementInfo agreementInfo = new AgreementInfo();

            if (market != null)
                agreementInfo.setMarket(market);
            if (personal != null)
                agreementInfo.setPersonal(personal);
            if (push != null)
                agreementInfo.setPush(push);
            if (purchaseList != null)
                agreementInfo.setPurchaseList(purchaseList);
            if (unlimitedVod != null)
                agreementInfo.setUnlimitedVod(unlimitedVod);

            if (extras.size() > 0) {
                agreementInfo.putAgreements(extras);
            }

            return agreementInfo;
        }
    }
}
