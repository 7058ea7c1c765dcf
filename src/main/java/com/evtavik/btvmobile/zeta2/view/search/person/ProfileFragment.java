/*
 * Loads one person's profile from SearchManager and fills the profile views on the first page of
 * the person pager. initData takes the id from the "auto_keyWord" argument and closes the activity
 * with a popup when it is missing; initView then starts loadProfile. A response without staff data
 * or without its info list also ends in the popup and finish. Otherwise bindProfile sets the
 * toolbar title, name and photo, then hands each info group to bindInfoItem, which maps its title
 * to one profile field. The SearchCardView methods here are empty or return null.
 */
package com.evtavik.btvmobile.zeta2.view.search.person;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.databinding.FragmentPersonProfileBinding;
import com.evtavik.btvmobile.config.AppConfig;
import com.evtavik.btvmobile.util.ImageLoader;
import com.evtavik.btvmobile.ui.popup.PopupHelper;
import com.evtavik.btvmobile.zeta.model.manager.SearchManager;
import com.evtavik.btvmobile.zeta.model.loader.DataLoader;
import com.evtavik.btvmobile.zeta.model.loader.LoaderException;
import com.evtavik.btvmobile.zeta.model.network.response.nsCss.ResponseNSCSS_204;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.ResponseNSMXPG_005;
import com.evtavik.btvmobile.zeta2.base.BaseFragment;
import com.evtavik.btvmobile.zeta2.util.CommonUtil;
import com.evtavik.btvmobile.zeta2.view.search.SearchCardContract;
import com.evtavik.btvmobile.zeta2.view.search.adapter.SearchAdapter;
import com.evtavik.btvmobile.zeta2.view.search.helper.SearchResultIds;

import java.util.List;

public class ProfileFragment extends BaseFragment<FragmentPersonProfileBinding> implements View.OnClickListener, SearchCardContract.SearchCardView {
    SearchManager dataManager;
    String keyword;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Shared instance from SearchManager.getInstance, used later by loadProfile.
        dataManager = SearchManager.getInstance(getContext());
    }

    @Override
    protected void initData() {
        super.initData();

        // Despite the key name, PersonPagerAdapter fills this with the person id taken from
        // PersonActivity's intent.
        keyword = getArguments().getString("auto_keyWord");

        if (keyword == null) {
            PopupHelper.with(getActivity()).CONFIRM_NEW_TESK(getString(R.string.person_information_is_not_exist));
            getActivity().finish();
            return;
        }
    }

    @Override
    protected String getFragmentTag() {
        return MovieListFragment.class.getSimpleName();
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    protected void initView() {
        loadProfile(keyword);
    }

    private void loadProfile(String keyword){
        // The id is passed as the last argument, and results come back through the DataLoader
        // callbacks.
        dataManager.loadReferenceCharacter(new DataLoader<ResponseNSMXPG_005>() {
            @Override
            public void onDataChanged(ResponseNSMXPG_005 response) {
                // A response that CommonUtil.isEmpty reports as empty leaves the screen unchanged.
                if(!CommonUtil.isEmpty(response)) {
                    // Both staff and its info list are required; a response with staff but no
                    // c_info_list is treated like a person with no information.
                    if(response.staff == null || response.staff.c_info_list == null){

                        PopupHelper.with(getActivity()).CONFIRM_NEW_TESK(getString(R.string.person_information_is_not_exist));
                        getActivity().finish();
                        return;
                    }
                    bindProfile(response);
                }
            }

            @Override
            public void onDataChangeFailed(LoaderException e) {

            }
        }, keyword);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    private void bindProfile(ResponseNSMXPG_005 response) {
        // The cast works only when the host is PersonActivity; in any other host the exception is
        // printed and binding goes on with the name and image. A null title becomes "" for the
        // toolbar but is passed unchanged to the name view.
        try {
            ((PersonActivity) getContext()).setToolbarTitle(response.staff.title == null ? "" : response.staff.title);
        } catch (Exception e) {
            e.printStackTrace();
        }
        binding.personProfileName.setText(response.staff.title);

        AppConfig appConfig = new AppConfig(getContext());
        // The photo URL joins the person image server from AppConfig with staff.poster, and
        // img_default_character_detail serves as the placeholder.
        ImageLoader.loadImage(
                binding.personProfileProfileImg,
                ImageLoader.makeFullImageUrl(appConfig.get_CONFIG_IMAGE_PERSON_SERVER(), response.staff.poster),
                R.drawable.img_default_character_detail);

        List<ResponseNSMXPG_005.CInfoList> cInfoLists = response.staff.c_info_list;
        // Groups are bound in list order; a null group or one without a title is skipped inside
        // bindInfoItem.
        if (cInfoLists != null && cInfoLists.size() > 0) {
            for (ResponseNSMXPG_005.CInfoList item : cInfoLists)
                bindInfoItem(item);
        }
    }

    /**
     * Each c_title picks one field by exact text compared ignoring case, and unmatched titles are
     * ignored. A field is made visible only when it receives a non-null value. Each non-null value
     * overwrites the one before, so values ["A", null, "B"] leave the field showing "B".
     */
    private void bindInfoItem(ResponseNSMXPG_005.CInfoList cInfoList) {
        if (cInfoList == null || cInfoList.c_title == null) return;

        List<ResponseNSMXPG_005.ValueList> valueLists = cInfoList.value_list;

        if (valueLists == null || valueLists.size() <= 0) return;

        for (ResponseNSMXPG_005.ValueList valueList : valueLists) {
            //출생
            if ("출생".equalsIgnoreCase(cInfoList.c_title)) {
                if (valueList.value != null) {
                    binding.personProfileYear.setText(valueList.value);

                    // This group and the next toggle the text view itself rather than a
                    // surrounding container.
                    binding.personProfileYear.setVisibility(android.view.View.VISIBLE);
                }

            } else if ("소속".equalsIgnoreCase(cInfoList.c_title)) {
                if (valueList.value != null) {
                    binding.personProfileBirthplace.setText(valueList.value);
                    binding.personProfileBirthplace.setVisibility(android.view.View.VISIBLE);
                }

            } else if ("학력".equalsIgnoreCase(cInfoList.c_title)) {
                if (valueList.value != null) {
                    binding.personProfileAbility.setText(valueList.value);
                    binding.personProfileAbilityContainer.setVisibility(android.view.View.VISIBLE);
                }

            } else if ("직업".equalsIgnoreCase(cInfoList.c_title)) {
                if (valueList.value != null) {
                    binding.personProfileJob.setText(valueList.value);
                    binding.personProfileJobContainer.setVisibility(android.view.View.VISIBLE);
                }

            } else if ("데뷔".equalsIgnoreCase(cInfoList.c_title)) {
                if (valueList.value != null) {
                    binding.personProfileDebut.setText(valueList.value);
                    binding.personProfileDebutContainer.setVisibility(android.view.View.VISIBLE);
                }

            } else if ("수상".equalsIgnoreCase(cInfoList.c_title)) {
                if (valueList.value != null) {
                    binding.personProfileFame.setText(valueList.value);
                    binding.personProfileFameContainer.setVisibility(android.view.View.VISIBLE);
                }

            } else if ("경력".equalsIgnoreCase(cInfoList.c_title)) {
                if (valueList.value != null) {
                    binding.personProfileCareer.setText(valueList.value);
                    binding.personProfileCareerContainer.setVisibility(android.view.View.VISIBLE);
                }

            }
        }
    }

    @Override
    public Context getViewContext() {
        return getContext();
    }

    @Override
    public void searchSortHandle(boolean isSelectedAll) {

    }

    @Override
    public SearchAdapter getAdapter() {
        // The profile page holds no list adapter, so this returns null.
        return null;
    }

    @Override
    public ResponseNSCSS_204.Category getCategory() {
        return null;
    }

    @Override
    public SearchResultIds.SearchSortType getSortType() {
        return null;
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void setBlankLayoutUnderTitle(String message) {

    }

    @Override
    public void setBlankLayoutVisible(boolean visible, ResponseNSCSS_204 response) {

    }

    @Override
    public void onNextPageLoadComplete(boolean hasNext) {

    }

    @Override
    public void onRequestComplete() {

    }

    @Override
    public void setQuery(String query) {

    }

    @Override
    public String getQuery() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_person_profile;
    }

    @Override
    public void setMoreRequestByScrollEnabled(boolean enabled) {

    }

}
