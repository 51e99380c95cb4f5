/*
 * Binds thumbnails for one Category into a RecyclerView, drawing drawable resources (or a shared
 * bitmap for the first item in "PIP" mode) and marking the selected item with an overlay. Each
 * bind rereads the selected positions from default SharedPreferences ("bpos", "gpos"), so the
 * highlight follows whatever the host stores there. A tap plays a shared scale animation; when it
 * ends, the Context is cast to the listener interface for the category and told the position.
 * Selection fields are shared between binding and the tap handler, and notifyDataSetChanged
 * rebinds all items to refresh the overlays.
 */
package app.frames;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.preference.PreferenceManager;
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

import collage.editor.CollageResources.Category;
import collage.SharedImageHolder;

import java.util.ArrayList;

public class FrameAdapter extends RecyclerView.Adapter<FrameAdapter.ItemViewHolder> {

    private LayoutInflater inflater;
    private int[] resIds;
    /**
     * Read only when bitmapMode is true; the constructor leaves it empty.
     */
    private ArrayList bitmaps;
    private int layoutRes;
    private final boolean bitmapMode;
    /**
     * Compared with "PIP" during binding and passed on to the frame listener.
     */
    String mode;
    Category category;
    Context context;
    Animation itemAnimation;
    /**
     * Both positions are replaced from preferences on every bind, so values set in the tap handler
     * last only until the next rebind.
     */
    int selectedBackgroundPos = -1;
    int selectedGradientPos = 1;
    /**
     * Starts false, so gradient highlights appear only after a gradient is tapped in this adapter.
     */
    boolean gradientSelectionActive = false;
    boolean frameSelectionActive = false;



    /**
     * The context must implement the listener interface matching the category, or the cast after a
     * tap throws ClassCastException.
     */
    public FrameAdapter(Context context, int[] resIds, Category category,String mode ) {
        bitmaps = new ArrayList<>();
        bitmapMode = false;
        this.resIds = resIds;
        this.mode = mode;

        initialize(context, category);
    }

    private void initialize(Context context, Category category) {
        inflater = LayoutInflater.from(context);
        itemAnimation = AnimationUtils.loadAnimation(context, R.anim.scale);
        this.context = context;
        this.category = category;
        // BACKGROUND and GRADIENTS share one item layout, and FRAMES uses another.
        switch (category) {
            case BACKGROUND:
                layoutRes = R.layout.frame_item;
                break;
            case GRADIENTS:
                layoutRes = R.layout.frame_item;
                break;
            case FRAMES:
                layoutRes = R.layout.frame_item_3;
                break;
        }
    }



    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(layoutRes, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ItemViewHolder holder, final int position) {
        if (!bitmapMode) {
            // Gradients are set directly as resources, while other categories load through Glide.
            if (category == Category.GRADIENTS) {
                holder.imageView.setImageResource(resIds[position]);
            }
            else {
                // In "PIP" mode binding any item turns on the background or frame highlight, and
                // position 0 shows SharedImageHolder.sharedBitmap instead of resIds[0].
                if (mode.equals("PIP")) {
                    frameSelectionActive = true;
                    if (position == 0)
                    {
                        holder.imageView.setImageBitmap(SharedImageHolder.sharedBitmap);
                    }
                    else {
                        Glide.with(context)
                                .load(resIds[position])
                                .into(holder.imageView);
                    }
                }
                else {
                    Glide.with(context)
                            .load(resIds[position])
                            .into(holder.imageView);
                }
            }
        } else {
            holder.imageView.setImageBitmap((Bitmap) bitmaps.get(position));
        }

        // Missing keys give 0 for the background and 1 for the gradient, so with nothing stored
        // item 0 or item 1 is highlighted once its highlight is active.
        SharedPreferences backP = PreferenceManager.getDefaultSharedPreferences(context);
        selectedBackgroundPos = backP.getInt("bpos",0);
        selectedGradientPos = backP.getInt("gpos",1);
        // For example, with "bpos" stored as 3, only item 3 shows the overlay and every other
        // bound item hides it.
        if (frameSelectionActive) {
            if (position == selectedBackgroundPos) {
                holder.selectionOverlay.setVisibility(View.VISIBLE);
            }
            else {
                holder.selectionOverlay.setVisibility(View.GONE);
            }
        }
        // Runs after the background check, so if both flags were true the gradient result would
        // decide the overlay.
        if (gradientSelectionActive)
        {
            if (position == selectedGradientPos)
            {
                holder.selectionOverlay.setVisibility(View.VISIBLE);
            }
            else {
                holder.selectionOverlay.setVisibility(View.GONE);
            }
        }

        // The position is appended to the label, giving for example "Gradient Color2" or "Select
        // Images 4".
        switch (category)
        {
            case BACKGROUND: holder.imageView.setContentDescription("Background Color"+position); break;
            case GRADIENTS: holder.imageView.setContentDescription("Gradient Color"+position); break;
            case FRAMES: holder.imageView.setContentDescription("Select Images "+position); break;
        }


        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // One Animation instance serves every item, and each tap replaces its listener, so
                // after two quick taps only the later item's end handler runs.
                holder.card.startAnimation(itemAnimation);
                itemAnimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        switch (category){
                            case EFFECTS:
                                // No listener handles this category
                                throw new ClassCastException(context.getClass().getName());
                            case OVERLAYS:
                                // No listener handles this category
                                throw new ClassCastException(context.getClass().getName());
                            // The listener is told first, then the state switches to background
                            // selection and clears the gradient position before all items rebind.
                            case BACKGROUND:
                                ((BackgroundSelectListener) context).onBackgroundSelected(position, holder.imageView);
                                holder.selectionOverlay.setVisibility(View.GONE);
                                selectedBackgroundPos = position;
                                selectedGradientPos = -1;
                                frameSelectionActive = true;
                                gradientSelectionActive = false;
                                notifyDataSetChanged();

                                break;
                            case GRADIENTS:
                                // The overlay is hidden on the tapped item at once; the rebind
                                // below then draws it from the stored positions.
                                holder.selectionOverlay.setVisibility(View.GONE);
                                ((GradientSelectListener) context).onGradientSelected(position, holder.imageView);
                                selectedGradientPos = position;
                                selectedBackgroundPos = -1;
                                gradientSelectionActive = true;
                                frameSelectionActive =false;
                                notifyDataSetChanged();

                                break;
                            case FRAMES:
                                holder.selectionOverlay.setVisibility(View.GONE);
                                ((FrameSelectListener) context).onFrameSelected(position, holder.imageView,mode);
                                // A frame choice is stored in the background position and uses the
                                // background highlight flag.
                                selectedBackgroundPos = position;
                                frameSelectionActive = true;
                                gradientSelectionActive = false;
                                notifyDataSetChanged();

                                break;
                            // Other categories fall back to the background listener.
                            default:
                                ((BackgroundSelectListener) context).onBackgroundSelected(position, holder.imageView);
                        }
                        // Asks for a garbage collection after each handled tap.
                        System.gc();

                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });

            }
        });
    }

    @Override
    public int getItemCount() {
        // The count follows whichever source binding reads, the bitmap list or the resource array.
        if (bitmapMode) {
            return bitmaps.size();
        } else {
            return resIds.length;
        }
    }

    /**
     * Every layout chosen in initialize must contain the views iv, selectionbgf and clgcard, since
     * the holder looks all three up.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView,selectionOverlay;
        public CardView card;

        ItemViewHolder(View view) {
            super(view);
            imageView = view.findViewById(R.id.iv);
            selectionOverlay = view.findViewById(R.id.selectionbgf);
            card = (CardView) view.findViewById(R.id.clgcard);
        }
    }

    /**
     * Implemented by the adapter's Context to receive tapped positions for the BACKGROUND category
     * and the fallback case.
     */
    public interface BackgroundSelectListener {
        void onBackgroundSelected(int pos, ImageView imageView);
    }

    public interface GradientSelectListener {
        void onGradientSelected(int pos, ImageView imageView);
    }

    public interface FrameSelectListener {
        void onFrameSelected(int pos, ImageView imageView, String mode);
    }

    /** Rebinds every item, so the highlight follows the stored "bpos" and "gpos" again. */
    public void reset() {
        notifyDataSetChanged();
    }
}
