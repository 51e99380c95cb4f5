/*
 * Lets the user place the current editor photo over a square backdrop and write the composed
 * picture back into Main_class.currentBitmap. onCreate blurs a downscaled copy of the photo into
 * the bottom image, shows the unblurred photo in the top image with zoom and rotate touch
 * handling, and fills a horizontal gallery with sampled background thumbnails. Picking a gallery
 * entry replaces originalBitmap, which the blur seekbar re-blurs at blurRadius, while the color
 * picker swaps the bottom layer for a flat color. apply_square snapshots the whole imageLayout and
 * hands it to Main_class before finishing. Main_class.currentBitmap must be non-null before
 * onCreate, which reads and copies it.
 */
package com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.Photo_editor.square_fit;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.HorizontalListView;
import com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.Photo_editor.ColorPickerSeekBar;
import com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.Photo_editor.Main_class;
import com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.R;
import com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.StartScreen.MainActivity;
import com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.consentdialog.MyApplication;

import ads.AdLoader;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import imaging.BitmapConverter;

import model.BackgroundItem;

import image.utils.ZoomRotateTouchListener;

import java.lang.reflect.Array;
import java.util.ArrayList;

public class Squre_fit extends Activity
{
    Bitmap originalBitmap;
    ImageView topImage;
    RelativeLayout imageLayout;
    ImageView bottomImage;
    /**
     * Holds BackgroundItem entries in backgroundIds order and is the same list instance the
     * gallery adapter reads, so index i here is gallery position i.
     */
    public ArrayList backgroundItems;
    GalleryAdapter galleryAdapter;
    /**
     * Last color chosen on the picker; written only after colorTouched is set.
     */
    int selectedColor;
    /**
     * Gallery position 0 shows and selects the current photo instead of its own drawable, so the
     * first entry only fills slot 0 and bg_1 is actually offered at position 1.
     */
    private final Integer[] backgroundIds = {
            R.drawable.bg_1, R.drawable.bg_1, R.drawable.bg_2, R.drawable.bg_3, R.drawable.bg_4,
            R.drawable.bg_5, R.drawable.bg_6, R.drawable.bg_7, R.drawable.bg_8, R.drawable.bg_9,
            R.drawable.bg_10, R.drawable.bg_11, R.drawable.bg_12, R.drawable.bg_13, R.drawable.bg_14, R.drawable.bg_15
    };
    SeekBar blurSeekBar;
    /**
     * Gallery position the adapter highlights; it starts at 0, so the photo entry is marked before
     * any click.
     */
    private int selectedIndex;
    public AdLoader helper;
    TextView applyText,editTitle;
    RelativeLayout backgroundLayout,blurLayout;
    /**
     * Stays false until the user first touches the color picker, so color callbacks fired before
     * then leave the bottom layer alone.
     */
    private boolean colorTouched;
    /**
     * Blur radius in pixels of the downscaled copy; follows the seekbar progress once it moves.
     */
    private int blurRadius = 5;
    ColorPickerSeekBar colorPicker;
    TextView colorText,blurText;

    MyApplication app = MyApplication.getInstance();

    public void SquareFit_back(View view)
    {
        onBackPressed();
    }
    /**
     * Each label is read from MainActivity.localResources rather than this activity's own
     * resources, so the views must already be found, as onCreate does before calling this.
     */
    private void setLabels()
    {
        editTitle.setText(MainActivity.localResources.getString(R.string.squarefitphotoedit));
        applyText.setText(MainActivity.localResources.getString(R.string.apply));

        blurText.setText(MainActivity.localResources.getString(R.string.blurphotoedit));
        colorText.setText(MainActivity.localResources.getString(R.string.color_text));
    }


    /**
     * Renders imageLayout, including the user's zoom and rotation of the top image over the
     * current backdrop, into the layout's drawing cache.
     */
    public void apply_square(View view)
    {
        imageLayout.buildDrawingCache();
        Bitmap b = imageLayout.getDrawingCache();
        b.copy(Bitmap.Config.ARGB_8888, true);
        // The mutable ARGB_8888 copy keeps the stored result apart from the cache bitmap, which
        // stays owned by the view.
        Bitmap bitmap = b.copy(Bitmap.Config.ARGB_8888, true);
        Main_class.currentBitmap = bitmap;
        // Main_class receives the composed bitmap before finish() returns control to the calling
        // screen.
        Main_class.textAlignLayout(Main_class.currentBitmap);
        finish();
    }

    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
    }

    /**
     * Adapter over the list passed in; later additions to that list appear only after
     * notifyDataSetChanged, which refreshGallery and selectBackground call.
     */
    public class GalleryAdapter extends BaseAdapter {
        ArrayList backgrounds;

        public BackgroundItem getItem(int i) {
            return (BackgroundItem) this.backgrounds.get(i);
        }

        public long getItemId(int i) {
            return (long) i;
        }

        public GalleryAdapter(ArrayList arrayList) {
            this.backgrounds = arrayList;
        }

        public int getCount() {
            return this.backgrounds.size();
        }

        /**
         * Inflates a fresh row on every call without reusing the passed view, and converts both
         * the item bitmap and the current photo each time.
         */
        public View getView(int i, View view, ViewGroup viewGroup) {
            View inflate = Squre_fit.this.getLayoutInflater().inflate(R.layout.image_adapter11, viewGroup, false);
            ViewHolder holder = new ViewHolder();
            DisplayMetrics displayMetrics = new DisplayMetrics();
            Squre_fit.this.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            BackgroundItem item = getItem(i);
            holder.image = (ImageView) inflate.findViewById(R.id.imageView1);
            holder.selectionBackground = (ImageView) inflate.findViewById(R.id.selectionbg);
            Bitmap b = new BitmapConverter().convert(item.getBitmap());
            Bitmap bitmap = new BitmapConverter().convert(Main_class.currentBitmap);
            holder.image.setImageBitmap(b);
            // Position 0 shows the current photo as its thumbnail, matching how selectBackground
            // treats position 0.
            if (i == 0) {
                holder.image.setImageBitmap(bitmap);
            }
            if (Squre_fit.this.selectedIndex == i) {
                holder.selectionBackground.setVisibility(View.VISIBLE);
            } else {
                holder.selectionBackground.setVisibility(View.GONE);
            }
            holder.cornerText = (TextView) inflate.findViewById(R.id.corner);
            inflate.setTag(holder);
            // The corner label is switched on only for items not backed by a drawable resource;
            // loadBackgrounds adds resource items only.
            if (!item.isResource()) {
                holder.cornerText.setVisibility(View.VISIBLE);
            }

            return inflate;
        }

        class ViewHolder {
            ImageView image;
            TextView cornerText;
            ImageView selectionBackground;

            ViewHolder() {
            }
        }
    }

    // Stack blur on a downscaled copy of the bitmap; returns null for a radius below 1.
    public Bitmap blurBitmap(Bitmap bitmap, float scale, int radius) {
        // With scale 0.3, a 1000x800 photo becomes 300x240, so the blur below runs on about a
        // tenth of the pixels.
        Bitmap createScaledBitmap = Bitmap.createScaledBitmap(bitmap, Math.round(((float) bitmap.getWidth()) * scale), Math.round(scale * ((float) bitmap.getHeight())), false);
        // A mutable copy is needed because the blurred pixels are written back into it with
        // setPixels at the end.
        Bitmap copy = createScaledBitmap.copy(createScaledBitmap.getConfig(), true);
        if (radius < 1) {
            return null;
        }
        int width = copy.getWidth();
        int height = copy.getHeight();
        int[] pixels = new int[(width * height)];
        copy.getPixels(pixels, 0, width, 0, 0, width, height);
        // lastX and lastY clamp sampling, so window positions past a border reuse the edge pixel.
        int lastX = width - 1;
        int lastY = height - 1;
        int diameter = (radius + radius) + 1;
        int[] reds = new int[(width * height)];
        int[] greens = new int[(width * height)];
        int[] blues = new int[(width * height)];
        int[] limits = new int[Math.max(width, height)];
        // Window weights form a triangle, radius+1 minus the distance from the center, summing to
        // (radius+1) squared. For radius 20: diameter 41, half 21, divisor 441, so a channel sum
        // of at most 255*441 stays inside the 112896-entry table, and divTable gives the weighted
        // average without a division per pixel.
        int half = (diameter + 1) >> 1;
        int divisor = half * half;
        int tableSize = divisor * 256;
        int[] divTable = new int[tableSize];
        for (int k = 0; k < tableSize; k++) {
            divTable[k] = k / divisor;
        }
        // Ring of diameter entries holding the RGB of the pixels now inside the sliding window.
        int[][] stack = (int[][]) Array.newInstance(int.class, new int[]{diameter, 3});
        int edgeWeight = radius + 1;
        int index = 0;
        int rowStart = 0;
        // Horizontal pass: reds, greens and blues receive each row's blurred channels, which the
        // vertical pass then reads.
        for (int y = 0; y < height; y++) {
            int blueOut = 0;
            int blueIn = 0;
            int greenIn = 0;
            int greenOut = 0;
            int redOut = 0;
            int blueSum = 0;
            int greenSum = 0;
            int redSum = 0;
            int redIn = 0;
            int offset = -radius;
            // Seeds the window for x = 0: negative offsets clamp to column 0, so the left border
            // counts radius+1 times. The out sums gather the left half including the center, the
            // in sums the right half.
            while (offset <= radius) {
                int pixel = pixels[index + Math.min(lastX, Math.max(offset, 0))];
                int[] entry = stack[offset + radius];
                entry[0] = (pixel & 16711680) >> 16;
                entry[1] = (pixel & 65280) >> 8;
                entry[2] = pixel & 255;
                int weight = edgeWeight - Math.abs(offset);
                redSum += entry[0] * weight;
                greenSum += entry[1] * weight;
                blueSum += entry[2] * weight;
                if (offset > 0) {
                    redIn += entry[0];
                    greenIn += entry[1];
                    blueIn += entry[2];
                } else {
                    redOut += entry[0];
                    greenOut += entry[1];
                    blueOut += entry[2];
                }
                offset++;
            }
            int stackPointer = radius;
            // Each step emits the current average, drops the outgoing half, overwrites the oldest
            // ring entry with the pixel entering on the right, then moves the new center from the
            // in sums to the out sums, so the sums for the next x cost constant time.
            for (int x = 0; x < width; x++) {
                reds[index] = divTable[redSum];
                greens[index] = divTable[greenSum];
                blues[index] = divTable[blueSum];
                redSum -= redOut;
                greenSum -= greenOut;
                blueSum -= blueOut;
                // The entry radius slots behind stackPointer is the leftmost window pixel, which
                // leaves the window on this step.
                int[] entry = stack[((stackPointer - radius) + diameter) % diameter];
                redOut -= entry[0];
                greenOut -= entry[1];
                blueOut -= entry[2];
                // Limits are filled on the first row only and reused for every row; with width 300
                // and radius 20, x = 0 gives column 21 and x = 290 gives 299 after clamping.
                if (y == 0) {
                    limits[x] = Math.min(x + radius + 1, lastX);
                }
                int pixel = pixels[rowStart + limits[x]];
                entry[0] = (pixel & 16711680) >> 16;
                entry[1] = (pixel & 65280) >> 8;
                entry[2] = pixel & 255;
                redIn += entry[0];
                greenIn += entry[1];
                blueIn += entry[2];
                redSum += redIn;
                greenSum += greenIn;
                blueSum += blueIn;
                stackPointer = (stackPointer + 1) % diameter;
                int[] next = stack[stackPointer % diameter];
                redOut += next[0];
                greenOut += next[1];
                blueOut += next[2];
                redIn -= next[0];
                greenIn -= next[1];
                blueIn -= next[2];
                index++;
            }
            rowStart += width;
        }
        // Vertical pass over the row-blurred channels; its results overwrite pixels column by
        // column.
        for (int x = 0; x < width; x++) {
            int offset = -radius;
            int redOut = 0;
            int greenOut = 0;
            int blueOut = 0;
            int blueSum = 0;
            // rowOffset starts radius rows above the top, and Math.max clamps it to row 0, so the
            // top row repeats for those offsets.
            int rowOffset = offset * width;
            int redSum = 0;
            int greenSum = 0;
            int redIn = 0;
            int greenIn = 0;
            int blueIn = 0;
            while (offset <= radius) {
                int source = Math.max(0, rowOffset) + x;
                int[] entry = stack[offset + radius];
                entry[0] = reds[source];
                entry[1] = greens[source];
                entry[2] = blues[source];
                int weight = edgeWeight - Math.abs(offset);
                redSum += reds[source] * weight;
                greenSum += greens[source] * weight;
                blueSum += blues[source] * weight;
                if (offset > 0) {
                    redIn += entry[0];
                    greenIn += entry[1];
                    blueIn += entry[2];
                } else {
                    redOut += entry[0];
                    greenOut += entry[1];
                    blueOut += entry[2];
                }
                // Advancing stops at the bottom row, so for an image shorter than the window the
                // source stays on the last row.
                if (offset < lastY) {
                    rowOffset += width;
                }
                offset++;
            }
            int stackPointer = radius;
            int target = x;
            for (int y = 0; y < height; y++) {
                // The top byte keeps the original alpha while the blurred red, green and blue are
                // packed below it.
                pixels[target] = (pixels[target] & -16777216) | (divTable[redSum] << 16) | (divTable[greenSum] << 8) | divTable[blueSum];
                redSum -= redOut;
                greenSum -= greenOut;
                blueSum -= blueOut;
                int[] entry = stack[((stackPointer - radius) + diameter) % diameter];
                redOut -= entry[0];
                greenOut -= entry[1];
                blueOut -= entry[2];
                if (x == 0) {
                    // Limits is reused as the start index of the row entering the window,
                    // y+radius+1 clamped to lastY and multiplied by width, filled while processing
                    // column 0.
                    limits[y] = Math.min(y + edgeWeight, lastY) * width;
                }
                int source = limits[y] + x;
                entry[0] = reds[source];
                entry[1] = greens[source];
                entry[2] = blues[source];
                redIn += entry[0];
                greenIn += entry[1];
                blueIn += entry[2];
                redSum += redIn;
                greenSum += greenIn;
                blueSum += blueIn;
                stackPointer = (stackPointer + 1) % diameter;
                int[] next = stack[stackPointer];
                redOut += next[0];
                greenOut += next[1];
                blueOut += next[2];
                redIn -= next[0];
                greenIn -= next[1];
                blueIn -= next[2];
                // Moves to the same column in the next row.
                target += width;
            }
        }
        // The returned bitmap keeps the scaled size, not the source size.
        copy.setPixels(pixels, 0, width, 0, 0, width, height);
        return copy;
    }


    /**
     * Returns false when there is no active network; a connection still being set up counts as
     * available.
     */
    public boolean isNetworkAvailable() { // network availability
        NetworkInfo activeNetworkInfo = ((ConnectivityManager)
                getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }


    public void loadBannerAd() {

        FrameLayout adContainerView = findViewById(R.id.add_bannerlayout);
        // Create an AdView and set the ad unit ID on it.
        AdView adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.admob_banner_id));

        // The view is added to the container first; its adaptive size is set before loadAd is
        // called.
        adContainerView.addView(adView);

        AdRequest adRequest = new AdRequest.Builder().build();


        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // Banner width in dp: a 1080-pixel-wide screen at density 3.0 gives 360.
        int adWidth = (int) (widthPixels / density);


        // Set the adaptive ad size on the ad view.
        AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
        adView.setAdSize(adSize);

        // Start loading the ad in the background.
        adView.loadAd(adRequest);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_squre_fit);

        RelativeLayout ad_lay = findViewById(R.id.ad_lay);

        // The banner area appears only with a network, an application instance and canShowAds
        // true; otherwise it is hidden and no ad is requested.
        if (isNetworkAvailable() && app != null && app.canShowAds()) {
            ad_lay.setVisibility(View.VISIBLE);
            loadBannerAd();
        }
        else {
            ad_lay.setVisibility(View.GONE);
        }

        editTitle = (TextView) findViewById(R.id.editpictitlesquarefit);
        applyText = (TextView) findViewById(R.id.squarefitpiceditapply);

        blurText = (TextView) findViewById(R.id.blur_text);
        colorText = (TextView) findViewById(R.id.color_text);

        setLabels();

        this.bottomImage = (ImageView) findViewById(R.id.bottom_imageview);
        this.topImage = (ImageView) findViewById(R.id.top_imageview);
        this.blurLayout = (RelativeLayout) findViewById(R.id.seekbar_main_blur);
        this.backgroundLayout = (RelativeLayout) findViewById(R.id.background_main);
        this.blurSeekBar = (SeekBar) findViewById(R.id.seekBar_blur);
        this.colorPicker = (ColorPickerSeekBar) findViewById(R.id.colorpicker_blur);
        this.imageLayout = (RelativeLayout) findViewById(R.id.imageview_rel);

        // The first backdrop is blurred at radius 20 even though the seekbar starts at blurRadius
        // 5; it stays that way until the seekbar or gallery changes it.
        this.bottomImage.setImageBitmap(blurBitmap(Main_class.currentBitmap, 0.3f, 20));
        this.topImage.setImageBitmap(Main_class.currentBitmap);
        // Only the top image responds to touch, so the photo can be moved over a fixed backdrop.
        this.topImage.setOnTouchListener(new ZoomRotateTouchListener(getApplicationContext()));
        helper = new AdLoader(this);
        // originalBitmap is the source every re-blur starts from; copying the photo here lets the
        // seekbar work before any gallery selection.
        originalBitmap = Main_class.currentBitmap.copy(Bitmap.Config.ARGB_8888, true);
        this.backgroundItems = new ArrayList();
        this.galleryAdapter = new GalleryAdapter(this.backgroundItems);
        HorizontalListView gallery = (HorizontalListView) findViewById(R.id.gallery_bg);
        // The gallery is wired only if the layout contains it.
        if (gallery != null) {
            gallery.setAdapter(this.galleryAdapter);
        }
        if (gallery != null) {
            gallery.setOnItemClickListener((adapterView, view, position, id) -> {
                Squre_fit blurFit = Squre_fit.this;
                blurFit.selectBackground(adapterView, view, position, id);
            });
        }
        // Set before the listener is attached, so this initial value triggers no re-blur.
        this.blurSeekBar.setProgress(this.blurRadius);
        this.blurSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onStopTrackingTouch(SeekBar seekBar) {

            }

            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            // Each change re-blurs originalBitmap from scratch. At progress 0 blurBitmap returns
            // null, and the following check replaces that null with the unblurred originalBitmap.
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                Squre_fit.this.blurRadius = progress;
                if (Squre_fit.this.originalBitmap != null) {
                    Squre_fit.this.bottomImage.setImageBitmap(Squre_fit.this.blurBitmap(Squre_fit.this.originalBitmap, 0.3f, Squre_fit.this.blurRadius));
                    if (Squre_fit.this.blurSeekBar.getProgress() == 0) {
                        Squre_fit.this.bottomImage.setImageBitmap(originalBitmap);
                    }
                }

            }
        });
        this.colorPicker.setOnColorSeekbarChangeListener(new ColorPickerSeekBar.OnColorChangedListener() {
            @Override
            public void onColorChanged(SeekBar seekBar, int color, boolean fromUser) {
                if (Squre_fit.this.colorTouched) {
                    Squre_fit.this.selectedColor = color;
                    // Clearing the bitmap lets the background color show; a later gallery pick or
                    // seekbar move sets a bitmap over it again.
                    Squre_fit.this.bottomImage.setImageBitmap(null);
                    Squre_fit.this.bottomImage.setBackgroundColor(Squre_fit.this.selectedColor);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // The first touch enables color changes for the rest of the activity's life.
                Squre_fit.this.colorTouched = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        // The list is filled after the adapter already references it, so refreshGallery's notify
        // is what makes the rows appear.
        loadBackgrounds();
        refreshGallery();
    }


    private void refreshGallery() {
        this.galleryAdapter.notifyDataSetChanged();
    }

    // Halves the bounds until they fit the thumbnail limits (type 0) or the full-size limits.
    private int calculateSampleSize(int width, int height, int type) {
        int sampleSize = 1;
        if (type == 0) {
            while (width > 100 || height > 150) {
                width /= 2;
                height /= 2;
                sampleSize++;
            }
            return sampleSize;
        }
        while (width > 512 || height > 800) {
            width /= 2;
            height /= 2;
            sampleSize++;
        }
        return sampleSize;
    }

    /**
     * Two passes: the first reads only the bounds, the second decodes pixels with the computed
     * sample size.
     */
    private Bitmap decodeScaledResource(int resId, int type) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(getResources(), resId, options);
        int calculateSampleSize = calculateSampleSize(options.outWidth, options.outHeight, type);
        options.inJustDecodeBounds = false;
        options.inSampleSize = calculateSampleSize;
        return BitmapFactory.decodeResource(getResources(), resId, options);
    }

    /**
     * A resource whose decode throws is printed and skipped, which leaves the list shorter and
     * shifts later positions relative to backgroundIds.
     */
    private void loadBackgrounds() {
        for (int i = 0; i < this.backgroundIds.length; i++) {
            try {
                BackgroundItem item = new BackgroundItem();
                item.setResource(true, this.backgroundIds[i]);
                item.setBitmap(decodeScaledResource(this.backgroundIds[i], 0));
                this.backgroundItems.add(item);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The highlight moves first; position 0 then resets originalBitmap to a fresh copy of the
     * current photo.
     */
    private void selectBackground(AdapterView<?> adapterView, View view, int position, long id) {
        this.selectedIndex = position;
        this.galleryAdapter.notifyDataSetChanged();
        if (position == 0) {
            this.originalBitmap = Main_class.currentBitmap.copy(Bitmap.Config.ARGB_8888, true);
            this.bottomImage.setImageBitmap(blurBitmap(this.originalBitmap, 0.3f, this.blurRadius));
            if (this.blurSeekBar.getProgress() == 0) {
                this.bottomImage.setImageBitmap(this.originalBitmap);
                return;
            }
            return;
        }
        BackgroundItem item = (BackgroundItem) this.backgroundItems.get(position);
        if (item.isResource()) {
            // Selected resources are decoded at full size; only the gallery thumbnails are
            // sampled.
            this.originalBitmap = BitmapFactory.decodeResource(getResources(), item.getResourceId());
        } else {
            try {
                // When decoding yields null, the bottom image keeps its previous content and the
                // seekbar listener skips re-blurring until another entry is chosen.
                this.originalBitmap = BitmapFactory.decodeFile(item.getPath());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (this.originalBitmap != null) {
            this.bottomImage.setImageBitmap(blurBitmap(this.originalBitmap, 0.3f, this.blurRadius));
            if (this.blurSeekBar.getProgress() == 0) {
                this.bottomImage.setImageBitmap(this.originalBitmap);
            }
        }
    }

    /**
     * Hides the blur controls and shows the background gallery; blur_click does the reverse.
     */
    public void backgrounds_click(View view)
    {
        this.blurSeekBar.setVisibility(View.INVISIBLE);
        this.blurLayout.setVisibility(View.GONE);
        this.backgroundLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the blur seekbar panel and hides the background gallery.
     */
    public void blur_click(View view)
    {

        this.backgroundLayout.setVisibility(View.GONE);
        this.blurSeekBar.setVisibility(View.VISIBLE);
        this.blurLayout.setVisibility(View.VISIBLE);
    }



}
