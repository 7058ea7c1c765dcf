/*
 * Feeds encoded video samples into a tile composer and pulls composed output back, in one of two
 * modes. In MULTI_VIEW a single composer handle serves every display; pushSample copies each
 * sample into a reused packet and passes raw samples for enabled displays and composed ones for
 * disabled displays to the FrameListener. In ULTRA_WIDE_VIEW one composer per picture size is kept
 * in ptsBySize, and fetchFrame composes in place into the caller's ByteBuffer, reconfiguring when
 * the frame size or the settings change. A worker HandlerThread creates composers and raises the
 * discontinuity flag, while lock lets updateSettings hand new settings to the sample path.
 */
package com.lantalia.media;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import app.media.fragment.Tile;

import com.lantalia.media.ibis.Logger;
import com.zalvanor.pix_tile_composer.PixTileComposerAPI;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Hashtable;

public class PixTileComposerManager {

  /**
   * Composer handles keyed by sizeKey, e.g. "1920x1080"; storePts fills this only in
   * ULTRA_WIDE_VIEW.
   */
  private Hashtable<String, Long> ptsBySize;
  private TileSettings.ViewMode viewMode;
  /**
   * Number of outputs created and polled per sample: the display count after setSettings, or 1
   * after setTrackSettings.
   */
  private int tileCount;

  private HandlerThread workerThread;
  private ComposerHandler handler;

  private FrameListener frameListener;
  private SynchronizedTileComposer tileComposer;
  private PixTileComposerAPI.EsPacket outputFrame;
  private TileSettings settings;
  private TileTrackSettings trackSettings;

  /**
   * Composer handle used in MULTI_VIEW; 0 means none exists.
   */
  private long composerId;

  /**
   * Settings handed over by updateSettings in MULTI_VIEW; the next pushSample consumes and clears
   * them under lock.
   */
  private TileSettings pendingSettings;

  /**
   * -1 until requestCompose or the first fetchFrame supplies a size.
   */
  private int picWidth;
  private int picHeight;
  /**
   * Set on the worker thread by message 3. The next pushSample or fetchFrame flushes the composer,
   * marks its packet as discontinuous and clears the flag.
   */
  private boolean discontinuity;
  /**
   * Per-display flag taken from DisplaySettings.enabled. True sends the raw sample through
   * onFrame, and false sends composed output through onFrameWithCsd.
   */
  private boolean[] outputEnabled;

  /**
   * Set by updateSettings when new ULTRA_WIDE_VIEW settings target the current picture size. It
   * makes fetchFrame reconfigure even though the frame size has not changed.
   */
  private boolean needsReconfigure;

  /**
   * Guards pendingSettings, needsReconfigure and the trackSettings update against the sample
   * paths.
   */
  private Object lock;

  public PixTileComposerManager(TileSettings.ViewMode mode) {
    viewMode = mode;
    ptsBySize = new Hashtable<String, Long>();
    frameListener = null;
    tileComposer = new SynchronizedTileComposer();
    outputFrame = tileComposer.new EsPacket();

    tileCount = 0;
    picWidth = -1;
    picHeight = -1;
    discontinuity = false;
    composerId = 0;
    pendingSettings = null;
    trackSettings = null;
    needsReconfigure = false;
    outputEnabled = null;

    lock = new Object();

    // Composer creation and discontinuity signalling run on this thread through ComposerHandler;
    // release quits it.
    workerThread = new HandlerThread("PixTileComposer");
    workerThread.start();
    handler = new ComposerHandler(workerThread.getLooper(), this);
  }

  public void setFrameListener(FrameListener listener) {
    frameListener = listener;
  }

  public void setSettings(TileSettings settings) {
    this.settings = settings;
    this.tileCount = getDisplayCount();
  }

  public TileSettings getSettings() {
    return this.settings;
  }

  /**
   * tileCount is set to 1 first, so each composer created here has a single merged output. Entries
   * whose size key is already in ptsBySize are skipped by createComposer.
   */
  public void setTrackSettings(TileTrackSettings settings) {
    tileCount = 1;
    for (int i = 0; i < settings.getEntryCount(); i++) {
      createComposer(settings.getTileSettings(i), settings.getTrackId(i), settings.getTileIndex(i));
    }
    trackSettings = settings;
  }

  public void requestCompose(int width, int height) {
    picWidth = width;
    picHeight = height;
    // Creation runs later on the worker thread, using whatever settings are current when message 0
    // is handled, so setSettings must come before this call.
    handler.sendMessage(handler.obtainMessage(0, width, height));
  }

  public void pushSample(byte[] data, long usPTS, int flags, int chunkLen, int chunkOffset) {
    // Only MULTI_VIEW uses this path; ULTRA_WIDE_VIEW goes through fetchFrame instead.
    if (viewMode != TileSettings.ViewMode.MULTI_VIEW) {
      return;
    }

    // Synchronized with updateSettings
    synchronized (lock) {
      // Pending settings are applied on the pushing thread, right before the pushes that use the
      // new configuration.
      if (pendingSettings != null) {
        applySettings(pendingSettings);
        pendingSettings = null;
      }
    }

    outputFrame.ui64Pts = usPTS;
    outputFrame.ui64Dts = usPTS;
    outputFrame.iTotalSize = 0;
    outputFrame.iCodecType = 67108865;
    outputFrame.bDiscontinuity = 0;

    if (discontinuity) {
      outputFrame.bDiscontinuity = 1;
      Logger.debug("PixTileComposer", "Sample discontinuity");
      tileComposer.FlushAll(composerId, 0);
      discontinuity = false;
    }

    outputFrame.iDataSize = chunkLen;
    // The input array is reused across samples and only grows, so pData can be longer than
    // iDataSize. For example, a 4000-byte sample after a 6000-byte one keeps the 6000-byte array.
    if (outputFrame.pData == null || outputFrame.pData.length < outputFrame.iDataSize) {
      outputFrame.pData = new byte[outputFrame.iDataSize];
    }

    System.arraycopy(data, chunkOffset, outputFrame.pData, 0, chunkLen);

    for (int i = 0; i < tileCount; i++) {
      if (outputEnabled[i] && frameListener != null) {
        // Bit 0 of flags marks a key frame. Enabled displays receive the raw sample itself, with
        // usPTS as both pts and dts.
        frameListener.onFrame(i, usPTS, usPTS, false, outputFrame.iDataSize, outputFrame.pData,
            (flags & 0x1) == 1);
      }
    }

    int retRes = tileComposer.PutTileComposerEs(composerId, 0, outputFrame, 0);
    if (retRes != 0) {
      Logger.warn("PixTileComposer", "PutTileComposerEs Error " + retRes);
    }

    int estmatedRate = tileComposer.GetEstimatedTcVidEsRate(composerId, 0);
    // One output packet, sized from the composer's rate estimate, is reused for every display in
    // the loop below.
    PixTileComposerAPI.EsPacket es = newFrameInfo(estmatedRate);
    for (int i = 0; i < tileCount; i++) {
      // A return of 0 means composed video is ready for display i. Disabled displays receive it
      // together with the codec-specific data offset and size.
      if (tileComposer.GetTileComposedVideo(composerId, i, es, 0) == 0) {
        if (!outputEnabled[i] && frameListener != null) {
          frameListener.onFrameWithCsd(i, es.ui64Pts, es.ui64Dts, es.bReconfigure == 1,
              es.iDataSize, es.pData, es.bKeyFrame == 1, es.iOffsetCSD, es.iCSDSize);
        }
      }
    }
  }

  public int getDisplayCount() {
    final TileSettings settings = this.settings;
    if (settings == null) {
      return 0;
    }
    ArrayList<TileSettings.DisplaySettings> displays = settings.getDisplays();
    if (displays == null) {
      return 0;
    }
    return displays.size();
  }

  /**
   * For example, 1920 by 1080 gives "1920x1080".
   */
  private String sizeKey(int width, int height) {
    return String.format("%dx%d", width, height);
  }

  public void createComposer(TileSettings settings, int width, int height) {
    String sizeKey = sizeKey(width, height);
    // Only ULTRA_WIDE_VIEW stores into ptsBySize, so in MULTI_VIEW this early return never
    // applies.
    if (ptsBySize.containsKey(sizeKey)) {
      return;
    }

    ArrayList<TileSettings.DisplaySettings> displays = settings.getDisplays();

    // A single output at the requested picture size, using the grid and bitrates of the whole
    // settings.
    PixTileComposerAPI.TileComposerOutputParams[] outputs = new PixTileComposerAPI.TileComposerOutputParams[1];
    for (int i = 0; i < outputs.length; i++) {
      outputs[i] = tileComposer.new TileComposerOutputParams();
      outputs[i].iId = i;
      outputs[i].iPicWidth = width;
      outputs[i].iPicHeight = height;

      outputs[i].iNumOfCol = settings.getTileColumns();
      outputs[i].iNumOfRow = settings.getTileRows();
      outputs[i].iTotalRate = settings.getTotalBitrate();
      outputs[i].iVideoRate = settings.getVideoBitrate();
      outputs[i].iAudioRate = 0;
    }

    // There is one merging entry per display, tileCount long, so displays must hold at least
    // tileCount entries. pInputIdList is all zeros, so every merged tile draws from input 0, the
    // only stream that pushSample and fetchFrame feed.
    PixTileComposerAPI.MergingTileParams[] mergers = new PixTileComposerAPI.MergingTileParams[tileCount];
    outputEnabled = new boolean[tileCount];
    for (int i = 0; i < mergers.length; i++) {
      TileSettings.DisplaySettings ds = displays.get(i);
      mergers[i] = tileComposer.new MergingTileParams();

      mergers[i].iId = i;
      mergers[i].iPicWidth = 0;
      mergers[i].iPicHeight = 0;
      mergers[i].iNumOfMergingTile = ds.tileCount;

      mergers[i].pInputIdList = new int[ds.tileCount];
      Arrays.fill(mergers[i].pInputIdList, 0);

      mergers[i].pTileIdList = new int[ds.tileIds.length];
      System.arraycopy(ds.tileIds, 0, mergers[i].pTileIdList, 0, ds.tileIds.length);

      mergers[i].iNumOfCol = ds.columns;
      mergers[i].iNumOfRow = ds.rows;
      mergers[i].bVideoOnly = 1;

      outputEnabled[i] = ds.enabled;
    }

    // Depending on viewMode, the returned handle becomes composerId or is stored under the size
    // key.
    long pts = tileComposer.CreateTileComposer(1, outputs, tileCount, mergers);
    storePts(width, height, pts);
  }

  private void storePts(int width, int height, long newPts) {
    switch (viewMode) {
      case MULTI_VIEW:
        composerId = newPts;
        break;
      case ULTRA_WIDE_VIEW:
        String sizeKey = sizeKey(width, height);
        ptsBySize.put(sizeKey, newPts);
        break;
    }
  }

  public long loadPts(int width, int height) {
    switch (viewMode) {
      case MULTI_VIEW:
        return composerId;
      case ULTRA_WIDE_VIEW:
        String sizeKey = sizeKey(width, height);
        if (ptsBySize.containsKey(sizeKey)) {
          return ptsBySize.get(sizeKey);
        }
        break;
    }
    // 0 is returned for a size with no composer, the same value that means no composer in
    // MULTI_VIEW.
    return 0;
  }

  public void updateSettings(int picWidth, int picHeight, TileSettings newSettings) {
    // Synchronized with pushSample
    synchronized (lock) {
      switch (viewMode) {
        case MULTI_VIEW:
          // The settings are only stashed here and applied by pushSample, so a second call before
          // the next sample replaces the first.
          pendingSettings = newSettings;
          break;
        case ULTRA_WIDE_VIEW:
          trackSettings.setTileSettings(picWidth, picHeight, newSettings);
          // Settings for other sizes wait until fetchFrame sees a frame of that size.
          if (picWidth == this.picWidth && picHeight == this.picHeight) {
            needsReconfigure = true;
          }
          break;
      }
    }
  }

  private boolean isSameLayout(TileSettings newSettings) {
    if (settings == null) {
      return false;
    }

    ArrayList<TileSettings.DisplaySettings> newDisplays = newSettings.getDisplays();
    // True only when the old and new settings each have exactly one display with equal columns and
    // rows; any multi-display setup counts as a layout change.
    if (newDisplays.size() != 1) {
      return false;
    }

    ArrayList<TileSettings.DisplaySettings> oldDisplays = settings.getDisplays();
    if (oldDisplays.size() != 1) {
      return false;
    }

    TileSettings.DisplaySettings newDSP = newDisplays.get(0);
    TileSettings.DisplaySettings oldDSP = oldDisplays.get(0);
    return newDSP.columns == oldDSP.columns && newDSP.rows == oldDSP.rows;
  }

  private void applySettings(TileSettings newSettings) {
    // Uses the last known picture size, from requestCompose or fetchFrame.
    reconfigure(picWidth, picHeight, newSettings);
  }

  private void reconfigure(int width, int height, TileSettings newSettings) {
    long newPts = 0;
    switch (viewMode) {
      case MULTI_VIEW:
        newPts = composerId;
        // A changed layout is not reconfigured in place. The old composer is destroyed, a new one
        // is built and adopted along with the new settings, and the per-output reconfigure below
        // is skipped.
        if (!isSameLayout(newSettings)) {
          if (newPts != 0) {
            tileComposer.DestroyTileComposer(composerId);
            composerId = 0;
          }
          createComposer(newSettings, width, height);
          setSettings(newSettings);
          return;
        }
        break;
      case ULTRA_WIDE_VIEW:
        newPts = loadPts(width, height);
        break;
    }

    ArrayList<TileSettings.DisplaySettings> displays = newSettings.getDisplays();
    // For an unchanged layout, or any ULTRA_WIDE_VIEW change, the existing composer only receives
    // the new tile id list for each output.
    PixTileComposerAPI.MergingTileParams[] mergers = new PixTileComposerAPI.MergingTileParams[tileCount];
    for (int i = 0; i < mergers.length; i++) {
      TileSettings.DisplaySettings ds = displays.get(i);
      mergers[i] = tileComposer.new MergingTileParams();

      mergers[i].iId = i;
      mergers[i].iPicWidth = 0;
      mergers[i].iPicHeight = 0;
      mergers[i].iNumOfMergingTile = ds.tileCount;

      mergers[i].pInputIdList = new int[ds.tileCount];
      Arrays.fill(mergers[i].pInputIdList, 0);

      mergers[i].pTileIdList = new int[ds.tileIds.length];
      System.arraycopy(ds.tileIds, 0, mergers[i].pTileIdList, 0, ds.tileIds.length);

      mergers[i].iNumOfCol = ds.columns;
      mergers[i].iNumOfRow = ds.rows;
      mergers[i].bVideoOnly = 1;
    }

    for (int i = 0; i < mergers.length; i++) {
      tileComposer.ReconfigureOutput(newPts, i, mergers[i].pInputIdList, mergers[i].pTileIdList);
    }
  }

  public void release() {
    // Drops any queued messages with what 2 before tearing down.
    handler.removeMessages(2);
    // Destroys the composer handles: the single composerId, or each non-zero entry of ptsBySize,
    // which is then emptied.
    switch (viewMode) {
      case MULTI_VIEW:
        if (composerId != 0) {
          tileComposer.DestroyTileComposer(composerId);
          composerId = 0;
        }
        break;
      case ULTRA_WIDE_VIEW:
        for (String sizeKey : ptsBySize.keySet()) {
          long pts = ptsBySize.get(sizeKey);
          if (pts != 0) {
            tileComposer.DestroyTileComposer(pts);
          }
        }
        ptsBySize.clear();
        break;
    }
    if (workerThread != null) {
      workerThread.quit();
    }
    workerThread = null;
  }

  public boolean fetchFrame(Tile decodedFragment, ByteBuffer output, int requestId, long usPTS,
                            FrameInfo result) {
    // The caller leaves the input sample's length as the buffer position. The sample is read from
    // offset 0, and the buffer is later overwritten with composed output.
    int chunkLen = output.position();
    ((Buffer) output).position(0);

    // The first frame fixes the initial size, so it is not treated as a size change.
    if (picWidth < 0) {
      picWidth = decodedFragment.width;
    }

    if (picHeight < 0) {
      picHeight = decodedFragment.height;
    }

    // The handle is looked up once, before any reconfigure below; a size with no stored composer
    // yields 0.
    long newPts = loadPts(decodedFragment.width, decodedFragment.height);

    boolean composed = false;

    // Synchronized with updateSettings
    synchronized (lock) {
      // Reconfigures when updateSettings flagged the current size or when the frame size differs
      // from the last one. For example, a 3840x1080 frame after 1920x1080 frames loads the
      // settings stored for 3840x1080 and records the new size.
      if (needsReconfigure
          || !(decodedFragment.width == picWidth && decodedFragment.height == picHeight)) {
        TileSettings newSettings = trackSettings
            .findTileSettings(decodedFragment.width, decodedFragment.height);
        reconfigure(decodedFragment.width, decodedFragment.height, newSettings);
        picWidth = decodedFragment.width;
        picHeight = decodedFragment.height;
        needsReconfigure = false;
      }
    }

    outputFrame.ui64Pts = usPTS;
    outputFrame.ui64Dts = usPTS;
    outputFrame.iTotalSize = 0;
    outputFrame.iCodecType = 67108865;
    outputFrame.bDiscontinuity = 0;

    if (discontinuity) {
      outputFrame.bDiscontinuity = 1;
      Logger.debug("PixTileComposer", "Sample discontinuity");
      tileComposer.FlushAll(newPts, 0);
      discontinuity = false;
    }

    outputFrame.iDataSize = chunkLen;
    if (outputFrame.pData == null || outputFrame.pData.length < outputFrame.iDataSize) {
      outputFrame.pData = new byte[outputFrame.iDataSize];
    }
    output.get(outputFrame.pData, 0, chunkLen);

    int retRes = tileComposer.PutTileComposerEs(newPts, 0, outputFrame, 0);
    if (retRes != 0) {
      Logger.warn("PixTileComposer", "PutTileComposerEs Error " + retRes);
    }

    int estmatedRate = tileComposer.GetEstimatedTcVidEsRate(newPts, 0);
    PixTileComposerAPI.EsPacket es = newFrameInfo(estmatedRate);
    for (int i = 0; i < tileCount; i++) {
      // Only the first output that yields a frame is returned. Its data replaces the buffer
      // contents, the position is left at its length, and result gets its pts and key-frame flag.
      if (tileComposer.GetTileComposedVideo(newPts, i, es, 0) == 0) {
        composed = true;
        ((Buffer) output).position(0);
        output.put(es.pData, 0, es.iDataSize);
        ((Buffer) output).position(es.iDataSize);
        result.pts = es.ui64Pts;
        result.keyFrame = es.bKeyFrame == 1;
        return composed;
      }
    }

    // When false is returned, result is untouched and the buffer position sits at the end of the
    // consumed input.
    return composed;
  }

  private PixTileComposerAPI.EsPacket newFrameInfo(int tempBuffRate) {
    PixTileComposerAPI.EsPacket es = tileComposer.new EsPacket();
    es.ui64Pts = 0;
    es.ui64Dts = 0;
    es.iTotalSize = 0;
    es.iCodecType = 67108864;
    es.bDiscontinuity = 0;
    // Integer arithmetic in this order: a rate of 4000 gives 4000*1000/8*2 = 1,000,000 bytes. A
    // rate of 0 gives an empty buffer, and rates above 2,147,483 overflow the first product.
    es.iDataSize = tempBuffRate * 1000 / 8 * 2;
    es.pData = new byte[es.iDataSize];
    return es;
  }

  /**
   * Filled by fetchFrame with the pts and key-frame flag of the composed frame it returned.
   */
  public static class FrameInfo {
    public long pts;
    public boolean keyFrame;
  }

  public interface FrameListener {
    void onFrame(int tile, long pts, long dts, boolean reconfigured, int size, byte[] data,
                 boolean keyFrame);

    void onFrameWithCsd(int tile, long pts, long dts, boolean reconfigured, int size, byte[] data,
                        boolean keyFrame, int csdOffset, int csdSize);
  }

  /**
   * Runs on the worker thread. Message 0 creates a composer of arg1 by arg2 using the owner's
   * current settings, message 3 raises the discontinuity flag, and other codes are ignored.
   */
  class ComposerHandler extends Handler {

    private PixTileComposerManager owner;

    public ComposerHandler(Looper looper, PixTileComposerManager owner) {
      super(looper);
      this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
      switch (msg.what) {
        case 0:
          owner.createComposer(owner.settings, msg.arg1, msg.arg2);
          break;
        case 3:
          owner.discontinuity = true;
          break;
      }
    }
  }
}
