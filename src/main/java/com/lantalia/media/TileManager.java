/*
 * Serves decoded tile samples through a PixTileComposerManager engine in one of two modes picked
 * by the constructor. In multi-view mode there is one TileRenderComposer per enabled display. In
 * ultra-wide mode the engine itself fills a shared FrameInfo. Callers open one TileSession, read
 * through readTile, which dispatches by mode, and finally call release. The size, codec and
 * scaling helpers read only TileSettings, so in ultra-wide mode they return -1, null, false or the
 * unchanged frame.
 */
package com.lantalia.media;

import app.media.fragment.ExtractorOutput;
import app.media.fragment.SampleBuffer;
import app.media.fragment.TileCallbacks;
import app.media.fragment.TileSession;
import app.media.fragment.TrackFormat;
import app.media.fragment.TrackOutput;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Hashtable;

public class TileManager {

	/**
	 * Keyed by each display's index in the settings list, so keys have gaps where disabled
	 * displays were skipped; that key is the userId used by updateTile, readTile and
	 * setDisplaySettings.
	 */
	private Hashtable<Integer, TileRenderComposer> displays;
	private PixTileComposerManager engine;
	/**
	 * Allocated only in ultra-wide mode; readSingleTile hands it to the engine and reads pts and
	 * keyFrame back from it.
	 */
	private PixTileComposerManager.FrameInfo tileState;
	private TileSession session;
	private TileSettings settings;
	private TileTrackSettings trackSettings;
	private TileSettings.ViewMode mode;
	
	public TileManager(TileSettings settings)
	{
		// setMode must run first: it creates the engine used next and sets displays to null, which
		// the map built below replaces.
		setMode(TileSettings.ViewMode.MULTI_VIEW);
		
		engine.setSettings(settings);
		
		this.tileState = null;
		this.settings = settings;
		this.trackSettings = null;
		
		this.displays = new Hashtable<Integer, TileRenderComposer>();
		ArrayList<TileSettings.DisplaySettings> displays = settings.getDisplays();
	
		// Disabled displays get no composer, e.g. displays [on, off, on] leave keys 0 and 2 only.
		for (int i = 0; i < displays.size(); i++) {
			TileSettings.DisplaySettings ds = displays.get(i);
			if (!ds.enabled) {
				continue;
			}
			this.displays.put(i, new TileRenderComposer(ds));
		}
	}
	
	public TileManager(TileTrackSettings settings)
	{
		setMode(TileSettings.ViewMode.ULTRA_WIDE_VIEW);
		
		engine.setTrackSettings(settings);
		this.tileState = new PixTileComposerManager.FrameInfo();
		this.settings = null;
		this.trackSettings = settings;
	}

	
	private void setMode(TileSettings.ViewMode mode)
	{
		this.session = null;
		this.mode = mode;
		this.engine = new PixTileComposerManager(mode);
		this.displays = null;
	}
	
	public TileSettings getSettings()
	{
		if (settings == null) {
			return null;
		}
		return (settings);
	}
	
	public TileTrackSettings getTrackSettings()
	{
		return (trackSettings);
	}
	
	public boolean isUltraWideView()
	{
		return (mode == TileSettings.ViewMode.ULTRA_WIDE_VIEW);
	}
	
	public boolean isMultiView()
	{
		return (mode == TileSettings.ViewMode.MULTI_VIEW);
	}
	
	public boolean isTiled()
	{
		return (isUltraWideView() || isMultiView());
	}
	
	/**
	 * Only the first call builds a session; later calls return it and ignore their arguments until
	 * setMode or release drops it.
	 */
	public TrackFormat openSession(TrackOutput output, String mimeType, long endTime)
	{
		if (session != null) {
			return(session);
		}
		session = new TileSession(this.engine, output, mimeType, endTime);
		return (session);
	}
	
	public int getTileCount()
	{
		if (this.mode == TileSettings.ViewMode.ULTRA_WIDE_VIEW) {
			return (1);
		}
		if (engine == null)
			return (1);
		return engine.getDisplayCount();
	}

	/**
	 * The session is dropped without a reset; the engine and every composer are released and
	 * nulled, so later calls see a released manager.
	 */
	public void release()
	{
		if (session != null) {
			session = null;
		}
		
		if (engine != null) {
			engine.release();
		}
		
		if (displays != null) {
			for (Integer key : displays.keySet()) {
				TileRenderComposer display = displays.get(key);
				if (display != null) {
					display.release();
				}
			}
			displays.clear();
			displays = null;
		}
		
		engine = null;
	}
	
	public void applySettings(int userId, int newVersion, TileSettings settings)
	{
		if (engine != null) {
			if (session != null) {
				session.reset();
			}
			engine.updateSettings(userId, newVersion, settings);
		}
	}
	
	/**
	 * Creates a composer at most once: an active display, an unknown key or a mode other than
	 * multi-view leaves things unchanged.
	 */
	public void updateTile(int userId, int pts, int version)
	{
		if (this.mode != TileSettings.ViewMode.MULTI_VIEW) {
			return;
		}
		if (displays == null || displays == null) {
			return;
		}
		if (displays.containsKey(userId) == false) {
			return;
		}
		
		TileRenderComposer display = displays.get(userId);
		if (display.isActive()) {
			return;
		}
		
		display.create(userId, engine.getSettings(), pts, version);
	}
	
	/**
	 * A negative userId, a userId with no composer in multi-view, or an unmatched mode returns -4
	 * without reading.
	 */
	public int readTile(int userId, ExtractorOutput in, SampleBuffer out, int flags, TileCallbacks.TileStatusListener listener)
	{
		if (userId < 0) {
			return (-4);
		}
		
		switch (this.mode)
		{
		case MULTI_VIEW:
			if (displays.containsKey(userId) == false) {
				break;
			}
			return readMultiTile(displays.get(userId), in, out, flags, userId, listener);
			
		case ULTRA_WIDE_VIEW:
			return readSingleTile(in, out, flags);
		}
		return (-4);
	}
		
	/**
	 * When the engine produces a frame, the sample takes its pts. Flag 1 is cleared, then set
	 * again only for a key frame, so a flag left from earlier use of the buffer does not carry
	 * over. -3 means the engine yielded nothing.
	 */
	private int readSingleTile(ExtractorOutput in, SampleBuffer out, int flags)
	{
		if (engine == null)
			return (-4);
		
		if (engine.pushSample(in, out.data, flags, out.timeUs, tileState))
		{
			out.timeUs = tileState.pts;
			out.clearFlag(1);
            if (tileState.keyFrame) {
            	out.addFlag(1);
            }
			return (-4);
		}
		return (-3);
	}
	
	private int readMultiTile(TileRenderComposer display, ExtractorOutput in, SampleBuffer out, int flags, int userId, TileCallbacks.TileStatusListener listener)
	{
		if (display == null) {
			return (-1);
		}
		if (display.readFrame(in, out.data, flags, out.timeUs, userId, listener))
		{
			out.timeUs = display.getPts();
			out.clearFlag(1);
            if (display.isKeyFrame()) {
            	out.addFlag(1);
            }
			return (-4);
		}
		return (-3);
	}
	
	public void setDisplaySettings(int userId, TileSettings.DisplaySettings settings)
	{
		if (this.displays.containsKey(userId)) {
			TileRenderComposer display = this.displays.get(userId);
			display.setDisplaySettings(settings);
		}
	}
	
	public int getFrameWidth()
	{
		TileSettings settings = getSettings();
		if (settings == null) {
			return (-1);
		}
		return settings.getCodecPrivateWidth();
	}
	
	public int getFrameHeight()
	{
		TileSettings settings = getSettings();
		if (settings == null) {
			return (-1);
		}
		return settings.getCodecPrivateHeight();
	}
	
	public ByteBuffer getFrameBuffer()
	{
		TileSettings settings = getSettings();
		if (settings == null) {
			return (null);
		}
		return settings.getCodecPrivate();
	}
	
	public boolean hasTile(int tileId)
	{
		TileSettings settings = getSettings();
		if (settings == null) {
			return (false);
		}
		return settings.isDisplayEnabled(tileId);
	}
	
	/**
	 * Gives the display its share of the frame as width / tile columns * display columns, and
	 * likewise for height. E.g. 1920 / 4 * 2 = 960; division runs first, so 1000 / 3 * 2 = 666. A
	 * zero in any count returns the frame unchanged, which also keeps the divisors non-zero.
	 */
	public ExtractorOutput scaleFrame(ExtractorOutput frame, int tileId)
	{
		TileSettings settings = getSettings();
		if (settings == null) {
			return (frame);
		}
		
		int columnWeight = settings.getTileColumns();
		int rowWeight = settings.getTileRows();
		int ratioWidth = settings.getDisplayColumns(tileId);
		int ratioHeight = settings.getDisplayRows(tileId);
		
		if (columnWeight == 0 || rowWeight == 0 || ratioWidth == 0 || ratioHeight == 0) {
			return (frame);
		}
		
		return (frame.copyWithSize(frame.width / columnWeight * ratioWidth, frame.height / rowWeight * ratioHeight));
	}
}
