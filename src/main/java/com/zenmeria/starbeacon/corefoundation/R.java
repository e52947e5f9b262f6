package com.zenmeria.starbeacon.corefoundation;

public final class R {
    private R() {
    }

    public static final class string {
        private string() {
        }

        public static int app_name = 2131821658;
    }

    public static final class raw {
        private raw() {
        }

        public static int starbeacon_configuration = 2131755020;
    }
}
