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
     * Shared by both fragments; each onCreateView overwrites it with its own list.
     */
    static ListView List;

    public static class martunkains extends Fragment {

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View v = inflater.inflate(R.layout.martunkad_l, container, false);


            String adp_n = getActivity().getApplicationInfo().loadLabel(getActivity().getPackageManager()).toString();
            String pack_c = "Minecraft packs";


            // Must match the display path built in MainActivity's install step, so the
            // instructions name the folder the user actually sees.
            File addon_patch = new File("/" + Environment.DIRECTORY_DOWNLOADS + "/" + pack_c + "/" +  adp_n);


            String[] mScreenTitles = getResources().getStringArray(R.array.martunkains);

            for (int i=0; i<mScreenTitles.length; i++) {
                // Every "{martunkaap_n}" placeholder in the instruction strings is replaced with
                // that folder path.
                mScreenTitles[i] = mScreenTitles[i].replace("{martunkaap_n}", addon_patch.toString());
            }


            List = (ListView) v.findViewById(R.id.listview_aaf);


            List.setAdapter(new ArrayAdapter<String>(getActivity(),
                    R.layout.martunkaa_it,
                    R.id.Itemname,
                    mScreenTitles));

            // The list is made non-focusable.
            List.setFocusable(false);

            return v;

        }
    }

    public static class martunkadesc extends Fragment {

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View v = inflater.inflate(R.layout.martunkad_l, container, false);


            // Same list layout as martunkains, filled from a different string array and with no
            // placeholder substitution.
            String[] mScreenTitles = getResources().getStringArray(R.array.martunkaf);

            List = (ListView) v.findViewById(R.id.listview_aaf);

            List.setAdapter(new ArrayAdapter<String>(getActivity(),
                    R.layout.martunkaa_it,
                    R.id.Itemname,
                    mScreenTitles));


            List.setFocusable(false);

            return v;

        }
    }
}
