/*
 * RecyclerView adapter that loads drawable resources into item cells through Glide, keeps one
 * selected position and marks the selected cell by giving its shadow ImageView the shape drawable.
 * Binding a row loads its image, then sets or clears the highlight, then installs a click
 * listener. A click clears the previous highlight, reports the position to the Context (which the
 * click code casts to OnItemClickListener) and moves the selection to the clicked cell. Binding
 * and clicks both read and write selectedPosition and selectedView.
 */
package ads;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.R;
import com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.StartScreen.MainActivity;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

import collage.SharedImageHolder;

public class ImageSelectorAdapter extends RecyclerView.Adapter {

    /**
     * Starts at 0, so the first item is highlighted until another position is chosen.
     */
    int selectedPosition = 0;
    /**
     * Shadow view of the selected cell as last seen by a bind or a click; a click paints it
     * transparent before highlighting the new cell.
     */
    ImageView selectedView = null;
    private final int[] imageResIds;
    /**
     * The only constructor sets this to false, so the count and the images come from imageResIds
     * and items stays empty.
     */
    private final boolean listMode;
    private final ArrayList<Object> items = new ArrayList<>();
    private int itemLayoutRes;
    private LayoutInflater inflater;
    private Context context;
    private SharedImageHolder.MainTab mode;
    public interface OnItemClickListener {
        void onItemClick(int position, ImageView view);
    }

    /**
     * The context must implement OnItemClickListener, because the click handler casts it and would
     * throw ClassCastException otherwise.
     */
    public ImageSelectorAdapter(Context context, int[] imageResIds, SharedImageHolder.MainTab mode) {
        listMode = false;
        this.imageResIds = imageResIds;

        init(context, mode);
    }

    /**
     * Only stores the index; the highlight moves only when the affected rows are bound again.
     */
    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }
    /**
     * Every listed tab uses the same item layout; a tab that is not listed leaves itemLayoutRes at
     * 0.
     */
    private void init(Context context, SharedImageHolder.MainTab mode) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.mode = mode;
        switch (mode) {
            case SINGLE:
                itemLayoutRes = R.layout.image_adapterbg;
                break;
            case IXVETEC:
                itemLayoutRes = R.layout.image_adapterbg;
                break;
            case BACKGROUNDS:
                itemLayoutRes = R.layout.image_adapterbg;
                break;
            case PIPBG:
                itemLayoutRes = R.layout.image_adapterbg;
                break;
            case STICKERS:
                itemLayoutRes = R.layout.image_adapterbg;
                break;
            default:
                break;
        }
    }

    @Override
    public int getItemCount() {
        if (listMode) {
            return items.size();
        } else {
            return imageResIds.length;
        }
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((ItemViewHolder) holder, position);
    }

    /**
     * In display mode 2, position 0 shows the shared bitmapSlot1 instead of imageResIds[0].
     * Clearing Glide first cancels any pending load on this recycled view, so that load cannot
     * later overwrite the bitmap.
     */
    public void bindItem(ItemViewHolder itemViewHolder, final int position) {
        if (MainActivity.displayMode == 2) {
            Bitmap displayBitmap = SharedImageHolder.bitmapSlot1;
            if (position == 0) {
                Glide.with(context).clear(itemViewHolder.imageView);
                itemViewHolder.imageView.setImageBitmap(displayBitmap);
            } else {
                Glide.with(context).load(imageResIds[position]).into(itemViewHolder.imageView);
            }
        } else {
            Glide.with(context).load(imageResIds[position]).into(itemViewHolder.imageView);
        }

        // Each of the five blocks below sets selectedView for the selected row, but only the block
        // that matches the current mode applies the shape. For an unselected row, the shadow is
        // cleared here and in the last block, and the image background in the three middle blocks,
        // so a recycled view keeps no old highlight. Example: in mode STICKERS with
        // selectedPosition 3, row 3 gets the shape only from the last block.
        if(position == selectedPosition){
            if(mode == SharedImageHolder.MainTab.SINGLE){
                itemViewHolder.shadowView.setBackgroundResource(R.drawable.shape);
            }
            selectedView = itemViewHolder.shadowView;
        }else {
            itemViewHolder.shadowView.setBackgroundColor(context.getResources().getColor(R.color.Transparent));
        }

        if(position == selectedPosition){
            if(mode == SharedImageHolder.MainTab.IXVETEC){
                itemViewHolder.shadowView.setBackgroundResource(R.drawable.shape);
            }
            selectedView = itemViewHolder.shadowView;
        }else {
            itemViewHolder.imageView.setBackgroundColor(context.getResources().getColor(R.color.Transparent));
        }

        if(position == selectedPosition){
            if(mode == SharedImageHolder.MainTab.BACKGROUNDS){
                itemViewHolder.shadowView.setBackgroundResource(R.drawable.shape);
            }
            selectedView = itemViewHolder.shadowView;
        }else {
            itemViewHolder.imageView.setBackgroundColor(context.getResources().getColor(R.color.Transparent));
        }

        if(position == selectedPosition){
            if(mode == SharedImageHolder.MainTab.PIPBG){
                itemViewHolder.shadowView.setBackgroundResource(R.drawable.shape);
            }
            selectedView = itemViewHolder.shadowView;
        }else {
            itemViewHolder.imageView.setBackgroundColor(context.getResources().getColor(R.color.Transparent));
        }

        if(position == selectedPosition){
            if(mode == SharedImageHolder.MainTab.STICKERS){
                itemViewHolder.shadowView.setBackgroundResource(R.drawable.shape);

            }
            selectedView = itemViewHolder.shadowView;
        }else {
            itemViewHolder.shadowView.setBackgroundColor(context.getResources().getColor(R.color.Transparent));
        }


        // Only PIPBG rows get a description, for example "Pip Image2" for position 2.
        switch (mode) {
            case SINGLE:
                break;
            case BACKGROUNDS:
                break;
            case IXVETEC:
                break;
            case STICKERS:
                break;
            case PIPBG:
                itemViewHolder.imageView.setContentDescription("Pip Image" + position);
                break;

        }

        // A new listener is set on every bind, so the captured position and holder match the row
        // now shown.
        itemViewHolder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The old highlight is cleared before the new one is painted, so clicking the cell
                // that is already selected leaves it highlighted.
                switch (mode) {
                    case SINGLE:
                        if (selectedView != null) {
                            selectedView.setBackgroundColor(context.getResources().getColor(R.color.Transparent));
                        }
                        break;
                    case IXVETEC:
                        if (selectedView != null) {
                            selectedView.setBackgroundColor(context.getResources().getColor(R.color.Transparent));
                        }
                        break;
                    case BACKGROUNDS:
                        if (selectedView != null) {
                            selectedView.setBackgroundColor(context.getResources().getColor(R.color.Transparent));
                        }
                        break;
                    case STICKERS:
                        if (selectedView != null) {
                            selectedView.setBackgroundColor(context.getResources().getColor(R.color.Transparent));
                        }
                        break;
                    case PIPBG:
                        if (selectedView != null) {
                            selectedView.setBackgroundColor(context.getResources().getColor(R.color.Transparent));
                        }
                        break;
                    default:
                        // Other tabs only report the click, without changing the selection
                        ((OnItemClickListener )context).onItemClick(position, itemViewHolder.imageView);
                        return;

                }
                ((OnItemClickListener )context).onItemClick(position, itemViewHolder.imageView);
                // The listener has already run with the old selectedPosition; this cell now takes
                // the highlight and becomes selectedView.
                itemViewHolder.shadowView.setBackgroundResource(R.drawable.shape);
                selectedPosition = position;
                selectedView = itemViewHolder.shadowView;
            }
        });
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the item view itself.
        View view = inflater.inflate(itemLayoutRes, parent, false);
        return new ItemViewHolder(view);
    }

  /**
   * Looks up the image at imageView1 and the highlight overlay at circleshadowid once for each
   * created view.
   */
  class ItemViewHolder extends RecyclerView.ViewHolder {
        private final ImageView imageView;
        private final ImageView shadowView;


        ItemViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.imageView1);
            shadowView = (ImageView) itemView.findViewById(R.id.circleshadowid);
        }
    }

}
