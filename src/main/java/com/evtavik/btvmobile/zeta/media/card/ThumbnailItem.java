/*
 * A TitleItem that also holds a thumbnail file path, built with view type 236 instead of 101.
 */
package com.evtavik.btvmobile.zeta.media.card;

public class ThumbnailItem extends TitleItem {
	public ThumbnailItem() {

	}

	/**
	 * The implicit TitleItem() call sets view type 101 first; this body then overwrites it with
	 * 236 and sets title and headline to empty strings.
	 */
	public ThumbnailItem(String filePath, String callType, String callObject) {
		this.viewType = 236;
		this.thumFilePath = filePath;
		this.title = "";
		this.headline = "";
		this.callType = callType;
		this.callObject = callObject;
	}

	public String thumFilePath;

	public String getThumFilePath() {
		return thumFilePath;
	}

	public void setThumFilePath(String thumFilePath) {
		this.thumFilePath = thumFilePath;
	}
}
