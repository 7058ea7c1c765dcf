/*
 * Declares a CompoundButton subclass with the three standard view constructors; the settings
 * binding uses it as the type of its toggle fields.
 */
package com.evtavik.btvmobile.ui.setting;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CompoundButton;

public class SettingCheckButton extends CompoundButton {

    public SettingCheckButton(Context context) {
        super(context);
    }

    public SettingCheckButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SettingCheckButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

}
