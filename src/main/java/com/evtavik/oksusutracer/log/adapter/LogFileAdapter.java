/*
 * Shows a fixed array of files as list rows. Each row has the file name and its size in megabytes,
 * and the file name is stored as the row view's tag.
 */
package com.evtavik.oksusutracer.log.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evtavik.oksusutracer.R;

import java.io.File;

public class LogFileAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private File [] files;
    /**
     * 생성자
     */
    public LogFileAdapter(Context context, File [] files) {
        inflater = LayoutInflater.from(context);
        this.files = files;
    }

    @Override
    public int getCount() {
        // Row count is the array length, so a null array throws here.
        return files.length;
    }

    @Override
    public Object getItem(int position) {
        return files[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null){
            convertView = inflater.inflate(R.layout.view_log_list_item, parent, false);
        }
        File file = files[position];
        TextView textView = (TextView) convertView.findViewById(R.id.view_log_item_file_name);
        textView.setText(file.getName());
        textView = (TextView) convertView.findViewById(R.id.view_log_item_file_info);
        textView.setText(formatSizeInMb(file.length()) + " MByte");
        // The tag holds the file name, so code that receives the row view can read the name
        // without the position.
        convertView.setTag(file.getName());

        return convertView;
    }

    private String formatSizeInMb(long size) {
        // Divides by 1024 twice, so 1048576 bytes prints "1.00" and 1572864 prints "1.50".
        // String.format uses the default locale, so the decimal separator may be a comma.
        return String.format("%.2f", ((double) size / 1024 / 1024 ));
    }
}
