/*
 * Serves both as a runnable entry that screenshots the app and as the home of press, which
 * InstallTest and MainActivityTest call for every button press.
 */
package katerina.mcpe.evasionminecraftprisonmap;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;

/**
 * The app's start under Robolectric, its host here: opens MainActivity, presses the buttons whose
 * ids are named in -Dpress (comma-separated, in order), lets each screen settle, and saves a
 * picture of the window to target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // An unset property splits to one empty name, and doubled commas give more, so empty names
        // are skipped.
        for (String name : System.getProperty("press", "").split(",")) {
            if (!name.isEmpty()) {
                // getIdentifier gives 0 for an unknown name, so a misspelt id makes the click
                // fail.
                press(activity, activity.getResources().getIdentifier(name, "id", activity.getPackageName()));
            }
        }
        View window = activity.getWindow().getDecorView();
        // Setup has already laid out the decor view, and NATIVE graphics mode makes draw paint
        // real pixels.
        Bitmap picture = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(picture));
        // The path is relative to the working directory; if target does not exist the stream
        // cannot be opened and the test throws.
        try (OutputStream out = new FileOutputStream("target/start.png")) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** Presses a button past its animation; after Install, waits until the bar hides. */
    static void press(MainActivity activity, int id) throws InterruptedException {
        activity.findViewById(id).performClick();
        // Runs every main-looper task due within one second, which covers the press animation and
        // the switch it delays.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View bar = activity.findViewById(R.id.martunkabar);
        // Only after Install: real 100 ms sleeps give work off the main looper time to run, then
        // idle delivers what it posted. After 600 rounds, about a minute, it stops waiting and
        // leaves the check to the caller.
        for (int i = 0; id == R.id.martunkainst && bar.getVisibility() == View.VISIBLE && i < 600; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
