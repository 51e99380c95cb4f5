/*
 * Feeds a RecyclerView with one square thumbnail per entry of thumbnails, using the same cell
 * layout and sizing as GroupedFrameAdapter but with no ads. Tapping a thumbnail plays the shared
 * scale animation on its card and, once it ends, reports the position and "pip" or "mirror"
 * through FrameSelectListener, the interface GroupedFrameAdapter also uses for its callbacks.
 */
package com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.StartScreen;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.R;
import com.bumptech.glide.Glide;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class SimpleFrameAdapter extends RecyclerView.Adapter<SimpleFrameAdapter.FrameViewHolder> {


    private final LayoutInflater inflater;
    DisplayMetrics displayMetrics;
    Animation clickAnimation;

    Context context;
    int[] thumbnails;
    String mode;
    FrameSelectListener listener;

    @Override
    public int getItemCount() {
        // The count is the array length, so a null array throws here and an empty one shows no
        // rows.
        return thumbnails.length;
    }


    /**
     * Callback for a chosen frame; mode is "pip" when the adapter mode is "pip" and "mirror" for
     * any other value.
     */
    public interface FrameSelectListener{
        void onFrameSelected(int position, String mode);
    }

    class FrameViewHolder extends RecyclerView.ViewHolder {

        private final ImageView imageView;
        final CardView cardView;



        FrameViewHolder(View itemView) {
            super(itemView);

            imageView=itemView.findViewById(R.id.imageview);
            cardView=itemView.findViewById(R.id.card);

            // Same half-width square as GroupedFrameAdapter, e.g. a 720 px wide screen gives 360 x
            // 360 cells.
            imageView.getLayoutParams().width= (int) (displayMetrics.widthPixels/2f);
            imageView.getLayoutParams().height= (int) (displayMetrics.widthPixels/2f);
            cardView.getLayoutParams().width= (int) (displayMetrics.widthPixels/2f);
            cardView.getLayoutParams().height= (int) (displayMetrics.widthPixels/2f);
        }



    }

    @Override
    public void onBindViewHolder(FrameViewHolder holder, int position) {
        bindItem(holder,position);
    }

    /**
     * Loads the thumbnail for this position and sets a click handler that captures the same
     * position for the callback.
     */
    public void bindItem(FrameViewHolder holder,int position){

        Glide.with(context).load(thumbnails[position]).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.kprogresshud_spinner).into(holder.imageView);


        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The animation is started before its listener is set; the end callback comes
                // later, so it is still received, and with one shared instance the last listener
                // set is the one that runs.
                holder.cardView.startAnimation(clickAnimation);
                clickAnimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        if (mode.equals("pip")){
                            listener.onFrameSelected(position,"pip");
                        }else {
                            listener.onFrameSelected(position,"mirror");
                        }
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });

            }
        });


    }

    @Override
    public FrameViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with a null root, so the row root's own layout_ attributes have no parent to be
        // applied against.
        View itemView = inflater.inflate(R.layout.recycleritemsfront,null);
        FrameViewHolder holder = new FrameViewHolder(itemView);

        return holder;
    }


    public SimpleFrameAdapter(Context context, int[] idList, String frameMode, FrameSelectListener frameSelectListener) {
        this.thumbnails = idList;
        this.context=context;
        this.mode=frameMode;
        inflater = LayoutInflater.from(context);

        displayMetrics = context.getResources().getDisplayMetrics();
        // Loaded once and shared by all rows.
        clickAnimation = AnimationUtils.loadAnimation(context, R.anim.scale);
        this.listener = frameSelectListener;
    }

}
