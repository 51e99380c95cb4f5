/*
 * Adapts an array of drawable ids to image views for a list or strip widget, and frames the one
 * selected position with a blue background.
 */
package t2;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

/** Thumbnails of drawable ids for a horizontal strip; the selected one is framed. */
public class ThumbAdapter extends BaseAdapter {
    private final Context context;
    private final int[] imageIds;
    /**
     * Positions start at 0, so the initial -1 frames no thumbnail until a position is set.
     */
    private int selectedPosition = -1;

    public ThumbAdapter(Context context, int[] imageIds) {
        this.context = context;
        this.imageIds = imageIds;
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }

    @Override
    public int getCount() {
        return imageIds.length;
    }

    @Override
    public Object getItem(int position) {
        // The drawable id at that position, boxed as an Integer.
        return imageIds[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is reused only when it is an ImageView; otherwise a new one is built.
        ImageView view = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(context);
        // The side is 64 density-independent pixels: at density 2.0 this is 128 pixels.
        int size = (int) (64 * context.getResources().getDisplayMetrics().density);
        view.setLayoutParams(new ViewGroup.LayoutParams(size, size));
        view.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // The 4-pixel padding leaves a band of the background visible around the image, which is
        // what shows as the frame.
        view.setPadding(4, 4, 4, 4);
        view.setImageResource(imageIds[position]);
        // The background is set on every call, so a recycled view that was framed before loses the
        // frame when it shows another position.
        view.setBackgroundColor(position == selectedPosition ? Color.rgb(30, 144, 255) : Color.TRANSPARENT);
        return view;
    }
}
