/*
 * Shows every path in Creations.imagePaths as a square image cell with its modified date, and
 * highlights selected cells. A list position is used directly as the index into
 * Creations.imagePaths, and taps report that position. The constructor must run before any holder
 * is built, because holders read the static display metrics, resources and animation it sets.
 * There is only one view type.
 */
package com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.creations;

import android.content.Context;
import android.content.res.Resources;
import android.text.format.DateFormat;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.R;
import com.bumptech.glide.Glide;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

import adapters.SelectableAdapter;

public class CreationsAdapter extends SelectableAdapter {

    /**
     * These statics are separate from CreationsAdAdapter's and are set by this class's
     * constructor.
     */
    public static DisplayMetrics displayMetrics;
    public static Resources resources;
    public static Animation scaleAnimation;


    CreationsViewHolder.ItemClickListener listener;
    public Context context;


    /**
     * Holds one image cell and reports taps on its image by adapter position.
     */
    public static class CreationsViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        CardView cardView;
        ImageView imageView;
        TextView dateView;
        LinearLayout container;
        ItemClickListener itemListener;

        public interface ItemClickListener {
            void onItemClick(int i);

            boolean onItemLongClick(int i);
        }

        CreationsViewHolder(View itemView, ItemClickListener adItemListener) {
            super(itemView);
            imageView = itemView.findViewById(R.id.imageView1);
            cardView = itemView.findViewById(R.id.card);
            dateView = itemView.findViewById(R.id.textViewgallewryt);
            container = itemView.findViewById(R.id.hello);
            // Sizing happens only when the container is found. Example: at 720 px width and
            // density 2, spacing is 20 and each side is 360 - 20 = 340 px.
            if (container != null) {
                // Each cell is a square of half the screen width minus 10dp
                int spacing = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10.0f, resources.getDisplayMetrics());
                ViewGroup.LayoutParams layoutParams = container.getLayoutParams();
                layoutParams.width = (displayMetrics.widthPixels / 2) - spacing;


                layoutParams.height = (displayMetrics.widthPixels / 2) - spacing;
                container.setLayoutParams(layoutParams);
            }
            this.itemListener = adItemListener;
            imageView.setOnClickListener(this);
            imageView.setOnLongClickListener(this);
        }

        public void onClick(View v) {
            if (itemListener != null)
            {
                // The click is delivered only when the shared animation ends. A later click
                // replaces the listener, so the last clicked holder is the one reported.
                cardView.startAnimation(scaleAnimation);
                scaleAnimation.setAnimationListener(new Animation.AnimationListener() {
                    public void onAnimationStart(Animation animation) {
                    }

                    public void onAnimationRepeat(Animation animation) {
                    }

                    public void onAnimationEnd(Animation animation) {
                        // Since there are no ad rows, the adapter position is also the image's
                        // index.
                        CreationsViewHolder.this.itemListener.onItemClick(CreationsViewHolder.this.getAdapterPosition());

                    }
                });
            }

        }

        public boolean onLongClick(View view) {
            if (itemListener != null) {
                // The listener's result decides whether the long press is consumed; with no
                // listener it is not.
                return this.itemListener.onItemLongClick(getAdapterPosition());
            }
            return false;
        }
    }

    public int getItemCount() {
        // The count follows Creations.imagePaths directly, so changes to that list need the usual
        // RecyclerView notify calls.
        return Creations.imagePaths.size();
    }

    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The memory cache is bypassed, so the bitmap is decoded from the file again on each bind.
        Glide.with(context).load(new File((String) Creations.imagePaths.get(position))).skipMemoryCache(true).into(((CreationsViewHolder) holder).imageView);

        // A missing file reports 0 from lastModified, which shows as the epoch date.
        Date date = new Date(new File((String) Creations.imagePaths.get(position)).lastModified());
        String month = (String) DateFormat.format("MMM", date);
        String sdf = new SimpleDateFormat("hh:mm a").format(date);
        ((CreationsViewHolder) holder).dateView.setText(month + " " + date.getDate() + " " + sdf);
        // Selected items get a highlight border
        boolean selected = isSelected(position);
        ((CreationsViewHolder) holder).container.setBackgroundResource(selected ? R.drawable.boarder_crations : 0);
    }

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Every row uses the same cell layout, which matches getItemViewType always returning 0.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.gallery_item1, parent, false);
        return new CreationsViewHolder(view, this.listener);
    }


    public int getItemViewType(int position) {
        return 0;
    }

    public CreationsAdapter(CreationsViewHolder.ItemClickListener adItemListener, Context context) {

        this.context = context;
        this.listener = adItemListener;
        displayMetrics = context.getResources().getDisplayMetrics();
        resources = this.context.getResources();
        // Reloaded on each construction, which replaces the shared instance.
        scaleAnimation = AnimationUtils.loadAnimation(this.context, R.anim.scale);

    }
}
