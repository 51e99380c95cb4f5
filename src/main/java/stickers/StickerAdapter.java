/*
 * Shows a grid of sticker drawables, one square cell each, and returns the tapped sticker to the
 * calling screen. The activity passed in is both the result target and the screen closed by a tap.
 * Binding sets the image, an accessibility label and the click handler. The holder sizes every
 * cell when it is created, so recycled cells keep their size.
 */
package stickers;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.R;

/**
 * The offline sticker grid: one square cell per drawable id. A tap returns the cell's index to
 * the caller as extra "pos" (RESULT_OK) and closes the screen.
 */
public class StickerAdapter extends RecyclerView.Adapter<StickerAdapter.StickerHolder> {

    private final Activity activity;
    private final int[] stickerIds;

    /**
     * The id array is kept as given, so an index returned as "pos" indexes this same array.
     */
    public StickerAdapter(Activity activity, int[] stickerIds) {
        this.activity = activity;
        this.stickerIds = stickerIds;
    }

    @Override
    public StickerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attach set to false gives the item the parent's layout params
        // without adding it to the parent, which the RecyclerView does itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_item2, parent, false);
        return new StickerHolder(itemView);
    }

    @Override
    public void onBindViewHolder(StickerHolder holder, int position) {
        holder.image.setImageResource(stickerIds[position]);
        holder.image.setContentDescription("select sticker " + position);
        holder.image.setOnClickListener(v -> {
            Intent data = new Intent();
            // The holder's position is read at tap time rather than captured from the bind, so the
            // index stays correct if items shift after binding.
            data.putExtra("pos", holder.getAdapterPosition());
            activity.setResult(Activity.RESULT_OK, data);
            activity.finish();
        });
    }

    @Override
    public int getItemCount() {
        return stickerIds.length;
    }

    static class StickerHolder extends RecyclerView.ViewHolder {
        final ImageView image;

        StickerHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.imageview);
            // Each cell is a third of the screen width on both sides: on a 1080-pixel-wide screen,
            // side is 360 and the image is 360 by 360.
            int side = itemView.getResources().getDisplayMetrics().widthPixels / 3;
            image.getLayoutParams().width = side;
            image.getLayoutParams().height = side;
        }
    }
}
