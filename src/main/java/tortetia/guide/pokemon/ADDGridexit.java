/*
 * Binds each exit-screen promotion entry to a row of the given layout, showing its title and two
 * remote images. getView reuses recycled rows through a cached holder, so the findViewById lookups
 * happen once per row view. It then fills in the title and starts Picasso loads whose URLs are
 * made by putting this class's HOST_URL in front of the entry's image paths.
 */
package tortetia.guide.pokemon;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import tortetia.guide.pokemon.ExitActivity.AdData2;

public class ADDGridexit extends ArrayAdapter<AdData2> {
    Context mcontext;

    int layoutResourceId;
    private Activity activity;
    private ArrayList<Integer> listFlag;
    private LayoutInflater layoutInflator;

    private ArrayList<AdData2> arrAdDataexit = null;

    public ADDGridexit(Context context, int layoutResourceId, ArrayList<AdData2> arrAdDataexit)
    {
        super(context, layoutResourceId, arrAdDataexit);
        this.layoutResourceId = layoutResourceId;
        mcontext = context;
        this.arrAdDataexit = arrAdDataexit;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        WeatherHolder holder = null;

        if (row == null) {
            // The cast needs mcontext to be an Activity; ExitActivity passes itself, so the
            // inflater comes from that screen.
            LayoutInflater inflater = ((Activity) mcontext)
                    .getLayoutInflater();
            row = inflater.inflate(layoutResourceId, parent, false);
            holder = new WeatherHolder();
            holder.imgIcon = (ImageView) row.findViewById(R.id.imageViewexit);
            holder.txtTitle = (TextView) row.findViewById(R.id.textViewexit);
            holder.imgStar = (ImageView) row.findViewById(R.id.imageViewstar);

            // Storing the holder in the tag lets a recycled row skip the findViewById calls the
            // next time it is used.
            row.setTag(holder);
        } else {
            holder = (WeatherHolder) row.getTag();
        }

        AdData2 data = arrAdDataexit.get(position);
        holder.txtTitle.setText(data.gettitle());
        holder.txtTitle.setTextSize(16);
        // Image paths are relative: an image of icons/a.png resolves to HOST_URL followed by
        // icons/a.png, using this adapter's own HOST_URL, not ExitActivity's.
        Picasso.with(mcontext).load(HOST_URL + data.getimage()).into(holder.imgIcon);
        Picasso.with(mcontext).load(HOST_URL + data.getimage_start()).into(holder.imgStar);

        return row;
    }

    static class WeatherHolder {
        ImageView imgIcon;
        TextView txtTitle;
        ImageView imgStar;
    }

    public static final String HOST_URL = "http://adserver.example/";

}
