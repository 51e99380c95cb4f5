package com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.photocollage.CrossCollage;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.R;
import com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.photocollage.custom_galry_multiple.CollageGalleryActivity;
import com.bumptech.glide.Glide;
import config.Config;
import app.frames.FrameAdapter;
import app.collage.gesture.FragmentCallback;
import java.util.List;
import layouts.BasicCollageLayout;
import puzzle.CollageLayoutData;
import puzzle.CollageLayoutFactory;
import puzzle.LayoutSelectListener;
import res.CollageResources;
import sticker.ColorChangeHolder;
import sticker.StickerTextView;


/**
 * This editor screen hosts the collage and its stickers, and routes frame, background, gradient,
 * text sticker, seek bar and color callbacks here. The empty callbacks are required by the
 * listener interfaces and intentionally do nothing.
 */
public class CrossCollageActivity extends AppCompatActivity implements View.OnClickListener, FrameAdapter.FrameSelectListener,
        FragmentCallback,
        FrameAdapter.BackgroundSelectListener,
        FrameAdapter.GradientSelectListener,
        StickerTextView.TextStickerListener,
        SeekBar.OnSeekBarChangeListener,
        ColorChangeHolder.ColorChangeListener{

    /**
     * This static value is shared with PuzzleLayoutAdapter, which reads it to pick its initially
     * highlighted item.
     */
    public static int clickPosition;

    public static CollageEngine collageView;
    public String fontFileName = "fn1.ttf";
    public int collageType2;
    RelativeLayout fontPanelRoot;
    /**
     * -1 means no item is selected.
     */
    int selectedPosition = -1;
    RelativeLayout bitmapX;
    SwitchCompat enableSwitch;
    int shadowOffset = 0;
    float letterSpacing = 0;
    public TextView headerText;
    private int[] fontNames = CollageResources.shapeIds;
    private int[] frameIds = CollageResources.grid1Ids;
    private String category = "collage";
    private RelativeLayout.LayoutParams layoutParams;

    private RelativeLayout canvasLayout2;
    private TextView titleText;

    private SharedPreferences.Editor prefsEditor;

    private RelativeLayout fontLayout;
    private RelativeLayout filterPanel;

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // These values are static and shared, so they are reset when the activity is destroyed to
        // keep stale data from reaching the next session.
        Config.overlayBitmap = null;
        Config.screenHeight = 0;
    }

    @Override
    protected void onResume() {
        super.onResume();

        // These are set again on every resume so the lines and handle bars go back to black after
        // the activity returns to the foreground.
        collageView.setSelectedLineColor(Color.BLACK);
        collageView.setHandleBarColor(Color.BLACK);
    }


    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean b) {


    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {


    }


    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }
    @Override
    public void onTouchDown(View v) {
        // Touching any sticker first clears every border, and onTouchUp then shows the border only
        // on the touched holder, so one selection is visible at a time.
        hideAllBorders();


    }

    @Override
    public void onRotateDown(View v) {

    }

    @Override
    public void onScaleDown(View v) {

    }

    @Override
    public void onScaleMove(View v) {

    }


    @Override
    public void onTouchMove(View v) {

    }

    @Override
    public void onRotateMove(View v) {

    }

    @Override
    public void onTouchUp(View v) {
        // Only ColorChangeHolder views get a border when the touch ends; other views stay
        // unselected.
        if (v instanceof ColorChangeHolder) {
            ((ColorChangeHolder) v).setBorderVisibility(true);
        }
    }


    @Override
    public void onRotateUp(View v) {

    }

    @Override
    public void onScaleUp(View v) {

    }




    public class ThumbnailAdapter extends RecyclerView.Adapter {
        int[] drawableIds;
        int[] thumbIds;
        DisplayMetrics metrics;
        Animation animation;
        final private LayoutInflater inflater;
        int selectedIndex = -1;

        public ThumbnailAdapter(int[] drawableIds, int[] thumbIds) {
            this.drawableIds = drawableIds;
            this.thumbIds = thumbIds;

            this.inflater = LayoutInflater.from(CrossCollageActivity.this);
            metrics = CrossCollageActivity.this.getResources().getDisplayMetrics();

            animation = AnimationUtils.loadAnimation(CrossCollageActivity.this, R.anim.scale);

        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindItem((ImageHolder)holder, position);
        }

        public void bindItem(final ImageHolder holder, final int position){


            Glide.with(CrossCollageActivity.this).load(drawableIds[position]).f(l4.j_2.a).R(R.drawable.kprogresshud_spinner).into(holder.imageView);

            // Visibility is set in both branches for the same reason: recycled holders must drop
            // an old selection mark.
            if (selectedIndex == position) {
                holder.selectionBackground.setVisibility(View.VISIBLE);
            } else {
                holder.selectionBackground.setVisibility(View.GONE);
            }

            holder.imageView.setOnClickListener(new ThumbnailClickListener(this, holder, position));
        }


        @Override
        public int getItemCount() {
            return drawableIds.length;
        }

        @Override
        public ImageHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            // The view is inflated with a null parent, so layout params from the item XML's root
            // are not applied; the sizes set in ImageHolder fix the dimensions.
            View view = inflater.inflate(R.layout.recycleritemsfront1, null);
            ImageHolder holder = new ImageHolder(view);
            return holder;
        }

        class ImageHolder extends RecyclerView.ViewHolder {
            private final ImageView selectionBackground, imageView;
            final CardView cardView;

            ImageHolder(View itemView) {
                super(itemView);

                selectionBackground = itemView.findViewById(R.id.selectionbgf_1);
                imageView = itemView.findViewById(R.id.imageview);
                cardView = itemView.findViewById(R.id.card);

                // Each thumbnail is a square one fifth of the screen width; for example, 1080 px
                // wide gives 216 x 216 px, so about five fit across.
                imageView.getLayoutParams().width = (int) (metrics.widthPixels / 5f);
                imageView.getLayoutParams().height = (int) (metrics.widthPixels / 5f);
                cardView.getLayoutParams().width = (int) (metrics.widthPixels / 5f);
                cardView.getLayoutParams().height = (int) (metrics.widthPixels / 5f);

            }
        }

    }


    public class FontAdapter extends RecyclerView.Adapter {
        Context context;
        int selectedIndex;
        private final LayoutInflater inflater;
        String text;
        Animation animation;


        public void bindItem(final FontHolder holder, final int position) {

            // A Typeface is loaded from assets on every bind. The position indexes
            // CollageResources.fontFiles, which also sets getItemCount, so the two stay in range
            // together.
            Typeface type = Typeface.createFromAsset(getAssets(), "fonts/" + CollageResources.fontFiles[position]);

            holder.label.setTypeface(type);
            holder.label.setText(text);

            holder.label.setContentDescription("select font " + position);

            holder.label.setOnClickListener(v -> animateItem(holder, position, v));

            // Both branches set a background, so a recycled holder never keeps the highlight of
            // another position.
            if (selectedIndex == position) {

                holder.label.setBackgroundResource(R.drawable.custombg_text);

            } else {
                holder.label.setBackgroundResource(R.drawable.custombg_text2);
            }

            // -1 is the ARGB int for opaque white. Color and size are set on every bind because
            // holders are reused.
            holder.label.setTextColor(-1);
            holder.label.setTextSize(25f);

        }


        private void animateItem(FontHolder holder, int position, View v) {
            holder.itemView.startAnimation(animation);
            // The single Animation is shared by every font item, so each click replaces the
            // listener and only the last clicked position is handled when the animation ends.
            animation.setAnimationListener(new FontAnimationListener(this, position));
        }

        @Override
        public int getItemCount() {
            return CollageResources.fontFiles.length;
        }

        class FontHolder extends RecyclerView.ViewHolder {
            private final TextView label;

            FontHolder(View itemView) {
                super(itemView);
                label = itemView.findViewById(R.id.effect_text);
            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindItem((FontHolder)holder, position);
        }


        @Override
        public FontHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = inflater.inflate(R.layout.new_font_layout, null);
            FontHolder holder = new FontHolder(view);
            return holder;
        }

        public FontAdapter(int selectedIndex, Context context, String text) {
            this.selectedIndex = selectedIndex;
            this.inflater = LayoutInflater.from(context);
            this.text = text;
            this.context = context;

            animation = AnimationUtils.loadAnimation(context, R.anim.scale);
        }

        /**
         * Only text stickers whose border is visible, meaning the selected ones, get the new font.
         * fontFileName is stored either way, so later stickers can use it too.
         */
        final void applyFont(String val) {

            fontFileName = val;

            int childCount = canvasLayout2.getChildCount();

            for (int i = 0; i < childCount; i++) {

                View childAt = canvasLayout2.getChildAt(i);

                if (childAt instanceof StickerTextView) {
                    if (((StickerTextView) childAt).getBorderVisibility()) {
                        ((StickerTextView) childAt).setTextFont(fontFileName);
                    }
                }
            }

        }
    }

    public static class FrameFragment
            extends Fragment
            implements LayoutSelectListener {

        CrossCollageActivity activity;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                       Bundle savedInstanceState) {
            View rootView = inflater.inflate(R.layout.fragment_category, container, false);

            RecyclerView rv = rootView.findViewById(R.id.puzzle_list_col);
            rv.setLayoutManager(new LinearLayoutManager(this.r(), LinearLayoutManager.HORIZONTAL, false));
            rv.setHasFixedSize(true);

            // Without selected bitmaps no adapter is attached and the list stays empty; the
            // layouts offered depend on how many photos were picked.
            if (CollageGalleryActivity.selectedBitmaps != null) {
                rv.setAdapter(new PuzzleLayoutAdapter(r(), CollageLayoutFactory.getLayouts(CollageGalleryActivity.selectedBitmaps.size()), CollageGalleryActivity.selectedBitmaps, this));
            }
            return rootView;
        }


        @Override
        public void onAttach(Context context){
            super.onAttach(context);
            // Other hosts leave activity null, and the code that depends on it then fails.
            if (context instanceof CrossCollageActivity){
                activity = (CrossCollageActivity) context;

            }
        }

        @Override
        public void onLayoutSelected(CollageLayoutData layout, int clickPosition) {
            // collageType2 is 0 for BasicCollageLayout and 1 for every other layout type;
            // applyLayoutAsync receives this value together with the clicked position.
            if (layout instanceof BasicCollageLayout){
                activity.collageType2 = 0;
            }else{
                activity.collageType2 = 1;
            }

            // collageView is static and is touched here without a null check, so it must be set
            // before a layout is picked.
            collageView.setVisibility(View.VISIBLE);
            // The font panel is hidden so the collage is shown again once a new layout is chosen.
            activity.fontLayout.setVisibility(View.GONE);
            activity.applyLayoutAsync(clickPosition, activity.collageType2);


        }
    }

    public static class ShapeCollageFragment
            extends Fragment {
        CrossCollageActivity activity;
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                       Bundle savedInstanceState) {
            View rootView = inflater.inflate(R.layout.fragment_category, container, false);
            RecyclerView rv = rootView.findViewById(R.id.puzzle_list_col);
            rv.setLayoutManager(new LinearLayoutManager(r(), LinearLayoutManager.HORIZONTAL, false));
            // activity is only set in onAttach when the host is a CrossCollageActivity; under any
            // other host this line would fail on null.
            FrameAdapter adapter = new FrameAdapter(r(), activity.fontNames, Config.Category.FRAMES, "shape");
            rv.setAdapter(adapter);
            return rootView;
        }

        @Override
        public void onAttach(Context context){
            super.onAttach(context);
            if (context instanceof CrossCollageActivity){
                activity = (CrossCollageActivity) context;

            }
        }
    }

    public static class PuzzleFragment
            extends Fragment
             {
       CrossCollageActivity activity;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {
            View rootView = inflater.inflate(R.layout.fragment_category, container, false);
            RecyclerView rv = rootView.findViewById(R.id.puzzle_list_col);
            rv.setLayoutManager(new LinearLayoutManager(r(), LinearLayoutManager.HORIZONTAL, false));
            // Same rule as the shape list: this relies on onAttach having found a
            // CrossCollageActivity host.
            FrameAdapter adapter = new FrameAdapter(r(), activity.frameIds, Config.Category.FRAMES, "normal");
            rv.setAdapter(adapter);

            return rootView;
        }

           @Override
           public void onAttach(Context context){
               super.onAttach(context);
               if (context instanceof CrossCollageActivity){
                   activity = (CrossCollageActivity) context;

               }
           }

    }




    public static class PuzzleLayoutAdapter extends RecyclerView.Adapter {
        /**
         * The initial highlight comes from the shared static clickPosition at construction time;
         * later changes to that field do not move the highlight of an adapter that already exists.
         */
        int selectedIndex = CrossCollageActivity.clickPosition;
        final LayoutSelectListener listener;
        public List layouts;
        Animation animation;

        private final List bitmaps;

        public PuzzleLayoutAdapter(Context context, List layouts, List bitmaps, LayoutSelectListener listener) {
            this.listener = listener;
            this.layouts = layouts;
            this.bitmaps = bitmaps;
            animation = AnimationUtils.loadAnimation(context, R.anim.scale);
        }

        @Override
        public PuzzleHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.collageitem_puzzle_item, parent, false);
            PuzzleHolder holder = new PuzzleHolder(view);
            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindItem((PuzzleHolder)holder, position);
        }

        public void bindItem(final PuzzleHolder holder, final int position){
            final CollageLayoutData layout = (CollageLayoutData) layouts.get(position);
            holder.puzzleView.setNeedDrawLine(true);
            holder.puzzleView.setNeedDrawOuterLine(true);
            holder.puzzleView.setTouchEnable(false);
            holder.puzzleView.setPuzzleLayout(layout);


            if(selectedIndex == position){
                holder.selectionView.setVisibility(View.VISIBLE);
            }else{
                holder.selectionView.setVisibility(View.GONE);
            }
            holder.itemView.setContentDescription("Select Item " + position);

            holder.itemView.setOnClickListener((View view) -> animateItem(holder, layout, position, view));

            // The selection state and click listener above are set before this early return, so an
            // item stays selectable even without bitmaps.
            if (bitmaps == null) {
                return;
            }
            int size = bitmaps.size();
            if (size > 0) {
                // repeat the photos when the layout has more areas than there are photos
                if (layout.getAreaCount() > size) {
                    for (int i = 0; i < layout.getAreaCount(); i++) {
                        holder.puzzleView.addPiece((Bitmap) bitmaps.get(i % size));
                    }
                } else {
                    holder.puzzleView.addPieces(bitmaps);
                }
            }
        }

        private void animateItem(PuzzleHolder holder, CollageLayoutData layout, int position, View v) {
            holder.itemView.startAnimation(animation);
            // The listener is set after startAnimation on the one Animation shared by all items,
            // so the most recent click replaces the listener of any animation still running, and
            // only that listener gets the end callback.
            animation.setAnimationListener(new LayoutAnimationListener(this, layout, position, holder));


        }



        @Override
        public int getItemCount() {
            return this.layouts == null ? 0 : this.layouts.size();
        }

        public class PuzzleHolder extends RecyclerView.ViewHolder {
            SquarePuzzleViewicon puzzleView;
            ImageView selectionView;

            public PuzzleHolder(View puzzle) {
                super(puzzle);
                puzzleView = (SquarePuzzleViewicon) puzzle.findViewById(R.id.puzzle1);
                selectionView = (ImageView) puzzle.findViewById(R.id.selectioncol);
                selectionView.setVisibility(View.GONE);
            }

        }

    }
}
