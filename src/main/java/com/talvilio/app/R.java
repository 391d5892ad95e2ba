package com.talvilio.app;

public final class R {
    private R() {}

    public static final class drawable {
        public static int lg_alma = 0x7f050007;
        public static int lg_avn = 0x7f050008;
        public static int lg_aya = 0x7f050009;
        public static int lg_blo = 0x7f05000a;
        public static int lg_fnp = 0x7f05000b;
        public static int lg_jash = 0x7f05000c;
        public static int lg_level = 0x7f05000d;
        public static int lg_majed = 0x7f05000e;
        public static int lg_namshi = 0x7f05000f;
        public static int lg_qasr = 0x7f050010;
        public static int lg_reef = 0x7f050011;
        public static int lg_rite = 0x7f050012;
        public static int lg_voga = 0x7f050013;

        private drawable() {}
    }

    public static final class font {
        public static int cairo = 0x7f060000;
        public static int inter = 0x7f060001;

        private font() {}
    }

    public static final class mipmap {
        public static int ic_launcher = 0x7f0a0000;
        public static int ic_launcher_background = 0x7f0a0001;
        public static int ic_launcher_foreground = 0x7f0a0002;
        public static int ic_launcher_monochrome = 0x7f0a0003;
        public static int ic_launcher_round = 0x7f0a0004;

        private mipmap() {}
    }

    public static final class string {
        public static int app_name = 0x7f0b0001;
        public static int sc_favs = 0x7f0b004e;
        public static int sc_latest = 0x7f0b004f;
        public static int sc_search = 0x7f0b0050;
        public static int sc_stores = 0x7f0b0051;

        private string() {}
    }

    public static final class style {
        public static int AppTheme = 0x7f0c0000;

        private style() {}
    }

    public static final class xml {
        public static int shortcuts = 0x7f0e0000;

        private xml() {}
    }
}
