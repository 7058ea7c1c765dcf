/*
 * Provides a full-screen overlay that shows one coach-mark guide picked by a type code, with a sub
 * type that changes the general guide image and its size. MediaTutorialBuilder picks the portrait
 * or landscape layout subclass and copies the previous view's currentType. It then sets type,
 * subType and orientation and calls changeType before changeSubType. changeType resets every
 * guide, while changeSubType may swap the general container for the full-player guide. On
 * dismissal, setTutorialSharedType stores a per-type preference flag and MediaUtil is asked to
 * hide the overlay. When a synopsis or baseball guide was left pending as INVISIBLE, MediaUtil is
 * asked to show that guide instead.
 */
package com.evtavik.btvmobile.zeta.media.tutorial;

import android.content.Context;
import android.content.res.Configuration;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTouch;
import butterknife.Optional;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.util.MTVUtils;
import com.evtavik.btvmobile.util.log.LogWriter;
import com.evtavik.btvmobile.zeta.media.MediaUtil;

public abstract class MediaTutorialView extends RelativeLayout {

    /**
     * Main guide codes, 0 to 12, stored in type and used by changeType and setTutorialSharedType.
     */
    public static final int TUTORIAL_NONE_TYPE = 0;
    public static final int TUTORIAL_MYBRAND_TYPE = 1;
    public static final int TUTORIAL_RATIO_TYPE = 2;
    public static final int TUTORIAL_GUID_TYPE = 3;
    public static final int TUTORIAL_SYNOPSIS_MOVIE = 4;
    public static final int TUTORIAL_FLOATING_PLAYER = 5;
    public static final int TUTORIAL_T1_MULTIVIEW = 6;
    public static final int TUTORIAL_PINCH_ZOOM = 7;
    public static final int TUTORIAL_BASEBALL_INFO = 8;
    public static final int TUTORIAL_5GX_MAX = 9;
    public static final int TUTORIAL_5G_BROAD = 10;
    public static final int TUTORIAL_PORT_UWV = 11;
    public static final int TUTORIAL_SUBGUID_MULTIVIEW_TYPE = 12;

    /**
     * Sub-type codes for changeSubType. Values outside these cases, including the builder default
     * of 0, only reset the container size.
     */
    public static final int TUTORIAL_SUBGUID_NONE = 100;
    public static final int TUTORIAL_SUBGUID_LAND_TYPE = 101;
    public static final int TUTORIAL_SUBGUID_PORT_TYPE = 102;
    public static final int TUTORIAL_SUBGUID_PORT_FULL_TYPE = 103;
    public static final int TUTORIAL_SUBGUID_TLS_LAND_TYPE = 104;
    public static final int TUTORIAL_SUBGUID_TLS_PORT_TYPE = 105;
    public static final int TUTORIAL_SUBGUID_SYNOPSIS_MOVIE_HIDE = 107;
    public static final int TUTORIAL_SUBGUID_UWV_TYPE = 108;

    @Nullable @BindView(R.id.media_tutorial_bg)
    ImageView mTutorialBg;
    @Nullable @BindView(R.id.media_tutorial_container)
    ImageView mTutorialContainer;
    @Nullable @BindView(R.id.media_tutorial_close)
    ImageButton mTutorialClose;
    @Nullable @BindView(R.id.tutorial_galaxy_screen_ratio_box)
    ImageView mRatioTutorial;
    @Nullable @BindView(R.id.media_tutorial_my_brand_bg)
    LinearLayout mMyBrandBg;
    @Nullable @BindView(R.id.media_tutorial_my_brand_box)
    ImageView mMyBrandTutorial;
    @Nullable @BindView(R.id.media_tutorial_touch_area)
    View mTutorialTouchArea;
    @Nullable @BindView(R.id.media_tutorial_my_brand_bg_close)
    ImageView mMyBrandBgClose;
    @Nullable @BindView(R.id.media_tutorial_synop_movie)
    LinearLayout mTutorialSynopMovie;
    @Nullable @BindView(R.id.media_tutorial_full_player_guide)
    ImageView mPortFullGuideContainer;
    @Nullable @BindView(R.id.media_tutorial_floating_player_guide)
    ImageView mFloatingPlayerGuideContainer;
    @Nullable @BindView(R.id.media_tutorial_t1_multiview_guide)
    ImageView mT1MultiViewGuideContainer;
    @Nullable @BindView(R.id.media_tutorial_pinch_zoom_guide)
    ImageView mTutorialPinchZoom;
    @Nullable @BindView(R.id.media_tutorial_baseball_info_guide)
    ImageView mTutorialBaseballInfo;
    @Nullable @BindView(R.id.media_tutorial_5gx_max)
    View mTutorial5GXMax;
    @Nullable @BindView(R.id.media_tutorial_5g_broadcast_guide)
    ImageView mTutorial5GBroad;
    @Nullable @BindView(R.id.media_tutorial_tile_multiview_info_guide)
    ImageView mTutorialTIleMultiView;
    @Nullable @BindView(R.id.media_tutorial_port_uwv_guide)
    ImageView mTutorialPortUWV;

    /**
     * Assigned in the constructor only after inflate and bind. Calls to MediaUtil fall back to
     * getContext() when it is null.
     */
    private Context context;
    /**
     * Set only by the builder; it selects the landscape or portrait preference key for the ratio
     * guide.
     */
    private int orientation;
    /**
     * Set by the builder, whereas currentType is set by changeType. The builder copies the
     * replaced view's currentType in first, so resetTutorialVisibility can see what the previous
     * overlay was showing.
     */
    private int type;
    private int subType;
    private int currentType;

    public MediaTutorialView(Context context) {
        this(context, null);
    }

    public MediaTutorialView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // getContentViewId() is called from the base constructor, before subclass fields exist.
        // The subclasses only return layout constants, so this works. Binding must follow
        // inflation so the ids exist.
        inflate(context, getContentViewId(), this);
        ButterKnife.bind(this, this);

        this.context = context;
    }

    /**
     * Hides every guide, with one exception. When the new type is pinch zoom and the replaced view
     * showed synopsis (4) or baseball (8), those two guides become INVISIBLE instead of GONE. The
     * dismiss handlers read INVISIBLE as "pending" and ask for that guide next.
     */
    private void resetTutorialVisibility() {
        // keep the synopsis / baseball guides pending (invisible) while the pinch zoom guide is shown over them
        int synopGuideVisible = View.GONE;
        if (type == TUTORIAL_PINCH_ZOOM && (currentType == TUTORIAL_SYNOPSIS_MOVIE || currentType == TUTORIAL_BASEBALL_INFO)) {
            synopGuideVisible = View.INVISIBLE;
        }

        setViewVisibility(mTutorialBg, View.GONE);
        setViewVisibility(mTutorialContainer, View.GONE);
        setViewVisibility(mTutorialClose, View.GONE);
        setViewVisibility(mRatioTutorial, View.GONE);

        setViewVisibility(mMyBrandBg, View.GONE);
        setViewVisibility(mMyBrandTutorial, View.GONE);
        setViewVisibility(mTutorialSynopMovie, synopGuideVisible);

        setViewVisibility(mPortFullGuideContainer, View.GONE);
        setViewVisibility(mFloatingPlayerGuideContainer, View.GONE);
        setViewVisibility(mT1MultiViewGuideContainer, View.GONE);
        setViewVisibility(mTutorialPinchZoom, View.GONE);
        setViewVisibility(mTutorial5GXMax, View.GONE);
        setViewVisibility(mTutorialBaseballInfo, synopGuideVisible);
        setViewVisibility(mTutorial5GBroad, View.GONE);
        setViewVisibility(mTutorialPortUWV, View.GONE);
        setViewVisibility(mTutorialTIleMultiView, View.GONE);
    }

    /**
     * Null-tolerant so each caller can address views that one of the two layouts may not bind.
     */
    private void setViewVisibility(View view, int visibility) {
        if (view != null) {
            view.setVisibility(visibility);
        }
    }

    /**
     * Resets all guides and records currentType. The background and close button are shown for
     * every type except my-brand, NONE included. Most cases lock rotation with
     * requestRotationSensorSet(…, false). The ratio case passes true, and NONE and the general
     * guide leave rotation alone.
     */
    public void changeType(int type) {
        LogWriter.debug("MediaTutorialView", "changeType() " + type);
        this.resetTutorialVisibility();
        this.currentType = type;

        if (type != MediaTutorialView.TUTORIAL_MYBRAND_TYPE) {
            this.setViewVisibility(mTutorialBg, View.VISIBLE);
            this.setViewVisibility(mTutorialClose, View.VISIBLE);
        }

        switch (type) {
            case TUTORIAL_NONE_TYPE:
                break;
            case TUTORIAL_MYBRAND_TYPE:
                MediaUtil.requestRotationSensorSet((context != null) ? context : getContext(), false);
                this.setViewVisibility(mMyBrandBg, View.VISIBLE);
                this.setViewVisibility(mMyBrandTutorial, View.VISIBLE);
                break;
            case TUTORIAL_RATIO_TYPE:
                MediaUtil.requestRotationSensorSet((context != null) ? context : getContext(), true);
                this.setViewVisibility(mRatioTutorial, View.VISIBLE);
                break;
            case TUTORIAL_GUID_TYPE:
                this.setViewVisibility(mTutorialContainer, View.VISIBLE);
                break;
            case TUTORIAL_SYNOPSIS_MOVIE:
                MediaUtil.requestRotationSensorSet((context != null) ? context : getContext(), false);
                this.setViewVisibility(mTutorialSynopMovie, View.VISIBLE);
                break;
            case TUTORIAL_FLOATING_PLAYER:
                MediaUtil.requestRotationSensorSet((context != null) ? context : getContext(), false);
                this.setViewVisibility(mFloatingPlayerGuideContainer, View.VISIBLE);
                break;
            case TUTORIAL_T1_MULTIVIEW:
                MediaUtil.requestRotationSensorSet((context != null) ? context : getContext(), false);
                this.setViewVisibility(mT1MultiViewGuideContainer, View.VISIBLE);
                break;
            case TUTORIAL_PINCH_ZOOM:
                MediaUtil.requestRotationSensorSet((context != null) ? context : getContext(), false);
                this.setViewVisibility(mTutorialPinchZoom, View.VISIBLE);
                break;
            case TUTORIAL_BASEBALL_INFO:
                MediaUtil.requestRotationSensorSet((context != null) ? context : getContext(), false);
                this.setViewVisibility(mTutorialBaseballInfo, View.VISIBLE);
                break;
            case TUTORIAL_5GX_MAX:
                MediaUtil.requestRotationSensorSet((context != null) ? context : getContext(), false);
                this.setViewVisibility(mTutorial5GXMax, View.VISIBLE);
                break;
            case TUTORIAL_5G_BROAD:
                MediaUtil.requestRotationSensorSet((context != null) ? context : getContext(), false);
                this.setViewVisibility(mTutorial5GBroad, View.VISIBLE);
                break;
            case TUTORIAL_PORT_UWV:
                MediaUtil.requestRotationSensorSet((context != null) ? context : getContext(), false);
                this.setViewVisibility(mTutorialPortUWV, View.VISIBLE);
                break;
            case TUTORIAL_SUBGUID_MULTIVIEW_TYPE:
                MediaUtil.requestRotationSensorSet((context != null) ? context : getContext(), false);
                this.setViewVisibility(mTutorialTIleMultiView, View.VISIBLE);
                break;
        }
    }

    public int getType() {
        return type;
    }

    public int getSubType() {
        return subType;
    }

    /**
     * Layout params return to MATCH_PARENT first, so a fixed size from an earlier landscape or UWV
     * sub type does not carry over.
     */
    public void changeSubType(int subType) {
        LogWriter.debug("MediaTutorialView", "changeSubType() " + subType);
        this.subType = subType;

        mTutorialContainer.getLayoutParams().width = RelativeLayout.LayoutParams.MATCH_PARENT;
        mTutorialContainer.getLayoutParams().height = RelativeLayout.LayoutParams.MATCH_PARENT;

        switch (subType) {
            case TUTORIAL_SUBGUID_NONE:
                break;
            case TUTORIAL_SUBGUID_PORT_TYPE:
                mTutorialContainer.setBackgroundResource(R.drawable.img_coach_02);
                mTutorialContainer.setScaleType(ImageView.ScaleType.FIT_CENTER);
                break;
            case TUTORIAL_SUBGUID_PORT_FULL_TYPE:
                // The full-screen portrait sub type swaps the general container for the dedicated
                // full-player guide.
                setViewVisibility(mTutorialContainer, View.GONE);
                setViewVisibility(mPortFullGuideContainer, View.VISIBLE);
                break;
            case TUTORIAL_SUBGUID_TLS_LAND_TYPE:
                MediaUtil.requestRotationSensorSet((context != null) ? context : getContext(), false);
                mTutorialContainer.setBackgroundResource(R.drawable.img_tls_fulltutorial);
                break;
            case TUTORIAL_SUBGUID_TLS_PORT_TYPE:
                mTutorialContainer.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                mTutorialContainer.setImageResource(R.drawable.img_tls_halffulltutorial);
                break;
            case TUTORIAL_SUBGUID_SYNOPSIS_MOVIE_HIDE:
                break;
            case TUTORIAL_SUBGUID_LAND_TYPE:
            case TUTORIAL_SUBGUID_UWV_TYPE:
                // The local shadows the field and falls back to getContext() so the dp conversion
                // and rotation call get a usable context.
                Context context = (this.context != null) ? this.context : getContext();

                MediaUtil.requestRotationSensorSet(context, false);
                mTutorialContainer.setBackgroundResource((subType == TUTORIAL_SUBGUID_UWV_TYPE) ? R.drawable.img_coach_uwv : R.drawable.img_coach_06);
                // The fixed coach-mark size is 561×250 dp for UWV and 417×217 dp for landscape,
                // converted to pixels for this device.
                mTutorialContainer.getLayoutParams().width = MTVUtils.changeDP2Pixel(context, (subType == TUTORIAL_SUBGUID_UWV_TYPE) ? 561 : 417);
                mTutorialContainer.getLayoutParams().height = MTVUtils.changeDP2Pixel(context, (subType == TUTORIAL_SUBGUID_UWV_TYPE) ? 250 : 217);
                break;
        }
    }

    /**
     * Stores a true flag under a key chosen by type. The ratio key depends on the stored
     * orientation. The general guide type writes a flag only for the UWV sub type, and NONE writes
     * nothing.
     */
    public void setTutorialSharedType() {
        LogWriter.debug("MediaTutorialView", "setTutorialSharedType() " + type + ", " + subType);
        switch (type) {
            case TUTORIAL_MYBRAND_TYPE:
                MTVUtils.setSharedPreferences(context, "BOOLEAN_TUTORIAL_MY_BRAND", true);
                break;
            case TUTORIAL_RATIO_TYPE:
                String sharedKey = (orientation == Configuration.ORIENTATION_LANDSCAPE) ?
                        "BOOLEAN_TUTORIAL_USER_DEFINITION_LAND" : "BOOLEAN_TUTORIAL_USER_DEFINITION_PORT";
                MTVUtils.setSharedPreferences(context, sharedKey, true);
                break;
            case TUTORIAL_GUID_TYPE:
                if (subType == TUTORIAL_SUBGUID_UWV_TYPE) {
                    MTVUtils.setSharedPreferences(context, "BOOLEAN_TUTORIAL_UWV", true);
                }
                break;
            case TUTORIAL_SYNOPSIS_MOVIE:
                MTVUtils.setSharedPreferences(context, "BOOLEAN_TUTORIAL_SYSNOPSIS_MOVIE", true);
                break;
            case TUTORIAL_FLOATING_PLAYER:
                MTVUtils.setSharedPreferences(context, "BOOLEAN_TUTORIAL_FLOATING_PLAYER", true);
                break;
            case TUTORIAL_T1_MULTIVIEW:
                MTVUtils.setSharedPreferences(context, "BOOLEAN_TUTORIAL_T1_MULTIVIEW", true);
                break;
            case TUTORIAL_PINCH_ZOOM:
                MTVUtils.setSharedPreferences(context, "BOOLEAN_TUTORIAL_PINCH_ZOOM", true);
                break;
            case TUTORIAL_BASEBALL_INFO:
                MTVUtils.setSharedPreferences(context, "BOOLEAN_TUTORIAL_BASEBALL_INFO", true);
                break;
            case TUTORIAL_5GX_MAX:
                MTVUtils.setSharedPreferences(context, "BOOLEAN_TUTORIAL_5GX_MAX", true);
                break;
            case TUTORIAL_5G_BROAD:
                MTVUtils.setSharedPreferences(context, "BOOLEAN_TUTORIAL_5G_BROAD", true);
                break;
            case TUTORIAL_PORT_UWV:
                MTVUtils.setSharedPreferences(context, "BOOLEAN_TUTORIAL_PORTRAIT_UWV", true);
                break;
            case TUTORIAL_SUBGUID_MULTIVIEW_TYPE:
                MTVUtils.setSharedPreferences(context, "BOOLEAN_TUTORIAL_PORTRAIT_MULTIVIEW", true);
                break;
        }
    }

    /**
     * Consumes every touch on the touch area. For my-brand, the touch does nothing else, because
     * that guide has its own close view. For other types, a pending synopsis guide is requested
     * first, then a pending baseball guide; the overlay is hidden only when neither is pending.
     */
    @OnTouch(R.id.media_tutorial_touch_area)
    boolean onTutorialTouch(View v) {
        LogWriter.debug("MediaTutorialView", "onTutorialTouch()");
        if (v.getId() == R.id.media_tutorial_touch_area) {
            if (type != TUTORIAL_MYBRAND_TYPE) {
                setTutorialSharedType();
                if (mTutorialSynopMovie != null && mTutorialSynopMovie.getVisibility() == View.INVISIBLE) {
                    MediaUtil.requestShowPortraitMediaTutorial(getContext(), TUTORIAL_SYNOPSIS_MOVIE);
                } else if (mTutorialBaseballInfo != null && mTutorialBaseballInfo.getVisibility() == View.INVISIBLE) {
                    MediaUtil.requestShowPortraitMediaTutorial(getContext(), TUTORIAL_BASEBALL_INFO);
                } else {
                    MediaUtil.requestHideMediaTutorial(context, true);
                }
            }

            return true;
        }

        return false;
    }

    /**
     * Unlike the touch handler, this runs for every type. It hides the overlay first and then asks
     * for any pending synopsis or baseball guide.
     */
    @OnClick(R.id.media_tutorial_close)
    void onTutorialCloseClick() {
        LogWriter.debug("MediaTutorialView", "onTutorialCloseClick()");
        setTutorialSharedType();
        MediaUtil.requestHideMediaTutorial(context, true);

        if (mTutorialSynopMovie != null && mTutorialSynopMovie.getVisibility() == View.INVISIBLE) {
            MediaUtil.requestShowPortraitMediaTutorial(getContext(), TUTORIAL_SYNOPSIS_MOVIE);
        } else if (mTutorialBaseballInfo != null && mTutorialBaseballInfo.getVisibility() == View.INVISIBLE) {
            MediaUtil.requestShowPortraitMediaTutorial(getContext(), TUTORIAL_BASEBALL_INFO);
        }
    }

    @Optional @OnClick(R.id.media_tutorial_my_brand_bg_close)
    void onMyBrandClose() {
        LogWriter.debug("MediaTutorialView", "onMyBrandClose()");
        setTutorialSharedType();
        MediaUtil.requestHideMediaTutorial(context, false);
    }

    /**
     * Each subclass returns the layout resource it inflates; it is called once, from the base
     * constructor.
     */
    protected abstract int getContentViewId();

    private static class PortraitMediaTutorialView extends MediaTutorialView {

        public PortraitMediaTutorialView(Context context) {
            super(context);
        }

        @Override
        protected int getContentViewId() {
            return R.layout.fragment_tutorial_portrait;
        }
    }

    private static class LandscapeMediaTutorialView extends MediaTutorialView {

        public LandscapeMediaTutorialView(Context context) {
            super(context);
        }

        @Override
        protected int getContentViewId() {
            return R.layout.fragment_tutorial_landscape;
        }
    }

    /**
     * Orientation defaults to portrait. type and subType default to 0, which shows the background
     * and close button with no guide.
     */
    public static class MediaTutorialBuilder {

        private int type;
        private int subType;
        private int orientation = Configuration.ORIENTATION_PORTRAIT;
        private MediaTutorialView source;

        public MediaTutorialBuilder orientation(int orientation) {
            this.orientation = orientation;
            return this;
        }

        public MediaTutorialBuilder source(MediaTutorialView view) {
            this.source = view;
            return this;
        }

        public MediaTutorialBuilder type(int type) {
            this.type = type;
            return this;
        }

        public MediaTutorialBuilder subType(int subType) {
            this.subType = subType;
            return this;
        }

        public MediaTutorialView create(Context context) {
            MediaTutorialView view;
            // Any orientation value other than portrait, including undefined, selects the
            // landscape layout.
            if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                view = new PortraitMediaTutorialView(context);
            } else {
                view = new LandscapeMediaTutorialView(context);
            }

            // Without a source, currentType starts at 0, so the pinch-zoom pending rule in
            // resetTutorialVisibility cannot apply.
            if (source != null) {
                view.currentType = source.currentType;
            }

            view.type = type;
            view.subType = subType;
            view.orientation = orientation;

            // changeType must run first: its reset would otherwise hide the full-player guide that
            // changeSubType may show.
            view.changeType(type);
            view.changeSubType(subType);

            return view;
        }
    }
}
