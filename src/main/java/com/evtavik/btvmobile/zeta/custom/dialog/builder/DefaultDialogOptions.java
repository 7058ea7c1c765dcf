/*
 * Carries a dialog's configuration: text as strings or resource ids, button labels, list and item
 * data, share and 5GX DTOs, dismiss flags and callback listeners. It is built from an Activity, a
 * Fragment or a bare Context together with a dialog type. Each setter then stores one value and
 * returns this same object so calls chain, and the dialog code reads the values back through the
 * getters. Values are stored by reference with no checks, and each getter returns the last stored
 * value, or null, 0, 0.0f or false when its setter never ran.
 */
package com.evtavik.btvmobile.zeta.custom.dialog.builder;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;

import com.evtavik.btvmobile.zeta.custom.dialog.dto.FiveGxDto;
import com.evtavik.btvmobile.zeta.custom.dialog.dto.SnsShareDto;
import com.evtavik.btvmobile.zeta.custom.dialog.listener.DialogCallbacks;

import java.util.ArrayList;
import java.util.List;

/**
 * Every public method except the constructors overrides DialogConfig; the class adds no behaviour
 * beyond storing and returning values.
 */
public class DefaultDialogOptions implements DialogConfig {
    /**
     * String and int resource-id forms of the same text are kept in separate fields, and neither
     * setter clears the other.
     */
    private String title;
    private String message;
    private String subMessage;

    private int titleId;
    private int messageId;
    private int subMessageId;

    private boolean movieWatched;

    private String editTextHint;
    private String sportsType;
    private String selectedName;
    private String selectedListNo;
    private String userName;
    private String movieMasterId;

    /**
     * A float score that reads 0.0f until set.
     */
    private float movieScore;

    private int dialogSubType;
    private int editTextHintId;
    private int requestDialogType;
    private int callbackMenuType;
    private int userNameId;

    /**
     * Filled by different setList overloads; a list stored through one overload is never returned
     * by the other getter.
     */
    private List<Object> list;
    private ArrayList<Object> arrayList;
    private Object itemData;

    /**
     * Button labels come in three slots, each with a String form and an int id form that are set
     * independently.
     */
    private String buttonLabel1;
    private String buttonLabel2;
    private String buttonLabel3;

    private int buttonLabelId1;
    private int buttonLabelId2;
    private int buttonLabelId3;

    private SnsShareDto socialMediaDto;
    private FiveGxDto fiveGXDto;
    private boolean option;

    private boolean preventDismissByOutsideTouch;
    private boolean preventDismissByBackKey;

    /**
     * object holds the Activity or Fragment from the constructor and stays null for the Context
     * constructor; activity is filled only by setActivity.
     */
    private Object object;
    private Activity activity;
    private Context context;
    private int dialogType;

    private DialogCallbacks.OnSimpleClickListener clickListener;
    private DialogCallbacks.OnOkCancelListener okCancelListener;
    private DialogCallbacks.OnLeftClickListener leftClickListener;
    private DialogCallbacks.OnRightClickListener rightClickListener;
    private DialogCallbacks.OnCloseListener closeClickListener;
    private DialogCallbacks.OnSelectListener listItemClickListener;
    /**
     * Typed Object, so whoever reads it back must cast to the expected listener type.
     */
    private Object clickItem;
    public DialogCallbacks.OnNoticeListener mNoticeListener;
    public DialogCallbacks.OnRequestResultListener mResultListener;
    private DialogCallbacks.OnDismissListener dismissListener;

    /**
     * Unlike the Fragment path, the activity itself becomes the context, so getContext returns an
     * Activity context here.
     */
    public <T extends Activity> DefaultDialogOptions(@NonNull T activity, int dialogType) {
        this.object = activity;
        this.context = activity;
        this.dialogType = dialogType;
    }

    /**
     * Fragment.getContext returns null before the fragment is attached, which would leave
     * getContext null.
     */
    public <T extends Fragment> DefaultDialogOptions(@NonNull T fragment, int dialogType) {
        this.object = fragment;
        this.context = fragment.getContext();
        this.dialogType = dialogType;
    }

    /**
     * No host is recorded, so getObject returns null for options built this way.
     */
    public DefaultDialogOptions(@NonNull Context context, int dialogType) {
        this.context = context;
        this.dialogType = dialogType;
    }

    @Override
    public Context getContext() {
        return this.context;
    }

    @Override
    public Object getObject() {
        return this.object;
    }

    @Override
    public int getDialogType() {
        return this.dialogType;
    }

    @Override
    public DialogConfig setActivity(Activity activity) {
        this.activity = activity;
        return this;
    }

    @Override
    public Activity getActivity() {
        return this.activity;
    }

    @Override
    public DialogConfig setTitle(String title) {
        this.title = title;
        return this;
    }

    @Override
    public String getTitle() {
        return this.title;
    }

    @Override
    public DialogConfig setTitle(int titleId) {
        this.titleId = titleId;
        return this;
    }

    @Override
    public int getTitleId() {
        return this.titleId;
    }

    @Override
    public DialogConfig setMessage(String message) {
        this.message = message;
        return this;
    }

    @Override
    public DialogConfig setMessage(int messageId) {
        this.messageId = messageId;
        return this;
    }

    @Override
    public String getMessage() {
        return this.message;
    }

    @Override
    public int getMessageId() {
        return this.messageId;
    }

    @Override
    public DialogConfig setSubMessage(String subMessage) {
        this.subMessage = subMessage;
        return this;
    }

    @Override
    public DialogConfig setSubMessage(int subMessageId) {
        this.subMessageId = subMessageId;
        return this;
    }

    @Override
    public String getSubMessage() {
        return this.subMessage;
    }

    @Override
    public int getSubMessageId() {
        return this.subMessageId;
    }

    @Override
    public DialogConfig setDialogSubType(int dialogSubType) {
        this.dialogSubType = dialogSubType;
        return this;
    }

    @Override
    public int getDialogSubType() {
        return this.dialogSubType;
    }

    @Override
    public DialogConfig setEditTextHint(String editTextHint) {
        this.editTextHint = editTextHint;
        return this;
    }

    @Override
    public DialogConfig setEditTextHint(int editTextHintId) {
        this.editTextHintId = editTextHintId;
        return this;
    }

    @Override
    public String getEditTextHint() {
        return this.editTextHint;
    }

    @Override
    public int getEditTextHintId() {
        return this.editTextHintId;
    }

    @Override
    public DialogConfig setRequestDialogType(int requestDialogType) {
        this.requestDialogType = requestDialogType;
        return this;
    }

    @Override
    public int getRequestDialogType() {
        return this.requestDialogType;
    }

    @Override
    public DialogConfig setCallbackMenuType(int callbackMenuType) {
        this.callbackMenuType = callbackMenuType;
        return this;
    }

    @Override
    public int getCallbackMenuType() {
        return this.callbackMenuType;
    }

    @Override
    public  <T> DialogConfig setList(ArrayList<T> list) {
        this.arrayList = (ArrayList<Object>) list;
        return this;
    }

    @Override
    public  <T> DialogConfig setList(List<T> list) {
        this.list = (List<Object>) list;
        return this;
    }

    @Override
    public <T> ArrayList<T> getArrayList() {
        return (ArrayList<T>) this.arrayList;
    }

    @Override
    public <T> List<T> getList() {
        return (List<T>) this.list;
    }

    @Override
    public DialogConfig setItemData(Object itemData) {
        this.itemData = itemData;
        return this;
    }

    @Override
    public Object getItemData() {
        return this.itemData;
    }

    @Override
    public DialogConfig setSportsType(String sportsType) {
        this.sportsType = sportsType;
        return this;
    }

    @Override
    public String getSportsType() {
        return this.sportsType;
    }

    @Override
    public DialogConfig setSelectedName(String selectedName) {
        this.selectedName = selectedName;
        return this;
    }

    @Override
    public String getSelectedName() {
        return this.selectedName;
    }

    @Override
    public DialogConfig setSelectedListNo(String selectedListNo) {
        this.selectedListNo = selectedListNo;
        return this;
    }

    @Override
    public String getSelectedListNo() {
        return this.selectedListNo;
    }

    @Override
    public DialogConfig setUserName(String userName) {
        this.userName = userName;
        return this;
    }

    @Override
    public String getUserName() {
        return this.userName;
    }

    @Override
    public DialogConfig setUserName(int userNameId) {
        this.userNameId = userNameId;
        return this;
    }

    @Override
    public int getUserNameId() {
        return this.userNameId;
    }

    @Override
    public DialogConfig setMovieMasterId(String movieMasterId) {
        this.movieMasterId = movieMasterId;
        return this;
    }

    @Override
    public String getMovieMasterId() {
        return this.movieMasterId;
    }

    @Override
    public DialogConfig setMovieScore(float movieScore) {
        this.movieScore = movieScore;
        return this;
    }

    @Override
    public float getMovieScore() {
        return this.movieScore;
    }

    @Override
    public DialogConfig setMovieWatched(boolean movieWatched) {
        this.movieWatched = movieWatched;
        return this;
    }

    @Override
    public boolean getMovieWatched() {
        return this.movieWatched;
    }

    @Override
    public DialogConfig setButtonLabel(String buttonLable1) {
        this.buttonLabel1 = buttonLable1;
        return this;
    }

    @Override
    public DialogConfig setButtonLabel(int buttonLableId1) {
        this.buttonLabelId1 = buttonLableId1;
        return this;
    }

    @Override
    public DialogConfig setButtonLabel(String buttonLable1, String buttonLable2) {
        this.buttonLabel1 = buttonLable1;
        this.buttonLabel2 = buttonLable2;
        return this;
    }

    @Override
    public DialogConfig setButtonLabel(int buttonLableId1, int buttonLableId2) {
        this.buttonLabelId1 = buttonLableId1;
        this.buttonLabelId2 = buttonLableId2;
        return this;
    }

    @Override
    public DialogConfig setButtonLabel(String buttonLable1, String buttonLable2, String buttonLable3) {
        this.buttonLabel1 = buttonLable1;
        this.buttonLabel2 = buttonLable2;
        this.buttonLabel3 = buttonLable3;
        return this;
    }

    @Override
    public DialogConfig setButtonLabel(int buttonLableId1, int buttonLableId2, int buttonLableId3) {
        this.buttonLabelId1 = buttonLableId1;
        this.buttonLabelId2 = buttonLableId2;
        this.buttonLabelId3 = buttonLableId3;
        return this;
    }

    @Override
    public String getButtonLable1() {
        return this.buttonLabel1;
    }

    @Override
    public int getButtonLableId1() {
        return this.buttonLabelId1;
    }

    @Override
    public String getButtonLable2() {
        return this.buttonLabel2;
    }

    @Override
    public int getButtonLableId2() {
        return this.buttonLabelId2;
    }

    @Override
    public String getButtonLable3() {
        return this.buttonLabel3;
    }

    @Override
    public int getButtonLableId3() {
        return this.buttonLabelId3;
    }

    @Override
    public DialogConfig setSocialMediaDTO(SnsShareDto dto) {
        this.socialMediaDto = dto;
        return this;
    }

    @Override
    public SnsShareDto getSocialMediaDTO() {
        return this.socialMediaDto;
    }

    @Override
    public DialogConfig set5GXDto(FiveGxDto fiveGxDto) {
        this.fiveGXDto = fiveGxDto;
        return this;
    }

    @Override
    public FiveGxDto get5GXDto() {
        return this.fiveGXDto;
    }

    @Override
    public DialogConfig setOption(boolean option) {
        this.option = option;
        return this;
    }

    @Override
    public boolean getOption() {
        return this.option;
    }

    @Override
    public DialogConfig setPreventDismissByOutsideTouch(boolean preventDismissByOutsideTouch) {
        this.preventDismissByOutsideTouch = preventDismissByOutsideTouch;
        return this;
    }

    @Override
    public boolean isDismissByOutsideTouchPrevented() {
        return this.preventDismissByOutsideTouch;
    }

    @Override
    public DialogConfig setPreventDismissByBackKey(boolean preventDismissByBackKey) {
        this.preventDismissByBackKey = preventDismissByBackKey;
        return this;
    }

    @Override
    public boolean isDismissByBackKeyPrevented() {
        return this.preventDismissByBackKey;
    }

    @Override
    public DialogConfig setClickListener(DialogCallbacks.OnSimpleClickListener clickListener) {
        this.clickListener = clickListener;
        return this;
    }
    @Override
    public DialogConfig setOnClickOkCancelListener(DialogCallbacks.OnOkCancelListener clickListener) {
        this.okCancelListener = clickListener;
        return this;
    }
    @Override
    public DialogConfig setLeftClickListener(DialogCallbacks.OnLeftClickListener clickListener) {
        this.leftClickListener = clickListener;
        return this;
    }
    @Override
    public DialogConfig setRightClickListener(DialogCallbacks.OnRightClickListener clickListener) {
        this.rightClickListener = clickListener;
        return this;
    }
    @Override
    public DialogConfig setClickCloseListener(DialogCallbacks.OnCloseListener clickListener) {
        this.closeClickListener = clickListener;
        return this;
    }

    @Override
    public DialogConfig setClickListItemListener(DialogCallbacks.OnSelectListener clickListener) {
        this.listItemClickListener = clickListener;
        return this;
    }
    @Override
    public DialogConfig setDismissListener(DialogCallbacks.OnDismissListener dismissListener) {
        this.dismissListener = dismissListener;
        return this;
    }
    @Override
    public DialogConfig setClickItemListener(Object clickItem) {
        this.clickItem  = clickItem;
        return this;
    }

    @Override
    public DialogConfig setNoticeListener(DialogCallbacks.OnNoticeListener listener) {
        mNoticeListener = listener;
        return this;
    }

    @Override
    public DialogConfig setResultListener(DialogCallbacks.OnRequestResultListener listener) {
        mResultListener = listener;
        return this;
    }

    @Override
    public DialogCallbacks.OnSimpleClickListener getClickListener() {
        return this.clickListener;
    }
    @Override
    public DialogCallbacks.OnOkCancelListener getOnClickOkCancelListener() {
        return this.okCancelListener;
    }
    @Override
    public DialogCallbacks.OnLeftClickListener getLeftClickListener() {
        return this.leftClickListener;
    }
    @Override
    public DialogCallbacks.OnRightClickListener getRightClickListener() {
        return this.rightClickListener;
    }
    @Override
    public DialogCallbacks.OnCloseListener getCloseClickListener() {
        return this.closeClickListener;
    }
    @Override
    public DialogCallbacks.OnSelectListener getClickListItemListener() {
        return this.listItemClickListener;
    }
    @Override
    public Object getClickItemListener() {
        return this.clickItem;
    }
    @Override
    public DialogCallbacks.OnNoticeListener getNoticeListener() {
        return mNoticeListener;
    }

    @Override
    public DialogCallbacks.OnRequestResultListener getResultListener() {
        return mResultListener;
    }
    @Override
    public DialogCallbacks.OnDismissListener getDismissListener() {
        return this.dismissListener;
    }
}
