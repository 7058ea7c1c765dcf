// Stand-in for the data-binding runtime's android.databinding.OnRebindCallback (library 3.1, not served).
package android.databinding;

public abstract class OnRebindCallback<T extends ViewDataBinding> {

    /** Returning false halts this rebind; onCanceled is called then. */
    public boolean onPreBind(T binding) {
        return true;
    }

    public void onCanceled(T binding) {
    }

    public void onBound(T binding) {
    }
}
