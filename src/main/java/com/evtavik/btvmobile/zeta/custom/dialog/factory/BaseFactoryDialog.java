/*
 * Abstract base for the factory dialogs. Each constructor hands only the context, plus a theme
 * when one is given, to the platform Dialog. Each subclass must build its own layout in initViews,
 * which the shown subclasses call from their constructors.
 */
package com.evtavik.btvmobile.zeta.custom.dialog.factory;

import android.app.Dialog;
import android.content.Context;

import com.evtavik.btvmobile.zeta.custom.dialog.builder.DialogConfig;

public abstract class BaseFactoryDialog extends Dialog {

    public BaseFactoryDialog(Context context) {
        super(context);
    }

    public BaseFactoryDialog(Context context, DialogConfig config) {
        super(context);
    }

    public BaseFactoryDialog(Context context, int theme, DialogConfig config) {
        super(context, theme);
    }

    /**
     * 팝업에서 사용되는 레이아웃의 초기화
     * 각 concretion Class에서 초기화 해야 한다.
     */
    protected abstract void initViews();
}
