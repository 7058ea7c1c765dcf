package com.evtavik.btvmobile.zeta2.view.fragment;

import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

/**
 * <pre>
 * 설  명 : Frameent 헬퍼 객체.
 * </pre>
 */
public final class FragmentHelper {

    /**
     * One static manager is shared by every caller. Each with() overwrites it, so the helper acts
     * on whichever manager was set last, not necessarily the caller's own.
     */
    private static FragmentManager fragmentManager;
    private static final FragmentHelper instance = new FragmentHelper();

    /**
     * Android 기본 class에서 호출.
     *
     * @param activity AppCompatActivity 객체.
     * @param <A>      extends AppCompatActivity.
     * @return FragmentHelper 객체.
     */
    public static <A extends AppCompatActivity> FragmentHelper with(@NonNull final A activity) {
        // Targets the activity's top-level fragments.
        fragmentManager = activity.getSupportFragmentManager();
        return instance;
    }

    /**
     * 부모 프래그먼트에서 자식 프래그먼트 접근시 호출.
     *
     * @param fragment
     * @param <F>
     * @return FragmentHelper 객체.
     */
    public static <F extends Fragment> FragmentHelper with(@NonNull final F fragment) {
        // Targets fragments nested inside this fragment, not its siblings.
        fragmentManager = fragment.getChildFragmentManager();
        Log.d("FragmentHelper", "with|fragment:" + fragment.getClass().getSimpleName() + "|manager|isDestroyed: " + fragmentManager.isDestroyed());
        return instance;
    }

    /**
     * @param fragment extends Fragment.
     * @param isChild  자식 프래그먼트인지여부.
     * @param <F>      관리에 대한 FragmentManager 설정.
     * @return FragmentHelper 객체.
     */
    public static <F extends Fragment> FragmentHelper with(@NonNull final F fragment, final boolean isChild) {
        if (isChild) {
            fragmentManager = fragment.getChildFragmentManager();
        } else {
            // The fragment must already be added. Otherwise getFragmentManager() returns null, and
            // the log call below dereferences it.
            fragmentManager = fragment.getFragmentManager();
        }
        Log.d("FragmentHelper", "with|fragment:" + fragment.getClass().getSimpleName() + ", isChild: " + isChild + "|manager|isDestroyed: " + fragmentManager
                .isDestroyed());
        return instance;
    }

    /**
     * @return 관리중인 FragmentManager 객체.
     */
    public static FragmentManager get() {
        // Null before the first with() call and after destroy().
        return fragmentManager;
    }

    /**
     * 교체.
     *
     * @param containerId 컨테이너 id
     * @param fragment    Fragemnt
     * @param tag         Fragment 태그 값
     */
    public void replace(@IdRes int containerId, Fragment fragment, String tag) {
        // Short form: no back stack, and the commit allows state loss.
        replace(containerId, fragment, tag, false, null, true);
    }


    /**
     * 교체.
     *
     * @param containerId            컨테이너 id
     * @param fragment               Fragemnt
     * @param tag                    Fragment 태그 값
     * @param isAddToBackStack       백스택에 추가 여부
     * @param name                   백스택에 추가시 name
     * @param isAllowingStateLoss boolean
     */
    public void replace(@IdRes int containerId, Fragment fragment, @NonNull String tag, boolean isAddToBackStack, String name, boolean isAllowingStateLoss) {
        Log.d("FragmentHelper", "nextFragement|containerId: " + containerId + ", fragment: " + fragment.getClass().getSimpleName() + ", tag: " + tag + ", isAddToBackStack: " +
                isAddToBackStack + ", name: " + name + ", isAllowingStateLoss: " + isAllowingStateLoss + "|FragmentFactory|isDestryed:" + fragmentManager.isDestroyed());
        // Every mutating method needs a prior with() call. These methods dereference
        // fragmentManager without a null check, and so do their log lines.
        FragmentTransaction transaction = fragmentManager.beginTransaction().replace(containerId, fragment, tag);
        // name is used only when adding to the back stack. A null name gives an unnamed entry.
        if (isAddToBackStack) {
            transaction = transaction.addToBackStack(name);
        }
        if (isAllowingStateLoss) {
            // commitAllowingStateLoss still commits after the host state is saved, where commit()
            // would throw IllegalStateException. Any change made then can be lost on restore.
            transaction.commitAllowingStateLoss();
        } else {
            transaction.commit();
        }
    }

    /**
     * add
     *
     * @param fragment Fragemnt
     * @param tag      Fragment 태그 값
     */
    public void add(Fragment fragment, @NonNull String tag) {
        // Headless add: container 0, no back stack, and state loss allowed.
        add(0, fragment, tag, false, null, true);
    }

    /**
     * add
     *
     * @param containerId 컨테이너 id
     * @param fragment    Fragemnt
     * @param tag         Fragment 태그 값
     */
    public void add(@IdRes int containerId, Fragment fragment, @NonNull String tag) {
        // Defaults match the short replace(): no back stack, and state loss allowed.
        add(containerId, fragment, tag, false, null, true);
    }

    /**
     * add
     *
     * @param containerId            컨테이너 id
     * @param fragment               Fragemnt
     * @param tag                    Fragment 태그 값
     * @param isAddToBackStack       백스택에 추가 여부
     * @param name                   백스택에 추가시 name
     * @param isAllowingStateLoss boolean
     */
    public void add(@IdRes int containerId, Fragment fragment, @NonNull String tag, boolean isAddToBackStack, String name, boolean isAllowingStateLoss) {
        Log.d("FragmentHelper", "add|containerId: " + containerId + ", fragment: " + fragment.getClass().getSimpleName() + ", tag: " + tag + ", isAddToBackStack: " +
                isAddToBackStack + ", name: " + name + ", isAllowingStateLoss: " + isAllowingStateLoss + "|FragmentFactory|isDestryed:" + fragmentManager.isDestroyed());
        FragmentTransaction transaction;
        // Container id 0 adds the fragment with no view container. It can then be found only by
        // its tag.
        if (containerId == 0) {
            transaction = fragmentManager.beginTransaction().add(fragment, tag);
        } else {
            transaction = fragmentManager.beginTransaction().add(containerId, fragment, tag);
        }
        if (isAddToBackStack) {
            transaction = transaction.addToBackStack(name);
        }
        if (isAllowingStateLoss) {
            transaction.commitAllowingStateLoss();
        } else {
            transaction.commit();
        }
    }

    /**
     * remove
     *
     * @param fragment Fragemnt
     */
    public void remove(Fragment fragment) {
        // Defaults to allowing state loss.
        remove(fragment, true);
    }

    /**
     * remove
     *
     * @param fragment            Fragemnt
     * @param isAllowingStateLoss boolean
     */
    public void remove(Fragment fragment, boolean isAllowingStateLoss) {
        Log.d("FragmentHelper", "remove|, fragment: " + fragment.getClass().getSimpleName() + ", isAllowingStateLoss: " + isAllowingStateLoss + "|FragmentFactory|isDestryed:" +
                fragmentManager.isDestroyed());
        FragmentTransaction transaction = fragmentManager.beginTransaction().remove(fragment);
        if (isAllowingStateLoss) {
            transaction.commitAllowingStateLoss();
        } else {
            transaction.commit();
        }
    }

    /**
     * attach
     *
     * @param fragment Fragemnt
     */
    public void attach(Fragment fragment) {
        // Defaults to allowing state loss.
        attach(fragment, true);
    }

    /**
     * attch
     *
     * @param fragment    Fragemnt
     * @param isAllowingStateLoss boolean
     */
    public void attach(Fragment fragment, boolean isAllowingStateLoss) {
        Log.d("FragmentHelper", "attach|, fragment: " + fragment.getClass().getSimpleName() + ", isAllowingStateLoss: " + isAllowingStateLoss + "|FragmentFactory|isDestryed:" + fragmentManager
                .isDestroyed());
        FragmentTransaction transaction = fragmentManager.beginTransaction().attach(fragment);
        if (isAllowingStateLoss) {
            transaction.commitAllowingStateLoss();
        } else {
            transaction.commit();
        }
    }

    /**
     * detach
     *
     * @param fragment Fragemnt
     */
    public void detach(Fragment fragment) {
        // Defaults to allowing state loss.
        detach(fragment, true);
    }

    /**
     * detach
     *
     * @param fragment            Fragemnt
     * @param isAllowingStateLoss boolean
     */
    public void detach(Fragment fragment, boolean isAllowingStateLoss) {
        Log.d("FragmentHelper", "detach|, fragment: " + fragment.getClass().getSimpleName() + ", isAllowingStateLoss: " + isAllowingStateLoss + "|FragmentFactory|isDestryed:" +
                fragmentManager.isDestroyed());
        FragmentTransaction transaction = fragmentManager.beginTransaction().detach(fragment);
        if (isAllowingStateLoss) {
            transaction.commitAllowingStateLoss();
        } else {
            transaction.commit();
        }
    }

    /**
     * show
     *
     * @param fragment Fragemnt
     */
    public void show(Fragment fragment) {
        // Defaults to allowing state loss.
        show(fragment, true);
    }

    /**
     * show
     *
     * @param fragment            Fragemnt
     * @param isAllowingStateLoss boolean
     */
    public void show(Fragment fragment, boolean isAllowingStateLoss) {
        Log.d("FragmentHelper", "show|, fragment: " + fragment.getClass().getSimpleName() + ", isAllowingStateLoss: " + isAllowingStateLoss + "|FragmentFactory|isDestryed:" + fragmentManager
                .isDestroyed());
        FragmentTransaction transaction = fragmentManager.beginTransaction().show(fragment);
        if (isAllowingStateLoss) {
            transaction.commitAllowingStateLoss();
        } else {
            transaction.commit();
        }
    }

    /**
     * hide
     *
     * @param fragment Fragemnt
     */
    public void hide(Fragment fragment) {
        // Defaults to allowing state loss.
        hide(fragment, true);
    }

    /**
     * hide
     *
     * @param fragment            Fragemnt
     * @param isAllowingStateLoss boolean
     */
    public void hide(Fragment fragment, boolean isAllowingStateLoss) {
        Log.d("FragmentHelper", "hide|, fragment: " + fragment.getClass().getSimpleName() + ", isAllowingStateLoss: " + isAllowingStateLoss + "|FragmentFactory|isDestryed:" + fragmentManager
                .isDestroyed());
        FragmentTransaction transaction = fragmentManager.beginTransaction().hide(fragment);
        if (isAllowingStateLoss) {
            transaction.commitAllowingStateLoss();
        } else {
            transaction.commit();
        }
    }

    /**
     * findFragmentById
     *
     * @param id Fragemnt id
     */
    public Fragment findFragmentById(int id) {
        Fragment fragment = null;
        // Returns null instead of throwing when no manager is set.
        if (fragmentManager != null) {
            fragment = fragmentManager.findFragmentById(id);
        }
        return fragment;
    }

    /**
     * findFragmentByTag
     *
     * @param tag Fragemnt 태그값
     */
    public Fragment findFragmentByTag(@NonNull String tag) {
        Fragment fragment = null;
        // Returns null instead of throwing when no manager is set.
        if (fragmentManager != null) {
            fragment = fragmentManager.findFragmentByTag(tag);
        }
        return fragment;
    }

    /**
     * addOnBackStackChangedListener
     *
     * @param listener FragmentManager.OnBackStackChangedListener 리스너 객체.
     */
    public void addListener(FragmentManager.OnBackStackChangedListener listener) {
        // The listener is silently ignored when no manager is set.
        if (fragmentManager != null) {
            fragmentManager.addOnBackStackChangedListener(listener);
        }
    }

    /**
     * removeOnBackStackChangedListener
     *
     * @param listener FragmentManager.OnBackStackChangedListener 리스너 객체.
     */
    public void removeListener(FragmentManager.OnBackStackChangedListener listener) {
        // Removal only works on the manager that received the listener, and a later with() may
        // have replaced that manager.
        if (fragmentManager != null) {
            fragmentManager.removeOnBackStackChangedListener(listener);
        }
    }

    /**
     * FragmentManager 제거.
     */
    public static void destroy() {
        // Until with() is called again, the mutating methods throw NullPointerException. Lookups
        // return null and the listener methods do nothing.
        fragmentManager = null;
    }
}
