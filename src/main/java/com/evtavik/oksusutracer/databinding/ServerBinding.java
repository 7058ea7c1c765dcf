/*
 * Exposes the views of the fragment_server layout as public final fields: three radio buttons, a
 * toggle button, an edit text, two buttons and a RecyclerView. The static inflate and bind methods
 * pass R.layout.fragment_server to DataBindingUtil and return the binding it produces. The
 * protected constructor only stores references that a subclass supplies. Overloads without a
 * component argument substitute DataBindingUtil.getDefaultComponent().
 */
package com.evtavik.oksusutracer.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.ToggleButton;
import com.evtavik.oksusutracer.R;

/**
 * Binding for fragment_server.
 */
public abstract class ServerBinding extends ViewDataBinding {
    @NonNull
    public final RadioButton serverBetaBtn;

    /**
     * Holds only the RecyclerView reference. Its adapter and layout manager are not set anywhere
     * in this class.
     */
    @NonNull
    public final RecyclerView serverConfigAutoRv;

    @NonNull
    public final Button serverConfigChangeBtn;

    @NonNull
    public final EditText serverConfigChangeEt;

    @NonNull
    public final Button serverConfigResetBtn;

    @NonNull
    public final ToggleButton serverConfigUnitTb;

    @NonNull
    public final RadioButton serverDevBtn;

    @NonNull
    public final RadioButton serverProductBtn;

    /**
     * A subclass must pass views in this parameter order. Three of the parameters are RadioButtons
     * and two are Buttons, so a swap among them would compile yet bind the wrong widget.
     */
    protected ServerBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, RadioButton serverBetaBtn, RecyclerView serverConfigAutoRv, Button serverConfigChangeBtn, EditText serverConfigChangeEt, Button serverConfigResetBtn, ToggleButton serverConfigUnitTb, RadioButton serverDevBtn, RadioButton serverProductBtn) {
        super(_bindingComponent, _root, _localFieldCount);
        this.serverBetaBtn = serverBetaBtn;
        this.serverConfigAutoRv = serverConfigAutoRv;
        this.serverConfigChangeBtn = serverConfigChangeBtn;
        this.serverConfigChangeEt = serverConfigChangeEt;
        this.serverConfigResetBtn = serverConfigResetBtn;
        this.serverConfigUnitTb = serverConfigUnitTb;
        this.serverDevBtn = serverDevBtn;
        this.serverProductBtn = serverProductBtn;
    }

    /**
     * Forwards with the default component.
     */
    @NonNull
    public static ServerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * With attachToRoot false, root only supplies layout parameters. With true, the inflated
     * layout is added to it.
     */
    @NonNull
    public static ServerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        return DataBindingUtil.<ServerBinding>inflate(inflater, R.layout.fragment_server, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent and no attachment, so the caller must place the returned root view
     * itself.
     */
    @NonNull
    public static ServerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ServerBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        return DataBindingUtil.<ServerBinding>inflate(inflater, R.layout.fragment_server, null, false, component);
    }

    /**
     * Wraps a view that was already inflated, using the default component.
     */
    public static ServerBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The view is interpreted as fragment_server, so it must come from that layout for the cast
     * result to be usable.
     */
    public static ServerBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        return (ServerBinding)bind(component, view, R.layout.fragment_server);
    }
}
