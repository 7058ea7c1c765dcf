/*
 * Fluent helper around a FragmentManager. A with() call stores the manager of an activity or
 * fragment in a static field and returns the single shared instance, and that instance's methods
 * then build and commit one transaction each against the stored manager. Because the field is
 * static, every caller shares it, and each operation uses whichever manager the most recent with()
 * stored; destroy() clears it. Each transaction method passes a description of the call to
 * MTVUtils.print before it commits.
 */
package com.evtavik.btvmobile.util;

import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;

public final class FragmentHelper {

	private static final FragmentHelper instance = new FragmentHelper();

	/**
	 * The field is null until the first with() call and again after destroy(). The transaction
	 * methods and their log lines dereference it directly, so a with() call must come first; the
	 * find and listener methods check it for null.
	 */
	private static FragmentManager fragmentManager;
	public static <A extends AppCompatActivity> FragmentHelper with(@NonNull A activity) {
		fragmentManager = activity.getSupportFragmentManager();

		return instance;
	}

	public static <F extends Fragment> FragmentHelper with(@NonNull F fragment) {
		// A fragment's child manager holds the fragments nested inside that fragment, not the
		// fragments beside it.
		fragmentManager = fragment.getChildFragmentManager();
		MTVUtils.print("FragmentHelper","with|fragment:"+fragment.getClass().getSimpleName()+"|manager|isDestroyed: "+fragmentManager.isDestroyed());
		return instance;
	}
	public static <F extends Fragment> FragmentHelper with(@NonNull F fragment, boolean isChild) {
		// When isChild is false, this selects the manager the fragment itself was added to, rather
		// than the manager for its children.
		if(isChild)
			fragmentManager = fragment.getChildFragmentManager();
		else
			fragmentManager = fragment.getFragmentManager();
		MTVUtils.print("FragmentHelper","with|fragment:"+fragment.getClass().getSimpleName()+", isChild: "+isChild+"|manager|isDestroyed: "+fragmentManager.isDestroyed());
		return instance;
	}

	public static FragmentManager get() {
		return fragmentManager;
	}

	public void replace(@IdRes int viewId, Fragment fragment, @NonNull String tag) {
		// By default there is no back stack entry, and the commit allows state loss.
		replace(viewId, fragment, tag, false, null, true);
	}

	public void replace(@IdRes int viewId, Fragment fragment, @NonNull String tag,
			boolean isAddToBackStack, @Nullable String name, boolean isAllowingStateLoss) {
            MTVUtils.print("FragmentHelper","replace|containerId: "+viewId+", fragment: "+fragment.getClass().getSimpleName()+", tag: "+tag+", isAddToBackStack: "+isAddToBackStack+", name: "+name+", isAllowingStateLoss: "+isAllowingStateLoss+"|FragmentManager|isDestryed:"+fragmentManager.isDestroyed());
		FragmentTransaction transaction = fragmentManager.beginTransaction()
				.replace(viewId, fragment, tag);
		if (isAddToBackStack) transaction.addToBackStack(name);
		// commit() throws IllegalStateException if the manager's state has already been saved.
		// commitAllowingStateLoss() goes ahead anyway, but the change can be lost if the activity
		// is later restored from that saved state.
		if (isAllowingStateLoss) transaction.commitAllowingStateLoss();
		else transaction.commit();
	}

	public void add(Fragment fragment, @NonNull String tag) {
		// A view id of 0 means no container, so the fragment is added without a view.
		add(0, fragment, tag, false, null, true);
	}

	public void add(@IdRes int viewId, Fragment fragment, @NonNull String tag) {
		add(viewId, fragment, tag, false, null, true);
	}

	public void add(@IdRes int viewId, Fragment fragment, @NonNull String tag,
                    boolean isAddToBackStack, @Nullable String name, boolean isAllowingStateLoss) {
		MTVUtils.print("FragmentHelper","add|containerId: "+viewId+", fragment: "+fragment.getClass().getSimpleName()+", tag: "+tag+", isAddToBackStack: "+isAddToBackStack+", name: "+name+", isAllowingStateLoss: "+isAllowingStateLoss+"|FragmentManager|isDestryed:"+fragmentManager.isDestroyed());
		// A viewId of zero takes the container-less add(fragment, tag); any other id places the
		// fragment in that container.
		FragmentTransaction transaction = (viewId == 0)
		? fragmentManager.beginTransaction().add(fragment, tag)
		: fragmentManager.beginTransaction().add(viewId, fragment, tag);
		if (isAddToBackStack) transaction.addToBackStack(name);
		if (isAllowingStateLoss) transaction.commitAllowingStateLoss();
		else transaction.commit();
	}

	public void remove(Fragment fragment) {
		// Like the other single-argument overloads, this one defaults to a commit that allows
		// state loss.
		remove(fragment, true);
	}

	public void remove(Fragment fragment, boolean isAllowingStateLoss) {
		MTVUtils.print("FragmentHelper","remove|, fragment: "+fragment.getClass().getSimpleName()+", isAllowingStateLoss: "+isAllowingStateLoss+"|FragmentManager|isDestryed:"+fragmentManager.isDestroyed());
		FragmentTransaction transaction = fragmentManager.beginTransaction().remove(fragment);
		if (isAllowingStateLoss) transaction.commitAllowingStateLoss();
		else transaction.commit();
	}

	public void attach(Fragment fragment) {
		attach(fragment, true);
	}

	public void attach(Fragment fragment, boolean isAllowingStateLoss) {
		MTVUtils.print("FragmentHelper","attach|, fragment: "+fragment.getClass().getSimpleName()+", isAllowingStateLoss: "+isAllowingStateLoss+"|FragmentManager|isDestryed:"+fragmentManager.isDestroyed());
		FragmentTransaction transaction = fragmentManager.beginTransaction().attach(fragment);
		if (isAllowingStateLoss) transaction.commitAllowingStateLoss();
		else transaction.commit();
	}

	public void detach(Fragment fragment) {
		detach(fragment, true);
	}

	public void detach(Fragment fragment, boolean isAllowingStateLoss) {
		MTVUtils.print("FragmentHelper","detach|, fragment: "+fragment.getClass().getSimpleName()+", isAllowingStateLoss: "+isAllowingStateLoss+"|FragmentManager|isDestryed:"+fragmentManager.isDestroyed());
		FragmentTransaction transaction = fragmentManager.beginTransaction().detach(fragment);
		if (isAllowingStateLoss) transaction.commitAllowingStateLoss();
		else transaction.commit();
	}

	public void show(Fragment fragment) {
		show(fragment, true);
	}

	public void show(Fragment fragment, boolean isAllowingStateLoss) {
		MTVUtils.print("FragmentHelper","show|, fragment: "+fragment.getClass().getSimpleName()+", isAllowingStateLoss: "+isAllowingStateLoss+"|FragmentManager|isDestryed:"+fragmentManager.isDestroyed());
		FragmentTransaction transaction = fragmentManager.beginTransaction().show(fragment);
		if (isAllowingStateLoss) transaction.commitAllowingStateLoss();
		else transaction.commit();
	}

	public void hide(Fragment fragment) {
		hide(fragment, true);
	}

	public void hide(Fragment fragment, boolean isAllowingStateLoss) {
		MTVUtils.print("FragmentHelper","hide|, fragment: "+fragment.getClass().getSimpleName()+", isAllowingStateLoss: "+isAllowingStateLoss+"|FragmentManager|isDestryed:"+fragmentManager.isDestroyed());
		FragmentTransaction transaction = fragmentManager.beginTransaction().hide(fragment);
		if (isAllowingStateLoss) transaction.commitAllowingStateLoss();
		else transaction.commit();
	}

	public Fragment findFragmentById(int viewId) {
		// Returns null when no manager is set, as after destroy().
		return fragmentManager != null ? fragmentManager.findFragmentById(viewId) : null;
	}

	public Fragment findFragmentByTag(@NonNull String tag) {
		return fragmentManager != null ? fragmentManager.findFragmentByTag(tag) : null;
	}

	public void addListener(FragmentManager.OnBackStackChangedListener listener) {
		// Does nothing when no manager is set. The listener is registered on whichever manager is
		// current, so removeListener must run while that same manager is current for the removal
		// to reach it.
		if (fragmentManager != null) fragmentManager.addOnBackStackChangedListener(listener);
	}

	public void removeListener(FragmentManager.OnBackStackChangedListener listener) {
		if (fragmentManager != null) fragmentManager.removeOnBackStackChangedListener(listener);
	}

	public static void destroy() {
		// After this call, transaction methods need a new with() call first, and the find methods
		// return null.
		fragmentManager = null;
	}

}
