/*
 * Composes one display of a tile layout from an encoded sample, writing the result in place into
 * the caller's buffer, with its own composer and wrapper instance. create builds a composer for
 * the display chosen by index. renderFrame then pushes each sample, and when composed video comes
 * back it overwrites the buffer and records the pts and key-frame flag for getPts and isKeyFrame.
 * setDisplaySettings only marks new settings dirty under lock; the next renderFrame reconfigures
 * before pushing and reports status 0 to the listener.
 */
package com.lantalia.media;

import com.lantalia.media.ibis.Logger;
import com.zalvanor.pix_tile_composer.PixTileComposerAPI;

import app.media.fragment.Tile;
import app.media.fragment.TileCallbacks;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;

public class TileRenderComposer {

  private TileSettings.DisplaySettings displaySettings;
  /**
   * Set by setDisplaySettings; renderFrame clears it once the new tile ids are applied.
   */
  private boolean dirty;
  /**
   * 0 until create returns a handle, and again after release.
   */
  private long composerId = 0;
  private PixTileComposerAPI.EsPacket outputFrame;
  /**
   * Holds the last composed frame's pts and key-frame flag; a render with no output leaves the
   * previous values.
   */
  private PixTileComposerManager.FrameInfo result;
  /**
   * Each instance has its own wrapper, so destroying this composer leaves other instances'
   * wrappers enabled.
   */
  private SynchronizedTileComposer tileComposer = new SynchronizedTileComposer();
  private Object lock = new Object();

  public TileRenderComposer(TileSettings.DisplaySettings displaySettings) {
    this.displaySettings = displaySettings;
    this.outputFrame = tileComposer.new EsPacket();
    this.result = new PixTileComposerManager.FrameInfo();
  }

  public void release() {
    if (composerId != 0) {
      tileComposer.DestroyTileComposer(composerId);
      composerId = 0;
    }
  }

  /**
   * index selects the display within settings. The output size, grid and bitrates come from the
   * whole settings, but only that display's tiles are merged.
   */
  public void create(int index, TileSettings settings, int picWidth, int picHeight) {

    ArrayList<TileSettings.DisplaySettings> displays = settings.getDisplays();

    PixTileComposerAPI.TileComposerOutputParams[] outputs = new PixTileComposerAPI.TileComposerOutputParams[1];
    for (int i = 0; i < outputs.length; i++) {
      outputs[i] = tileComposer.new TileComposerOutputParams();
      outputs[i].iId = i;
      outputs[i].iPicWidth = picWidth;
      outputs[i].iPicHeight = picHeight;

      outputs[i].iNumOfCol = settings.getTileColumns();
      outputs[i].iNumOfRow = settings.getTileRows();
      outputs[i].iTotalRate = settings.getTotalBitrate();
      outputs[i].iVideoRate = settings.getVideoBitrate();
      outputs[i].iAudioRate = 0;
    }

    PixTileComposerAPI.MergingTileParams[] mergers = new PixTileComposerAPI.MergingTileParams[1];
    {
      TileSettings.DisplaySettings ds = displays.get(index);
      mergers[0] = tileComposer.new MergingTileParams();

      mergers[0].iId = 0;
      mergers[0].iPicWidth = 0;
      mergers[0].iPicHeight = 0;
      mergers[0].iNumOfMergingTile = ds.tileCount;

      // All zeros, so each merged tile is taken from input 0, the stream renderFrame pushes.
      mergers[0].pInputIdList = new int[ds.tileCount];
      Arrays.fill(mergers[0].pInputIdList, 0);

      mergers[0].pTileIdList = new int[ds.tileIds.length];
      System.arraycopy(ds.tileIds, 0, mergers[0].pTileIdList, 0, ds.tileIds.length);

      mergers[0].iNumOfCol = ds.columns;
      mergers[0].iNumOfRow = ds.rows;
      mergers[0].bVideoOnly = 1;
    }

    this.composerId = tileComposer.CreateTileComposer(1, outputs, 1, mergers);
  }

  private PixTileComposerAPI.EsPacket newFrameInfo(int tempBuffRate) {
    PixTileComposerAPI.EsPacket es = tileComposer.new EsPacket();
    es.ui64Pts = 0;
    es.ui64Dts = 0;
    es.iTotalSize = 0;
    es.iCodecType = 67108864;
    es.bDiscontinuity = 0;
    // Same sizing as in PixTileComposerManager: a rate of 4000 gives 1,000,000 bytes, and a rate
    // of 0 gives an empty buffer.
    es.iDataSize = tempBuffRate * 1000 / 8 * 2;
    es.pData = new byte[es.iDataSize];
    return es;
  }

  public void setDisplaySettings(TileSettings.DisplaySettings displaySettings) {
    synchronized (lock) {
      this.displaySettings = displaySettings;
      this.dirty = true;
    }
  }

  /**
   * Only the tile id list is sent to the composer; the output parameters set in create stay as
   * they were.
   */
  private void reconfigure(TileSettings.DisplaySettings displaySettings) {
    PixTileComposerAPI.MergingTileParams[] mergers = new PixTileComposerAPI.MergingTileParams[1];
    {
      TileSettings.DisplaySettings ds = displaySettings;
      mergers[0] = tileComposer.new MergingTileParams();

      mergers[0].iId = 0;
      mergers[0].iPicWidth = 0;
      mergers[0].iPicHeight = 0;
      mergers[0].iNumOfMergingTile = ds.tileCount;

      mergers[0].pInputIdList = new int[ds.tileCount];
      Arrays.fill(mergers[0].pInputIdList, 0);

      mergers[0].pTileIdList = new int[ds.tileIds.length];
      System.arraycopy(ds.tileIds, 0, mergers[0].pTileIdList, 0, ds.tileIds.length);

      mergers[0].iNumOfCol = ds.columns;
      mergers[0].iNumOfRow = ds.rows;
      mergers[0].bVideoOnly = 1;
    }

    tileComposer
        .ReconfigureOutput(composerId, 0, mergers[0].pInputIdList, mergers[0].pTileIdList);
  }

  public boolean renderFrame(Tile decodedFragment, ByteBuffer output, int requestId,
                             long usPTS, int timelineId, TileCallbacks.TileStatusListener listener) {
    // The buffer's position on entry is the sample length; the sample is read from offset 0.
    int chunkLen = output.position();
    ((Buffer) output).position(0);

    synchronized (lock) {
      // Because this runs under lock, a concurrent setDisplaySettings is either applied now or
      // left dirty for the next frame.
      if (dirty) {
        reconfigure(displaySettings);
        dirty = false;
        if (listener != null) {
          listener.onTileStatus(timelineId, 0);
        }
      }
    }

    outputFrame.ui64Pts = usPTS;
    outputFrame.ui64Dts = usPTS;
    outputFrame.iTotalSize = 0;
    outputFrame.iCodecType = 67108865;
    outputFrame.bDiscontinuity = 0;

    outputFrame.iDataSize = chunkLen;
    if (outputFrame.pData == null || outputFrame.pData.length < outputFrame.iDataSize) {
      outputFrame.pData = new byte[outputFrame.iDataSize];
    }
    output.get(outputFrame.pData, 0, chunkLen);

    int retRes = tileComposer.PutTileComposerEs(composerId, 0, outputFrame, 0);
    if (retRes != 0) {
      Logger.warn("PixTileRenderComposer", "PutTileComposerEs Error " + retRes);
    }

    int estmatedRate = tileComposer.GetEstimatedTcVidEsRate(composerId, 0);
    PixTileComposerAPI.EsPacket es = newFrameInfo(estmatedRate);
    // On success the buffer holds the composed frame with its position at the end. Status 1 goes
    // to the listener when the composer marks the packet as reconfigured.
    if (tileComposer.GetTileComposedVideo(composerId, 0, es, 0) == 0) {
      ((Buffer) output).position(0);
      output.put(es.pData, 0, es.iDataSize);
      ((Buffer) output).position(es.iDataSize);

      result.pts = es.ui64Pts;
      result.keyFrame = es.bKeyFrame == 1;
      if (listener != null) {
        if (es.bReconfigure == 1) {
          listener.onTileStatus(timelineId, 1);
        }
      }
      return true;
    }

    // No composed output: the buffer position sits at the end of the consumed input, and result
    // keeps its previous values.
    return false;
  }

  public long getPts() {
    return result.pts;
  }

  public boolean isKeyFrame() {
    return result.keyFrame;
  }

  public boolean isActive() {
    return composerId != 0;
  }
}
