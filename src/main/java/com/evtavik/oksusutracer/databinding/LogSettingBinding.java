/*
 * Abstract binding for fragment_log_setting that exposes six id'd views as fields: an EditText,
 * four Spinners and a TextView. A concrete subclass supplies them through the constructor. The
 * static inflate and bind overloads create or attach a binding, passing the default
 * DataBindingComponent when none is given.
 */
package com.evtavik.oksusutracer.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import com.evtavik.oksusutracer.R;

/**
 * Binding for fragment_log_setting.
 */
public abstract class LogSettingBinding extends ViewDataBinding {
    @NonNull
    public final EditText logEtTagName;

    @NonNull
    public final Spinner logSpinnerCount;

    @NonNull
    public final Spinner logSpinnerExpireDay;

    @NonNull
    public final Spinner logSpinnerSize;

    @NonNull
    public final Spinner logSpinnerUseYn;

    @NonNull
    public final TextView logTvFilePath;

    /**
     * The four Spinners are same-typed and adjacent, so the subclass must pass them in exactly
     * this order. Otherwise the fields point at the wrong spinners without any compile error.
     */
    protected LogSettingBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, EditText logEtTagName, Spinner logSpinnerCount, Spinner logSpinnerExpireDay, Spinner logSpinnerSize, Spinner logSpinnerUseYn, TextView logTvFilePath) {
        super(_bindingComponent, _root, _localFieldCount);
        this.logEtTagName = logEtTagName;
        this.logSpinnerCount = logSpinnerCount;
        this.logSpinnerExpireDay = logSpinnerExpireDay;
        this.logSpinnerSize = logSpinnerSize;
        this.logSpinnerUseYn = logSpinnerUseYn;
        this.logTvFilePath = logTvFilePath;
    }

    @NonNull
    public static LogSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LogSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        // Inflates fragment_log_setting and returns the binding the library created for it, adding
        // the view to root only when attachToRoot is true.
        return DataBindingUtil.<LogSettingBinding>inflate(inflater, R.layout.fragment_log_setting, root, attachToRoot, component);
    }

    @NonNull
    public static LogSettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LogSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        // Passing null as parent means the XML root's layout attributes are not turned into layout
        // params here.
        return DataBindingUtil.<LogSettingBinding>inflate(inflater, R.layout.fragment_log_setting, null, false, component);
    }

    public static LogSettingBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static LogSettingBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // Valid only when view is the root of an inflated fragment_log_setting; otherwise the
        // lookup or the cast fails.
        return (LogSettingBinding)bind(component, view, R.layout.fragment_log_setting);
    }
}
