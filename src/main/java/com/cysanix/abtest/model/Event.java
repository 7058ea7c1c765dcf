/*
 * Names an event key and the ids of the experiments it applies to. When built from JSON or from an
 * experiment list, it also holds the matching Experiment objects. getInstance parses the JSON form
 * against a map of already-parsed experiments. The parcel form keeps only the key and ids.
 */
package com.cysanix.abtest.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class Event implements Parcelable {
	private String key = null;
	private List<Integer> experimentIds = null;
	private List<Experiment> experiments = null;

	public Event() {
	}

	/**
	 * Leaves the Experiment list null; getInstance sets it afterwards.
	 */
	public Event(String key, ArrayList<Integer> experimentIds) {
		this.key = key;
		this.experimentIds = experimentIds;
	}

	public Event(String key, List<Experiment> experiments) {
		this.key = key;
		this.experiments = experiments;

		this.experimentIds = new ArrayList<Integer>();
		for (Experiment e : experiments) {
			experimentIds.add(e.getId());
		}
	}

	/**
	 * Returns null when the key is absent, when any id is negative or not an int (optInt falls
	 * back to -1), or when experimentIds is missing, since getJSONArray then throws. For [3, "x"],
	 * "x" yields -1, so the result is null. An id missing from expObjMap is kept in the ids but
	 * has no Experiment object.
	 */
	public static Event getInstance(JSONObject eventJson, Map<Integer, Experiment> expObjMap) {
		if (eventJson == null) {
			return null;
		}

		Event eventObj = null;

		try {
			String key = eventJson.optString("key", null);
			if (key == null) {
				return null;
			}

			JSONArray experimentIds = eventJson.getJSONArray("experimentIds");

			ArrayList<Integer> expIdList = new ArrayList<Integer>();
			List<Experiment> expObjList = new ArrayList<Experiment>();
			for (int i = 0; i < experimentIds.length(); i++) {
				int id = experimentIds.optInt(i, -1);
				if (id < 0) {
					return null;
				}
				expIdList.add(id);

				Experiment expObj = expObjMap.get(id);
				if (expObj != null) {
					expObjList.add(expObj);
				}
			}
			eventObj = new Event(key, expIdList);
			eventObj.setExperiments(expObjList);

		} catch (Exception e) {
			eventObj = null;
		}

		return eventObj;
	}

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	private void setExperiments(List<Experiment> experiments) {
		this.experiments = experiments;
	}

	public List<Experiment> getExperiments() {
		return experiments;
	}

	/**
	 * Compares ids rather than objects, so it also works on an unparcelled Event, whose
	 * experiments list is null.
	 */
	public boolean containsExperiment(Experiment experiment) {
		return experimentIds.contains(experiment.getId());
	}

	/**
	 * Only the key and ids are restored, so getExperiments returns null after unparcelling.
	 */
	public static final Creator<Event> CREATOR = new Creator<Event>() {
		public Event createFromParcel(Parcel in) {
			Event obj = new Event();
			obj.key = (String)in.readValue(String.class.getClassLoader());
			obj.experimentIds = new ArrayList<Integer>();
			in.readList(obj.experimentIds, Integer.class.getClassLoader());
			return(obj);
		}

		public Event[] newArray(int size){
			return(new Event[size]);
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeValue(key);
		dest.writeList(experimentIds);
	}
	
	public String toString(){
		StringBuilder sb = new StringBuilder();
		sb.append("Event").append("{");
		sb.append("key='").append(key).append('\'');
		sb.append(", experimentIds=").append(experimentIds);
		sb.append('}');
		return sb.toString();
	}
}
