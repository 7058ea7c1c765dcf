package app.media.fragment;

/**
 * A chunk of media samples: its index in the stream and the media time it covers.
 */
public abstract class MediaChunk extends Chunk {

	public final int chunkIndex;
	public final long startTimeUs;
	public final long endTimeUs;

	protected MediaChunk(DataSpec dataSpec, Tile tile, int chunkIndex, long startTimeUs, long endTimeUs) {
		super(dataSpec, tile);
		this.chunkIndex = chunkIndex;
		this.startTimeUs = startTimeUs;
		this.endTimeUs = endTimeUs;
	}
}
