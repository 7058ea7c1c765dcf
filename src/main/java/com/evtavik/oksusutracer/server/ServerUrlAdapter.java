/*
 * RecyclerView adapter that shows each ServerUrlList entry as a description-and-URL row and tracks
 * one selected row. Clicking a row records its key and URL, moves the highlight to it and passes
 * the URL to the fragment's OnUrlClickListener. changeServerUrl then uses the recorded URL to
 * rewrite matching entries in this list and, when asked, in the tracer's entire URL list, saving
 * each new value to default shared preferences. The context used for preferences is taken from the
 * parent in onCreateViewHolder, so edits are ignored until at least one row view exists.
 */
package com.evtavik.oksusutracer.server;

import android.content.Context;
import android.content.SharedPreferences;
import android.databinding.DataBindingUtil;
import android.preference.PreferenceManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evtavik.oksusutracer.R;
import com.evtavik.oksusutracer.TracerImpl;
import com.evtavik.oksusutracer.databinding.ServerListItemBinding;

public class ServerUrlAdapter extends RecyclerView.Adapter<ServerUrlAdapter.ServerViewHolder> {

    class ServerViewHolder extends RecyclerView.ViewHolder {

        private ServerListItemBinding binding;

        public ServerViewHolder(View itemView) {
            super(itemView);
            // Binds the already inflated row view, so the row layout must be a data-binding
            // layout.
            binding = DataBindingUtil.bind(itemView);
        }
    }

    private Context context = null;
    /**
     * The row view currently highlighted; it is unhighlighted when another row is clicked.
     */
    private View selectedView = null;
    private String selectedKey = null;
    private String selectedUrl = null;
    /**
     * -1 means no row is selected; onBindViewHolder compares positions against it so a recycled
     * view shows the right highlight.
     */
    private int selectedPosition = -1;
    private ServerUrlList serverUrlList = null;
    ServerSettingsFragment.OnUrlClickListener urlListener = null;

    public ServerUrlAdapter(ServerUrlList _list, ServerSettingsFragment.OnUrlClickListener listener){
        this.serverUrlList = _list;
        this.urlListener = listener;
    }

    @Override
    public ServerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_server_list_item, parent, false);
        ServerViewHolder vh = new ServerViewHolder(v);
        this.context = parent.getContext();
        return vh;
    }

    @Override
    public void onBindViewHolder(final ServerViewHolder holder, final int position) {
        if(serverUrlList != null ) {
            //Set Value
            holder.binding.serverListTvIfName.setText(serverUrlList.getServerDesc(position));
            holder.binding.serverListTvIfUrl.setText(serverUrlList.getServerUrl(position));
            // The highlight follows selectedPosition rather than the view, because views are
            // reused for other positions.
            holder.binding.serverListConainer.setSelected(selectedPosition == position);
            holder.binding.serverListConainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Key and URL are recorded on every click, even when the same row is clicked
                    // again.
                    selectedKey = serverUrlList.getServerKey(position);
                    selectedUrl = serverUrlList.getServerUrl(position);
                    if(selectedPosition != position){
                        if(selectedView != null ) selectedView.setSelected(false);
                        v.setSelected(true);
                        selectedPosition = position;
                        selectedView = v;
                    }
                    // Hands the URL to the fragment, which copies it into the edit field.
                    urlListener.onClickUrl(selectedUrl);
                }
            });
        }
    }

    public String getSelectedItemKey(){
        return selectedKey;
    }

    public void changeServerUrl(String url, boolean useGlobal){
        // Returns without saving when no row view has been created yet or no row has been clicked.
        if( context == null || serverUrlList == null || selectedKey == null || selectedUrl == null ) return;
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        for(int i=0; i<serverUrlList.getListSize(); i++) {
            ServerUrlList.ServerUrlInfo info = serverUrlList.getServerInfo(i);
            // Every entry whose URL contains the selected URL is replaced whole, and the new URL
            // is stored under the clicked row's key, not under the matched entry's key.
            if( info.getUrl().contains(selectedUrl)) {
                info.setUrl(url); // change target url
                editor.putString(selectedKey, url);
            }
        }
        if( useGlobal == true ){
            ServerUrlList list = TracerImpl.getInstance(context).getServerEntireUrlList();
            for(int i=0; i<list.getListSize(); i++){
                ServerUrlList.ServerUrlInfo info = list.getServerInfo(i);
                if( info.getUrl().contains(selectedUrl)) {
                    info.replaceInUrl(selectedUrl, url); // replace part of target url
                    editor.putString(list.getServerKey(i), info.getUrl());
                }
            }
        }
        // All puts above are written in one synchronous commit.
        editor.commit();
    }

    @Override
    public int getItemCount() {
        return (serverUrlList != null)? serverUrlList.getListSize():0;
    }

}
