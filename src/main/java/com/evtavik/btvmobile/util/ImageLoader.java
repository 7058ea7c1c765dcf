/*
 * Builds size-specific image URLs and loads images into ImageViews through Glide, on top of an
 * app-level byte cache and an adult-content overlay check. init must run first. It turns the
 * device dpi into the pixel-size strings that makeUrl and the make*UrlByHomeItemType methods put
 * in place of the ":type" token, and it creates the AdultChecker that the ImageViewWrapper loads
 * consult. onStart sets imageCache; buildRequest reads it for an If-Modified-Since value, and
 * getCachedDrawable decodes it for placeholders. Every URL load ends in the five-argument
 * loadImage, which cancels queued loadHandler messages for the view, builds the request, picks
 * placeholder and error drawables, attaches a listener that forwards to extra, and starts the
 * load.
 */
package com.evtavik.btvmobile.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.MemoryCategory;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.Request;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.evtavik.btvmobile.data.BtvCodeEnums;
import com.evtavik.btvmobile.global.Btvmobile;
import com.evtavik.btvmobile.util.log.LogWriter;
import com.evtavik.btvmobile.zeta.adult.AdultChecker;
import com.evtavik.btvmobile.zeta.model.manager.DataCacheManager;
import com.evtavik.btvmobile.zeta2.view.common.ImageViewWrapper;
import com.pribevia.android.common.io.CacheItem;
import com.pribevia.android.common.io.CacheStore;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Image loader utility Wrapper to load image with Glide library.
 */
public final class ImageLoader {
    /**
     * Token in server URL templates; the make*Url methods replace it with a size string such as
     * "480270".
     */
    public static final String BASE_URL_REPLACE_TEXT = ":type";
    /**
     * Reference dpi: init scales sizes by dpi / 320, so a 320 dpi screen gets the listed sizes
     * unchanged and a 480 dpi screen gets them times 1.5.
     */
    public static final float CRITERION_DIP = 320F;
    /**
     * Cross-fade length in milliseconds, used only for loads that have no cached placeholder.
     */
    public static final int DEFAULT_DURATION = 300;

    /**
     * Resolution codes are keys into sizeByResolution: 1-5 select thumbnail sizes, 11-15 poster
     * sizes and 21-25 the CJ_OTT thumbnail sizes.
     */
    public static final int THUMBNAIL_RESOLUTION_LARGEST = 1;
    public static final int THUMBNAIL_RESOLUTION_LARGE = 2;
    public static final int THUMBNAIL_RESOLUTION_MEDIUM = 3;
    public static final int THUMBNAIL_RESOLUTION_SMALL = 4;
    public static final int THUMBNAIL_RESOLUTION_SMALLEST = 5;
    public static final int THUMBNAIL_RESOLUTION_LARGEST_CJ_OTT = 21;
    public static final int THUMBNAIL_RESOLUTION_LARGE_CJ_OTT = 22;
    public static final int THUMBNAIL_RESOLUTION_MEDIUM_CJ_OTT = 23;
    public static final int THUMBNAIL_RESOLUTION_SMALL_CJ_OTT = 24;
    public static final int THUMBNAIL_RESOLUTION_SMALLEST_CJ_OTT = 25;
    public static final int POSTER_RESOLUTION_LARGEST = 11;
    public static final int POSTER_RESOLUTION_LARGE = 12;
    public static final int POSTER_RESOLUTION_MEDIUM = 13;
    public static final int POSTER_RESOLUTION_SMALL = 14;
    public static final int POSTER_RESOLUTION_SMALLEST = 15;
    /**
     * Shares the value 21 with THUMBNAIL_RESOLUTION_LARGEST_CJ_OTT, so both names look up one
     * sizeByResolution entry.
     */
    public static final int SQUARE_RESOLUTION_LARGE = 21;
    public static final int COMMON_RESOLUTION_IMAGE_BUTTON = 31;

    /**
     * Home item type to thumbnail resolution code, filled by the static block below; public and
     * mutable, so callers can add or replace entries.
     */
    public static Map<Integer, Integer> homeItemTypeAndResolution4Thumbnail = new HashMap<>();
    /**
     * Poster counterpart; types 226-232, 236, 326 and 331 appear in both maps.
     */
    public static Map<Integer, Integer> homeItemTypeAndResolution4Poster = new HashMap<>();

    /**
     * Fallback size strings for when a resolution code has no entry. They are null until init
     * runs, and a null fallback makes String.replace throw when the URL contains the token.
     */
    private static String thumbnailSize;
    private static String posterSize;

    /**
     * Resolution code to size string, built by init; lookupSize treats a null map as having no
     * entry.
     */
    private static Map<Integer, String> sizeByResolution;
    /**
     * App-level image cache, set from DataCacheManager in onStart; entries are read as
     * CachedImage, keyed by image URL. While it is null, loads skip the If-Modified-Since lookup
     * and never use a cached placeholder.
     */
    private static CacheStore imageCache;

    /**
     * Created by init; reset and the ImageViewWrapper and live-channel loads dereference it, so
     * they need init to have run with a non-null context.
     */
    private static AdultChecker adultScreenChecker;
    private static HashMap<String, Integer> sizeCache = new HashMap<>();

    /**
     * Replays deferred loads: a message whose obj is a LoadRequest goes to the five-argument
     * loadImage, with the request's resolution used as the resId argument. The no-argument Handler
     * binds to the Looper of the thread that first initialises this class; onStop and onDestroy
     * drop every queued message.
     */
    private static Handler loadHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.obj != null && msg.obj instanceof LoadRequest) {
                LoadRequest request = (LoadRequest) msg.obj;
                loadImage(request.view, request.url, request.placeholder, request.resolution, request.extra);
            }
        }
    };

    // home item type -> image resolution
    static {
        homeItemTypeAndResolution4Thumbnail.put(201, THUMBNAIL_RESOLUTION_LARGEST);
        homeItemTypeAndResolution4Thumbnail.put(202, THUMBNAIL_RESOLUTION_LARGEST);
        homeItemTypeAndResolution4Thumbnail.put(203, THUMBNAIL_RESOLUTION_MEDIUM);
        homeItemTypeAndResolution4Thumbnail.put(204, THUMBNAIL_RESOLUTION_SMALL);
        homeItemTypeAndResolution4Thumbnail.put(205, THUMBNAIL_RESOLUTION_LARGE);
        homeItemTypeAndResolution4Thumbnail.put(206, THUMBNAIL_RESOLUTION_MEDIUM);
        homeItemTypeAndResolution4Thumbnail.put(301, THUMBNAIL_RESOLUTION_LARGEST);
        homeItemTypeAndResolution4Thumbnail.put(305, THUMBNAIL_RESOLUTION_LARGE);
        homeItemTypeAndResolution4Thumbnail.put(251, THUMBNAIL_RESOLUTION_LARGEST);
        homeItemTypeAndResolution4Thumbnail.put(252, THUMBNAIL_RESOLUTION_LARGEST);
        homeItemTypeAndResolution4Thumbnail.put(253, THUMBNAIL_RESOLUTION_LARGEST);
        homeItemTypeAndResolution4Thumbnail.put(254, THUMBNAIL_RESOLUTION_MEDIUM);
        homeItemTypeAndResolution4Thumbnail.put(255, THUMBNAIL_RESOLUTION_MEDIUM);
        homeItemTypeAndResolution4Thumbnail.put(256, THUMBNAIL_RESOLUTION_SMALL);
        homeItemTypeAndResolution4Thumbnail.put(207, THUMBNAIL_RESOLUTION_LARGEST);
        homeItemTypeAndResolution4Thumbnail.put(208, THUMBNAIL_RESOLUTION_LARGE);
        homeItemTypeAndResolution4Thumbnail.put(214, THUMBNAIL_RESOLUTION_LARGE);
        homeItemTypeAndResolution4Thumbnail.put(216, THUMBNAIL_RESOLUTION_LARGEST);
        homeItemTypeAndResolution4Thumbnail.put(217, THUMBNAIL_RESOLUTION_LARGE);
        homeItemTypeAndResolution4Thumbnail.put(219, THUMBNAIL_RESOLUTION_SMALL);
        homeItemTypeAndResolution4Thumbnail.put(221, THUMBNAIL_RESOLUTION_SMALL);
        homeItemTypeAndResolution4Thumbnail.put(222, THUMBNAIL_RESOLUTION_SMALL);
        homeItemTypeAndResolution4Thumbnail.put(224, THUMBNAIL_RESOLUTION_LARGE);
        homeItemTypeAndResolution4Thumbnail.put(243, THUMBNAIL_RESOLUTION_MEDIUM);
        homeItemTypeAndResolution4Thumbnail.put(244, THUMBNAIL_RESOLUTION_LARGE);
        homeItemTypeAndResolution4Thumbnail.put(307, THUMBNAIL_RESOLUTION_LARGEST);
        homeItemTypeAndResolution4Thumbnail.put(314, THUMBNAIL_RESOLUTION_LARGE);
        homeItemTypeAndResolution4Thumbnail.put(316, THUMBNAIL_RESOLUTION_LARGEST);
        homeItemTypeAndResolution4Thumbnail.put(324, THUMBNAIL_RESOLUTION_LARGE);
        homeItemTypeAndResolution4Thumbnail.put(226, THUMBNAIL_RESOLUTION_LARGEST);
        homeItemTypeAndResolution4Thumbnail.put(227, THUMBNAIL_RESOLUTION_LARGEST);
        homeItemTypeAndResolution4Thumbnail.put(228, THUMBNAIL_RESOLUTION_LARGE);
        homeItemTypeAndResolution4Thumbnail.put(229, SQUARE_RESOLUTION_LARGE);
        homeItemTypeAndResolution4Thumbnail.put(230, THUMBNAIL_RESOLUTION_SMALL);
        homeItemTypeAndResolution4Thumbnail.put(231, THUMBNAIL_RESOLUTION_LARGEST);
        homeItemTypeAndResolution4Thumbnail.put(232, THUMBNAIL_RESOLUTION_LARGE);
        homeItemTypeAndResolution4Thumbnail.put(326, THUMBNAIL_RESOLUTION_LARGEST);
        homeItemTypeAndResolution4Thumbnail.put(331, THUMBNAIL_RESOLUTION_LARGEST);
        homeItemTypeAndResolution4Thumbnail.put(236, COMMON_RESOLUTION_IMAGE_BUTTON);

        homeItemTypeAndResolution4Poster.put(209, POSTER_RESOLUTION_LARGE);
        homeItemTypeAndResolution4Poster.put(210, POSTER_RESOLUTION_MEDIUM);
        homeItemTypeAndResolution4Poster.put(211, POSTER_RESOLUTION_SMALLEST);
        homeItemTypeAndResolution4Poster.put(212, POSTER_RESOLUTION_SMALLEST);
        homeItemTypeAndResolution4Poster.put(213, POSTER_RESOLUTION_SMALLEST);
        homeItemTypeAndResolution4Poster.put(215, POSTER_RESOLUTION_MEDIUM);
        homeItemTypeAndResolution4Poster.put(260, POSTER_RESOLUTION_MEDIUM);
        homeItemTypeAndResolution4Poster.put(218, POSTER_RESOLUTION_LARGE);
        homeItemTypeAndResolution4Poster.put(220, POSTER_RESOLUTION_SMALLEST);
        homeItemTypeAndResolution4Poster.put(223, POSTER_RESOLUTION_SMALLEST);
        homeItemTypeAndResolution4Poster.put(225, POSTER_RESOLUTION_MEDIUM);
        homeItemTypeAndResolution4Poster.put(245, POSTER_RESOLUTION_MEDIUM);
        homeItemTypeAndResolution4Poster.put(226, POSTER_RESOLUTION_LARGEST);
        homeItemTypeAndResolution4Poster.put(227, POSTER_RESOLUTION_LARGEST);
        homeItemTypeAndResolution4Poster.put(228, POSTER_RESOLUTION_LARGE);
        homeItemTypeAndResolution4Poster.put(229, SQUARE_RESOLUTION_LARGE);
        homeItemTypeAndResolution4Poster.put(230, POSTER_RESOLUTION_SMALL);
        homeItemTypeAndResolution4Poster.put(231, POSTER_RESOLUTION_LARGEST);
        homeItemTypeAndResolution4Poster.put(232, POSTER_RESOLUTION_LARGE);
        homeItemTypeAndResolution4Poster.put(326, POSTER_RESOLUTION_LARGEST);
        homeItemTypeAndResolution4Poster.put(331, POSTER_RESOLUTION_LARGEST);
        homeItemTypeAndResolution4Poster.put(236, COMMON_RESOLUTION_IMAGE_BUTTON);
    }

    /**
     * Size string with no separator: width and height are scaled by density, truncated to int and
     * concatenated.
     */
    private static String formatSize(float density, int width, int height) {
        return formatSizeWithSuffix(density, width, height, "");
    }

    /**
     * Example: density 1.5, 720 x 405 and suffix "_" give 1080 and 607 (607.5 truncated), so
     * "1080_607"; with an empty suffix the result is "1080607".
     */
    private static String formatSizeWithSuffix(float density, int width, int height, String suffix) {
        StringBuffer sb = new StringBuffer();

        return sb.append((int) (width * density))
                .append(suffix)
                .append((int) (height * density))
                .toString();
    }

    /**
     * A null context logs and returns, leaving the sizes and the checker unset, so every later URL
     * build falls back to empty or default values.
     */
    public static void init(Context context) {
        if (context == null) {
            LogWriter.d("ImageLoader", "init() context is null.");
            return;
        }

        // NORMAL is Glide's default memory multiplier, so this undoes any earlier high or low
        // setting.
        Glide.get(context).setMemoryCategory(MemoryCategory.NORMAL);

        int dpi = Btvmobile.getInstance().getDensityDpi();

        LogWriter.d("ImageLoader", "init() devices dpi : " + dpi);

        // Density relative to 320 dpi: 480 dpi gives 1.5 and 160 dpi gives 0.5; float division
        // keeps the fraction.
        float density = dpi / CRITERION_DIP;

        // At density 1.5 these become "480270" and "315420", the fallbacks used when a resolution
        // code has no entry.
        thumbnailSize = formatSize(density, 320, 180);
        posterSize = formatSize(density, 210, 280);

        sizeByResolution = new HashMap<>();

        sizeByResolution.put(THUMBNAIL_RESOLUTION_LARGEST, formatSize(density, 720, 405));
        sizeByResolution.put(THUMBNAIL_RESOLUTION_LARGE, formatSize(density, 576, 324));
        sizeByResolution.put(THUMBNAIL_RESOLUTION_MEDIUM, formatSize(density, 320, 180));
        sizeByResolution.put(THUMBNAIL_RESOLUTION_SMALL, formatSize(density, 250, 141));
        sizeByResolution.put(THUMBNAIL_RESOLUTION_SMALLEST, formatSize(density, 180, 101));

        // Same strings as the first group, since the suffix passed is empty.
        sizeByResolution.put(THUMBNAIL_RESOLUTION_LARGEST_CJ_OTT, formatSizeWithSuffix(density, 720, 405, ""));
        sizeByResolution.put(THUMBNAIL_RESOLUTION_LARGE_CJ_OTT, formatSizeWithSuffix(density, 576, 324, ""));
        sizeByResolution.put(THUMBNAIL_RESOLUTION_MEDIUM_CJ_OTT, formatSizeWithSuffix(density, 320, 180, ""));
        sizeByResolution.put(THUMBNAIL_RESOLUTION_SMALL_CJ_OTT, formatSizeWithSuffix(density, 250, 141, ""));
        sizeByResolution.put(THUMBNAIL_RESOLUTION_SMALLEST_CJ_OTT, formatSizeWithSuffix(density, 180, 101, ""));

        sizeByResolution.put(SQUARE_RESOLUTION_LARGE, formatSize(density, 576, 576));
        sizeByResolution.put(COMMON_RESOLUTION_IMAGE_BUTTON, formatSize(density, 720, 176));
        //poster.
        sizeByResolution.put(POSTER_RESOLUTION_LARGEST, formatSize(density, 285, 409));
        sizeByResolution.put(POSTER_RESOLUTION_LARGE, formatSize(density, 240, 344));
        sizeByResolution.put(POSTER_RESOLUTION_MEDIUM, formatSize(density, 210, 301));
        sizeByResolution.put(POSTER_RESOLUTION_SMALL, formatSize(density, 187, 268));
        sizeByResolution.put(POSTER_RESOLUTION_SMALLEST, formatSize(density, 150, 215));

        adultScreenChecker = new AdultChecker(context);
    }

    /**
     * Needs init to have created the checker first.
     */
    public static void reset() {
        LogWriter.d("ImageLoader", "reset()");
        adultScreenChecker.reset();
    }

    /**
     * Returns "" when init has not run or the code has no entry; makeUrl reads "" as the cue to
     * use its default size.
     */
    private static String lookupSize(int resolution) {
        if (sizeByResolution == null) {
            return "";
        }

        String result = sizeByResolution.get(resolution);

        if (result == null) {
            result = "";
        }
        return result;
    }

    /**
     * Maps the home item type to a resolution code, then builds the URL with thumbnailSize as the
     * fallback. Example at 480 dpi: type 203 gives THUMBNAIL_RESOLUTION_MEDIUM, whose 320 x 180
     * entry is "480270", so "img/:type/a.jpg" becomes "img/480270/a.jpg".
     */
    public static String makeThumbnailUrlByHomeItemType(String baseUrl, int homeItemType, String defaultUrl) {
        int devices4ProperImage;
        if (homeItemTypeAndResolution4Thumbnail != null) {
            // get returns null for a type that is not a key, and unboxing that into an int throws
            // NullPointerException, so only types placed in the map may be passed.
            devices4ProperImage = homeItemTypeAndResolution4Thumbnail.get(homeItemType);
        } else {
            // Reached only if the public map has been set to null.
            devices4ProperImage = THUMBNAIL_RESOLUTION_MEDIUM;
        }

        LogWriter.d("ImageLoader", "makeThumbnailUrlByHomeItemType() " + homeItemType + " return : " + devices4ProperImage);
        return makeUrl(baseUrl, devices4ProperImage, thumbnailSize, defaultUrl);
    }

    /**
     * Example at density 1.5: type 210 gives POSTER_RESOLUTION_MEDIUM, 210 x 301, which is
     * "315451" (451.5 truncated); posterSize is the fallback.
     */
    public static String makePosterUrlByHomeItemType(String baseUrl, int homeItemType, String defaultUrl) {
        int devices4ProperImage;
        if (homeItemTypeAndResolution4Poster != null) {
            // Same rule as the thumbnail form: an unmapped type throws when unboxed.
            devices4ProperImage = homeItemTypeAndResolution4Poster.get(homeItemType);
        } else {
            devices4ProperImage = POSTER_RESOLUTION_MEDIUM;
        }

        LogWriter.d("ImageLoader", "makePosterUrlByHomeItemType() " + homeItemType + " return : " + devices4ProperImage);
        return makeUrl(baseUrl, devices4ProperImage, posterSize, defaultUrl);
    }

    /**
     * Takes a resolution code directly; an unknown code falls back to the default thumbnail or
     * poster size.
     */
    public static String makeThumbnailUrl(String baseUrl, int resolution, String defaultUrl) {
        return makeUrl(baseUrl, resolution, thumbnailSize, defaultUrl);
    }

    public static String makePosterUrl(String baseUrl, int resolution, String defaultUrl) {
        return makeUrl(baseUrl, resolution, posterSize, defaultUrl);
    }

    /**
     * Scales the requested size by 320 / dpi, the inverse of init's factor, and appends "_30" when
     * isSlide is set. Example at 480 dpi: 300 x 200 gives 200 and 133, so the token becomes
     * "200133", or "200133_30" for a slide. A null URL gives "", and a URL without the token comes
     * back unchanged.
     */
    public static String makeImageSizeUrl(String orgUrl, int width, int height, boolean isSlide) {
        String resultUrl = "";

        if (orgUrl == null)
            return resultUrl;

        if (orgUrl.contains(BASE_URL_REPLACE_TEXT)) {

            int dpi = Btvmobile.getInstance().getDensityDpi();
            float density = CRITERION_DIP / dpi;

            resultUrl = orgUrl.replace(BASE_URL_REPLACE_TEXT, formatSize(density, width, height) + ((isSlide == true) ? "_30" : ""));
        } else {
            resultUrl = orgUrl;
        }

        return resultUrl;
    }

    /**
     * Separates width and height with "_"; at 480 dpi, 500 x 300 gives "400_240".
     */
    public static String makeImageSizeUrl(String orgUrl, int width, int height) {
        return makeImageSizeUrl(orgUrl, width, height, "_");
    }

    /**
     * Uses a fixed factor instead of the dpi ratio. A null URL gives "", and a URL without the
     * token is returned unchanged.
     */
    public static String makeImageSizeUrl(String orgUrl, int width, int height, String suffix) {
        String resultUrl = "";

        if (orgUrl == null)
            return resultUrl;

        if (orgUrl.contains(BASE_URL_REPLACE_TEXT)) {

            int dpi = Btvmobile.getInstance().getDensityDpi();
            float density;

            LogWriter.d("ImageLoader", "init() devices dpi : " + dpi);

            // Both conditions must hold for 0.8; a 240 dpi screen or a width of 1001 takes 0.6.
            // Example: 1200 x 600 with suffix "_" gives "720_360".
            if (width <= 1000 && dpi >= 320) {
                density = 0.8f;
            } else {
                density = 0.6f;
            }

            resultUrl = orgUrl.replace(BASE_URL_REPLACE_TEXT, formatSizeWithSuffix(density, width, height, suffix));
        } else {
            resultUrl = orgUrl;
        }

        return resultUrl;
    }

    /**
     * Replaces the token with "00" (zero scaled twice); orgUrl must not be null, since it is
     * dereferenced directly.
     */
    public static String makeFitImageSizeUrl(String orgUrl, int width, int height) {
        String resultUrl = orgUrl.replace(BASE_URL_REPLACE_TEXT, formatSizeWithSuffix(1.0f, 0, 0, ""));
        return resultUrl;
    }


    /**
     * Result order: the substituted URL when baseUrl has the token, otherwise defaultUrl if
     * non-empty, otherwise baseUrl itself. A null or empty baseUrl gives "" without looking at
     * defaultUrl.
     */
    public static String makeUrl(String baseUrl, int resolution, String defaultSize, String defaultUrl) {
        if (TextUtils.isEmpty(baseUrl)) {
            return "";
        }

        String url = "";

        if (baseUrl.contains(BASE_URL_REPLACE_TEXT)) {
            String resolutionSize = lookupSize(resolution);
            // An unknown resolution code falls back to defaultSize; for example, code 99 with
            // posterSize at density 1.5 yields "315420".
            url = baseUrl.replace(BASE_URL_REPLACE_TEXT, (TextUtils.isEmpty(resolutionSize)) ? defaultSize : resolutionSize);
        }

        // url is still empty when the token was absent, which is when defaultUrl and then baseUrl
        // are used.
        return (!TextUtils.isEmpty(url)) ? url : ((!TextUtils.isEmpty(defaultUrl)) ? defaultUrl : baseUrl);
    }

    /**
     * Joins base and path with no separator added. A path starting with "http" (which includes
     * "https") is returned as is, an empty path gives the base, and an empty base gives null even
     * when the path is absolute.
     */
    public static String makeFullImageUrl(String baseUrl, String path) {
        if (baseUrl == null || baseUrl.length() <= 0) {
            return null;
        }

        if (path == null || path.length() <= 0) {
            return baseUrl;
        }

        if (path.startsWith("http")) {
            return path;
        }

        return (baseUrl + path);
    }

    /**
     * Forwards the system trim level so Glide can shrink its memory cache and bitmap pool.
     */
    public static void trimMemory(@NonNull Context context, int level) {
        Glide.get(context).trimMemory(level);
    }

    /**
     * Empties Glide's memory cache and bitmap pool; Glide requires this call on the main thread.
     */
    public static void clearMemory(Context context) {
        Glide.get(context).clearMemory();
    }

    /**
     * Pauses this activity's Glide requests and drops every queued deferred load, so none replays
     * while the activity is stopped.
     */
    public static void onStop(Activity context) {
        Glide.with(context).onStop();

        loadHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Resumes Glide requests and rereads the image cache reference, which turns on the cached
     * placeholders and If-Modified-Since values.
     */
    public static void onStart(Activity context) {
        Glide.with(context).onStart();
        imageCache = DataCacheManager.getInstance().getImageCache();

    }

    /**
     * Any exception from Glide here is printed and swallowed. Queued loads are dropped only if
     * Glide.with succeeded, because the removal follows it inside the try.
     */
    public static void onDestroy(Activity context) {
        try {
            Glide.with(context).onDestroy();
            loadHandler.removeCallbacksAndMessages(null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Cancels the Glide request stored as the view's tag, if any, so a reused view does not
     * receive an earlier URL's result; other tags are left alone.
     */
    private static void clearTag(ImageView view) {
        if (view == null)
            return;

        Object tag = view.getTag();
        if (tag instanceof Request) {
            ((Request) tag).clear();
        }
    }

    /**
     * Returns a Glide request for the URL, or null when even the plain fallback fails. If the app
     * cache holds bytes for this URL, their stored lastModified is sent as If-Modified-Since;
     * otherwise the header is sent with an empty value.
     */
    private static RequestBuilder buildRequest(@NonNull ImageView view, @NonNull final String imageUrl) {
        clearTag(view);

        RequestBuilder<Drawable> request = null;
        String lastModifiedFromCache = "";
        try {
            CacheItem imageItem = imageCache.getItem(imageUrl);
            // Entries are cast to CachedImage; an entry of another type throws ClassCastException
            // and, like a null imageCache, lands in the catch below.
            if (imageItem != null && imageItem.getObj() != null && ((ImageLoader.CachedImage) imageItem.getObj()).imageBytes != null) {
                lastModifiedFromCache = ((ImageLoader.CachedImage) imageItem.getObj()).lastModified;
            } else {
                lastModifiedFromCache = null;
            }

            // A cached entry whose lastModified is null is treated the same as no entry.
            lastModifiedFromCache = (lastModifiedFromCache == null) ? "" : lastModifiedFromCache;
            GlideUrl glideUrl = new GlideUrl(imageUrl, new LazyHeaders.Builder().addHeader("If-Modified-Since", lastModifiedFromCache).build());

            request = Glide.with(view.getContext()).load(glideUrl);
        } catch (Exception e) {
            try {
                // Fallback: the bare URL string, with no header.
                request = Glide.with(view.getContext()).load(imageUrl);
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }

        return request;
    }

    /**
     * Hides the overlay and shows defaultImage at once. It starts a network load only when
     * isRefresh is set and neither isAdult nor the checker's channel check asks for protection; in
     * every other case the default image stays. The checker is asked even when isRefresh is false.
     */
    public static void loadImage4LiveChannel(@NonNull ImageViewWrapper imageViewWrapper, @NonNull String url, Bitmap defaultImage, boolean isAdult, boolean isRefresh, String channelNum) {
        clearTag(imageViewWrapper.imageView);

        imageViewWrapper.adultScreenView.setVisibility(View.GONE);

        imageViewWrapper.imageView.setImageBitmap(defaultImage);
        boolean isProgress = adultScreenChecker.isAdultScreenNeeded(isAdult, channelNum);

        if (isRefresh) {
            if (!isAdult && !isProgress) {
                loadImage(imageViewWrapper.imageView, url, (Bitmap) defaultImage);
            }
        }
    }

    /**
     * Drawable form of the method above, with the same conditions for starting a load.
     */
    public static void loadImage4LiveChannel(@NonNull ImageViewWrapper imageViewWrapper, @NonNull String url, Drawable defaultImage, boolean isAdult, boolean isRefresh, String channelNum) {
        clearTag(imageViewWrapper.imageView);

        imageViewWrapper.adultScreenView.setVisibility(View.GONE);
        imageViewWrapper.imageView.setImageDrawable(defaultImage);
        boolean isProgress = adultScreenChecker.isAdultScreenNeeded(isAdult, channelNum);

        if (isRefresh) {
            if (!isAdult && !isProgress) {
                loadImage(imageViewWrapper.imageView, url, (Drawable) defaultImage);
            }
        }
    }

    /**
     * The overlay is shown when the checker asks for it, but the image is still loaded underneath;
     * the returned flag tells the caller which state the overlay is in.
     */
    public static boolean loadImage(@NonNull ImageViewWrapper imageViewWrapper, @NonNull String url, boolean isAdult) {
        boolean isAdultScreenNeeded = adultScreenChecker.isAdultScreenNeeded(isAdult);
        if (isAdultScreenNeeded) {
            imageViewWrapper.adultScreenView.setVisibility(View.VISIBLE);
        } else {
            imageViewWrapper.adultScreenView.setVisibility(View.GONE);
        }

        ImageLoader.loadImage(imageViewWrapper.imageView, url);

        return isAdultScreenNeeded;
    }

    /**
     * Same overlay handling. defaultImage is passed straight to the five-argument form, so only a
     * Bitmap or Drawable takes effect and an Integer is not read as a resource id.
     */
    public static void loadImage(@NonNull ImageViewWrapper imageViewWrapper, @NonNull String url, boolean isAdult, @Nullable Object defaultImage) {
        boolean isAdultScreenNeeded = adultScreenChecker.isAdultScreenNeeded(isAdult);
        if (isAdultScreenNeeded) {
            imageViewWrapper.adultScreenView.setVisibility(View.VISIBLE);
        } else {
            imageViewWrapper.adultScreenView.setVisibility(View.GONE);
        }

        ImageLoader.loadImage(imageViewWrapper.imageView, url, defaultImage, 0, null);
    }

    /**
     * Same overlay handling, with a drawable resource id as the placeholder and error image.
     */
    public static void loadImage(@NonNull ImageViewWrapper imageViewWrapper, @NonNull String url, boolean isAdult, int resId) {
        boolean isAdultScreenNeeded = adultScreenChecker.isAdultScreenNeeded(isAdult);
        if (isAdultScreenNeeded) {
            imageViewWrapper.adultScreenView.setVisibility(View.VISIBLE);
        } else {
            imageViewWrapper.adultScreenView.setVisibility(View.GONE);
        }

        ImageLoader.loadImage(imageViewWrapper.imageView, url, resId);
    }

    /**
     * A Bitmap or Drawable here becomes the placeholder and error image; any other type is
     * ignored.
     */
    public static void loadImage(@NonNull ImageView view, @NonNull String url, @Nullable Object defaultImage) {
        loadImage(view, url, defaultImage, 0, null);
    }

    public static void loadImage(@NonNull ImageView view, @NonNull String url) {
        loadImage(view, url, null, 0, null);
    }

    public static void loadImage(@NonNull ImageView view, @NonNull String url, int resId) {
        loadImage(view, url, null, resId, null);
    }

    public static void loadImage(@NonNull ImageView view, @NonNull String url, @Nullable Object defaultImage, @Nullable int resId) {
        loadImage(view, url, defaultImage, resId, null);
    }

    /**
     * Moves a resource id boxed as Integer from defaultImage into resId, so one Object parameter
     * can carry either a drawable or an id.
     */
    public static void loadImage(@NonNull ImageView view, @NonNull String url, @Nullable Object defaultImage, @Nullable Object extra) {
        if (defaultImage instanceof Integer) {
            loadImage(view, url, null, (Integer) defaultImage, extra);
        } else {
            loadImage(view, url, defaultImage, 0, extra);
        }
    }

    /**
     * extra selects the target: an ImageViewTarget receives the image with fitCenter, null or a
     * RequestListener loads into view, and any other type builds the request but never starts it.
     */
    public static void loadImage(@NonNull ImageView view, @NonNull String url, @Nullable Object defaultImage, int resId, @Nullable Object extra) {
        // Queued deferred loads for this view use its hashCode as the message what; removing them
        // keeps a queued replay from running after this direct load.
        if (loadHandler.hasMessages(view.hashCode())) {
            loadHandler.removeMessages(view.hashCode());
        }

        RequestBuilder request = buildRequest(view, url);

        // No request could be built, so the view keeps whatever it already shows.
        if (request == null)
            return;

        // Glide's disk cache is off, so persistent copies come only from imageCache.
        RequestOptions options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.NONE);

        Drawable defaultDrawable = null;
        boolean isCrossFade = true;

        if (defaultImage != null) {
            if (defaultImage instanceof Bitmap) {
                defaultDrawable = new BitmapDrawable(view.getResources(), (Bitmap) defaultImage);
            } else if (defaultImage instanceof Drawable) {
                defaultDrawable = (Drawable) defaultImage;
            }
        }

        // Placeholder priority: decoded cache copy, then defaultImage, then resId, then
        // transparent. A cached copy is shown without cross-fade. Example: no cache entry, null
        // defaultImage and resId 0 give a transparent placeholder and a transparent error
        // drawable.
        Drawable cachedDrawable = getCachedDrawable(url);
        if (cachedDrawable != null) {
            options.placeholder(cachedDrawable);
            isCrossFade = false;
        } else if (defaultDrawable != null) {
            options.placeholder(defaultDrawable);
        } else if (resId > 0) {
            options.placeholder(resId);
        } else {
            options.placeholder(new ColorDrawable(Color.TRANSPARENT));
        }

        // With a cached copy no error drawable is set, so a failed load leaves Glide showing the
        // cached placeholder.
        if (cachedDrawable == null) {
            if (defaultDrawable != null) {
                options.error(defaultDrawable);
            } else if (resId > 0) {
                options.error(resId);
            } else {
                options.error(new ColorDrawable(Color.TRANSPARENT));
            }
        }

        if (isCrossFade) {
            request.transition(DrawableTransitionOptions.withCrossFade(DEFAULT_DURATION));
        }

        // Each callback decodes the cache entry afresh instead of reusing cachedDrawable.
        request.listener(new RequestListener() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target target, boolean isFirstResource) {
                // When a cached copy exists, the failure is not passed on to extra.
                if (getCachedDrawable(url) != null) {
                    return false;
                }

                if (extra != null && extra instanceof RequestListener) {
                    ((RequestListener) extra).onLoadFailed(e, model, target, isFirstResource);
                }

                // This branch only logs; every path returns false, so Glide goes on to show the
                // error or placeholder drawable itself.
                if (TextUtils.isEmpty(url) || MTVUtils.whatNetwork(Btvmobile.getInstance()) == BtvCodeEnums.CommNetworkType.NONE) {
                    MTVUtils.print("ImageLoader", "onException|network: " + MTVUtils.whatNetwork(Btvmobile.getInstance()) + ", url: " + url);
                    return false;
                }

                return false;
            }

            @Override
            public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                Object resultObject = resource;
                // extra receives the cached copy instead of the downloaded resource when one
                // exists, while returning false still lets Glide put the downloaded resource into
                // the target.
                Drawable cacheDrawable = getCachedDrawable(url);

                if (cacheDrawable != null) {
                    resultObject = cacheDrawable;
                }

                if (extra != null && extra instanceof RequestListener) {
                    ((RequestListener) extra).onResourceReady(resultObject, model, target, dataSource, isFirstResource);
                }

                return false;
            }
        });

        // The options are applied here, after the listener is set, because into starts the load;
        // fitCenter is added only for a target supplied by the caller.
        if (extra instanceof com.bumptech.glide.request.target.ImageViewTarget) {
            options.fitCenter();
            request.apply(options);
            request.into((com.bumptech.glide.request.target.ImageViewTarget) extra);
        } else if (extra == null || extra instanceof RequestListener) {
            request.apply(options);
            request.into(view);
        }
    }


    //Gif pattern.
    public static void loadGifImage(@NonNull ImageView view, @NonNull int resourceId) {
        // Loads a drawable resource with no placeholder, cache lookup or deferred-load handling.
        RequestManager update_thumb_request = Glide.with(view.getContext());

        RequestBuilder<Drawable> glideRequest;

        glideRequest = update_thumb_request.load(resourceId);
        glideRequest.listener(new RequestListener<Drawable>() {
            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {

                // An animated GIF stops after four loops, and other drawables are shown as they
                // are; returning false lets Glide set the drawable itself.
                if (resource instanceof GifDrawable) {
                    ((GifDrawable) resource).setLoopCount(4);
                }
                return false;
            }

            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                return false;
            }
        }).into(view);
    }

    /**
     * Decodes on the calling thread each time. Bytes that BitmapFactory cannot decode give a null
     * bitmap, so the drawable is non-null but draws nothing. Resources come from the app object,
     * not from a view.
     */
    private static Drawable decodeDrawable(byte[] data) {

        Bitmap b = BitmapFactory.decodeByteArray(data, 0, data.length);
        BitmapDrawable d = new BitmapDrawable(Btvmobile.getInstance().getResources(), b);
        return d;
    }

    /**
     * Returns a newly decoded drawable for this URL, or null when imageCache is unset, the URL has
     * no entry or the entry has no bytes. Unlike buildRequest, this method does not catch an entry
     * of another type.
     */
    private static Drawable getCachedDrawable(String imageUrl) {
        if (imageCache != null) {
            CacheItem imageItem = imageCache.getItem(imageUrl);
            if (imageItem != null && imageItem.getObj() != null && ((ImageLoader.CachedImage) imageItem.getObj()).imageBytes != null) {
                return decodeDrawable(((ImageLoader.CachedImage) imageItem.getObj()).imageBytes);
            }
        }

        return null;
    }

    /**
     * Arguments of one deferred load, read by loadHandler; resolution is passed on as the resId
     * argument.
     */
    public static class LoadRequest {
        ImageView view;
        String url;
        Object placeholder;
        int resolution;
        Object extra;

        public LoadRequest(ImageView view, String url, Object placeholder, int resolution, Object extra) {
            this.view = view;
            this.url = url;
            this.placeholder = placeholder;
            this.resolution = resolution;
            this.extra = extra;
        }
    }

    /**
     * Value stored in imageCache: the encoded image bytes and the text that buildRequest sends
     * back as If-Modified-Since.
     */
    public static class CachedImage implements Serializable {
        byte[] imageBytes;
        String lastModified;
    }

    /**
     * True until onStart has fetched the image cache, or while DataCacheManager returns null.
     */
    public static boolean isCacheGroupStart() {
        return (imageCache == null);
    }

    // The older card screens' forms (ui/base/cardui). fadeIn: they always pass true, and every
    // image not in the cache fades in; extra is a Glide target or listener, as above.
    public static void loadImage(@NonNull ImageView view, @NonNull String url, int resId, boolean fadeIn, @Nullable Object extra) {
        // defaultImage is null here, so the placeholder comes from the cache, then resId, then
        // transparent.
        loadImage(view, url, null, resId, extra);
    }

    // A live program image (type "LIVE"): the view keeps its current picture (the channel logo)
    // until the image is loaded, unless a default image is given.
    public static void loadIGS(String type, @NonNull ImageView view, @NonNull String url, @Nullable Object defaultImage, int resId) {
        // When no cached copy exists, view.getDrawable() also becomes the error drawable, so a
        // failed load leaves the previous picture; if it is null, resId is used instead.
        loadImage(view, url, defaultImage != null ? defaultImage : view.getDrawable(), resId, null);
    }

    /**
     * Clears Glide's whole memory cache, so later loads cannot reuse memory-cached images; like
     * clearMemory, it must run on the main thread.
     */
    public static void updateSignature(String key) {
        Glide.get(Btvmobile.getInstance()).clearMemory();
    }
}
