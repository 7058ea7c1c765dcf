/*
 * Plays 16-bit PCM in streaming mode through one Android AudioTrack. set() must succeed first: it
 * maps a channel count to a channel mask, picks a buffer size, builds the track according to API
 * level, sets full volume and allocates a byte buffer of that size. The playback methods then
 * forward straight to the track, so calling them before a successful set() throws a
 * NullPointerException. release() frees the track but leaves the field pointing at it.
 */
package com.lantalia.mediaplayer;

import android.annotation.TargetApi;
import android.media.AudioAttributes;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.os.Build;

@TargetApi(9)
public class AudioSink
{
    private static final String TAG = "AudioSink";

    private int mMinBufferSize;
    byte[] mAudioData = null;

    private AudioTrack mAudioTrack = null;

    AudioSink()
    {
        mAudioData = null;
    }

    /**
     * Returns 0 on success, -2 when the buffer size equals AudioTrack.ERROR_BAD_VALUE, and -1 if
     * any step throws. A positive minBufferSize is used as given, while zero or less asks
     * AudioTrack for the minimum at that rate and mask, so set(44100, 2, 0) uses the platform
     * minimum for 44.1 kHz stereo.
     */
    public int set(int audioFormatSamplingRate, int audioFormatChannels, int minBufferSize)
    {
        // Starts at ERROR_BAD_VALUE so the same value serves as the failure result and as the
        // sentinel compared with the buffer size.
        int fRet = -2; // AudioTrack.ERROR_BAD_VALUE
        int audioChannels;

        try
        {
            // Counts 1 to 6 and 8 get speaker layouts; 7, zero, negative or larger counts fall to
            // the default and play as stereo.
            switch (audioFormatChannels)
            {
            case 1:
                audioChannels = AudioFormat.CHANNEL_OUT_MONO;
                break;
            case 2:
                audioChannels = AudioFormat.CHANNEL_OUT_STEREO; 
                break;
            case 3:
                audioChannels = AudioFormat.CHANNEL_OUT_FRONT_LEFT | AudioFormat.CHANNEL_OUT_FRONT_RIGHT | AudioFormat.CHANNEL_OUT_FRONT_CENTER; 
                break;
            case 4:
                audioChannels = AudioFormat.CHANNEL_OUT_FRONT_LEFT | AudioFormat.CHANNEL_OUT_FRONT_RIGHT | 
                                AudioFormat.CHANNEL_OUT_BACK_LEFT | AudioFormat.CHANNEL_OUT_BACK_RIGHT;
                break;
            case 5:
                audioChannels = AudioFormat.CHANNEL_OUT_FRONT_LEFT | AudioFormat.CHANNEL_OUT_FRONT_RIGHT | 
                                AudioFormat.CHANNEL_OUT_LOW_FREQUENCY | AudioFormat.CHANNEL_OUT_BACK_LEFT | AudioFormat.CHANNEL_OUT_BACK_RIGHT;
                break;
            case 6:
                audioChannels = AudioFormat.CHANNEL_OUT_FRONT_LEFT | AudioFormat.CHANNEL_OUT_FRONT_RIGHT | 
                                AudioFormat.CHANNEL_OUT_FRONT_CENTER | AudioFormat.CHANNEL_OUT_BACK_LEFT | AudioFormat.CHANNEL_OUT_BACK_RIGHT | AudioFormat.CHANNEL_OUT_LOW_FREQUENCY;
                break;
            case 8:
                audioChannels = AudioFormat.CHANNEL_OUT_FRONT_LEFT | AudioFormat.CHANNEL_OUT_FRONT_LEFT_OF_CENTER |
                                AudioFormat.CHANNEL_OUT_FRONT_CENTER | AudioFormat.CHANNEL_OUT_FRONT_RIGHT_OF_CENTER |
                                AudioFormat.CHANNEL_OUT_FRONT_RIGHT | AudioFormat.CHANNEL_OUT_BACK_LEFT | 
                                AudioFormat.CHANNEL_OUT_BACK_RIGHT | AudioFormat.CHANNEL_OUT_LOW_FREQUENCY;
                break;
            default:
                audioChannels = AudioFormat.CHANNEL_OUT_STEREO;
            }

            if (minBufferSize <= 0)
                mMinBufferSize = AudioTrack.getMinBufferSize(
                    audioFormatSamplingRate, audioChannels,
                    AudioFormat.ENCODING_PCM_16BIT);
            else
                mMinBufferSize = minBufferSize;

            // Reachable only through the getMinBufferSize path, since a caller-supplied size is
            // positive here and can never equal -2.
            if (fRet == mMinBufferSize)
            {
                MediaLog.e(TAG, "unsupported format " + audioFormatSamplingRate + "Hz, " + audioChannels + " channel(s)");
            }
            else
            {              
                int audioTrackStreamType = AudioManager.STREAM_MUSIC;
                mAudioTrack = createAudioTrack(audioTrackStreamType,
                    audioFormatSamplingRate, audioChannels, AudioFormat.ENCODING_PCM_16BIT,
                    mMinBufferSize, AudioTrack.MODE_STREAM);

                setVolume(1.0f, 1.0f);

                mAudioData = new byte[mMinBufferSize];


                fRet = 0;
            }
        }
        catch (Exception e)
        {
            // Any exception from building or configuring the track becomes -1; if it was thrown
            // after construction, mAudioTrack already refers to the new track.
            e.printStackTrace();
            fRet = -1;
        }

    return fRet;
        }

    private static AudioTrack createAudioTrack(int streamType, int sampleRateInHz, int channelConfig, int audioFormat, int bufferSizeInBytes, int mode){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            return createAudioTrackV21(streamType, sampleRateInHz, channelConfig, audioFormat, bufferSizeInBytes, mode);
        }else{
            return createAudioTrackLegacy(streamType, sampleRateInHz, channelConfig, audioFormat, bufferSizeInBytes, mode);
        }
    }

    private static AudioTrack createAudioTrackLegacy(int streamType, int sampleRateInHz, int channelConfig, int audioFormat, int bufferSizeInBytes, int mode){
        MediaLog.i(TAG, "using a legacy audio sink. stream type=" + streamType);
        return new AudioTrack(streamType, sampleRateInHz, channelConfig, audioFormat, bufferSizeInBytes, mode);
    }

    @TargetApi(21)
    private static AudioTrack createAudioTrackV21(int streamType, int sampleRateInHz, int channelConfig, int audioFormat, int bufferSizeInBytes, int mode){
        // On this path streamType is only logged; routing comes from the media usage and music
        // content type, and each track gets a newly generated audio session.
        AudioAttributes.Builder audioAttributesBuilder = new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_MEDIA).setContentType(AudioAttributes.CONTENT_TYPE_MUSIC);
        AudioFormat.Builder audioFormatBuilder = new AudioFormat.Builder().setSampleRate(sampleRateInHz).setChannelMask(channelConfig).setEncoding(audioFormat);

        MediaLog.i(TAG, "using a new audio sink. stream type=" + streamType);
        return new AudioTrack(audioAttributesBuilder.build(), audioFormatBuilder.build(), bufferSizeInBytes, mode, AudioManager.AUDIO_SESSION_ID_GENERATE);
    }

    private void setVolumeLegacy(AudioTrack audioTrack, float v1, float v2){
        audioTrack.setStereoVolume(v1, v2);
    }

    @TargetApi(21)
    private void setVolumeV21(AudioTrack audioTrack, float v1){
        audioTrack.setVolume(v1);
    }

    /**
     * On API 18 and later this calls AudioTrack.getLatency by reflection and returns its result;
     * on older APIs, or when lookup or invocation throws, it returns 50.
     */
    public int getLatencyMs(){
        int latencyMs = 50;
        if (Build.VERSION.SDK_INT >= 18) {
            try {
                latencyMs = (Integer) AudioTrack.class.getMethod("getLatency", null).invoke(mAudioTrack, null);
            } catch (Exception e) {
                MediaLog.e(TAG, "couldn't get audio latency");
            }
        }

        return latencyMs;
    }

    public void play(){
        mAudioTrack.play();
    }

    public void pause(){
        mAudioTrack.pause();
    }    

    public void stop(){
        mAudioTrack.stop();
    }

    public void flush(){
        mAudioTrack.flush();
    }

    public int getMinBufferSize(){
        return mMinBufferSize;
    }

    public int getPosition(){
        return mAudioTrack.getPlaybackHeadPosition();
    }

    /**
     * From Lollipop on the two gains are averaged into one gain for every channel, so
     * setVolume(1.0f, 0.5f) applies 0.75; earlier APIs keep them separate through setStereoVolume.
     */
    public void setVolume(float v1,  float v2){
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            setVolumeV21(mAudioTrack, (v1+v2)/2);
        }else{
            setVolumeLegacy(mAudioTrack, v1, v2);
        }
    }

    /**
     * Writes iSize bytes starting at offset 0 and returns AudioTrack's count of bytes written or
     * its negative error code.
     */
    public int write(byte abData[], int iSize) {
        return mAudioTrack.write(abData, 0, iSize);
    }

    /**
     * Does nothing if no track was created; the field is not cleared afterwards.
     */
    public void release()
    {
        if( mAudioTrack != null )
        {
            mAudioTrack.release();
        }
    }  
}
