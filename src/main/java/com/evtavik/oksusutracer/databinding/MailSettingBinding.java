/*
 * Exposes the views of the fragment_mail_setting layout as public final fields, so callers can
 * reach its three text fields, three check boxes, four buttons, scroll view and text view without
 * looking them up by id. The static inflate and bind methods are the only ways in, and each hands
 * R.layout.fragment_mail_setting to DataBindingUtil, which returns a binding for that layout. The
 * protected constructor only stores view references that a subclass has already resolved and cast.
 * Overloads without a component argument fill in DataBindingUtil.getDefaultComponent() and forward
 * to the fuller form.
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
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;
import com.evtavik.oksusutracer.R;

/**
 * Binding for fragment_mail_setting.
 */
public abstract class MailSettingBinding extends ViewDataBinding {
    @NonNull
    public final Button btnDelAttImg;

    @NonNull
    public final Button mailSettingBtnImage;

    @NonNull
    public final Button mailSettingBtnSend;

    @NonNull
    public final Button mailSettingBtnVideo;

    @NonNull
    public final CheckBox mailSettingCbInterface;

    @NonNull
    public final CheckBox mailSettingCbLog;

    @NonNull
    public final CheckBox mailSettingCbMedia;

    @NonNull
    public final EditText mailSettingEtCc;

    @NonNull
    public final EditText mailSettingEtInfo;

    @NonNull
    public final EditText mailSettingEtTo;

    @NonNull
    public final ScrollView mailSettingSv;

    @NonNull
    public final TextView mailSettingTvInfo;

    /**
     * A subclass must pass the views in exactly this parameter order. Because several parameters
     * share a type, swapping two Buttons or two EditTexts would still compile but would wire a
     * field to the wrong widget.
     */
    protected MailSettingBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, Button btnDelAttImg, Button mailSettingBtnImage, Button mailSettingBtnSend, Button mailSettingBtnVideo, CheckBox mailSettingCbInterface, CheckBox mailSettingCbLog, CheckBox mailSettingCbMedia, EditText mailSettingEtCc, EditText mailSettingEtInfo, EditText mailSettingEtTo, ScrollView mailSettingSv, TextView mailSettingTvInfo) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnDelAttImg = btnDelAttImg;
        this.mailSettingBtnImage = mailSettingBtnImage;
        this.mailSettingBtnSend = mailSettingBtnSend;
        this.mailSettingBtnVideo = mailSettingBtnVideo;
        this.mailSettingCbInterface = mailSettingCbInterface;
        this.mailSettingCbLog = mailSettingCbLog;
        this.mailSettingCbMedia = mailSettingCbMedia;
        this.mailSettingEtCc = mailSettingEtCc;
        this.mailSettingEtInfo = mailSettingEtInfo;
        this.mailSettingEtTo = mailSettingEtTo;
        this.mailSettingSv = mailSettingSv;
        this.mailSettingTvInfo = mailSettingTvInfo;
    }

    /**
     * Forwards with the default component, so this form matches the four-argument form called with
     * no custom component.
     */
    @NonNull
    public static MailSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * With attachToRoot true, the inflated layout is added to root. With false, root only supplies
     * layout parameters and may be null.
     */
    @NonNull
    public static MailSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        return DataBindingUtil.<MailSettingBinding>inflate(inflater, R.layout.fragment_mail_setting, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent and no attachment, so the caller must add the returned root view to
     * a hierarchy itself.
     */
    @NonNull
    public static MailSettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MailSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        return DataBindingUtil.<MailSettingBinding>inflate(inflater, R.layout.fragment_mail_setting, null, false, component);
    }

    /**
     * Wraps a view that was already inflated, using the default component.
     */
    public static MailSettingBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The layout id decides how the view is interpreted, so the view must have been inflated from
     * fragment_mail_setting for the cast result to be meaningful.
     */
    public static MailSettingBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        return (MailSettingBinding)bind(component, view, R.layout.fragment_mail_setting);
    }
}
