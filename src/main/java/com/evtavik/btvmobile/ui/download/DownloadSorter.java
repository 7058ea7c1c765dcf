/*
 * Sorts download items in descending order, by progress percentage or by modified time, with a
 * recursive quicksort that builds new lists instead of sorting in place. Each sort splits the
 * items around a middle pivot, recurses on both sides, then joins the higher side, the pivot and
 * the lower side through concatenate.
 */
package com.evtavik.btvmobile.ui.download;

import com.evtavik.btvmobile.downloader.DownloadItem;

import java.util.ArrayList;
import java.util.List;

public class DownloadSorter {

    /**
     * 다운로드 퍼센트 기준으로 소팅
     *
     * @param items 소팅할 아이템들
     */
    public static List<DownloadItem> quicksortForPercent(List<DownloadItem> items) {
        if (items.size() <= 1) {
            return items;
        }

        // The pivot index is half the size rounded up, so it is always a valid index: 3 items give
        // index 2 and 2 items give index 1.
        int middle = (int) Math.ceil((double) items.size() / 2);
        DownloadItem pivot = items.get(middle);


        List<DownloadItem> less = new ArrayList<>();
        List<DownloadItem> grater = new ArrayList<>();

        int i = 0;
        for (i = 0; i < items.size(); i++) {
            // Values equal to the pivot go to the higher side, which ends up before the pivot.
            // Example: percentages 10, 50, 30 give pivot 30, higher side [50] and lower side [10],
            // so the result is 50, 30, 10.
            if (items.get(i).getProgressPercentage() >= pivot.getProgressPercentage()) {
                if (i == middle) {
                    continue;
                }

                grater.add(items.get(i));
            } else {
                less.add(items.get(i));
            }
        }

        return concatenate(quicksortForPercent(grater), pivot, quicksortForPercent(less));
    }

    /**
     * 수정 시간 기준으로 소팅
     *
     * @param items 소팅할 아이템들
     */
    public static List<DownloadItem> quicksortForModifyTime(List<DownloadItem> items) {
        if (items.size() <= 1) {
            return items;
        }

        int middle = (int) Math.ceil((double) items.size() / 2);
        DownloadItem pivot = items.get(middle);


        List<DownloadItem> less = new ArrayList<DownloadItem>();
        List<DownloadItem> grater = new ArrayList<DownloadItem>();

        int i = 0;
        for (i = 0; i < items.size(); i++) {

            // The split works as in the percentage sort but compares modified times, so the newest
            // items come first.
            if (items.get(i).getModifiedTime() >= pivot.getModifiedTime()) {
                if (i == middle) {
                    continue;
                }

                grater.add(items.get(i));
            } else {
                less.add(items.get(i));
            }

        }

        return concatenate(quicksortForModifyTime(grater), pivot, quicksortForModifyTime(less));
    }

    /**
     * 리스트 합치는 함수
     *
     * @param less    앞에 붙일 리스트
     * @param pivot   기준
     * @param grater  뒤에 붙일 리스트
     */
    public static List<DownloadItem> concatenate(List<DownloadItem> less, DownloadItem pivot, List<DownloadItem> grater) {
        // Builds a fresh list and leaves the input lists unchanged; a sort only returns its own
        // input instance when that input has one item or none.
        List<DownloadItem> list = new ArrayList<DownloadItem>();

        int i;
        for (i = 0; i < less.size(); i++) {
            list.add(less.get(i));
        }
        list.add(pivot);
        for (i = 0; i < grater.size(); i++) {
            list.add(grater.get(i));
        }

        return list;
    }
}
