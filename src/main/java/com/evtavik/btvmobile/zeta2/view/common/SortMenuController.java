/*
 * Holds the observable state that the top filter bar binds to: visibility flags for the top,
 * refresh, expanded sort menu and collapsed default sort buttons, matching lists of sort codes and
 * names, and the selected sort name. setSortMethods fills both lists and keeps the code-to-name
 * map, and setSelectedSortMethodCode looks names up in that map, so a selection made before any
 * map is loaded shows an empty name. Click handlers switch between the expanded menu and the
 * default button, and forward top, refresh and sort choices to the SortListener.
 */
package com.evtavik.btvmobile.zeta2.view.common;

import android.databinding.ObservableArrayList;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;

import com.evtavik.btvmobile.analytics.AppLogger;
import com.evtavik.btvmobile.data.BtvCodeEnums;
import com.evtavik.btvmobile.databinding.CustomTopFilterBinding;
import com.evtavik.btvmobile.util.log.LogWriter;

import java.util.Collections;
import java.util.Comparator;
import java.util.Map;

/**
 * 정렬 메뉴 컨트롤러
 */
public class SortMenuController {
  private static final String TAG = "g";

  public ObservableBoolean topBtnVisible = new ObservableBoolean();
  public ObservableBoolean refreshBtnVisible = new ObservableBoolean();
  public ObservableBoolean sortBtnVisible = new ObservableBoolean();
  public ObservableBoolean sortDefaultBtnVisible = new ObservableBoolean();
  // sort codes
  public ObservableArrayList<String> sortCodeList = new ObservableArrayList<>();
  // sort names
  public ObservableArrayList<String> sortNameList = new ObservableArrayList<>();
  public ObservableField<String> selectedSortMethodName = new ObservableField<>();

  private SortListener listener;
  private CustomTopFilterBinding binding;
  private Map<String, String> sortNames;
  public String selectedSortMethodCode;

  public interface SortListener {
    public void onClickSortButton(String code);
    public void onClickTopButton();
    public void onClickRefreshButton();
  }

  /**
   * The binding gets these list and field objects themselves, so later changes to them update the
   * view without binding them again.
   */
  public SortMenuController(CustomTopFilterBinding binding, SortListener listener) {
    this.binding = binding;
    this.listener = listener;
    this.binding.setSortNameList(sortNameList);
    this.binding.setSortCodeList(sortCodeList);
    this.binding.setSelectedSortMethodName(selectedSortMethodName);
  }

  /**
   * sort method 설정
   *
   * @param sortNames
   */
  public void setSortMethods(Map<String, String> sortNames) {
    // Both lists are cleared before the null or empty check, so empty input leaves the menu with
    // no entries and both sort buttons hidden.
    sortCodeList.clear();
    sortNameList.clear();

    if(sortNames == null || sortNames.isEmpty()) {
      sortBtnVisible.set(false);
      sortDefaultBtnVisible.set(false);
      return;
    }

    /* 정렬 순서 강제 */
    for (String key : sortNames.keySet()) {
      sortCodeList.add(key);
    }
    // Codes are sorted as integers from largest to smallest, e.g. "2", "10", "5" become "10", "5",
    // "2". If either code in a comparison is not an integer, the stack trace is printed and plain
    // string order is used for that pair.
    Collections.sort(sortCodeList, new Comparator<String>() {
      @Override
      public int compare(String codeA, String codeB) {
        try {
          int codeAInt = Integer.parseInt(codeA);
          int codeBInt = Integer.parseInt(codeB);
          if(codeAInt < codeBInt) {
            return 1;
          } else if(codeAInt > codeBInt) {
            return -1;
          }
          return 0;
        } catch (Exception e) {
          e.printStackTrace();
          return codeA.compareTo(codeB);
        }
      }
    });
    // Names are added in the sorted code order, so index i of sortNameList always belongs to index
    // i of sortCodeList. A code whose map value is null adds a null name.
    for (String code : sortCodeList) {
      String name = sortNames.get(code);
      sortNameList.add(name);
    }

    // The map is stored only for non-empty input, so after a null or empty call the map from an
    // earlier call stays in use for name lookups.
    this.sortNames = sortNames;

    // After loading, the menu starts collapsed with only the default sort button shown.
    sortBtnVisible.set(false);
    sortDefaultBtnVisible.set(true);
  }

  public void setSelectedSortMethodCode(String selectedSortMethodCode) {
    this.selectedSortMethodCode = selectedSortMethodCode;

    // An unknown code, or no map loaded yet, shows an empty name rather than null.
    if(sortNames != null) {
      String name = sortNames.get(selectedSortMethodCode);
      if(name == null) {
        name = "";
      }
      selectedSortMethodName.set(name);
    } else {
      selectedSortMethodName.set("");
    }
  }

  public String getSelectedSortCode() {
    return selectedSortMethodCode;
  }

  public void showTopButton(boolean show) {
    LogWriter.i(TAG, "showTopButton() : " + show);
    topBtnVisible.set(show);
  }

  public void showRefreshButton(boolean show) {
    LogWriter.i(TAG, "showRefreshButton : " +show);
    refreshBtnVisible.set(show);
  }

  public boolean isShowTopButton() {
    return topBtnVisible.get();
  }

  public boolean isShowRefreshButton() {
    return refreshBtnVisible.get();
  }

  /**
   * The selection and collapsed menu are set before the listener runs, so the callback already
   * sees the new code from getSelectedSortCode.
   */
  public void onClickSortButton(String code) {
    LogWriter.i(TAG, "onClickSortButton() : " + code);
    setSelectedSortMethodCode(code);

    onClickCloseSortButton();

    // 콜백 전달
    if(listener != null) {
      listener.onClickSortButton(code);
    }
  }

  public void onClickCloseSortButton() {
    LogWriter.i(TAG, "onClickCloseSortButton()");
    sortBtnVisible.set(false);
    sortDefaultBtnVisible.set(true);
  }

  public void onClickSortDefaultButton() {
    // sort 메뉴 보여주기
    LogWriter.i(TAG, "onClickSortDefaultButton()");
    sortBtnVisible.set(true);
    sortDefaultBtnVisible.set(false);
  }

  public void onClickTopButton() {
    // 리스트 맨 위로 보내기
    LogWriter.i(TAG, "onClickTopButton()");
    // The scroll-top tracking event needs a Context, taken from the bound root view, and is
    // skipped when there is none.
    if(binding != null && binding.getRoot() != null) {
      AppLogger.logging(binding.getRoot().getContext(), BtvCodeEnums.TrackingScreen.SCROLL_TOP);
    }

    // 콜백 전달
    if(listener != null) {
      listener.onClickTopButton();
    }
  }

  public void onClickRefreshButton() {
    // refresh
    LogWriter.i(TAG, "onClickRefreshButton()");

    // 콜백 전달
    if(listener != null) {
      listener.onClickRefreshButton();
    }
  }
}
