/*
 * Supplies one page of emoticon cells to a GridView. Each cell shows the drawable named after the
 * file name without its ".gif" or ".png" suffix, adds a play icon for gifs, and passes the file
 * name to the EmoticonClickListener on tap. The page number is only stored and handed back.
 */
package com.evtavik.btvmobile.zeta.media.chat.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.util.MTVUtils;

import java.util.ArrayList;

public class EmoticonAdapter extends BaseAdapter {

    Context context;
    private ArrayList<String> emoticons;
    private int pageNumber;
    EmoticonClickListener listener;

    public EmoticonAdapter(Context context, ArrayList<String> emoticons, int pageNumber, EmoticonClickListener listener) {
        this.context = context;
        this.emoticons = emoticons;
        this.pageNumber = pageNumber;
        this.listener = listener;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final View result;

        // Reuses a recycled cell when one is offered; a new cell is inflated as a 60dp by 60dp
        // square.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            result = inflater.inflate(R.layout.chat_emoticon_item, null);
            result.setLayoutParams(new AbsListView.LayoutParams(MTVUtils.changeDP2Pixel(context, 60), MTVUtils.changeDP2Pixel(context, 60)));
        } else {
            result = convertView;
        }

        final String name = emoticons.get(position);
        ImageView imageView = (ImageView) result.findViewById(R.id.iv_emoticon);
        ImageView imageViewPlayIcon = (ImageView) result.findViewById(R.id.iv_emoticon_play_icon);
        imageView.setImageDrawable(loadDrawable(name));

        // The icon is reset to hidden on every call so a recycled cell does not keep it from a
        // previous gif.
        imageViewPlayIcon.setVisibility(View.GONE);
        if(name.endsWith(".gif")){
            imageViewPlayIcon.setVisibility(View.VISIBLE);
        }
        imageView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The listener is called without a null check. It receives the file name, for
                // example "smile.gif", not a position.
                listener.keyClickedIndex(name);
            }
        });

        return result;
    }

    @Override
    public int getCount() {
        return emoticons.size();
    }

    @Override
    public String getItem(int position) {
        return emoticons.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public int getPageNumber() {
        return pageNumber;
    }

    public interface EmoticonClickListener {
        public void keyClickedIndex(String index);
    }

    /**
     * A name containing ".gif" has every ".gif" removed; otherwise ".png" is removed, so
     * "wink.png" becomes "wink". A name with no matching drawable gives id 0, which getDrawable
     * cannot resolve.
     */
    private Drawable loadDrawable(String filename) {
        String name = filename;
        if (name.contains(".gif")) {
            name = name.replace(".gif", "");
        } else {
            name = name.replace(".png", "");
        }
        int imageID = context.getResources().getIdentifier(name, "drawable", context.getPackageName());
        return context.getResources().getDrawable(imageID);
    }

}
