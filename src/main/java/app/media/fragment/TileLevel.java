/*
 * Wraps an array of tile blocks with index access; EMPTY has no blocks, so its length is zero.
 */
package app.media.fragment;

/**
 * The track groups of a source.
 */
public final class TileLevel {

	public static final TileLevel EMPTY = new TileLevel();

	public final int length;
	private final TileBlock[] blocks;

	public TileLevel(TileBlock... blocks) {
		this.blocks = blocks;
		this.length = blocks.length;
	}

	public TileBlock getBlock(int index) {
		return blocks[index];
	}
}
