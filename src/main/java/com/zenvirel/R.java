package com.zenvirel;

public final class R {
    public R() {
    }

    public static final class id {
        public static final int checkbox = 2131494109;
        public static final int info = 2131494111;
        public static final int title = 2131493615;

        public id() {
        }
    }
}
