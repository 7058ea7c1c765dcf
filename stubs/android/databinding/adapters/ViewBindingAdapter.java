// Stand-in for the data-binding adapters library's android.databinding.adapters.ViewBindingAdapter (not served).
package android.databinding.adapters;

import android.graphics.drawable.Drawable;
import android.view.View;

public class ViewBindingAdapter {

    public static void setBackground(View view, Drawable drawable) {
        view.setBackground(drawable);
    }
}
