/*
 * Binds one quick-menu button. Its icon and badge URLs are resolved against the image server from
 * AppConfig and loaded in bindData. A tap navigates through MenuManager.moveByCall, then sends a
 * tracking event labelled with the call object code and the menu name.
 */
package com.evtavik.btvmobile.zeta2.view.home.holder;

import android.databinding.DataBindingUtil;
import android.text.TextUtils;
import android.view.View;

import com.evtavik.btvmobile.analytics.AppLogger;
import com.evtavik.btvmobile.config.AppConfig;
import com.evtavik.btvmobile.data.BtvCodeEnums.GenreCode;
import com.evtavik.btvmobile.data.BtvCodeEnums.TrackingScreen;
import com.evtavik.btvmobile.databinding.QuickMenuItemBinding;
import com.evtavik.btvmobile.util.ImageLoader;
import com.evtavik.btvmobile.util.log.LogWriter;
import com.evtavik.btvmobile.zeta.model.manager.MenuManager;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.common.ResponseAPIPQuickGrids;
import com.evtavik.btvmobile.zeta2.util.CommonUtil;
import com.evtavik.btvmobile.zeta2.view.adapter2.BaseRecyclerAdapter;

import java.util.ArrayList;

public class QuickMenuHolder extends BaseRecyclerAdapter.BaseViewHolder<ResponseAPIPQuickGrids, QuickMenuItemBinding> {
    private static String TAG = "w";
    /**
     * Configuration source for the image server base that both image URLs are joined to.
     */
    protected AppConfig imageConfig;

    public QuickMenuHolder(View itemView) {
        super(itemView);
        binding = DataBindingUtil.bind(itemView);
        imageConfig = new AppConfig(binding.getRoot().getContext());
    }

    @Override
    protected void bindData(int position, ResponseAPIPQuickGrids item) {
        if(item != null) {
            binding.setItem(item);
            binding.setHolder(this);

            // A failure while building or loading either image is printed, and the card stays
            // bound.
            try {
                String iconUrl = ImageLoader.makeFullImageUrl(imageConfig.get_CONFIG_IMAGE_SERVER(), item.iconUrl);
                ImageLoader.loadImage(((QuickMenuItemBinding)binding).ivMenuIcon,
                        iconUrl,
                        null);

                // The badge is loaded the same way as the icon but into the tab icon view.
                String badgeUrl = ImageLoader.makeFullImageUrl(imageConfig.get_CONFIG_IMAGE_SERVER(), item.badge);
                ImageLoader.loadImage(((QuickMenuItemBinding)binding).ivTabIcon,
                        badgeUrl,
                        null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void onClickImageButton(View v) {
        LogWriter.debug(TAG, "onClickImageButton()");
        ResponseAPIPQuickGrids selfItem = binding.getItem();
        // Navigation uses the item's call type and object, plus the parent's menu id when the item
        // has a parent, otherwise null.
        MenuManager.getInstance().moveByCall(v.getContext(), selfItem.callType, selfItem.callObject, null, selfItem.getParent() != null ? selfItem.getParent().getParentMenuId() : null);

        String actionname = "";

        String callObjectCode = selfItem.callObject;

        // Only the part before the first "|" is tracked: a call object of "A12|B" is logged as
        // "A12".
        if(!TextUtils.isEmpty(callObjectCode)) {
            if (callObjectCode.contains("|") && !CommonUtil.isEmpty(callObjectCode)) {
                callObjectCode = callObjectCode.substring(0, callObjectCode.indexOf("|"));
            }
        }

        // A null menu name becomes an empty label.
        if (selfItem.menuNm != null) {
            actionname = selfItem.menuNm;
        }

        // The tracked value joins the code and the label with "|", e.g. "A12|Movies". A null call
        // object appears as "null" in that string.
        AppLogger.logging(v.getContext(), TrackingScreen.QUICK_MENU, String.valueOf(callObjectCode + "|" + actionname), new ArrayList<GenreCode>(), true);
    }

}
