package com.lantalia.media;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * Holds TileSettings keyed by the pair of trackId and tileIndex. The only constructor shown builds
 * an instance from a Parcel.
 */
public class TileTrackSettings implements Parcelable {

	protected static class TileEntry implements Parcelable {
		public int trackId;
		public int tileIndex;
		public TileSettings tileSettings;

		public TileEntry(int trackId, int tileIndex, TileSettings tileSettings) {
			this.trackId = trackId;
			this.tileIndex = tileIndex;
			this.tileSettings = tileSettings;
		}

		protected TileEntry(Parcel in) {
			trackId = in.readInt();
			tileIndex = in.readInt();

			// Passing the TileSettings class loader lets the nested object be recreated. The
			// result is null if null was written.
			tileSettings = in.readParcelable(TileSettings.class.getClassLoader());
		}

		/**
		 * CREATOR.
		 */
		public static final Creator<TileEntry> CREATOR = new Creator<TileEntry>() {
			@Override
			public TileEntry createFromParcel(Parcel source) {
				return new TileEntry(source);
			}

			@Override
			public TileEntry[] newArray(int size) {
				return new TileEntry[size];
			}
		};

		/**
		 * Parcel related
		 */
		@Override
		public int describeContents() {
			return 0;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeInt(trackId);
			dest.writeInt(tileIndex);
			// writeParcelable records the class before the data, which readParcelable above relies
			// on.
			dest.writeParcelable(tileSettings, flags);
		}
	}

	public static final Creator<TileTrackSettings> CREATOR = new Creator<TileTrackSettings>() {
		@Override
		public TileTrackSettings createFromParcel(Parcel source) {
			return new TileTrackSettings(source);
		}

		@Override
		public TileTrackSettings[] newArray(int size) {
			return new TileTrackSettings[size];
		}
	};

	/**
	 * TileSetting per Each MediaTrack Setting.
	 */
	private ArrayList<TileEntry> entries;

	/**
	 * Constructor
	 */
	protected TileTrackSettings(Parcel in) {
		entries = in.createTypedArrayList(TileEntry.CREATOR);
	}

	/**
	 * Parcel related
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeTypedList(entries);
	}

	/**
	 * Entry getters
	 */
	protected int getEntryCount() {
		return entries.size();
	}

	protected int getTrackId(int e) {
		return entries.get(e).trackId;
	}

	protected int getTileIndex(int e) {
		return entries.get(e).tileIndex;
	}

	protected TileSettings getTileSettings(int e) {
		return entries.get(e).tileSettings;
	}

	/**
	 * Find entries index of trackId and tileIndex
	 * @param trackId track index
	 * @param tileIndex Matched media tile index.
	 * @return If found, Entries index. otherwise -1
	 */
	private int findEntryIndex(int trackId, int tileIndex) {
		// The first entry matching both keys is returned, so later duplicates are never reached.
		for (int e = 0; e < entries.size(); e++) {
			if ((entries.get(e).trackId == trackId) &&
				(entries.get(e).tileIndex == tileIndex))
			{
				return e;
			}
		}
		return -1;
	}

	/**
	 * Find TileSettings by trackId and tileIndex
	 * @param trackId
	 * @param tileIndex
	 * @return TileSettings or null
	 */
	protected TileSettings findTileSettings(int trackId, int tileIndex) {
		int e = findEntryIndex(trackId, tileIndex);
		if (e < 0) {
			return null;
		}
		return entries.get(e).tileSettings;
	}

	/**
	 * replace TileSettings by matched Track and tileIndex
	 *
	 * @param tileSettings new tileSettings
	 */
	protected void setTileSettings(int trackId, int tileIndex, TileSettings tileSettings) {
		// When no entry matches, nothing happens and no entry is added.
		int e = findEntryIndex(trackId, tileIndex);
		if (e < 0) {
			return ;
		}
		// Only this entry's reference is replaced. Other holders of the old TileSettings keep it.
		entries.get(e).tileSettings = tileSettings;
	}

}
