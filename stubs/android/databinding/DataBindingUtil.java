// Stand-in for the data-binding runtime's android.databinding.DataBindingUtil (library 3.1, not served); its mapper merges the app's generated mappers.
package android.databinding;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class DataBindingUtil {

    /** The generated mappers of the app's modules, looked up by name as the build tools would. */
    private static final String[] MODULE_MAPPERS = {
            "com.evtavik.btvmobile.DataBinderMapperImpl",
            "com.evtavik.oksusutracer.DataBinderMapperImpl",
    };

    private static DataBinderMapper sMapper = new MergedDataBinderMapper();
    /**
     * This stub has no setDefaultComponent, so the default component is always null, unlike the
     * library, where setDefaultComponent replaces it.
     */
    private static DataBindingComponent sDefaultComponent = null;

    private DataBindingUtil() {
    }

    public static DataBindingComponent getDefaultComponent() {
        return sDefaultComponent;
    }

    public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId, ViewGroup parent,
            boolean attachToParent) {
        return inflate(inflater, layoutId, parent, attachToParent, sDefaultComponent);
    }

    public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId, ViewGroup parent,
            boolean attachToParent, DataBindingComponent bindingComponent) {
        final boolean useChildren = parent != null && attachToParent;
        final int startChildren = useChildren ? parent.getChildCount() : 0;
        final View view = inflater.inflate(layoutId, parent, attachToParent);
        if (useChildren) {
            return bindToAddedViews(bindingComponent, parent, startChildren, layoutId);
        }
        return bind(bindingComponent, view, layoutId);
    }

    /** The binding of a layout's root view: the one it already has, or a new one chosen by the root's layout tag. */
    @SuppressWarnings("unchecked")
    public static <T extends ViewDataBinding> T bind(View root) {
        T binding = (T) ViewDataBinding.getBinding(root);
        if (binding != null) {
            return binding;
        }
        Object tagObj = root.getTag();
        if (!(tagObj instanceof String)) {
            throw new IllegalArgumentException("View is not a binding layout");
        }
        int layoutId = sMapper.getLayoutId((String) tagObj);
        if (layoutId == 0) {
            throw new IllegalArgumentException("View is not a binding layout. Tag: " + tagObj);
        }
        return (T) sMapper.getDataBinder(sDefaultComponent, root, layoutId);
    }

    public static <T extends ViewDataBinding> T setContentView(Activity activity, int layoutId) {
        activity.setContentView(layoutId);
        ViewGroup contentView = (ViewGroup) activity.getWindow().getDecorView().findViewById(android.R.id.content);
        return bindToAddedViews(sDefaultComponent, contentView, 0, layoutId);
    }

    @SuppressWarnings("unchecked")
    static <T extends ViewDataBinding> T bind(DataBindingComponent bindingComponent, View root, int layoutId) {
        return (T) sMapper.getDataBinder(bindingComponent, root, layoutId);
    }

    @SuppressWarnings("unchecked")
    static <T extends ViewDataBinding> T bind(DataBindingComponent bindingComponent, View[] roots, int layoutId) {
        return (T) sMapper.getDataBinder(bindingComponent, roots, layoutId);
    }

    private static <T extends ViewDataBinding> T bindToAddedViews(DataBindingComponent component, ViewGroup parent,
            int startChildren, int layoutId) {
        final int endChildren = parent.getChildCount();
        final int childrenAdded = endChildren - startChildren;
        if (childrenAdded == 1) {
            return bind(component, parent.getChildAt(endChildren - 1), layoutId);
        }
        final View[] children = new View[childrenAdded];
        for (int i = 0; i < childrenAdded; i++) {
            children[i] = parent.getChildAt(i + startChildren);
        }
        return bind(component, children, layoutId);
    }

    /** Asks each module's mapper, and the mappers they depend on, in turn. */
    private static class MergedDataBinderMapper extends DataBinderMapper {

        private final List<DataBinderMapper> mMappers = new ArrayList<DataBinderMapper>();
        private final Set<Class<?>> mExistingMappers = new HashSet<Class<?>>();

        MergedDataBinderMapper() {
            for (String name : MODULE_MAPPERS) {
                try {
                    addMapper((DataBinderMapper) Class.forName(name).newInstance());
                } catch (ClassNotFoundException e) {
                    // that module is not part of this build
                } catch (InstantiationException e) {
                    throw new RuntimeException(e);
                } catch (IllegalAccessException e) {
                    throw new RuntimeException(e);
                }
            }
        }

        private void addMapper(DataBinderMapper mapper) {
            if (mExistingMappers.add(mapper.getClass())) {
                mMappers.add(mapper);
                for (DataBinderMapper dependency : mapper.collectDependencies()) {
                    addMapper(dependency);
                }
            }
        }

        @Override
        public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
            for (DataBinderMapper mapper : mMappers) {
                ViewDataBinding result = mapper.getDataBinder(bindingComponent, view, layoutId);
                if (result != null) {
                    return result;
                }
            }
            return null;
        }

        @Override
        public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] view, int layoutId) {
            for (DataBinderMapper mapper : mMappers) {
                ViewDataBinding result = mapper.getDataBinder(bindingComponent, view, layoutId);
                if (result != null) {
                    return result;
                }
            }
            return null;
        }

        @Override
        public int getLayoutId(String tag) {
            for (DataBinderMapper mapper : mMappers) {
                int result = mapper.getLayoutId(tag);
                if (result != 0) {
                    return result;
                }
            }
            return 0;
        }

        @Override
        public String convertBrIdToString(int id) {
            for (DataBinderMapper mapper : mMappers) {
                String result = mapper.convertBrIdToString(id);
                if (result != null) {
                    return result;
                }
            }
            return null;
        }
    }
}
