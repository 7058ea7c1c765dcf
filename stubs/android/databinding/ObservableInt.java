// Stand-in for the data-binding runtime's android.databinding.ObservableInt (library 3.1, not served).
package android.databinding;

/**
 * Not Parcelable or Serializable, unlike the runtime's.
 */
public class ObservableInt extends BaseObservable {

    private int mValue;

    public ObservableInt() {
    }

    public ObservableInt(int value) {
        mValue = value;
    }

    public int get() {
        return mValue;
    }

    public void set(int value) {
        if (value != mValue) {
            mValue = value;
            notifyChange();
        }
    }
}
