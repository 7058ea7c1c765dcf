/*
 * Builds a dialog entirely in code, with no layout resource. A vertical LinearLayout holds an
 * optional title, the message, then one button, or a second one when the type is TYPE_CONFIRM. The
 * eight-argument constructor does all the work; the six-argument one forwards to it with null for
 * the right button's label and listener.
 */
package tid.sktelecom.ssolib.util;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The library's popup: a title (optional), a message and one button (TYPE_ALERT) or two
 * (TYPE_CONFIRM), each running the listener given for it.
 */
public class SSODialog extends Dialog {
    public static final int TYPE_ALERT = 0;
    public static final int TYPE_CONFIRM = 1;

    public SSODialog(Context context, int type, String title, String message, String button,
                     View.OnClickListener listener) {
        // If TYPE_CONFIRM is passed here, a second button is still added, with null text and a
        // null listener.
        this(context, type, title, message, button, null, listener, null);
    }

    public SSODialog(Context context, int type, String title, String message, String leftButton,
                     String rightButton, View.OnClickListener leftListener, View.OnClickListener rightListener) {
        super(context);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        // A null title adds no view at all, but an empty string still adds an empty TextView above
        // the message.
        if (title != null) {
            TextView titleView = new TextView(context);
            titleView.setText(title);
            layout.addView(titleView);
        }
        TextView messageView = new TextView(context);
        messageView.setText(message);
        layout.addView(messageView);
        // The left button is added for every type, while rightButton and rightListener are read
        // only for TYPE_CONFIRM. Any other type value therefore behaves like TYPE_ALERT.
        layout.addView(button(context, leftButton, leftListener));
        if (type == TYPE_CONFIRM) {
            layout.addView(button(context, rightButton, rightListener));
        }
        setContentView(layout);
    }

    /**
     * Nothing here dismisses the dialog on click. A listener that should close it must call
     * dismiss itself.
     */
    private static Button button(Context context, String text, View.OnClickListener listener) {
        Button button = new Button(context);
        button.setText(text);
        button.setOnClickListener(listener);
        return button;
    }
}
