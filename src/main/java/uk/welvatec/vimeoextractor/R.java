package uk.welvatec.vimeoextractor;

/** Application resources for:
 *  'app_name'. */
public final class R {

    private R() {
    }

    public static final class string {

        public static final int app_name = 2131623977;

        private string() {
        }

    }
}
