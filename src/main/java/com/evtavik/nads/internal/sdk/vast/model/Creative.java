/*
 * Holds the playback and tracking data of one creative: its click-through, sequence, skip offset
 * and duration, tracking URLs for each playback event, click-tracking URLs and media files. The
 * constructor fills every list with an empty one, and getters return the live lists. Most event
 * "set" methods append one URL rather than replace the list. Only setClickTracking and
 * setMediaFiles swap the whole list.
 */
package com.evtavik.nads.internal.sdk.vast.model;

import android.support.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

public class Creative {
	private String clickThrough;
    private Integer sequence = 0;
    private Integer skipOffset = 0;
    private Integer duration = 0;
    private List<String> startUrls;
    private List<String> firstQuartileUrls;
    private List<String> midpointUrls;
    private List<String> thirdQuartileUrls;
    private List<String> completeUrls;
    private List<String> skipUrls;
    private List<String> progressUrls;
    /**
     * Nothing here ties progressUrls to progressOffsets. They stay paired by index only if callers
     * add one of each in the same order.
     */
    private List<Integer> progressOffsets;
    private List<String> clickTrackings;
    private	List<MediaFile> mediaFiles;

    public Creative() {
        this.startUrls = new ArrayList<>(1);
        this.firstQuartileUrls = new ArrayList<>(1);
        this.midpointUrls = new ArrayList<>(1);
        this.thirdQuartileUrls = new ArrayList<>(1);
        this.completeUrls = new ArrayList<>(1);
        this.skipUrls = new ArrayList<>(1);
        this.progressUrls = new ArrayList<>(1);
        this.progressOffsets = new ArrayList<>(1);
        this.clickTrackings = new ArrayList<>(1);
        this.mediaFiles =  new ArrayList<>(1);
    }

    @NonNull
    public Integer getSequence() {
        return this.sequence;
    }

    public void setSequence(Integer sequence) {
        this.sequence = sequence;
    }

    @NonNull
    public Integer getSkipOffset() {
        return this.skipOffset;
    }

    public void setSkipOffset(Integer skipOffset) {
        this.skipOffset = skipOffset;
    }

    @NonNull
    public Integer getDuration() {
        return this.duration;
    }

    public void setDuration(Integer duration) {
        this.duration = duration;
    }

    public List<String> getStartUrl() {
        return this.startUrls;
    }

    /**
     * Appends to the list despite the set name, so calling this twice with "a" then "b" leaves [a,
     * b]. The other event URL setters behave the same way.
     */
    public void setStartUrl(String startUrl) {
        this.startUrls.add(startUrl);
    }

    public List<String> getFirstQuartileUrl() {
        return this.firstQuartileUrls;
    }

    public void setFirstQuartileUrl(String firstQuartileUrl) {
        this.firstQuartileUrls.add(firstQuartileUrl);
    }

    public List<String> getMidpointUrl() {
        return this.midpointUrls;
    }

    public void setMidpointUrl(String midpointUrl) {
        this.midpointUrls.add(midpointUrl);
    }

    public List<String> getThirdQuartileUrl() {
        return this.thirdQuartileUrls;
    }

    public void setThirdQuartileUrl(String thirdQuartileUrl) {
        this.thirdQuartileUrls.add(thirdQuartileUrl);
    }

    public List<String> getCompleteUrl() {
        return this.completeUrls;
    }

    public void setCompleteUrl(String completeUrl) {
        this.completeUrls.add(completeUrl);
    }

    public List<String> getSkipUrl() {
        return this.skipUrls;
    }

    public void setSkipUrl(String skipUrl) {
        this.skipUrls.add(skipUrl);
    }

    public List<String> getProgressUrl() {
        return this.progressUrls;
    }

    public void setProgressUrl(String progressUrl) {
        this.progressUrls.add(progressUrl);
    }

    public List<Integer> getProgressOffset() {
        return this.progressOffsets;
    }

    /**
     * The int is autoboxed on append, so stored offsets are never null.
     */
    public void setProgressOffset(int progressOffset) {
        this.progressOffsets.add(progressOffset);
    }

	public String getClickThrough() {
		return clickThrough;
	}

	public void setClickThrough(String clickThrough) {
		this.clickThrough = clickThrough;
	}

    public List<String> getClickTracking() {
		return clickTrackings;
	}

	/**
	 * Replaces the list reference, unlike the appending event setters; passing null leaves
	 * getClickTracking returning null.
	 */
	public void setClickTracking(List<String> clickTrackings) {
		this.clickTrackings = clickTrackings;
	}

    public List<MediaFile> getMediaFiles() {
        return mediaFiles;
    }

    /**
     * Replaces the list reference, so later additions through getMediaFiles go into the caller's
     * list.
     */
    public void setMediaFiles(List<MediaFile> mediaFiles) {
        this.mediaFiles = mediaFiles;
    }

    @Override
    public String toString() {
        return "Creative{" +
                "sequence=" + this.sequence +
                ", skipOffset=" + this.skipOffset +
                ", duration=" + this.duration +
                ", startUrl='" + this.startUrls + '\'' +
                ", firstQuartileUrl='" + this.firstQuartileUrls + '\'' +
                ", midpointUrl='" + this.midpointUrls + '\'' +
                ", thirdQuartileUrl='" + this.thirdQuartileUrls + '\'' +
                ", completeUrl='" + this.completeUrls + '\'' +
                ", skipUrl='" + this.skipUrls + '\'' +
                ", progressUrl='" + this.progressUrls + '\'' +
                ", progressOffset=" + this.progressOffsets +
                ", clickThrough='" + this.clickThrough + '\'' +
                ", clickTracking='" + this.clickTrackings + '\'' +
                ", mediaFiles=" + this.mediaFiles +
                '}';
    }
}
