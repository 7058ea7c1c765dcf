// Stand-in for the data-binding runtime's android.databinding.ObservableBoolean (library 3.1, not served).
package android.databinding;

/**
 * Not Parcelable or Serializable here, unlike the runtime.
 */
public class ObservableBoolean extends BaseObservable {

    private boolean mValue;

    public ObservableBoolean() {
    }

    public ObservableBoolean(boolean value) {
        mValue = value;
    }

    public boolean get() {
        return mValue;
    }

    public void set(boolean value) {
        if (value != mValue) {
            mValue = value;
            notifyChange();
        }
    }
}
