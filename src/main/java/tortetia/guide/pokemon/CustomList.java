/*
 * Adapter that pairs each title with the drawable resource at the same index in imageId and
 * inflates R.layout.list_single for every row. The row count comes from titles, so imageId needs
 * at least as many entries.
 */
package tortetia.guide.pokemon;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

public class CustomList extends ArrayAdapter<String> {
    private final Activity context;
    private final String[] titles;
    private final Integer[] imageId;

    public CustomList(Activity context, String[] titles, Integer[] imageId) {
        super(context, R.layout.list_single, titles);
        this.context = context;
        this.titles = titles;
        this.imageId = imageId;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // The recycled view parameter is ignored, so every call inflates a new row.
        View rowView = context.getLayoutInflater().inflate(R.layout.list_single, parent, false);
        TextView txtTitle = (TextView) rowView.findViewById(R.id.txt);
        ImageView imageView = (ImageView) rowView.findViewById(R.id.img);
        txtTitle.setText(titles[position]);
        // Throws ArrayIndexOutOfBoundsException if imageId is shorter than titles.
        imageView.setImageResource(imageId[position]);
        return rowView;
    }
}
