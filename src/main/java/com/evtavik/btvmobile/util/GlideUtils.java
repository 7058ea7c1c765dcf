package com.evtavik.btvmobile.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.VisibleForTesting;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;

import java.io.File;

/**
 * Static entry point for interacting with Glide.
 */
public final class GlideUtils {

  @Nullable
  public static File getPhotoCacheDir(@NonNull Context context) {
    // Null when Glide cannot get or create the cache directory.
    return Glide.getPhotoCacheDir(context);
  }

  @Nullable
  public static File getPhotoCacheDir(@NonNull Context context,
      @NonNull String cacheName) {
    return Glide.getPhotoCacheDir(context, cacheName);
  }

  /**
   * Returns the Glide singleton.
   */
  @NonNull
  public static Glide get(@NonNull Context context) {
    return Glide.get(context);
  }

  /**
   * Sets the Glide singleton.
   */
  @Deprecated
  @SuppressLint("VisibleForTests")
  @VisibleForTesting
  public static void init(Glide glide) {
    // Replaces the process-wide Glide singleton; kept for tests.
    Glide.init(glide);
  }

  /**
   * Initializes Glide with the given {@link GlideBuilder}.
   */
  @SuppressLint("VisibleForTests")
  @VisibleForTesting
  public static void init(@NonNull Context context, @NonNull GlideBuilder builder) {
    // Builds the singleton from the given builder instead of the module's defaults.
    Glide.init(context, builder);
  }

  /**
   * Clears the Glide singleton.
   */
  @SuppressLint("VisibleForTests")
  @VisibleForTesting
  public static void tearDown() {
    // The next get() or with() builds a fresh singleton.
    Glide.tearDown();
  }

  /**
   * Begin a load with Glide for the given {@link Context}.
   */
  @NonNull
  public static GlideRequests with(@NonNull Context context) {
    // The cast succeeds only if Glide's request managers are GlideRequests instances; otherwise
    // every with() throws ClassCastException.
    return (GlideRequests) Glide.with(context);
  }

  /**
   * Begin a load with Glide for the given {@link Activity}.
   */
  @NonNull
  public static GlideRequests with(@NonNull Activity activity) {
    return (GlideRequests) Glide.with(activity);
  }

  /**
   * Begin a load with Glide for the given {@link
   * android.support.v4.app.FragmentActivity}.
   */
  @NonNull
  public static GlideRequests with(@NonNull FragmentActivity activity) {
    return (GlideRequests) Glide.with(activity);
  }

  /**
   * Begin a load with Glide for the given {@link android.support.v4.app.Fragment}.
   */
  @NonNull
  public static GlideRequests with(@NonNull Fragment fragment) {
    return (GlideRequests) Glide.with(fragment);
  }

  /**
   * Begin a load with Glide for the given {@link android.app.Fragment}.
   */
  @Deprecated
  @NonNull
  public static GlideRequests with(@NonNull android.app.Fragment fragment) {
    // Variant for platform fragments.
    return (GlideRequests) Glide.with(fragment);
  }

  /**
   * Begin a load with Glide for the given View.
   */
  @NonNull
  public static GlideRequests with(@NonNull View view) {
    // Glide ties the load to the lifecycle of the Fragment or Activity that owns the view.
    return (GlideRequests) Glide.with(view);
  }
}
