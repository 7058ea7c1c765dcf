package com.lantalia.media;

import android.os.Parcel;
import android.os.Parcelable;

import java.nio.ByteBuffer;
import java.util.ArrayList;

/**
 * Tile grid, bitrates, display layouts and an optional forced codecPrivate for tiled streaming,
 * created through Builder.
 */
public class TileSettings implements Parcelable {

	public final static int MAX_NUM_OF_INPUT = 16;
	public final static int MAX_NUM_OF_OUTPUT = 64;

	/**
	 * Tiled streaming Destination view mode.
	 */
	public enum ViewMode {
		NOT_SET(0),
		MULTI_VIEW(1),
		ULTRA_WIDE_VIEW(2);

		private int code;
		ViewMode(int code) {
			this.code = code;
		}
	}

	/**
	 * Display Tile layout(Tile Id position).
	 */
	public static class DisplaySettings implements Parcelable
	{
		public int layoutId;
		public int tileCount;
		public int columns;
		public int rows;
		public int[] tileIds;
		public boolean enabled;

		/**
		 * Display Layout.
		 * @param layoutId 		Layout id of this DisplaySettings. {@link TileSettings#indexOfDisplay}
		 * @param columns 		Tile Columns
		 * @param rows 			Tile Rows
		 * @param tiles 		Tile source Id enabled and ordered
		 * @throws IllegalArgumentException if the tile count or the tile id list is out of range
		 */
		public DisplaySettings(int layoutId, int columns, int rows, int[] tiles) throws IllegalArgumentException {
			this(layoutId, columns, rows, tiles, false);
		}

		/**
		 * Display Layout.
		 * @param layoutId 		Layout id of this DisplaySettings.
		 * @param columns 		Tile Columns
		 * @param rows 			Tile Rows
		 * @param tiles 		Tile source Id enabled and ordered
		 * @param enabled 		Enabled this layout for rendering or not.
		 * @throws IllegalArgumentException if the tile count or the tile id list is out of range
		 */
		public DisplaySettings(int layoutId, int columns, int rows, int[] tiles, boolean enabled) throws IllegalArgumentException {
			this.layoutId = layoutId;
			this.columns = columns;
			this.rows = rows;
			// tileCount is derived rather than passed. For example, 4 columns by 3 rows gives 12,
			// which must lie in 1..64.
			this.tileCount = this.columns * this.rows;
			this.enabled = enabled;

			if ((tileCount <= 0) || tileCount > MAX_NUM_OF_OUTPUT) {
				throw new IllegalArgumentException("Error UnSupport Column/Row count " + columns + ", " + rows);
			}

			// Only a null list or more than 64 ids is rejected. The length need not equal
			// tileCount.
			if ((tiles == null) || (tiles.length > MAX_NUM_OF_OUTPUT)) {
				throw new IllegalArgumentException("Error UnSupport TileId List size ");
			}

			// The copy keeps later changes to the caller's array out of this layout.
			tileIds = new int[tiles.length];
			System.arraycopy(tiles, 0, tileIds, 0, tiles.length);
		}

		/**
		 * Reads must follow the order writeToParcel writes, with tileIds between tileCount and
		 * columns. Both sides change together.
		 */
		protected DisplaySettings(Parcel in) {
			layoutId = in.readInt();
			tileCount = in.readInt();
			tileIds = in.createIntArray();
			columns = in.readInt();
			rows = in.readInt();
			// Any value other than 1 reads as disabled.
			enabled = (in.readInt() == 1);
		}

		/**
		 * CREATORs
		 */
		public static final Creator<DisplaySettings> CREATOR = new Creator<DisplaySettings>() {
			@Override
			public DisplaySettings createFromParcel(Parcel source) {
				return new DisplaySettings(source);
			}

			@Override
			public DisplaySettings[] newArray(int size) {
				return new DisplaySettings[size];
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
			dest.writeInt(layoutId);
			dest.writeInt(tileCount);
			dest.writeIntArray(tileIds);
			dest.writeInt(columns);
			dest.writeInt(rows);
			dest.writeInt(enabled ? 1 : 0);
		}
	}

	/**
	 * Builder of TileSettings.
	 * Using this builder to construct the TileSettings
	 */
	public static class Builder {
		private int tileColumns;
		private int tileRows;

		private int videoBitrate;
		private int totalBitrate;

		private int codecPrivateWidth;
		private int codecPrivateHeight;
		private byte[] codecPrivate;

		private ArrayList<DisplaySettings> displays;


		/**
		 * Builder of TileSettings
		 * @param tileColumns   Tile source stream Columns(Source source stream width)
		 * @param tileRows      Tile source stream Rows(Source source stream height)
		 * @param videoBitrate  Tile source Bitrate for one tile
		 * @param totalBitrate  Total tile Bitrate
		 * @throws IllegalArgumentException if the tile count or a bitrate is out of range
		 */
		public Builder(int tileColumns, int tileRows, int videoBitrate, int totalBitrate) throws IllegalArgumentException {
			this.tileColumns = tileColumns;
			this.tileRows = tileRows;
			this.videoBitrate = videoBitrate;
			this.totalBitrate = totalBitrate;

			// -1 means no forced codecPrivate until setForceCodecPrivate is called.
			this.codecPrivateWidth = -1;
			this.codecPrivateHeight = -1;
			this.codecPrivate = null;

			// The input grid is capped at 16 tiles. For example, 4x4 passes and 5x4 = 20 is
			// rejected.
			if ((tileColumns <= 0) || (tileRows <= 0) || ((tileColumns * tileRows) > MAX_NUM_OF_INPUT)) {
				throw new IllegalArgumentException("Error UnSupport Tiled count " + this.tileColumns + ", " + this.tileRows);
			}

			if ((videoBitrate <= 0) || (totalBitrate <= 0)) {
				throw new IllegalArgumentException("Error UnSupport Bitrate Video " + this.videoBitrate + ", Total " + this.totalBitrate);
			}

			displays = new ArrayList<>();
		}

		/**
		 * Add tiled streaming Destination display settings
		 * Index of this layout is accessible from TileSettings.indexOfDisplay
		 * @param display Compatible display settings
		 * @return this Builder
		 */
		public Builder addDisplaySettings(DisplaySettings display) {
			// Neither null nor a repeated layoutId is rejected, and indexOfDisplay returns the
			// first match.
			displays.add(display);
			return this;
		}

		/**
		 * Set a forced codecPrivate with its width and height.
		 * @param w codecPrivate width
		 * @param h codecPrivate height
		 * @param cp codecPrivate array, copied; may be null
		 * @return this Builder
		 */
		public Builder setForceCodecPrivate(int w, int h, byte[] cp)
		{
			// Width and height must be positive even when cp is null. A null cp clears any array
			// set before.
			if ((w <= 0) || (h <= 0)) {
				throw new IllegalArgumentException("Error Illegal input " + w + ", " + h);
			}

			codecPrivateWidth = w;
			codecPrivateHeight = h;

			if (cp != null) {
				codecPrivate = new byte[cp.length];
				System.arraycopy(cp, 0, codecPrivate, 0, cp.length);
			} else {
				codecPrivate = null;
			}

			return this;
		}


		/**
		 * Build a TileSettings.
		 * @return TileSettings
		 * @throws IllegalArgumentException if no display settings were added
		 */
		public TileSettings build() throws IllegalArgumentException {
			// At least one display layout is required.
			if (displays.size() <= 0) {
				throw new IllegalArgumentException("Error DestSettings not set");
			}

			return new TileSettings(
					tileColumns,
					tileRows,
					videoBitrate,
					totalBitrate,
					displays,
					codecPrivateWidth, codecPrivateHeight,
					codecPrivate
			);
		}
	}


	/**
	 * Members
	 */
	private int tileColumns;
	private int tileRows;

	private int videoBitrate;
	private int totalBitrate;

	private int codecPrivateWidth;
	private int codecPrivateHeight;
	private byte[] codecPrivate;

	private ArrayList<DisplaySettings> displays;

	/**
	 * Constructor
	 */
	private TileSettings(int columns,
						 int rows,
						 int videoBitrate,
						 int totalBitrate,
						 ArrayList<DisplaySettings> dest,
						 int codecPrivateWidth,
						 int codecPrivateHeight,
						 byte[] codecPrivate)
	{
		this.videoBitrate = videoBitrate;
		this.totalBitrate = totalBitrate;
		this.tileColumns = columns;
		this.tileRows = rows;

		// The list is copied, so later addDisplaySettings calls on the builder leave this instance
		// unchanged. The DisplaySettings objects themselves are shared.
		this.displays = new ArrayList<>();
		this.displays.addAll(dest);

		// Set codecPrivate information
		this.codecPrivateWidth = codecPrivateWidth;
		this.codecPrivateHeight = codecPrivateHeight;
		if (codecPrivate != null) {
			this.codecPrivate = new byte[codecPrivate.length];
			System.arraycopy(codecPrivate, 0, this.codecPrivate, 0, codecPrivate.length);
		} else {
			this.codecPrivate = null;
		}
	}

	/**
	 * Only the grid, bitrates and displays are read. After unparceling, codecPrivate is null and
	 * its width and height are 0, not -1.
	 */
	protected TileSettings(Parcel in) {
		tileColumns = in.readInt();
		tileRows = in.readInt();

		videoBitrate = in.readInt();
		totalBitrate = in.readInt();

		// The order must match writeToParcel: columns, rows, video bitrate, total bitrate,
		// displays.
		displays = in.createTypedArrayList(DisplaySettings.CREATOR);
	}

	public static final Creator<TileSettings> CREATOR = new Creator<TileSettings>() {
		@Override
		public TileSettings createFromParcel(Parcel source) {
			return new TileSettings(source);
		}

		@Override
		public TileSettings[] newArray(int size) {
			return new TileSettings[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(tileColumns);
		dest.writeInt(tileRows);

		dest.writeInt(videoBitrate);
		dest.writeInt(totalBitrate);

		dest.writeTypedList(displays);
	}

	/**
	 * Returns the live list, so changes through it affect this instance.
	 */
	protected ArrayList<DisplaySettings> getDisplays() {
		return displays;
	}

	/**
	 * Display settings getters
	 */
	public int getDisplayCount() {
		return displays.size();
	}

	/**
	 * An index outside 0..getDisplayCount()-1 throws IndexOutOfBoundsException.
	 */
	public int getDisplayLayoutId(int i) {
		return displays.get(i).layoutId;
	}

	protected int getDisplayColumns(int i) {
		return displays.get(i).columns;
	}
	protected int getDisplayRows(int i) {
		return displays.get(i).rows;
	}
	protected boolean isDisplayEnabled(int i)  {
		return displays.get(i).enabled;
	}

	protected int getTileColumns() {
		return tileColumns;
	}
	protected int getTileRows() {
		return tileRows;
	}

	protected int getVideoBitrate() {
		return videoBitrate;
	}
	protected int getTotalBitrate() {
		return totalBitrate;
	}

	/**
	 * Get Display layout index by layout id.
	 * @param layoutId DisplaySettings id
	 * @return if exists, return layoutIndex. or -1
	 */
	protected int indexOfDisplay(int layoutId) {
		// The first layout with a matching id wins.
		for (int i = 0; i < displays.size(); ++i) {
			if (displays.get(i).layoutId == layoutId) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * Related to force codecPrivate
	 */
	protected int getCodecPrivateWidth() {
		return codecPrivateWidth;
	}
	protected int getCodecPrivateHeight() {
		return codecPrivateHeight;
	}
	protected ByteBuffer getCodecPrivate() {
		if (codecPrivate == null) {
			return null;
		}
		// Each call gives a new buffer over a copy, at position 0 with limit equal to the length,
		// so reading it leaves the stored bytes untouched.
		ByteBuffer buf = ByteBuffer.allocate(codecPrivate.length);
		buf.put(codecPrivate);
		buf.position(0);

		return buf;
	}
}
