/*
 * Wraps each composer call in one lock per instance, so wrapped calls from different threads run
 * one at a time. A single enabled flag covers the whole instance. The first DestroyTileComposer
 * turns it off, and from then on every call, whatever handle it names, returns a fixed value
 * without reaching the composer. This includes CreateTileComposer, which then returns 0.
 */
package com.lantalia.media;

import com.zalvanor.pix_tile_composer.PixTileComposerAPI;

public class SynchronizedTileComposer extends PixTileComposerAPI {

  // Cleared once a composer is destroyed; later native calls are skipped.
  private boolean enabled = true;
  private Object lock;

  public SynchronizedTileComposer() {
    lock = new Object();
  }

  @Override
  public String GetTileComposerVersion() {
    synchronized (lock) {
      if (!enabled) {
        // A disabled instance reports a fixed string without calling the composer.
        return "Unkown";
      }
      return super.GetTileComposerVersion();
    }
  }

  @Override
  public void DestroyTileComposer(long ID) {
    synchronized (lock) {
      if (!enabled) {
        return;
      }
      // The destroy runs first and the flag is cleared under the same lock, so no other wrapped
      // call can reach the composer in between.
      super.DestroyTileComposer(ID);
      enabled = false;
    }
  }

  @Override
  public long CreateTileComposer(int iNumOfOutput, PixTileComposerAPI.TileComposerOutputParams[] pOutputParams,
                                 int iNumOfMergingTile, PixTileComposerAPI.MergingTileParams[] pMergingTileParams) {
    synchronized (lock) {
      if (!enabled) {
        // 0 is the handle value callers treat as no composer.
        return 0;
      }
      return super
          .CreateTileComposer(iNumOfOutput, pOutputParams, iNumOfMergingTile, pMergingTileParams);
    }
  }

  @Override
  public int GetEstimatedTcVidEsRate(long ID, int iOutputID) {
    synchronized (lock) {
      if (!enabled) {
        // A zero rate makes callers size their output buffers at zero bytes.
        return 0;
      }
      return super.GetEstimatedTcVidEsRate(ID, iOutputID);
    }
  }

  @Override
  public int GetTcAudEsRate(long ID, int iOutputID, int[] AudioEsIndexList,
                            int[] pTcEstimatedAudioEsRate) {
    synchronized (lock) {
      if (!enabled) {
        // Calls returning a status give -1 when disabled, a non-zero code that callers checking
        // for 0 treat as failure.
        return -1;
      }

      return super
          .GetTcAudEsRate(ID, iOutputID, AudioEsIndexList, pTcEstimatedAudioEsRate);
    }
  }

  @Override
  public int PutTileComposerEs(long ID, int iEsId, PixTileComposerAPI.EsPacket pInputEs, int iPts) {
    synchronized (lock) {
      if (!enabled) {
        return -1;
      }
      return super.PutTileComposerEs(ID, iEsId, pInputEs, iPts);
    }
  }

  @Override
  public int GetTileComposedVideo(long ID, int iOutputID, PixTileComposerAPI.EsPacket pVideoEs,
                                  int iPts) {
    synchronized (lock) {
      if (!enabled) {
        return -1;
      }
      return super.GetTileComposedVideo(ID, iOutputID, pVideoEs, iPts);
    }
  }

  @Override
  public int GetTileComposedAudio(long ID, int iOutputID, PixTileComposerAPI.EsPacket[] pAudioEs,
                                  int iPts) {
    synchronized (lock) {
      if (!enabled) {
        return -1;
      }
      return super.GetTileComposedAudio(ID, iOutputID, pAudioEs, iPts);
    }
  }

  @Override
  public int ReconfigureOutput(long ID, int iEsId, int[] pInputIdList, int[] pTileIdList) {
    synchronized (lock) {
      if (!enabled) {
        return -1;
      }
      return super.ReconfigureOutput(ID, iEsId, pInputIdList, pTileIdList);
    }
  }

  @Override
  public int FlushAll(long ID, int iPts) {
    synchronized (lock) {
      if (!enabled) {
        return -1;
      }
      return super.FlushAll(ID, iPts);
    }
  }

  @Override
  public int Flush(long ID, int OutputIdxofCp, int iPts) {
    synchronized (lock) {
      if (!enabled) {
        return -1;
      }
      return super.Flush(ID, OutputIdxofCp, iPts);
    }
  }
}
