/*
 * Acts as the start screen: a tap on the rel_start area opens SecondOne, and a grid below lists
 * promoted apps fetched from a server. As in ExitActivity, a background task runs getAdData to
 * fill arrAdData, and onPostExecute then binds that list to the grid with ADDGrid; tapping a cell
 * opens that app's Play Store page. Back opens ExitActivity instead of leaving. This screen
 * finishes only when its receiver gets the ACTION_CLOSE broadcast that ExitActivity sends on a
 * confirmed exit.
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
import android.widget.RelativeLayout;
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

public class Tab_Ad_Ac extends Activity {
    /**
     * Must stay equal to ExitActivity.ACTION_CLOSE, because the exit screen's broadcast reaches
     * this screen only when both use the same action string.
     */
    public static final String ACTION_CLOSE = "ACTION_CLOSE";
    private StartAppAd startAppAd = new StartAppAd(this);
    GridView gridView;
    GridView grid;
    /**
     * Written by getAdData on the worker thread and bound to the grid afterwards; also published
     * through the static AdData.arrAdData.
     */
    ArrayList<AdData> arrAdData = new ArrayList<AdData>();
    int success = 0;
    private Context mContext;
    String to;
    private FirstReceiver firstReceiver;

    public static final String HOST_URL = "http://adserver.example/promo/";

    private static String INSTALL_PREF = "install_pref";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tab_add);

        RelativeLayout re = (RelativeLayout) findViewById(R.id.rel_start);
        re.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(Tab_Ad_Ac.this,SecondOne.class);
                // HEADING carries the app name and TABLENAME a fixed table name for the started
                // screen.
                i.putExtra("HEADING", getResources().getString(R.string.app_name));
                i.putExtra("TABLENAME", "TblMalvaniSMS");
                startActivity(i);
            }
        });

        IntentFilter filter;
        filter = new IntentFilter(ACTION_CLOSE);
        firstReceiver = new FirstReceiver();

        // Stays registered for the whole life of the screen and is released in onDestroy, so the
        // exit screen's broadcast can close this screen while it sits in the background.
        registerReceiver(firstReceiver,filter);
        new AdDataFetch().execute();

    }

    private void callWhenAdNotVisible() {

    }
    private class AdDataFetch extends AsyncTask<Void, Void, Void> {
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


            // Created only after doInBackground finishes, so the grid shows whatever getAdData
            // collected, possibly nothing.
            ADDGrid adapter = new ADDGrid(Tab_Ad_Ac.this, R.layout.adview_listitem, arrAdData);
            grid = (GridView) findViewById(R.id.griiiiid);
            grid.setAdapter(adapter);
            grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // position indexes arrAdData, the same list given to the adapter, so each cell
                    // maps to its own package name.
                    Uri uri = Uri.parse("http://play.google.com/store/apps/details?id=" + arrAdData.get(position)
                            .getpkgname());
                    Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
                    try {
                        startActivity(myAppLinkToMarket);
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(Tab_Ad_Ac.this, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
                    }
                }
            });
        }
    }




    /**
     * Fetches promo_start.php and, when the reply's success field is 1, turns each item of its
     * data array into an AdData built from the title, pkgname and image strings; unlike the exit
     * list, it reads no image_start key. A missing key or bad JSON throws JSONException and stops
     * the loop, keeping the items added so far. Network and parse errors are only logged.
     */
    private void getAdData() {
        HttpClient httpclient = new DefaultHttpClient();
        try {
            HttpGet hget = new HttpGet(HOST_URL + "promo_start.php");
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

                    AdData adData = new AdData();
                    adData.settitle(title);
                    adData.setpkgname(pkgname);
                    adData.setimage(image);

                    arrAdData.add(adData);
                    // Points the static list at this same list on each pass.
                    AdData.setArrAdData(arrAdData);
                    Log.i("hdufgsudf", "" + arrAdData.size());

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
        // Shows the exit screen instead of leaving directly
        Intent intent = new Intent(this, ExitActivity.class);
        // super.onBackPressed is not called, so this screen stays open under ExitActivity until
        // ACTION_CLOSE arrives.
        startActivity(intent);

    }

    //BroadcastReceiver that finishes this screen on ACTION_CLOSE.
    class FirstReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.e("FirstReceiver", "FirstReceiver");
            // The filter admits only ACTION_CLOSE, so this branch runs for each broadcast
            // delivered here.
            if(intent.getAction().equals(ACTION_CLOSE))
            {
                Tab_Ad_Ac.this.finish();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(firstReceiver);

    }

    /**
     * One promoted app: title, package name and image path, each an empty string until set. The
     * static arrAdData is shared by all instances.
     */
    public static class AdData {
        String title = "";
        String pkgname = "";
        String image = "";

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

        public String getimage() {
            return this.image;
        }

        public void setimage(String image) {
            this.image = image;
        }

        public static ArrayList<AdData> arrAdData = new ArrayList<Tab_Ad_Ac.AdData>();

        public static ArrayList<AdData> getArrAdData() {
            return arrAdData;
        }

        public static void setArrAdData(ArrayList<AdData> arrAdData) {
            AdData.arrAdData = arrAdData;
        }
    }

    static class RecordHolder {
        ImageView appIcon;
        TextView appName;
    }

}
