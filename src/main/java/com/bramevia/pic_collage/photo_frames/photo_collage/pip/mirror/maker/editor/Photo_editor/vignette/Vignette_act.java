/*
 * Lets the user tune a vignette over the editor's current bitmap with two seek bars, then writes
 * the result back to the shared editor state. onCreate binds the views, localizes the labels,
 * shows a banner ad only when online and allowed, and sets both seek bars from the vignette view's
 * current values. Sizing waits for the first global layout pass, because only then is the capture
 * area measured; that pass calls refreshImage, which copies Main_class.currentBitmap, fits
 * imageLayout to it and shows the copy. Seek bar moves go straight to the vignette view.
 * vignette_apply snapshots the view into Main_class.currentBitmap and mainImage, then finishes.
 */
package com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.Photo_editor.vignette;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.Photo_editor.Main_class;
import com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.R;
import com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.StartScreen.MainActivity;
import com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.consentdialog.MyApplication;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.BaseAdView;

import it.sephiroth.android.library.imagezoom.ImageViewTouchBase;

public class Vignette_act extends Activity {

	ImageViewVignette vignetteImage;

	SeekBar intensitySeekBar;
	SeekBar featherSeekBar;
	RelativeLayout imageLayout;

	/**
	 * Size of captureLayout, filled in by the one-shot layout listener; it stays 0 until then, so
	 * refreshImage must not run earlier.
	 */
	private int measuredWidth;
	private int measuredHeight;
	private RelativeLayout rootView;
	private RelativeLayout captureLayout;
	private int squareSize;
	/**
	 * Set to a square in the layout listener, then replaced by the fitted size in
	 * updateLayoutSize.
	 */
	private android.widget.LinearLayout.LayoutParams layoutParams;

	TextView titleText, applyText, intensityText, featherText;
	/**
	 * Read once when the activity is constructed; it may be null, which onCreate checks before
	 * asking about ads.
	 */
	MyApplication application = MyApplication.getInstance();
	private void localizeLabels()
	{
		// Relies on MainActivity.localResources already being set by the start screen.
		titleText.setText(MainActivity.localResources.getString(R.string.vignetephotoedit));
		applyText.setText(MainActivity.localResources.getString(R.string.apply));
		intensityText.setText(MainActivity.localResources.getString(R.string.intensityvignate));
		featherText.setText(MainActivity.localResources.getString(R.string.vignatefeather));
	}

	/**
	 * Fits the image box inside the screen area while keeping the image's aspect ratio, then
	 * applies the size to imageLayout. The landscape side is scaled to the full width and the
	 * portrait side to the full height, and the box is then capped on the other side too; square
	 * images take the shorter side.
	 */
	private void updateLayoutSize(int mobilewidth,int height,int imagewidth,int imageheight) {
		// Starts as the whole area, so cases with no branch of their own keep it: a square area
		// with a smaller image, or an image exactly the area's size.
		int outwidth = mobilewidth;
		int outhheight = height;

		System.out.println( "mobile "+ mobilewidth+","+height+ " image "+imagewidth+","+imageheight);

		// Both image sides are smaller than the area.
		if(imagewidth<mobilewidth&&imageheight<height){
			if(mobilewidth<height){

				if(imagewidth<imageheight){
					// A 600x800 image in a 1080x1500 area would be 0.75 * 1500 = 1125 wide, so it
					// is capped at the area's width.
					outwidth =(int) (((float)imagewidth/imageheight) * height);
					outhheight = height;
					if(outwidth>mobilewidth){
						outhheight =(int) (((float)imageheight/imagewidth) * mobilewidth);
						outwidth = mobilewidth;
					}
				}
				else if(imagewidth>imageheight){
					// A landscape image in a portrait area can't overflow the height, since the
					// scaled height is below the width, which is below the height. An 800x600
					// image in 1080x1500 gives 1080x810.
					outhheight =(int) (((float)imageheight/imagewidth) * mobilewidth);
					outwidth = mobilewidth;
				}
				else{
					outhheight =minSize(mobilewidth,height);
					outwidth = outhheight;
				}

			}else if(mobilewidth>height){

				if(imagewidth<imageheight){

					// A portrait image in a landscape area likewise can't overflow the width.
					outwidth =(int) (((float)imagewidth/imageheight) * height);
					outhheight = height;
				}
				else if(imagewidth>imageheight){
					outhheight =(int) (((float)imageheight/imagewidth) * mobilewidth);
					outwidth = mobilewidth;
					if(outhheight>height){
						outwidth =(int) (((float)imagewidth/imageheight) * height);
						outhheight = height;
					}
				}
				else{
					outhheight =minSize(mobilewidth,height);
					outwidth = outhheight;
				}

			}else if(mobilewidth==height){

			}
		}
		else if(imagewidth==mobilewidth||imageheight==height){//one side equal

			if(imagewidth==mobilewidth&&imageheight==height){
				// two side equal

			}else if(imagewidth!=mobilewidth){

				// The height already equals the area. A wider image is shrunk to the area's width;
				// a narrower one keeps its native size.
				if(imagewidth>mobilewidth){
					outhheight =(int) (((float)imageheight/imagewidth) * mobilewidth);
					outwidth = mobilewidth;
				}
				else{
					outwidth = imagewidth;
				}

			}else if(imageheight!=height){

				if(imageheight>height){
					outwidth =(int) (((float)imagewidth/imageheight) * height);
					outhheight = height;
				}
				else{
					outhheight = imageheight;
				}
			}
		}
		else{//at least one side larger
			if(imagewidth<imageheight){

				// Fit the height first, then cap by width. For example, 2000x3000 in 1080x1500
				// gives 1000x1500, which fits as is.
				outwidth =(int) (( (float)imagewidth/imageheight) * height);
				outhheight = height;
				if(outwidth>mobilewidth){
					outhheight =(int) (((float)imageheight/imagewidth) * mobilewidth);
					outwidth = mobilewidth;
				}
			}
			else if(imagewidth>imageheight){

				// 3000x2000 in 1080x1500 gives 1080x720, so no cap by height is needed.
				outhheight =(int) (((float)imageheight/imagewidth) * mobilewidth);
				outwidth = mobilewidth;
				if(outhheight>height){
					outwidth =(int) (((float)imagewidth/imageheight) * height);
					outhheight = height;
				}
			}
			else{
				outhheight =minSize(mobilewidth,height);
				outwidth = outhheight;
			}
		}
		System.out.println( "output "+ outwidth+","+outhheight);
		layoutParams = new LinearLayout.LayoutParams(outwidth, outhheight);
		imageLayout.setLayoutParams(layoutParams);
		imageLayout.invalidate();

	}

	private int minSize(int a,int b){
		return Math.min(a,b);

	}

	
	private void refreshImage() {
		// A mutable ARGB_8888 copy, so the shared bitmap is only replaced when the user applies.
		Bitmap img = Main_class.currentBitmap.copy(Bitmap.Config.ARGB_8888,
				true);
		updateLayoutSize(measuredWidth, measuredHeight, img.getWidth(),
				img.getHeight());
		vignetteImage.setImageBitmap(img);

		
	}


	public boolean isOnline() {
		ConnectivityManager cm = (ConnectivityManager)getSystemService(getApplicationContext().CONNECTIVITY_SERVICE);
		NetworkInfo netInfo = cm.getActiveNetworkInfo();
		// No active network gives null, which counts as offline.
		return netInfo != null && netInfo.isConnectedOrConnecting();
	}
	public void loadBannerAd() {
		FrameLayout adContainerView = (FrameLayout)findViewById(R.id.add_bannerlayout);
		BaseAdView adView = new AdView(this);
		adView.setAdUnitId(getString(R.string.admob_banner_id));
		adContainerView.addView(adView);
		AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
		AdRequest adRequest = adRequestBuilder.build();
		final Display defaultDisplay = getWindowManager().getDefaultDisplay();
		final DisplayMetrics outMetrics = new DisplayMetrics();
		defaultDisplay.getMetrics(outMetrics);
		float widthPixels = outMetrics.widthPixels;
		float density = outMetrics.density;
		// Adaptive banners take width in dp. For example, 1080 px at density 2.75 gives 392 dp.
		int adWidth = (int) (widthPixels / density);
		AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
		adView.setAdSize(adSize);
		adView.loadAd(adRequest);
	}

	
	public void Vignette_back(View v)
	{
		// Leaves without touching Main_class.currentBitmap, so the vignette is discarded.
		onBackPressed();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.vignette_holder);
		vignetteImage = (ImageViewVignette) findViewById(R.id.image);

		titleText = (TextView) findViewById(R.id.vignatetitle);
		applyText = (TextView) findViewById(R.id.vignateapply);
		intensityText = (TextView) findViewById(R.id.vignateintesity);
		featherText = (TextView) findViewById(R.id.vignatefeather);
		localizeLabels();
		RelativeLayout adLay = (RelativeLayout)findViewById(R.id.ad_lay);
		if(isOnline() && application!=null && application.canShowAds()) {
			loadBannerAd();
			adLay.setVisibility(View.VISIBLE);
		} else { adLay.setVisibility(View.GONE); }

		intensitySeekBar = (SeekBar) findViewById(R.id.seekBar);
		featherSeekBar = (SeekBar) findViewById(R.id.seekBar2);

		// Inverse of the intensity listener's mapping: intensity -100 gives 0, 0 gives 50 and 100
		// gives 100. Integer division drops odd values, so 1 becomes 50.
		int intesity = (vignetteImage.getVignetteIntensity() + 100) / 2;
		intensitySeekBar.setProgress(intesity);

		imageLayout = (RelativeLayout) findViewById(R.id.image_layout2);
		rootView = (RelativeLayout) findViewById(R.id.rootview);
		captureLayout = (RelativeLayout) findViewById(R.id.capture_lay);

		float feather = vignetteImage.getVignetteFeather();
		// Feather is handled as a fraction; 0.35 becomes progress 35, and the feather listener
		// divides by 100 again.
		featherSeekBar.setProgress((int) (100 * feather));

		ViewTreeObserver vto = rootView.getViewTreeObserver();

		vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

			@Override
			public void onGlobalLayout() {
				// Removed on the first call so sizing and the bitmap copy happen once, not on
				// every later layout pass.
				rootView.getViewTreeObserver().removeGlobalOnLayoutListener(
						this);
				// Measures captureLayout, not rootView, so the image box is fitted to the capture
				// area.
				measuredHeight = captureLayout.getMeasuredHeight();
				measuredWidth = captureLayout.getMeasuredWidth();

				squareSize = minSize(measuredWidth, measuredHeight);

				layoutParams = new LinearLayout.LayoutParams(squareSize,
						squareSize);

				refreshImage();
			}
		});

		vignetteImage.setDisplayType(ImageViewTouchBase.DisplayType.FIT_IF_BIGGER);

		intensitySeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

					@Override
					public void onStopTrackingTouch(SeekBar seekBar) {

					}

					@Override
					public void onStartTrackingTouch(SeekBar seekBar) {

					}

					@Override
					public void onProgressChanged(SeekBar seekBar,
							int progress, boolean fromUser) {

						// Maps progress back to intensity, e.g. progress 25 gives -50 and progress
						// 75 gives 50.
						int realIntensity = (progress * 2) - 100;
						vignetteImage.setVignetteIntensity(realIntensity);
					}
				});
		
		featherSeekBar
				.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

					@Override
					public void onStopTrackingTouch(SeekBar seekBar) {

					}

					@Override
					public void onStartTrackingTouch(SeekBar seekBar) {

					}

					@Override
					public void onProgressChanged(SeekBar seekBar, int progress,
							boolean fromUser) {

						vignetteImage.setVignetteFeather(((float) progress) / 100f);

					}
				});
	}



	public void vignette_apply(View v){

		vignetteImage.setPaintAlpha(0f);

		vignetteImage.buildDrawingCache();
		// The drawing cache belongs to the view, so it is copied before the activity finishes and
		// the view goes away.
		Main_class.currentBitmap =  vignetteImage.getDrawingCache().copy(Bitmap.Config.ARGB_8888, true);
		Main_class.mainImage.setImageBitmap(Main_class.currentBitmap);
		finish();
	}

}
