/*
 * RecyclerView adapter that shows one mixed list of CardDto items, each drawn by the holder and
 * layout that SearchCardType ties to the item's own view type. RecyclerView first asks
 * getItemViewType, then onCreateViewHolder builds a holder for that number by reflection, and
 * onBindViewHolder gives the holder the shared presenter before binding the item. None of the list
 * mutators notify RecyclerView, so callers issue the matching notify call after changing items.
 */
package com.evtavik.btvmobile.zeta2.view.search.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evtavik.btvmobile.zeta2.view.b.model.CardDto;
import com.evtavik.btvmobile.zeta2.view.search.SearchCardContract;
import com.evtavik.btvmobile.zeta2.view.search.SearchCardType;
import com.evtavik.btvmobile.zeta2.view.search.viewholder.SearchResultViewHolder;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

public class SearchAdapter<T extends CardDto> extends RecyclerView.Adapter<SearchResultViewHolder> {

    private ArrayList<T> items;
    private SearchCardContract.SearchCardPresenter presenter2;

    public SearchAdapter(SearchCardContract.SearchCardPresenter presenter2) {
        this.presenter2 = presenter2;
        this.items = new ArrayList<>();
    }

    @Override
    public SearchResultViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        SearchCardType.CardType cardType = SearchCardType.CardType.findByViewType(viewType);
        View view = LayoutInflater.from(parent.getContext()).inflate(cardType.getLayoutId(), parent, false);
        SearchResultViewHolder holder = null;
        try {

            // Calls the holder class's one-argument View constructor; if reflection fails, the
            // exception is printed and null is returned as the holder.
            holder = (SearchResultViewHolder) cardType.getViewHolderClass().getDeclaredConstructor(View.class).newInstance(view);

        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(SearchResultViewHolder holder, int position) {
        // The presenter is set before bind so that code run during bind can already reach it.
        holder.setPresenter(presenter2);
        holder.bind(items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
    /*
    * CardDto 에서 해당하는 타입을 가져온다
    * */
        return items.get(position).getViewType();
    }

    public void clearItem(){
        items.clear();
    }

    /**
     * Replaces the contents rather than appending: old items are cleared first, whereas add(List)
     * keeps them and appends.
     */
    public void addAll(List<T> data){

        if (items != null) {
            items.clear();
        } else {
            items = new ArrayList<>();
        }
        items.addAll(data);
    }

    public void add(T data){
        if(items == null) {
            items = new ArrayList<>();
        }
        items.add(data);
    }

    public void add(List<T> data){
        items.addAll(data);
    }

    /**
     * An index below zero or above size() raises IndexOutOfBoundsException, which is printed and
     * leaves the list unchanged.
     */
    public void add(int index, T data){
        try {
            items.add(index, data);
        } catch (Exception e){
           e.printStackTrace();
        }
    }

    public void removePositionItem(int index){
        try {
            items.remove(index);
        } catch (Exception e){
            e.printStackTrace();
        } catch(OutOfMemoryError e) {
            e.printStackTrace();
        }
    }
}
