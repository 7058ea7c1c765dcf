/*
 * Turns a list of log entries into LogItemView rows for a list view. It keeps the caller's list
 * reference, so the caller's changes show after notifyDataSetChanged.
 */
package com.evtavik.oksusutracer.log.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.evtavik.oksusutracer.log.item.LogItemView;
import com.evtavik.oksusutracer.log.item.LogItemView.LogItem;
import com.evtavik.oksusutracer.log.item.LogItemView.OnItemClickListener;

import java.util.ArrayList;

/**
 * 로그 item을 보여주기 위한 adapter이다.
 */
public class InterfaceLogAdapter extends BaseAdapter {

    private Context context = null;
    private ArrayList<LogItem> entries = null;
    private OnItemClickListener clickListener = null;

    public InterfaceLogAdapter (Context context, ArrayList<LogItem> entries, OnItemClickListener listener) {
        this.context = context;
        this.entries = entries;
        this.clickListener = listener;
    }

    @Override
    public int getCount () {
        return entries.size();
    }

    @Override
    public Object getItem (int index) {
        return entries.get(index);
    }

    /**
     * The id is the position, so ids change whenever the list is filtered or re-sorted.
     */
    @Override
    public long getItemId (int index) {
        return index;
    }

    @Override
    public View getView (int index, View convertView, ViewGroup parent) {
        LogItemView view;

        // A recycled view is cast to LogItemView, which assumes every row this list hands back
        // came from this adapter.
        if (convertView == null) {
            view = new LogItemView(context);
        } else {
            view = (LogItemView)convertView;
        }

        // Every row gets the same listener and the entry at its position.
        view.setOnItemClickListener(clickListener);
        view.setItemInfo(entries.get(index));

        return view;
    }
}
