/*
 * Dialog listing navigation menus so the user can pick a category. Items come from MenuManager's
 * cached navigation menus, or from a tree request when none are cached. A tap passes the item's
 * callObject to MenuManager and closes the dialog. The selected name is kept in a static field
 * that the nested adapter reads to highlight the matching row, and the adapter restyles rows
 * through a list of every holder it has created.
 */
package com.evtavik.btvmobile.zeta2.view.list;

import android.annotation.SuppressLint;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.databinding.NavigationItemBinding;
import com.evtavik.btvmobile.databinding.SubNavigationMenuBinding;
import com.evtavik.btvmobile.util.MTVUtils;
import com.evtavik.btvmobile.util.log.LogWriter;
import com.evtavik.btvmobile.zeta.datetime.DisplayUtils;
import com.evtavik.btvmobile.zeta.model.loader.DataLoader;
import com.evtavik.btvmobile.zeta.model.loader.LoaderException;
import com.evtavik.btvmobile.zeta.model.manager.MenuManager;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.ResponseNSMXPG_109;
import com.evtavik.btvmobile.zeta2.util.CommonUtil;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("ValidFragment")
public class SubNavigationFragment extends DialogFragment {

    /**
     * Context from the constructor, handed to the adapter for color lookups.
     */
    private Context context;
    private SubNavigationMenuBinding binding;
    private NavigationMenuAdapter adapter;

    /**
     * Static, so each new instance overwrites it and the static nested adapter can read it without
     * an outer reference.
     */
    private static String selectedMenuName;//선택된 메뉴의 이름.

    /**
     * Stores the context for the adapter and replaces the shared selected name with menuName.
     */
    @SuppressLint("ValidFragment")
    public SubNavigationFragment(Context context,String menuName) {
        this.context = context;
        selectedMenuName = menuName;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // The slide animation is applied only when the dialog has a window.
        if(getDialog().getWindow() != null)
            getDialog().getWindow().getAttributes().windowAnimations = R.style.DialogSlideAnimation;
        binding = DataBindingUtil.inflate(inflater, R.layout.view_sub_navigation_menu, container, false);
        return binding.getRoot().getRootView();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Gives the layout a reference to this fragment, which holds onClickCloseButton.
        binding.setObj(this);
        binding.rvSelector.setLayoutManager(new LinearLayoutManager(view.getContext(), LinearLayoutManager.VERTICAL, false));
        binding.rvSelector.setVerticalFadingEdgeEnabled(true);
        // Fades 50dp at the list's edges, converted to pixels for the current display.
        binding.rvSelector.setFadingEdgeLength(DisplayUtils.changeDP2Pixel(binding.getRoot().getContext(),50));

        List<MenuManager.MenuItem2> navigationMenus = MenuManager.getInstance().getNavigationMenus();

        // A null or empty cache triggers a request, and the adapter is then set from its callback.
        if(navigationMenus == null || navigationMenus.isEmpty()){
            loadNavigationMenus();
        }else {
            setupMenuAdapter(navigationMenus);
        }
    }

    private void loadNavigationMenus() {
        LogWriter.debug("SubNavigationFragment","setupNavigationMenuAdapterWithRequest()");
        MenuManager.getInstance().requestNavigationMenuTree(new DataLoader<ResponseNSMXPG_109>() {
            @Override
            public void onDataChanged(ResponseNSMXPG_109 response) {
                LogWriter.debug("SubNavigationFragment","setupNavigationMenuAdapterWithRequest::onDataChanged()");
                // The response itself is not read; the list is taken from MenuManager again after
                // the request.
                List<MenuManager.MenuItem2> navigationMenus = MenuManager.getInstance().getNavigationMenus();
                setupMenuAdapter(navigationMenus);
            }

            @Override
            public void onDataChangeFailed(LoaderException loaderException) {
                LogWriter.debug("SubNavigationFragment","setupNavigationMenuAdapterWithRequest::onDataChangeFailed()");

                // Any exception from showing the toast, for example when the fragment no longer
                // has a context, is swallowed here.
                try{
                    MTVUtils.showToast(getContext(), getString(R.string.download_error_connection));
                }catch (Exception e){

                }

            }
        });
    }

    private void setupMenuAdapter(List<MenuManager.MenuItem2> navigationMenus) {
        LogWriter.debug("SubNavigationFragment","setupNavigationMenuAdapter()");
        // The adapter is built once; a later call with another list reattaches the existing
        // adapter, which keeps its original list.
        if(adapter == null){
            adapter = new NavigationMenuAdapter(context,navigationMenus, new NavigationMenuAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View v, int position) {
                    // The tapped item's callObject goes to MenuManager before the dialog closes.
                    MenuManager.MenuItem2 data = adapter.getData(position);
                    MenuManager.getInstance().moveToHomeFromCategory(getContext(), data.callObject);

                    dismiss();
                }
            });
        }

        binding.rvSelector.setAdapter(adapter);
    }


    public void onClickCloseButton(View v){
        dismiss();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if(!CommonUtil.isEmpty(adapter))
            adapter = null;

    }

    /**
     * Binds menu names to rows and styles the row whose name equals the shared selectedMenuName.
     */
    public static class NavigationMenuAdapter extends RecyclerView.Adapter<NavigationMenuAdapter.MenuViewHolder> {

        private List<MenuManager.MenuItem2> menus;
        /**
         * Binding of the most recently created row; MenuViewHolder reads its title view from it
         * during construction.
         */
        private NavigationItemBinding binding;
        private OnItemClickListener listener;
        private Context context;
        /**
         * Every holder created, in creation order; setSelectItem indexes into it by position.
         */
        public ArrayList<MenuViewHolder> mHolderList;



        public interface OnItemClickListener {
            void onItemClick(View v, int position);
        }

        public class MenuViewHolder extends RecyclerView.ViewHolder {
            TextView titleView;

            public MenuViewHolder(View itemView) {
                super(itemView);

                // Depends on onCreateViewHolder assigning binding immediately before constructing
                // the holder.
                titleView = binding.tabItemTitle;
            }
        }

        public NavigationMenuAdapter(Context context,List<MenuManager.MenuItem2> menus, OnItemClickListener listener) {
            this.menus = menus;
            this.listener = listener;
            this.context = context;
            mHolderList = new ArrayList<>();
        }

        @Override
        public MenuViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            binding = DataBindingUtil.inflate(inflater, R.layout.widget_navigation_item, parent, false);
            MenuViewHolder vh = new MenuViewHolder(binding.getRoot());
            mHolderList.add(vh);
            return vh;
        }

        @Override
        public void onBindViewHolder(final MenuViewHolder holder, final int position) {
            holder.titleView.setText(menus.get(position).name);
            // equals is called on selectedMenuName, so it must have been set through the
            // constructor before any row binds.
            if(selectedMenuName.equals(menus.get(position).name)){
                setSelectItem(position,true);
            }else{
                setSelectItem(position,false);
            }

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clears the style on every created holder, highlights the tapped row, then
                    // reports the click.
                    for (int i = 0; i < mHolderList.size(); i++) {
                        setSelectItem(i, false);
                    }
                    if(selectedMenuName.equals(menus.get(position)))
                        setSelectItem(position,true);

                    setSelectItem(position,true);
                    listener.onItemClick(v, position);
                }
            });
        }

        /**
         * Does nothing when position is at or past the number of created holders. Selected rows
         * get color c_eeeeee at 25sp bold; others get c_c959595 at 20sp normal.
         */
        public void setSelectItem(int position,boolean select) {
            if (mHolderList == null || mHolderList.size() <= position) {
                return;
            }

            TextView textView = mHolderList.get(position).titleView;

            if (!CommonUtil.isEmpty(mHolderList)) {
                if (select) {
                    textView.setTextColor(context.getResources().getColor(R.color.c_eeeeee));
                    textView.setTextSize(25);
                    textView.setTypeface(textView.getTypeface(), Typeface.BOLD);
                } else {
                    textView.setTextColor(context.getResources().getColor(R.color.c_c959595));
                    textView.setTextSize(20);
                    textView.setTypeface(textView.getTypeface(), Typeface.NORMAL);
                }

            }

        }

        public MenuManager.MenuItem2 getData(int position) {
            return menus.get(position);
        }

        @Override
        public int getItemCount() {
            return menus.size();
        }
    }
}
