/*
 * Decodes H.264 ("video/avc") samples pulled from a native layer through JNIInterface with an
 * Android MediaCodec and renders them to a Surface, pacing output against a native clock. start
 * launches a thread running playerLoop. The loop first polls for a video asset and builds the
 * decoder with initDecoder, then alternates feeding samples into input buffers and draining output
 * buffers, releasing each frame once its timestamp is due. Any IllegalStateException from a codec
 * call sends the loop back to the init state so the decoder is rebuilt. stop clears mRunning and
 * interrupts the thread, and the loop then closes the decoder and clears mThread.
 */
package kr.co.obsaren.trsplayer;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.os.Build;
import android.os.Handler;
import android.util.Log;
import android.view.Surface;
import android.view.SurfaceHolder;

import java.io.IOException;
import java.nio.ByteBuffer;

class VideoPlayer implements SurfaceHolder.Callback {
	private final static String TAG = "TRS VideoPlayer";
	String MIME_TYPE = "video/avc";
	private MediaCodec mDecoder = null;
	private Thread mThread = null;
	private Surface mSurface = null;
	private Handler handler = null;
	private int mDstWidth = 0;
	private int mDstHeight = 0;
	private int mSrcWidth = 0;
	private int mSrcHeight = 0;
	/**
	 * Written by stop on the caller's thread and read by the loop thread, so it is volatile.
	 */
	private volatile boolean mRunning = false;
	private PlayerCallback playerCallback = null;

	/**
	 * Supplies the native handle passed to every JNIInterface call.
	 */
	interface PlayerCallback
	{
		long getHandle();
	}
	
	VideoPlayer(PlayerCallback _playerCallback)
	{
		playerCallback = _playerCallback;
	}
	
	VideoPlayer(Handler _handler, PlayerCallback _playerCallback) {
		handler = _handler;
		playerCallback = _playerCallback;
	}

	public void setHandler(Handler _handler)
	{
		handler = _handler;
	}
	
	/**
	 * Returns false while a thread exists; mThread is cleared only when playerLoop finishes, so
	 * calling start right after stop can still return false.
	 */
	synchronized boolean start() {
		if (mThread != null)
			return false;
		
		mThread = new Thread(
				new Runnable() {
					@Override
					public void run() {
						playerLoop();
					}
				});
		mThread.start();
		
		return true;
	}
	
	/**
	 * Does not wait for the thread; the loop exits at its next mRunning check, and the interrupt
	 * cuts short the frame-pacing sleep.
	 */
	synchronized void stop() {
		if (mThread == null)
			return;
	
		mThread.interrupt();
		mRunning = false;
	}
	
	/**
	 * Reports whether the loop thread exists, not whether the decoder is running.
	 */
	synchronized boolean isPlaying() {
		if (mThread != null)
			return true;
		else
			return false;
	}
	
	synchronized void setSurface(Surface _surface, int width, int height) {
		Log.d(TAG, "Set Surface " + width + "x" + height);
		mSurface = _surface;
		mDstWidth = width;
		mDstHeight = height;
	}
	
	synchronized void setSurface(Surface _surface) {
		mSurface = _surface;
	}
	
	/**
	 * Replaces the destination size with the asset size. Failures are reported to native through
	 * onError and return false. The old decoder is released only after the early checks pass.
	 */
	private synchronized boolean initDecoder(VideoAsset videoAsset) {
		mDstWidth = videoAsset.width;
		mDstHeight = videoAsset.height;

		if (mSurface == null || mDstWidth <= 0 || mDstHeight <= 0)
		{
			Log.d(TAG, "Video initDecoder -1 : " + mSurface + "/" + mDstWidth + "/" + mDstHeight);
			JNIInterface.onError(playerCallback.getHandle(), 1, 1001);
			return false;
		}
		
		Log.d(TAG, "Video initDecoder : " + mSurface + "/" + mDstWidth + "/" + mDstHeight);

		if (videoAsset.width <= 0 || videoAsset.height <= 0)
		{
		Log.d(TAG, "Video initDecoder -2");
			JNIInterface.onError(playerCallback.getHandle(), 1, 1001);
			return false;
		}
		MediaFormat mediaFormat = MediaFormat.createVideoFormat(MIME_TYPE, videoAsset.width, videoAsset.height);
		
		// Codec-specific data goes in as csd-0 and is hex-dumped to the verbose log.
		if (videoAsset.extraData != null) {
			if (videoAsset.extraData.length > 0) {
				StringBuilder strBuilder = new StringBuilder();
				for(int i = 0; i < videoAsset.extraData.length; i++)
				{
					strBuilder.append(String.format("%02x", videoAsset.extraData[i]));
					strBuilder.append(" ");
				}

				Log.v(TAG, "Extra data: [" + strBuilder.toString() + "]");
				mediaFormat.setByteBuffer("csd-0", ByteBuffer.wrap(videoAsset.extraData));
			}
		}
		
		// The input buffer size is width times height bytes, e.g. 1280x720 gives 921600.
		mediaFormat.setInteger(MediaFormat.KEY_MAX_INPUT_SIZE, videoAsset.width * videoAsset.height);

		MediaCodec tempCodec = null;
		if (mDecoder != null)
		{
			try {
				mDecoder.stop();
				mDecoder.release();			
			} catch(IllegalStateException e) {
				Log.e(TAG, "Decoder Error " + e.toString());
			} finally {
				mDecoder = null;
			}
		}
		
		try {
			tempCodec = MediaCodec.createDecoderByType(MIME_TYPE);
			// The codec is configured for direct output to the Surface, so an invalid Surface
			// aborts and leaves mDecoder null for playerLoop to retry.
			if (mSurface.isValid())
			{
				try {
 					tempCodec.configure(mediaFormat, mSurface, null, 0);
					tempCodec.start();
				} catch (IllegalStateException e) {
					e.printStackTrace();
					return false;
				}
			}
			else
			{
				Log.e(TAG, "TRSPlayer Surface is not valid");
				mRunning = false;
				mDecoder = null;
				return false;
			}
		} catch (IllegalArgumentException e) {
			mRunning = false;
			JNIInterface.onError(playerCallback.getHandle(), 1, 1003);
			Log.e(TAG, "Decoder Error " + e.toString());
			return false;
		} catch (IOException e) {
			mRunning = false;
			Log.e(TAG, "Decoder Error " + e.toString());
			JNIInterface.onError(playerCallback.getHandle(), 1, 1001);
			return false;
		}
		
		// The codec is published, and the source size sent to native, only after configure and
		// start succeed.
		mDecoder = tempCodec;
		mSrcWidth = videoAsset.width;
		mSrcHeight = videoAsset.height;
		JNIInterface.setSourceVideoChanged(playerCallback.getHandle(), mSrcWidth, mSrcHeight);

		// getCodecInfo needs API 18.
		if (Build.VERSION.SDK_INT >= 18) {
			MediaCodecInfo mediaCodecInfo = tempCodec.getCodecInfo();
			Log.d(TAG, "Video Player Decoder Init: " + mSrcWidth + "x" + mSrcHeight + ", " + mediaCodecInfo);
		}
		
		return true;
	}

	@Override
	public void surfaceCreated(SurfaceHolder _holder) {
		Log.d(TAG, "surfaceCreated");
	}
	
	@Override
	public void surfaceChanged(SurfaceHolder _holder, int _format, int _width, int _height) {
		Log.d(TAG, "surfaceChanged " + _width + "x" + _height);
		setSurface(_holder.getSurface(), _width, _height);
	}
	
	@Override
	public void surfaceDestroyed(SurfaceHolder _holder) {
		Log.d(TAG, "surfaceDestroyed");
	}	
	
	/**
	 * Micros are turned into the nanos argument, which Thread.sleep accepts only up to 999999, so
	 * micros must stay below 1000. Returns false on interruption, whether it is thrown or the flag
	 * is found set, and both paths clear the flag.
	 */
	private boolean sleep(long millis, int micros) {
		try {
			Thread.sleep(millis, micros * 1000);
		} catch (InterruptedException e) {
			Log.d(TAG, "sleep() Error " + e.toString());
			return false;
		}
		if (Thread.interrupted()) {
			Log.d(TAG, "sleep, thread interrupted");
			return false;
		}
		return true;
	}
	
	/**
	 * Native current time in ms plus the tempo delay converted from µs, e.g. 10000 ms + 250000 µs
	 * gives 10250 ms.
	 */
	private long getVideoMsec() {
		return (JNIInterface.nativeGetCurrentMsec() + JNIInterface.getTempoDelayUsec(playerCallback.getHandle()) / 1000);
	}
		
	private void playerLoop() {
		mRunning = true;

		// Priority stays high while waiting for the asset and drops to display priority once the
		// decoder is ready.
		android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_URGENT_AUDIO);

		MediaCodec.BufferInfo bufferInfo= new MediaCodec.BufferInfo();
		VideoAsset videoAsset = new VideoAsset();
		MediaSample mediaSample = new MediaSample();
		
		// Video 디코더 모드
		final int DecoderMode_Init = 0;
		final int DecoderMode_Start = 1;
		
		int state = DecoderMode_Init;
		
		long delayUsec = 0;
		int inIndex = -1;
		int outIndex;
		boolean inputUnderrun = false;
		boolean renderStarted = false;
		ByteBuffer[] buffers = null;

		while (mRunning) {
			if (state == DecoderMode_Init) {
				android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_URGENT_AUDIO);
				// Spins with yield until native has an asset.
				if (!JNIInterface.nativeGetVideoAsset(playerCallback.getHandle(), videoAsset))
				{
					Thread.yield();
					continue;
				}

				if (initDecoder(videoAsset) == false)
				{
					Log.d(TAG, "video initDecoder failed");
				}
				
				// Checks mDecoder rather than initDecoder's result, so the loop proceeds whenever
				// a decoder object exists.
				if (mDecoder == null) {
					Thread.yield();
					continue;
				}
				// Used for input buffer access below API 21.
				buffers = mDecoder.getInputBuffers();
				android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_DISPLAY);
				state = DecoderMode_Start;
				// Drops any input index taken from the previous codec.
				inIndex = -1;
			}
			
			// 아래 부분은 녹화화면과 실제화면 Sync가 맞도록 Frame Rate에 맞게 Frame들을 처리하는 로직
			if (inIndex < 0) {
				try {
					inIndex = mDecoder.dequeueInputBuffer(0);
				} catch (IllegalStateException e) {
					Log.e(TAG, "dequeueInputBuffer Error:" + e.toString());
					state = DecoderMode_Init;
				}
			}			
			if (!mRunning)
				break;

			// MediaCodec.dequeueInputBuffer 로 확보된 디코더 버퍼에 데이터를 쓴다.
			if (inIndex >= 0) {
				// Stays true when native has no sample, and the held input index is then reused on
				// the next pass.
				inputUnderrun = true;
				
				mediaSample.buf.clear();
				if (JNIInterface.nativeGetVideoSample(playerCallback.getHandle(), mediaSample))
				{
					try {
						inputUnderrun = false;
						// mediaSample.buf must be array-backed; sampleSize bytes are copied
						// starting at its array offset.
						byte[] data = mediaSample.buf.array();
						int offset = mediaSample.buf.arrayOffset();

						ByteBuffer inBuf;
						if (Build.VERSION.SDK_INT >= 21)
							inBuf = mDecoder.getInputBuffer(inIndex);
						else
							inBuf = buffers[inIndex];
						inBuf.clear();
						inBuf.put(data, offset, mediaSample.sampleSize);
					} catch (Exception e) {
						Log.e(TAG, "Bytebuffer Error " + e.toString());
					}

					delayUsec = mediaSample.delayUsec;
					if (!mRunning)
						break;
					try {
						// The queued time is the sample time plus its delay, e.g. 40000 + 100000
						// gives 140000 µs. The same delay is later passed to
						// nativeOnVideoRendered.
						mDecoder.queueInputBuffer(inIndex, 0, mediaSample.sampleSize, mediaSample.timeStampUsec + delayUsec, 0);
					} catch (IllegalStateException e) {
						Log.e(TAG, "queueInputBuffer Error" + e.toString());
						state = DecoderMode_Init;
					}
					
					inIndex = -1;
				}
			}
			// The continue runs only when mRunning is already false, so the while check then ends
			// the loop.
			if (inputUnderrun == true)
			{
				if (!mRunning)
				{
					Log.d("TAG", "video underflow");
					continue;
				}
			}
			
			// MediaCodec 디코더에서 처리된 버퍼를 꺼낸다.(Release해야되는 버퍼)
			try {
				 // A zero timeout returns INFO_TRY_AGAIN_LATER at once when no frame is ready.
				 outIndex = mDecoder.dequeueOutputBuffer(bufferInfo, 0);
			} catch (IllegalStateException e) {
				Log.e(TAG, "dequeueOutputBuffer Error" + e.toString());
				outIndex = -1;
				state = DecoderMode_Init;
			}
			if (!mRunning)
				break;
			switch (outIndex) {
				case MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED:
					Log.d(TAG, "INFO_OUTPUT_BUFFERS_CHANGED");
					break;
				// Re-reads the asset and notifies native only when the source size actually
				// changed.
				case MediaCodec.INFO_OUTPUT_FORMAT_CHANGED:{
					// Subsequent Data will conform to new format.
					MediaFormat format = mDecoder.getOutputFormat();
					Log.d(TAG, "New format " + mDecoder.getOutputFormat() + ", " + format.toString());
					
					if (JNIInterface.nativeGetVideoAsset(playerCallback.getHandle(), videoAsset))
					{
						if (mSrcWidth != videoAsset.width || mSrcHeight != videoAsset.height)
						{
							mSrcWidth = videoAsset.width;
							mSrcHeight = videoAsset.height;
							JNIInterface.setSourceVideoChanged(playerCallback.getHandle(), mSrcWidth, mSrcHeight);
						}
					}
				}
					break;
				case MediaCodec.INFO_TRY_AGAIN_LATER:
					break;
				default: // 정상적으로 처리된 디코더 버퍼
					long videoMsec = 0;
					// Converts the frame time to ms and waits in 1 ms steps until the clock
					// reaches it, stopping early if sleep is interrupted.
					long msec = bufferInfo.presentationTimeUs/1000;
					boolean render;
					
					videoMsec  = getVideoMsec();
					while (msec > videoMsec && sleep(1, 0)) {
						videoMsec  = getVideoMsec();
					}
					if (!mRunning)
						break;

					// Frames more than 500 ms behind the clock are released unrendered, e.g. a
					// 1000 ms frame at clock 1600 is dropped (1000 < 1100), but at clock 1400 it
					// is rendered.
					if (msec < videoMsec - 500) {
						render = false;
					} else {
						render = true;
					}
					JNIInterface.nativeOnVideoRendered(playerCallback.getHandle(), bufferInfo.presentationTimeUs, delayUsec, render);
					
					try {
						mDecoder.releaseOutputBuffer(outIndex, render);
						// Fires once per loop run, on the first frame actually rendered.
						if (render && !renderStarted) {
							JNIInterface.onVideoRenderStarted(playerCallback.getHandle());
							renderStarted = true;
						}
					} catch (IllegalStateException e) {
						Log.e(TAG, "releaseOutputBuffer Error" + e.toString());
						state = DecoderMode_Init;
					}
					break;
			}
			
			Thread.yield();
		}

		// Frees the decoder and the native-backed asset and sample, then clears mThread so start
		// can launch again.
		close();
		videoAsset.close();
		mediaSample.close();
		mThread = null;
		
		Log.d(TAG, "Video Player thread finished");
	}	
	
	/**
	 * Also zeroes the source size, so the next decoder reports its size afresh.
	 */
	private synchronized void close() {
		if (mDecoder != null) {
			try {
				mDecoder.stop();
				mDecoder.release();
			} catch (IllegalStateException e) {
				Log.e(TAG, "close() Error " + e.toString());
			}
			mDecoder = null;
		}
		mSrcWidth = 0;
		mSrcHeight = 0;
	}
}
