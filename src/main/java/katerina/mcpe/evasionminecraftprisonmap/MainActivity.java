/*
 * Hosts the app's single screen, which holds a banner ad, an interstitial ad and a content frame
 * whose fragment onClick swaps out. Each click plays an animation, and the interstitial is shown
 * and the chosen fragment committed only when that animation ends, so the fragment field carries
 * the choice from the click to the animation listener. The install button instead runs a worker
 * thread: it copies a zip asset into Downloads, unpacks it with martunkaf, deletes the copy, and
 * then steps a progress bar through status texts on the UI thread. Write permission for storage is
 * requested at startup because the install writes to external storage.
 */
package katerina.mcpe.evasionminecraftprisonmap;

import android.Manifest;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class MainActivity extends AppCompatActivity {


    /**
     * Holds the fragment to put in content_frame when the click animation ends. onClick sets it,
     * but the install button leaves it unchanged, so the current page is simply committed again.
     */
    Fragment fragment =null;
    AdView adView;
    /**
     * Shown at the end of every click animation. The listener below reloads it after each close or
     * failed load, so a new ad is pending for the next click.
     */
    InterstitialAd interstitialAd;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);


        //Инициализация рекламы
        adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        adView.loadAd(adRequest);


        // The start page is the same one the martunkagh button selects.
        fragment = new martunkaf.martunkagh();
        getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, fragment).commit();


        String ad_unit_id = getResources().getString(R.string.martunkaa_p_b);


        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(ad_unit_id);
        interstitialAd.loadAd( new AdRequest.Builder().build());
        // Asks for write access before the user can reach the install button, which writes under
        // external Downloads.
        martunkacheck();
        interstitialAd.setAdListener(new com.google.android.gms.ads.AdListener(){

            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdFailedToLoad(int i) {
                // Starts a new load as soon as one fails.
                interstitialAd.loadAd( new AdRequest.Builder().build());

            }

            @Override
            public void onAdOpened() {
            }

            @Override
            public void onAdLeftApplication() {
            }

            @Override
            public void onAdClosed() {
                // A shown interstitial is used up, so a new one is loaded for the next click.
                interstitialAd.loadAd( new AdRequest.Builder().build());
            }
        });


    }


    /**
     * Takes the clicked menu view. Its id picks the next fragment, or for martunkainst starts the
     * install. The swap itself waits for the animation end set below. An id not listed leaves the
     * fragment unchanged.
     */
    public void onClick(final View v){

        //Анимация
        final Animation a = AnimationUtils.loadAnimation(this, R.anim.martunkas);
        v.startAnimation(a);

        switch (v.getId()){

            case R.id.martunkagh:
                fragment = new martunkaf.martunkagh();
                break;

            case R.id.martunkain:
                fragment = new martunkaf.martunkain();
                break;

            case R.id.martunkains:
                fragment = new martunkafh.martunkains();
                break;

            case R.id.martunkascr:
                fragment = new martunkaf.martunkascr();
                break;

            case R.id.martunkadesc:
                fragment = new martunkafh.martunkadesc();
                break;

            case R.id.martunkainst:
                // The bar is made visible here on the UI thread and is later advanced from the
                // worker thread.
                final ProgressBar bar = findViewById(R.id.martunkabar);

                bar.setVisibility(View.VISIBLE);
                // Disabled until this install ends, so a second tap cannot start another thread on
                // the same files.
                v.setEnabled(false);

                final String archive_name =getResources().getString(R.string.martunkaar_n);

                // Same path that martunkaunz reads below as catalog + "/" + archive_name. The asset
                // is copied here, then unpacked, then deleted.
                final File archive_copy = new File(Environment.getExternalStorageDirectory() + "/" + Environment.DIRECTORY_DOWNLOADS + "/Minecraft packs/" +archive_name );

                new Thread(new Runnable() {
                    @Override
                    public void run() {

                        // The app label names the unpack folder, so a label "Prison Map" gives
                        // .../Download/Minecraft packs/Prison Map. martunkains builds the same
                        // path for its instruction text.
                        final String app_label = getApplicationContext().getApplicationInfo().loadLabel(getApplicationContext().getPackageManager()).toString();
                        final File catalog = new File(Environment.getExternalStorageDirectory() + "/" + Environment.DIRECTORY_DOWNLOADS + "/Minecraft packs");
                        final File unpack_catalog = new File(Environment.getExternalStorageDirectory() + "/" + Environment.DIRECTORY_DOWNLOADS + "/Minecraft packs/" + app_label);
                        // The same folder without the storage root, kept only for showing to the
                        // user at step 100.
                        final File display_path = new File("/" + Environment.DIRECTORY_DOWNLOADS + "/Minecraft packs/" + app_label);

                        // mkdirs also creates the parent "Minecraft packs", which archive_copy is
                        // written into, so this has to run before the copy.
                        if (!unpack_catalog.exists()) {
                          unpack_catalog.mkdirs();
                        }

                        AssetManager am = getApplicationContext().getAssets();
                        InputStream archive_in = null;

                        try {
                            // archive_name names an asset bundled with the app, read through the
                            // AssetManager.
                            archive_in = am.open(archive_name);
                        } catch (IOException e) {
                            e.printStackTrace();

                        }

                        // The && runs the unpack only when the copy returned a file. installed is
                        // true only if both steps succeed, and the copy is deleted in either case.
                        final boolean installed = martunkaf.martunkacr_fi(archive_in, archive_copy.toString()) != null
                                && martunkaf.martunkaunz(catalog  + "/" + archive_name, unpack_catalog.toString());
                        archive_copy.delete();

                        // The install has already finished at this point. The loop then steps the
                        // bar from 1 to 100 at 300 ms per step, about 30 seconds in all, and posts
                        // each step to the UI thread.
                        int progress = 0;
                        while (progress < 100) {

                            try {
                                Thread.sleep(300);
                                progress++;
                                bar.setProgress(progress);

                                // Copied to a final local because progress keeps changing and the
                                // Runnable needs the value for this step.
                                final int step = progress;
                                MainActivity.this.runOnUiThread(new Runnable() {
                                    public void run() {
                                        // This section of code is dedicated to changing TextView.

                                        TextView title_text = findViewById(R.id.martunkap_t);
                                        TextView path_text = findViewById(R.id.martunkap_r_p);
                                        // Status text changes only at steps 1, 5, 10, 40, 90 and
                                        // 100. At 100 the bar is hidden and the install path is
                                        // shown, or the failure text if the copy or unpack failed.
                                        switch (step) {
                                            case 1:
                                                title_text.setVisibility(View.VISIBLE);
                                                title_text.setText(getResources().getString(R.string.martunkasinst));
                                                break;

                                            case 5:
                                                title_text.setText(getResources().getString(R.string.martunkacatcre));
                                                break;

                                            case 10:
                                                title_text.setText(getResources().getString(R.string.martunkaextar));
                                                break;

                                            case 40:
                                                title_text.setText(getResources().getString(R.string.martunkaunparh));
                                                break;

                                            case 90:
                                                title_text.setText(getResources().getString(R.string.martunkadel));
                                                break;

                                            case 100:
                                                // installed was fixed before the loop, so the final
                                                // text reflects the real result of the copy and the
                                                // unpack.
                                                title_text.setText(getResources().getString(installed ? R.string.martunkainscom : R.string.martunkainsfail));
                                                bar.setVisibility(View.GONE);
                                                // Re-enables the button that was disabled when the
                                                // install started, so another install can begin.
                                                v.setEnabled(true);

                                                path_text.setVisibility(installed ? View.VISIBLE : View.GONE);
                                                path_text.setText(display_path.toString());

                                                break;
                                        }
                                    }
                                });

                            } catch (InterruptedException e) {
                                // An interrupt is only printed. Because progress++ comes after the
                                // sleep, the same step is retried instead of being skipped.
                                e.printStackTrace();

                            }
                        }
                    }
                }).start();

        }

        // The listener is attached after startAnimation but is still in place when onAnimationEnd
        // fires later on the UI thread.
        a.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

                // Shows the interstitial first, then commits the fragment chosen by the click
                // behind it.
                interstitialAd.show();

                getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, fragment).commit();
            }
        });
    }


    /**
     * Requests write access with code 1 only when it is not yet granted. Nothing in this class
     * reads the result.
     */
    public void martunkacheck() {

       int permission = ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        if (permission != PackageManager.PERMISSION_GRANTED) {
            requestStoragePermission(1, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }


    }
    /**
     * Both branches make the same request, so whether the system would show a rationale does not
     * change what happens.
     */
    private void requestStoragePermission(final int PERMISSION_CODE, final String permission) {

        if (ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
            ActivityCompat.requestPermissions(this, new String[]{permission}, PERMISSION_CODE);
        }
        else {
            ActivityCompat.requestPermissions(this, new String[]{permission}, PERMISSION_CODE);
        }
    }


}
