/*
 * Adapts WebAlertDialog to builder-style setters: each method forwards to an inherited setter or
 * writes straight to the inherited cancelButton and confirmButton, and create() returns the
 * parent's dialog.
 */
package com.evtavik.btvmobile.ui.browser;

import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;

/**
 * WebAlertDialog in builder form, with button captions: the cancel button is the negative one,
 * the confirm button the positive one.
 */
public class BrowserAlertDialogBuilder extends WebAlertDialog {

    public BrowserAlertDialogBuilder(Context context, ViewGroup viewGroup) {
        super(context, viewGroup);
    }

    /**
     * Constructs no dialog itself; the result is whatever the inherited getDialog() returns.
     */
    public AlertDialog create() {
        return getDialog();
    }

    public void setTitleText(String title) {
        setTitle(title);
    }

    public void setContentText(String message) {
        setMessage(message);
    }

    /**
     * Delegates to setButtonsVisibility rather than to a negative-button setter of its own; the
     * value is passed through unchanged.
     */
    public void setNegativeButtonVisibility(int visibility) {
        setButtonsVisibility(visibility);
    }

    public void setNegativeButtonText(String text) {
        cancelButton.setText(text);
    }

    public void setPositiveButtonText(String text) {
        confirmButton.setText(text);
    }

    public void setNegativeListener(View.OnClickListener listener) {
        setCancelListener(listener);
    }

    public void setPositiveListener(View.OnClickListener listener) {
        setConfirmListener(listener);
    }
}
