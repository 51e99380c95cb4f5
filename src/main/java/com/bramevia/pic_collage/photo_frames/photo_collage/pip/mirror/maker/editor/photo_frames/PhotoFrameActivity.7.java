package com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.photo_frames;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.R;
import com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.photocollage.floatingactionbutton.FloatingActionButton;
import app.collage.res.CollageResources;
import gesture.ScaleDetector;
import gesture.Vector2D;
import java.util.ArrayList;
import model.BackgroundItem;
import sticker.ColorChangeHolder;
import sticker.StickerTextView;

/**
 * Hosts the photo frame editor and receives gesture callbacks from the GestureDetector, text
 * stickers and colour holders; most of these callbacks are left empty on purpose, and only touch
 * down, touch up and long press act.
 */
public class PhotoFrameActivity extends AppCompatActivity implements GestureDetector.OnGestureListener, StickerTextView.TextStickerListener, ColorChangeHolder.HolderTouchListener {

    /**
     * Shared across instances as a static; applyFont overwrites it, and it keeps the last chosen
     * font file until the next choice.
     */
    public static String fontName="fn1.ttf";
    int mode;
    private int selectedIndex;
    ImageView imageView1,imageView2,imageView3,imageView4;
    Animation scaleAnimation;
    FloatingActionButton floatingButton;
    private RelativeLayout childContainer;
    private int currentIndex;
    MotionEvent lastEvent;
    private int activeStickerId;
    int frameCount;
    int lastTouchX;
    int starttime;
    String imgpath;

    @Override
    public void onTouchDown(View view) {

        // Touching any sticker first clears the selection on every sticker, so only the one
        // touched can be marked afterwards.
        deselectAllStickers();
    }

    @Override
    public void onTouchMove(View view) {

    }

    @Override
    public void onTouchUp(View view) {

        // Only a ColorChangeHolder gets its border back on release; other sticker types stay
        // deselected.
        if (view instanceof ColorChangeHolder) {

            ((ColorChangeHolder) view).setBorderVisibility(true);
        }


    }

    @Override
    public void onScaleDown(View view) {


    }

    @Override
    public void onScaleMove(View view) {


    }

    @Override
    public void onScaleUp(View view) {


    }

    @Override
    public void onRotateDown(View view) {

    }

    @Override
    public void onRotateMove(View view) {

    }

    @Override
    public void onRotateUp(View view) {

    }

    @Override
    public boolean onDown(MotionEvent e) {
        // Returning false from the gesture callbacks leaves the events unconsumed, so other
        // handlers can still receive them.
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return false;
    }

    // Starts dragging the image view at the current index on a single-pointer long press.
    @Override
    public void onLongPress(MotionEvent e) {

        // Only a single-pointer press can start a drag; currentIndex selects which of the four
        // image views is dragged, and any index outside 0..3 does nothing.
        if (currentIndex == 0&& lastEvent.getPointerCount() == 1) {
            // The first image is not draggable while mode is 5 or 1.
            if (mode== 5){
                return;
            }
            if (mode== 1){
                return;
            }
            // The empty ClipData is only a placeholder, because startDrag requires one; the
            // dragged view itself is passed as local state so a drop target can identify it.
            ClipData data = ClipData.newPlainText("", "");
            View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(imageView1);
            imageView1.startDrag(data, shadowBuilder, imageView1, 0);
            // The source view is set visible again after startDrag so it stays on screen while its
            // shadow is being dragged.
            imageView1.setVisibility(View.VISIBLE);
        }
        else if (currentIndex == 1 && lastEvent.getPointerCount() == 1){
            ClipData data = ClipData.newPlainText("", "");
            View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(imageView2);
            imageView2.startDrag(data, shadowBuilder, imageView2, 0);
            imageView2.setVisibility(View.VISIBLE);
        }
        else if (currentIndex == 2 && lastEvent.getPointerCount() == 1){
            ClipData data = ClipData.newPlainText("", "");
            View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(imageView3);
            imageView3.startDrag(data, shadowBuilder, imageView3, 0);
            imageView3.setVisibility(View.VISIBLE);

        } else if(currentIndex==3 && lastEvent.getPointerCount() == 1) {
            ClipData data = ClipData.newPlainText("", "");
            View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(imageView4);
            imageView4.startDrag(data, shadowBuilder, imageView4, 0);
            imageView4.setVisibility(View.VISIBLE);

        }else {
            return;
        }
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return false;
    }



    /**
     * Grid adapter over BackgroundItem entries; every element of the list is cast to
     * BackgroundItem, so any other type in it fails at display time.
     */
    public class ImageAdapter extends BaseAdapter {

        ArrayList photos;
        Context context;
        public ImageAdapter(Context context, ArrayList imageUri)
        {
            photos = imageUri;
            this.context=context;
        }
        @Override
        public int getCount() {
            return photos.size();
        }

        @Override
        public BackgroundItem getItem(int position) {
            return (BackgroundItem) photos.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView,
                            final ViewGroup parent) {
            ImageViewHolder imageHolder;
            // Inflated rows are reused through the holder in the tag, so both visibility branches
            // below must always be set, or a recycled row would keep its old state.
            if (convertView == null) {
                convertView = ((Activity) context).getLayoutInflater().inflate(R.layout.image_adapter, parent, false);

                imageHolder = new ImageViewHolder();
                imageHolder.imageView = convertView.findViewById(R.id.imageView1);
                imageHolder.cornerLabel = (TextView) convertView.findViewById(R.id.corner);


                convertView.setTag(imageHolder);

            } else {
                imageHolder = (ImageViewHolder) convertView.getTag();
            }
            imageHolder.imageView.setImageBitmap(((BackgroundItem) photos.get(position)).getBitmap());
            // The position is added to the description so each frame can be told apart by
            // accessibility services.
            convertView.setContentDescription(getResources().getString(R.string.photoframe) +position);



            // Highlight the selected frame
            if (position== activeStickerId ){
                ( (ImageView)convertView.findViewById(R.id.circleshadowid) ).setVisibility(View.VISIBLE);
            }else{
                ( (ImageView)convertView.findViewById(R.id.circleshadowid) ).setVisibility(View.INVISIBLE);
            }
            // The corner label is shown only on locked frames; together with the next check it is
            // reset on every bind.
            if(((BackgroundItem) photos.get(position)).isUnlocked()==false){               imageHolder.cornerLabel.setVisibility(View.VISIBLE);            }

            if(((BackgroundItem) photos.get(position)).isUnlocked()==true){                imageHolder.cornerLabel.setVisibility(View.INVISIBLE);    }
            return convertView;

        }

        class ImageViewHolder {
            ImageView imageView;
            TextView cornerLabel;
        }
    }

    /**
     * Builds a TransformInfo from each scale event: the scale factor, the rotation since the
     * gesture began and the focus movement, each replaced by a neutral value (1, 0, 0) when that
     * kind of change is disabled.
     */
    private class ScaleListener extends ScaleDetector.ScaleDetectorListener {
        private float focusX;

        public boolean rotateEnabled = true;
        public boolean moveEnabled = true;
        public boolean scaleEnabled = true;
        public float minScale = 0.1f;
        public float maxScale = 10.0f;
        private float focusY;
        private final Vector2D lastVector = new Vector2D();

        @Override
        public boolean onScale(View view, ScaleDetector detector) {
            TransformInfo info = new TransformInfo();
            info.deltaScale  = scaleEnabled ? detector.getScaleFactor() : 1.0f;
            // The angle is measured against the span vector saved in onScaleBegin, so it is the
            // total rotation of the gesture, not a per-event change.
            info.deltaAngle  = rotateEnabled ? Vector2D.getAngle(lastVector, detector.getCurrentSpanVector()) : 0.0f;
            info.deltaX = moveEnabled ? detector.getFocusX() - focusX : 0.0f;
            info.deltaY = moveEnabled ? detector.getFocusY() - focusY : 0.0f;
            info.pivotX = focusX;
            info.pivotY = focusY;
            info.minimumScale = minScale;
            info.maximumScale = maxScale;
            // The TransformInfo built here is never applied, and returning false does not consume
            // the event.
            return false;
        }

        @Override
        public boolean onScaleBegin(View view, ScaleDetector detector) {
            // Saves the starting focus and span so that onScale can measure deltas from them.
            focusX = detector.getFocusX();
            focusY = detector.getFocusY();
            lastVector.set(detector.getCurrentSpanVector());
            return true;
        }
    }

    private class TransformInfo {
        public float deltaX;
        public float deltaY;
        public float deltaScale;
        public float deltaAngle;
        public float pivotX;
        public float pivotY;
        public float minimumScale;
        public float maximumScale;
    }

    /**
     * RecyclerView adapter that lists one sample text for each font file in
     * CollageResources.fontFiles and marks the selected one.
     */
    public class FontAdapter extends RecyclerView.Adapter {

        String sampleText;
        int selectedPosition;
        Context context;
        private final LayoutInflater inflater;
        final Animation animation;

        public FontAdapter(int selectedPosition, Context context, String sampleText) {
            this.selectedPosition = selectedPosition;
            this.inflater = LayoutInflater.from(context);
            this.sampleText = sampleText;
            this.context = context;
            this.animation = AnimationUtils.loadAnimation(context, R.anim.scale);
        }

        @Override
        public FontViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated with a null parent, so layout parameters from the row XML are not applied
            // by the parent.
            return new FontViewHolder(inflater.inflate(R.layout.new_font_layout, null));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindFont(((FontViewHolder) holder), position);
        }

        @Override
        public int getItemCount() {
            return CollageResources.fontFiles.length;
        }

        public void bindFont(FontViewHolder holder ,  int position){
            // Each font is loaded from assets under fonts/ on every bind, with no caching.
            holder.effectText.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/" + CollageResources.fontFiles[position]));

            holder.effectText.setText(sampleText);
            holder.effectText.setContentDescription("select font " + position);

            holder.effectText.setOnClickListener(new FontClickListener(holder, position));

            if (selectedPosition == position) {
                holder.effectText.setBackgroundResource(R.drawable.custombg_text);
            } else {
                holder.effectText.setBackgroundResource(R.drawable.custombg_text2);
            }

            holder.effectText.setTextColor(Color.WHITE);
            holder.effectText.setTextSize(25);

        }
        class FontViewHolder extends RecyclerView.ViewHolder {
            private final TextView effectText;

            FontViewHolder(View itemView) {
                super(itemView);

                effectText = (TextView) itemView.findViewById(R.id.effect_text);
            }
        }


        // Applies the font to every text sticker whose border is shown.
        final void applyFont(String name) {
            PhotoFrameActivity.fontName = name;
            int count = childContainer.getChildCount();
            for (int i =0;i<count;i++){
                View v = childContainer.getChildAt(i);
                if (v instanceof StickerTextView) {
                    StickerTextView textView = (StickerTextView) v;
                    if(textView.getBorderVisibility()==true)
                    {textView.setTextFont(PhotoFrameActivity.fontName);}
                }
            }
        }

        class FontClickListener implements View.OnClickListener {
            private final FontViewHolder holder;
            private final int position;

            FontClickListener(FontViewHolder holder, int position) {
                this.holder = holder;
                this.position = position;
            }

            @Override
            public void onClick(final View view) {

                // The new selection is stored before applyFont runs, but the list is not notified,
                // so the row backgrounds change only when rows are rebound.
                selectedPosition = position;
                applyFont(CollageResources.fontFiles[this.position]);

                // A flash from dark gray to white over 400 ms marks the tap; when it ends, the row
                // background is left as a plain white colour and no longer uses its drawable.
                final ValueAnimator colorAnimator = ObjectAnimator.ofArgb(Color.DKGRAY, Color.WHITE);
                colorAnimator.setDuration(400);
                colorAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        view.setBackgroundColor((int) animation.getAnimatedValue());
                    }
                });

                colorAnimator.start();
            }
        }
    }
}
