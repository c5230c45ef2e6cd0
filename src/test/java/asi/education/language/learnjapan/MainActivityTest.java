/*
 * Launches MainActivity under Robolectric and inspects the LinearLayout it set as content. Posted
 * tasks are run first, so the stub consent, ad and banner callbacks have all fired. It checks that
 * a banner appears online, also on a second launch after the first is destroyed, and that none
 * appears offline.
 */
package asi.education.language.learnjapan;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private final ActivityController<MainActivity> launch = Robolectric.buildActivity(MainActivity.class);

    private static ViewGroup layoutShownBy(ActivityController<MainActivity> launch) {
        // setup() runs create through resume, then idle() drains the main looper so the whole
        // callback chain completes.
        launch.setup();
        shadowOf(Looper.getMainLooper()).idle();
        // Child 0 of the content frame is the LinearLayout passed to setContentView.
        return (ViewGroup) ((ViewGroup) launch.get().findViewById(android.R.id.content)).getChildAt(0);
    }

    @Test
    public void showsTheLoadedBannerOnEveryLaunchOutsideTheEea() {
        assertTrue(layoutShownBy(launch).getChildAt(0) instanceof AdView);
        // Destroying the first launch releases the shared banner, so the second launch must show
        // exactly one.
        launch.pause().stop().destroy();
        ViewGroup layout = layoutShownBy(Robolectric.buildActivity(MainActivity.class));
        assertEquals(1, layout.getChildCount());
        assertTrue(layout.getChildAt(0) instanceof AdView);
    }

    @Test
    public void showsNoBannerOffline() {
        shadowOf(launch.get().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        assertEquals(0, layoutShownBy(launch).getChildCount());
    }
}
