/*
 * Shows one tab of frame thumbnails as a two-column grid and, when a frame is tapped, opens the
 * multi-image gallery for that frame once photo access is held. setFrameData supplies the
 * thumbnail resource array and frame data, then onCreateView builds the grid through setupAdapter.
 * setupAdapter picks either a plain adapter or one that mixes in native ads loaded by the splash
 * screen. Both adapters share one tap path: a scale animation plays, and its end callback checks
 * the permissions for the running SDK level, then requests them, shows a rationale dialog, sends
 * the user to app settings, or starts the gallery. A request answers later through
 * onRequestPermissionsResult, so the tapped index is kept in imagePosition for that callback to
 * reuse.
 */
package ixvetec;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ads.NativeAdViewHolder;
import collage.SharedImageHolder;

import com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.R;
import com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.SplashScreenActivity;
import com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.StartScreen.MainActivity;
import com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.consentdialog.MyApplication;
import com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.custom_galry_multiple.GalleryActivity;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class FramesTabFragment extends Fragment implements Animation.AnimationListener {

    /**
     * Spacing of ads in the ad-backed grid: an ad row is inserted wherever the list index modulo
     * this value is 2. With 5, ads land at positions 2, 7, 12 and so on, so in the two-column grid
     * a full-width ad follows one frame row at first and then every two frame rows.
     */
    public static int AD_INTERVAL = 5;
    /**
     * Thumbnail resources for this tab, loaded by Glide by index. While this is null the ad-backed
     * list stays empty and the plain adapter reports zero items.
     */
    private int[] frameIds;

    /**
     * Forwarded to the gallery as the key_tab_pos extra.
     */
    int tabPosition;
    FrameGridAdapter imageAdapter;

    private RecyclerView recyclerView;
    Dialog permissionDialog;
    /**
     * Passed unchanged to the gallery as the no_of_frames extra.
     */
    SharedImageHolder.FrameItem frameData;
    /**
     * Index into frameIds of the last tapped frame. It is set before any permission request so
     * that onRequestPermissionsResult can open the gallery for the same frame.
     */
    public int imagePosition;
    SharedPreferences prefs;
    SharedPreferences.Editor prefsEditor;
    AdGridAdapter adAdapter;
    /**
     * In-memory copy of the persisted permission_count preference, reread from prefs on each tap;
     * below 1 means no direct system request has been recorded under that key.
     */
    int permissionCount = 0;
    /**
     * The permission dialogs overwrite their title text only while this is 0.
     */
    int textMode= 0;
    /**
     * Looked up when the fragment object is constructed; setupAdapter treats null as no ads.
     */
    MyApplication app = MyApplication.getInstance();
    private final int initialCount = 0;
    /**
     * Rows of the ad-backed grid: Integer frame indexes mixed with NativeAd objects. The element's
     * type decides the view type of each row.
     */
    private final List items = new ArrayList<>();
    /**
     * Kept parallel to items: a frame row holds its index into frameIds, and an ad row holds a
     * placeholder 0.
     */
    private final List frameIndexes = new ArrayList<>();
    /**
     * Size of the splash screen's ad list, captured in setupAdapter and used as the random bound
     * in populateGridRandom.
     */
    int adsCount = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.moreframestab_2, container, false);
        // Preferences must exist before any tap, since the tap callbacks read and write
        // permission_count through prefs and prefsEditor.
        prefs = PreferenceManager.getDefaultSharedPreferences(requireContext());
        prefsEditor = prefs.edit();

        recyclerView = (RecyclerView) v.findViewById(R.id.recyclerView);
        // The adapter is chosen once here, so frameIds must already be set through setFrameData
        // for the grid to show anything.
        setupAdapter();

        return v;
    }

    public void setTabPosition(int position) {
        this.tabPosition = position;
    }

    /**
     * Picks the grid adapter from the ad state. With ads allowed and a non-empty splash ad list,
     * each ad slot gets a random ad. With ads allowed, an empty list but the single nativeAd
     * loaded, every slot reuses that one ad. In every other case the plain FrameGridAdapter shows
     * frames only. items is emptied before the list is rebuilt.
     */
    public void setupAdapter() {
        items.clear();
        recyclerView.setVisibility(View.VISIBLE);
        adsCount = SplashScreenActivity.nativeAds.size();
        if (app != null && app.canShowAds()){
            if (adsCount > 0){
                if (frameIds!=null){
                    // populateGridRandom calls Random.nextInt(adsCount), which needs a positive
                    // bound; this branch guarantees adsCount > 0.
                    populateGridRandom(frameIds.length);
                }
                // Set up the grid
                adAdapter = new AdGridAdapter();
                // Two columns: a frame takes one span and an ad takes both, so each ad fills a
                // whole row.
                GridLayoutManager layoutManager = new GridLayoutManager(
                        getContext(),
                        2);

                // Set up span sizes for different view types
                GridLayoutManager.SpanSizeLookup spanSizeLookup = new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int position) {
                        // getItemViewType only returns 0 or 1, so the default case is never
                        // reached.
                        switch (adAdapter.getItemViewType(position)) {
                            case 0:
                                return 1; // A normal grid item occupies 1 span
                            case 1:
                                return 2; // An ad takes 2 spans
                            default:
                                return -1;
                        }
                    }
                };
                layoutManager.setSpanSizeLookup(spanSizeLookup);
                recyclerView.setLayoutManager(layoutManager);

                recyclerView.setAdapter(adAdapter);
            }
            else if (SplashScreenActivity.nativeAdLoaded){
                if (frameIds!=null){
                    populateGrid(frameIds.length);
                }
                // Set up the grid
                adAdapter = new AdGridAdapter();
                GridLayoutManager layoutManager = new GridLayoutManager(
                        getContext(),
                        2);

                // Set up span sizes for different view types
                GridLayoutManager.SpanSizeLookup spanSizeLookup = new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int position) {
                        switch (adAdapter.getItemViewType(position)) {
                            case 0:
                                return 1; // A normal grid item occupies 1 span
                            case 1:
                                return 2; // An ad takes 2 spans
                            default:
                                return -1;
                        }
                    }
                };
                layoutManager.setSpanSizeLookup(spanSizeLookup);
                recyclerView.setLayoutManager(layoutManager);

                recyclerView.setAdapter(adAdapter);
            }
            else{
                // Ads are allowed but none is loaded, so the grid shows frames with no ad rows.
                recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
                imageAdapter = new FrameGridAdapter();
                recyclerView.setAdapter(imageAdapter);
            }
        }
        else{
            // Ads are not allowed, so the grid shows frames only.
            recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
            imageAdapter = new FrameGridAdapter();
            recyclerView.setAdapter(imageAdapter);
        }

    }
    /**
     * Adapter over items and frameIndexes that draws frame rows with AdImageHolder and ad rows
     * with NativeAdViewHolder. Its field initializers call getContext(), so it must be created
     * while the fragment is attached, as setupAdapter does from onCreateView.
     */
    public class AdGridAdapter extends RecyclerView.Adapter {
        DisplayMetrics metrics = getContext().getResources().getDisplayMetrics();
        /**
         * One animation instance is shared by every row. Each tap replaces its listener, so the
         * listener of the most recently tapped row is the one that runs at the end.
         */
        Animation scaleAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.scale);

        @Override
        public int getItemViewType(int position) {
            // Type 1 is an ad row and type 0 a frame row; the span lookup, onCreateViewHolder and
            // onBindViewHolder all key off these two values.
            if (items.get(position) instanceof NativeAd) {
                return 1;
            }
            return 0;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType != 1) {
                View itemView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.contacts_grid_view1, parent, false);
                return new AdImageHolder(itemView);
            } else {
                View itemView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.ad_unified, parent, false);
                return new NativeAdViewHolder(itemView);
            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            if (getItemViewType(position) != 1) {
                // Maps grid position to frame index. With 10 frames, ads sit at 2 and 7, so
                // position 3 gives frame 2 and position 8 gives frame 6.
                final int frameIndex = (int)  frameIndexes.get(position);
                final AdImageHolder imageHolder = (AdImageHolder) holder;
                // skipMemoryCache makes Glide decode the resource again instead of reusing an
                // in-memory copy, and the transition plays the viewanimation resource as each
                // thumbnail appears.
                com.bumptech.glide.Glide.with(getContext()).load(frameIds[frameIndex]).skipMemoryCache(true).transition(com.bumptech.glide.GenericTransitionOptions.with(R.anim.viewanimation)).into(imageHolder.image);
                imageHolder.image.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {

                        // The listener is attached right after startAnimation. The animation only
                        // advances on later frames, so the listener is in place before
                        // onAnimationEnd fires.
                        imageHolder.card.startAnimation(scaleAnimation);
                        scaleAnimation.setAnimationListener(new Animation.AnimationListener() {
                            @Override
                            public void onAnimationStart(Animation animation) {
                            }
                            public void onAnimationEnd(Animation animation) {
                                // Reread on every tap so that a count stored by an earlier tap is
                                // honored.
                                permissionCount = prefs.getInt("permission_count", 0);

                                // On Android 14 and above, access counts as held if either full
                                // image access or user-selected partial access is granted.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                                    if (androidx.core.content.ContextCompat.checkSelfPermission(requireContext(),
                                            Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED) != PackageManager.
                                            PERMISSION_GRANTED && androidx.core.content.ContextCompat.checkSelfPermission(requireContext(),
                                            Manifest.permission.READ_MEDIA_IMAGES) != PackageManager.
                                            PERMISSION_GRANTED) {
                                        int permissionCountStored = permissionCount;
                                        // Stored before the request so that the result callback
                                        // knows which frame was tapped.
                                        imagePosition = frameIndex;

                                        // The system dialog is shown directly only while the
                                        // recorded count is below 1, and the count is then
                                        // persisted. For example, a count of 0 leads to a request
                                        // and the count becomes 1; the next tap without access
                                        // reads 1 and goes to requestMediaPermissions instead.
                                        if (permissionCountStored < 1) {
                                            requestPermissions(new String[]{
                                                    Manifest.permission
                                                            .READ_MEDIA_IMAGES,
                                                    Manifest.permission
                                                            .READ_MEDIA_VISUAL_USER_SELECTED}, 20);

                                            permissionCount++;
                                            prefsEditor.putInt("permission_count",
                                                    permissionCount).apply();

                                        } else {
                                            requestMediaPermissions();
                                        }
                                        // This return keeps the gallery from opening while access
                                        // is still missing.
                                        return;
                                    }
                                    // galleryMode 1 marks that the gallery is opened from a frame.
                                    // onRequestPermissionsResult opens the gallery only while this
                                    // is 1.
                                    MainActivity.galleryMode = 1;
                                    imagePosition = frameIndex;
                                    // The extras carry the frame data, the tapped frame index and
                                    // the tab index to the gallery, with home set to false.
                                    Intent intent = new Intent(getActivity(), GalleryActivity.class);
                                    intent.putExtra("home",
                                            false);
                                    intent.putExtra("no_of_frames",
                                            frameData);
                                    intent.putExtra("key_image_pos",
                                            imagePosition);
                                    intent.putExtra("key_tab_pos",
                                            tabPosition);
                                    startActivity(intent);
                                }

                                else if ((Build.VERSION.SDK_INT == Build.VERSION_CODES.TIRAMISU && androidx.core.content.ContextCompat.checkSelfPermission(requireContext(),
                                        Manifest.permission.READ_MEDIA_IMAGES) != PackageManager.PERMISSION_GRANTED)
                                        || (Build.VERSION.SDK_INT <= Build.VERSION_CODES.S_V2 && androidx.core.content.ContextCompat.checkSelfPermission(requireContext(),
                                        Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED &&
                                        androidx.core.content.ContextCompat.checkSelfPermission(requireContext(),
                                                Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)) {
                                    // Reached on Android 13 when READ_MEDIA_IMAGES is missing, or
                                    // on Android 12L and below when both external storage
                                    // permissions are missing. Each SDK range checks only its own
                                    // permissions.
                                    int permissionCount1 = permissionCount;
                                    imagePosition = frameIndex;

                                    // The first request goes straight to the system dialog with
                                    // code 10. It lists both the media permission and the storage
                                    // permissions, so one request serves both SDK ranges.
                                    if (permissionCount1 < 1){
                                        requestPermissions(new String[] {
                                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                                Manifest.permission.READ_MEDIA_IMAGES,
                                                Manifest.permission.READ_EXTERNAL_STORAGE}, 10);

                                        permissionCount++;
                                        prefsEditor.putInt("permission_count",
                                                permissionCount).apply();

                                    }else{
                                        // Later taps go through the rationale dialog or the
                                        // settings screen.
                                        requestLegacyPermissions();
                                        return;
                                    }
                                }else {
                                    // Access is already held for this SDK level, so the gallery
                                    // opens straight away.
                                    MainActivity.galleryMode = 1;
                                    imagePosition = frameIndex;
                                    Intent intent = new Intent(getActivity(), GalleryActivity.class);
                                    intent.putExtra("home",
                                            false);
                                    intent.putExtra("no_of_frames",
                                            frameData);
                                    intent.putExtra("key_image_pos",
                                            imagePosition);
                                    intent.putExtra("key_tab_pos",
                                            tabPosition);
                                    startActivity(intent);
                                }
                            }
                            public void onAnimationRepeat(Animation animation) {}

                        });
                    }
                });
            } else {
                // Ad rows hold the NativeAd object itself in items.
                NativeAd nativeAd = (NativeAd) items.get(position);
                NativeAdView adView = ((NativeAdViewHolder) holder).getAdView();
                bindNativeAd(nativeAd, adView);
            }
        }

        /**
         * Copies the ad's assets into the holder's NativeAdView. Headline, body and call to action
         * are always set. Icon, price, store and star rating are set to INVISIBLE when absent,
         * which keeps their layout space so the ad card keeps its shape.
         */
        private void bindNativeAd(NativeAd nativeAd, NativeAdView adView) {
            ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
            ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
            ((Button) adView.getCallToActionView()).setText(
                    nativeAd.getCallToAction());

            NativeAd.Image icon = nativeAd.getIcon();

            if (icon == null) {
                adView.getIconView().setVisibility(View.INVISIBLE);
            } else {
                ((ImageView) adView.getIconView()).setImageDrawable(
                        icon.getDrawable());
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

            // Called last, after every asset view is filled, so that the ad is registered against
            // the populated view.
            adView.setNativeAd(nativeAd);
        }

        @Override
        public int getItemCount() {
            // Counts ad rows and frame rows together.
            return items.size();
        }

        public class AdImageHolder extends RecyclerView.ViewHolder {
            private final ImageView image;
            final CardView card;
            AdImageHolder(View view) {
                super(view);
                image = (ImageView) view.findViewById(R.id.imageView_grid1);
                card =  view.findViewById(R.id.card);
                // The thumbnail is half the screen width wide and three quarters of the screen
                // width tall. For example, a 1080 px wide screen gives 540 × 810. Multiplying
                // before dividing avoids losing precision in integer math.
                image.getLayoutParams().width = metrics.widthPixels/2;
                image.getLayoutParams().height = metrics.widthPixels *3/4;
            }
        }

    }

    // Inserts a randomly chosen native ad at every position where index % AD_INTERVAL == 2
    private void populateGridRandom(int numItems) {
        // Fills items with frame indexes 0 to numItems-1 and frameIndexes with the same values,
        // then walks the growing list inserting ads, each with a placeholder 0 in frameIndexes.
        // Each insertion pushes later rows along: 6 frames give one ad at 2, while 10 frames give
        // ads at 2 and 7 in 12 rows. The same ad can be picked for more than one slot.
        for (int i = 0; i < numItems; i++) {
            items.add(i);
            frameIndexes.add(i, i);
        }

        Random random = new Random();
        // The bound is reread on each pass, so the loop covers rows pushed along by earlier
        // insertions. Since add(i, …) always inserts before an existing row, no ad is ever
        // appended after the last frame.
        for (int i = 0; i < items.size(); i++) {
            if (i % AD_INTERVAL == 2) {
                int randomIndex = random.nextInt(adsCount);
                items.add(i, SplashScreenActivity.nativeAds.get(randomIndex));
                frameIndexes.add(i, 0);
            }
        }
    }

    /**
     * Same layout as populateGridRandom, but every ad slot holds the single
     * SplashScreenActivity.nativeAd.
     */
    private void populateGrid(int numItems) {
        for (int i = 0; i < numItems; i++) {
            items.add(i);
            frameIndexes.add(i, i);
        }

        for (int i = 0; i < items.size(); i++) {
            if (i % AD_INTERVAL == 2) {
                items.add(i, SplashScreenActivity.nativeAd);
                frameIndexes.add(i, 0);
            }
        }
    }

    /**
     * Used by the tap path on Android 13 and below once a direct request has been recorded. If the
     * system says a rationale should be shown for any of the three permissions, a custom dialog
     * offers to request them again. Otherwise, since a request was already made, the system will
     * usually not show its dialog again, so the user is sent to this app's settings page with a
     * toast.
     */
    final void requestLegacyPermissions() {
        if (androidx.core.app.ActivityCompat.shouldShowRequestPermissionRationale(requireActivity(),
                Manifest.permission.READ_MEDIA_IMAGES) || androidx.core.app.ActivityCompat.shouldShowRequestPermissionRationale(requireActivity(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                || androidx.core.app.ActivityCompat.shouldShowRequestPermissionRationale(requireActivity(),
                Manifest.permission.READ_EXTERNAL_STORAGE)) {

            permissionDialog = new Dialog(requireActivity());
            permissionDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            permissionDialog.setContentView(R.layout.permission_continue_notnow);
            // A transparent window background lets the layout's own background show without the
            // default dialog frame.
            permissionDialog.getWindow().setBackgroundDrawable(new ColorDrawable
                    (Color.TRANSPARENT));
            permissionDialog.setCanceledOnTouchOutside(true);

            WindowManager.LayoutParams lp = new WindowManager.
                    LayoutParams ();
            // Copies the current window attributes and changes only the width, so the dialog spans
            // the screen width and keeps its other settings.
            lp.copyFrom(permissionDialog.getWindow().getAttributes());
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            permissionDialog.getWindow().setAttributes(lp);

            TextView title = (TextView) permissionDialog.findViewById(
                    R.id.delete_text
            );

            if(textMode == 0) {
                title.setText("Allow " + getResources().getString(R.string.app_name)
                        + " to Access Permissions");
            }

            Button action = (Button) permissionDialog.
                    findViewById(R.id.gallery_positive_button_dialog);
            Button cancel = (Button) permissionDialog.
                    findViewById(R.id.gallery_negative_button_dialog);
            action.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses the same code 10 as the first request, so the same branch of
                    // onRequestPermissionsResult handles the answer.
                    requestPermissions(new String[]{
                            Manifest.permission.READ_MEDIA_IMAGES,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE}, 10);
                    permissionDialog.dismiss();
                }
            });
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    permissionDialog.dismiss();
                }
            });
            permissionDialog.show();

        } else {
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            // The package: URI selects this app, so the settings app opens directly on its details
            // page.
            intent.setData(Uri.parse("package:" + requireActivity().getPackageName()));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // NO_HISTORY and EXCLUDE_FROM_RECENTS keep the settings page off the back stack and
            // out of recents once the user leaves it.
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
            intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
            startActivity(intent);
            Toast.makeText(requireContext(), "Click on Permissions and Allow Permissions",
                    Toast.LENGTH_LONG).show();
        }
    }
    /**
     * Android 14+ counterpart of requestLegacyPermissions, with the same choice between a dialog
     * and the settings page. It checks and requests READ_MEDIA_IMAGES and
     * READ_MEDIA_VISUAL_USER_SELECTED under code 20.
     */
    final void requestMediaPermissions() {

        if (androidx.core.app.ActivityCompat.shouldShowRequestPermissionRationale(requireActivity(),
                Manifest.permission.READ_MEDIA_IMAGES) ||
                androidx.core.app.ActivityCompat.shouldShowRequestPermissionRationale(requireActivity(),
                        Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED)) {

            permissionDialog = new Dialog(requireActivity());
            permissionDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            permissionDialog.setContentView(R.layout.permission_continue_notnow);
            permissionDialog.getWindow().setBackgroundDrawable(new ColorDrawable
                    (Color.TRANSPARENT));
            permissionDialog.setCanceledOnTouchOutside(true);

            WindowManager.LayoutParams lp = new WindowManager.
                    LayoutParams();
            lp.copyFrom(permissionDialog.getWindow().getAttributes());
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            permissionDialog.getWindow().setAttributes(lp);

            TextView title = (TextView) permissionDialog.findViewById(
                    R.id.delete_text
            );

            if (textMode == 0) {
                title.setText("Allow " + getResources().getString(R.string.app_name)
                        + " to Access Permissions");
            }

            Button action = (Button) permissionDialog.
                    findViewById(R.id.gallery_positive_button_dialog);
            Button cancel = (Button) permissionDialog.
                    findViewById(R.id.gallery_negative_button_dialog);

            action.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Code 20 matches the first direct request on Android 14+, so
                    // onRequestPermissionsResult treats both alike.
                    requestPermissions(new String[]{
                            Manifest.permission.READ_MEDIA_IMAGES,
                            Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED}, 20);
                    permissionDialog.dismiss();
                }
            });

            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    permissionDialog.dismiss();
                }
            });
            permissionDialog.show();
        } else {
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.setData(Uri.parse("package:" + requireActivity().getPackageName()));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
            intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
            startActivity(intent);
            Toast.makeText(requireContext(), "Click on Permissions and Allow Permissions",
                    Toast.LENGTH_LONG).show();
        }
    }
    /**
     * Handles both request codes by rechecking the current permission state instead of reading
     * grantResults, so a grant of either permission in the set is enough. On code 20 that includes
     * partial photo access. The gallery opens only when MainActivity.galleryMode is 1, and it uses
     * the imagePosition stored before the request. A denial does nothing.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Code 20 is the Android 14+ media permission set.
        if (requestCode == 20) {

            if ((androidx.core.content.ContextCompat.checkSelfPermission(requireContext(),
                    Manifest.permission.
                            READ_MEDIA_IMAGES)
                    ==
                    PackageManager.PERMISSION_GRANTED) ||
                    (androidx.core.content.ContextCompat.checkSelfPermission(requireContext(),
                            Manifest.permission.
                                    READ_MEDIA_VISUAL_USER_SELECTED)
                            ==
                            PackageManager.PERMISSION_GRANTED)) {
                if(MainActivity.galleryMode == 1) {
                    Intent i1 = new Intent(getActivity(), GalleryActivity.class);
                    i1.putExtra("home", false);
                    i1.putExtra("no_of_frames", frameData);
                    i1.putExtra("key_image_pos", imagePosition);
                    i1.putExtra("key_tab_pos",
                            tabPosition);
                    startActivity(i1);
                }

            }
        }
        // Code 10 is the set used on Android 13 and below: READ_MEDIA_IMAGES covers 13 and
        // READ_EXTERNAL_STORAGE covers older releases.
        if (requestCode == 10) {

            if ((androidx.core.content.ContextCompat.checkSelfPermission(requireContext(),
                    Manifest.permission.
                            READ_MEDIA_IMAGES)
                    ==
                    PackageManager.PERMISSION_GRANTED)
                    ||
                    (androidx.core.content.ContextCompat.checkSelfPermission(requireContext(),
                            Manifest.permission.
                                    READ_EXTERNAL_STORAGE)
                            ==
                            PackageManager.PERMISSION_GRANTED)) {

                if(MainActivity.galleryMode == 1) {
                    Intent i1 = new Intent(getActivity(), GalleryActivity.class);
                    i1.putExtra("home", false);
                    i1.putExtra("no_of_frames", frameData);
                    i1.putExtra("key_image_pos", imagePosition);
                    i1.putExtra("key_tab_pos",
                            tabPosition);
                    startActivity(i1);
                }
            }
        }
    }

    /**
     * Ad-free adapter where the grid position equals the frame index, so frameIds is read directly
     * with no items list. Its constructor calls getContext(), so it must be built while the
     * fragment is attached.
     */
    public class FrameGridAdapter extends RecyclerView.Adapter<FrameGridAdapter.FrameImageHolder> {

        private final LayoutInflater inflater;
        DisplayMetrics metrics;
        Animation scaleAnimation;

        FrameGridAdapter() {
            inflater = LayoutInflater.from(getContext());
            metrics = getContext().getResources().getDisplayMetrics();
            // Shared by all rows as in AdGridAdapter, so the last tapped row's listener is the one
            // that runs.
            scaleAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.scale);

        }

        @Override
        public FrameImageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated without a parent, so the layout root's XML layout parameters are not
            // applied; the holder sets the image size itself.
            View view = inflater.inflate(R.layout.contacts_grid_view1, null);
            return new FrameImageHolder(view);
        }

        /**
         * Loads frameIds[position] and installs the tap handler, which repeats the AdGridAdapter
         * flow but uses position directly as the frame index.
         */
        public void bindImage(FrameImageHolder holder, final int position) {
            com.bumptech.glide.Glide.with(getContext()).load(frameIds[position]).into(holder.image);
            holder.image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    holder.card.startAnimation(scaleAnimation);
                    scaleAnimation.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {
                        }
                        public void onAnimationEnd(Animation animation) {
                            permissionCount = prefs.getInt("permission_count", 0);

                            // Same SDK split as the ad grid: Android 14+ uses code 20 and
                            // requestMediaPermissions, while 13 and below use code 10 and
                            // requestLegacyPermissions.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                                if (androidx.core.content.ContextCompat.checkSelfPermission(requireContext(),
                                        Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED) != PackageManager.
                                        PERMISSION_GRANTED && androidx.core.content.ContextCompat.checkSelfPermission(requireContext(),
                                        Manifest.permission.READ_MEDIA_IMAGES) != PackageManager.
                                        PERMISSION_GRANTED) {
                                    int permissionCountStored = permissionCount;
                                    // Saved for onRequestPermissionsResult before any request is
                                    // made.
                                    imagePosition = position;

                                    // Only one direct system request is made per recorded count;
                                    // later taps use the rationale dialog or the settings page.
                                    if (permissionCountStored < 1) {
                                        requestPermissions(new String[]{
                                                Manifest.permission
                                                        .READ_MEDIA_IMAGES,
                                                Manifest.permission
                                                        .READ_MEDIA_VISUAL_USER_SELECTED}, 20);

                                        permissionCount++;
                                        prefsEditor.putInt("permission_count",
                                                permissionCount).apply();

                                    } else {
                                        requestMediaPermissions();
                                    }
                                    // Stops here so the gallery does not open without access.
                                    return;
                                }
                                MainActivity.galleryMode = 1;
                                imagePosition = position;
                                Intent intent = new Intent(getActivity(), GalleryActivity.class);
                                intent.putExtra("home",
                                        false);
                                intent.putExtra("no_of_frames",
                                        frameData);
                                intent.putExtra("key_image_pos",
                                        imagePosition);
                                intent.putExtra("key_tab_pos",
                                        tabPosition);
                                startActivity(intent);
                            }

                            else if ((Build.VERSION.SDK_INT == Build.VERSION_CODES.TIRAMISU && androidx.core.content.ContextCompat.checkSelfPermission(requireContext(),
                                    Manifest.permission.READ_MEDIA_IMAGES) != PackageManager.PERMISSION_GRANTED)
                                    || (Build.VERSION.SDK_INT <= Build.VERSION_CODES.S_V2 && androidx.core.content.ContextCompat.checkSelfPermission(requireContext(),
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED &&
                                    androidx.core.content.ContextCompat.checkSelfPermission(requireContext(),
                                            Manifest.permission
                                                    .READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)) {
                                int permissionCount1 = permissionCount;
                                // Saved for onRequestPermissionsResult, as in the Android 14+
                                // branch.
                                imagePosition = position;

                                if (permissionCount1 < 1){
                                    requestPermissions(new String[] {
                                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                            Manifest.permission.READ_MEDIA_IMAGES,
                                            Manifest.permission.READ_EXTERNAL_STORAGE}, 10);

                                    permissionCount++;
                                    prefsEditor.putInt("permission_count",
                                            permissionCount).apply();

                                }else{
                                    requestLegacyPermissions();
                                    return;
                                }
                            }else {
                                // Permission is already held for this SDK level, so the gallery
                                // opens at once.
                                MainActivity.galleryMode = 1;
                                imagePosition = position;
                                Intent intent = new Intent(getActivity(), GalleryActivity.class);
                                intent.putExtra("home",
                                        false);
                                intent.putExtra("no_of_frames",
                                        frameData);
                                intent.putExtra("key_image_pos",
                                        imagePosition);
                                intent.putExtra("key_tab_pos",
                                        tabPosition);
                                startActivity(intent);
                            }
                        }
                        public void onAnimationRepeat(Animation animation) {}

                    });
                }
            });
        }

        @Override
        public int getItemCount() {
            // Reports zero rows until setFrameData has supplied the array.
            return (frameIds != null) ? frameIds.length : 0;
        }

        @Override
        public void onBindViewHolder(FrameImageHolder holder, int position) {
            bindImage(holder, position);
        }


        class FrameImageHolder extends RecyclerView.ViewHolder {

            private final ImageView image;
            final CardView card;

            FrameImageHolder(View view) {
                super(view);
                image = (ImageView) view.findViewById(R.id.imageView_grid1);
                card =  view.findViewById(R.id.card);
                // Same sizing as AdImageHolder: a 1080 px wide screen gives a 540 × 810 image.
                image.getLayoutParams().width = metrics.widthPixels/2;
                image.getLayoutParams().height = metrics.widthPixels *3/4;
            }
        }

    }

    /**
     * Must be called before the view is created for frames to appear in the ad-backed grid,
     * because setupAdapter builds that list from frameIds.length only once. The plain adapter
     * reads the array on each count and bind.
     */
    public void setFrameData(SharedImageHolder.FrameItem frameData, int[] frameIds) {
        this.frameIds = frameIds;
        this.frameData = frameData;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {

    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
