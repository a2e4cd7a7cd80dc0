/*
 * Holds the app's cloud-to-device message permission name as one string constant, so code can
 * refer to it by field.
 */
package jalvirix.qqqqq.downloader.all.vdown;

/** Application manifest for permissions:
 *  'jalvirix.qqqqq.downloader.all.vdown.permission.C2D_MESSAGE'. */
public final class Manifest {

    public static final class permission {

        public static final String C2D_MESSAGE = "jalvirix.qqqqq.downloader.all.vdown.permission.C2D_MESSAGE";
    }

}
