/*
 * Builds RecyclerView view holders from a view type code. The code is looked up in
 * HomeCardTypes.CardType; that card type's layout is inflated and its holder class is built by
 * reflection through a constructor taking a View. Callers share one factory from getInstance.
 */
package com.evtavik.btvmobile.zeta2.view.card.util;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evtavik.btvmobile.zeta2.util.CommonUtil;
import com.evtavik.btvmobile.zeta2.view.adapter2.BaseRecyclerAdapter;
import com.evtavik.btvmobile.zeta2.view.adapter2.HomeCardTypes;

import java.lang.reflect.InvocationTargetException;

public class CardViewHolderFactory {

    private static CardViewHolderFactory instance;

    CardViewHolderFactory() {
    }

    /**
     * Creates the shared instance on the first call, when CommonUtil.isEmpty reports there is none
     * yet.
     */
    public static CardViewHolderFactory getInstance() {
        if(CommonUtil.isEmpty(instance)) {
            instance = new CardViewHolderFactory();
        }
        return instance;
    }

    /**
     * Returns null when the view type matches no card type, or when the holder class cannot be
     * built, for example if it has no constructor taking a View; reflective errors are printed,
     * not rethrown.
     */
    public BaseRecyclerAdapter.BaseViewHolder getCommonViewHolder(ViewGroup parent, int viewType) {
        HomeCardTypes.CardType cardType = HomeCardTypes.CardType.findByViewType(viewType);
        Log.d("TTT","viewType = "+viewType);
        if(cardType != null) {
            Log.d("TTT","viewType holder 5= "+cardType.getViewHolderClass().toString());
            // Inflates with attachToRoot false because the RecyclerView attaches the item view
            // itself.
            View itemView = LayoutInflater.from(parent.getContext()).inflate(cardType.getLayoutId(), parent, false);
            try {
                return (BaseRecyclerAdapter.BaseViewHolder) cardType.getViewHolderClass().getDeclaredConstructor(View.class).newInstance(itemView);
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            }
        }
        return null;
    }


}
