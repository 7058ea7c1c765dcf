/*
 * Shows an onboarding guide as a swipeable pager of five pages, each pairing a background image
 * with a text image, plus a row of dot indicators and a skip button that closes the screen.
 * onCreate keeps the application context and runs initList, which builds the dots before attaching
 * the scroll listener and the adapter to the pager. The adapter inflates one page per position
 * from the two parallel image arrays, and the scroll listener selects the dot for the current
 * position.
 */
package com.evtavik.btvmobile.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.ui.base.activity.BaseActivity;
import com.evtavik.btvmobile.util.MTVUtils;

public class Guide extends BaseActivity {
    private Context context;
    
    /**
     * topImages and bottomImages are read with the same index for each page, and getCount uses
     * only topImages.length, so both arrays must keep the same length.
     */
    private int[] topImages = { R.drawable.bg_intro_01, R.drawable.bg_intro_02, 
    							R.drawable.bg_intro_03, R.drawable.bg_intro_04, R.drawable.bg_intro_05
    						};   
    
    private int[] bottomImages = { R.drawable.intro_text_01, R.drawable.intro_text_02, 
    							R.drawable.intro_text_03, R.drawable.intro_text_04, R.drawable.intro_text_05
								};
    
    /**
     * Stays null when the image arrays differ in length or hold at most one image; updateIndicator
     * then returns without doing anything.
     */
    private View[] indicators;
    private ViewPager pager;
    private ImageButton skipButton;
    private LinearLayout indicatorLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = getApplicationContext();
		initList();
	}
	
	@Override
	protected int getLayoutId() {
		super.getLayoutId();
		return R.layout.guide;
	}
    /**
     * 리스트 생성.
     */
    private void initList() {
    	hideToolbar();
    	
    	indicatorLayout = (LinearLayout) findViewById(R.id.guide_position);
        pager = (ViewPager) findViewById(R.id.guide_pager);
        // The dots are built before the listener is attached because scroll callbacks index into
        // the indicators array.
        updateTopButton();
        pager.addOnPageChangeListener(pageChangeListener);
        pager.setAdapter(new GuidePagerAdapter());
        
        skipButton = (ImageButton)findViewById(R.id.guide_skip);
        skipButton.setOnClickListener(skipClickListener);
    }
    
    /**
     * 인디게이터 영역 생성
     */
	private void updateTopButton() {
    	
    	if(topImages.length != bottomImages.length) {
    		return;
    	}
    	
    	// A single page gets no dots.
    	if(topImages.length <= 1) {
    		return;
    	}
    	
    	indicators = new View[topImages.length];
    	
    	// Each dot is an 8dp square with 5dp side margins, so it takes 18dp of row width; five
    	// dots span 90dp.
    	int leftRightMargin = MTVUtils.changeDP2Pixel(context, 5);
    	int topBottomMargin = 0;
    	int width= MTVUtils.changeDP2Pixel(context, 8);
    	int height= width;
    	
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);
        params.setMargins(leftRightMargin, topBottomMargin, leftRightMargin, topBottomMargin);
    	
    	View element;
        for (int i=0; i< topImages.length; i++) {
        	element = new View(context);
        	element.setLayoutParams(params);
        	element.setBackgroundResource(R.drawable.intro_navi_xml);
            // The first dot starts selected to match the pager's initial page 0.
            if (i == 0) {  
            	element.setSelected(true);
            } 
        	
            indicators[i] = element;
            
        	indicatorLayout.addView(element);
        }
    }
    
    /**
     * 페이지가 스크롤될 때 인디게이터 업데이트
     */
    private void updateIndicator(int index) {
    	
    	if(indicators == null || indicators.length == 0) {
    		return;
    	}
    	
    	// Exactly one dot is selected when index is in range; an out-of-range index deselects all
    	// of them.
    	for(int i=0; i<indicators.length; i++) {
    		if(i == index) {
    			indicators[i].setSelected(true);
    		}else {
    			indicators[i].setSelected(false);
    		}
    	}
    }
    
    /** 스킵버튼 리스너 **/
    private final View.OnClickListener skipClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Only the guide_skip id finishes the activity; any other view given this listener is
			// ignored.
			switch (v.getId()) {
			case R.id.guide_skip:
				finish();
				break;
			}
		}
	};
	
    
   /**
    * 페이저 어댑터
    */
   private class GuidePagerAdapter extends PagerAdapter {

	   @Override
	   public Object instantiateItem(ViewGroup container, int position) {
		   // Inflated without a parent and added to the container by hand; the returned view
		   // itself is the key that isViewFromObject compares by identity.
		   RelativeLayout item = (RelativeLayout) View.inflate(context, R.layout.guide_pager_item, null);
		   ImageView topImageView = (ImageView)item.findViewById(R.id.guide_pager_item_top);
		   topImageView.setImageResource(topImages[position]);
		   ImageView bottomImageview = (ImageView)item.findViewById(R.id.guide_pager_item_bottom);
		   bottomImageview.setImageResource(bottomImages[position]);
		   
		   container.addView(item);
		   
		   return item;
	   }
	   
	   @Override
	   public void destroyItem(ViewGroup container, int position, Object object) {
		   if(object != null) {
			   RelativeLayout item = (RelativeLayout)object;
			   ImageView topImageView = (ImageView)item.findViewById(R.id.guide_pager_item_top);
			   // Both images are cleared before the page is removed from the container.
			   topImageView.setImageBitmap(null);
			   ImageView bottomImageview = (ImageView)item.findViewById(R.id.guide_pager_item_bottom);
			   bottomImageview.setImageBitmap(null);
		   }
		   
		   container.removeView((View) object);
	   }
	   
	   @Override
	   public int getCount() {
		   return topImages.length;
	   }

	   @Override
	   public boolean isViewFromObject(View v, Object obj) {
		   return v == obj;
	   }
   }

	/**
	 * 페이지 스크롤 리스너
	 */
	private final ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
		@Override
		public void onPageSelected(int position) {
		}

		@Override
		public void onPageScrollStateChanged(int state) {

		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			// The position passed here is the leftmost visible page. For example, while dragging
			// from page 2 toward page 3, position stays 2 and the dot only moves once page 3 fully
			// settles.
			updateIndicator(position);
		}
	};
}
