package com.veltevex;

public final class R {
    public R() {
    }

    public static final class string {
        public static final int app_name = 2131623941;

        public string() {
        }
    }

    public static final class id {
        public static final int checkbox = 2131494109;
        public static final int info = 2131494111;
        public static final int title = 2131493615;

        public id() {
        }
    }
}
