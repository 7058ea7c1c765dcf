/*
 * Shows one event banner as a page. The image is loaded through ImageLoader and given rounded
 * corners when it arrives, and a tap passes the event item to ContentClickHandler. create puts the
 * page number in the arguments but hands over the item through a field. For that reason,
 * onSaveInstanceState writes the item's main fields into the state bundle, and onCreate rebuilds
 * the item from there after recreation. The loading view stays visible until setRoundedRes runs.
 */
package com.evtavik.btvmobile.ui.event;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.bumptech.glide.e.a.c_2;
import com.bumptech.glide.request.transition.Transition;
import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.data.BtvCodeEnums;
import com.evtavik.btvmobile.model.home.HomeContentItem;
import com.evtavik.btvmobile.ui.base.fragment.BaseFragment;
import com.evtavik.btvmobile.ui.click.ContentClickHandler;
import com.evtavik.btvmobile.util.ImageLoader;
import com.evtavik.btvmobile.util.MTVUtils;

public class EventFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Keys for the item fields that survive recreation; thirdContentLocation and eServiceMenuType
     * are not among them.
     */
    private final String keyContentImage = "STATE_CONTENT_IMAGE";
    private final String keyContentLocation = "STATE_CONTENT_LOCATION";
    private final String keyContentNo = "STATE_CONTENT_NO";
    private final String keyContentType = "STATE_CONTENT_TYPE";
    private final String keySubContentLocation = "STATE_SUB_CONTENT_LOCATION";

    /**
     * A radius in dp that setRoundedRes converts to pixels for the screen density; at density 3 it
     * becomes 36 pixels.
     */
    private final int cornerRadiusDp = 12;

    @BindView(R.id.event_imgview)
    ImageView mImage;
    @BindView(R.id.event_loading)
    View mLoading;

    private int position = 0;
    private HomeContentItem contentItem = null;

    static public EventFragment create(int pageNum, HomeContentItem item) {
        EventFragment fragment = new EventFragment();

        Bundle arg = new Bundle();
        arg.putInt("position", pageNum);
        fragment.setArguments(arg);

        // The item is held only in a field, not in the arguments, so it is lost on recreation
        // unless saved state restores it.
        fragment.setEventItem(item);

        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_event;
    }

    @Override
    protected void initViews() {

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Taps are handled by the whole page view, not just the image.
        getView().setOnClickListener(this);

        // Every load outcome (success, clear or failure) passes its drawable to setRoundedRes.
        ImageLoader.loadImage(mImage,
                contentItem.contentImage,
                Integer.valueOf(0),
                new c_2(mImage) {
                    @Override
                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                        super.onResourceReady(resource, transition);

                        // 화면이 종료되었을 때는 리턴처리 한다.
                        if (isDestroyView() && isDetached()) {
                            return;
                        }

                        setRoundedRes(resource);
                    }

                    @Override
                    public void onLoadCleared(Drawable placeholder) {
                        super.onLoadCleared(placeholder);

                        // 화면이 종료되었을 때는 리턴처리 한다.
                        if (isDestroyView() && isDetached()) {
                            return;
                        }

                        setRoundedRes(placeholder);
                    }

                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);

                        // 화면이 종료되었을 때는 리턴처리 한다.
                        if (isDestroyView() && isDetached()) {
                            return;
                        }

                        setRoundedRes(errorDrawable);
                    }

                });
    }

    /**
     * 이미지 변경 처리.
     */
    public void setRoundedRes(Drawable drawable) {

        Bitmap bitmap;
        try {

            // Only a BitmapDrawable can be rounded. Any other drawable, or null, leaves the
            // current image in place, but the loading view is still hidden.
            if (drawable instanceof BitmapDrawable) {
                bitmap = ((BitmapDrawable) (drawable)).getBitmap();
            } else {
                bitmap = null;
            }

            if (bitmap != null) {
                RoundedBitmapDrawable roundImage = RoundedBitmapDrawableFactory.create(getResources(), bitmap);
                roundImage.setCornerRadius(
                        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, cornerRadiusDp, getResources().getDisplayMetrics()));
                mImage.setImageDrawable(roundImage);
            }

            mLoading.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setEventItem(HomeContentItem item) {
        this.contentItem = item;
    }

    private Bundle saveStateToBundle(HomeContentItem item) {
        Bundle bundle = new Bundle();

        bundle.putString(keyContentImage, item.contentImage);
        bundle.putString(keyContentLocation, item.contentLocation);
        bundle.putString(keyContentNo, item.contentNo);
        // The link type is stored as its enum ordinal, so contentType must be non-null here, and
        // the enum order must be the same at save and restore.
        bundle.putInt(keyContentType, item.contentType.ordinal());
        bundle.putString(keySubContentLocation, item.subContentLocation);

        return bundle;
    }

    private HomeContentItem restoreStateFromBundle(Bundle bundle) {

        HomeContentItem item = new HomeContentItem();

        item.contentImage = bundle.getString(keyContentImage);
        item.contentLocation = bundle.getString(keyContentLocation);
        item.contentNo = bundle.getString(keyContentNo);
        item.contentType = BtvCodeEnums.LinkTargetType.values()[bundle.getInt(keyContentType)];
        item.subContentLocation = bundle.getString(keySubContentLocation);

        return item;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The item fields are written straight into the fragment's own state bundle, next to the
        // base class's entries.
        outState.putAll(saveStateToBundle(contentItem));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (savedInstanceState != null) {
            // When the fragment is recreated, the saved copy replaces the item that create set.
            contentItem = restoreStateFromBundle(savedInstanceState);
        }

        // Requires arguments, which create always sets.
        position = getArguments().getInt("position");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        MTVUtils.printTrace(contentItem.contentLocation + "  " + contentItem.contentType);
        // Items with no link location are ignored. The trace print runs first, so contentItem
        // itself must not be null.
        if (contentItem.contentLocation == null) {
            return;
        }

        ContentClickHandler.processOnClickEvent(getBaseActivity(), contentItem);
    }
}
