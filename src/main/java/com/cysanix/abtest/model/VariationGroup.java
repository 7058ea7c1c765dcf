/*
 * Holds the variations of one step and indexes them by key for Experiment's lookups. The
 * two-argument constructor always appends a NONE variation when the list lacks one. As a result,
 * getVariation(Variation.NONE_VARIATION) succeeds for every group built through that constructor,
 * including each group that getInstance parses. Parcel restoration does not call the constructor;
 * it rebuilds the key map from the written list.
 */
package com.cysanix.abtest.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class VariationGroup implements Parcelable {
    private Integer step;
    private List<Variation> variations = null;
    /**
     * The constructor and CREATOR keep this map in step with the list. setVariations replaces only
     * the list, so getVariation keeps using the old map.
     */
    private HashMap<String, Variation> variationMap = null;

    public VariationGroup() {
    }

    public VariationGroup(Integer step, List<Variation> variations) {
        this.step = step;
        // The caller's list is stored and changed in place, so the caller's list also gains the
        // NONE entry.
        this.variations = variations;

        boolean hasNone = false;
        variationMap = new HashMap<>();
        for (Variation variation : variations) {
            if (variation.isNoneVariation()) {
                hasNone = true;
            }
            // With duplicate keys, the map keeps the last variation while the list keeps all of
            // them.
            variationMap.put(variation.getKey(), variation);
        }
        if (!hasNone) {
            Variation noneVariation = new Variation(Variation.NONE_VARIATION, 0, 0, "");
            this.variations.add(noneVariation);
            variationMap.put(noneVariation.getKey(), noneVariation);
        }
    }

    public static VariationGroup getInstance(JSONObject variationGroup) {
        if (variationGroup == null) return null;

        try {
            // step defaults to -1 and is not validated. Only the variations array is required, and
            // a missing array throws into the catch, which returns null.
            int variationStep = variationGroup.optInt("step", -1);
            JSONArray variations = variationGroup.getJSONArray("variations");
            List<Variation> entityVariations = new ArrayList<>();

            for (int i = 0; i < variations.length(); i++) {
                Variation variation = Variation.getInstance(variations.getJSONObject(i));

                // Any invalid variation rejects the whole group instead of being skipped.
                if (variation == null) {
                    return null;
                }

                entityVariations.add(variation);
            }

            return new VariationGroup(variationStep, entityVariations);
        } catch (Exception e) {
            return null;
        }
    }

    public Integer getStep() {
        return step;
    }

    public void setStep(Integer step) {
        this.step = step;
    }

    public List<Variation> getVariations() {
        return variations;
    }

    public void setVariations(List<Variation> variations) {
        this.variations = variations;
    }

    /**
     * Returns null for an unknown key. A group made with the no-argument constructor has no map,
     * so this call throws NullPointerException.
     */
    public Variation getVariation(String key) {
        return variationMap.get(key);
    }

    public static final Parcelable.Creator<VariationGroup> CREATOR = new Parcelable.Creator<VariationGroup>() {
        @Override
        public VariationGroup createFromParcel(Parcel in) {
            VariationGroup entity = new VariationGroup();
            entity.step = (Integer) in.readValue((Integer.class.getClassLoader()));
            entity.variations = new ArrayList<>();
            in.readList(entity.variations, Variation.class.getClassLoader());
            // rebuild the key lookup for the restored variations
            entity.variationMap = new HashMap<>();
            for (Variation variation : entity.variations) {
                entity.variationMap.put(variation.getKey(), variation);
            }
            return entity;
        }

        @Override
        public VariationGroup[] newArray(int size) {
            return new VariationGroup[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(step);
        dest.writeList(this.variations);
    }

    @Override
    public String toString() {
        return "VariationGroup{" +
                "step=" + step +
                ", variations=" + variations +
                '}';
    }
}
