/*
 * Holds one parsed A/B test configuration: its key, its experiments and its events, with lookup
 * maps by experiment key, experiment id and event key. getInstance turns JSON into Experiment and
 * Event objects, builds the model, then calls restoreState. restoreState reads four serialized
 * files through ABTestStorage and reapplies forced variations, visit flags, decided variations and
 * tracking flags. The flush methods write those same four files back from the current state;
 * records are experiment keys or pipe-separated record strings. The Parcelable form carries only
 * the key, experiments and events.
 */
package com.cysanix.abtest.model;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.cysanix.abtest.internal.ABTestStorage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

public class ABTestModel implements Parcelable {
	private String key = null;
	private List<Experiment> experiments = null;
	/**
	 * The lookup maps are filled only by the three-argument constructor; the empty constructor and
	 * createFromParcel leave them null.
	 */
	private Map<String, Experiment> experimentsByKey = null;
	private Map<Integer, Experiment> experimentsById = null;
	private List<Event> events = null;
	private Map<String, Event> eventsByKey = null;
	/**
	 * These two built-in events are appended to every model and cover every experiment.
	 */
	public static final String ACTION_IMPRESSION = "impression";
	public static final String ACTION_VISIT = "visit";

	public ABTestModel() {
	}

	/**
	 * Mutates the caller's events list. Because the two built-in events are appended last, they
	 * overwrite any parsed event with the key "visit" or "impression" in eventsByKey. When
	 * experiment keys or ids repeat, the later experiment wins in the maps.
	 */
	public ABTestModel(String key, List<Experiment> experiments, List<Event> events) {
		this.key = key;
		this.experiments = experiments;
		this.experimentsByKey = new HashMap<String, Experiment>();
		this.experimentsById = new HashMap<Integer, Experiment>();

		this.events = events;
		// The list passed in must be modifiable; a fixed-size list would throw
		// UnsupportedOperationException here.
		this.events.add(new Event(ACTION_VISIT, experiments));
		this.events.add(new Event(ACTION_IMPRESSION, experiments));
		this.eventsByKey = new HashMap<String, Event>();
		for (Event e : this.events) {
			eventsByKey.put(e.getKey(), e);
		}

		for (Experiment e : experiments) {
			this.experimentsByKey.put(e.getKey(), e);
			this.experimentsById.put(e.getId(), e);
			// Each experiment receives the full event list, including the two built-ins.
			e.addEvents(events);
		}
	}

	/**
	 * Returns null for null JSON, an empty key, a missing experiments or events array, any
	 * experiment or event that fails to parse, or any exception. expObjMap lets each Event resolve
	 * its ids to Experiment objects.
	 */
	public static ABTestModel getInstance(Context context, JSONObject abtestJson) {
		if (abtestJson == null) {
			return null;
		}

		ABTestModel model = null;

		try {
			String key = abtestJson.optString("key");
			JSONArray experiments = abtestJson.optJSONArray("experiments");
			JSONArray events = abtestJson.optJSONArray("events");
			if (TextUtils.isEmpty(key) || experiments == null || events == null) {
				return null;
			}

			List<Experiment> expObjList = new ArrayList<Experiment>();
			Map<Integer, Experiment> expObjMap = new HashMap<Integer, Experiment>();
			for (int i = 0; i < experiments.length(); i++) {
				Experiment expObj = Experiment.getInstance(experiments.getJSONObject(i));
				if (expObj == null) {
					return null;
				}
				expObjList.add(expObj);
				expObjMap.put(expObj.getId(), expObj);
			}

			List<Event> eventObjList = new ArrayList<Event>();
			for (int i = 0; i < events.length(); i++) {
				Event eventObj = Event.getInstance(events.getJSONObject(i), expObjMap);
				if (eventObj == null) {
					return null;
				}
				eventObjList.add(eventObj);
			}

			model = new ABTestModel(key, expObjList, eventObjList);
			// Runs after construction because restoring needs the lookup maps the constructor
			// builds.
			model.restoreState(context);

		} catch (Exception e) {
			ABTestStorage.trace(e);
			model = null;
		}

		return model;
	}

	/**
	 * Each file may be missing or unreadable, in which case readFileToObject gives null and that
	 * step is skipped. The decided and tracking steps run after the visit step and both set the
	 * decided variation, so a tracking record alone also restores the decision.
	 */
	void restoreState(Context context) {

		// read forced experiments & variations
		Map<String, String> expVariationMap = null;
		try {
			expVariationMap = (Map<String, String>) ABTestStorage.readFileToObject(context, "file_exp_force");
		} catch (Exception e) {
			ABTestStorage.trace(e);
		}
		if (expVariationMap != null) {
			for (Iterator<Entry<String, String>> it = expVariationMap.entrySet().iterator(); it.hasNext();) {
				Entry<String, String> next = it.next();
				// Keys are experiment keys and values are variation keys. Entries for experiments
				// no longer in the configuration are ignored.
				if (getExperiment(next.getKey()) != null) {
					getExperiment(next.getKey()).setVariationForced(next.getValue());
				}
			}
		}

		// read visit records
		Map<String, String> visitRecordMap = null;
		try {
			visitRecordMap = (Map<String, String>) ABTestStorage.readFileToObject(context, "file_visit_record");
		} catch (Exception e) {
			ABTestStorage.trace(e);
		}
		if (visitRecordMap != null) {
			// The visit map stores each record string as both key and value, so only the keys are
			// read.
			for (Iterator<String> iterator = visitRecordMap.keySet().iterator(); iterator.hasNext();) {
				Variation v = findVariation(iterator.next());
				if (v != null) {
					v.setVisitTracked(true);
				}
			}
		}

		// read variation records
		List<String> variationRecordList = null;
		try {
			variationRecordList = (List<String>) ABTestStorage.readFileToObject(context, "file_variation_record");
		} catch (Exception e) {
			ABTestStorage.trace(e);
		}
		if (variationRecordList != null) {
			for (String tcs : variationRecordList) {
				Experiment experiment = findExperimentByRecord(tcs);
                Variation variation = findVariation(tcs);

                if (experiment != null && variation != null) {
                    experiment.setVariationDecided(variation);
                }
			}
		}

		// read tracking event records
		List<String> eventTrackingList = null;
		try {
            eventTrackingList = (List<String>) ABTestStorage.readFileToObject(context, "file_tracking_event_record");
		} catch (Exception e) {
			ABTestStorage.trace(e);
		}
		if (eventTrackingList != null) {
            for (String tcs : eventTrackingList) {
                Experiment experiment = findExperimentByRecord(tcs);
                Variation variation = findVariation(tcs);

                if (experiment != null && variation != null) {
                    experiment.setVariationDecided(variation);
                    variation.setTrackingEvent(true);
                }
            }
		}
	}

	/**
	 * Rebuilds the whole visit file from the current flags each time, using the map as a set of
	 * record strings; a null context does nothing.
	 */
	public void flushVariationVisited(Context context) {
		if (context == null) {
			return;
		}

		Map<String, String> visitedVariationMap = new HashMap<String, String>();
		List<Experiment> expList = getExperiments();
		for (Experiment experiment : expList) {
			List<Variation> vList = experiment.getVariations();
			for (Variation variation : vList) {
				if (variation.isVisitTracked()) {
					visitedVariationMap.put(experiment.getTcsString(variation.getKey()), experiment.getTcsString(variation.getKey()));
				}
			}
		}
		ABTestStorage.writeObjectToFile(context, visitedVariationMap, "file_visit_record");
	}

	/**
	 * Stores experiment key to forced variation key, the shape restoreState reads back.
	 */
	public void flushVariationForced(Context context) {
		if (context == null) {
			return;
		}
		Map<String, String> forceExpMap = new HashMap<String, String>();
		List<Experiment> expList = getExperiments();
		for (Experiment experiment : expList) {
			if (experiment.isVariationForced()) {
				forceExpMap.put(experiment.getKey(), experiment.getVariationForced().getKey());
			}
		}
		ABTestStorage.writeObjectToFile(context, forceExpMap, "file_exp_force");
	}

	/**
	 * Writes one record string per variation flagged as tracking an event, across all experiments.
	 */
	public void flushTrakingEventRecord(Context context) {
		if (context == null) {
			return;
		}
		List<String> eventTrackingList = new ArrayList<String>();
		List<Experiment> expList = getExperiments();
		for (Experiment experiment : expList) {
			List<Variation> vList = experiment.getVariations();
			for (Variation variation : vList) {
				if (variation.isTrackingEvent()) {
					eventTrackingList.add(experiment.getTcsString(variation.getKey()));
				}
			}
		}
        ABTestStorage.writeObjectToFile(context, eventTrackingList, "file_tracking_event_record");
    }

	/**
	 * Writes one record string per experiment that has a decided variation.
	 */
	public void flushVariationDecided(final Context context) {
		if (context == null) {
			return;
		}
		List<String> variationRecordList = new ArrayList<String>();
		List<Experiment> expList = getExperiments();
		for (Experiment experiment : expList) {
			if (experiment.isVariationDecided()) {
				variationRecordList.add(experiment.getTcsString(experiment.getVariationDecided().getKey()));
			}
		}
        ABTestStorage.writeObjectToFile(context, variationRecordList, "file_variation_record");
	}

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public Experiment getExperiment(String key) {
		return experimentsByKey.get(key);
	}

	public Experiment getExperimentWithId(int exp_id) {
		return experimentsById.get(exp_id);
	}

	public boolean containsExperiment(String key) {
		return experimentsByKey.containsKey(key);
	}

	public List<Experiment> getExperiments() {
		return experiments;
	}

	public void setExperiments(List<Experiment> experiments) {
		this.experiments = experiments;
	}

	public List<Event> getEvents() {
		return events;
	}

	public Event getEvent(String eventKey) {
		return eventsByKey.get(eventKey);
	}

	public void setEvents(List<Event> events) {
		this.events = events;
	}

	/**
	 * The pattern needs a key without '|', a numeric id, a literal 1, then the rest as the
	 * variation key. "home|12|1|B" gives expKey "home", id 12 and variation "B". Only the first
	 * variation group is searched. Because find() is unanchored, a match may begin after leading
	 * text.
	 */
	private Variation findVariation(String tcs) {
		// tcs 공식 : expKey + "|" + exp_id + "|" + group_id + "|" + variation_id
		Pattern p = Pattern.compile("([^|]+)\\|(\\d+)\\|1\\|(.+)");
		Matcher m = p.matcher(tcs);
		if (m.find()) {
			String expKey = m.group(1);
			int expId = Integer.parseInt(m.group(2));
			String variationKey = m.group(3);

			Experiment experiment = getExperiment(expKey);
			// An id check guards against a stored record whose key now belongs to an experiment
			// with a different id.
			if (experiment != null && experiment.getId() == expId) {
				Variation variation = experiment.getVariationGroup().get(0).getVariation(variationKey);
				if (variation != null) {
					return variation;
				}
			}
		}

		return null;
	}

    /**
     * Same parsing as findVariation, but returns the experiment when both its key and id match,
     * ignoring the variation part.
     */
    private Experiment findExperimentByRecord(String tcs) {
        // tcs 공식 : expKey + "|" + exp_id + "|" + group_id + "|" + variation_id
        Pattern p = Pattern.compile("([^|]+)\\|(\\d+)\\|1\\|(.+)");
        Matcher m = p.matcher(tcs);
        if (m.find()) {
            String expKey = m.group(1);
            int expId = Integer.parseInt(m.group(2));

            Experiment experiment = getExperiment(expKey);
            if (experiment != null && experiment.getId() == expId) {
                return experiment;
            }
        }

        return null;
    }

	/**
	 * Reads in the order writeToParcel writes: key, experiments, events. The lookup maps stay
	 * null, so key and id lookups are not available on an unparcelled model.
	 */
	public static final Creator<ABTestModel> CREATOR = new Creator<ABTestModel>() {
		@SuppressWarnings("unchecked")
		public ABTestModel createFromParcel(Parcel in) {
			ABTestModel obj = new ABTestModel();
			obj.key = (String) in.readValue(String.class.getClassLoader());
			obj.experiments = new ArrayList<Experiment>();
			in.readList(obj.experiments, Experiment.class.getClassLoader());
			obj.events = new ArrayList<Event>();
			in.readList(obj.events, Event.class.getClassLoader());
			return (obj);
		}

		public ABTestModel[] newArray(int size) {
			return (new ABTestModel[size]);
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeValue(key);
		dest.writeList(experiments);
		dest.writeList(events);
	}

	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("ABTestModel").append("{");
		sb.append("key='").append(key).append('\'');
		sb.append(", experiments=").append(experiments);
		sb.append(", events=").append(events);
		sb.append('}');
		return sb.toString();
	}
}
