/*
 * RecyclerView adapter for the side navigation drawer. It shows a list of MenuDto rows whose type
 * field chooses the layout and text styling. Contract callers expand or collapse submenus by
 * inserting and removing ranges of rows and marking rows as opened. Each view holder binds its
 * data-binding layout and gets a MenuItemClickListener built from the action listener that is
 * current when the holder is created, so the listener should be set before rows are laid out. Each
 * bind then gives that click handler the row's call object, its position and whether it has
 * submenus.
 */
package com.evtavik.btvmobile.zeta2.view.adapter;

import android.databinding.BindingConversion;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Build;
import android.support.v4.widget.TextViewCompat;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.databinding.NavigationDividerBinding;
import com.evtavik.btvmobile.databinding.NavigationEmptySpaceBinding;
import com.evtavik.btvmobile.databinding.NavigationMainMenuBinding;
import com.evtavik.btvmobile.databinding.NavigationMultiMenuBinding;
import com.evtavik.btvmobile.zeta2.view.card.menu.MenuDto;
import com.evtavik.btvmobile.zeta2.view.navigation.menu.MenuActionListener;
import com.evtavik.btvmobile.zeta2.view.navigation.menu.MenuItemClickListener;
import com.evtavik.btvmobile.zeta2.view.sidemenu.contract.MenuContract;

import java.util.ArrayList;
import java.util.List;

public class NavigationAdapter
        extends RecyclerView.Adapter<NavigationAdapter.DrawerViewHolder>
        implements MenuContract.MenuListView, MenuContract.MenuAdapterHost {

    private final String TAG = NavigationAdapter.class.getSimpleName();

    /**
     * Stores the caller's list reference, so addItems and removeItems change the list that was
     * passed to setMenuItems.
     */
    private List<MenuDto> menuItems;

    /**
     * Only read when a view holder is created, and by initMenuItems, which calls it without a null
     * check.
     */
    private MenuActionListener listener;

    @Override
    public void setMenuItems(List<MenuDto> items) {
        // The list is replaced without notifying the view, so callers follow this with
        // notifyAdapter.
        Log.d(TAG, "addItems");
        this.menuItems = items;
    }

    @Override
    public void setOnClickListener(MenuActionListener listener) {
        Log.d(TAG, "setOnClickListener");
        this.listener = listener;
    }

    @Override
    public void notifyAdapter() {
        Log.d(TAG, "notifyAdapter");

        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return menuItems != null ? menuItems.size() : 0;
    }

    @Override
    public void addItems(List items, int position) {
        Log.d(TAG, "addItems / position : " + position);

        // The list is created here on first insert, so the null check below only filters out null
        // items.
        if (menuItems == null) {
            menuItems = new ArrayList<>();
        }

        if(items != null && menuItems != null) {
            // position must be between 0 and the current size, or addAll throws. The range change
            // that follows rebinds every row from position onward, so their click handlers get the
            // new positions. For example, adding 2 rows at 3 to a 5-row list inserts rows 3–4 and
            // refreshes from 3 to the end.
            menuItems.addAll(position, items);
            notifyItemRangeInserted(position, items.size());
            notifyItemRangeChanged(position, getItemCount());
        }
    }

    @Override
    public void removeItems(int position, int size) {
        Log.d(TAG, "removeItem / position : " + position);

        // Only the start position is checked. position+size must not pass the end of the list, or
        // remove throws.
        if (position < 0 || position >= getItemCount()) {
            return;
        }

        // Each removal shifts the later rows down, so removing at the same index again and again
        // deletes a run of rows. For example, removeItems(2, 3) deletes the rows that were at 2, 3
        // and 4.
        for (int i = 0; i < size; i++) {
            menuItems.remove(position);
        }

        notifyItemRangeRemoved(position, size);
        notifyItemRangeChanged(position, getItemCount());
    }

    @Override
    public MenuDto getItem(int position) {
        // Returns null for a negative or too-large position, or when no list has been set.
        if (position >= 0 && menuItems != null) {
            if (position >= menuItems.size()) {
                return null;
            }

            return menuItems != null ? menuItems.get(position) : null;
        }

        return null;
    }

    @Override
    public void setOpened(int position, boolean isOpened) {
        Log.d(TAG, "setOpened / isOpened : " + isOpened);

        // The position must hold a row; otherwise getItem returns null and this line throws.
        getItem(position).isOpened = isOpened;
        notifyItemChanged(position);
    }

    @Override
    public void initMenuItems() {
        Log.d(TAG, "initMenuItems");
        if (menuItems == null) {
            return;
        }

        final int size = menuItems.size();
        for (int i = 0; i < size; i++) {
            final MenuDto dto = getItem(i);
            if (dto == null) {
                continue;
            }
            if (dto.isOpened) {
                listener.toggleMenuList(i);
                break;
            }
        }
    }

    @Override
    public int getSelectedPosition(int depth) {
        // Returns the index of the first opened row at the given depth, or -1 if there is none.
        // The list must have been set, because it is read without a null check.
        for (MenuDto dto : menuItems) {
            if (dto.isOpened && dto.menuDepth == depth) {
                return menuItems.indexOf(dto);
            }
        }
        return -1;
    }

    @Override
    public int getIndexOfItem(MenuDto item) {
        return menuItems.indexOf(item);
    }

    @Override
    public boolean isEmpty() {
        return menuItems == null || menuItems.isEmpty();
    }

    @Override
    public DrawerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        DrawerViewHolder mainMenuViewHolder = null;

        // MenuDto.type is used as the view type. Types 0–3 are main and sub rows, 4–5 are
        // multi-depth rows, 6 and 7 share the divider layout, and 8–9 are empty spacers. Any other
        // type returns a null holder.
        switch (viewType) {
            // 메인/서브 메뉴
            case 0:
            case 1:
            case 2:
            case 3:
                View mainMenuView = LayoutInflater.from(parent.getContext()).inflate(R.layout.widget_navigation_main_menu, parent, false);
                mainMenuViewHolder = new MainMenuViewHolder(mainMenuView);
                break;
            // 멀티 메뉴
            case 4:
            case 5:
                View multiSubMenuView = LayoutInflater.from(parent.getContext()).inflate(R.layout.widget_navigation_multi_menu, parent, false);
                mainMenuViewHolder = new MultiMenuViewHolder(multiSubMenuView);
                break;
            // 구분선
            case 6:
                View dividerView = LayoutInflater.from(parent.getContext()).inflate(R.layout.widget_navigation_divider, parent, false);
                mainMenuViewHolder = new DividerViewHolder(dividerView);
                break;
            case 7:
                View oksusuDividerView = LayoutInflater.from(parent.getContext()).inflate(R.layout.widget_navigation_divider, parent, false);
                mainMenuViewHolder = new DividerViewHolder(oksusuDividerView);
                break;
            // 빈 공간
            case 8:
            case 9:
                View emptySpaceView = LayoutInflater.from(parent.getContext()).inflate(R.layout.widget_navigation_empty_space, parent, false);
                mainMenuViewHolder = new EmptySpaceViewHolder(emptySpaceView);
                break;
            default:
                return mainMenuViewHolder;
        }

        return mainMenuViewHolder;
    }

    @Override
    public int getItemViewType(int position) {
        // Reads the list without checks; RecyclerView only asks for positions below getItemCount.
        return menuItems.get(position).type;
    }

    /**
     * Binds the layout that was already inflated and creates one click handler per holder around
     * the adapter's listener at that moment. Recycled holders keep that handler and only its row
     * data is updated on bind.
     */
    protected abstract class DrawerViewHolder<T extends ViewDataBinding> extends RecyclerView.ViewHolder {
        private final String TAG = DrawerViewHolder.class.getSimpleName();

        protected T binding;
        protected MenuItemClickListener clickHandler;

        private DrawerViewHolder(View itemView) {
            super(itemView);
            Log.d(TAG, "DrawerViewHolder");

            binding = DataBindingUtil.bind(itemView);
            clickHandler = new MenuItemClickListener(listener);
        }

        protected abstract void bind(MenuDto item);
    }

    @Override
    public void onBindViewHolder(DrawerViewHolder holder, int position) {
        // Row data is pushed into the holder's click handler on every bind because holders are
        // reused for other rows. A row counts as having submenus only when its menus list is
        // non-empty.
        final MenuDto item = getItem(position);
        holder.bind(item);
        holder.clickHandler.setCallObject(item.callObject);
        holder.clickHandler.setHasSubMenus(item.menus != null && !item.menus.isEmpty());
        holder.clickHandler.setPosition(position);
    }

    private class MainMenuViewHolder extends DrawerViewHolder<NavigationMainMenuBinding> {
        private final String TAG4 = MainMenuViewHolder.class.getSimpleName();

        private RelativeLayout container;
        private TextView text;
        private ImageButton arrow;

        private MainMenuViewHolder(View itemView) {
            super(itemView);
            Log.d(TAG4, "NavigationMainMenuViewHolder");

            container = binding.drawerMainContainer;
            text = binding.drawerMainText;
            arrow = binding.drawerMainMenuArrow;
            container.setOnClickListener(clickHandler);
        }

        @Override
        protected void bind(MenuDto item) {
            binding.setItem(item);

            final boolean isOpened = item.isOpened;

            // Types 0 and 2 hide the arrow. Types 1 and 3 show it, selected when the row is open.
            // Only type 1 switches its text style between the open and closed looks.
            switch (item.type) {
                case 0:
                    arrow.setVisibility(View.GONE);
                    setTextStyle(text, R.style.LNBMainMenuNoMore);
                    break;
                case 1:
                    arrow.setVisibility(View.VISIBLE);
                    arrow.setSelected(isOpened);
                    setTextStyle(text, isOpened ? R.style.LNBMainMenuMorePre : R.style.LNBMainMenuMoreNor);
                    break;
                case 2:
                    arrow.setVisibility(View.GONE);
                    setTextStyle(text, R.style.LNBSubMenuNoMore);
                    break;
                case 3:
                    arrow.setVisibility(View.VISIBLE);
                    arrow.setSelected(isOpened);
                    setTextStyle(text, R.style.LNBSubMenuNoMore);
                    break;
                default:
                    break;
            }
        }
    }

    private class MultiMenuViewHolder extends DrawerViewHolder<NavigationMultiMenuBinding> {
        private final String TAG5 = MultiMenuViewHolder.class.getSimpleName();

        private RelativeLayout container;
        private TextView text;
        private ImageButton arrow;

        private MultiMenuViewHolder(View itemView) {
            super(itemView);
            Log.d(TAG5, "NavigationMultiMenuViewHolder");

            container = binding.drawerMultiContainer;
            text = binding.drawerMultiText;
            arrow = binding.drawerMultiMenuArrow;

            container.setOnClickListener(clickHandler);
        }

        @Override
        protected void bind(MenuDto item) {
            binding.setItem(item);
            setTextStyle(text, R.style.LNBMultiDepthMenu);

            // Only type 5 rows update the arrow's selected state; type 4 rows leave it as it is.
            if(item.type == 5) {
                arrow.setSelected(item.isOpened);
            }
        }
    }

    private class DividerViewHolder extends DrawerViewHolder<NavigationDividerBinding> {
        private final String TAG2 = DividerViewHolder.class.getSimpleName();

        private DividerViewHolder(View itemView) {
            super(itemView);
            Log.d(TAG2, "NavigationDividerViewHolder");
        }

        @Override
        protected void bind(MenuDto item) {
            binding.setItem(item);
        }
    }

    private class EmptySpaceViewHolder extends DrawerViewHolder<NavigationEmptySpaceBinding> {
        private final String TAG3 = EmptySpaceViewHolder.class.getSimpleName();

        private EmptySpaceViewHolder(View itemView) {
            super(itemView);
            Log.d(TAG3, "NavigationEmptySpaceViewHolder");
        }

        @Override
        protected void bind(MenuDto item) {
            binding.setItem(item);
        }
    }

    private void setTextStyle(TextView textView, int styleResId) {
        Log.d(TAG, "setTextViewStyle");
        // setTextAppearance(int) exists on the view itself only from API 23, so older devices use
        // the support-library helper.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            textView.setTextAppearance(styleResId);
        } else {
            TextViewCompat.setTextAppearance(textView, styleResId);
        }
    }

    /**
     * Data binding uses this conversion wherever a layout expression gives a boolean to an int
     * attribute such as visibility. false maps to GONE, so the hidden view takes up no space.
     */
    @BindingConversion
    public static int convertBooleanToVisibility(boolean visible) {
        return visible ? View.VISIBLE : View.GONE;
    }
}
