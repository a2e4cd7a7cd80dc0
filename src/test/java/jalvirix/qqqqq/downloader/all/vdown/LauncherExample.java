/*
 * Finds the launcher activity by querying ACTION_MAIN with CATEGORY_LAUNCHER in the app's own
 * package, then starts the first match through a full Robolectric lifecycle. It prints the
 * activity's title and walks the view tree depth-first, printing each visible non-empty text with
 * its view class.
 */
package jalvirix.qqqqq.downloader.all.vdown;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The README's start command: starts the launcher activity that the manifest names under
 * Robolectric and prints what its screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class LauncherExample {

    @Test
    public void start() throws Exception {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // get(0) throws when no launcher activity is declared; when there are several, the first
        // one returned is used.
        ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(main, 0).get(0);
        Activity activity = Robolectric.buildActivity(
                Class.forName(launcher.activityInfo.name).asSubclass(Activity.class)).setup().get();
        System.out.println("Started " + launcher.activityInfo.name + ", title: " + activity.getTitle());
        print(activity.getWindow().getDecorView());
    }

    private static void print(View view) {
        // A view that is not VISIBLE is skipped together with its whole subtree, since the
        // children of a hidden group are not on screen either.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are skipped; the rest print in depth-first order, parents before their
        // children.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  [" + view.getClass().getSimpleName() + "] " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
