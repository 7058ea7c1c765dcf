/*
 * Declares the Java side of a native tile composer whose work runs entirely in the library loaded
 * by the static block. CreateTileComposer takes arrays of output and merging-tile parameters and
 * returns a long handle, which every other call takes as lInstance until DestroyTileComposer.
 * Elementary-stream packets are passed in with PutTileComposerEs and read back with
 * GetTileComposedVideo and GetTileComposedAudio as EsPacket objects.
 */
package com.zalvanor.pix_tile_composer;

public class PixTileComposerAPI {
	/**
	 * The merging-tile limit also sizes both id arrays in MergingTileParams.
	 */
	public static final int MAX_NUM_OF_INPUT = 16;
	public static final int MAX_NUM_OF_OUTPUT = 64;
	public static final int MAX_NUM_OF_MERGING_TILE = 64;

	public static final int TC_CODEC_TYPE_NONE = 0x4000000;
	public static final int TC_CODEC_TYPE_HEVC = 0x4000001;
	
	public static final int TC_CODEC_TYPE_AACLC = 0x5000001;
	public static final int TC_CODEC_TYPE_HEAACV1 = 0x5000002;
	public static final int TC_CODEC_TYPE_HEAACV2 = 0x5000003;
	public static final int TC_CODEC_TYPE_MP3 = 0x5000004;
	public static final int TC_CODEC_TYPE_AC3 = 0x5000005;
	public static final int TC_CODEC_TYPE_DTS = 0x5000006;

	/**
	 * This and the other parameter classes are inner, non-static classes, so creating one needs an
	 * enclosing object, as in api.new EsPacket().
	 */
	public class TileComposerOutputParams
	{
		public int iId;
		public int iPicWidth;
		public int iPicHeight;
		
		public int iNumOfRow;
		public int iNumOfCol;
		
		public int iAngle;
		
		public int iVideoRate;
		public int iAudioRate;
		public int iTotalRate;
	}

	public class MergingTileParams
	{
	
		public int iId;		
		public int iPicWidth;
		public int iPicHeight;
		
		public int iNumOfRow;		
		public int iNumOfCol;
		public int[] pInputIdList;
		public int[] pTileIdList;
		
		public int iNumOfMergingTile;
		
		public int bVideoOnly;
	/** Videa only 모드에 들어가야 하는 Input Id
	*	bVideoOnly가 1인 경우만 의미
	*	> Multi-Audio Support하는 Decoder의 경우 Video only 모드일 때 
	*	넣어줘야 하는 Input Id가 존재 
	*/
		public int iOneAudioId;		
	
		public MergingTileParams()
		{
			// Both arrays get 64 slots whatever iNumOfMergingTile is later set to.
			pInputIdList = new int[MAX_NUM_OF_MERGING_TILE];
			pTileIdList = new int[MAX_NUM_OF_MERGING_TILE];
		}
	}

	
	
	public class EsPacket
	{
		public byte[] pData;
		public int iTotalSize;
		public int iDataSize;
		public int iCSDSize;
		public int iOffsetCSD;
		
		public long ui64Pts;
		public long ui64Dts;
		
		public int bDiscontinuity;
		public int bKeyFrame;
		
		public int bEOF;

		public int iCodecType;
		public int bReconfigure;
	}
	
	
	public native long CreateTileComposer(
				int iNumOfTileComposerOutput,
				TileComposerOutputParams[] pTileComposerOutputParams,
				int iNumOfMergingTile,
				MergingTileParams[] pMergingTileParams
				);
	
	public native void DestroyTileComposer(long lInstance);
	
	public native int GetEstimatedTcVidEsRate(long lInstance,  int iID );
	public native int GetTcAudEsRate(long lInstance,  int iID , int[] pVidRate, int[] pAudRate );
	
	public  native String GetTileComposerVersion();
	
	public native int PutTileComposerEs(long lInstance,  int iID, EsPacket pEsPacket, int iCodecType );
	public native int GetTileComposedVideo(long lInstance,  int iID, EsPacket pEsPacket, int iCodecType );
	public native int GetTileComposedAudio(long lInstance,  int iID, EsPacket[] pEsPacket, int iNumOfPacket );
	
	public native int Flush(long lInstance, int iId, int iFlushVideoOnly);
	public native int FlushAll(long lInstance, int iFlushVideoOnly);
	
	public native int ReconfigureOutput(long lInstance, int iId, int[] pOutputId, int[] pChangeWidthHeight);
	
	static{
        // Runs once at class initialization, so a missing library makes the first use of the class
        // throw UnsatisfiedLinkError.
        System.loadLibrary("PixTileComposerAPI");
    }
}
