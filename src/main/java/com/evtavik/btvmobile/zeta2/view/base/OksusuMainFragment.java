/*
 * Hosts a stack of child content fragments inside one container and keeps a counter that doubles
 * as each child's tag, so the top child is always the one tagged with the current count. Each add
 * path builds a child (from FragmentFactory or the caller), gives it arguments, adds it with a
 * tag, puts it on the back stack and then marks it as the current page, after first marking the
 * old top as not current. The back and clear paths pop children and step the counter down, so that
 * tag lookups keep finding the new top. On the home menu it also shows a floating
 * continue-watching card and a band-play banner. Both are gated by login state and cached data,
 * are shown after a delay through one shared Handler, and stay hidden once the user closes them.
 */
package com.evtavik.btvmobile.zeta2.view.base;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.google.android.gms.internal.hk;
import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.analytics.event.GaHelper;
import com.evtavik.btvmobile.analytics.event.GaNames;
import com.evtavik.btvmobile.analytics.AppLogger;
import com.evtavik.btvmobile.config.AppConfig;
import com.evtavik.btvmobile.data.BtvCodeEnums;
import com.evtavik.btvmobile.databinding.FragmentOksusuMainBinding;
import com.evtavik.btvmobile.global.Btvmobile;
import com.evtavik.btvmobile.util.ImageLoader;
import com.evtavik.btvmobile.util.MTVUtils;
import com.evtavik.btvmobile.zeta.adult.AdultChecker;
import com.evtavik.btvmobile.zeta.media.MediaActivity;
import com.evtavik.btvmobile.zeta.model.manager.MenuManager;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.ResponseNSMXPG_100.METVInfo;
import com.evtavik.btvmobile.zeta2.base.BaseFragment;
import com.evtavik.btvmobile.zeta2.util.CommonUtil;
import com.evtavik.btvmobile.zeta2.view.activity.continueWatching.ContinueWatchingActivity;
import com.evtavik.btvmobile.zeta2.view.fragment.FragmentFactory;
import com.evtavik.btvmobile.zeta2.view.store.MetvInfoCache;

import java.util.ArrayList;

/**
 * 기본 컨텐트 프래그먼트.<br>
 * 메뉴별 하위 Fragment를 getChildFragmentManager로 추가하고 관리한다.
 */
public class OksusuMainFragment extends BaseFragment<FragmentOksusuMainBinding> {

    /**
     * Passed to ContinueWatchingActivity.launcher when the playlist button is tapped; results come
     * back through onActivityResult and are handed to the top child.
     */
    public static final int ACTIVITY_RESULT = 200;
    // 프래그먼트 개수를 세고, 그 번호를 태그로 하여 하위 프래그먼트를 Add한다.
    private int fragmentCount;
    /**
     * Created lazily by whichever of the continue card or band-play banner first needs it; both
     * post their delayed show steps to it.
     */
    private Handler handler;
    /**
     * Set only by the banner close button and never reset in this class, so later
     * setbandPlayPakcLayout calls keep the banner hidden for this fragment instance.
     */
    private boolean bandPlayClosed = false;
    /**
     * Set by the card close button; showContinueLayoutBind then hides the card on every later call
     * for this fragment instance.
     */
    private boolean continueClosed = false;

    /**
     * Returns the current stack depth, i.e. the tag number of the top child.
     */
    public int getmNumberOfFragment() {
        Log.d("OksusuMainFragment", "getmNumberOfFragment() : " + fragmentCount);
        return fragmentCount;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d("OksusuMainFragment", "onCreate()");
    }

    /**
     * 하위 프래그먼트를 가져와서 그곳에 onActivityResult이벤트 전파
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        FragmentManager fragmentLocalManager = getChildFragmentManager();
        try {
            // initContent resolves the top child by tag, so only that child receives the result;
            // any exception thrown here, including a missing top child, is caught and printed.
            Fragment fragment = initContent();
            fragment.onActivityResult(requestCode, resultCode, data);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected String getScreenName() {
        return OksusuMainFragment.class.getSimpleName();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_oksusu_main;
    }

    @Override
    protected void initViews() {

    }

    /**
     * 바인딩 후, 아규먼트에 따라 적절한 프래그먼트를 View에 붙인다.
     * @param view              ViewHierarchy
     * @param savedInstanceState State Bundle
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Only the first view creation adds the root child; if the view is rebuilt while the count
        // is above 0, the existing children are kept and no duplicate root is added.
        if(fragmentCount == 0) {
            Fragment contentFragment = FragmentFactory.getInstance().getFragment(getMenuType());
            addFragmentWithDefaultType(contentFragment);
        }

        /*밴드플레이팩 배너 start*/
        setbandPlayPakcLayout(isShowBandplay());
        /*밴드플레이팩 배너 end*/
    }

    /**
     * 내부 프래그먼트 추가 메소드
     */
    public void addContentFragment(final Fragment contentFragment, final String fragmentType) {
        // Runs its body as a Runnable handed to hk.runOnUiThread, so the stack change happens when
        // that Runnable executes, not during this call.
        hk.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                Log.d("OksusuMainFragment", "addContentFragment()");

                Fragment lastFragment = initContent();
                // 기존의 프래그먼트에 대해서 포그라운드에서 파하하고 새 프래그먼트를 포그라운드로 올린다.
                if (lastFragment != null)
                    BaseFragment.setCurrentPageFragment(lastFragment, false);
                // Incremented before the add so the new child's tag is one above the old top; e.g.
                // with count 1, the new child is tagged "2".
                ++fragmentCount;
                Bundle bundle = new Bundle();
                // The fragment type comes from the caller, and the menu id comes from this
                // fragment's own menu.
                bundle.putString("f_type", fragmentType);
                bundle.putString("f_menu_id", getMenuId());
                contentFragment.setArguments(bundle);

                FragmentManager fragmentLocalManager = getChildFragmentManager();
                FragmentTransaction fragmentTransaction = fragmentLocalManager.beginTransaction();
                fragmentTransaction.setCustomAnimations(R.anim.activity_start__enter_left_animation, R.anim.activity_start_ext_left_animation);
                // The tag must match the count exactly, because initContent, onBackPressed and
                // clearFragment find children only by this tag.
                fragmentTransaction.add(R.id.content_container, contentFragment, String.valueOf(fragmentCount));
                fragmentTransaction.addToBackStack(null);
                fragmentTransaction.commitAllowingStateLoss();
                BaseFragment.setCurrentPageFragment(contentFragment, true);
                // Pushing an arbitrary child hides the continue-watching card, because
                // showContinueLayoutBind with false takes the hide branch.
                showContinueLayoutBind(false);
            }
        });
    }

    /**
     * Adds the root child for this menu. It uses the menu's own type as f_type and is called only
     * from onViewCreated.
     */
    private void addFragmentWithDefaultType(final Fragment contentFragment){
        hk.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                Log.d("OksusuMainFragment", "addContentFragment()");

                Fragment lastFragment = initContent();
                // 기존의 프래그먼트에 대해서 포그라운드에서 파하하고 새 프래그먼트를 포그라운드로 올린다.
                if (lastFragment != null)
                    BaseFragment.setCurrentPageFragment(lastFragment, false);
                ++fragmentCount;
                Bundle bundle = new Bundle();
                bundle.putString("f_type", getMenuType());
                bundle.putString("f_menu_id", getMenuId());
                contentFragment.setArguments(bundle);

                FragmentManager fragmentLocalManager = getChildFragmentManager();
                FragmentTransaction fragmentTransaction = fragmentLocalManager.beginTransaction();
                // Only the "f_lnb" menu slides its root in with the up animations; other menus add
                // it with the default transition.
                if("f_lnb".equals(getMenuType()))
                    fragmentTransaction.setCustomAnimations(R.anim.activity_start_up_animation, R.anim.activity_start_up_exit_animation);
                fragmentTransaction.add(R.id.content_container, contentFragment, String.valueOf(fragmentCount));
                fragmentTransaction.addToBackStack(null);
                fragmentTransaction.commitAllowingStateLoss();
                BaseFragment.setCurrentPageFragment(contentFragment, true);
            }
        });
    }

    /**
     * Back이벤트가 발생하면 가장 마지막에 추가된 하위 프래그먼트를 백스택에서 꺼낸다.
     *
     * @return 하위 프래그먼트를 꺼냈으면 true
     */
    public boolean onBackPressed() {
        Log.d("OksusuMainFragment", "onBackPressed() mNumberOfFragment : " + fragmentCount);

        // The root child (count 1) is never popped; returning false lets the caller handle back
        // itself.
        if (fragmentCount <= 1) {
            return false;
        }
        Fragment lastFragment = initContent();

        // 기존의 프래그먼트에 대해서 포그라운드에서 파하하고 새 프래그먼트를 포그라운드로 올린다.
        if (lastFragment != null)
            BaseFragment.setCurrentPageFragment(lastFragment, false);

        try {
            FragmentManager fragmentLocalManager = getChildFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentLocalManager.beginTransaction();
            fragmentTransaction.setCustomAnimations(R.anim.activity_finish_enter_left_animation, R.anim.activity_start_ext_left_animation);
            // Pops the most recent back-stack entry, which is the child tagged with the current
            // count, because every add path pushes one entry.
            fragmentLocalManager.popBackStack();
            fragmentTransaction.commitAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Decrementing moves the tag lookup down one level; e.g. count 3 becomes 2, so initContent
        // then finds the child tagged "2" and marks it current.
        fragmentCount--;
        // 기존의 프래그먼트에 대해서 포그라운드에서 파하하고 새 프래그먼트를 포그라운드로 올린다.
        lastFragment = initContent();

        // The child revealed by the pop becomes the current page.
        if (lastFragment != null)
            BaseFragment.setCurrentPageFragment(lastFragment, true);
        return true;
    }

    /**
     * 내부 프래그먼트 추가 메소드
     *
     */
    public void addFragment(final String fragmentType) {
        hk.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                Log.d("OksusuMainFragment", "addContentFragment()");

                Fragment lastFragment = initContent();
                // 기존의 프래그먼트에 대해서 포그라운드에서 파하하고 새 프래그먼트를 포그라운드로 올린다.
                if (lastFragment != null)
                    BaseFragment.setCurrentPageFragment(lastFragment, false);

                // Unlike the other add paths, this one builds the child itself from the type
                // string.
                Fragment contentFragment = FragmentFactory.getInstance().getFragment(fragmentType);

                ++fragmentCount;
                Bundle bundle = new Bundle();
                bundle.putString("f_type", fragmentType);
                // This path stores this fragment's menu id under "f_keyword_id" rather than
                // "f_menu_id".
                bundle.putString("f_keyword_id", getMenuId());
                contentFragment.setArguments(bundle);

                FragmentManager fragmentLocalManager = getChildFragmentManager();
                FragmentTransaction fragmentTransaction = fragmentLocalManager.beginTransaction();
                fragmentTransaction.setCustomAnimations(R.anim.activity_start__enter_left_animation, R.anim.activity_start_ext_left_animation);
                fragmentTransaction.add(R.id.content_container, contentFragment, String.valueOf(fragmentCount));
                fragmentTransaction.addToBackStack(null);
                fragmentTransaction.commitAllowingStateLoss();
                BaseFragment.setCurrentPageFragment(contentFragment, true);
            }
        });

    }

    /**
     * 내부 프래그먼트 추가 메소드
     */
    public void addFragment(final Intent intent) {
        Log.d("OksusuMainFragment", "addContentFragment()");
        hk.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                // The old top is marked not current before the f_type check below, so on a missing
                // f_type it stays not current and nothing is added.
                Fragment lastFragment = initContent();
                // 기존의 프래그먼트에 대해서 포그라운드에서 파하하고 새 프래그먼트를 포그라운드로 올린다.
                if (lastFragment != null)
                    BaseFragment.setCurrentPageFragment(lastFragment, false);
                /* 새로운 프래그먼트 객체 생성 */
                if (intent.getStringExtra("f_type") == null)
                    return;

                // Every extra read below is copied into the child's arguments as it is; absent
                // extras become null values in the bundle.
                Fragment contentFragment = FragmentFactory.getInstance().getFragment(intent.getStringExtra("f_type"));
                // Incremented only after the f_type check, so an intent without a type leaves the
                // count and the stack as they were.
                ++fragmentCount;

                Bundle bundle = new Bundle();
                bundle.putString("f_type", intent.getStringExtra("f_type"));
                bundle.putString("f_menu_id", intent.getStringExtra("f_menu_id"));
                // SubFragment 이동법 등등에서 사용할 Sub Sub 메뉴
                bundle.putString("f_second_menu_id", intent.getStringExtra("f_second_menu_id"));
                bundle.putString("f_third_menu_id", intent.getStringExtra("f_third_menu_id"));
                // 사용자 설정 응원팀
                bundle.putString("BASEBALL_TEAM_CODE", intent.getStringExtra("BASEBALL_TEAM_CODE"));
                // 야구 경기일정 일 단위
                bundle.putString("BASEBALL_SPORT_DATE", intent.getStringExtra("BASEBALL_SPORT_DATE"));
                contentFragment.setArguments(bundle);

                FragmentManager fragmentLocalManager = getChildFragmentManager();
                FragmentTransaction fragmentTransaction = fragmentLocalManager.beginTransaction();
                fragmentTransaction.setCustomAnimations(R.anim.activity_start__enter_left_animation, R.anim.activity_start_ext_left_animation);
                fragmentTransaction.add(R.id.content_container, contentFragment, String.valueOf(fragmentCount));
                fragmentTransaction.addToBackStack(null);
                fragmentTransaction.commitAllowingStateLoss();
                BaseFragment.setCurrentPageFragment(contentFragment, true);
            }
        });

    }

    /**
     * Returns the child whose tag equals the current count, i.e. the top of the stack, or null
     * when none has that tag (for example before the first add).
     */
    private Fragment initContent() {

        Log.d("OksusuMainFragment", "findLastFragment() mNumberOfFragment : " + fragmentCount);

        FragmentManager fragmentLocalManager = getChildFragmentManager();
        return fragmentLocalManager.findFragmentByTag(String.valueOf(fragmentCount));
    }

    public void clearFragment() {
        Fragment lastFragment = null;
        // Pops down to the root; e.g. with count 4 it loops three times, leaving count 1 and the
        // child tagged "1" on top.
        while (fragmentCount > 1) {

            lastFragment = initContent();
            // 기존의 프래그먼트에 대해서 포그라운드에서 파하하고 새 프래그먼트를 포그라운드로 올린다.
            if (lastFragment != null)
                BaseFragment.setCurrentPageFragment(lastFragment, false);

            FragmentManager fragmentLocalManager = getChildFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentLocalManager.beginTransaction();
            // The immediate pop removes the child at once, so the next pass of the loop finds the
            // next lower tag.
            fragmentLocalManager.popBackStackImmediate();
            fragmentTransaction.commitAllowingStateLoss();
            fragmentCount--;
        }
        // After the loop, the remaining root (or nothing, if the count was already 0) is marked as
        // the current page.
        lastFragment = initContent();
        // 기존의 프래그먼트에 대해서 포그라운드에서 파하하고 새 프래그먼트를 포그라운드로 올린다.
        if (lastFragment != null)
            BaseFragment.setCurrentPageFragment(lastFragment, true);
    }

    /**
     * 마지막 하위 프래그먼트를 전면 페이지로 설정한다.
     */
    public void onMainTabSelect() {
        // Re-marks the top child as current, e.g. when this menu tab is selected again.
        Fragment lastFragment = initContent();
        if (lastFragment != null) {
            BaseFragment.setCurrentPageFragment(lastFragment, true);
        }
    }

    @Override
    public void onAttachFragment(Fragment childFragment) {
        // Each time a child attaches, the top child by the current count is marked current again.
        super.onAttachFragment(childFragment);
        // 전면처리로직
        this.onMainTabSelect();
    }

    /**
     * 플로팅 버튼 연결
     */
    public void showContinueLayoutBind(boolean openThis) {
        // Only the first cached entry is used; a null cache yields a null item, which sends
        // control to the hide branch.
        ArrayList<METVInfo> items = MetvInfoCache.getInstance().getData();
        final METVInfo item;
        if(items != null)
            item = items.get(0);
        else
            item = null;
        // The card is shown only when logged in, asked to open, on the "f_home" menu, and when the
        // first item exists and is not flagged as eros.
        if (Btvmobile.getIsLogin() && openThis && item != null && !item.isEros() && "f_home".equals(getMenuType())) {
            if (!CommonUtil.isEmpty(items) && !continueClosed) {
                if (!CommonUtil.isEmpty(item)) {
                    binding.viewContinueLayout.setItem(item);
                    String thumbUrl;
                    // Prefers thumPath and falls back to pstrPath, each with its own size
                    // argument; with neither set, no image is loaded into ivThumb.
                    if (!CommonUtil.isEmpty(item.thumPath)) {
                        thumbUrl = ImageLoader.makeThumbnailUrl(item.thumPath, 4, "");
                        ImageLoader.loadImage(binding.viewContinueLayout.ivThumb, thumbUrl, item.isEros(), R.drawable.img_default_thumb_1xn);
                    } else if (!CommonUtil.isEmpty(item.pstrPath)) {
                        thumbUrl = ImageLoader.makeThumbnailUrl(item.pstrPath, 14, "");
                        ImageLoader.loadImage(binding.viewContinueLayout.ivThumb, thumbUrl, item.isEros(), R.drawable.img_default_thumb_1xn);
                    }
                    // The card appears 2000 ms later, and only if it is not already visible, so a
                    // repeated call does not replay the slide-up animation.
                    if (CommonUtil.isEmpty(handler)) {
                        handler = new Handler();
                    }
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (binding.viewContinueLayout.llContainer.getVisibility() != View.VISIBLE) {
                                binding.viewContinueLayout.llContainer.setVisibility(View.VISIBLE);
                                startViewAnimation(binding.viewContinueLayout.llContainer, R.anim.ani_translate_from_bottom);
                            }
                        }
                    }, 2000);
                }
            } else {
                binding.viewContinueLayout.llContainer.setVisibility(View.GONE);
            }
        } else {
            binding.viewContinueLayout.llContainer.setVisibility(View.GONE);
        }
        // Listeners are attached on every call, whether or not the card was shown; each tap
        // rereads the cache rather than using the item bound above.
        binding.viewContinueLayout.flContinuePlaylist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppLogger.logging(v.getContext(), BtvCodeEnums.TrackingScreen.HOME_CONTINUE);
                ArrayList<METVInfo> items = MetvInfoCache.getInstance().getData();
                if (!CommonUtil.isEmpty(items)) {

                    final METVInfo item = items.get(0);
                    AdultChecker adultChecker = new AdultChecker(v.getContext());
                    // A non-"0" adltGrdCd asks for the adult check; a positive result from the
                    // listener launches playback with the kids-lock check skipped.
                    int authType = adultChecker.startAdultCheck(!"0".equals(item.adltGrdCd), "", null, new AdultChecker.KidsLockListener() {
                        @Override
                        public void onKidsLockResult(Object vodInfo, boolean isAdult) {
                            if (isAdult) {
                                launchVodPlayer(true);
                            }
                        }
                    });
                    // A return of 0 launches playback right away without skipping the kids-lock
                    // check; any other value leaves launching to the listener.
                    if (authType == 0)
                        launchVodPlayer(false);
                }
            }
        });
        binding.viewContinueLayout.ibContinueClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the card and records that it was closed, so later binds keep it hidden.
                continueClosed = true;
                binding.viewContinueLayout.llContainer.setVisibility(View.GONE);
            }
        });
        binding.viewContinueLayout.ivThumb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playContinueWatching(v);
            }
        });
        binding.viewContinueLayout.llContinuePlayButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playContinueWatching(v);
            }
        });
        binding.viewContinueLayout.ibContinuePlaylist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the playlist screen; its result comes back to onActivityResult.
                ContinueWatchingActivity.launcher(getContext(), ACTIVITY_RESULT);
            }
        });
    }

    /**
     * Same adult-check flow as the playlist container listener: tapping the thumbnail or the play
     * button starts the first cached item.
     */
    private void playContinueWatching(View view) {
        AppLogger.logging(view.getContext(), BtvCodeEnums.TrackingScreen.HOME_CONTINUE);
        ArrayList<METVInfo> items = MetvInfoCache.getInstance().getData();
        if (!CommonUtil.isEmpty(items)) {

            final METVInfo item = items.get(0);
            AdultChecker adultChecker = new AdultChecker(view.getContext());
            int authType = adultChecker.startAdultCheck(!"0".equals(item.adltGrdCd), "", null, new AdultChecker.KidsLockListener() {
                @Override
                public void onKidsLockResult(Object vodInfo, boolean isAdult) {
                    if (isAdult) {
                        launchVodPlayer(true);
                    }
                }
            });
            if (authType == 0)
                launchVodPlayer(false);
        }
    }

    private void launchVodPlayer(boolean skipkidslock){
        // Reads the cache again at launch time, so it plays whatever entry is first then, and does
        // nothing if the cache is empty.
        ArrayList<METVInfo> items = MetvInfoCache.getInstance().getData();
        if (!CommonUtil.isEmpty(items)) {
            MediaActivity.LaunchBuilder launchBuilder = MediaActivity.getLauncher("com.evtavik.btvmobile.media.MediaActivity.MEDIA_TYPE_VOD", items.get(0).id);
            launchBuilder.setSkipKidsLockCheck(skipkidslock);
            // The start point joins the "BM_" prefix with the code of the HOME_CONTINUE tracking
            // screen.
            launchBuilder.setStartPoint("BM_" + BtvCodeEnums.TrackingScreen.HOME_CONTINUE.getCode());
            launchBuilder.setAutoPlay(true);
            launchBuilder.launch(getContext());
        }
    }

    /**
     * View에 애니매이션을 설정 한다.
     */
    private void startViewAnimation(View target, int animationID) {
        // Returns early when CommonUtil.isEmpty reports either the view or the animation id as
        // empty.
        if (CommonUtil.isEmpty(target) || CommonUtil.isEmpty(animationID))
            return;

        Animation screenAnimation = AnimationUtils.loadAnimation(getContext(), animationID);
        target.startAnimation(screenAnimation);
    }

    /**
     * Attached by bandplayLayoutAnimation, so the banner bar is hidden as soon as its slide
     * animation finishes.
     */
    private final Animation.AnimationListener barAnimationListener = new Animation.AnimationListener() {

        @Override
        public void onAnimationStart(Animation animation) {
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            // Only the bar is hidden here; the outer bandPlayContainer keeps its visibility.
            binding.viewBandPlayPackLayout.bandPlayBarContainer.setVisibility(View.GONE);
        }
    };

    /*밴드플레이팩 배너 start*/
    public boolean isShowBandplay() {
        // True only when logged in, band-play info exists, bandplaypack_yn is "Y",
        // band_ppm_join_yn is not "Y" (both compared case-insensitively), and MTVUtils allows
        // showing under the key that the close button saves.
        return Btvmobile.getIsLogin() && Btvmobile.getBandplaypackInfo() != null && "Y".equalsIgnoreCase(Btvmobile.getBandplaypackInfo().bandplaypack_yn) && !"Y"
                .equalsIgnoreCase(Btvmobile.getBandplaypackInfo().band_ppm_join_yn) && MTVUtils.checkBandPlaypackToday(getContext(), "LONG_BAND_PLAY_ONEDAY_HIDE");
    }

    public void setbandPlayPakcLayout(final boolean openThis) {
        // The banner is shown only on the "f_home" menu and only if the user has not closed it in
        // this instance.
        if (openThis && !bandPlayClosed && "f_home".equals(getMenuType())) {
            binding.viewBandPlayPackLayout.bandPlayContainer.setVisibility(View.VISIBLE);
            if (CommonUtil.isEmpty(handler))
                handler = new Handler();
            // After 5000 ms the conditions are checked again; bandPlayClosed or the menu type may
            // have changed meanwhile, and in that case the container is hidden instead of
            // animated.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (openThis && !bandPlayClosed && "f_home".equals(getMenuType())) {
                        bandplayLayoutAnimation(binding.viewBandPlayPackLayout.bandPlayBarContainer, R.anim.ani_translate_right);
                    } else {
                        binding.viewBandPlayPackLayout.bandPlayContainer.setVisibility(View.GONE);
                    }
                }
            }, 5000);
            binding.viewBandPlayPackLayout.bandPlayBarContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    initNavigator();
                }
            });
            binding.viewBandPlayPackLayout.btnBandPlay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    initNavigator();
                }
            });
            binding.viewBandPlayPackLayout.btnCloseBandPlay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Besides the in-memory flag, the close is saved under the key that
                    // isShowBandplay checks, so later checks through MTVUtils can keep the banner
                    // hidden.
                    bandPlayClosed = true;
                    binding.viewBandPlayPackLayout.bandPlayContainer.setVisibility(View.GONE);
                    MTVUtils.saveBandPlaypackToday(getContext(), "LONG_BAND_PLAY_ONEDAY_HIDE");
                }
            });
        } else
            binding.viewBandPlayPackLayout.bandPlayContainer.setVisibility(View.GONE);
    }

    /**
     * 밴드플레이 네비게이터로 이동.
     */
    private void initNavigator() {
        // Hides the banner first; with false, setbandPlayPakcLayout takes its hide branch.
        setbandPlayPakcLayout(false);
        AppConfig appConfig = new AppConfig(Btvmobile.getInstance());
        // Navigation goes through MenuManager using the band-play menu id read from AppConfig; the
        // tap is then reported to analytics.
        MenuManager.getInstance().moveByCall(getContext(), "7", appConfig.get_XPG_MENU_ID_BAND_PLAY(), null);
        GaHelper.event(GaNames.EventCategory.homeui, GaNames.EventAction.bandplay_floating);
    }

    public void bandplayLayoutAnimation(View target, int animationID) {
        if (CommonUtil.isEmpty(target) || CommonUtil.isEmpty(animationID))
            return;

        // Loads the animation with the application instance rather than this fragment's context.
        Animation screenAnimation = AnimationUtils.loadAnimation(Btvmobile.getInstance(), animationID);
        // The listener hides the bar once the animation ends.
        screenAnimation.setAnimationListener(barAnimationListener);
        target.startAnimation(screenAnimation);
    }
    /*밴드플레이팩 배너 end*/
}
