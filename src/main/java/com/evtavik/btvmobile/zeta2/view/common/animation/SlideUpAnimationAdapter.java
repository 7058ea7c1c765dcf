/*
 * Wraps a RecyclerView adapter in BaseAnimationAdapter so that items rise into place while fading
 * in. removeItem forwards to the wrapped adapter, which must be a CommonRecyclerViewAdapter.
 */
package com.evtavik.btvmobile.zeta2.view.common.animation;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.evtavik.btvmobile.zeta2.view.adapter2.CommonRecyclerViewAdapter;

public class SlideUpAnimationAdapter extends  BaseAnimationAdapter{
    private RecyclerView.Adapter adapter;    
    
    public SlideUpAnimationAdapter(RecyclerView.Adapter adapter) {
        super(adapter);
        this.adapter = adapter;
    }

    @Override
    protected Animator[] createAnimators(View view) {
    	// Each item starts its own measured height below its place, e.g. height 300 moves
    	// translationY from 300 to 0 with alpha from 0 to 1.
    	return new Animator[]{ObjectAnimator.ofFloat(view, "translationY", view.getMeasuredHeight(), 0),
        		ObjectAnimator.ofFloat(view, "alpha", 0, 1)};
    }
    
    public void removeItem(int position){
    	if(adapter != null) {
			CommonRecyclerViewAdapter commonRecyclerViewAdapter = (CommonRecyclerViewAdapter) adapter;
    		commonRecyclerViewAdapter.removeItem(position);
    	}
    }
}
