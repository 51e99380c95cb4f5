/*
 * Shows saved images in a grid, with native ads mixed in among them. The row list adItems decides
 * each row's type: a NativeAd element becomes view type 1 and is bound into the ad layout, and any
 * other element becomes an image cell. An image cell looks up imageIndexes at the same position to
 * find its file in Creations.imagePaths. The constructor fills the static display metrics,
 * resources and scale animation, so it must run before any view holder is created. Clicks report
 * the image index, so a listener never sees positions that are shifted by ads.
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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.R;
import com.bumptech.glide.Glide;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import adapters.SelectableAdapter;
import ads.NativeAdViewHolder;

public class CreationsAdAdapter extends SelectableAdapter {

    /**
     * Row list for the grid: the type of each element picks the view type, and its size is the
     * item count. It is static, so each new adapter replaces it for every instance.
     */
    public static List adItems;
    /**
     * Runs parallel to adItems: at each image position it holds an Integer index into
     * Creations.imagePaths. Binding, selection and click reporting all read it.
     */
    public static List imageIndexes;
    /**
     * Static so that the view holder constructor, which has no adapter reference, can size its
     * cells.
     */
    public static DisplayMetrics displayMetrics;
    public static Resources resources;
    /**
     * One shared instance, loaded by the constructor and played by every image holder on click.
     */
    public static Animation scaleAnimation;
    public Context context;

    CreationsAdViewHolder.AdItemClickListener listener;

    /**
     * Headline, body and call-to-action text are set without null checks, while the icon, price,
     * store and rating are hidden as INVISIBLE (keeping their space) when absent. It only reads
     * asset views already registered on adView and never registers them. Any exception is printed
     * and skips the remaining steps, including setNativeAd.
     */
    private void populateAdView(NativeAd nativeAd, NativeAdView adView) {
        try {
            ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
            ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
            ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
            NativeAd.Image icon = nativeAd.getIcon();
            if (icon == null) {
                adView.getIconView().setVisibility(View.INVISIBLE);
            } else {
                ((ImageView) adView.getIconView()).setImageDrawable(icon.getDrawable());
                (adView.getIconView()).setVisibility(View.VISIBLE);
            }
            if (nativeAd.getPrice() == null) {
                adView.getPriceView().setVisibility(View.INVISIBLE);
            } else {
                (adView.getPriceView()).setVisibility(View.VISIBLE);
                ((TextView) (adView.getPriceView())).setText(nativeAd.getPrice());
            }
            if (nativeAd.getStore() == null) {
                adView.getStoreView().setVisibility(View.INVISIBLE);
            } else {
                (adView.getStoreView()).setVisibility(View.VISIBLE);
                ((TextView) (adView.getStoreView())).setText(nativeAd.getStore());
            }
            if (nativeAd.getStarRating() == null) {
                adView.getStarRatingView().setVisibility(View.INVISIBLE);
            } else {
                ((RatingBar) (adView.getStarRatingView())).setRating(nativeAd.getStarRating().floatValue());
                (adView.getStarRatingView()).setVisibility(View.VISIBLE);
            }
            // Runs last, so the ad is attached only after every asset view has been filled.
            adView.setNativeAd(nativeAd);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Holds one image cell and turns taps on its image into listener calls that carry the image
     * index.
     */
    public static class CreationsAdViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        CardView cardView;
        ImageView imageView;
        LinearLayout container;
        TextView dateView;

        CreationsAdViewHolder.AdItemClickListener itemListener;

        public interface AdItemClickListener {
            void onItemClick(int i);

            boolean onItemLongClick(int i);
        }

        CreationsAdViewHolder(View itemView, AdItemClickListener adItemListener) {
            super(itemView);
            cardView = itemView.findViewById(R.id.card);
            imageView = itemView.findViewById(R.id.imageView1);
            dateView = itemView.findViewById(R.id.textViewgallewryt);
            container = itemView.findViewById(R.id.hello);
            // Sizing happens only when the layout has this container. Example: at 1080 px width
            // and density 3, spacing is 30 and each side is 540 - 30 = 510 px.
            if (container != null) {
                // Each cell is a square of half the screen width minus 10dp
                int spacing = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10.0f, resources.getDisplayMetrics());
                ViewGroup.LayoutParams layoutParams = container.getLayoutParams();
                layoutParams.width = (displayMetrics.widthPixels / 2) - spacing;


                layoutParams.height = (displayMetrics.widthPixels / 2) - spacing;
                container.setLayoutParams(layoutParams);
            }
            this.itemListener = adItemListener;
            // Only the image takes clicks, not the whole card.
            imageView.setOnClickListener(this);
            imageView.setOnLongClickListener(this);
        }

        public void onClick(View v) {
            if (itemListener != null) {
                // The listener call is delayed until the scale animation ends. Because the
                // animation is shared, each click replaces its listener, so the end callback
                // reports the holder that was clicked last.
                cardView.startAnimation(scaleAnimation);
                scaleAnimation.setAnimationListener(new Animation.AnimationListener() {
                    public void onAnimationStart(Animation animation) {
                    }

                    public void onAnimationRepeat(Animation animation) {
                    }

                    public void onAnimationEnd(Animation animation) {
                        // Report the image index, not the list position that may include ads
                        CreationsAdViewHolder.this.itemListener.onItemClick(((Integer) imageIndexes.get(CreationsAdViewHolder.this.getAdapterPosition())).intValue());

                    }
                });
            }
        }

        public boolean onLongClick(View view) {
            if (itemListener != null) {
                // Converts the adapter position to the image index. The listener's return value
                // says whether the long press was consumed.
                return this.itemListener.onItemLongClick((Integer) imageIndexes.get(getAdapterPosition()));
            }
            // With no listener, the long press is left unconsumed.
            return false;
        }
    }

    public int getItemCount() {
        return adItems.size();
    }

    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Type 1 means a native ad, and anything else is an image cell.
        int type = getItemViewType(position);
        try {
            if (type != 1) {
                // The position is mapped to an index into Creations.imagePaths. For example, with
                // an ad at position 2, position 3 would hold image index 2.
                int imageIndex = ((Integer) imageIndexes.get(position));


                // skipMemoryCache(true) stops Glide from serving a bitmap from its memory cache
                // for this file.
                Glide.with(context).load(new File((String) Creations.imagePaths.get(imageIndex))).skipMemoryCache(true).into(((CreationsAdViewHolder) holder).imageView);
                // File.lastModified returns 0 for a missing file, which gives the 1970 epoch date.
                Date date = new Date(new File((String) Creations.imagePaths.get(imageIndex)).lastModified());
                String month = (String) DateFormat.format("MMM", date);
                // The label reads like "Mar 5 02:07 PM": getDate gives the unpadded day of the
                // month, and both formats use the default locale.
                String sdf = new SimpleDateFormat("hh:mm a").format(date);
                ((CreationsAdViewHolder) holder).dateView.setText(month + " " + date.getDate() + " " + sdf);

                // Selection is keyed by image index, not by list position, so ads before an item
                // do not shift its highlight.
                if (isSelected(imageIndex)) {
                    ((CreationsAdViewHolder) holder).container.setBackgroundResource(R.drawable.boarder_crations);
                } else {
                    ((CreationsAdViewHolder) holder).container.setBackgroundResource(0);
                }
            } else {
                // Ad rows take their NativeAd straight from adItems and bind it into the holder's
                // ad view.
                populateAdView((NativeAd) adItems.get(position), ((NativeAdViewHolder) holder).getAdView());
            }
        } catch (Exception e) {
            // Failures such as a wrong cast or an out-of-range index are printed, and the holder
            // keeps its previous content.
            e.printStackTrace();
        }
    }

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only type 1 inflates the ad layout. Every other type gets an image cell wired to the
        // adapter's listener.
        if (viewType != 1) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.gallery_item1, parent, false);

            return new CreationsAdViewHolder(view, this.listener);
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ad_unified, parent, false);

        return new NativeAdViewHolder(view);


    }


    public int getItemViewType(int position) {
        try {
            // An index out of range is caught and reported as type 0.
            if (adItems.get(position) instanceof NativeAd) {
                return 1;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    public CreationsAdAdapter(CreationsAdViewHolder.AdItemClickListener adItemListener, Context context, List adItems, List index) {

        this.context = context;
        this.listener = adItemListener;
        // This writes a static field, so the most recently built adapter defines the row list for
        // all instances.
        this.adItems = adItems;
        displayMetrics = context.getResources().getDisplayMetrics();
        this.imageIndexes = index;
        resources = this.context.getResources();

        // The shared animation is reloaded each time an adapter is constructed.
        scaleAnimation = AnimationUtils.loadAnimation(this.context, R.anim.scale);


    }
}
