package tj.sdk.lib.TJCallevel;

public final class R {
    public R() {
    }

    public static final class xml {
        public static final int filepaths = 2131034113;

        public xml() {
        }
    }

    public static final class string {
        public static final int app_name = 2131623941;

        public string() {
        }
    }
}
