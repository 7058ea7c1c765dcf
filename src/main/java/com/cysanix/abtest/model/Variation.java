/*
 * Holds one variation of an experiment: its key, a traffic value, a winner flag stored as an
 * integer and free-form metas text, plus two tracking flags kept only in memory. getInstance
 * accepts a JSON object only when key, traffic and isWinner are present and non-negative.
 * VariationGroup calls getInstance for each entry of its variations array. The NONE_VARIATION key
 * marks the fallback variation that groups add and that Experiment returns when no other rule
 * applies.
 */
package com.cysanix.abtest.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

public class Variation implements Parcelable {
    /**
     * isNoneVariation and the NONE lookups in Experiment compare keys against this value.
     */
    public static final String NONE_VARIATION = "NONE";
    private String key;
    private Integer traffic;
    /**
     * Experiment.getWinnerVariation matches only the value 1, whereas isWinner() accepts any
     * non-zero value.
     */
    private Integer isWinner;
    private String metas;
    /**
     * visitTracked and trackingEvent are not written to the Parcel, so both are false after
     * restoration.
     */
    private boolean visitTracked = false;
    private boolean trackingEvent = false;

    public Variation() {
    }

    public Variation(String key, Integer traffic, Integer isWinner, String metas) {
        this.key = key;
        this.traffic = traffic;
        this.isWinner = isWinner;
        this.metas = metas;
    }

    public static Variation getInstance(JSONObject jsonVariation) {
        if (jsonVariation == null) return null;

        // metas is the only optional field and defaults to an empty string. A missing key, or a
        // traffic or isWinner that is absent or negative, yields null.
        String variationKey = jsonVariation.optString("key", null);
        int variationTraffic = jsonVariation.optInt("traffic", -1);
        int variationIsWinner = jsonVariation.optInt("isWinner", -1);
        String variationMetas = jsonVariation.optString("metas", "");

        if ((variationKey != null) && (variationTraffic >= 0) && (variationIsWinner >= 0)) {
            return new Variation(variationKey, variationTraffic, variationIsWinner, variationMetas);
        } else {
            return null;
        }
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public Integer getTraffic() {
        return traffic;
    }

    public void setTraffic(Integer traffic) {
        this.traffic = traffic;
    }

    public Integer getIsWinner() {
        return isWinner;
    }

    public boolean isWinner() {
        return isWinner != 0;
    }

    public void setIsWinner(Integer isWinner) {
        this.isWinner = isWinner;
    }

    /**
     * Stores 1 or 0, which is the form Experiment.getWinnerVariation checks for.
     */
    public void setWinner(boolean isWinner) {
        this.isWinner = (isWinner) ? 1 : 0;
    }

    public String getMetas() {
        return metas;
    }

    public void setMetas(String metas) {
        this.metas = metas;
    }

    public boolean isNoneVariation() {
        return Variation.NONE_VARIATION.equals(this.key);
    }

    public boolean isVisitTracked() {
        return this.visitTracked;
    }

    public void setVisitTracked(boolean visitTracked) {
        this.visitTracked = visitTracked;
    }

    public boolean isTrackingEvent() {
        return this.trackingEvent;
    }

    public void setTrackingEvent(boolean trackingEvent) {
        this.trackingEvent = trackingEvent;
    }

    /**
     * Reads the four fields in the same order writeToParcel writes them.
     */
    public static final Parcelable.Creator<Variation> CREATOR = new Parcelable.Creator<Variation>() {
        @Override
        public Variation createFromParcel(Parcel in) {
            Variation entity = new Variation();
            entity.key = (String) in.readValue((String.class.getClassLoader()));
            entity.traffic = (Integer) in.readValue((Integer.class.getClassLoader()));
            entity.isWinner = (Integer) in.readValue((Integer.class.getClassLoader()));
            entity.metas = (String) in.readValue((String.class.getClassLoader()));
            return entity;
        }

        @Override
        public Variation[] newArray(int size) {
            return new Variation[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(key);
        dest.writeValue(traffic);
        dest.writeValue(isWinner);
        dest.writeValue(metas);
    }

    @Override
    public String toString() {
        return "Variation{" +
                "key='" + key + '\'' +
                ", traffic=" + traffic +
                ", isWinner=" + isWinner +
                ", metas='" + metas + '\'' +
                '}';
    }
}
