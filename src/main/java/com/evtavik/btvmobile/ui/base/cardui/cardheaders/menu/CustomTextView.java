/*
 * A TextView menu label that switches between a selected and a normal look: a positive background
 * drawable id marks it selected and picks the selected text style, while zero clears the
 * background and restores the normal style. It also turns null or empty text into an empty string
 * before display.
 */
package com.evtavik.btvmobile.ui.base.cardui.cardheaders.menu;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.TextView;

import com.evtavik.btvmobile.R;

public class CustomTextView extends TextView {
    /**
     * Kept only for the pre-Marshmallow setTextAppearance overload, which needs a context
     * argument.
     */
    private Context mContext;

    public CustomTextView(Context context) {
        this(context, null);
    }

    public CustomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    public void setChoice(int selResId) {
        if (selResId > 0) {
            setFontStyle(true);
        } else {
            setFontStyle(false);
        }
        // setBackgroundResource with 0 removes the background, so a deselected label shows none.
        setBackgroundResource(selResId);
    }

    @SuppressWarnings("deprecation")
    private void setFontStyle(boolean isSelected) {
        if (isSelected) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                setTextAppearance(R.style.three_depth_menu_sel_font);
            } else {
                setTextAppearance(mContext, R.style.three_depth_menu_sel_font);
            }

        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                setTextAppearance(R.style.three_depth_menu_nor_font);
            } else {
                setTextAppearance(mContext, R.style.three_depth_menu_nor_font);
            }
        }
    }

    /**
     * This overloads rather than overrides TextView's setText(CharSequence), so only calls whose
     * argument is statically a String come here.
     */
    public void setText(String text) {
        if (text != null && text.length() > 0) {
            super.setText(text);
        } else {
            super.setText("");
        }
    }
}
