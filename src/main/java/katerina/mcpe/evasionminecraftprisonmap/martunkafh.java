/*
 * Two list pages that share the martunkad_l layout and the martunkaa_it row. martunkains shows
 * install steps with the unpack folder filled in, and martunkadesc shows its string array
 * unchanged.
 */
package katerina.mcpe.evasionminecraftprisonmap;

import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.io.File;

public class martunkafh {

    /**
     * Shared by both fragments and overwritten by whichever view was created last.
     */
    static ListView listView;

    public static class martunkains extends Fragment {

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View v = inflater.inflate(R.layout.martunkad_l, container, false);


            String app_label = getActivity().getApplicationInfo().loadLabel(getActivity().getPackageManager()).toString();
            String packs_folder = "Minecraft packs";


            // Built the same way as display_path in MainActivity, so the instructions name the
            // same folder the install reports.
            File display_path = new File("/" + Environment.DIRECTORY_DOWNLOADS + "/" + packs_folder + "/" +  app_label);


            String[] items = getResources().getStringArray(R.array.martunkains);

            for (int i=0; i<items.length; i++) {
                // Replaces every "{martunkaap_n}" placeholder in a step with that folder path, for
                // example "/Download/Minecraft packs/" followed by the app label.
                items[i] = items[i].replace("{martunkaap_n}", display_path.toString());
            }


            listView = v.findViewById(R.id.listview_aaf);


            listView.setAdapter(new ArrayAdapter<String>(getActivity(),
                    R.layout.martunkaa_it,
                    R.id.Itemname,
                    items));

            listView.setFocusable(false);

            return v;

        }
    }

    public static class martunkadesc extends Fragment {

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View v = inflater.inflate(R.layout.martunkad_l, container, false);


            // Unlike martunkains, these strings are shown exactly as stored, with no placeholders
            // replaced.
            String[] items = getResources().getStringArray(R.array.martunkaf);

            listView = v.findViewById(R.id.listview_aaf);

            listView.setAdapter(new ArrayAdapter<String>(getActivity(),
                    R.layout.martunkaa_it,
                    R.id.Itemname,
                    items));


            listView.setFocusable(false);

            return v;

        }
    }
}
