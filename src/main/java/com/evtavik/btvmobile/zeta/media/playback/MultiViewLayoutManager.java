/*
 * Positions the child views of one RelativeLayout for a multi-view screen by setting their
 * margins. The margins are computed from the screen size, always taken in landscape orientation
 * with width at least height. The constructor measures the display, swaps width and height if
 * needed, derives a quarter-height segment, and then runs one layout routine chosen by the mode
 * string; an unknown mode leaves the margins untouched. One shared instance is kept in a static
 * field through getInstance until destroy clears it. After layout, updateViewsMargin swaps the
 * layout params of the current main child with a touched child and remembers the new main index.
 */
package com.evtavik.btvmobile.zeta.media.playback;

import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.evtavik.btvmobile.global.Btvmobile;
import com.evtavik.btvmobile.util.MTVUtils;
import com.evtavik.btvmobile.util.log.LogWriter;
import com.evtavik.btvmobile.zeta.datetime.DisplayUtils;

import java.lang.reflect.InvocationTargetException;

public class MultiViewLayoutManager{

    private Context context;
    /**
     * Shared instance; set by the first getInstance call with arguments and cleared by destroy.
     */
    public static MultiViewLayoutManager instance;
    private RelativeLayout layout;
    private int screenWidth;
    private int screenHeight;
    /**
     * Index of the child currently holding the main slot; starts at 0 and changes only in
     * updateViewsMargin.
     */
    private int mainPosition = 0;
    /**
     * A quarter of the landscape height; the sidebar layout stacks its side views in rows of this
     * height.
     */
    private int segmentHeight;

    public MultiViewLayoutManager(Context context, RelativeLayout layout, String multiViewMode) {
        this.context = context;
        this.layout = layout;
        WindowManager windowManager= (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
        setupSizeInfos(windowManager,context);

        // Normalises to landscape so every layout routine can treat width as the long side.
        if(screenHeight>screenWidth){
            int temp = screenHeight;
            screenHeight = screenWidth;
            screenWidth = temp;
        }

        segmentHeight=screenHeight/ 4;

        if("mode_baseball_multiview".equals(multiViewMode)||"mode_golf_multiview".equals(multiViewMode)){
            applySidebarMultiViewMargins();
        }else if("mode_timemachine".equals(multiViewMode)){
            applyTimeMachineMargins();
        }else if("mode_normal_multiview".equals(multiViewMode)){
            applyNormalMultiViewMargins();
        }
        else if("mode_uwv_multiview".equals(multiViewMode)){
            setupUWVMultiViewMargins();
        }
        else if("mode_tile_multiview".equals(multiViewMode))
            applyTileMultiViewMargins();

    }

    /**
     * The arguments are used only when no instance exists; later calls return the existing manager
     * unchanged, even with a different layout or mode.
     */
    public static MultiViewLayoutManager getInstance(Context context, RelativeLayout layout, String multiViewMode)
    {
        if(instance == null)
        {
            synchronized (MultiViewLayoutManager.class)
            {
                if(instance == null)
                {
                    instance = new MultiViewLayoutManager(context, layout, multiViewMode);
                }
            }
        }
        return instance;
    }

    public static MultiViewLayoutManager getInstance()
    {
        return instance;
    }


    /**
     * Only the static reference and this object's layout are dropped; a later getInstance with
     * arguments builds a fresh manager.
     */
    public void destroy()
    {
        instance = null;

        if(layout != null)
            layout = null;
    }

    /**
     * Any exception is only printed, so the sizes keep their earlier values, which are 0 on first
     * use.
     */
    public void setupSizeInfos(WindowManager wm, Context context){
        try {
            Display display = wm.getDefaultDisplay();
            DisplayMetrics displayMetrics = new DisplayMetrics();
            display.getMetrics(displayMetrics);

            // On API 17 and above, getRealSize reports the full display size, including areas
            // taken by system bars.
            if (Build.VERSION.SDK_INT >= 17) {
                Point size = new Point();
                display.getRealSize(size);
                screenWidth = size.x;
                screenHeight = size.y;
            } else {
                fetchRealDisplaySize(display, context);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * On API 14 to 16 getRealSize is reached through reflection; if that fails, the Point stays
     * 0,0, so both sizes become 0. Below 14, the resource display metrics are used.
     */
    private void fetchRealDisplaySize(Display display, Context context){
        if (Build.VERSION.SDK_INT >= 14) {
            Point size = new Point();
            try {
                Display.class.getMethod("getRealSize", Point.class).invoke(display, size);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            }
            screenWidth = size.x;
            screenHeight = size.y;

        } else {

            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            int realWidth = dm.widthPixels;
            int realHeight = dm.heightPixels;
            screenWidth = realWidth;
            screenHeight = realHeight;
        }
    }

    /**
     * Main child 0 takes the left area; children 1 and up stack down a right column, each one
     * segment high with a 16:9 width.
     */
    private void applySidebarMultiViewMargins(){
        if( this.layout != null && this.layout.getChildCount() > 1){
            int childCount = this.layout.getChildCount();
            int baseLine = 0;
            // With three or fewer children the side views start one row down, so one or two of
            // them sit below the top row.
            if( childCount > 3 ){
                baseLine = 0;
            }else{
                baseLine = 1;
            }
            // Example at 1920x1080: segment 270, 270/9*16 = 480, so the column starts at 1440.
            int leftMargin = screenWidth - segmentHeight/ 9*16;
            for (int i = 1; i < childCount ; i++, baseLine++) {
                int topMargin = segmentHeight * baseLine;
                // Leaves exactly one segment of height for the view: a child at row 2 gets top 540
                // and bottom 1080-(270+540)=270.
                int bottomMargin = screenHeight - (segmentHeight + topMargin);
                ViewGroup.MarginLayoutParams positionParams = (ViewGroup.MarginLayoutParams) this.layout.getChildAt(i).getLayoutParams();
                positionParams.setMargins(leftMargin, topMargin, 0, bottomMargin);
                this.layout.getChildAt(i).setLayoutParams(positionParams);
            }
            //메인화면 세팅
            ViewGroup.MarginLayoutParams positionParams = (ViewGroup.MarginLayoutParams) this.layout.getChildAt(0).getLayoutParams();
            // Continuing the example, if 5dp converts to 10 px the main view has right 490 and
            // left 10, giving height (1920-500)/16*9 = 792, centred with top and bottom 144.
            int rightMargin = screenWidth - leftMargin + DisplayUtils.changeDP2Pixel(context,5);
            int MultiViewMargin = DisplayUtils.changeDP2Pixel(context,5);
            int mainScreenHeight = (screenWidth-(MultiViewMargin + rightMargin))/16*9;
            int topMargin = (screenHeight-mainScreenHeight)/2;
            int bottomMargin = topMargin;
            positionParams.setMargins(MultiViewMargin, topMargin, rightMargin, bottomMargin);
            this.layout.getChildAt(0).setLayoutParams(positionParams);
        }
    }

    private void applyTimeMachineMargins(){
        if( this.layout != null) {
            this.layout.getChildCount();
        }

    }

    /**
     * Lays children out in a 2x2 grid: even indexes go in the left half and odd ones in the right;
     * indexes 0 and 1 go in the top row and later ones in the bottom row.
     */
    private void applyNormalMultiViewMargins(){
        if( this.layout != null && this.layout.getChildCount() > 1){
            int childCount = this.layout.getChildCount();
            int topMargin = 0;
            int bottomMargin = 0;
            for (int i = 0; i < childCount ; i++) {
                int leftMargin = 0;
                int rightMargin = 0;
                int position = i+1;
                // Example at 1920x1080: child 1 gets left 960, right 0, top 0, bottom 540.
                if(position%2 == 0){
                    leftMargin = screenWidth/2;
                }
                if(i<2){
                    topMargin = 0;
                }else{
                    topMargin = screenHeight/2;
                }
                if(position%2 == 1){
                    rightMargin = screenWidth/2;
                }
                if(i<2){
                    bottomMargin = screenHeight/2;
                }else{
                    bottomMargin = 0;
                }
                ViewGroup.MarginLayoutParams positionParams = (ViewGroup.MarginLayoutParams) this.layout.getChildAt(i).getLayoutParams();
                positionParams.setMargins(leftMargin, topMargin, rightMargin, bottomMargin);
                this.layout.getChildAt(i).setLayoutParams(positionParams);
            }

            // With three children the last one is re-placed centred in the bottom row, a
            // quarter-width in from each side, reusing the top and bottom margins left by the
            // loop's final pass (top h/2, bottom 0).
            if(childCount == 3){
                ViewGroup.MarginLayoutParams positionParams = (ViewGroup.MarginLayoutParams) this.layout.getChildAt(childCount-1).getLayoutParams();
                positionParams.setMargins(screenWidth/4, topMargin, screenWidth/4, bottomMargin);
                this.layout.getChildAt(childCount-1).setLayoutParams(positionParams);

            }
        }
    }


    public void setupUWVMultiViewMargins(){
        setupUWVMultiViewMargins(false);
    }


    /**
     * Only children 1 and 2 are placed, side by side along the bottom edge; child 0 keeps its
     * margins.
     */
    public void setupUWVMultiViewMargins(boolean isPIPLive){
        LogWriter.debug("MultiViewSetupLayout", "setupUWVMultiViewMargins() " + isPIPLive + ", " + screenWidth + ", " + screenHeight);

        // Used as child 1's right margin and child 2's left margin, so the two halves are split
        // with a small gap around the centre.
        int UWV_LEFT_MARGIN = (screenWidth/2 + MTVUtils.changeDP2Pixel(context, 2));
        int UWV_BOTTOM_MARGIN = MTVUtils.changeDP2Pixel(context,40);
        // Example at 1920x1080 with 2dp as 4 px and 40dp as 80 px: 964/48*9 = 180, so the top
        // margin is 1080-180-80 = 820.
        int UWV_TOP_MARGIN = screenHeight - UWV_LEFT_MARGIN/48*9 - UWV_BOTTOM_MARGIN;

        // PIP Live 여부에 따라 Top Margin 을 줄입니다.
        if(isPIPLive)
        {
            // With the same density, 16dp lowers it to 788, making the views taller.
            UWV_TOP_MARGIN = UWV_TOP_MARGIN - MTVUtils.changeDP2Pixel(context, 16);
        }

        if( this.layout != null && this.layout.getChildCount() > 1){
            ViewGroup.MarginLayoutParams positionParams = (ViewGroup.MarginLayoutParams) this.layout.getChildAt(1).getLayoutParams();
            positionParams.setMargins(0, UWV_TOP_MARGIN, UWV_LEFT_MARGIN, UWV_BOTTOM_MARGIN);
            this.layout.getChildAt(1).setLayoutParams(positionParams);
        }

        if( this.layout != null && this.layout.getChildCount() > 2){
            ViewGroup.MarginLayoutParams positionParams = (ViewGroup.MarginLayoutParams) this.layout.getChildAt(2).getLayoutParams();
            positionParams.setMargins(UWV_LEFT_MARGIN, UWV_TOP_MARGIN, 0, UWV_BOTTOM_MARGIN);
            this.layout.getChildAt(2).setLayoutParams(positionParams);
        }
    }

    /**
     * Device size comes from the application object rather than the measured screen fields, and is
     * swapped to landscape here as well.
     */
    private void applyTileMultiViewMargins(){
        int localScreenWidth = 0;
        int localScreenHeight = 0;
        localScreenWidth = Btvmobile.getInstance().getDeviceWidth();
        localScreenHeight = Btvmobile.getInstance().getDeviceHeight();
        if( localScreenWidth < localScreenHeight){
            int temp = localScreenWidth;
            localScreenWidth = localScreenHeight;
            localScreenHeight = temp;
        }

        if(this.layout != null && this.layout.getChildCount() > 1){
            int childCount = this.layout.getChildCount();
            int topMargin = 0;
            int rightMargin = 0;
            int leftMargin = 0;
            int bottomMargin = 0;
            // margins carry over between iterations: later tiles are placed relative to the previous ones
            for (int i = 0; i < childCount ; i++) {
                RelativeLayout.LayoutParams positionParams = (RelativeLayout.LayoutParams) this.layout.getChildAt(i).getLayoutParams();
                if(i == 0){
                    // Example at 1920x1080: (1080/5)/9*16 = 384, so child 0 is a full-height left
                    // column 384 wide and child 1 a matching right column.
                    rightMargin = localScreenWidth - (localScreenHeight/5)/9*16;
                    leftMargin = 0;
                    topMargin = 0;
                    bottomMargin = 0;
                }else if(i == 1){
                    leftMargin = localScreenWidth - (localScreenHeight / 5) / 9 * 16 ;
                    rightMargin = 0;
                    topMargin = 0;
                    bottomMargin = 0;

                }else if(i == 2){
                    int sideTempMargin = (localScreenHeight / 5) / 9 * 16;
                    // With 1dp as 2 px, child 2 spans between the columns (left and right 386) and
                    // its bottom is 1080 - (1148/16*9) = 441, so it is 639 high at the top.
                    leftMargin = DisplayUtils.changeDP2Pixel(context,1) + sideTempMargin;
                    rightMargin = sideTempMargin + DisplayUtils.changeDP2Pixel(context,1);
                    bottomMargin = localScreenHeight - (localScreenWidth - leftMargin - rightMargin)/16*9;
                    topMargin = 0;
                }else if(i == 3){
                    // Uses child 2's left and right margins, so this must run after index 2; in
                    // the example the top is 639, the left 386 and the width (1080-639)/9*16 =
                    // 784, giving a right margin of 750.
                    topMargin = localScreenHeight - (localScreenHeight - (localScreenWidth - leftMargin - rightMargin)/16*9);
                    leftMargin = localScreenHeight/5/9*16 + DisplayUtils.changeDP2Pixel(context,1);
                    rightMargin = localScreenWidth - leftMargin - (localScreenHeight-topMargin)/9*16;
                    bottomMargin = 0;
                }else if(i == 4){
                    // Child 4 starts 1dp past child 3's right edge, at 386+784+2 = 1172, keeps the
                    // top of 639, and stops at the right column; any child past index 4 reuses
                    // these margins.
                    leftMargin = leftMargin + (localScreenHeight-topMargin)/9*16 + DisplayUtils.changeDP2Pixel(context,1);
                    rightMargin = localScreenHeight/5/9*16 + DisplayUtils.changeDP2Pixel(context,1);
                    bottomMargin = 0;
                }
                positionParams.setMargins(leftMargin, topMargin, rightMargin, bottomMargin);
                this.layout.getChildAt(i).setLayoutParams(positionParams);
            }
        }
    }

    /**
     * Swaps the two children's layout param objects, so the touched child takes the main slot and
     * the old main child takes the touched slot. Example: main 0, touch 2 makes child 2 main and
     * sets mainPosition to 2; touching the main index itself changes nothing.
     */
    public void updateViewsMargin(int touchPosition){
        ViewGroup.MarginLayoutParams mainPositionParam = (ViewGroup.MarginLayoutParams)this.layout.getChildAt(mainPosition).getLayoutParams();
        ViewGroup.MarginLayoutParams clickPositionParam = (ViewGroup.MarginLayoutParams) this.layout.getChildAt(touchPosition).getLayoutParams();
        this.layout.getChildAt(touchPosition).setLayoutParams(mainPositionParam);
        this.layout.getChildAt(mainPosition).setLayoutParams(clickPositionParam);
        this.mainPosition = touchPosition;
    }

    public int getCurrentMainPosition(){
        return this.mainPosition;
    }

    /**
     * Reads child 0 whatever mainPosition is, and getWidth returns 0 until the layout has been
     * measured.
     */
    public int getMainViewWidth(){
        return this.layout.getChildAt(0).getWidth();
    }

}
