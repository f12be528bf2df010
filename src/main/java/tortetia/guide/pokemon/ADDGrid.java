/*
 * Adapter for a grid of promoted apps: each row shows an item's title and an image that Picasso
 * loads from ADDGridexit.HOST_URL joined with the item's image path. getView reuses recycled rows
 * through a RecordHolder kept as the view tag, so findViewById runs only when a row is first
 * inflated. The context passed in must be an Activity, because getView casts it to get a layout
 * inflater.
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

import tortetia.guide.pokemon.Tab_Ad_Ac.AdData;

public class ADDGrid extends ArrayAdapter<AdData> {
    Context mcontext;

    int layoutResourceId;

    /**
     * Read by position in getView; the same list goes to super, which uses it for the row count.
     */
    private ArrayList<AdData> arrAdData = null;

    public ADDGrid(Context context, int layoutResourceId, ArrayList<AdData> arrAdData)
    {
        super(context, layoutResourceId, arrAdData);
        this.layoutResourceId = layoutResourceId;
        mcontext = context;
        this.arrAdData = arrAdData;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        RecordHolder holder = null;

        // A null convertView means there is no recycled row; inflating with attachToRoot false
        // leaves adding the view to the grid itself.
        if (row == null) {
            // Throws ClassCastException if the adapter was built with a non-Activity context.
            LayoutInflater inflater = ((Activity) mcontext)
                    .getLayoutInflater();
            row = inflater.inflate(layoutResourceId, parent, false);
            holder = new RecordHolder();
            holder.appIcon = (ImageView) row.findViewById(R.id.imageViewgrid);
            holder.appName = (TextView) row.findViewById(R.id.textViewgrid);

            row.setTag(holder);
        } else {
            // Recycled rows already carry the holder set by setTag, so no view lookups are
            // repeated.
            holder = (RecordHolder) row.getTag();
        }

        AdData data = arrAdData.get(position);
        holder.appName.setText(data.gettitle());
        // The URL is plain string concatenation, e.g. HOST_URL followed by "promo/img/app1.png";
        // Picasso fills the icon asynchronously.
        Picasso.with(mcontext).load(ADDGridexit.HOST_URL + data.getimage()).into(holder.appIcon);

        return row;
    }

    static class RecordHolder {
        ImageView appIcon;
        TextView appName;
    }
}
