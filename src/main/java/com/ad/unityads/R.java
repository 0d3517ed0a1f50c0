package com.ad.unityads;

public final class R {
    private R() {
    }

    public static final class layout {
        public static final int ad_view = 0x7f070000;

        private layout() {
        }
    }

    public static final class string {

        public static final int app_name = 0x7f090000;

        private string() {
        }
    }
}
