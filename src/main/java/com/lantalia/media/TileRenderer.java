package com.lantalia.media;

import android.view.Surface;

/**
 * Player that renders tiles to several displays. Each constructor installs a TileManager on the
 * inherited player. Public methods then address displays by id and translate the id to a layout
 * index.
 */
public class TileRenderer extends IniMediaPlayer {
	public static final int 	DEFAULT_MAX_DISPLAY				= 5;
	private TileManager			tileMode;
	/**
	 * The display count must lie in 1..maxDisplay; with DEFAULT_MAX_DISPLAY that is 1 to 5. Null
	 * is checked first because the count is read from the settings.
	 */
	public TileRenderer(TileSettings tileSettings, int maxDisplay) { 
		if (null == tileSettings) {
			throw new IllegalArgumentException("Error TileSettings is empty");
		}
		if (tileSettings.getDisplayCount() <= 0 || tileSettings.getDisplayCount() > maxDisplay) {
			throw new IllegalArgumentException("Error UnSupport Out Display size " + tileSettings.getDisplayCount());
		}
		tileMode = new TileManager(tileSettings);
		player.setTileManager(tileMode);
		player.setMaxDisplayCount(maxDisplay);
	}
	
	public TileRenderer(TileTrackSettings tileTrackSettings) { 
		if (null == tileTrackSettings || tileTrackSettings.getEntryCount() <= 0) {
			throw new IllegalArgumentException("Error tileTrackSettings is empty");
		}
		tileMode = new TileManager(tileTrackSettings);
		player.setTileManager(tileMode);
		// Track-based setup drives a single display.
		player.setMaxDisplayCount(1);
	}
	
	
	/**
	 * set the display to surface.
	 * @param displayId id of a display (0,1,2,...)
	 * @param surface Surface to render the display to
	 * @throws IllegalArgumentException if no settings are set or the display is not found
	 * @throws UnsupportedOperationException in UltraViewMode
	 */
	public void setSurface(int displayId, Surface surface) throws IllegalArgumentException
	{
		// Ultra-wide view rejects per-display surfaces. The player takes the layout index from
		// indexOfDisplay, not the display id; a negative index means the id is unknown.
		ensurePlayer();
		if (tileMode.isUltraWideView()) {
			throw new UnsupportedOperationException("UltraViewMode does not support this method");
		}
		TileSettings curSettings = tileMode.getSettings();
		if (null == curSettings || curSettings.getDisplayCount() <= 0) {
			throw new IllegalArgumentException("Error tileSettings not Set ");
		}
		int layoutId =	curSettings.indexOfDisplay(displayId);
		if (layoutId < 0) {
			throw new IllegalArgumentException("Error Layout Not Found " + displayId );
		}
		player.setDisplaySurface(layoutId, surface);
	}

	/**
	 * enables or disables rendering for the display.<br>
	 * @param displayId id of a display (0,1,2,...)
	 * @param enable true to enable rendering
	 * @throws IllegalArgumentException if no settings are set or the display is not found
	 * @throws UnsupportedOperationException in UltraViewMode
	 */
	public void enableRenderer(int displayId, boolean enable) throws IllegalArgumentException
	{
		// Same precondition chain as setSurface: a player, non-ultra-wide mode, settings with
		// displays, and a known display id.
		ensurePlayer();
		if (tileMode.isUltraWideView()) {
			throw new UnsupportedOperationException("UltraViewMode does not support this method");
		}
		TileSettings curSettings = tileMode.getSettings();
		if (null == curSettings || curSettings.getDisplayCount() <= 0) {
			throw new IllegalArgumentException("Error tileSettings not Set ");
		}
		int layoutId =	curSettings.indexOfDisplay(displayId);
		if (layoutId < 0) {
			throw new IllegalArgumentException("Error Layout Not Found " + displayId );
		}
		player.enableDisplayRenderer(layoutId, enable);		
	}
	
	/**
	 * reconfigures a display. The layout size of the new settings must match the current one.
	 * @param displayId id of a display (0,1,2,...)
	 * @param displaySettings DisplaySetting filled data for re-align
	 * @throws IllegalArgumentException if settings are missing, the display is not found or cannot be reconfigured, or the layout size differs
	 * @throws UnsupportedOperationException in UltraViewMode
	 */
	public void reConfigureDisplay(int displayId,TileSettings.DisplaySettings displaySettings) throws IllegalArgumentException
	{
		ensurePlayer();
		if (tileMode.isUltraWideView()) {
			throw new UnsupportedOperationException("UltraViewMode does not support this method");
		}
		
		TileSettings curSettings = tileMode.getSettings();
		if (null == curSettings || curSettings.getDisplayCount() <= 0) {
			throw new IllegalArgumentException("Error org tileSettings not Set ");
		}
		if (null == displaySettings) {
			throw new IllegalArgumentException("Error target tileSettings not Set ");
		}
		int layoutId =	curSettings.indexOfDisplay(displayId);
		if (layoutId < 0) {
			throw new IllegalArgumentException("Error Layout Not Found " + displayId );
		}
		// Only enabled displays can be reconfigured, and only to the same grid size, e.g. a 2x2
		// display cannot become 3x2.
		if (false == curSettings.isDisplayEnabled(layoutId)) {
			throw new IllegalArgumentException("Error  " + displayId + " Dose not support reconfigure");
		}
		int orgCols = curSettings.getDisplayColumns(layoutId);
		int orgRows = curSettings.getDisplayRows(layoutId);
		int destCols = displaySettings.columns;
		int destRows = displaySettings.rows;
		if (orgCols != destCols || orgRows != destRows) {
			throw new IllegalArgumentException("Error Layout Size " + " mismatch " +" org  " + orgCols + "x" + orgRows + " : target " + destCols +"x" + destRows);
		}
		player.reconfigureDisplay(layoutId, displaySettings);
	}
	
	/**
	 * select track(s) for output.
	 * @param displayId id of a display (0,1,2,...)
	 * @param tileset TileSetting candidate track(s) 
	 * @throws UnsupportedOperationException if operated on not UltraViewMode or if tileset has more than one display.
	 */
	public void selectTrack(int displayId,TileSettings tileset) throws IllegalArgumentException{
		ensurePlayer();
		// Unlike the other display methods, this one requires ultra-wide view. tileset must be
		// non-null, since its display count is read directly.
		if (!tileMode.isUltraWideView()) {
			throw new UnsupportedOperationException("UltraViewMode does not support this method");
		}
		
		int numDisplays = tileset.getDisplayCount(); 
		if (numDisplays > 1) {
			throw new UnsupportedOperationException("Too may DisplaySettings " + numDisplays);
		}
		
		selectTrackInternal(displayId,null,true,tileset);
	}
	
	@Override
	public void reset() {
		super.reset();
		if (null != tileMode) {
			// Settings are read before release so a fresh TileManager can be rebuilt from them.
			// Plain settings win over track settings, and with neither, tileMode stays null.
			TileSettings tempSettings = tileMode.getSettings();
			TileTrackSettings trackSettings = tileMode.getTrackSettings();
			tileMode.release();
			tileMode = null;
			if (null != tempSettings) {
				tileMode = new TileManager(tempSettings);
				player.setTileManager(tileMode);
			} else if (null != trackSettings) {
				tileMode = new TileManager(trackSettings);
				player.setTileManager(tileMode);
			}
		}
	}
	
	@Override
	public void release() {
		// tileMode is nulled even when already null, so a second call skips the manager release.
		super.release();
		if (null != tileMode) {
			tileMode.release();
		}
		tileMode = null;
	}

}
