/*
 * Declares the settings contract that DialogBuilder and the dialog classes read. Setters return
 * DialogConfig so calls can be chained, then the finished object is passed to
 * DialogBuilder.makeDialog, which reads getContext() and getDialogType(). Most text fields come as
 * a String and an int pair, each with its own getter and setter, and the listeners each have a
 * typed getter and setter.
 */
package com.evtavik.btvmobile.zeta.custom.dialog.builder;

import android.app.Activity;
import android.content.Context;

import com.evtavik.btvmobile.zeta.custom.dialog.dto.FiveGxDto;
import com.evtavik.btvmobile.zeta.custom.dialog.dto.SnsShareDto;
import com.evtavik.btvmobile.zeta.custom.dialog.listener.DialogCallbacks;

import java.util.ArrayList;
import java.util.List;

public interface DialogConfig {
    /**
     * makeDialog reads this and passes it on to every dialog. The interface declares no setter for
     * it, so an implementation has to supply the context itself.
     */
    Context getContext();
    Activity getActivity();
    /**
     * The title, message, sub-message, button labels, hint and user name each pair a String getter
     * with an int id getter, and the matching setters fill one or the other.
     */
    String getTitle();
    int getTitleId();
    String getMessage();
    int getMessageId();
    String getSubMessage();
    int getSubMessageId();
    String getButtonLable1();
    int getButtonLableId1();
    String getButtonLable2();
    int getButtonLableId2();
    String getButtonLable3();
    int getButtonLableId3();
    String getEditTextHint();
    int getEditTextHintId();
    String getUserName();
    int getUserNameId();

    int getCallbackMenuType();
    int getDialogSubType();
    SnsShareDto getSocialMediaDTO();

    DialogCallbacks.OnSimpleClickListener getClickListener();
    DialogCallbacks.OnLeftClickListener getLeftClickListener();
    DialogCallbacks.OnRightClickListener getRightClickListener();
    DialogCallbacks.OnCloseListener getCloseClickListener();
    DialogCallbacks.OnDismissListener getDismissListener();
    DialogCallbacks.OnSelectListener getClickListItemListener();
    DialogCallbacks.OnRequestResultListener getResultListener();
    DialogCallbacks.OnOkCancelListener getOnClickOkCancelListener();
    DialogCallbacks.OnNoticeListener getNoticeListener();
    /**
     * Typed as Object, so the listener's real interface is known only to the dialog that casts it.
     */
    Object getClickItemListener();

    <T> List<T> getList();
    <T> ArrayList<T> getArrayList();
    Object getItemData();
    Object getObject();

    float getMovieScore();
    boolean getMovieWatched();
    String getMovieMasterId();
    int getRequestDialogType();
    String getSelectedListNo();
    String getSelectedName();

    String getSportsType();

    boolean getOption();

    /**
     * These read back the flags set by setPreventDismissByBackKey and
     * setPreventDismissByOutsideTouch, whose names differ from the getters.
     */
    boolean isDismissByBackKeyPrevented();
    boolean isDismissByOutsideTouchPrevented();

    FiveGxDto get5GXDto();


    /**
     * Each setter returns a DialogConfig, for example config.setTitle(t).setMessage(m), and the
     * result can then go straight into DialogBuilder.makeDialog(config).show().
     */
    DialogConfig set5GXDto(FiveGxDto fivegxdto);
    DialogConfig setActivity(Activity activity);
    DialogConfig setTitle(String title);
    DialogConfig setTitle(int titleId);
    DialogConfig setMessage(String message);
    DialogConfig setMessage(int messageId);
    DialogConfig setSubMessage(String subMessage);
    DialogConfig setSubMessage(int subMessageId);
    DialogConfig setButtonLabel(String buttonLable1);
    DialogConfig setButtonLabel(int buttonLableId1);
    /**
     * There are one-, two- and three-label overloads, matching getButtonLable1 to getButtonLable3.
     */
    DialogConfig setButtonLabel(String buttonLable1, String buttonLable2);
    DialogConfig setButtonLabel(int buttonLableId1, int buttonLableId2);
    DialogConfig setButtonLabel(String buttonLable1, String buttonLable2, String buttonLable3);
    DialogConfig setButtonLabel(int buttonLableId1, int buttonLableId2, int buttonLableId3);
    DialogConfig setEditTextHint(String hint) ;
    DialogConfig setEditTextHint(int hintId) ;
    DialogConfig setUserName(String userName);
    DialogConfig setUserName(int userNamerId);

    DialogConfig setCallbackMenuType(int menuType);
    DialogConfig setDialogSubType(int subType);

    DialogConfig setSocialMediaDTO(SnsShareDto shareDto);
    DialogConfig setClickListener(DialogCallbacks.OnSimpleClickListener clickListener);
    DialogConfig setLeftClickListener(DialogCallbacks.OnLeftClickListener leftClickListener);
    DialogConfig setRightClickListener(DialogCallbacks.OnRightClickListener rightClickListener);
    DialogConfig setClickCloseListener(DialogCallbacks.OnCloseListener closeClickListener);
    DialogConfig setDismissListener(DialogCallbacks.OnDismissListener onDismissListener);
    DialogConfig setClickListItemListener(DialogCallbacks.OnSelectListener itemListener);
    DialogConfig setResultListener(DialogCallbacks.OnRequestResultListener resultListener);
    DialogConfig setOnClickOkCancelListener(DialogCallbacks.OnOkCancelListener onClickOkCancelListener);
    DialogConfig setNoticeListener(DialogCallbacks.OnNoticeListener onNoticeListener);
    DialogConfig setClickItemListener(Object tabListener);

    <T> DialogConfig setList(List<T> itemList);
    <T> DialogConfig setList(ArrayList<T> itemList);
    DialogConfig setItemData(Object itemData);

    DialogConfig setMovieScore(float movieScore);
    DialogConfig setMovieWatched(boolean isWatched);
    DialogConfig setMovieMasterId(String movieMasterId);
    DialogConfig setRequestDialogType(int requestDialogType);
    DialogConfig setSelectedListNo(String selectedListNo);
    DialogConfig setSelectedName(String selectedName);
    DialogConfig setSportsType(String sportsType);

    DialogConfig setOption(boolean isOption);

    DialogConfig setPreventDismissByBackKey(boolean isDismissByBackKeyPrevented);
    DialogConfig setPreventDismissByOutsideTouch(boolean isDismissByOutsideTouchPrevented);

    /**
     * makeDialog reads this once per call to choose the dialog class. No setter for it is declared
     * in this interface.
     */
    int getDialogType();


}
