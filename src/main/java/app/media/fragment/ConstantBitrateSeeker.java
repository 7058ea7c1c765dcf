package app.media.fragment;

/** <code>Seeker</code> to seek in files with a constant bitrate. */
final class ConstantBitrateSeeker implements Seeking.Seeker {

  private final long dataSize;
  private final long startPosition;
  private final long durationUs;
  private final int bitrate;
  private final int blockSize;

  /**
   * @param inputLength The length of the stream in bytes, or -1 if it is unknown.
   * @param firstFramePosition The position of the first frame in the stream.
   * @param mpegAudioHeader The MPEG audio header associated with the first frame.
   */
  public ConstantBitrateSeeker(
      long inputLength, long firstFramePosition, FrameHeader mpegAudioHeader) {
    startPosition = firstFramePosition;
    blockSize = mpegAudioHeader.blockSize;
    bitrate = mpegAudioHeader.bitrate;
    if (inputLength == -1L) {
      dataSize = -1L;
      durationUs = -9223372036854775807L;
    } else {
      dataSize = inputLength - firstFramePosition;
      durationUs = getTimeUs(inputLength);
    }
  }

  @Override
  public boolean isSeekable() {
    return dataSize != -1L;
  }

  @Override
  public SeekMap.SeekPoints getSeekPoints(long timeUs) {
    if (dataSize == -1L) {
      return new SeekMap.SeekPoints(new SeekPoint(0, startPosition));
    }
    long targetBlockPosition = bitrate * timeUs / 8000000L;
    // Round down to a frame boundary.
    long blockIndex = targetBlockPosition / blockSize;
    long seekPosition = startPosition + Util.constrainValue(blockIndex * blockSize, 0, dataSize - blockSize);
    long seekTimeUs = getTimeUs(seekPosition);
    SeekPoint seekPoint = new SeekPoint(seekTimeUs, seekPosition);
    if (seekTimeUs < timeUs && seekPosition != dataSize - blockSize) {
      long secondSeekPosition = seekPosition + blockSize;
      long secondSeekTimeUs = getTimeUs(secondSeekPosition);
      SeekPoint secondSeekPoint = new SeekPoint(secondSeekTimeUs, secondSeekPosition);
      return new SeekMap.SeekPoints(seekPoint, secondSeekPoint);
    } else {
      return new SeekMap.SeekPoints(seekPoint);
    }
  }

  @Override
  public long getTimeUs(long position) {
    return Math.max(0L, position - startPosition) * 1000000L * 8L / bitrate;
  }

  @Override
  public long getDurationUs() {
    return durationUs;
  }
}
