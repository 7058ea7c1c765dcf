package com.evtavik.btvmobile.ui.person;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.evtavik.btvmobile.R;

/**
 * The two tabs of PersonActivity (profile and related contents): each tab's fragment is created on
 * its first selection, added to the tab container and later attached again; leaving a tab
 * detaches the other one.
 */
public class PersonTabController {

    public enum TeamCode {
        TAB_PERSON_PROFILE, TAB_PERSON_CONTENT
    }

    private Fragment profileFragment;
    private Fragment contentFragment;

    /** Detaches the fragment of the tab other than tab. */
    public void onMenuUnSelected(FragmentManager manager, TeamCode tab) {
        FragmentTransaction transaction = manager.beginTransaction();
        if (tab != TeamCode.TAB_PERSON_PROFILE && profileFragment != null) {
            transaction.detach(profileFragment);
        }
        if (tab != TeamCode.TAB_PERSON_CONTENT && contentFragment != null) {
            transaction.detach(contentFragment);
        }
        transaction.commitAllowingStateLoss();
    }

    /** Shows the fragment of tab. */
    public void onPersonTabSelected(FragmentManager manager, TeamCode tab) {
        FragmentTransaction transaction = manager.beginTransaction();
        if (tab == TeamCode.TAB_PERSON_PROFILE) {
            if (profileFragment == null) {
                profileFragment = new PersonProfileFragment();
                transaction.add(R.id.person_container, profileFragment);
            } else {
                transaction.attach(profileFragment);
            }
        } else if (tab == TeamCode.TAB_PERSON_CONTENT) {
            if (contentFragment == null) {
                contentFragment = new PersonContentFragment();
                transaction.add(R.id.person_container, contentFragment);
            } else {
                transaction.attach(contentFragment);
            }
        }
        transaction.commitAllowingStateLoss();
    }
}
