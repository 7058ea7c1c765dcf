package com.evtavik.btvmobile.ui.loading;

import android.app.Dialog;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.ui.base.fragment.BaseDialogFragment;
import com.evtavik.btvmobile.util.MTVUtils;

/**
 * Dialog that shows a looping loading animation. The image resource and whether touches are
 * swallowed come from the arguments.
 */
public class LoadingFragment extends BaseDialogFragment
{
    // 로딩 이미지의 resource ID 인자 키
    public static final String KEY_INT_LOADING_RES_ID = "KEY_INT_LOADING_RES_ID";
    // 로딩 중 화면 터치를 하위 View로 전달하지 않을지 여부의 인자 키
    public static final String KEY_BOOL_TOUCH_IGNORE = "KEY_BOOL_TOUCH_IGNORE";

    // 로딩 이미지의 실제 Main Layout
    @BindView(R.id.layout_loading)
    ViewGroup mLayoutMain;

    // 로딩 이미지의 Animation을 구현하고 있는 ImageView
    @BindView(R.id.layout_loading_image)
    ImageView mIvLoading;

    // 로딩 애니메이션 drawable resource ID
    @DrawableRes
    private int loadingResId = R.drawable.spin_animation_small;

    /**
     * When true, the main layout consumes every touch, so nothing beneath the dialog receives it.
     */
    private boolean touchIgnore = true;

    // Rotating Loading Animation을 제공하는 static 변수
    private static AnimationDrawable spinAnimation;

    // touch outside로 로딩창이 닫히지 않도록 설정

    @NonNull @Override public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);

        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    // 타이틀 없는 LoadingDialog 스타일을 적용하고, 인자에서 로딩 리소스와 터치 무시 여부를 읽는다.
    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.LoadingDialog);

        final Bundle args = getArguments();
        // 인자가 없으면 기본값을 사용한다.
        if (args == null) {
            loadingResId = R.drawable.spin_animation_small;
            touchIgnore = true;
        } else {
            loadingResId = args.getInt(KEY_INT_LOADING_RES_ID, R.drawable.spin_animation_small);
            // getInt falls back to the default only when the key is absent. An explicit 0 is not a
            // usable drawable ID, so it is replaced here too.
            if (loadingResId == 0) loadingResId = R.drawable.spin_animation_small;

            touchIgnore = args.getBoolean(KEY_BOOL_TOUCH_IGNORE, true);
        }
    }

    @Override
    protected void initViews()
    {
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);

        // Copies the host window's set flag bits onto the dialog window. Because the mask equals
        // the value, bits that are set are only turned on, and no flag the dialog already has is
        // cleared.
        final int flags = getActivity().getWindow().getAttributes().flags;
        getDialog().getWindow().setFlags(flags, flags);

        // 하위 View Stack으로 터치가 전달되지 않도록 설정
        mLayoutMain.setOnTouchListener(new View.OnTouchListener()
        {
            @Override
            public boolean onTouch(View v, MotionEvent event)
            {
                // The field is read on each touch, and returning true consumes the event.
                return touchIgnore;
            }
        });

        // 로딩 리소스를 배경으로 지정
        if (loadingResId >= 0) mIvLoading.setBackgroundResource(loadingResId);

        // 배경의 애니메이션을 보관해 두고 onResume에서 시작한다.
        spinAnimation = ((AnimationDrawable) mIvLoading.getBackground());
    }



    @Override
    public void onStart()
    {
        super.onStart();
    }

    @Override
    public void onResume()
    {
        super.onResume();

        // The start is queued rather than run inline. The null checks cover a view that is
        // destroyed before the queued task runs.
        post(new Runnable()
        {
            @Override
            public void run()
            {
                // 로딩 레이아웃을 보이게 한다.
                if (mLayoutMain != null)
                    mLayoutMain.setVisibility(View.VISIBLE);

                // 로딩 중 이미지에 대한 애니메이션을 동작시키기 위해 작성 (log와 함께)
                if (spinAnimation != null) {
                    MTVUtils.print("LoadingFragment", describe(this) + "|onResume|isRunning: " + spinAnimation.isRunning());

                    spinAnimation.start();
                } else {
                    MTVUtils.print("LoadingFragment", describe(this) + "|onResume|animation drawable is null");
                }
            }
        });
    }



    @Override
    public void onDestroyView()
    {
        // The animation field is static. It is stopped, unhooked from its view callback and
        // cleared so it no longer points at the view being destroyed.
        if (spinAnimation != null)
        {
            spinAnimation.stop();
            spinAnimation.setCallback(null);
            spinAnimation = null;
        }

        if (mLayoutMain != null)
        {
            mLayoutMain.removeAllViews();
            mLayoutMain = null;
        }

        super.onDestroyView();
    }

    @Override
    protected int getLayoutId()
    {
        return R.layout.layout_loading;
    }
}
