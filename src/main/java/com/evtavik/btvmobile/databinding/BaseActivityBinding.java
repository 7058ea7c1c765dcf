/*
 * Abstract data-binding base for the activity_my_base layout. It holds final references to the
 * header, the edit buttons, the loading image, the tab area, the view pager and two nested
 * bindings, and declares two bindable variables whose setters subclasses must implement. The
 * static inflate and bind overloads go through DataBindingUtil with that layout id, so the object
 * returned is the concrete subclass the binding mapper picks. The overloads without a component
 * pass DataBindingUtil's default component to the overloads that take one. The constructor
 * registers both nested bindings as contained ones.
 */
package com.evtavik.btvmobile.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.zeta2.view.common.SortMenuController;
import com.evtavik.btvmobile.zeta2.view.my.BaseActivity2;
import com.evtavik.btvmobile.zeta2.view.my.MyViewPager;

public abstract class BaseActivityBinding extends ViewDataBinding {

    @NonNull
    public final Button btnBack;
    @NonNull
    public final Button btnDelete;
    @NonNull
    public final Button btnSelectAll;
    /**
     * Binding of the included top filter layout rather than a plain view, registered as a
     * contained binding in the constructor.
     */
    @NonNull
    public final CustomTopFilterBinding customTopArea;
    @NonNull
    public final FrameLayout flMySubActivity;
    @NonNull
    public final ImageView ivLoading;
    @NonNull
    public final LinearLayout llEditArea;
    @NonNull
    public final LinearLayout llTabaArea;
    @NonNull
    public final RelativeLayout rlActivityHeader;
    @NonNull
    public final RelativeLayout rlHeaderArea;
    @NonNull
    public final TextView tvHeaderTitle;
    @NonNull
    public final TextView tvRight;
    @NonNull
    public final View vFrameDivider;
    @NonNull
    public final MyViewPager vpPage;
    /**
     * Binding of the included tab widget layout, registered as a contained binding like
     * customTopArea.
     */
    @NonNull
    public final BaseTabBinding2 widgetTabLayout;
    /**
     * Receives views already located by the subclass's mapping step; localFieldCount is the number
     * of observable fields that subclass tracks.
     */
    protected BaseActivityBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, Button btnBack,
                                  Button btnDelete, Button btnSelectAll, CustomTopFilterBinding customTopArea,
                                  FrameLayout flMySubActivity, ImageView ivLoading, LinearLayout llEditArea,
                                  LinearLayout llTabaArea, RelativeLayout rlActivityHeader, RelativeLayout rlHeaderArea,
                                  TextView tvHeaderTitle, TextView tvRight, View vFrameDivider, MyViewPager vpPage,
                                  BaseTabBinding2 widgetTabLayout) {
        super(bindingComponent, root, localFieldCount);
        this.btnBack = btnBack;
        this.btnDelete = btnDelete;
        this.btnSelectAll = btnSelectAll;
        this.customTopArea = customTopArea;
        // Marks this binding as the container of customTopArea, so rebind requests from the nested
        // binding are routed through this one.
        setContainedBinding(this.customTopArea);
        this.flMySubActivity = flMySubActivity;
        this.ivLoading = ivLoading;
        this.llEditArea = llEditArea;
        this.llTabaArea = llTabaArea;
        this.rlActivityHeader = rlActivityHeader;
        this.rlHeaderArea = rlHeaderArea;
        this.tvHeaderTitle = tvHeaderTitle;
        this.tvRight = tvRight;
        this.vFrameDivider = vFrameDivider;
        this.vpPage = vpPage;
        this.widgetTabLayout = widgetTabLayout;
        setContainedBinding(this.widgetTabLayout);
    }
    /**
     * Subclasses provide the setter and any rebind scheduling; getActivity only returns the
     * protected field they assign.
     */
    public abstract void setActivity(@Nullable BaseActivity2 vm);
    @Nullable
    public BaseActivity2 getActivity() {
        return activity;
    }

    public abstract void setCustomTopBtn(@Nullable SortMenuController vm);
    @Nullable
    public SortMenuController getCustomTopBtn() {
        return customTopBtn;
    }

    @Bindable
    protected BaseActivity2 activity;
    @Bindable
    protected SortMenuController customTopBtn;

    @NonNull
    public static BaseActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses whatever default component DataBindingUtil holds at the time of the call.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static BaseActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (BaseActivityBinding)DataBindingUtil.<BaseActivityBinding>inflate(inflater, R.layout.activity_my_base, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static BaseActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static BaseActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attachment, so the returned root gets no layout params
        // from a parent.
        return (BaseActivityBinding)DataBindingUtil.<BaseActivityBinding>inflate(inflater, R.layout.activity_my_base, null, false, bindingComponent);
    }

    public static BaseActivityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static BaseActivityBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Binds an already inflated view; the layout id lets the binding mapper choose the
        // concrete class for activity_my_base.
        return (BaseActivityBinding)bind(bindingComponent, view, R.layout.activity_my_base);
    }

}
