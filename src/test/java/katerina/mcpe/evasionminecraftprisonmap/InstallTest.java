/*
 * Checks the Install button end to end under Robolectric. A press goes through Start.press, which
 * waits for the progress bar to hide, and must leave the pack unpacked in the shared downloads
 * folder with the status texts set. A blocked folder must instead give the failure text. The last
 * test calls the static unpack helper directly on an archive that does not exist.
 */
package katerina.mcpe.evasionminecraftprisonmap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class InstallTest {

    /**
     * Deleted after each test; only the direct unpack test uses it.
     */
    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    @Test
    public void installUnpacksThePackWithoutItsTopFolder() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Start.press(activity, R.id.martunkainst);

        // The test reads back from the same external storage root the install wrote under.
        File packs = new File(Environment.getExternalStorageDirectory(), "Download/Minecraft packs");
        // The pack's own top folder is dropped, so its level name file sits right under Prison
        // Map, not one folder deeper.
        assertEquals("Prison Map", new String(Files.readAllBytes(new File(packs, "Prison Map/levelname.txt").toPath())));
        assertEquals(1, new File(packs, "Prison Map/db").list().length);
        // The archive must not remain next to the unpacked pack.
        assertFalse(new File(packs, "prison_map.zip").exists());
        assertEquals(View.GONE, activity.findViewById(R.id.martunkabar).getVisibility());
        assertEquals(activity.getString(R.string.martunkainscom),
                ((TextView) activity.findViewById(R.id.martunkap_t)).getText().toString());
        // The shown path is relative to external storage, starting at /Download.
        assertEquals("/Download/Minecraft packs/Prison Map",
                ((TextView) activity.findViewById(R.id.martunkap_r_p)).getText().toString());
    }

    @Test
    public void installThatCannotWriteSaysSo() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        File download = new File(Environment.getExternalStorageDirectory(), "Download");
        download.mkdirs();
        // A plain file takes the folder's name, so nothing can be created beneath it and the
        // install must fail.
        new File(download, "Minecraft packs").createNewFile();
        Start.press(activity, R.id.martunkainst);

        assertEquals(activity.getString(R.string.martunkainsfail),
                ((TextView) activity.findViewById(R.id.martunkap_t)).getText().toString());
        // On failure the path line is hidden, not merely left blank.
        assertEquals(View.GONE, activity.findViewById(R.id.martunkap_r_p).getVisibility());
    }

    @Test
    public void unpackReportsAnArchiveItCannotRead() throws Exception {
        File dir = temp.getRoot();
        // A missing archive gives false rather than an exception.
        assertFalse(martunkaf.martunkaunz(new File(dir, "missing.zip").getPath(), dir.getPath()));
    }
}
