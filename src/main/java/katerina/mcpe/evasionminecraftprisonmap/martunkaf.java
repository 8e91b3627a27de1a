/*
 * Holds the file helpers used by the install in MainActivity, plus three fragments that each
 * inflate one layout. martunkacr_fi copies an asset stream to a file, and martunkaunz then unpacks
 * that file into the target folder. Both report an IOException through their return value, false
 * or null, instead of throwing it.
 */
package katerina.mcpe.evasionminecraftprisonmap;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class martunkaf {



    /**
     * Unpacks every entry of the zip at _zipFile under _targetLocation, creating folders as needed
     * and overwriting files already there. Returns false on the first IOException, including a
     * folder that cannot be created, and true once every entry is written.
     */
    public static Boolean martunkaunz(String _zipFile, String _targetLocation) {


        int size;
        byte[] buffer = new byte[8196];

        ZipInputStream zipIn = null;
        try {
            try {
                InputStream in = new FileInputStream(_zipFile);
                zipIn = new ZipInputStream(new BufferedInputStream(in));
                ZipEntry ze;


                while ((ze = zipIn.getNextEntry()) != null) {
                    // Strip the top-level folder from the entry path
                    String entryPath = ze.getName();
                    // indexOf returns -1 when there is no slash, so the +1 keeps the whole name.
                    // For example, "pack/maps/level.dat" becomes "maps/level.dat", "readme.txt"
                    // stays as is, and the folder entry "pack/" becomes "", which makes path the
                    // target folder itself.
                    entryPath = entryPath.substring(entryPath.indexOf("/") + 1);
                    File path = new File(_targetLocation, entryPath);

                    File fileOrDirectory = null;
                    if (ze.isDirectory()) {
                        fileOrDirectory = path;
                    } else {
                        // A file entry only needs its parent folder to exist before it is written.
                        fileOrDirectory = path.getParentFile();
                    }
                    if (!fileOrDirectory.isDirectory() && !fileOrDirectory.mkdirs()) {
                        throw new FileNotFoundException("Invalid path: " +
                                fileOrDirectory.getAbsolutePath());

                    }

                    if (ze.isDirectory()) {
                        continue;
                    }
                    FileOutputStream fout = new FileOutputStream(path);
                    try {
                        // read returns only the current entry's bytes and gives -1 at its end, so
                        // each file receives exactly its own entry.
                        while ((size = zipIn.read(buffer)) != -1) {
                            fout.write(buffer, 0, size);
                        }

                    } finally {
                        fout.close();
                    }
                }

            } catch (IOException e) {
                return false;
            }
        } finally {
            // Closes the zip stream on both success and failure. An error on close is ignored
            // because the result has already been decided.
            if (zipIn != null) {
                try {
                    zipIn.close();
                } catch (IOException ignore) {
                }
            }
        }
        return true;

    }

    /**
     * Copies the whole stream to targetLocation. Returns the file, or null on IOException; zipi is
     * closed either way, and so is the copy.
     */
    public static File martunkacr_fi(InputStream zipi, String targetLocation) {

        File copy = null;
        // The caller's stream is a resource here, so it is closed even when opening or writing the
        // target fails.
        try (zipi) {
        copy = new File(targetLocation);

            try (OutputStream out = new FileOutputStream(copy)) {
        int read = 0;
        byte[] bytes = new byte[1024];

        while ((read = zipi.read(bytes)) > 0) {
            out.write(bytes, 0, read);
        }
            }

        return copy;

        } catch (IOException e) {
            copy = null;
        }
        return copy;

    }

    /**
     * Page for the martunkascr button. It only inflates martunkag_s.
     */
    public static class martunkascr extends Fragment {

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View v = inflater.inflate(R.layout.martunkag_s, container, false);

            return v;

        }
    }

    /**
     * Page for the martunkain button. It only inflates martunkag_i.
     */
    public static class martunkain extends Fragment {

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View v = inflater.inflate(R.layout.martunkag_i, container, false);

            return v;

        }
    }

    /**
     * The start page, shown from onCreate and from the martunkagh button.
     */
    public static class martunkagh extends Fragment {

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View v = inflater.inflate(R.layout.martunkaa_in, container, false);

            return v;

        }



    }

}
