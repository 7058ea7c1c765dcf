package com.lantalia.media.ibis;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * PercentileWindow allows for percentile values to be retrieved for a set of
 * values that have been added to the window. Values have integer weights which
 * affect the computed percentile; the oldest weight is dropped once the total
 * weight exceeds the maximum.
 *
 *
 * <p>
 * The particular algorithm used here is the nearest rank percentile algorithm.
 * In particular, we don't attempt to interpolate between two values if the
 * requested percentile lies in between them, but rather return the smallest
 * value for which the percentage of values less than or equal to that value is
 * at least P.
 *
 */
public class PercentileWindow<T> {
    private static final Comparator<Sample> indexComparator = new Comparator<Sample>() {
		@Override
        public int compare(Sample lhs, Sample rhs) {
            // Indexes come from an increasing counter, so this orders samples oldest first.
            return lhs.index - rhs.index;
        }
    };

    private static final Comparator<Sample> valueComparator = new Comparator<Sample>() {
		@Override
		public int compare(Sample lhs, Sample rhs) {
			return lhs.value < rhs.value ? -1 : (rhs.value < lhs.value ? 1 : 0);
		}
    };

    private final ArrayList<Sample<T>> samples;
    private final int maxWeight;

    /**
     * Insertion counter, so sortByIndex can restore chronological order after a value sort.
     */
    private int nextIndex;
    private int totalWeight;
    /**
     * Up to five evicted samples are kept for reuse instead of allocating new ones.
     */
    private final Sample<T>[] recycledSamples;
    private int pooledCount;

    /**
     * The ordering of the samples.
     * sortOrder = -1 denotes unordered, 1 denotes chronologically ordered and 0
     * denotes value ordered.
     */
    private int sortOrder;

    public PercentileWindow(int maxWeight) {
        this.maxWeight = maxWeight;
        recycledSamples = new Sample[5];
        samples = new ArrayList<Sample<T>>();
        sortOrder = -1;
    }

    public void addSample(int weight, float value, T data) {
        // The eviction loop below relies on samples.get(0) being the oldest sample.
        sortByIndex();

        Sample<T> newSample;
        if (pooledCount > 0) {
        	newSample = recycledSamples[--pooledCount];
        } else {
        	newSample = new Sample<T>();
        }
        newSample.index = nextIndex++;
        newSample.weight = weight;
        newSample.value = value;
        newSample.data = data;
        samples.add(newSample);
		totalWeight += weight;

		// Evicts or trims the oldest samples until the weight fits. Example: maxWeight 10, weights
		// 4 and 4, then add 5. Total 13, excess 3, and the oldest weight 4 exceeds it, so it is
		// trimmed to 1 and the total becomes 10.
		while (totalWeight > maxWeight) {
			int excessWeight = totalWeight - maxWeight;
			Sample<T> oldestSample = samples.get(0);
			if (oldestSample.weight <= excessWeight) {
				totalWeight -= oldestSample.weight;
				samples.remove(0);

				if (pooledCount < 5) {
					recycledSamples[pooledCount++] = oldestSample;
				}
			} else {
				oldestSample.weight -= excessWeight;
				totalWeight -= excessWeight;
			}
		}
    }

    /**
     * Returns the requested percentile value.
     *
     * @param percentile
     *            The requested percentile, between 0.0 and 1.0.
     * @return The value at the requested percentile.
     */
    public float getPercentile(float percentile) {
        sortByValue();

        // Example: values 3, 5 and 9 with weights 1, 1 and 2 give a total of 4. Percentile 0.5
        // targets 2, the accumulated weight reaches 2 at value 5, so 5 is returned.
        float targetWeight = percentile * totalWeight;
        int accumWeight = 0;

        int i = 0;
        for (i = 0; i < samples.size(); i++) {
            Sample<T> sample = samples.get(i);
            accumWeight += sample.weight;
            if (accumWeight >= targetWeight) {
                return sample.value;
            }
        }
        // Reached only for an empty window (NaN) or when float rounding puts the target above the
        // total.
        return samples.isEmpty() ? Float.NaN : samples.get(samples.size() - 1).value;
    }

    public List<T> getValues() {
    	sortByIndex();
    	ArrayList<T> list = new ArrayList<T>(samples.size());
        for (Sample<T> sample : samples) {
        	list.add(sample.data);
        }
        return list;
    }

	/**
	 * Scans newest to oldest and returns the latest sample whose weight exceeds the threshold, or
	 * NaN if none does. The oldest weight may have been trimmed.
	 */
	public float getValueAbove(int threshold) {
		sortByIndex();

		if (!samples.isEmpty()) {
			for (int i = samples.size() - 1; i >= 0; i--) {
				Sample<T> sample = samples.get(i);
				if (sample.weight > threshold) {
					return sample.value;
				}
			}
		}
		return Float.NaN;
	}

    /**
     * sortOrder remembers the current order, so repeated calls of one kind do not re-sort.
     */
    private void sortByIndex() {
        if (sortOrder != 1) {
            Collections.sort(samples, indexComparator);
            sortOrder = 1;
        }
    }

    private void sortByValue() {
        if (sortOrder != 0) {
            Collections.sort(samples, valueComparator);
            sortOrder = 0;
        }
    }

    private static class Sample<V> {
        public int index;
        public int weight;
        public float value;
        public V data;
    }
}
