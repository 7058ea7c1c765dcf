/*
 * Wraps a RecyclerView adapter in BaseAnimationAdapter so that items slide in from the left while
 * fading in. removeItem and initPageIndicator cast the wrapped adapter to
 * CommonRecyclerViewAdapter, so the adapter passed in must be of that type.
 */
package com.evtavik.btvmobile.zeta2.view.common.animation;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.evtavik.btvmobile.zeta2.view.adapter2.CommonRecyclerViewAdapter;

public class SlideLeftCardAdapter extends  com.evtavik.btvmobile.zeta2.view.common.animation.BaseAnimationAdapter{
  public interface CardRemoveListener {
    public void removeThisCard();
  }
    private RecyclerView.Adapter adapter;
    private CardRemoveListener callback;

    public SlideLeftCardAdapter(RecyclerView.Adapter adapter) {
        super(adapter);
        this.adapter = adapter;
    }

    public SlideLeftCardAdapter(RecyclerView.Adapter adapter, CardRemoveListener callback) {
        super(adapter);
        this.adapter = adapter;
        this.callback = callback;
    }

    @Override
    protected Animator[] createAnimators(View view) {
    	// Start offset is the full root view width, e.g. width 1080 slides translationX from -1080
    	// to 0 while alpha goes from 0 to 1.
    	return new Animator[]{ObjectAnimator.ofFloat(view, "translationX", -view.getRootView().getWidth(), 0),
    			ObjectAnimator.ofFloat(view, "alpha", 0, 1)};
    }
    
    public void removeItem(int position){
      if(adapter == null) {
        return;
      }
      // With one or no items left and a listener set, the whole card is removed instead of the
      // item. Without a listener, even the last item goes through the adapter's removeItem.
      if(adapter.getItemCount() <= 1 && callback != null) {
        callback.removeThisCard();
      } else {
        CommonRecyclerViewAdapter commonRecyclerViewAdapter = (CommonRecyclerViewAdapter) adapter;
        commonRecyclerViewAdapter.removeItem(position);
      }
    }
    
    public void initPageIndicator(){
    	if(adapter != null) {
    		CommonRecyclerViewAdapter commonRecyclerViewAdapter = (CommonRecyclerViewAdapter) adapter;
    		commonRecyclerViewAdapter.initPageIndicator();
    	}
    }
}
