/*
 * Hosts the mini EPG list for one channel, identified by a service id passed in the arguments, and
 * acts as the presenter's view. onCreate creates the presenter and adapter and resolves the
 * channel; onViewCreated wires the RecyclerView and starts the presenter, which pushes the header
 * and items back through the View methods. Close taps are forwarded to an optional listener.
 */
package com.evtavik.btvmobile.zeta.media.info.live.miniepg;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.databinding.FragmentMiniEpgBinding;
import com.evtavik.btvmobile.util.log.LogWriter;
import com.evtavik.btvmobile.zeta.model.manager.EPGManager;
import com.evtavik.btvmobile.zeta.model.network.response.nsmEpg.LiveChannel;

import java.util.List;

public class MiniEpgFragment extends Fragment implements MiniEpgContract.View {
    /**
     * Argument key for the service id string that onCreate resolves to a LiveChannel through
     * EPGManager.
     */
    public static final String KEY_SERVICE_ID = "com.evtavik.btvmobile.zeta.media.info.live.miniepg.KEY_SERVICE_ID";

    private FragmentMiniEpgBinding binding;

    private MiniEpgContract.Presenter presenter;
    private MiniEpgAdapter adapter;

    private LiveChannel channel;

    /**
     * Optional; onClickClose does nothing when it is unset.
     */
    private OnCloseClickListener closeListener;

    public interface OnCloseClickListener {
        void onMiniEpgCloseClick();
    }

    public void setOnMiniEpgCloseClickListener(OnCloseClickListener closeListener) {
        this.closeListener = closeListener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogWriter.d("MiniEpgFragment", "onCreate()");

        presenter = new MiniEpgPresenter();
        presenter.setView(this);
        adapter = new MiniEpgAdapter(presenter);

        // Without arguments the channel stays null, and presenter.start then logs and returns
        // without filling the list.
        Bundle arguments = getArguments();
        if (arguments != null) {
            String serviceId = arguments.getString(KEY_SERVICE_ID);
            channel = EPGManager.getInstance().getLiveChannel(serviceId);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_mini_epg, container, false);
        return binding.getRoot().getRootView();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Sets this fragment as the layout's binding variable.
        binding.setFragment(this);

        binding.rvProgramList.setAdapter(adapter);
        binding.rvProgramList.setLayoutManager(new LinearLayoutManager(view.getContext()));

        // Must run after onCreateView: setHeadText skips silently while binding is null, so
        // starting earlier would leave the header empty.
        presenter.start(channel);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public Context getViewContext() {
        return getContext();
    }

    @Override
    public void setHeadText(String headText) {
        // Null text is ignored, so the current header is kept.
        if (binding != null && headText != null) {
            binding.tvChannelName.setText(headText);
        }
    }

    @Override
    public void setItems(List<MiniEpgItem> items) {
        // These view calls do nothing until onCreate has created the adapter.
        if (adapter != null) {
            adapter.setItems(items);
        }
    }

    @Override
    public void notifyDataSetChanged() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void notifyItemChanged(int position) {
        if (adapter != null) {
            adapter.notifyItemChanged(position);
        }
    }

    public void onClickClose() {
        if (closeListener != null) {
            closeListener.onMiniEpgCloseClick();
        }
    }
}
