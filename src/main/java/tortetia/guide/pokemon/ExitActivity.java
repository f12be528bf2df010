/*
 * Shows a confirm-exit screen with yes and no buttons above a list of promoted apps loaded from a
 * server. On creation it registers a receiver for the ACTION_CLOSE broadcast and starts a
 * background task, whose getAdData fills arrAdDataexit off the main thread. Only afterwards, on
 * the main thread, is the list adapter built from that same list. Confirming exit broadcasts
 * ACTION_CLOSE so every screen registered for it finishes, this one included; tapping a promoted
 * entry opens its Play Store page. The receiver registered in onCreate is released in onDestroy.
 */
package tortetia.guide.pokemon;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.startapp.android.publish.StartAppAd;

import java.io.IOException;
import java.util.ArrayList;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ExitActivity extends Activity {
    public static final String ACTION_CLOSE = "ACTION_CLOSE";
    private StartAppAd startAppAd = new StartAppAd(this);
    GridView gridView;
    ListView list;

    /**
     * Filled only by getAdData on the worker thread and read by the adapter after the task ends;
     * the same list object is also published through the static AdData2.arrAdDataexit.
     */
    ArrayList<AdData2> arrAdDataexit = new ArrayList<AdData2>();
    int success = 0;
    private Context mContext;
    String to;
    private FirstReceiver firstReceiver;

    public static final String HOST_URL = "http://adserver.example/promo/";
    private static String INSTALL_PREF = "install_pref";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ad_exit);

        ImageView exitYes = (ImageView) findViewById(R.id.adexit_ys);
        ImageView exitNo = (ImageView) findViewById(R.id.adexit_No);

        exitYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tells every open screen listening for ACTION_CLOSE to close as well
                Intent myIntent = new Intent(ACTION_CLOSE);
                sendBroadcast(myIntent);
                ExitActivity.this.finish();
            }
        });

        exitNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Declining only finishes this screen, so the screen that started it stays in
                // place.
                ExitActivity.this.finish();
            }
        });
        IntentFilter filter;

        filter = new IntentFilter(ACTION_CLOSE);
        firstReceiver = new FirstReceiver();
        // This registration is undone by unregisterReceiver in onDestroy, so the two calls must
        // stay paired.
        registerReceiver(firstReceiver, filter);

        // Runs the network fetch off the main thread, since Android rejects network calls made on
        // the main thread.
        new AdDataexitFetch().execute();

    }

    private void callWhenAdNotVisible() {

    }





    /**
     * Downloads promo_exit.php and expects a JSON object whose success field is 1 and whose data
     * array holds objects with title, pkgname, image and image_start strings. Each object becomes
     * an AdData2 appended to arrAdDataexit. A missing key or malformed reply throws JSONException,
     * which ends the loop but keeps the entries already added. Every failure is only logged, so
     * the screen then shows an empty or partial list; for example, a reply with success 0 adds
     * nothing.
     */
    private void getAdData() {
        HttpClient httpclient = new DefaultHttpClient();
        try {
            HttpGet hget = new HttpGet(HOST_URL + "promo_exit.php");
            HttpResponse hresp = httpclient.execute(hget);
            String result = EntityUtils.toString(hresp.getEntity());
            Log.i("Response : ", "" + result);
            JSONObject jsonObject = new JSONObject(result);
            success = jsonObject.getInt("success");
            if (success == 1) {
                JSONArray jsonArray = jsonObject.getJSONArray("data");

                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObjectItem = jsonArray.getJSONObject(i);
                    String title = jsonObjectItem.getString("title");
                    String pkgname = jsonObjectItem.getString("pkgname");
                    String image = jsonObjectItem.getString("image");
                    String image_start = jsonObjectItem.getString("image_start");

                    AdData2 adData = new AdData2();
                    adData.settitle(title);
                    adData.setpkgname(pkgname);
                    adData.setimage(image);
                    adData.setimage_start(image_start);

                    arrAdDataexit.add(adData);
                    // Reassigns the static to the same list on each pass, so after the first item
                    // it already refers to the list that will be shown.
                    AdData2.setarrAdDataexit(arrAdDataexit);
                    Log.i("hdufgsudf", "" + arrAdDataexit.size());

                }

            }
        } catch (ClientProtocolException e) {
            Log.i("loffd", "msg");

        } catch (IOException e) {
            Log.i("loffd", "msg");

        } catch (JSONException e) {
            Log.i("loffd", "msg");

        }
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }

    //BroadcastReceiver that finishes this screen on ACTION_CLOSE.
    class FirstReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.e("FirstReceiver", "FirstReceiver");
            // The filter admits only ACTION_CLOSE, so this check matches every intent delivered
            // here.
            if (intent.getAction().equals(ACTION_CLOSE)) {
                ExitActivity.this.finish();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the receiver registered in onCreate so no broadcast reaches a destroyed screen.
        unregisterReceiver(firstReceiver);

    }

    private class AdDataexitFetch extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... params) {

            getAdData();
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // Built only here, after doInBackground returns, so the adapter reads a list the
            // worker thread no longer changes.
            ADDGridexit adapter = new ADDGridexit(ExitActivity.this, R.layout.adview_listexititem, arrAdDataexit);
            list = (ListView) findViewById(R.id.listexit);
            list.setAdapter(adapter);
            list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The tapped position indexes the same list the adapter shows, so that entry's
                    // pkgname fills the store page's id parameter.
                    Uri uri = Uri.parse("http://play.google.com/store/apps/details?id=" + arrAdDataexit.get(
                            position)
                            .getpkgname());
                    Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
                    try {
                        startActivity(myAppLinkToMarket);
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(ExitActivity.this, "You don't have Google Play installed",
                                Toast.LENGTH_LONG)
                                .show();
                    }
                }
            });
        }
    }

    /**
     * One promotion entry as parsed from the server; its fields start as empty strings, not null.
     * The static list is shared by all instances and is set by getAdData.
     */
    public static class AdData2 {
        String title = "";
        String pkgname = "";
        String image = "";
        String image_start = "";

        public String gettitle() {
            return this.title;
        }

        public void settitle(String title) {
            this.title = title;
        }

        public String getpkgname() {
            return this.pkgname;
        }

        public void setpkgname(String pkgname) {
            this.pkgname = pkgname;
        }
        public String getimage_start() {
            return this.image_start;
        }

        public void setimage_start(String image_start) {
            this.image_start = image_start;
        }

        public String getimage() {
            return this.image;
        }

        public void setimage(String image) {
            this.image = image;
        }

        public static ArrayList<AdData2> arrAdDataexit = new ArrayList<ExitActivity.AdData2>();

        public static ArrayList<AdData2> getarrAdDataexit() {
            return arrAdDataexit;
        }

        public static void setarrAdDataexit(ArrayList<AdData2> arrAdData) {
            arrAdDataexit = arrAdData;
        }
    }
    static class RecordHolder {
        ImageView appIcon;
        TextView appName;
    }

}
