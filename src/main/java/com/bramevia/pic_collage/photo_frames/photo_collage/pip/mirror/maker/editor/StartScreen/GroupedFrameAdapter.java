/*
 * Feeds a RecyclerView whose rows are either native ads or square frame thumbnails, chosen per
 * position by the type of the object in items. For a thumbnail row, thumbnailIndices is read at
 * the same adapter position as items and gives the index into thumbnails of the drawable to load,
 * so it must hold an entry at every non-ad position. Tapping a thumbnail plays the shared scale
 * animation on its card, and when the animation ends the position and "pip" or "mirror" go to the
 * listener. Ad rows are filled from the NativeAd object stored in items.
 */
package com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.StartScreen;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.R;
import com.bumptech.glide.Glide;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import java.util.List;

import ads.NativeAdViewHolder;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class GroupedFrameAdapter extends RecyclerView.Adapter {

    /**
     * Screen metrics read once in the constructor; the holder uses their width to size each cell.
     */
    DisplayMetrics displayMetrics;
    /**
     * One animation instance shared by every row; each click replaces its listener, so the
     * callback that fires is the one set by the latest click.
     */
    Animation clickAnimation;

    Context context;
    int[] thumbnails;
    String mode;
    SimpleFrameAdapter.FrameSelectListener listener;
    /**
     * Mixed list: NativeAd entries become ad rows and any other entry a thumbnail row; its size is
     * the item count.
     */
    private final List items;
    /**
     * Integers used as indices into thumbnails, looked up by adapter position rather than by a
     * separate thumbnail count.
     */
    private final List thumbnailIndices;


    class ThumbnailHolder extends RecyclerView.ViewHolder {

        private final ImageView imageView;
        private final CardView cardView;

        ThumbnailHolder(View itemView) {
            super(itemView);

            imageView=itemView.findViewById(R.id.imageview);
            cardView=itemView.findViewById(R.id.card);

            // Image and card are both forced to a square of half the screen width, e.g. 1080 px
            // wide gives 540 x 540; the int cast truncates, so 1081 px also gives 540.
            imageView.getLayoutParams().width= (int) (displayMetrics.widthPixels/2f);
            imageView.getLayoutParams().height= (int) (displayMetrics.widthPixels/2f);
            cardView.getLayoutParams().width= (int) (displayMetrics.widthPixels/2f);
            cardView.getLayoutParams().height= (int) (displayMetrics.widthPixels/2f);
        }



    }

    /**
     * Starts the shared animation on the card, then attaches the listener; the end callback
     * arrives later, so it is still delivered. Any mode other than "pip" is reported as "mirror",
     * and a null mode would throw on equals.
     */
    private void animateItemClick(ThumbnailHolder holder, int position, View view) {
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

    /**
     * Copies the ad's assets into the views registered on the NativeAdView; headline, body and
     * call to action are always set, and the casts need those views to be a TextView, a TextView
     * and a Button.
     */
    private void populateNativeAdView(NativeAd nativeAd, NativeAdView adView) {

        TextView headlineView = ((TextView)adView.getHeadlineView());
        headlineView.setText(nativeAd.getHeadline());

        TextView bodyView = ((TextView)adView.getBodyView());
        bodyView.setText(nativeAd.getBody());

        ((Button)adView.getCallToActionView()).setText(nativeAd.getCallToAction());


        NativeAd.Image icon = nativeAd.getIcon();
        // Missing optional assets use INVISIBLE rather than GONE, so the layout keeps their space
        // and does not shift from one ad to the next.
        if (icon==null){
            adView.getIconView().setVisibility(View.INVISIBLE);
        }else{
            ((ImageView)adView.getIconView()).setImageDrawable(icon.getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getPrice() == null) {
            adView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            adView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) adView.getPriceView()).setText(nativeAd.getPrice());
        }

        if (nativeAd.getStore() == null) {
            adView.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            adView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) adView.getStoreView()).setText(nativeAd.getStore());
        }

        if (nativeAd.getStarRating() == null) {
            adView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) adView.getStarRatingView())
                    .setRating(nativeAd.getStarRating().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }

        // Done after every asset view is filled, handing the ad to the view so it is bound to the
        // populated layout.
        adView.setNativeAd(nativeAd);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    // View type 1 is a native ad, 0 a frame thumbnail
    @Override
    public int getItemViewType(int i) {
        if (items.get(i) instanceof NativeAd) {
            return 1;
        }
        return 0;
    }

    @Override
    public void onBindViewHolder( RecyclerView.ViewHolder holder, int position) {

        ThumbnailHolder h;
        // Any type other than 1 is treated as a thumbnail and its holder cast to ThumbnailHolder.
        if (getItemViewType(position) != 1) {
            int intValue = (Integer) thumbnailIndices.get(position);
            h=(ThumbnailHolder) holder;
            // Glide loads the drawable resource id asynchronously, caching both original and
            // transformed data, and shows the spinner drawable until the image arrives.
            Glide.with(context).load(thumbnails[intValue]).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.kprogresshud_spinner).into(h.imageView);
            // The lambda captures the position at bind time, which is the value the listener later
            // receives.
            h.imageView.setOnClickListener((view) -> animateItemClick(h,position, view));

        }
        else {
            populateNativeAdView((NativeAd)items.get(position),((NativeAdViewHolder)holder).getAdView());
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder( ViewGroup parent, int viewType) {
        // Inflating with the parent but attachToRoot false gives the row the parent's layout
        // params without adding it; type 1 gets the ad layout wrapped in NativeAdViewHolder.
        if (viewType != 1) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycleritemsfront, parent, false);
            return new ThumbnailHolder((View) itemView);
        } else {
            View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.ad_unified, parent, false);
            return new NativeAdViewHolder(inflate);
        }
    }


    /**
     * adItems and mainIntegers are stored by reference, so changes made to those lists elsewhere
     * are what the adapter reads on the next bind.
     */
    public GroupedFrameAdapter(Context context, int[] idList, String frameMode, List adItems, List mainIntegers, SimpleFrameAdapter.FrameSelectListener frameSelectListener) {
        this.thumbnails = idList;
        this.context=context;
        this.items = adItems;
        this.thumbnailIndices = mainIntegers;
        this.mode=frameMode;

        displayMetrics = context.getResources().getDisplayMetrics();
        // Loaded once from R.anim.scale and reused for every click.
        clickAnimation = AnimationUtils.loadAnimation(context, R.anim.scale);
        this.listener = frameSelectListener;
    }
}
