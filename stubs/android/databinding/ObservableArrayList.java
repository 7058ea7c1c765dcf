// Stand-in for the data-binding runtime's android.databinding.ObservableArrayList (library 3.1, not served).
package android.databinding;

import java.util.ArrayList;
import java.util.List;

/**
 * Only add(T) and clear notify here; indexed add, addAll, remove and set stay silent, unlike the
 * runtime.
 */
public class ObservableArrayList<T> extends ArrayList<T> implements ObservableList<T> {

    private final List<OnListChangedCallback> mListeners = new ArrayList<OnListChangedCallback>();

    @Override
    public void addOnListChangedCallback(OnListChangedCallback listener) {
        mListeners.add(listener);
    }

    @Override
    public void removeOnListChangedCallback(OnListChangedCallback listener) {
        mListeners.remove(listener);
    }

    @Override
    public boolean add(T object) {
        super.add(object);
        for (OnListChangedCallback listener : new ArrayList<OnListChangedCallback>(mListeners)) {
            listener.onItemRangeInserted(this, size() - 1, 1);
        }
        return true;
    }

    @Override
    public void clear() {
        int oldSize = size();
        super.clear();
        if (oldSize != 0) {
            for (OnListChangedCallback listener : new ArrayList<OnListChangedCallback>(mListeners)) {
                listener.onItemRangeRemoved(this, 0, oldSize);
            }
        }
    }
}
