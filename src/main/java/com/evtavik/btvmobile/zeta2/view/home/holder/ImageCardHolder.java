/*
 * Shows an image banner card and reports taps on it. bindItem binds only image-card items. The
 * rebind callback loads the image fitted to the image view's size. onClickImageButton first
 * navigates through MenuManager and then logs a banner event. The event's payload joins the parent
 * menu path with the card's menu and call fields, and menuPathName builds that path by walking the
 * menu tree.
 */
package com.evtavik.btvmobile.zeta2.view.home.holder;

import android.annotation.SuppressLint;
import android.databinding.DataBindingUtil;
import android.databinding.OnRebindCallback;
import android.text.TextUtils;
import android.view.View;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.analytics.AppLogger;
import com.evtavik.btvmobile.data.BtvCodeEnums;
import com.evtavik.btvmobile.databinding.ImageCardItemBinding;
import com.evtavik.btvmobile.util.ImageLoader;
import com.evtavik.btvmobile.util.log.LogWriter;
import com.evtavik.btvmobile.zeta.model.manager.MenuManager;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.common.ResponseAPIPImageCard;
import com.evtavik.btvmobile.zeta2.view.b.model.CardDto;
import com.evtavik.btvmobile.zeta2.view.adapter2.BaseRecyclerAdapter;

public class ImageCardHolder extends BaseRecyclerAdapter.BaseViewHolder<CardDto, ImageCardItemBinding> {
    private static String tag = "j";

    public ImageCardHolder(View itemView) {
        super(itemView);
        // The context is kept for the analytics call in onClickImageButton.
        binding = DataBindingUtil.bind(itemView);
        context = itemView.getContext();
        binding.executePendingBindings();
        binding.addOnRebindCallback(rebindCallback);
    }

    /**
     * Any CardDto that is not a ResponseAPIPImageCard is skipped, so the binding keeps whatever it
     * held before.
     */
    @Override
    @SuppressLint("NewApi")
    protected void bindItem(int position, CardDto item) {
        if(item !=null && item instanceof ResponseAPIPImageCard) {
            binding.setItem((ResponseAPIPImageCard)item);
            binding.setHolder(this);
        }
    }

    public void onClickImageButton(View view) {
        LogWriter.d(tag, "onClickImageButton()");
        ResponseAPIPImageCard itemContainer = binding.getItem();
        String parentMenuId =  itemContainer.getParent() != null ? itemContainer.getParent().getParentMenuId() : null;

        // Only clip cards pass a media type to moveByCall; every other card passes null.
        String mediaType = null;
        if(itemContainer.isClipType()) {
            mediaType = "com.evtavik.btvmobile.media.MediaActivity.MEDIA_TYPE_CLIP";
        }
        MenuManager menuManager = MenuManager.getInstance();
        menuManager.moveByCall(view.getContext(), itemContainer.callType , itemContainer.callObject, mediaType, parentMenuId);

        //pg_meta : 메뉴 경로|menuId|menuName|callType|callObject
        StringBuilder sb = new StringBuilder();

        if(!TextUtils.isEmpty(parentMenuId)) {
            MenuManager.MenuItem2 menuItem2 = menuManager.findMenu(parentMenuId);
            String menuPath = menuPathName(menuItem2);
            sb.append(menuPath);
        }

        // An empty field becomes an empty string, so all four separators always appear. For
        // example, parent path "Home>Movies", menuId "M1", menuName "Banner" and empty call fields
        // give "Home>Movies|M1|Banner||". Without a parent menu id the string starts with "|".
        sb.append("|");
        sb.append(!TextUtils.isEmpty(itemContainer.menuId) ? itemContainer.menuId : "");
        sb.append("|");
        sb.append(!TextUtils.isEmpty(itemContainer.menuName) ? itemContainer.menuName : "");
        sb.append("|");
        sb.append(!TextUtils.isEmpty(itemContainer.callType) ? itemContainer.callType : "");
        sb.append("|");
        sb.append(!TextUtils.isEmpty(itemContainer.callObject) ? itemContainer.callObject : "");

        String pg_meta = sb.toString();
        LogWriter.d(tag, "onClickImageButton() NXLOG pg_meta : " + pg_meta);
        AppLogger.logging(context, BtvCodeEnums.TrackingScreen.EVENT_BANNER, pg_meta);
    }

    /**
     * 현재 화면에 대한 Depth 이름을 구함. (상위 > 하위)
     */
    private String menuPathName(MenuManager.MenuItem2 menuItem2) {
        // Walks up the parent links and prefixes each ancestor's name followed by ">". A menu C
        // under B under A yields "A>B>C", and a null menu yields an empty string.
        if(menuItem2==null) return "";

        StringBuilder sb = new StringBuilder(menuItem2.name);
        MenuManager.MenuItem2 parent = menuItem2.parent;

        while(parent!=null) {
            sb.insert(0, parent.name+">");
            parent = parent.parent;
        }
        String name = sb.toString();
        LogWriter.d(tag, "getAppendedMenuName() "+ name);
        return name;
    }

    /**
     * Runs after each data-binding pass and requests an image URL fitted to the image view's
     * current size. Exceptions are printed and not rethrown.
     */
    OnRebindCallback rebindCallback = new OnRebindCallback<ImageCardItemBinding>() {
        @Override
        public void onBound(ImageCardItemBinding binding) {
            super.onBound(binding);
            try {
                ResponseAPIPImageCard itemContainer = binding.getItem();
                String path = itemContainer.thumbFilePath;

                String imagePath = ImageLoader.makeFitImageSizeUrl(path, binding.ivImage.getWidth(), binding.ivImage.getHeight());
                ImageLoader.loadImage(binding.ivImage, imagePath, false, R.drawable.img_default_thumb_image);

            } catch (Exception e){
                e.printStackTrace();
            }
        }
    };
}
