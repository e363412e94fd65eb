package com.velnebex.sugaredlistanimations;

/** Automatically generated file. DO NOT MODIFY. */
public final class R {
    public static final class anim {
        public static final int slide_up_left = 0x7f04000d;
        public static final int slide_up_right = 0x7f04000e;
    }

    public static final class drawable {
        public static final int ic_launcher = 0x7f02004d;
    }

    public static final class integer {
        public static final int config_slide_time = 0x7f050000;
    }

    public static final class string {
        /**
         * The name of the app
         */
        public static final int app_name = 0x7f060000;
    }

    public static final class style {
        public static final int AppBaseTheme = 0x7f070000;
        public static final int AppTheme = 0x7f070001;
    }
}
