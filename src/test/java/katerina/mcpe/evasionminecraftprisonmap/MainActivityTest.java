/*
 * Drives MainActivity's screens through its buttons under Robolectric and checks which fragment
 * ends up in content_frame and what it shows. It also checks the start-up title, banner view and
 * storage permission request. Presses go through Start.press, which clicks and then runs one
 * second of main-looper time so press animations finish. The last test swaps a Mockito spy in for
 * the activity's interstitial and uses the stub's instant open-and-close to check when ads are
 * shown and loaded again.
 */
package katerina.mcpe.evasionminecraftprisonmap;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.Mockito.spy;
import static org.mockito.Mockito.times;
import static org.mockito.Mockito.verify;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * JUnit builds a new test object per test, so each test gets its own activity, already taken
     * through create, start and resume.
     */
    private final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

    /**
     * The fragment now in content_frame, which is how every test tells which screen is on.
     */
    private Fragment shown() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    /**
     * Copies the list's entries in adapter order; assumes the shown screen holds listview_aaf and
     * that its items are Strings, else the cast throws.
     */
    private String[] items() {
        ListView list = shown().getView().findViewById(R.id.listview_aaf);
        String[] items = new String[list.getAdapter().getCount()];
        for (int i = 0; i < items.length; i++) {
            items[i] = (String) list.getAdapter().getItem(i);
        }
        return items;
    }

    @Test
    public void startShowsTheStartScreenAndAsksToWrite() {
        assertEquals("Prison Map", activity.getSupportActionBar().getTitle().toString());
        assertTrue(shown() instanceof martunkaf.martunkagh);
        assertNotNull(shown().getView());
        assertNotNull(activity.findViewById(R.id.adView));
        // The shadow records permission requests; the last one made by start-up must ask for write
        // access to storage.
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
    }

    @Test
    public void homeSwitchesBackOnlyAfterThePressAnimation() throws Exception {
        Start.press(activity, R.id.martunkain);
        activity.findViewById(R.id.martunkagh).performClick();
        // Straight after the click the info screen is still shown, because the switch waits on the
        // press animation.
        assertTrue(shown() instanceof martunkaf.martunkain);
        // One second of looper time lets the delayed switch run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(shown() instanceof martunkaf.martunkagh);
    }

    @Test
    public void infoShowsTheInfoText() throws Exception {
        Start.press(activity, R.id.martunkain);
        assertTrue(shown() instanceof martunkaf.martunkain);
        assertEquals(activity.getString(R.string.martunkag_i), ((TextView) shown().getView()).getText().toString());
    }

    @Test
    public void guideNamesTheInstallFolder() throws Exception {
        Start.press(activity, R.id.martunkains);
        assertTrue(shown() instanceof martunkafh.martunkains);
        String[] items = items();
        assertEquals(activity.getResources().getStringArray(R.array.martunkains).length, items.length);
        // The second step names the same folder the install test expects the pack in.
        assertEquals("2. Open a file manager and go to /Download/Minecraft packs/Prison Map.", items[1]);
    }

    @Test
    public void screenshotsShowThePictures() throws Exception {
        Start.press(activity, R.id.martunkascr);
        assertTrue(shown() instanceof martunkaf.martunkascr);
        // Three pictures sit inside the first child of the screenshots view.
        assertEquals(3, ((ViewGroup) ((ViewGroup) shown().getView()).getChildAt(0)).getChildCount());
    }

    @Test
    public void descriptionListsTheArray() throws Exception {
        Start.press(activity, R.id.martunkadesc);
        assertTrue(shown() instanceof martunkafh.martunkadesc);
        assertArrayEquals(activity.getResources().getStringArray(R.array.martunkaf), items());
    }

    @Test
    public void interstitialIsShownAfterAPressAndReloadedWhenClosedOrFailed() throws Exception {
        // The spy starts as a copy of the activity's ad, listener included; loads made during
        // setup hit the original and are not counted.
        InterstitialAd ad = spy(activity.interstitialAd);
        activity.interstitialAd = ad;
        Start.press(activity, R.id.martunkain);
        // The stub's show calls onAdOpened and onAdClosed at once, so the single load verified
        // here is the reload after closing.
        verify(ad).show();
        verify(ad).loadAd(any());

        // The stub keeps the listener in a private field, read here by reflection to fire a failed
        // load by hand.
        Field listener = InterstitialAd.class.getDeclaredField("listener");
        listener.setAccessible(true);
        ((AdListener) listener.get(ad)).onAdFailedToLoad(3);
        // One reload after closing plus one after the failure makes two.
        verify(ad, times(2)).loadAd(any());
    }
}
