/*
 * Builds list rows for a menu of text items, each paired with the icon at the same index of an int
 * array, and marks the row whose position matches the index given at construction. Every row is
 * inflated from one layout with a fixed background and black text.
 */
package app.flakes;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckedTextView;
import android.widget.ImageView;

import com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.R;

public class ColorListAdapter extends ArrayAdapter {
    private int selectedIndex;
    private int[] iconIds;

    public ColorListAdapter(Context context, int itemlayoutid, CharSequence[] items, int[] icons, int selected) {
        super(context, itemlayoutid, items);
        selectedIndex = selected;
        iconIds = icons;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Needs the adapter's context to be an Activity, or the cast throws ClassCastException; a
        // new row is inflated on every call rather than reusing convertView.
        LayoutInflater l = (((Activity) getContext()).getLayoutInflater());
        View group = l.inflate(R.layout.listitem, parent, false);

        group.setBackgroundResource(R.color.windowBackground);

        // Set image on the image view using passed in parameter
        ImageView imageView = (ImageView) group.findViewById(R.id.image);
        imageView.setImageResource(iconIds[position]);

        // Set text
        CheckedTextView tv = (CheckedTextView) group.findViewById(R.id.check);
        tv.setTextColor(Color.BLACK);
        tv.setText((CharSequence) getItem(position));

        // Show check if this is the selected menu item
        if (position == selectedIndex)
            tv.setChecked(true);

        return (group);
    }
}
