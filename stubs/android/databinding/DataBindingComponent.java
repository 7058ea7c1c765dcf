// Stand-in for the data-binding runtime's android.databinding.DataBindingComponent (library 3.1, not served): the tree calls no getter on it.
package android.databinding;

public interface DataBindingComponent {
}
