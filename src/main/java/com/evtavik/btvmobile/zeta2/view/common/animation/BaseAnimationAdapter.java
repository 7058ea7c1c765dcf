/*
 * Wraps another adapter and forwards each RecyclerView callback to it, while onBindViewHolder also
 * starts the animators a subclass builds for the item view. lastPosition holds the highest adapter
 * position animated so far. Items reached for the first time while scrolling forward are animated;
 * items bound again are reset to full opacity with no translation instead. Data observers are
 * registered on both this adapter and the wrapped one, so change notifications from the wrapped
 * adapter reach the RecyclerView.
 */
package com.evtavik.btvmobile.zeta2.view.common.animation;

import android.animation.Animator;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

/**
 * Wraps a RecyclerView adapter and plays createAnimators() on each item the first time it is
 * bound. Everything else (view types, ids, data observers) is the wrapped adapter's.
 */
public abstract class BaseAnimationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The wrapped adapter is a raw type, which is why the methods that pass holders through
     * suppress unchecked warnings.
     */
    private final RecyclerView.Adapter adapter;
    private int duration = 300;
    private int lastPosition = -1;

    public BaseAnimationAdapter(RecyclerView.Adapter adapter) {
        this.adapter = adapter;
    }

    /**
     * Called once for each newly reached position; every returned animator has the duration
     * applied just before it starts.
     */
    protected abstract Animator[] createAnimators(android.view.View view);

    public void setDuration(int duration) {
        this.duration = duration;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return adapter.onCreateViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        adapter.onBindViewHolder(holder, position);

        // The position is read from the holder after the wrapped bind. Example: with lastPosition
        // 4, binding position 5 animates and sets lastPosition to 5, while binding position 3
        // again only resets the view.
        int adapterPosition = holder.getAdapterPosition();
        if (adapterPosition > lastPosition) {
            for (Animator animator : createAnimators(holder.itemView)) {
                animator.setDuration(duration).start();
            }
            lastPosition = adapterPosition;
        } else {
            // The reset clears alpha and translation left by an earlier animation on a reused
            // view, so the view is not shown faded or shifted.
            holder.itemView.setAlpha(1f);
            holder.itemView.setTranslationX(0f);
            holder.itemView.setTranslationY(0f);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        adapter.onViewRecycled(holder);
        super.onViewRecycled(holder);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        adapter.onViewAttachedToWindow(holder);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        adapter.onViewDetachedFromWindow(holder);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        adapter.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        adapter.onDetachedFromRecyclerView(recyclerView);
    }

    @Override
    public void registerAdapterDataObserver(RecyclerView.AdapterDataObserver observer) {
        super.registerAdapterDataObserver(observer);
        adapter.registerAdapterDataObserver(observer);
    }

    @Override
    public void unregisterAdapterDataObserver(RecyclerView.AdapterDataObserver observer) {
        super.unregisterAdapterDataObserver(observer);
        adapter.unregisterAdapterDataObserver(observer);
    }

    @Override
    public int getItemCount() {
        return adapter.getItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        return adapter.getItemViewType(position);
    }

    @Override
    public long getItemId(int position) {
        return adapter.getItemId(position);
    }

    public RecyclerView.Adapter getWrappedAdapter() {
        return adapter;
    }
}
