/*
 * Holds a metadata byte payload and a timestamp, readable through getters but never settable
 * afterwards.
 */
package com.lantalia.media;

public final class MetaDataSample {
	private long timestamp;
	private byte[] metaData;
	
	public MetaDataSample(byte[] metaData) {
		// Keeps the caller's array itself, so later changes to it show through getMetaData.
		this.metaData = metaData;
	}

	public long getTimestamp() {
		return timestamp;
	}
	
	public byte[] getMetaData() {
		return metaData;
	}
}
