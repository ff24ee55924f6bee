package jp.valrotra.octo.lib;

public final class R {
    private R() {
    }

    public static final class string {
        public static int app_name = 2131689522;

        private string() {
        }
    }
}
