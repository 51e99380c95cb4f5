/*
 * Applies a focus effect to the shared image in Main_class.currentBitmap. onCreate copies that
 * image and scales it so its longer side is 700 pixels. After a short delay, refreshPreview shows
 * a blurred version in the preview view, and the touch view draws an unblurred copy on top through
 * a shape mask. Shape and pip thumbnails choose the mask, and a pip also adds a frame; the seek
 * bar re-blurs the source at a new radius. Saving flattens both views into one bitmap, writes it
 * back to Main_class and finishes the activity.
 */
package com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.Photo_editor.focus;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.R;
import com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.Photo_editor.Main_class;
import com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.StartScreen.MainActivity;
import com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.consentdialog.MyApplication;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.BaseAdView;

import com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.HorizontalListView;
import com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.Photo_editor.blur_newww.Zoomable_View;

import ads.MaskLoader;

import java.io.ByteArrayOutputStream;

import t2.ImageCache;
import t2.ThumbAdapter;

import w8.BlurProcessor;

import x8.BlurOptions;

public class Make_Me_Blur_Activity extends Activity {
	/**
	 * Starting blur radius. It matches the seek bar's initial progress of 4, and every progress
	 * change overwrites it with a value from 0 to 15.
	 */
	int blurRadius = 4;
	MaskedImageViewTouch touchView;
	BlurProcessor blurProcessor;
	Zoomable_View zoomView;
	Button pipButton;
	Button blurRadiusButton;
	Button shapeButton;
	LinearLayout blurRadiusLayout;
	LinearLayout pipListLayout;
	LinearLayout shapeListLayout;
	/**
	 * Working image: a mutable ARGB_8888 copy of the shared bitmap, scaled by resizeBitmap. Every
	 * blur is computed from it, never from an earlier blurred result.
	 */
	Bitmap sourceBitmap;
	/**
	 * Output of the latest blur pass, shown in the preview view beneath the touch view.
	 */
	Bitmap blurredBitmap;
	/**
	 * Unblurred copy of sourceBitmap made in refreshPreview. The reset and list handlers hand it
	 * to the touch view as the sharp layer.
	 */
	Bitmap sourceCopy;
	ImageView previewView;
	FrameLayout canvasFrame;
	private BlurOptions blurOptions;
	private ThumbAdapter shapeAdapter;
	private ThumbAdapter pipAdapter;
	private LinearLayout resetLayout;
	boolean shapeMode;
	boolean pipMode;
	SeekBar blurSeekBar;
	private MaskLoader maskLoader;
	HorizontalListView pipScrollList;
	HorizontalListView shapeScrollList;
	MyApplication myApplication = MyApplication.getInstance();
	LinearLayout okButton;
	TextView titleText;
	TextView applyText;
	TextView blurText;
	TextView resetText;

	/**
	 * Label texts come from MainActivity.localResources, not from this activity's own resources,
	 * so the four text views must be found before this runs.
	 */
	private void setLabelTexts() {
		titleText.setText(MainActivity.localResources.getString(R.string.focusphotoedit));
		applyText.setText(MainActivity.localResources.getString(R.string.apply));
		blurText.setText(MainActivity.localResources.getString(R.string.blurphotoedit));
		resetText.setText(MainActivity.localResources.getString(R.string.resetblur));
	}

	// Copies the bitmap pixel by pixel into a new bitmap of the same size and config.
	public static Bitmap copyBitmap(Bitmap source) {
		Bitmap copiedBitmap = Bitmap.createBitmap(source.getWidth(), source.getHeight(), source.getConfig());
		int width = source.getWidth();
		int height = source.getHeight();
		for (int x = 0; x < width; ++x) {
			for (int y = 0; y < height; ++y) {
				// Each pixel is split into alpha, red, green and blue and rebuilt with Color.argb,
				// which gives back the same packed int. A 700 by 350 image takes 245,000 getPixel
				// and setPixel calls.
				int pixel = source.getPixel(x, y);
				int alpha = Color.alpha(pixel);
				int red = Color.red(pixel);
				int green = Color.green(pixel);
				int blue = Color.blue(pixel);
				copiedBitmap.setPixel(x, y, Color.argb(alpha, red, green, blue));
			}
		}

		return copiedBitmap;
	}

	/**
	 * Image of the whole canvas frame, taken by the save handler; its PNG bytes go to
	 * ImageCache.imageBytes.
	 */
	protected Bitmap snapshot;

	/**
	 * Puts the editor in its starting state: a fresh BlurOptions at the current radius, a new
	 * blurred preview and a new unblurred copy. It also applies the first shape mask with no pip
	 * frame. onCreate runs it from a post delayed by 100 ms so the preview view can be laid out
	 * first; before layout, getWidth and getHeight return 0.
	 */
	private void refreshPreview() {
		previewView.setImageBitmap(null);
		blurOptions = new BlurOptions();
		// The options object goes to the processor before its radius is set, and the seek bar
		// listener later changes this same instance.
		blurProcessor.setFilter(blurOptions);
		blurOptions.setRadius(blurRadius);
		blurredBitmap = blurProcessor.process(sourceBitmap);
		sourceCopy = copyBitmap(sourceBitmap);
		previewView.setImageBitmap(blurredBitmap);
		// These flags follow the selected tab: shape mode on and pip mode off, matching the shape
		// tab that onCreate highlights.
		pipMode = false;
		shapeMode = true;
		touchView.invalidate();
		touchView.setVisibility(View.VISIBLE);
		// The touch view is sized to the preview view, as in the click handlers below.
		touchView.getLayoutParams().height = previewView.getHeight();
		touchView.getLayoutParams().width = previewView.getWidth();
		touchView.setUiImage(sourceCopy);
		touchView.resetImage();
		touchView.setMask(BitmapFactory.decodeResource(getResources(), shapeMaskIds[0]), maskLoader);
		touchView.setFrameImage(null);
	}

	/**
	 * Draws the base with an identity matrix, then the overlay at the top-left corner, onto a new
	 * bitmap with the base's size and config. Overlay pixels outside the base's bounds are
	 * clipped, and transparent overlay pixels let the base show through.
	 */
	public static Bitmap overlayBitmaps(Bitmap baseBitmap, Bitmap overlayBitmap) {
		Bitmap resultBitmap = Bitmap.createBitmap(baseBitmap.getWidth(), baseBitmap.getHeight(),
				baseBitmap.getConfig());
		Canvas canvas = new Canvas(resultBitmap);

		canvas.drawBitmap(baseBitmap, new Matrix(), null);

		canvas.drawBitmap(overlayBitmap, 0, 0, null);

		return resultBitmap;
	}

	/**
	 * Scales so the longer side equals maxSize, keeping the aspect ratio, and enlarges small
	 * images too. A 1000x500 image has ratio 2.0 and becomes 700x350; a 500x1000 image has ratio
	 * 0.5 and becomes 350x700. A square has ratio 1, which is not above 1, so it takes the else
	 * branch and becomes 700x700.
	 */
	public Bitmap resizeBitmap(Bitmap source, int maxSize) {
		int width = source.getWidth();
		int height = source.getHeight();

		float aspectRatio = (float) width / height;

		if (aspectRatio > 1) {
			width = maxSize;
			height = (int) (width / aspectRatio);
		} else {
			height = maxSize;
			width = (int) (height * aspectRatio);
		}

		return Bitmap.createScaledBitmap(source, width, height, true);
	}

	/**
	 * Pip thumbnails. Picking a pip also draws the same drawable as the frame over the masked
	 * image.
	 */
	int[] pipThumbIds = new int[] { R.drawable.mask_pip1, R.drawable.mask_pip2, R.drawable.mask_pip3,
			R.drawable.mask_pip4, R.drawable.mask_pip5, R.drawable.mask_pip6, R.drawable.mask_pip7, R.drawable.mask_pip8,
			R.drawable.mask_pip9, R.drawable.mask_pip10 };
	/**
	 * Pip masks, paired by index with pipThumbIds; both arrays hold 10 entries.
	 */
	int[] pipMaskIds = new int[] { R.drawable.mask_pip1m, R.drawable.mask_pip2m, R.drawable.mask_pip3m,
			R.drawable.mask_pip4m, R.drawable.mask_pip5m, R.drawable.mask_pip6m, R.drawable.mask_pip7m,
			R.drawable.mask_pip8m, R.drawable.mask_pip9m, R.drawable.mask_pip10m };
	/**
	 * Shape masks, paired by index with shapeThumbIds; both arrays hold 19 entries. Index 0 is the
	 * default mask used by refreshPreview and by reset.
	 */
	int[] shapeMaskIds = new int[] { R.drawable.s1, R.drawable.s2, R.drawable.s3, R.drawable.s4, R.drawable.s5,
			R.drawable.s6, R.drawable.s7, R.drawable.s8, R.drawable.s9, R.drawable.s10, R.drawable.s11, R.drawable.s12,
			R.drawable.s14, R.drawable.s15, R.drawable.s16, R.drawable.s17, R.drawable.s18, R.drawable.s19,
			R.drawable.s20 };
	int[] shapeThumbIds = new int[] { R.drawable.si1, R.drawable.si2, R.drawable.si3, R.drawable.si4, R.drawable.si5,
			R.drawable.si6, R.drawable.si7, R.drawable.si8, R.drawable.si9, R.drawable.si10, R.drawable.si11,
			R.drawable.si12, R.drawable.si13, R.drawable.si14, R.drawable.si15, R.drawable.si16, R.drawable.si17,
			R.drawable.si18, R.drawable.si19, };
	DisplayMetrics metrics;

	/**
	 * Returns false when there is no active network, and true while it is connected or still
	 * connecting.
	 */
	public boolean isNetworkAvailable() {
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = cm.getActiveNetworkInfo();
		return networkInfo != null && networkInfo.isConnectedOrConnecting();
	}

	/**
	 * Adds a new banner to the container and sizes it as an anchored adaptive banner for the full
	 * screen width in density-independent pixels. For example, 1080 pixels at density 3.0 gives a
	 * width of 360. The size is set before loadAd is called.
	 */
	public void loadBannerAd() {
		FrameLayout adContainerView = findViewById(R.id.add_bannerlayout);
		BaseAdView adView = new AdView(this);
		adView.setAdUnitId(getString(R.string.admob_banner_id));

		adContainerView.addView(adView);
		AdRequest adRequest = new AdRequest.Builder().build();

		Display display = getWindowManager().getDefaultDisplay();
		DisplayMetrics outMetrics = new DisplayMetrics();
		display.getMetrics(outMetrics);

		float density = outMetrics.density;

		float adWidthPixels = outMetrics.widthPixels;

		int adWidth = (int) (adWidthPixels / density);
		AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);

		adView.setAdSize(adSize);
		adView.loadAd(adRequest);
	}

	/**
	 * Acts like the system back key. Leaving this way touches neither Main_class.currentBitmap nor
	 * resultCode, so the edit is dropped.
	 */
	public void Focus_back(View view) {
		onBackPressed();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();

	}

	/**
	 * Static, so it outlives this activity; the save handler sets it to 2.
	 */
	public static int resultCode = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dslr_view);

		titleText = (TextView) findViewById(R.id.texttitlefocus);
		applyText = (TextView) findViewById(R.id.focusapply);
		blurText = (TextView) findViewById(R.id.focusblur);
		resetText = (TextView) findViewById(R.id.reset_text);
		setLabelTexts();

		resetLayout = findViewById(R.id.resetbg);
		// Reset returns the touch view to the state refreshPreview leaves it in: first shape
		// selected, no pip selected, first shape mask and no frame.
		resetLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				shapeAdapter.setSelectedPosition(0);
				shapeAdapter.notifyDataSetChanged();
				pipAdapter.setSelectedPosition(-1);
				pipAdapter.notifyDataSetChanged();
				touchView.setVisibility(View.VISIBLE);
				touchView.getLayoutParams().height = previewView.getHeight();
				touchView.getLayoutParams().width = previewView.getWidth();
				touchView.setUiImage(sourceCopy);
				touchView.resetImage();
				Bitmap mask = BitmapFactory.decodeResource(getResources(), shapeMaskIds[0]);
				touchView.setFrameImage(null);
				touchView.setMask(mask, maskLoader);
			}
		});
		RelativeLayout iv_adLayout = findViewById(R.id.ad_lay);
		// Loads the banner only when a network is active, the application instance exists and it
		// allows ads; otherwise the whole ad area is hidden.
		if (isNetworkAvailable() && myApplication != null && myApplication.canShowAds()) {
			loadBannerAd();
			iv_adLayout.setVisibility(View.VISIBLE);
		} else {
			iv_adLayout.setVisibility(View.GONE);
		}
		touchView = (MaskedImageViewTouch) findViewById(R.id.touchview);
		pipScrollList = (HorizontalListView) findViewById(R.id.pip_scrool_list);
		pipListLayout = (LinearLayout) findViewById(R.id.pip_list);
		shapeListLayout = (LinearLayout) findViewById(R.id.shape_list);
		shapeScrollList = (HorizontalListView) findViewById(R.id.shape_scrool_list);
		blurSeekBar = (SeekBar) findViewById(R.id.seekBar_blur);
		blurRadiusLayout = (LinearLayout) findViewById(R.id.blur_radius_rel);
		shapeButton = (Button) findViewById(R.id.shapeblur);
		blurRadiusButton = (Button) findViewById(R.id.blur_radius);
		pipButton = (Button) findViewById(R.id.pipblur);
		blurProcessor = new BlurProcessor(getApplicationContext());
		canvasFrame = (FrameLayout) findViewById(R.id.frame);
		// Copies the shared bitmap as mutable ARGB_8888, so the scaling and blurring below work on
		// this activity's own image.
		sourceBitmap = Main_class.currentBitmap.copy(Bitmap.Config.ARGB_8888, true);
		metrics = new DisplayMetrics();
		ImageCache.maxSize = 20;
		int maxSize = 700;
		sourceBitmap = resizeBitmap(sourceBitmap, maxSize);
		previewView = (ImageView) findViewById(R.id.imglow);
		okButton = (LinearLayout) findViewById(R.id.okbtn);
		zoomView = (Zoomable_View) findViewById(R.id.zoomble);
		maskLoader = new MaskLoader(this);
		maskLoader.initialize();
		// The unblurred image shows at once; the delayed refreshPreview below replaces it with the
		// blurred version.
		previewView.setImageBitmap(sourceBitmap);
		new Handler().postDelayed(() -> Make_Me_Blur_Activity.this.refreshPreview(), 100L);
		pipButton.setOnClickListener(new PipTabClickListener());
		shapeButton.setOnClickListener(new ShapeTabClickListener());
		pipScrollList.setOnItemClickListener(new PipItemClickListener());
		shapeScrollList.setOnItemClickListener(new ShapeItemClickListener());
		okButton.setOnClickListener(new SaveClickListener());
		blurRadiusButton.setOnClickListener(new BlurRadiusClickListener());
		shapeButton.setTextColor(getResources().getColor(R.color.DodgerBlue2));
		shapeAdapter = new ThumbAdapter(getApplicationContext(), shapeThumbIds);
		shapeScrollList.setAdapter(shapeAdapter);
		pipAdapter = new ThumbAdapter(getApplicationContext(), pipThumbIds);
		pipScrollList.setAdapter(pipAdapter);
		// No pip starts selected, while shape 0 is the default.
		pipAdapter.setSelectedPosition(-1);
		pipAdapter.notifyDataSetChanged();
		// The radius ranges from 0 to 15. Progress is set to 4 before the listener is attached, so
		// that call does not start a blur pass.
		blurSeekBar.setMax(15);
		blurSeekBar.setProgress(4);
		blurSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				blurRadius = progress;
				blurOptions.setRadius(blurRadius);
				blurProcessor.setFilter(blurOptions);
				blurredBitmap = blurProcessor.process(sourceBitmap);
				previewView.setImageBitmap(blurredBitmap);
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
			}
		});
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
		// First-run help. The flag is written with commit, which saves synchronously, before the
		// dialog is shown, so the dialog appears only on the first launch of this screen.
		if (!prefs.getBoolean("focus_start", false)) {
			SharedPreferences.Editor editor = prefs.edit();
			editor.putBoolean("focus_start", true);
			editor.commit();
			Dialog ll = new Dialog(this);
			ll.requestWindowFeature(Window.FEATURE_NO_TITLE);
			ll.setContentView(R.layout.help_zoom);
			ll.getWindow().getAttributes().windowAnimations = R.style.DialogAnimationfade;
			ll.getWindow().setBackgroundDrawable(getDrawable(R.drawable.border_custom));
			ll.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
			ll.setCancelable(true);
			ImageView cc = (ImageView) ll.findViewById(R.id.close);
			cc.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					ll.dismiss();
				}
			});

			// The dialog fills the screen, centred, with a transparent background, dim amount 0.8
			// and full screen brightness while shown.
			WindowManager.LayoutParams p = ll.getWindow().getAttributes();
			p.width = WindowManager.LayoutParams.MATCH_PARENT;
			p.height = WindowManager.LayoutParams.MATCH_PARENT;
			ll.getWindow().setGravity(Gravity.CENTER);
			WindowManager.LayoutParams lp = ll.getWindow().getAttributes();
			lp.dimAmount = 0.8f;
			lp.screenBrightness = 1.0f;
			ll.getWindow().setAttributes(lp);
			ll.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
			ll.getWindow().addFlags(WindowManager.LayoutParams.FLAG_BLUR_BEHIND);
			ll.show();
		}
		View HLP = findViewById(R.id.help);
		// The help button builds the same dialog as the first-run path each time it is tapped.
		HLP.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Dialog ll = new Dialog(Make_Me_Blur_Activity.this);
				ll.requestWindowFeature(Window.FEATURE_NO_TITLE);
				ll.setContentView(R.layout.help_zoom);
				ll.getWindow().getAttributes().windowAnimations = R.style.DialogAnimationfade;
				ll.getWindow().setBackgroundDrawable(getDrawable(R.drawable.border_custom));
				ll.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
				ll.setCancelable(true);
				ImageView cc = (ImageView) ll.findViewById(R.id.close);
				cc.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						ll.dismiss();
					}
				});

				WindowManager.LayoutParams p = ll.getWindow().getAttributes();
				p.width = WindowManager.LayoutParams.MATCH_PARENT;
				p.height = WindowManager.LayoutParams.MATCH_PARENT;
				ll.getWindow().setGravity(Gravity.CENTER);
				WindowManager.LayoutParams lp = ll.getWindow().getAttributes();
				lp.dimAmount = 0.8f;
				lp.screenBrightness = 1.0f;
				ll.getWindow().setAttributes(lp);
				ll.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
				ll.getWindow().addFlags(WindowManager.LayoutParams.FLAG_BLUR_BEHIND);
				ll.show();
			}
		});
	}

	/**
	 * Shows only the pip list and highlights its tab. A new adapter replaces the old one, so any
	 * selection set on the previous adapter is not carried over. The touch view stays as it is
	 * until a pip is picked.
	 */
	class PipTabClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			blurRadiusLayout.setVisibility(View.GONE);
			shapeListLayout.setVisibility(View.GONE);
			pipListLayout.setVisibility(View.VISIBLE);
			pipButton.setTextColor(getResources().getColor(R.color.DodgerBlue2));
			shapeButton.setTextColor(getResources().getColor(R.color.Black));
			blurRadiusButton.setTextColor(getResources().getColor(R.color.Black));
			pipMode = true;
			shapeMode = false;
			pipAdapter = new ThumbAdapter(getApplicationContext(), pipThumbIds);
			pipScrollList.setAdapter(pipAdapter);
		}
	}

	/**
	 * Mirrors the pip tab for the shape list, switching both mode flags the other way.
	 */
	class ShapeTabClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			blurRadiusLayout.setVisibility(View.GONE);
			pipListLayout.setVisibility(View.GONE);
			shapeListLayout.setVisibility(View.VISIBLE);
			shapeButton.setTextColor(getResources().getColor(R.color.DodgerBlue2));
			blurRadiusButton.setTextColor(getResources().getColor(R.color.Black));
			pipButton.setTextColor(getResources().getColor(R.color.Black));
			pipMode = false;
			shapeMode = true;
			shapeAdapter = new ThumbAdapter(getApplicationContext(), shapeThumbIds);
			shapeScrollList.setAdapter(shapeAdapter);
		}
	}

	/**
	 * Picking a pip rebuilds the sharp layer from sourceCopy and clears the shape selection. It
	 * then applies the pip mask, plus the matching thumbnail as a frame drawn over it.
	 */
	class PipItemClickListener implements AdapterView.OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			pipAdapter.setSelectedPosition(position);
			pipAdapter.notifyDataSetChanged();
			shapeAdapter.setSelectedPosition(-1);
			shapeAdapter.notifyDataSetChanged();
			touchView.setVisibility(View.VISIBLE);
			touchView.getLayoutParams().height = previewView.getHeight();
			touchView.getLayoutParams().width = previewView.getWidth();
			touchView.setUiImage(sourceCopy);
			touchView.resetImage();
			// The same position indexes both the mask and the frame array.
			Bitmap mask = BitmapFactory.decodeResource(getResources(), pipMaskIds[position]);
			touchView.setMask(mask, maskLoader);
			Bitmap frameBitmap = BitmapFactory.decodeResource(getResources(), pipThumbIds[position]);
			touchView.setFrameImage(frameBitmap);
		}
	}

	/**
	 * Picking a shape applies only a mask; the frame is cleared first, so a frame from an earlier
	 * pip pick does not stay.
	 */
	class ShapeItemClickListener implements AdapterView.OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			shapeAdapter.setSelectedPosition(position);
			shapeAdapter.notifyDataSetChanged();
			pipAdapter.setSelectedPosition(-1);
			pipAdapter.notifyDataSetChanged();
			touchView.setVisibility(View.VISIBLE);
			touchView.getLayoutParams().height = previewView.getHeight();
			touchView.getLayoutParams().width = previewView.getWidth();
			touchView.setUiImage(sourceCopy);
			touchView.resetImage();
			Bitmap mask = BitmapFactory.decodeResource(getResources(), shapeMaskIds[position]);
			touchView.setFrameImage(null);
			touchView.setMask(mask, maskLoader);
		}
	}

	class SaveClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			// The result is the blurred preview with the touch view drawn over it. Both drawing
			// caches take their views' on-screen size, so the output size follows the preview
			// view, not the 700-pixel source.
			previewView.buildDrawingCache();
			touchView.buildDrawingCache();
			Bitmap blurredImage = overlayBitmaps(previewView.getDrawingCache(), touchView.getDrawingCache());
			// Turning the frame's cache off and on again discards any earlier cache, so
			// buildDrawingCache captures the current content.
			canvasFrame.setDrawingCacheEnabled(false);
			canvasFrame.setDrawingCacheEnabled(true);
			canvasFrame.buildDrawingCache();
			snapshot = canvasFrame.getDrawingCache();
			ByteArrayOutputStream stream = new ByteArrayOutputStream();
			// PNG is lossless, so the quality value 100 has no effect; the bytes are kept in the
			// static ImageCache.imageBytes.
			snapshot.compress(Bitmap.CompressFormat.PNG, 100, stream);
			byte[] byteArray = stream.toByteArray();
			ImageCache.imageBytes = byteArray;
			// A mutable copy replaces the shared bitmap and is shown in Main_class.mainImage at
			// once, before this activity finishes.
			Main_class.currentBitmap = blurredImage.copy(Bitmap.Config.ARGB_8888, true);
			blurredImage.copy(Bitmap.Config.ARGB_8888, true);
			Main_class.mainImage.setImageBitmap(Main_class.currentBitmap);
			SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
			// The flag is written only the first time and then stays set.
			if (!prefs.getBoolean("pref_previously_started", false)) {
				SharedPreferences.Editor editor = prefs.edit();
				editor.putBoolean("pref_previously_started", true);
				editor.commit();
			}
			// Marks the edit as applied before the activity finishes.
			resultCode = 2;
			finish();
		}
	}

	/**
	 * Shows only the radius seek bar and highlights its tab. Unlike the other tabs, it changes
	 * neither the mode flags nor any adapter.
	 */
	class BlurRadiusClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			blurRadiusLayout.setVisibility(View.VISIBLE);
			pipListLayout.setVisibility(View.GONE);
			shapeListLayout.setVisibility(View.GONE);
			blurRadiusButton.setTextColor(getResources().getColor(R.color.DodgerBlue2));
			shapeButton.setTextColor(getResources().getColor(R.color.Black));
			pipButton.setTextColor(getResources().getColor(R.color.Black));
		}
	}
}
