package com.evtavik.nads.android.sdk;

public final class R {

	private R() {}
	
	public static final class string {
		public static final int skb_nads_click_ad = 2131625181;
		public static final int skb_nads_click_ad2 = 2131625182;
		public static final int skb_nads_end_count_down;
		public static final int skb_nads_end_count_down2 = 2131625184;
		public static final int skb_nads_skip_ad;
		public static final int skb_nads_skip_ad2 = 2131625186;
		public static final int skb_nads_skip_count_down;
		public static final int skb_nads_skip_count_down2 = 2131625188;

		static {
			skb_nads_end_count_down = 2131625183;
			skb_nads_skip_ad = 2131625185;
			skb_nads_skip_count_down = 2131625187;
		}
		
		private string() {}
	}
	
	public static final class layout {
		public static final int skb_nads_ad_button_layout;
		public static final int skb_nads_ad_button_layout2 = 2131427787;

		static {
			skb_nads_ad_button_layout = 2131427786;
		}

		private layout() {}
	}
	
	public static final class id {
		public static final int skb_nads_clickAdButton;
		public static final int skb_nads_skipAdButton;

		static {
			skb_nads_clickAdButton = 2131298444;
			skb_nads_skipAdButton = 2131298445;
		}
		
		private id() {}
	}

	public static final class color {
		public static final int skb_nads_ad_button_background = 2131099933;
		public static final int skb_nads_ad_button_background2 = 2131099934;
		public static final int skb_nads_ad_button_text = 2131099935;
		public static final int skb_nads_ad_button_text2 = 2131099936;
		public static final int skb_nads_ad_click_text = 2131099937;
		public static final int skb_nads_ad_click_text2 = 2131099938;
		
		private color() {}
	}
}
