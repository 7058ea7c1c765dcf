/*
 * Static pass-throughs to AdultAuthFragment: each method forwards its arguments and returns
 * whatever the fragment's matching static method returns.
 */
package com.evtavik.btvmobile.auth;

import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;

import com.evtavik.btvmobile.adultauth.AdultAuthFragment;

/**
 * The older screens' name for adultauth.AdultAuthFragment: login, adult and kids-lock checks run
 * there unchanged.
 */
public class AdultAuthManager {

	/**
	 * Adds no methods; any AdultAuthCallback is also an AdultAuthListener.
	 */
	public interface AdultAuthCallback<V> extends AdultAuthFragment.AdultAuthListener<V> {
	}

	public static <T extends AppCompatActivity> AdultAuthFragment with(@NonNull T activity) {
		return AdultAuthFragment.with(activity);
	}

	/**
	 * Unlike the activity overload, this one passes an explicit false as the second argument.
	 */
	public static <T extends Fragment> AdultAuthFragment with(@NonNull T fragment) {
		return AdultAuthFragment.with(fragment, false);
	}

	public static void setIsFullProcess(boolean fullProcess) {
		AdultAuthFragment.setIsFullProcess(fullProcess);
	}

	public static void destroy() {
		AdultAuthFragment.resetFragment();
	}

}
