/*
 * Models one A/B test experiment, built from JSON or restored from a Parcel, and chooses the
 * variation a caller should see. getInstance checks the required fields and parses each group
 * through VariationGroup.getInstance. Every variation lookup reads only the first group, so at
 * least one group must exist before calling getVariations, getVariation, the key-based setters or
 * decideVariation. decideVariation weighs the forced variation, the status, the winner flags, an
 * earlier decision and an optional VariationDecider, and it stores forced, winning or logic-chosen
 * picks in variationDecided so that later calls repeat them.
 */
package com.cysanix.abtest.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.cysanix.abtest.decision.VariationDecider;
import com.cysanix.abtest.internal.ABTestStorage;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * ABTest Experiment 모델
 */

public class Experiment implements Parcelable {

    /**
     * getStatus maps any unrecognised string to NONE; for example, "paused" gives NONE. A null
     * argument throws NullPointerException, because Java cannot switch on a null string.
     */
    public enum Status {
        NONE("none"),
        RUNNING("running"),
        WINNER("winner"),
        DRAFT("draft"),
        STOP("stop");

        String value;

        Status(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }

        public static Status getStatus(String value) {
            switch (value) {
                case "running":
                    return RUNNING;
                case "winner":
                    return WINNER;
                case "draft":
                    return DRAFT;
                case "stop":
                    return STOP;
                default:
                    return NONE;
            }
        }
    }

    /**
     * The pattern expects a numeric zone offset such as +0900. Locale.ENGLISH makes parsing
     * independent of the device locale. One static instance serves every parse.
     */
    private static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.ENGLISH);

    private Integer id; // the value of experiment id
    private String key; // the value of experiment key
    private Integer sampling;
    private Date startDate;
    private Date endDate;
    private Status status;
    private List<VariationGroup> variationGroups = null;

    /**
     * Holds only the events that addEvents accepted for this experiment.
     */
    private List<Event> events = new ArrayList<>();
    private Variation variationDecided = null; // Single Variation decided in Single Step
    /**
     * When set, this overrides every other rule in decideVariation.
     */
    private Variation variationForced = null;
    /**
     * decideVariation consults this only after the forced, status, winner and saved-decision
     * checks have all passed over it.
     */
    private VariationDecider variationDecisionLogic;

    public Experiment() {
    }

    public Experiment(Integer id, String key, Integer sampling, Date startDate, Date endDate, Status status,
                      List<VariationGroup> variationGroup) {
        this.id = id;
        this.key = key;
        this.sampling = sampling;
        this.startDate = startDate;
        this.endDate = endDate;
        this.status = status;
        this.variationGroups = variationGroup;
    }

    /**
     * Returns null when the input is null, a required field is missing or invalid, any group fails
     * to parse, or parsing throws. A missing variationGroup array throws JSONException, which the
     * catch turns into null even when the other fields are valid.
     */
    public static Experiment getInstance(JSONObject jsonExperiment) {
        if (jsonExperiment == null) return null;

        try {
            // The -1 defaults let the check below reject a missing or negative id or sampling,
            // while 0 passes.
            int experimentId = jsonExperiment.optInt("id", -1);
            String experimentKey = jsonExperiment.optString("key", null);
            int experimentSampling = jsonExperiment.optInt("sampling", -1);

            // Dates are optional: an absent or non-object value leaves the date null, and a parse
            // failure throws ParseException into the catch.
            JSONObject jsonExperimentStartDate = jsonExperiment.optJSONObject("startDate");
            Date startDate = (jsonExperimentStartDate == null) ? null :
                    dateFormat.parse(jsonExperimentStartDate.toString());
            JSONObject jsonExperimentEndDate = jsonExperiment.optJSONObject("endDate");
            Date experimentEndDate = (jsonExperimentEndDate == null) ? null :
                    dateFormat.parse(jsonExperimentEndDate.toString());

            String experimentStatus = jsonExperiment.optString("status", null);

            JSONArray jsonExperimentVariationGroup = jsonExperiment.getJSONArray("variationGroup");

            if ((experimentId >= 0) && (experimentKey != null) && (experimentSampling >= 0) && (experimentStatus != null)) {

                List<VariationGroup> variationGroups = new ArrayList<>();

                for (int i = 0; i < jsonExperimentVariationGroup.length(); i++) {
                    VariationGroup variationGroup = VariationGroup.getInstance(jsonExperimentVariationGroup.getJSONObject(i));

                    // One invalid group rejects the whole experiment rather than being skipped.
                    if (variationGroup == null) {
                        return null;
                    }
                    variationGroups.add(variationGroup);
                }

                // An unrecognised status string becomes Status.NONE, so the experiment is built
                // but counts as neither running nor won.
                return new Experiment(experimentId, experimentKey, experimentSampling, startDate,
                        experimentEndDate, Status.getStatus(experimentStatus), variationGroups);
            } else {
                return null;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public Integer getSampling() {
        return sampling;
    }

    public void setSampling(Integer sampling) {
        this.sampling = sampling;
    }

    public Date getStartDate() {
        return startDate;
    }

    public void setStartDate(Date startDate) {
        this.startDate = startDate;
    }

    public Date getEndDate() {
        return endDate;
    }

    public void setEndDate(Date endDate) {
        this.endDate = endDate;
    }

    public Status getStatus() {
        return status;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    public boolean isRunning() {
        return Status.RUNNING == this.status;
    }

    public boolean hasWinner() {
        return Status.WINNER == this.status;
    }

    public List<VariationGroup> getVariationGroup() {
        return variationGroups;
    }

    /**
     * Throws IndexOutOfBoundsException when the group list is empty.
     */
    public List<Variation> getVariations() {
        return variationGroups.get(0).getVariations();
    }

    public Variation getVariation(String variationKey) {
        return variationGroups.get(0).getVariation(variationKey);
    }

    /**
     * Groups built by the VariationGroup constructor always contain a NONE entry, so this finds
     * one for any experiment parsed from JSON.
     */
    public Variation getNoneVariation() {
        return variationGroups.get(0).getVariation(Variation.NONE_VARIATION);
    }

    public void setVariationGroup(List<VariationGroup> variationGroup) {
        this.variationGroups = variationGroup;
    }

    /**
     * Duplicates are not filtered, so passing the same list twice stores each matching event
     * twice.
     */
    public void addEvents(List<Event> events) {
        for (Event event : events) {
            if (event.containsExperiment(this)) {
                this.events.add(event);
            }
        }
    }

    public void removeEvents(Event event) {
        if (this.events.contains(event)) {
            this.events.remove(event);
        }
    }

    public boolean containEvent(String name) {
        for (Event event : this.events) {
            if (event.getKey().equals(name)) {
                return true;
            }
        }
        return false;
    }

    public boolean isVariationDecided() {
        return variationDecided != null;
    }

    public boolean isVariationNone() {
        return variationDecided != null && Variation.NONE_VARIATION.equals(variationDecided.getKey());
    }

    public Variation getVariationDecided() {
        return variationDecided;
    }

    /**
     * The key is resolved in the first group, so an unknown key stores null, which clears the
     * decision.
     */
    public void setVariationDecided(String variationKey) {
        setVariationDecided(variationGroups.get(0).getVariation(variationKey));
    }

    public void setVariationDecided(Variation variation) {
        this.variationDecided = variation;
    }

    public void removeVariationDecided() {
        this.variationDecided = null;
    }

    public Variation getVariationForced() {
        return variationForced;
    }

    public boolean isVariationForced() {
        return variationForced != null;
    }

    /**
     * An unknown key stores null, which leaves the experiment unforced.
     */
    public void setVariationForced(String variationKey) {
        this.variationForced = variationGroups.get(0).getVariation(variationKey);
    }

    public void setVariationForced(Variation variation) {
        this.variationForced = variation;
    }

    public void removeVariationForced() {
        this.variationForced = null;
    }

    /**
     * Keeps the last variation whose isWinner equals 1 and also stores it as the decided
     * variation. If no variation is flagged, it returns null and leaves variationDecided
     * unchanged.
     */
    public Variation getWinnerVariation() {

        List<Variation> variations = getVariations();
        Variation winnerVariation = null;

        for (int index = 0; index < variations.size(); index++) {
            Variation variation = variations.get(index);

            if (variation.getIsWinner() == 1) {
                winnerVariation = variation;
                variationDecided = variation;
            }
        }
        return winnerVariation;
    }

    /**
     * For example, key "home", id 7 and variation "B" give "home|7|1|B". An unknown variation key
     * throws NullPointerException.
     */
    public String getTcsString(String variationKey) {
        return String.format("%s|%d|1|%s", this.getKey(), this.getId(), this.getVariation(variationKey).getKey());
    }

    public VariationDecider getVariationDecisionLogic() {
        return variationDecisionLogic;
    }

    public void setVariationDecisionLogic(VariationDecider variationDecisionLogic) {
        this.variationDecisionLogic = variationDecisionLogic;
    }

    public Variation decideVariation() {
        /* variation result
         * 1. forced if forced             variation
         * 2. NONE if neither running nor winner
         * 3. variation of winner if winner of experiment
         * 4. saved variation
         * 5. decision logic
         * 6. NONE
         */

        if (this.isVariationForced()) {
            Variation variationForced = getVariationForced();
            // Re-resolving the forced key through the first group stores that group's own instance
            // as the decision, or null if the key is not in the group.
            this.setVariationDecided(variationForced.getKey());
            return variationForced;
        }

        // Draft, stopped and unknown statuses end here and return NONE without storing a decision.
        if (!this.isRunning() && !this.hasWinner()) {
            return getNoneVariation();
        }

        /*
         * winner variation is also saved as the decided variation
         */
        if (this.hasWinner()) {
            // When no variation has isWinner equal to 1, this returns null, because the NONE
            // fallback below is not reached on this path.
            return getWinnerVariation();
        }

        // An earlier decision, or one set by a caller, is reused, so repeated calls on a running
        // experiment return the same variation.
        if (this.isVariationDecided()) {
            return getVariationDecided();
        }

        if (variationDecisionLogic != null) {
            Variation selectedVariation = variationDecisionLogic.decideVariation(this);

            // A null result is reported through ABTestStorage.trace, and the method returns NONE
            // without storing anything, so the logic is asked again on the next call.
            if (selectedVariation != null) {
                this.setVariationDecided(selectedVariation);
                return selectedVariation;
            } else {
                ABTestStorage.trace(new UnsupportedOperationException("decideVariation logic returns null"));
            }
        }

        return getNoneVariation();
    }

    /**
     * Reads the fields in the exact order writeToParcel writes them, so reordering either side
     * breaks restoration. Dates travel as epoch milliseconds and status as its string value.
     * Events, the forced and decided variations and the decider are not carried over.
     */
    public static final Parcelable.Creator<Experiment> CREATOR = new Parcelable.Creator<Experiment>() {
        @Override
        public Experiment createFromParcel(Parcel in) {
            Experiment entity = new Experiment();
            entity.id = (Integer) in.readValue((Integer.class.getClassLoader()));
            entity.key = (String) in.readValue((String.class.getClassLoader()));
            entity.sampling = (Integer) in.readValue((Integer.class.getClassLoader()));
            entity.startDate = new Date((Long) in.readValue(Object.class.getClassLoader()));
            entity.endDate = new Date((Long) in.readValue(Object.class.getClassLoader()));
            entity.status = Status.getStatus((String) in.readValue(String.class.getClassLoader()));
            entity.variationGroups = new ArrayList<>();
            in.readList(entity.variationGroups, VariationGroup.class.getClassLoader());
            return entity;
        }

        @Override
        public Experiment[] newArray(int size) {
            return new Experiment[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(id);
        dest.writeValue(key);
        dest.writeValue(sampling);
        // Both dates must be non-null here, because getTime() is called on each of them.
        dest.writeValue(startDate.getTime());
        dest.writeValue(this.endDate.getTime());
        dest.writeValue(status.getValue());
        dest.writeList(this.variationGroups);
    }

    @Override
    public String toString() {
        return "Experiment{" +
                "id=" + id +
                ", key='" + key + '\'' +
                ", sampling=" + sampling +
                ", startDate=" + startDate +
                ", endDate=" + endDate +
                ", status='" + status + '\'' +
                ", variationGroup=" + variationGroups +
                '}';
    }
}
