package app.media.fragment;

/**
 * A renderer as the player and the load control see it.
 */
public interface TileCallbacks {

	/**
	 * Told how reading a tile went.
	 */
	interface TileStatusListener {

		void onTileStatus(int tileId, int status);
	}

	/**
	 * 1 audio, 2 video, 3 text, 4 metadata.
	 */
	int getTrackType();
}
