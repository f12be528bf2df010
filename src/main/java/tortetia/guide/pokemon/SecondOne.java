/*
 * Shows the list of guide topics with ads around it. onCreate first starts the StartApp SDK. When
 * laduAppMaker.isActive_adMob is true it also adds an AdMob smart banner and loads an interstitial
 * that shows itself as soon as it loads. It then fills the list from the titles and imageId
 * arrays. Tapping a row starts ThirdOn with the row index as the pos extra, and back, resume and
 * pause are passed on to the StartApp ad object.
 */
package tortetia.guide.pokemon;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;

public class SecondOne extends Activity {
    CustomList adap;
    ListAdapter adp;
    private StartAppAd startAppAd = new StartAppAd(this);
    private InterstitialAd interstitial;
    public static int ban_act=0;
    String[] arr_data;
    String[] titles = {
            "Pokemon Go Beginner's Guide",
            "10 Best Ways to prepare for Pokemon Go",
            "5 Best Way to Level Up fast",
            "10 Best Ways to Reduce Data Usage",
            "9 Best Battery Saving Tips",
            "10 Best Pokemone Go Tips for Beginnrs",
            "Best Tips for Beta Testers & FAQ",
            "Leveling Guide",
            "Pokemon Go Glossary",
            "Pokemon Go : Pokedex",

    };
    /**
     * Has ten entries, the same count as titles; both arrays are passed together to CustomList.
     */
    Integer[] imageId = {
            R.drawable.iccc,
            R.drawable.iccc,
            R.drawable.iccc,
            R.drawable.iccc,
            R.drawable.iccc,
            R.drawable.iccc,
            R.drawable.iccc,
            R.drawable.iccc,
            R.drawable.iccc,
            R.drawable.iccc,
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.second);
        StartAppSDK.init(this, laduAppMaker.START_Dev_ID, laduAppMaker.START_App_ID, true);
        startAppAd.loadAd();

        // Any exception in the ad setup is caught and ignored below, so a failing ad never stops
        // the topic list from being built.
        if (laduAppMaker.isActive_adMob) {
            try {


                final AdView adView = new AdView(this);
                adView.setAdSize(AdSize.SMART_BANNER);
                adView.setAdUnitId(laduAppMaker.BANNER_AD_PUB_ID);
                RelativeLayout layout = (RelativeLayout) findViewById(R.id.adView);
                layout.addView(adView);
                AdRequest adRequest = new AdRequest.Builder().build();
                adView.loadAd(adRequest);
                interstitial = new InterstitialAd(SecondOne.this);
                interstitial.setAdUnitId(laduAppMaker.INTERSTITIAL_AD_PUB_ID);
                interstitial.loadAd(adRequest);
                interstitial.setAdListener(new AdListener() {
                    public void onAdLoaded() {

                        // Shows the interstitial as soon as it finishes loading, while this screen
                        // is open.
                        if (interstitial.isLoaded()) {
                            interstitial.show();
                        }
                    }

                    @Override
                    public void onAdFailedToLoad(int errorCode) {

                    }

                });


            } catch (Exception e) {
            }

        }

        adap = new CustomList(SecondOne.this, titles, imageId);
        ListView list = (ListView) findViewById(R.id.list);

        list.setAdapter(adap);

        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
                Intent i = new Intent(SecondOne.this, ThirdOn.class);
                // pos is the zero-based row index, so tapping the first title sends 0.
                i.putExtra("pos", pos);

                startActivity(i);
            }
        });
    }
    @Override
    public void onBackPressed() {
        // Lets StartAppAd handle the back press before the default handling finishes this screen.
        startAppAd.onBackPressed();
        super.onBackPressed();

    }
    @Override
    public void onResume() {
        super.onResume();
        // StartAppAd is told of resume and pause so that its state follows this screen's
        // lifecycle.
        startAppAd.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        startAppAd.onPause();
    }

}
