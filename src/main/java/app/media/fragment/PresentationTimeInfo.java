/*
 * Decodes a timing record from a byte array: start, duration and decode time as unsigned 32-bit
 * values, then channel count and sample rate via readValue; only the duration is readable
 * afterwards.
 */
package app.media.fragment;

public class PresentationTimeInfo implements TrackMarker
{
    private long startTime;
    private long duration;
    private long decodeTime;
    private int channelCount;
    private int sampleRate;

    public PresentationTimeInfo(byte[] bytes)
    {
        ByteReader bitmap = new ByteReader(bytes);
        startTime = bitmap.readUnsignedInt();
        duration  = bitmap.readUnsignedInt();
        decodeTime = bitmap.readUnsignedInt();
        channelCount = bitmap.readValue();
        sampleRate = bitmap.readValue();
    }

    public long getDuration()
    {
        return duration;
    }
}
