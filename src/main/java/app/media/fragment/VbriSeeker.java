/*
 * Builds a seek table from a VBRI header in the first MPEG audio frame and answers seeks and time
 * lookups from it. parseVbri derives the duration from the frame count and sums segment sizes into
 * byte positions, each paired with an evenly spaced time in parallel arrays that the lookups
 * search.
 */
package app.media.fragment;

import android.util.Log;

/**
 * {@link Seeking.Seeker} for VBRI headers.
 */
final class VbriSeeker implements Seeking.Seeker {

  private final long durationUs;

  private final long[] timesUs;
  private final long[] positions;

  /**
   * Returns a new instance if the VBRI header is present and valid, or {@code null} otherwise.
   */
  public static VbriSeeker parseVbri(long inputLength, long position,
      FrameHeader mpegAudioHeader, ByteReader frame) {
    // Skip the header fields that precede the frame count.
    frame.skipBytes(10);

    int numFrames = frame.readInt();
    if (numFrames <= 0) {
      return null;
    }
    // Frames hold 1152 samples at 32 kHz and above and 576 below, so 1000 frames at 44100 Hz give
    // about 26.12 seconds.
    int samplesPerFrame = (mpegAudioHeader.sampleRate >= 32000 ? 1152
        : 576);
    int sampleRate = mpegAudioHeader.sampleRate;
    long durationUs = Util.scaleLargeTimestamp(numFrames,
        samplesPerFrame * 1000000L, sampleRate);

    // Read table of contents entries.
    int entryCount = frame.readUnsignedShort();
    int scale = frame.readUnsignedShort();
    int entrySize = frame.readUnsignedShort();
    frame.skipBytes(2);

    // Entry positions are kept at or after the end of this VBRI frame.
    long minPosition = position + mpegAudioHeader.blockSize;
    long[] timesUs = new long[entryCount];
    long[] positions = new long[entryCount];
    for (int index = 0; index < entryCount; index++) {
      timesUs[index] = (index * durationUs) / entryCount;
      positions[index] = Math.max(position, minPosition);
      int segmentSize;
      switch (entrySize) {
        case 1:
          segmentSize = frame.readUnsignedByte();
          break;
        case 2:
          segmentSize = frame.readUnsignedShort();
          break;
        case 3:
          segmentSize = frame.readUnsignedInt24();
          break;
        case 4:
          segmentSize = frame.readUnsignedIntToInt();
          break;
        default:
          // An entry width other than 1 to 4 bytes rejects the whole header.
          return null;
      }
      position += segmentSize * scale;
    }

    // A total that disagrees with the stream length is only logged; the seeker is still returned.
    if (inputLength != -1L && inputLength != position) {
      Log.w("VbriSeeker", "VBRI data size mismatch: " + inputLength + ", " + position);
    }

    return new VbriSeeker(timesUs, positions, durationUs);
  }

  private VbriSeeker(long[] timesUs, long[] positions, long durationUs) {
    this.timesUs = timesUs;
    this.positions = positions;
    this.durationUs = durationUs;
  }

  @Override
  public SeekMap.SeekPoints getSeekPoints(long timeUs) {
    int index = Util.binarySearchFloor(timesUs, timeUs, true, true);
    SeekPoint seekPoint = new SeekPoint(timesUs[index], positions[index]);
    // One point if it is at or past the target or is the last entry, otherwise the pair bracketing
    // the target.
    if (seekPoint.timeUs >= timeUs || index == timesUs.length - 1) {
      return new SeekMap.SeekPoints(seekPoint);
    } else {
      SeekPoint secondSeekPoint = new SeekPoint(timesUs[index + 1], positions[index + 1]);
      return new SeekMap.SeekPoints(seekPoint, secondSeekPoint);
    }
  }

  @Override
  public long getTimeUs(long position) {
    // Returns the time of the entry at or before position, so times step between table entries.
    return timesUs[Util.binarySearchFloor(positions, position, true, true)];
  }

  @Override
  public long getDurationUs() {
    return durationUs;
  }

  @Override
  public boolean isSeekable() {
    return true;
  }

}
