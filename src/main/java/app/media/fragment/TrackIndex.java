package app.media.fragment;

import java.util.Arrays;

/**
 * The ad groups of a period: their times in the content (Long.MIN_VALUE for a postroll) and, per
 * group, the state and duration of each ad.
 */
public final class TrackIndex {

	/**
	 * Ad states.
	 */
	public static final int AD_STATE_UNAVAILABLE = 0;
	public static final int AD_STATE_AVAILABLE = 1;
	public static final int AD_STATE_SKIPPED = 2;
	public static final int AD_STATE_PLAYED = 3;
	public static final int AD_STATE_ERROR = 4;

	public static final TrackIndex NONE = new TrackIndex();

	public final int adGroupCount;
	public final long[] adGroupTimesUs;
	public final AdGroup[] adGroups;
	/**
	 * The content duration, or -9223372036854775807 when unknown.
	 */
	public final long durationUs;

	public TrackIndex(long... adGroupTimesUs) {
		this.adGroupTimesUs = adGroupTimesUs;
		this.adGroupCount = adGroupTimesUs.length;
		this.adGroups = new AdGroup[adGroupCount];
		for (int i = 0; i < adGroupCount; i++) {
			adGroups[i] = new AdGroup();
		}
		this.durationUs = -9223372036854775807L;
	}

	/**
	 * The last group at or before the position that still has ads to play, or -1.
	 */
	public int getAdGroupIndexForPositionUs(long positionUs) {
		int index = adGroupTimesUs.length - 1;
		while (index >= 0 && (adGroupTimesUs[index] == Long.MIN_VALUE || adGroupTimesUs[index] > positionUs)) {
			index--;
		}
		return index >= 0 && adGroups[index].hasUnplayedAds() ? index : -1;
	}

	/**
	 * The first group after the position that still has ads to play, or -1.
	 */
	public int getAdGroupIndexAfterPositionUs(long positionUs) {
		int index = 0;
		while (index < adGroupTimesUs.length && adGroupTimesUs[index] != Long.MIN_VALUE
				&& (positionUs >= adGroupTimesUs[index] || !adGroups[index].hasUnplayedAds())) {
			index++;
		}
		return index < adGroupTimesUs.length ? index : -1;
	}

	/**
	 * One ad group: the number of ads (-1 while unknown), and each ad's state and duration.
	 */
	public static final class AdGroup {

		public final int count;
		public final int[] states;
		public final long[] durationsUs;

		public AdGroup() {
			this(-1, new int[0], new long[0]);
		}

		private AdGroup(int count, int[] states, long[] durationsUs) {
			this.count = count;
			this.states = states;
			this.durationsUs = durationsUs;
		}

		public int getFirstAdIndexToPlay() {
			return getNextAdIndexToPlay(-1);
		}

		/**
		 * The index after lastPlayedAdIndex of the next ad that is unavailable or available, or
		 * count when there is none.
		 */
		public int getNextAdIndexToPlay(int lastPlayedAdIndex) {
			int nextAdIndexToPlay = lastPlayedAdIndex + 1;
			while (nextAdIndexToPlay < states.length) {
				if (states[nextAdIndexToPlay] == AD_STATE_UNAVAILABLE
						|| states[nextAdIndexToPlay] == AD_STATE_AVAILABLE) {
					break;
				}
				nextAdIndexToPlay++;
			}
			return nextAdIndexToPlay;
		}

		public boolean hasUnplayedAds() {
			return count == -1 || getFirstAdIndexToPlay() < count;
		}

		@Override
		public String toString() {
			return "AdGroup(" + count + ", " + Arrays.toString(states) + ")";
		}
	}
}
