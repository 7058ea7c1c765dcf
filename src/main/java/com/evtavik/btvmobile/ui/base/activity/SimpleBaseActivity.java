package com.evtavik.btvmobile.ui.base.activity;

import android.app.Activity;

/**
 * A plain activity base, without the toolbar, restart and loading handling of BaseActivity2; it
 * gives subclasses their log tag.
 */
public class SimpleBaseActivity extends Activity {

    protected final String logTag = getClass().getSimpleName();
}
