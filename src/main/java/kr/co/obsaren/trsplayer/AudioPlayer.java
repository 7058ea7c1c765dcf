/*
 * Decodes AAC audio samples pulled from native code on a dedicated thread, time-stretches the PCM
 * with SoundTouch and writes it to an AudioTrack, pacing output against the native clock. start()
 * spawns the thread running playerLoop, which waits for the native audio asset list, sets up
 * decoder and track through initDecoder, then alternates feeding codec input buffers and draining
 * decoded output. Each decoded buffer is held until its presentation time falls behind the audio
 * clock, reported to native code as on time or late, and passed to calculateTempo to steer tempo
 * toward mTargetDelay. mRunning and mThread are shared between caller threads and the loop: stop()
 * clears mRunning and interrupts, and the loop then releases everything through close() and clears
 * mThread. Failed decoder calls set the loop's state back to 0, which repeats asset discovery and
 * decoder setup.
 */
package kr.co.obsaren.trsplayer;

import android.media.AudioTrack;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.os.Build;
import android.os.Handler;
import android.util.Log;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.Arrays;

class AudioPlayer {
    /**
     * Indexes into TEMPO_RATE_ARRAY chosen by calculateTempo.
     */
    private static final int FAST_SAMPLERATE_INDEX = 2;
    private static final int INITIAL_SAMPLERATE_INDEX = -1;
    private static final int NORMAL_SAMPLERATE_INDEX = 1;
    private static final int SLOW_SAMPLERATE_INDEX = 0;
    private static final String TAG = "TRS AudioPlayer";
    /**
     * Tempo factors looked up by the SLOW (0), NORMAL (1) and FAST (2) indexes: 0.97, 1.0 and
     * 1.03.
     */
    private static final double[] TEMPO_RATE_ARRAY = new double[]{0.97d, 1.0d, 1.03d, 0.95d};
    /**
     * Milliseconds; the same band decides whether a decoded buffer is late and whether the tempo
     * stays normal.
     */
    private static final int tolerance = 60;
    String MIME_TYPE = "audio/mp4a-latm";
    private AudioTrack mAudioTrack = null;
    private MediaCodec mDecoder = null;
    private Handler handler;
    private Thread mThread = null;
    private int mChannelCount = 0;
    private int mSampleRate = 0;
    private boolean mRunning = false;
    private PlayerCallback playerCallback = null;
    private int[] assetIds;
    /**
     * Holds an asset id, not a track index; -1 until playerLoop has loaded the assets.
     */
    private int selectedAudioTrack = -1;
    /**
     * Stays -1 until native code reports a count, so selectTrack rejects every index before then.
     */
    private int nMaxAssets = -1;
    private AudioAsset[] assets;
    private SoundTouch mSoundTouch = null;
    /**
     * -1 matches no tempo level, so the first calculateTempo call after initDecoder always applies
     * a tempo.
     */
    private int mLastTempo = -1;
    /**
     * Target delay in milliseconds, compared with the measured jitter in calculateTempo.
     */
    private long mTargetDelay = 0;

    AudioPlayer(Handler handler, PlayerCallback playerCallback) {
        this.handler = handler;
        this.playerCallback = playerCallback;
        this.selectedAudioTrack = -1;
        this.nMaxAssets = -1;
    }

    AudioPlayer(PlayerCallback playerCallback) {
        this.playerCallback = playerCallback;
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    /**
     * API 21+ uses setVolume; older versions set the same gain on both channels. Returns false
     * when no AudioTrack has been created yet, which surfaces as the caught NullPointerException.
     */
    public boolean setVolume(float volume) {
        try {
            if (Build.VERSION.SDK_INT >= 21) {
                this.mAudioTrack.setVolume(volume);
            } else {
                this.mAudioTrack.setStereoVolume(volume, volume);
            }
            return true;
        } catch (NullPointerException e) {
            return false;
        }
    }

    /**
     * Returns false while a player thread still exists; priority 10 is Thread.MAX_PRIORITY, and
     * playerLoop raises the OS priority further.
     */
    synchronized boolean start() {
        if (this.mThread != null) {
            return false;
        }
        this.mThread = new Thread(new Runnable() {
            public void run() {
                AudioPlayer.this.playerLoop();
            }
        });
        this.mThread.setPriority(10);
        this.mThread.start();
        return true;
    }

    /**
     * Does not wait for the thread or clear mThread; the loop does that on exit, so isPlaying
     * stays true until the loop has finished closing.
     */
    synchronized void stop() {
        if (this.mThread == null) {
            return;
        }
        this.mThread.interrupt();
        this.mRunning = false;
    }

    /**
     * The index counts into the ascending sorted asset ids: ids {7, 3, 5} sort to {3, 5, 7}, so
     * selectTrack(1) selects id 5. Returns false for an out-of-range index, and false through the
     * caught exception if assetIds is not built yet.
     */
    public boolean selectTrack(int trackIndex) {
        if (trackIndex >= this.nMaxAssets || trackIndex < 0) {
            return false;
        }
        try {
            this.selectedAudioTrack = this.assetIds[trackIndex];
            return true;
        } catch (NullPointerException e) {
            return false;
        }
    }

    public int getMaxCountOfAudioTrack() {
        return this.nMaxAssets;
    }

    public int getSelectedAudioAssetId() {
        return this.selectedAudioTrack;
    }

    synchronized boolean isPlaying() {
        return this.mThread != null;
    }

    /**
     * Synchronized with close() so decoder and track are never rebuilt and released at the same
     * time. Returns true only when both codec and AudioTrack are running.
     */
    private synchronized boolean initDecoder(AudioAsset asset) {
        // A fresh SoundTouch is created even if validation fails, so getAudioMsec and
        // getTempoDelayUsec keep working.
        this.mSoundTouch = new SoundTouch();
        if (asset.channelCount <= 0 || asset.sampleSize <= 0 || asset.sampleRate <= 0) {
            JNIInterface.onError(this.playerCallback.getHandle(), 1, 1001);
            return false;
        }
        MediaFormat format = MediaFormat.createAudioFormat(this.MIME_TYPE, asset.sampleRate, asset.channelCount);
        // Profile 2 is AAC LC in MediaCodecInfo.CodecProfileLevel.
        format.setInteger("aac-profile", 2);
        format.setInteger("max-input-size", 0);
        if (asset.extraData == null || asset.extraData.length <= 0) {
            // no codec config given: build a two-byte AAC config from the sampling rate index
            int idx;
            byte[] csd0 = new byte[2];
            // Tells the decoder that input frames carry ADTS headers.
            format.setInteger("is-adts", 1);
            int[] samplingRates = new int[]{96000, 88200, 64000, 48000, 44100, 32000, 24000, 22050, 16000, 12000, 11025, 8000};
            // The table follows the AAC sampling-frequency index order; a rate not in it leaves
            // idx at 3, the 48000 Hz entry.
            idx = 3;
            for (int i = 0; i < samplingRates.length; i++) {
                if (samplingRates[i] == asset.sampleRate) {
                    idx = i;
                }
            }
            // Byte 0 carries the 5-bit object type 2 (the 16) and the top three bits of the 4-bit
            // frequency index: 44100 Hz gives idx 4, so byte 0 is 2 | 16 = 0x12.
            csd0[0] = (byte) ((idx >> 1) | 16);
            // Byte 1 carries the frequency index's low bit in bit 7 and the channel configuration
            // in bits 6 to 3: 44100 Hz stereo gives (2 << 3) | 0 = 0x10, so the config is 0x12
            // 0x10.
            csd0[1] = (byte) ((asset.channelCount << 3) | ((byte) ((idx << 7) & 128)));
            format.setByteBuffer("csd-0", ByteBuffer.wrap(csd0));
        } else {
            format.setByteBuffer("csd-0", ByteBuffer.wrap(asset.extraData));
        }
        // Any previous decoder and track are released before new ones are made; the fields are
        // nulled in finally even when stop or release throws.
        if (this.mDecoder != null) {
            try {
                this.mDecoder.stop();
                this.mDecoder.release();
            } catch (IllegalStateException e) {
                Log.d(TAG, "Decoder Error: " + e.toString());
            } finally {
                this.mDecoder = null;
            }
        }
        if (this.mAudioTrack != null) {
            try {
                this.mAudioTrack.stop();
                this.mAudioTrack.release();
            } catch (IllegalStateException e) {
                Log.d(TAG, "AudioTrack Error: " + e.toString());
            } finally {
                this.mAudioTrack = null;
            }
        }
        try {
            MediaCodec codec = MediaCodec.createDecoderByType(this.MIME_TYPE);
            codec.configure(format, null, null, 0);
            codec.start();
            this.mDecoder = codec;
            this.mChannelCount = asset.channelCount;
            this.mSampleRate = asset.sampleRate;
            if (Build.VERSION.SDK_INT >= 18) {
                Log.d(TAG, "Audio Player Decoder Init: " + asset.channelCount + ", " + asset.sampleSize + ", " + asset.sampleRate + ", " + this.mDecoder.getCodecInfo());
            }
            int sampleRate = asset.sampleRate;
            try {
                AudioTrack audioTrack;
                // 16 bits per sample here matches the 16-bit AudioTrack encoding and the
                // two-bytes-per-sample size math in playerLoop.
                this.mSoundTouch.Open(sampleRate, 16, asset.channelCount);
                // 12 and 4 are AudioFormat.CHANNEL_OUT_STEREO and CHANNEL_OUT_MONO; any count
                // other than 2 plays as mono. Encoding 2 is ENCODING_PCM_16BIT.
                int outChannel = this.mChannelCount == 2 ? 12 : 4;
                int outAudioFormat = 2;
                int outBufSize = AudioTrack.getMinBufferSize(this.mSampleRate, 12, 2);
                // Stream type 3 is STREAM_MUSIC and mode 1 is MODE_STREAM, so PCM is pushed by the
                // write calls in playerLoop.
                audioTrack = new AudioTrack(3, this.mSampleRate, outChannel, outAudioFormat, outBufSize, 1);
                this.mAudioTrack = audioTrack;
                this.mAudioTrack.play();
                this.mLastTempo = -1;
                JNIInterface.setSourceAudioChanged(this.playerCallback.getHandle(), this.mSampleRate, this.mChannelCount);
                return true;
            } catch (Exception e) {
                // Clearing mRunning ends playerLoop, whose close() then releases the already
                // started decoder held in mDecoder.
                this.mRunning = false;
                JNIInterface.onError(this.playerCallback.getHandle(), 1, 1001);
                Log.e(TAG, "AudioTrack Error: " + e.toString());
                return false;
            }
        } catch (IllegalArgumentException e) {
            // This path covers configure rejecting the format and reports a different error code
            // than the IOException path below.
            this.mRunning = false;
            JNIInterface.onError(this.playerCallback.getHandle(), 1, 1003);
            Log.e(TAG, "Decoder Error " + e.toString());
            return false;
        } catch (IOException e) {
            this.mRunning = false;
            JNIInterface.onError(this.playerCallback.getHandle(), 1, 1001);
            Log.d(TAG, "Decoder Error: " + e.toString());
            return false;
        }
    }

    /**
     * Returns true only if the sleep finished and the thread was not interrupted;
     * Thread.interrupted also clears the flag. The second argument is scaled by 1000, so it acts
     * as microseconds and must stay below 1000 for Thread.sleep to accept it.
     */
    private boolean sleep(long ms, int ns) {
        try {
            Thread.sleep(ms, ns * 1000);
            if (!Thread.interrupted()) {
                return true;
            }
            Log.d(TAG, "sleep, thread interrupted");
            return false;
        } catch (InterruptedException e) {
            Log.d(TAG, "sleep() Error " + e.toString());
            return false;
        }
    }

    /**
     * Audio clock in milliseconds: native time plus the SoundTouch delay, e.g. 5000 ms plus 40000
     * µs gives 5040. Returns 0 before the first initDecoder and after close.
     */
    private long getAudioMsec() {
        if (this.mSoundTouch == null) {
            return 0;
        }
        return JNIInterface.nativeGetCurrentMsec() + (this.mSoundTouch.getTempoDelayUsec() / 1000);
    }

    long getTempoDelayUsec() {
        if (this.mSoundTouch == null) {
            return 0;
        }
        return this.mSoundTouch.getTempoDelayUsec();
    }

    /**
     * Runs on the thread from start() until mRunning is cleared or a codec setup failure stops it.
     */
    private void playerLoop() {
        this.mRunning = true;
        android.os.Process.setThreadPriority(-19);
        MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
        AudioAsset asset = new AudioAsset();
        MediaSample sample = new MediaSample();
        int nReplied = 0;
        // Becomes 1 after the first PCM write; underflow detection runs only from then on.
        int buffering = 0;
        long lastErrorMsec = 0;
        // A negative value means no codec input buffer is held; a held index survives loop passes
        // until a sample fills it.
        int inputBufIndex = -1;
        ByteBuffer[] inputBuffers = null;
        long renderDelayUsec = 0;
        // 0 means assets and decoder must be (re)discovered, 1 means streaming.
        int state = 0;
        // Result of the last nativeGetAudioSample; true means a sample was delivered and is fed to
        // the decoder.
        boolean eos = false;
        ByteBuffer[] outputBuffers = null;
        // Frame count of the last SoundTouch output, reused to size the blank writes.
        int nPCMSampleCount = 0;
        while (this.mRunning) {
            // Discovery repeats, yielding each pass, until native code reports a non-negative
            // maximum and the same nonzero current count.
            if (state == 0 && asset != null) {
                this.nMaxAssets = JNIInterface.nativeGetMaxCountOfAudioAssets(this.playerCallback.getHandle());
                if (this.nMaxAssets < 0) {
                    Thread.yield();
                    continue;
                } else {
                    int nAssets = JNIInterface.nativeGetNumberOfAudioAssets(this.playerCallback.getHandle());
                    if (nAssets == 0) {
                        Thread.yield();
                        continue;
                    } else if (this.nMaxAssets != nAssets) {
                        Thread.yield();
                        continue;
                    } else {
                        this.assets = new AudioAsset[nAssets];
                        for (int i = 0; i < nAssets; i++) {
                            asset = new AudioAsset();
                            JNIInterface.nativeGetAudioAsset(this.playerCallback.getHandle(), asset);
                            this.assets[i] = asset;
                        }
                        Log.d(TAG, "Audio Asset Retrieved");
                        // The decoder is configured from the first asset returned, while the
                        // selected track below is the smallest asset id.
                        if (!initDecoder(this.assets[0])) {
                            Log.d(TAG, "audio initDecoder failed");
                        }
                        this.assetIds = new int[nAssets];
                        for (int i2 = 0; i2 < nAssets; i2++) {
                            this.assetIds[i2] = this.assets[i2].assetId;
                        }
                        // Sorting fixes the track order used by selectTrack.
                        Arrays.sort(this.assetIds);
                        this.selectedAudioTrack = this.assetIds[0];
                        // When initDecoder failed without clearing mRunning, as on the validation
                        // path, discovery runs again and re-reads every asset.
                        if (this.mDecoder == null) {
                            Thread.yield();
                            continue;
                        } else {
                            // Input buffer array used below API 21; it is fetched only here.
                            inputBuffers = this.mDecoder.getInputBuffers();
                            state = 1;
                            inputBufIndex = -1;
                        }
                    }
                }
            }
            // A zero timeout never blocks; when no buffer is free the index stays negative and the
            // next pass retries.
            if (inputBufIndex < 0) {
                try {
                    inputBufIndex = this.mDecoder.dequeueInputBuffer(0);
                } catch (IllegalStateException e) {
                    Log.e(TAG, "dequeueInputBuffer Error: " + e.toString());
                    state = 0;
                }
            }
            // mRunning is rechecked after each codec call so stop() ends the loop without touching
            // a codec that may be closing.
            if (!this.mRunning) {
                break;
            }
            if (inputBufIndex >= 0) {
                sample.buf.clear();
                // skip samples of tracks other than the selected one
                do {
                    eos = JNIInterface.nativeGetAudioSample(this.playerCallback.getHandle(), sample);
                    // With a single asset the first sample is taken whatever its asset id.
                    if (this.assetIds.length == 1) {
                        break;
                    }
                } while (this.selectedAudioTrack != sample.assetId);
                // The sample's bytes start at arrayOffset in the backing array, and only
                // sampleSize of them are copied into the codec input buffer.
                if (eos) {
                    byte[] array = sample.buf.array();
                    int offset = sample.buf.arrayOffset();
                    try {
                        ByteBuffer buffer;
                        if (Build.VERSION.SDK_INT >= 21) {
                            buffer = this.mDecoder.getInputBuffer(inputBufIndex);
                        } else {
                            buffer = inputBuffers[inputBufIndex];
                        }
                        buffer.clear();
                        buffer.put(array, offset, sample.sampleSize);
                    } catch (Exception e) {
                        Log.d(TAG, "Bytebuffer Error: " + e.toString());
                        // The held input index is kept and the pass restarts, so output draining
                        // is skipped for this pass.
                        lastErrorMsec = 0;
                        continue;
                    }
                    // Remembered so it can be added to the timestamp here and reported with later
                    // rendered buffers.
                    renderDelayUsec = sample.delayUsec;
                    if (!this.mRunning) {
                        break;
                    }
                    try {
                        // The presentation time includes the delay: 2,000,000 µs plus 150,000 µs
                        // becomes 2,150,000, due when the audio clock passes 2150 ms.
                        this.mDecoder.queueInputBuffer(inputBufIndex, 0, sample.sampleSize, sample.timeStampUsec + renderDelayUsec, 0);
                    } catch (IllegalStateException e) {
                        Log.e(TAG, "queueInputBuffer Error: " + e.toString());
                        state = 0;
                    }
                    lastErrorMsec = 0;
                    // A delivered sample resets the underflow timer and frees the index, so the
                    // next pass dequeues a new buffer.
                    inputBufIndex = -1;
                } else if (buffering != 0) {
                    // report an underflow when no sample arrived for more than a second
                    long msec = JNIInterface.nativeGetCurrentMsec();
                    // A first miss only records the time; a later miss more than 1000 ms after it
                    // reports buffering and underflow, then the timer restarts.
                    if (lastErrorMsec == 0) {
                        lastErrorMsec = msec;
                    } else if (msec - lastErrorMsec > 1000) {
                        JNIInterface.onStartBuffering(this.playerCallback.getHandle());
                        JNIInterface.onAudioUnderflow(this.playerCallback.getHandle());
                        lastErrorMsec = 0;
                    }
                }
            }
            int outputBufIndex = -1;
            try {
                outputBufIndex = this.mDecoder.dequeueOutputBuffer(info, 0);
            } catch (IllegalStateException e) {
                Log.e(TAG, "dequeueOutputBuffer Error: " + e.toString());
                state = 0;
            }
            if (!this.mRunning) {
                break;
            }
            switch (outputBufIndex) {
                // INFO_OUTPUT_BUFFERS_CHANGED: re-fetches the output array that is used below API
                // 21.
                case -3:
                    Log.d(TAG, "INFO_OUTPUT_BUFFERS_CHANGED");
                    outputBuffers = this.mDecoder.getOutputBuffers();
                    break;
                // INFO_OUTPUT_FORMAT_CHANGED: the stored channel count and rate take the decoder's
                // actual values and native code is told. The AudioTrack itself is left as created.
                case -2:
                    try {
                        MediaFormat format = this.mDecoder.getOutputFormat();
                        Log.d(TAG, "New format " + this.mDecoder.getOutputFormat() + ", " + format.toString());
                        this.mChannelCount = format.getInteger("channel-count");
                        this.mSampleRate = format.getInteger("sample-rate");
                        JNIInterface.setSourceAudioChanged(this.playerCallback.getHandle(), this.mSampleRate, this.mChannelCount);
                        break;
                    } catch (Exception e) {
                        Log.d(TAG, "Exception :" + e.toString());
                        break;
                    }
                // INFO_TRY_AGAIN_LATER: nothing decoded yet.
                case -1:
                    Thread.yield();
                    break;
                default:
                    // A non-negative index names a decoded buffer.
                    long nCurrentMsec = getAudioMsec();
                    long nRenderTime = info.presentationTimeUs / 1000;
                    // wait until the frame is due
                    while (nRenderTime >= nCurrentMsec && sleep(1, 0)) {
                        nCurrentMsec = getAudioMsec();
                    }
                    // sleep returns false on interrupt, ending the wait early; this check then
                    // leaves the loop.
                    if (!this.mRunning) {
                        break;
                    }
                    try {
                        boolean ontime;
                        // A buffer counts as on time when it is at most 60 ms behind the clock:
                        // clock 1000 with render 950 passes (950 >= 940), while 930 is late and is
                        // not written.
                        if (nRenderTime >= nCurrentMsec - ((long) tolerance)) {
                            ontime = true;
                        } else {
                            ontime = false;
                        }
                        JNIInterface.nativeOnAudioRendered(this.playerCallback.getHandle(), info.presentationTimeUs, renderDelayUsec, ontime);
                        // The delay is converted from microseconds to milliseconds to match
                        // nRenderTime.
                        calculateTempo((double) nRenderTime, (double) (renderDelayUsec / 1000));
                        ByteBuffer buffer2;
                        if (Build.VERSION.SDK_INT >= 21) {
                            buffer2 = this.mDecoder.getOutputBuffer(outputBufIndex);
                        } else {
                            buffer2 = outputBuffers[outputBufIndex];
                        }
                        byte[] array2 = new byte[info.size];
                        // Sized at four times the decoded size to give SoundTouch room, since
                        // slower tempo yields more output than input.
                        byte[] cloneArray = new byte[(info.size * 4)];
                        if (ontime && buffer2 != null) {
                            nReplied = 0;
                            buffer2.get(array2);
                            buffer2.clear();
                            if (array2.length > 0) {
                                nPCMSampleCount = this.mSoundTouch.Filter(array2, array2.length, cloneArray);
                                if (nPCMSampleCount > 0) {
                                    // Byte count is channels times frames times 2 for 16-bit PCM:
                                    // stereo with 1024 frames writes 4096 bytes.
                                    this.mAudioTrack.write(cloneArray, 0, (this.mChannelCount * nPCMSampleCount) * 2);
                                }
                                // Native code is told once, on the first audible write, and
                                // underflow monitoring starts.
                                if (buffering == 0) {
                                    JNIInterface.onAudioRenderStarted(this.playerCallback.getHandle());
                                    buffering = 1;
                                }
                            }
                        } else if (!eos && nReplied < 10) {
                            // no sample available: write a blank buffer of the last length, at most 10 times
                            Log.d(TAG, "replay audio buffer: " + nReplied + "/" + ontime + "/" + buffer2);
                            this.mAudioTrack.write(cloneArray, 0, (this.mChannelCount * nPCMSampleCount) * 2);
                            // The counter resets on the next on-time write.
                            nReplied++;
                        }
                        // Late and on-time buffers alike go back to the codec, without surface
                        // rendering, so their indexes can be dequeued again.
                        this.mDecoder.releaseOutputBuffer(outputBufIndex, false);
                        break;
                    } catch (IllegalStateException e) {
                        JNIInterface.onError(this.playerCallback.getHandle(), 1, 1001);
                        Log.e(TAG, "releaseOutputBuffer Error: " + e.toString());
                        // Returning to state 0 makes the next pass rediscover assets and rebuild
                        // the decoder.
                        state = 0;
                        break;
                    }
            }
            Thread.yield();
        }
        // Clearing mThread after cleanup lets start() spawn a new thread and makes isPlaying
        // report false.
        close();
        asset.close();
        sample.close();
        this.mThread = null;
        Log.d(TAG, "Audio Player thread finished");
    }

    /**
     * The AudioTrack field is nulled only if stop and release both succeed; the decoder field is
     * nulled either way.
     */
    private synchronized void close() {
        if (this.mAudioTrack != null) {
            try {
                this.mAudioTrack.stop();
                this.mAudioTrack.release();
                this.mAudioTrack = null;
            } catch (Exception e) {
                Log.e(TAG, "close() Error AudioTrack has not been released: " + e.toString());
            }
        }
        if (this.mDecoder != null) {
            try {
                this.mDecoder.stop();
                this.mDecoder.release();
            } catch (IllegalStateException e) {
                Log.e(TAG, "close() Error " + e.toString());
            }
            this.mDecoder = null;
        }
        if (this.mSoundTouch != null) {
            this.mSoundTouch = null;
        }
        this.mChannelCount = 0;
        this.mSampleRate = 0;
    }

    // slows down or speeds up playback to keep the delay near the target delay
    private void calculateTempo(double renderTime, double delay) {
        // Jitter is how far the clock is past the buffer's time minus its delay: clock 10300,
        // render 10000, delay 200 gives 10300 - 9800 = 500.
        long jitter = JNIInterface.nativeGetCurrentMsec() - ((long) (renderTime - delay));
        int tempoLevel = NORMAL_SAMPLERATE_INDEX;
        // With a 450 ms target, jitter 500 is within 60 and stays normal; jitter 530 selects fast
        // (1.03), jitter 380 selects slow (0.97).
        if (Math.abs(jitter - this.mTargetDelay) < ((long) tolerance)) {
            tempoLevel = NORMAL_SAMPLERATE_INDEX;
        } else if (jitter < this.mTargetDelay) {
            tempoLevel = SLOW_SAMPLERATE_INDEX;
        } else {
            tempoLevel = FAST_SAMPLERATE_INDEX;
        }
        // SoundTouch is touched only when the level changes; the level is recorded only if
        // setTempo succeeds, so a refused change is retried on the next buffer.
        if (this.mLastTempo != tempoLevel && this.mSoundTouch.setTempo(TEMPO_RATE_ARRAY[tempoLevel])) {
            JNIInterface.onTempoChanged(this.playerCallback.getHandle(), this.mSoundTouch.getTempo());
            this.mLastTempo = tempoLevel;
        }
    }

    /**
     * Milliseconds, read by calculateTempo on the player thread.
     */
    void setTargetDelay(long nDelay) {
        this.mTargetDelay = nDelay;
    }

    /**
     * Supplies the native player handle passed to the JNIInterface calls that take one.
     */
    interface PlayerCallback {
        long getHandle();
    }

    public class AssetRetrieveTimeoutException extends Exception {
    }
}
