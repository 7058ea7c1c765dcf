package app.media.fragment;

/**
 * A piece of a stream that a chunk source loads: what is requested and the format it holds.
 */
public abstract class Chunk implements Loader.Loadable {

	public final DataSpec dataSpec;
	public final Tile tile;

	protected Chunk(DataSpec dataSpec, Tile tile) {
		this.dataSpec = dataSpec;
		this.tile = tile;
	}

	/**
	 * Bytes loaded so far.
	 */
	public abstract long bytesLoaded();
}
