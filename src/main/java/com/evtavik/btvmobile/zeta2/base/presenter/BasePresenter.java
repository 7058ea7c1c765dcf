/*
 * Holds the state a presenter shares with its subclasses: the owning view, a card adapter view, a
 * tag, and the menu, team, date, type-code and keyword values that callers set and subclasses read
 * back. The class only stores these values and does no work on them. After release only the view
 * is cleared, so getView returns null while the adapter view and the other values stay as they
 * were.
 */
package com.evtavik.btvmobile.zeta2.base.presenter;

import com.evtavik.btvmobile.zeta2.base.card.CardContract;
import com.evtavik.btvmobile.zeta2.view.activity.HashKeyWordActivity;

/**
 * Presenter 기본 구현
 */
public abstract class BasePresenter<V extends PresenterOwner> implements Presenter {
    private V view;
    private CardContract.CardAdapterView adapterView;
    private String tag;
    /** 메뉴 id */
    private String menuId;
    private String teamCode;
    private String spoDt;
    private String typeCd;

    private HashKeyWordActivity.Keyword hashObject;

    public HashKeyWordActivity.Keyword getHashObject() {
        return hashObject;
    }

    public void setHashObject(HashKeyWordActivity.Keyword hashObject) {
        this.hashObject = hashObject;
    }

    public void setAdapterView(CardContract.CardAdapterView adapterView) {
        this.adapterView = adapterView;
    }

    /**
     * Nothing is checked here. The adapter view can later be replaced through setAdapterView or
     * SetImageAdapterView, which both write the same field.
     */
    public BasePresenter(V view, CardContract.CardAdapterView adapterView){

        this.view = view;
        this.adapterView = adapterView;
    }

    public V getView(){

        return this.view;
    }

    /**
     * 객체 Close시 호출
     */
    @Override
    public void release() {

        // From here on getView returns null, so later callbacks must not rely on the view.
        view = null;
    }

    public void setTag(String tag){
        
        this.tag = tag;
    }

    public String getMenuId() {
        return menuId;
    }

    public String getTeamCode() {
        return teamCode;
    }

    public String getSpoDt() {
        return spoDt;
    }
    
    public void setMenuId(String menuId) {
        this.menuId = menuId;
    }

    public void setTeamCode(String teamCode) {
        this.teamCode = teamCode;
    }

    public void setSpoDt(String spoDt) {
        this.spoDt = spoDt;
    }

    public String getTypeCd() {
        return typeCd;
    }

    public void setTypeCd(String typeCd) {
        this.typeCd = typeCd;
    }
    
    public String getTag(){
        
        return this.tag;
    }

    /**
     * Has the same effect as setAdapterView.
     */
    public void SetImageAdapterView(CardContract.CardAdapterView adapterView){

        this.adapterView = adapterView;
    }

    public CardContract.CardAdapterView getAdapterView(){

        return this.adapterView;
    }
}
