package app.media.fragment;

import com.lantalia.media.PixTileComposerManager;

import java.util.Arrays;

/**
 * Passes a tiled stream's samples on to its track output and also into the tile composer, up to
 * the session's end time (0 or less for none).
 */
public final class TileSession implements TrackFormat {

	private final PixTileComposerManager engine;
	private final TrackOutput output;
	private final String mimeType;
	private final long endTime;
	private byte[] pending = new byte[0];
	private int pendingLength;

	public TileSession(PixTileComposerManager engine, TrackOutput output, String mimeType, long endTime) {
		this.engine = engine;
		this.output = output;
		this.mimeType = mimeType;
		this.endTime = endTime;
	}

	@Override
	public void setFormat(Tile format) {
		output.setFormat(format);
	}

	@Override
	public void sampleData(ByteReader data, int length) {
		if (pending.length < pendingLength + length) {
			pending = Arrays.copyOf(pending, pendingLength + length);
		}
		System.arraycopy(data.data, data.getPosition(), pending, pendingLength, length);
		pendingLength += length;
		output.sampleData(data, length);
	}

	/**
	 * The sample is the size bytes that end offset bytes before the end of the data written.
	 */
	@Override
	public void sampleMetadata(long timeUs, int flags, int size, int offset, byte[] encryptionKey) {
		int sampleOffset = pendingLength - offset - size;
		if (sampleOffset >= 0 && (endTime <= 0 || timeUs <= endTime) && mimeType.startsWith("video/")) {
			engine.pushSample(pending, timeUs, flags, size, sampleOffset);
		}
		int kept = pendingLength - (sampleOffset + size);
		if (kept > 0 && sampleOffset >= 0) {
			System.arraycopy(pending, sampleOffset + size, pending, 0, kept);
		}
		pendingLength = Math.max(kept, 0);
		output.sampleMetadata(timeUs, flags, size, offset, encryptionKey);
	}

	@Override
	public void reset() {
		pendingLength = 0;
	}
}
