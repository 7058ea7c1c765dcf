/*
 * Holds a track name and its cue list, which starts empty and is replaced wholesale by setTiles.
 */
package app.media.fragment;

import java.util.Collections;
import java.util.List;

/**
 * A named track of parsed cues.
 */
public class TileGroup {

	public final String name;
	private List<Cue> tiles = Collections.emptyList();

	public TileGroup(String name) {
		this.name = name;
	}

	public void setTiles(List<Cue> tiles) {
		this.tiles = tiles;
	}

	public List<Cue> getTiles() {
		return tiles;
	}
}
