/*
 * onCreate loads the working photo into the static currentBitmap and shows it on the static
 * mainImage. It then wires each tool button to open its activity and the save button to hand the
 * picture to the share screen. Tools start with no extras and read and write the static fields
 * directly. A horizontal list of fonts from CollageResources.fontFiles restyles the header.
 */
package com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.Photo_editor;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.PhotoShare2;
import com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.Photo_editor.Draw.Draw_activity;
import com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.Photo_editor.cascade.Cascade_act;
import com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.Photo_editor.color_splash.EraserActivity;
import com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.Photo_editor.square_fit.Squre_fit;
import com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.Photo_editor.vignette.Vignette_act;
import com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.R;

import app.collage.res.CollageResources;
import collage.SharedImageHolder;
import editordata.BitmapHolder;

/**
 * The photo editor's hub: shows the picked photo, opens each tool on it and saves the result.
 * The tools read and write currentBitmap and show it on mainImage before they finish.
 */
public class Main_class extends AppCompatActivity {
    /**
     * Both fields are static so tool activities can reach them. They hold this activity's view, so
     * they are only valid after onCreate has run.
     */
    public static Bitmap currentBitmap;
    public static ImageView mainImage;
    private TextView header;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.photo_editor_main);
        mainImage = findViewById(R.id.main_image);
        header = findViewById(R.id.editor_header);
        // A bitmap waiting in BitmapHolder wins; otherwise the file named by the "path" extra is
        // decoded. BitmapFactory.decodeFile returns null for a file it cannot read.
        currentBitmap = BitmapHolder.bitmap != null ? BitmapHolder.bitmap : BitmapFactory.decodeFile(getIntent().getStringExtra("path"));
        textAlignLayout(currentBitmap);
        openOnClick(R.id.tool_draw, Draw_activity.class);
        // Two different classes share the name Make_Me_Blur_Activity, so both are written with
        // their full package.
        openOnClick(R.id.tool_blur, com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.Photo_editor.blur_newww.Make_Me_Blur_Activity.class);
        openOnClick(R.id.tool_focus, com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.Photo_editor.focus.Make_Me_Blur_Activity.class);
        openOnClick(R.id.tool_cascade, Cascade_act.class);
        openOnClick(R.id.tool_splash, EraserActivity.class);
        openOnClick(R.id.tool_square, Squre_fit.class);
        openOnClick(R.id.tool_vignette, Vignette_act.class);
        findViewById(R.id.editor_save).setOnClickListener(v -> {
            // The share screen gets the picture through SharedImageHolder.resultBitmap, which must
            // be set before it starts.
            SharedImageHolder.resultBitmap = currentBitmap;
            startActivity(new Intent(this, PhotoShare2.class));
        });
        RecyclerView fonts = findViewById(R.id.font_list);
        fonts.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        fonts.setAdapter(new FontListAdapter());
    }

    private void openOnClick(int id, Class<?> tool) {
        // Each tap starts the tool with no extras; the tool works on currentBitmap.
        findViewById(id).setOnClickListener(v -> startActivity(new Intent(this, tool)));
    }

    /** Shows the picture with the photo area fitted to its shape, after a tool changed its size. */
    public static void textAlignLayout(Bitmap bitmap) {
        // adjustViewBounds lets the view take the bitmap's aspect ratio.
        mainImage.setAdjustViewBounds(true);
        mainImage.setImageBitmap(bitmap);
    }

    /** Fonts for the editor's header; a tap plays clickAnimation, then selects the font. */
    class FontListAdapter extends RecyclerView.Adapter<FontListAdapter.FontViewHolder> {
        final Animation clickAnimation = AnimationUtils.loadAnimation(Main_class.this, R.anim.scale);
        /**
         * -1 means no font is selected yet, so no item starts selected.
         */
        int selectedPosition = -1;

        class FontViewHolder extends RecyclerView.ViewHolder {
            final TextView fontView;

            FontViewHolder(TextView view) {
                super(view);
                fontView = view;
            }
        }

        @Override
        public FontViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new FontViewHolder((TextView) LayoutInflater.from(parent.getContext()).inflate(R.layout.font_item, parent, false));
        }

        @Override
        public void onBindViewHolder(FontViewHolder holder, int position) {
            // The typeface is built from the asset "fonts/" plus the file name at this position on
            // each bind, so list index and fontFiles index always agree.
            holder.fontView.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/" + CollageResources.fontFiles[position]));
            holder.fontView.setSelected(position == selectedPosition);
            holder.fontView.setOnClickListener(new AnimatedClickListener(this, holder, position));
        }

        @Override
        public int getItemCount() {
            return CollageResources.fontFiles.length;
        }

        void refreshSelection() {
            // Rebinds every row so setSelected follows the current selectedPosition.
            notifyDataSetChanged();
        }

        void enhanceHeader(String fontFile) {
            // fontFile is taken as a file name under the assets folder "fonts/".
            header.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/" + fontFile));
        }
    }
}
