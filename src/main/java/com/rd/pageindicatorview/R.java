package com.rd.pageindicatorview;

public final class R {
  private R() {}

  public static final class attr {
    public static final int piv_animationDuration = 0x7f04014e;
    public static final int piv_animationType = 0x7f04014f;
    public static final int piv_autoVisibility = 0x7f040150;
    public static final int piv_count = 0x7f040151;
    public static final int piv_dynamicCount = 0x7f040152;
    public static final int piv_interactiveAnimation = 0x7f040153;
    public static final int piv_orientation = 0x7f040154;
    public static final int piv_padding = 0x7f040155;
    public static final int piv_radius = 0x7f040156;
    public static final int piv_rtl_mode = 0x7f040157;
    public static final int piv_scaleFactor = 0x7f040158;
    public static final int piv_select = 0x7f040159;
    public static final int piv_selectedColor = 0x7f04015a;
    public static final int piv_strokeWidth = 0x7f04015b;
    public static final int piv_unselectedColor = 0x7f04015c;
    public static final int piv_viewPager = 0x7f04015d;

    private attr() {}
  }

  public static final class id {
    public static final int auto = 0x7f090094;
    public static final int color = 0x7f0901ba;
    public static final int drop = 0x7f09030b;
    public static final int fill = 0x7f090333;
    public static final int horizontal = 0x7f0903a7;
    public static final int none = 0x7f090615;
    public static final int off = 0x7f090626;
    public static final int on = 0x7f090627;
    public static final int scale = 0x7f090782;
    public static final int slide = 0x7f09088f;
    public static final int swap = 0x7f090905;
    public static final int thinWorm = 0x7f090936;
    public static final int vertical = 0x7f090c1b;
    public static final int worm = 0x7f090ca2;

    private id() {}
  }

  public static final class styleable {
    public static final int PageIndicatorView_piv_animationDuration = 0x00000000;
    public static final int PageIndicatorView_piv_animationType = 0x00000001;
    public static final int PageIndicatorView_piv_autoVisibility = 0x00000002;
    public static final int PageIndicatorView_piv_count = 0x00000003;
    public static final int PageIndicatorView_piv_dynamicCount = 0x00000004;
    public static final int PageIndicatorView_piv_interactiveAnimation = 0x00000005;
    public static final int PageIndicatorView_piv_orientation = 0x00000006;
    public static final int PageIndicatorView_piv_padding = 0x00000007;
    public static final int PageIndicatorView_piv_radius = 0x00000008;
    public static final int PageIndicatorView_piv_rtl_mode = 0x00000009;
    public static final int PageIndicatorView_piv_scaleFactor = 0x0000000a;
    public static final int PageIndicatorView_piv_select = 0x0000000b;
    public static final int PageIndicatorView_piv_selectedColor = 0x0000000c;
    public static final int PageIndicatorView_piv_strokeWidth = 0x0000000d;
    public static final int PageIndicatorView_piv_unselectedColor = 0x0000000e;
    public static final int PageIndicatorView_piv_viewPager = 0x0000000f;

    public static final int[] PageIndicatorView = {
      0x7f04014e, 0x7f04014f, 0x7f040150, 0x7f040151,
      0x7f040152, 0x7f040153, 0x7f040154, 0x7f040155,
      0x7f040156, 0x7f040157, 0x7f040158, 0x7f040159,
      0x7f04015a, 0x7f04015b, 0x7f04015c, 0x7f04015d
    };

    private styleable() {}
  }
}
