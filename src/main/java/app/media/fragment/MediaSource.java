/*
 * Declares the id a media source gives each period. PeriodId is an immutable value compared field
 * by field and hashed to match, so it can serve as a map key.
 */
package app.media.fragment;

/**
 * A source of media periods.
 */
public interface MediaSource {

	/**
	 * Identifies a period, and for an ad the ad group and the ad's index in it (-1 for content).
	 */
	final class PeriodId {

		public final int periodIndex;
		public final int adGroupIndex;
		public final int adIndexInAdGroup;

		public PeriodId(int periodIndex) {
			this(periodIndex, -1, -1);
		}

		public PeriodId(int periodIndex, int adGroupIndex, int adIndexInAdGroup) {
			this.periodIndex = periodIndex;
			this.adGroupIndex = adGroupIndex;
			this.adIndexInAdGroup = adIndexInAdGroup;
		}

		/**
		 * Returns this when the index already matches, so no object is made; otherwise a copy that
		 * keeps both ad fields.
		 */
		public PeriodId copyWithPeriodIndex(int newPeriodIndex) {
			return periodIndex == newPeriodIndex ? this
					: new PeriodId(newPeriodIndex, adGroupIndex, adIndexInAdGroup);
		}

		/**
		 * Content ids from the one-argument constructor hold -1 in both ad fields, so they report
		 * false.
		 */
		public boolean isAd() {
			return adGroupIndex != -1;
		}

		@Override
		public boolean equals(Object obj) {
			if (this == obj) {
				return true;
			}
			if (obj == null || getClass() != obj.getClass()) {
				return false;
			}
			PeriodId other = (PeriodId) obj;
			return periodIndex == other.periodIndex && adGroupIndex == other.adGroupIndex
					&& adIndexInAdGroup == other.adIndexInAdGroup;
		}

		@Override
		public int hashCode() {
			return (31 * (31 * periodIndex + adGroupIndex)) + adIndexInAdGroup;
		}
	}
}
