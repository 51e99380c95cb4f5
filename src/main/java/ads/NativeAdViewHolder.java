/*
 * RecyclerView holder that finds the NativeAdView with id ad in the item view. When the holder is
 * created, it registers the ad view's child views as the ad's asset views, so the SDK can fill
 * them and track clicks on them.
 */
package ads;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.R;
import com.google.android.gms.ads.nativead.NativeAdView;

public class NativeAdViewHolder extends RecyclerView.ViewHolder{

    private final NativeAdView adView;
    public NativeAdViewHolder(View view) {
        super(view);
        adView = view.findViewById(R.id.ad);


        // Every lookup runs inside adView, so these ids must sit inside the ad view in the layout.
        adView.setMediaView(adView.findViewById(R.id.ad_media));


        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setPriceView(adView.findViewById(R.id.ad_price));
        adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
        adView.setStoreView(adView.findViewById(R.id.ad_store));

    }

    public NativeAdView getAdView() {
        return adView;
    }
}
