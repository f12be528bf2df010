/*
 * Shows a page in a WebView, picking the URL from ARRayMAin.pageUrls by the "pos" intent extra,
 * which defaults to index 0 when absent.
 */
package tortetia.guide.pokemon;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

public class ThirdOn extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.third);
        WebView web = (WebView) findViewById(R.id.web);
        web.loadUrl(ARRayMAin.pageUrls[getIntent().getIntExtra("pos", 0)]);
    }
}
