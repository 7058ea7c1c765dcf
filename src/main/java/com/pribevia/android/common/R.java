package com.pribevia.android.common;

public final class R {

    private R() { }

    public static final class string {
        public static final int label_skp_name_of_company = 0x7f0e0225;
        public static final int action_skp_confirn = 0x7f0e0024;
        public static final int msg_skp_task_timeout = 0x7f0e0283;

        private string() { }
    }

    public static final class dimen {
        public static final int activity_horizontal_margin = 0x7f07004a;
        public static final int activity_vertical_margin = 0x7f07004b;

        private dimen() { }
    }

    public static final class style {
        public static final int AppTheme = 0x7f0f0009;
        public static final int AppBaseTheme = 0x7f0f0008;

        private style() { }
    }

    public static final class drawable {
        public static final int ic_launcher = 0x7f080394;

        private drawable() { }
    }

    public static final class layout {
        public static final int activity_main = 0x7f0b0034;

        private layout() { }
    }

}
