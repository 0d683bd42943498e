/*
 * Checks the first screen after a launcher start: the splash with its version, the home URL and
 * the four bridges, then how long the splash stays once the page finishes.
 */
package id.sch.maitreyawira_tpi.sims;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;

public class StartTest extends AppHarness {
    @Test
    public void launcherStartShowsSplashThenHomePageWithBridges() {
        launch(null);
        assertTrue(activity.binding.splashContainer.isShown());
        assertEquals("V1.0.0", activity.binding.splashVersion.getText().toString());
        assertEquals(HOME, shadowOf(web).getLastLoadedUrl());
        for (String bridge : new String[] {"AndroidFcm", "AndroidBiometric", "AndroidLocation", "AndroidDownloader"}) {
            assertNotNull(bridge, shadowOf(web).getJavascriptInterface(bridge));
        }

        page(HOME);
        // 2.9 s after the page loaded, the splash is still fully up.
        idle(2900);
        assertTrue("the splash stays three seconds", activity.binding.splashContainer.isShown());
        // At 3 s its fade-out has begun, so alpha is below 1.
        idle(100);
        assertTrue("then fades", activity.binding.splashContainer.getAlpha() < 1f);
        // 300 ms later the splash is gone, and the page shows rather than the offline view or the
        // lock.
        idle(300);
        assertFalse(activity.binding.splashContainer.isShown());
        assertTrue(activity.binding.swipeRefresh.isShown());
        assertTrue(web.isShown());
        assertFalse(activity.binding.offlineView.isShown());
        assertFalse(activity.binding.appLockOverlay.isShown());
    }
}
