package app.media.fragment;

import java.util.Arrays;

/**
 * A group of tracks that carry the same content in different formats, for example one video at
 * several bitrates.
 */
public final class TileBlock {

	public final int length;
	private final Tile[] tiles;

	public TileBlock(Tile... tiles) {
		this.tiles = tiles;
		this.length = tiles.length;
	}

	public Tile getTile(int index) {
		return tiles[index];
	}

	/**
	 * The index of tile in this group, or -1.
	 */
	public int indexOf(Tile tile) {
		return Arrays.asList(tiles).indexOf(tile);
	}
}
