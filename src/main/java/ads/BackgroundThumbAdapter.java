/*
 * Shows one thumbnail per resource id in thumbIds and hands each tap to the hosting context, cast
 * to ThumbClickListener. A click first stores the tapped index through setSelectedPosition, which
 * rebinds every cell so only that index shows the ring. It then passes the index and the cell's
 * image view to the listener. If the context does not implement the interface, the first click
 * throws a ClassCastException.
 */
package ads;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.R;

import collage.SharedImageHolder;

/**
 * Horizontal strip of background thumbnails. The tapped one gets the selection ring and is
 * reported to the hosting context, which must implement ThumbClickListener. For the PIP
 * backgrounds, item 0 stands for the picked photo itself and shows it.
 */
public class BackgroundThumbAdapter extends RecyclerView.Adapter<BackgroundThumbAdapter.ThumbHolder> {

    public interface ThumbClickListener {
        void onBackgroundThumbClick(int position, ImageView thumbView);
    }

    private final Context context;
    private final int[] thumbIds;
    private final SharedImageHolder.MainTab tab;
    /**
     * -1 matches no position, so no ring shows until a thumbnail is tapped or a position is set.
     */
    private int selectedPosition = -1;

    public BackgroundThumbAdapter(Context context, int[] thumbIds, SharedImageHolder.MainTab tab) {
        this.context = context;
        this.thumbIds = thumbIds;
        this.tab = tab;
    }

    /**
     * Rebinds the whole list because both the previously ringed cell and the new one must change.
     */
    public void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public ThumbHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ThumbHolder(LayoutInflater.from(context).inflate(R.layout.image_adapter_pip, parent, false));
    }

    @Override
    public void onBindViewHolder(ThumbHolder holder, int position) {
        // When the shared bitmap is null, cell 0 falls back to thumbIds[0], so the array still
        // needs an entry at index 0 on this tab.
        if (tab == SharedImageHolder.MainTab.PIPBG && position == 0 && SharedImageHolder.sharedBitmap != null) {
            holder.imageView.setImageBitmap(SharedImageHolder.sharedBitmap);
        } else {
            holder.imageView.setImageResource(thumbIds[position]);
        }
        holder.ring.setVisibility(position == selectedPosition ? View.VISIBLE : View.INVISIBLE);
        // The corner marker from the shared cell layout is hidden on every bind in this strip.
        holder.corner.setVisibility(View.INVISIBLE);
        holder.itemView.setOnClickListener(v -> {
            // Reads the position at click time rather than the one captured at bind, since rows
            // can shift after binding. NO_POSITION means the holder no longer maps to data, so the
            // tap is dropped.
            int pos = holder.getBindingAdapterPosition();
            if (pos == RecyclerView.NO_POSITION) return;
            setSelectedPosition(pos);
            ((ThumbClickListener) context).onBackgroundThumbClick(pos, holder.imageView);
        });
    }

    @Override
    public int getItemCount() {
        return thumbIds.length;
    }

    static class ThumbHolder extends RecyclerView.ViewHolder {
        final ImageView imageView;
        final View ring;
        final View corner;

        ThumbHolder(View view) {
            super(view);
            imageView = view.findViewById(R.id.imageView1);
            ring = view.findViewById(R.id.circleshadowid);
            corner = view.findViewById(R.id.corner);
        }
    }
}
