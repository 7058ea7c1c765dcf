/*
 * Maps layout resource ids and view tags to the binding classes for thirteen layouts, as a
 * DataBinderMapper subclass. getDataBinder turns a layout id into a local number from 1 to 13. It
 * then checks the root view's tag and builds the matching binding class. getLayoutId runs the
 * lookup the other way, from tag to layout id, and convertBrIdToString turns binding ids into
 * names. Unknown layouts and ids produce null or 0, and collectDependencies adds the library's
 * base adapter mapper.
 */
package com.evtavik.oksusutracer;

import android.databinding.DataBinderMapper;

public class DataBinderMapperImpl extends android.databinding.DataBinderMapper {


  /**
   * Maps each R.layout id to a local number from 1 to 13; SparseIntArray.get returns 0 for ids not
   * stored, which getDataBinder reads as unknown.
   */
  private static final android.util.SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new android.util.SparseIntArray(13);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_interface_log_view, 1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_log_view, 2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_duplicate_watch, 3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_log_list, 4);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_log_setting, 5);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_mail_setting, 6);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_server, 7);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_speed_check, 8);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tracer_main, 9);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_interface_log_average_item, 10);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_interface_log_filter, 11);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_interface_log_title_item, 12);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_server_list_item, 13);
  }

  @Override
  public android.databinding.ViewDataBinding getDataBinder(android.databinding.DataBindingComponent component, android.view.View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Zero means the layout is not one of the thirteen, so the method falls through and returns
    // null.
    if(localizedLayoutId > 0) {
      // A known layout whose root view has no tag is a hard error rather than a null result.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts only the exact tag "layout/<name>_0" for its layout and throws
      // IllegalArgumentException for any other tag. For example, a view inflated from
      // fragment_server with tag "layout/fragment_server_0" gets a ServerConfigBindingImpl.
      switch(localizedLayoutId) {
        case  1: {
          if("layout/activity_interface_log_view_0".equals(tag)) {
            return new com.evtavik.oksusutracer.databinding.InterfaceLogViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_interface_log_view is invalid. Received: " + tag);
        }
        case  2: {
          if("layout/activity_log_view_0".equals(tag)) {
            return new com.evtavik.oksusutracer.databinding.LogViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_log_view is invalid. Received: " + tag);
        }
        case  3: {
          // The layout fragment_duplicate_watch is bound by ToggleSettingsBindingImpl.
          if("layout/fragment_duplicate_watch_0".equals(tag)) {
            return new com.evtavik.oksusutracer.databinding.ToggleSettingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_duplicate_watch is invalid. Received: " + tag);
        }
        case  4: {
          if("layout/fragment_log_list_0".equals(tag)) {
            return new com.evtavik.oksusutracer.databinding.LogListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_log_list is invalid. Received: " + tag);
        }
        case  5: {
          if("layout/fragment_log_setting_0".equals(tag)) {
            return new com.evtavik.oksusutracer.databinding.LogSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_log_setting is invalid. Received: " + tag);
        }
        case  6: {
          if("layout/fragment_mail_setting_0".equals(tag)) {
            return new com.evtavik.oksusutracer.databinding.MailSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_mail_setting is invalid. Received: " + tag);
        }
        case  7: {
          if("layout/fragment_server_0".equals(tag)) {
            return new com.evtavik.oksusutracer.databinding.ServerConfigBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_server is invalid. Received: " + tag);
        }
        case  8: {
          if("layout/fragment_speed_check_0".equals(tag)) {
            return new com.evtavik.oksusutracer.databinding.SpeedCheckBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_speed_check is invalid. Received: " + tag);
        }
        case  9: {
          if("layout/tracer_main_0".equals(tag)) {
            return new com.evtavik.oksusutracer.databinding.TracerMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tracer_main is invalid. Received: " + tag);
        }
        case  10: {
          if("layout/view_interface_log_average_item_0".equals(tag)) {
            return new com.evtavik.oksusutracer.databinding.ViewInterfaceLogAverageItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_interface_log_average_item is invalid. Received: " + tag);
        }
        case  11: {
          if("layout/view_interface_log_filter_0".equals(tag)) {
            return new com.evtavik.oksusutracer.databinding.ViewInterfaceLogFilterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_interface_log_filter is invalid. Received: " + tag);
        }
        case  12: {
          if("layout/view_interface_log_title_item_0".equals(tag)) {
            return new com.evtavik.oksusutracer.databinding.ViewInterfaceLogTitleItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_interface_log_title_item is invalid. Received: " + tag);
        }
        case  13: {
          if("layout/view_server_list_item_0".equals(tag)) {
            return new com.evtavik.oksusutracer.databinding.ServerListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_server_list_item is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public android.databinding.ViewDataBinding getDataBinder(android.databinding.DataBindingComponent component, android.view.View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public java.util.List<DataBinderMapper> collectDependencies() {
    java.util.ArrayList<DataBinderMapper> result = new java.util.ArrayList<DataBinderMapper>(1);
    result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * As a nested holder class, its table is built on first access rather than when the outer class
   * loads.
   */
  private static class InnerBrLookup {
    static final android.util.SparseArray<String> sKeys = new android.util.SparseArray<String>(2);

    static {
      sKeys.put(0, "_all");
    }
  }

  /**
   * Its keys are the same tag strings that getDataBinder accepts, so the two lookups stay
   * consistent.
   */
  private static class InnerLayoutIdLookup {
    static final java.util.HashMap<String, Integer> sKeys = new java.util.HashMap<String, Integer>(13);

    static {
      sKeys.put("layout/activity_interface_log_view_0", R.layout.activity_interface_log_view);
      sKeys.put("layout/activity_log_view_0", R.layout.activity_log_view);
      sKeys.put("layout/fragment_duplicate_watch_0", R.layout.fragment_duplicate_watch);
      sKeys.put("layout/fragment_log_list_0", R.layout.fragment_log_list);
      sKeys.put("layout/fragment_log_setting_0", R.layout.fragment_log_setting);
      sKeys.put("layout/fragment_mail_setting_0", R.layout.fragment_mail_setting);
      sKeys.put("layout/fragment_server_0", R.layout.fragment_server);
      sKeys.put("layout/fragment_speed_check_0", R.layout.fragment_speed_check);
      sKeys.put("layout/tracer_main_0", R.layout.tracer_main);
      sKeys.put("layout/view_interface_log_average_item_0", R.layout.view_interface_log_average_item);
      sKeys.put("layout/view_interface_log_filter_0", R.layout.view_interface_log_filter);
      sKeys.put("layout/view_interface_log_title_item_0", R.layout.view_interface_log_title_item);
      sKeys.put("layout/view_server_list_item_0", R.layout.view_server_list_item);
    }
  }
}
