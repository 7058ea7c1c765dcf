/*
 * Shows one person's profile: a photo and up to eight text rows, each inside its own container.
 * The data comes from the hosting PersonActivity, which onCreateView casts and stores. onStart
 * copies the activity's staff info into the views, but only after a fresh onCreateView, because
 * onPause clears the loadOnStart flag. Rows whose value is null are hidden, and the photo is
 * loaded from the configured person image server.
 */
package com.evtavik.btvmobile.ui.person;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.config.ServerConfig;
import com.evtavik.btvmobile.data.BtvCodeEnums;
import com.evtavik.btvmobile.data.DataTypes;
import com.evtavik.btvmobile.analytics.AppLogger;
import com.evtavik.btvmobile.server.model.StaffInfo;
import com.evtavik.btvmobile.ui.base.fragment.BaseFragment;
import com.evtavik.btvmobile.util.ImageLoader;

public class PersonProfileFragment extends BaseFragment {
    @Bind(R.id.person_profile_profile_img)
    ImageView mPhoto;
    @Bind(R.id.person_profile_name_container)
    LinearLayout mNameContainer;
    @Bind(R.id.person_profile_name)
    TextView mName;

    @Bind(R.id.person_profile_year_container)
    LinearLayout mBirthContainer;
    @Bind(R.id.person_profile_year)
    TextView mBirth;

    @Bind(R.id.person_profile_birthplace_container)
    LinearLayout mLocalContainer;
    @Bind(R.id.person_profile_birthplace)
    TextView mLocal;
    @Bind(R.id.person_profile_ability_container)
    LinearLayout mEducationContainer;
    @Bind(R.id.person_profile_ability)
    TextView mEducation;
    @Bind(R.id.person_profile_job_container)
    LinearLayout mJobContainer;

    @Bind(R.id.person_profile_job)
    TextView mJob;

    @Bind(R.id.person_profile_debut_container)
    LinearLayout mDebutContainer;

    @Bind(R.id.person_profile_debut)
    TextView mDebut;

    @Bind(R.id.person_profile_fame_container)
    LinearLayout mFameContainer;

    @Bind(R.id.person_profile_fame)
    TextView mFame;

    @Bind(R.id.person_profile_career_container)
    LinearLayout mCareerContainer;

    @Bind(R.id.person_profile_career)
    TextView mCareer;

    /**
     * Cast from getActivity in onCreateView, so this fragment must be hosted by a PersonActivity
     * or that cast throws ClassCastException.
     */
    private PersonActivity activity;
    private StaffInfo staffInfo = null;


    /**
     * Set by onCreateView and cleared by onPause. A later onStart without a new view therefore
     * does not bind again, and the views keep the values set earlier.
     */
    private boolean loadOnStart = false;


    @Override
    protected void initViews() {
        getLayoutId();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_person_profile;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        AppLogger.logging(getContext(), BtvCodeEnums.TrackingScreen.PROFILE);
        activity = (PersonActivity) getActivity();
        loadOnStart = true;

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        if (loadOnStart) {
            bindStaffInfo();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        loadOnStart = false;
    }

    private void bindStaffInfo() {
        // Returns with no view changes when the activity has no staff info, leaving every row as
        // the layout set it.
        if (activity.getMTVRelatedStaffInfo() == null) {
            return;
        }
        staffInfo = activity.getMTVRelatedStaffInfo();
        // The photo is requested before any row check, so it loads even when every text row ends
        // up hidden.
        loadPhoto();
        // Each row follows the same rule: a null value hides the whole container with GONE, so the
        // row takes no space, and any other value is shown as text. Nothing sets a container back
        // to VISIBLE, so a row hidden once stays hidden for this view even if later data has a
        // value.
        if ( staffInfo.name == null) {
            mNameContainer.setVisibility(View.GONE);
        } else {
            mName.setText(staffInfo.name);
        }

        if ( staffInfo.birth == null) {
            mBirthContainer.setVisibility(View.GONE);
        } else {
            mBirth.setText(staffInfo.birth);
        }
        // The birthplace row shows the company field.
        if ( staffInfo.company == null) {
            mLocalContainer.setVisibility(View.GONE);
        } else {
            mLocal.setText(staffInfo.company);
        }
        if ( staffInfo.education == null) {
            mEducationContainer.setVisibility(View.GONE);
        } else {
            mEducation.setText(staffInfo.education);
        }
        if ( staffInfo.job == null) {
            mJobContainer.setVisibility(View.GONE);
        } else {
            mJob.setText(staffInfo.job);
        }
        if ( staffInfo.debut == null) {
            mDebutContainer.setVisibility(View.GONE);
        } else {
            mDebut.setText(staffInfo.debut);
        }
        // The fame row is filled from the award field.
        if ( staffInfo.award == null) {
            mFameContainer.setVisibility(View.GONE);
        } else {
            mFame.setText(staffInfo.award);
        }
        if ( staffInfo.career == null) {
            mCareerContainer.setVisibility(View.GONE);
        } else {
            mCareer.setText(staffInfo.career);
        }
    }
    private void loadPhoto() {

        // A new ServerConfig is built from the fragment context on each call to read the person
        // image base.
        ServerConfig serverConfig = new ServerConfig(getContext());
        // The URL is that base string followed directly by staffInfo.poster, with no separator
        // added. character_nodata is passed as the drawable argument.
        ImageLoader.loadImage(this.mPhoto, serverConfig.get_CONFIG_IMAGE_PERSON_SERVER() + this.staffInfo.poster, R.drawable.character_nodata, true);

    }
}
