/*
 * Builds a nested "cascade" picture from the shared editor bitmap Main_class.currentBitmap and
 * lets the user choose how many layers show and whether the layers get a colored border. Every
 * rebuild pads separate copies of the source with addBorder, then a compose method stretches them
 * into a 500x500 canvas at concentric squares that shrink by 50 px per side. The rebuild fills
 * five cached results holding one to five layers. The count seek bar stores its progress in mode
 * and swaps the preview to the matching cache, while the color picker and the border toggle
 * rebuild all five caches. Applying captures the preview view, writes it back to Main_class and
 * closes the screen.
 */
package com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.Photo_editor.cascade;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.Photo_editor.ColorPickerSeekBar;
import com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.Photo_editor.Main_class;
import com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.R;
import com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.StartScreen.MainActivity;
import com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.consentdialog.MyApplication;
import com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.photocollage.resource.ColorSeekBar;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.BaseAdView;

/**
 * Main_class.currentBitmap must be non-null before onCreate runs, because it is read right away to
 * build the caches.
 */
public class Cascade_act extends Activity
{

	/**
	 * cascadeNBitmap holds the composite with N nested layers, so changing the count only swaps
	 * the preview and does not redraw. defaultCascade is a five-layer composite of the unpadded
	 * source.
	 */
	Bitmap cascade5Bitmap,cascade4Bitmap,cascade3Bitmap,cascade2Bitmap,cascade1Bitmap,defaultCascade;
	ImageView previewImage;
	LinearLayout buttonLayout;
	int borderWidth=6;
	/**
	 * Progress of the count seek bar, 0 to 4, selecting the composite with mode+1 layers. It
	 * starts at 4 to match the five-layer preview set in onCreate.
	 */
	int mode=4;
	/**
	 * Written by both color controls, so the last one moved wins. It is read only when the caches
	 * are rebuilt.
	 */
	public  int borderColor=Color.BLACK;
	SeekBar  widthSeekBar,countSeekBar;
	ToggleButton borderToggle;
	RelativeLayout widthLayout,colorLayout,mainLayout;
	ColorPickerSeekBar blurSeekBar;
	
	TextView titleView,applyView,stylesView,colorView,borderView;
	
	//ad
	MyApplication appInstance = MyApplication.getInstance();
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_cascade_act);
		
		//ad
	        RelativeLayout abd_lay=(RelativeLayout)findViewById(R.id.ad_lay);
	        
	        // appInstance comes from a field initializer and may be null, so it is checked before
	        // canShowAds. Without a network, ads allowed and an instance, the ad area is collapsed
	        // with GONE.
	        if (isNetworkAvailable() && appInstance != null && appInstance.canShowAds()) {
				loadBannerAd();
				abd_lay.setVisibility(View.VISIBLE);
			} else {
				abd_lay.setVisibility(View.GONE);
			}
	        
			titleView=(TextView)findViewById(R.id.cascadetitle);
			applyView=(TextView)findViewById(R.id.cascadeapply);
			stylesView=(TextView)findViewById(R.id.cascadestyles);
			colorView=(TextView)findViewById(R.id.cascadecolor);
			borderView=(TextView)findViewById(R.id.cascadeborder);
			updateLabels();
			
		borderToggle=(ToggleButton)findViewById(R.id.border);
		previewImage=(ImageView)findViewById(R.id.image1);
		buttonLayout=(LinearLayout)findViewById(R.id.linear_button);
		widthLayout=(RelativeLayout)findViewById(R.id.width_rel);
		colorLayout=(RelativeLayout)findViewById(R.id.color_rel);
		mainLayout=(RelativeLayout)findViewById(R.id.rel_main);
		widthSeekBar=(SeekBar)findViewById(R.id.seekBar_width);
		countSeekBar=(SeekBar)findViewById(R.id.seekBar_count);
		blurSeekBar=(ColorPickerSeekBar)findViewById(R.id.colorpicker_blur);
		
		DisplayMetrics dm=new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		
		// The root and the preview are forced to a square as wide as the screen, so the square
		// 500x500 composite fills the width without letterboxing.
		mainLayout.getLayoutParams().width=dm.widthPixels;
		mainLayout.getLayoutParams().height=dm.widthPixels;
		
		previewImage.getLayoutParams().width=dm.widthPixels;
		previewImage.getLayoutParams().height=dm.widthPixels;
		
		ColorSeekBar colorSeekBar = (ColorSeekBar) findViewById(R.id.pickercollage);
		
		colorSeekBar.setMaxPosition(100);
		colorSeekBar.setShowAlphaBar(true);
		colorSeekBar.setThumbHeight(30);
		colorSeekBar.setColorBarPosition(83);
		colorSeekBar.setColorSeeds(R.array.material_colors);
		colorSeekBar.setOnColorChangeListener(new ColorSeekBar.OnColorChangeListener() {
			@Override
			public void onColorChangeListener(int colorBarPosition, int alphaBarPosition, int color) {
				// Only stores the color. Nothing is redrawn until onColorPickingChanged fires or
				// the border toggle is pressed.
				borderColor=color;
			}
			@Override
			public void onColorPickingChanged(boolean isUser) {
				
				// The toggle is checked so its state matches the bordered composites built next.
				borderToggle.setChecked(true);
				
				System.out.println("dummy_bitmap "+Main_class.currentBitmap.getWidth() + " height  "+Main_class.currentBitmap.getHeight());
				
				// Each layer gets its own padded copy, so a full rebuild makes fifteen addBorder
				// bitmaps (5+4+3+2+1). The padding is fixed at 8 px.
				cascade5Bitmap=composeFive(addBorder(Main_class.currentBitmap,8,borderColor),addBorder(Main_class.currentBitmap,8,borderColor),addBorder(Main_class.currentBitmap,8,borderColor),addBorder(Main_class.currentBitmap,8,borderColor),addBorder(Main_class.currentBitmap,8,borderColor));
				cascade4Bitmap=composeFour(addBorder(Main_class.currentBitmap,8,borderColor),addBorder(Main_class.currentBitmap,8,borderColor),addBorder(Main_class.currentBitmap,8,borderColor),addBorder(Main_class.currentBitmap,8,borderColor));
				cascade3Bitmap=composeThree(addBorder(Main_class.currentBitmap,8,borderColor),addBorder(Main_class.currentBitmap,8,borderColor),addBorder(Main_class.currentBitmap,8,borderColor));
				cascade2Bitmap=composeTwo(addBorder(Main_class.currentBitmap,8,borderColor),addBorder(Main_class.currentBitmap,8,borderColor));
				cascade1Bitmap=composeOne(addBorder(Main_class.currentBitmap,8,borderColor));
				// Redisplays whichever count was last chosen; a mode outside 0 to 4 leaves the
				// preview unchanged.
				if (mode==0) {
					previewImage.setImageBitmap(cascade1Bitmap);
				}else if(mode==1){
					previewImage.setImageBitmap(cascade2Bitmap);
				}else if(mode==2){
					previewImage.setImageBitmap(cascade3Bitmap);
				}else if(mode==3){
					previewImage.setImageBitmap(cascade4Bitmap);
				}else if(mode==4){
					previewImage.setImageBitmap(cascade5Bitmap);
				}
			}
		});
		
		defaultCascade=composeFive(Main_class.currentBitmap,Main_class.currentBitmap,Main_class.currentBitmap,Main_class.currentBitmap,Main_class.currentBitmap);
		
		// The first build uses the initial borderColor of black, giving bordered layers before the
		// user touches any control.
		cascade5Bitmap=composeFive(addBorder(Main_class.currentBitmap,8,borderColor),addBorder(Main_class.currentBitmap,8,borderColor),addBorder(Main_class.currentBitmap,8,borderColor),addBorder(Main_class.currentBitmap,8,borderColor),addBorder(Main_class.currentBitmap,8,borderColor));
		cascade4Bitmap=composeFour(addBorder(Main_class.currentBitmap,8,borderColor),addBorder(Main_class.currentBitmap,8,borderColor),addBorder(Main_class.currentBitmap,8,borderColor),addBorder(Main_class.currentBitmap,8,borderColor));
		cascade3Bitmap=composeThree(addBorder(Main_class.currentBitmap,8,borderColor),addBorder(Main_class.currentBitmap,8,borderColor),addBorder(Main_class.currentBitmap,8,borderColor));
		cascade2Bitmap=composeTwo(addBorder(Main_class.currentBitmap,8,borderColor),addBorder(Main_class.currentBitmap,8,borderColor));
		cascade1Bitmap=composeOne(addBorder(Main_class.currentBitmap,8,borderColor));
		
		previewImage.setImageBitmap(cascade5Bitmap);
		countSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			
			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				
			}
			
			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
				
			}
			
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser) {
				// mode is saved so later rebuilds show the same layer count. For example, progress
				// 2 displays cascade3Bitmap, the three-layer composite.
				mode = progress;
				if (progress==0) {
					previewImage.setImageBitmap(cascade1Bitmap);
				}else if(progress==1){
					previewImage.setImageBitmap(cascade2Bitmap);
				}else if(progress==2){
					previewImage.setImageBitmap(cascade3Bitmap);
				}else if(progress==3){
					previewImage.setImageBitmap(cascade4Bitmap);
				}else if(progress==4){
					previewImage.setImageBitmap(cascade5Bitmap);
				}

			}
		});
		
		// Caps borderWidth at 0 to 10.
		widthSeekBar.setMax(10);
		widthSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			
			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				
			}
			
			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
				
			}
			
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				borderWidth=progress;
			}
		});
		
		blurSeekBar.setOnColorSeekbarChangeListener(new ColorPickerSeekBar.OnColorChangedListener() {
			
			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				
			}
			
			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
				
			}
			
			@Override
			public void onColorChanged(SeekBar seekBar, int color, boolean fromUser) {
				// This second color source also only stores the value. It takes effect at the next
				// rebuild, for example when the border toggle is pressed while checked.
				borderColor=color;
			}
		});
		
		
	}
	
	// Returns a copy of the bitmap padded by i on the left/top/right and 2*i at the bottom, filled with color2
	private Bitmap addBorder(Bitmap dummyBitmap,int i,int color2) {
		   // Example with i=8: a 100x100 source becomes 116x124 and is drawn at (8,8), leaving 8
		   // px margins on the left, top and right and 16 px at the bottom. The config is copied
		   // from the source.
		   Bitmap dummy=Bitmap.createBitmap(dummyBitmap.getWidth()+2*i, dummyBitmap.getHeight()+3*i, dummyBitmap.getConfig());
		   // drawCanvas is a field that each call replaces, so it only ever targets the bitmap of
		   // the latest call.
		   drawCanvas = new Canvas(dummy);  
		   drawCanvas.drawColor(color2);  
		   drawCanvas.drawBitmap(dummyBitmap, i, i, null);  
		   return dummy;  
		}

	
	/**
	 * Toggle handler that reads the checked state after the click has flipped it, so checked means
	 * borders on.
	 */
	public void Border(View view)
	{
		if (!((ToggleButton)view).isChecked())
		{
			// Color 0 is fully transparent ARGB, so the padding stays see-through and each outer
			// layer shows in the gap instead of a colored frame.
			cascade5Bitmap=composeFive(addBorder(Main_class.currentBitmap,8,0),addBorder(Main_class.currentBitmap,8,0),addBorder(Main_class.currentBitmap,8,0),addBorder(Main_class.currentBitmap,8,0),addBorder(Main_class.currentBitmap,8,0));
			cascade4Bitmap=composeFour(addBorder(Main_class.currentBitmap,8,0),addBorder(Main_class.currentBitmap,8,0),addBorder(Main_class.currentBitmap,8,0),addBorder(Main_class.currentBitmap,8,0));
			cascade3Bitmap=composeThree(addBorder(Main_class.currentBitmap,8,0),addBorder(Main_class.currentBitmap,8,0),addBorder(Main_class.currentBitmap,8,0));
			cascade2Bitmap=composeTwo(addBorder(Main_class.currentBitmap,8,0),addBorder(Main_class.currentBitmap,8,0));
			cascade1Bitmap=composeOne(addBorder(Main_class.currentBitmap,8,0));
			if (mode==0) {
				previewImage.setImageBitmap(cascade1Bitmap);
			}else if(mode==1){
				previewImage.setImageBitmap(cascade2Bitmap);
			}else if(mode==2){
				previewImage.setImageBitmap(cascade3Bitmap);
			}else if(mode==3){
				previewImage.setImageBitmap(cascade4Bitmap);
			}else if(mode==4){
				previewImage.setImageBitmap(cascade5Bitmap);
			}
		
		
		}
		else
		{
		// Rebuilds with the current borderColor, which is how a color set earlier on blurSeekBar
		// reaches the picture.
		cascade5Bitmap=composeFive(addBorder(Main_class.currentBitmap,8,borderColor),addBorder(Main_class.currentBitmap,8,borderColor),addBorder(Main_class.currentBitmap,8,borderColor),addBorder(Main_class.currentBitmap,8,borderColor),addBorder(Main_class.currentBitmap,8,borderColor));
		cascade4Bitmap=composeFour(addBorder(Main_class.currentBitmap,8,borderColor),addBorder(Main_class.currentBitmap,8,borderColor),addBorder(Main_class.currentBitmap,8,borderColor),addBorder(Main_class.currentBitmap,8,borderColor));
		cascade3Bitmap=composeThree(addBorder(Main_class.currentBitmap,8,borderColor),addBorder(Main_class.currentBitmap,8,borderColor),addBorder(Main_class.currentBitmap,8,borderColor));
		cascade2Bitmap=composeTwo(addBorder(Main_class.currentBitmap,8,borderColor),addBorder(Main_class.currentBitmap,8,borderColor));
		cascade1Bitmap=composeOne(addBorder(Main_class.currentBitmap,8,borderColor));
		if (mode==0) {
			previewImage.setImageBitmap(cascade1Bitmap);
		}else if(mode==1){
			previewImage.setImageBitmap(cascade2Bitmap);
		}else if(mode==2){
			previewImage.setImageBitmap(cascade3Bitmap);
		}else if(mode==3){
			previewImage.setImageBitmap(cascade4Bitmap);
		}else if(mode==4){
			previewImage.setImageBitmap(cascade5Bitmap);
		}
		
		
		}
		
	}

	private void updateLabels() {
		// Labels come from MainActivity.localResources instead of this activity's own resources, so
		// that field must already be set when this screen opens.
		titleView.setText(MainActivity.localResources.getString(R.string.cascadephotoedit));
		applyView.setText(MainActivity.localResources.getString(R.string.apply));
		stylesView.setText(MainActivity.localResources.getString(R.string.cascadephotoedit));
		colorView.setText(MainActivity.localResources.getString(R.string.color_text));
		borderView.setText(MainActivity.localResources.getString(R.string.cascadeborder));
	}
	
	/**
	 * Stretches the whole input over the 500x500 square without keeping its aspect ratio. Any
	 * exception is swallowed: if allocation fails the result is null and setImageBitmap then
	 * clears the preview, and if drawing fails a partly drawn bitmap is returned.
	 */
	private Bitmap composeOne(Bitmap bitmap){

		Bitmap compressedBitmap=null;

		try{
			compressedBitmap=Bitmap.createBitmap(500, 500, Bitmap.Config.ARGB_8888);
			Canvas c=new Canvas(compressedBitmap);
			Drawable d[]={new BitmapDrawable(bitmap)};
			d[0].setBounds(0, 0, 500, 500);
			d[0].draw(c);
		}catch (Exception e) {
		}
		return compressedBitmap;
	}

	private Bitmap composeTwo(Bitmap bitmap,Bitmap bitmap2){
		
		Bitmap compressedBitmap=null;
		
		try{
			compressedBitmap=Bitmap.createBitmap(500, 500, Bitmap.Config.ARGB_8888);
			Canvas c=new Canvas(compressedBitmap);
			Drawable d[]={new BitmapDrawable(bitmap),new BitmapDrawable(bitmap2)};
			d[0].setBounds(0, 0, 500, 500);
			// Each layer is inset 50 px per side from the one before and drawn after it, so the
			// smaller copy covers the centre of the larger. In composeThree the squares are 500,
			// 400 and 300 px wide.
			d[1].setBounds(50, 50, 450, 450);
			d[0].draw(c);
			d[1].draw(c);
		}catch (Exception e) {
		}
		return compressedBitmap;
	}
	private Bitmap composeThree(Bitmap bitmap,Bitmap bitmap2,Bitmap bitmap3){
		
		Bitmap compressedBitmap=null;
		
		try{
			compressedBitmap=Bitmap.createBitmap(500, 500, Bitmap.Config.ARGB_8888);
			Canvas c=new Canvas(compressedBitmap);
			Drawable d[]={new BitmapDrawable(bitmap),new BitmapDrawable(bitmap2),new BitmapDrawable(bitmap3)};
			d[0].setBounds(0, 0, 500, 500);
			d[1].setBounds(50, 50, 450, 450);
			d[2].setBounds(100, 100, 400, 400);
			d[0].draw(c);
			d[1].draw(c);
			d[2].draw(c);
		}catch (Exception e) {
		}
		return compressedBitmap;
	}
	private Bitmap composeFour(Bitmap bitmap,Bitmap bitmap2,Bitmap bitmap3,Bitmap bitmap4){
		
		Bitmap compressedBitmap=null;
		
		try{
			compressedBitmap=Bitmap.createBitmap(500, 500, Bitmap.Config.ARGB_8888);
			Canvas c=new Canvas(compressedBitmap);
			Drawable d[]={new BitmapDrawable(bitmap),new BitmapDrawable(bitmap2),new BitmapDrawable(bitmap3),new BitmapDrawable(bitmap4)};
			d[0].setBounds(0, 0, 500, 500);
			d[1].setBounds(50, 50, 450, 450);
			d[2].setBounds(100, 100, 400, 400);
			// The fourth layer is a 200x200 square centred on the canvas.
			d[3].setBounds(150, 150, 350, 350);
			d[0].draw(c);
			d[1].draw(c);
			d[2].draw(c);
			d[3].draw(c);
		}catch (Exception e) {
		}
		return compressedBitmap;
	}
	private Bitmap composeFive(Bitmap bitmap,Bitmap bitmap2,Bitmap bitmap3,Bitmap bitmap4,Bitmap bitmap5){
		
		Bitmap compressedBitmap=null;
		
		try{
			compressedBitmap=Bitmap.createBitmap(500, 500, Bitmap.Config.ARGB_8888);
			Canvas c=new Canvas(compressedBitmap);
			Drawable d[]={new BitmapDrawable(bitmap),new BitmapDrawable(bitmap2),new BitmapDrawable(bitmap3),new BitmapDrawable(bitmap4),new BitmapDrawable(bitmap5)};
			d[0].setBounds(0, 0, 500, 500);
			d[1].setBounds(50, 50, 450, 450);
			d[2].setBounds(100, 100, 400, 400);
			d[3].setBounds(150, 150, 350, 350);
			// The innermost of the five layers is a 100x100 square centred on the canvas.
			d[4].setBounds(200, 200, 300, 300);
			d[0].draw(c);
			d[1].draw(c);
			d[2].draw(c);
			d[3].draw(c);
			d[4].draw(c);
		}catch (Exception e) {
		}
		return compressedBitmap;
	}
	
	
	public void Cascade_back(View view)
	{
		// Closes the screen through the standard back handling without changing Main_class.
		onBackPressed();
	}
	private Canvas drawCanvas;  
	
	public void cascade_apply(View view)
	{
		previewImage.buildDrawingCache();
		// The drawing cache has the preview's on-screen size, which is the screen width squared,
		// not 500x500. copy gives an independent, mutable ARGB_8888 bitmap.
		Main_class.currentBitmap=previewImage.getDrawingCache().copy(Bitmap.Config.ARGB_8888, true);
		// The shared bitmap is replaced before the main image and the layout call read it, and
		// finish runs last so the editor shows the new picture.
		Main_class.mainImage.setImageBitmap(Main_class.currentBitmap);
		Main_class.textAlignLayout(Main_class.currentBitmap);
    	finish();
	}

	// ad
		public boolean isNetworkAvailable() {
			ConnectivityManager cm = (ConnectivityManager) this
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			// getActiveNetworkInfo returns null when no network is active, and the null check
			// prevents a crash in that case.
			NetworkInfo activeNetworkInfo = cm.getActiveNetworkInfo();
			return activeNetworkInfo != null
					&& activeNetworkInfo.isConnectedOrConnecting();
		}

		public void loadBannerAd() {
			FrameLayout adContainerView = (FrameLayout) findViewById(
					R.id.add_bannerlayout);
			// The banner is created in code and placed into the layout's FrameLayout, so no ad
			// view has to be declared in the layout.
			BaseAdView adView = new AdView(this);
			adView.setAdUnitId(getString(R.string.admob_banner_id));
			adContainerView.addView(adView);

			AdRequest adRequest = new AdRequest.Builder().build();

			// Get the ad size with screen width.
			Display display;
			display = getWindowManager().getDefaultDisplay();

			DisplayMetrics outMetrics;
			outMetrics = new DisplayMetrics();

			display.getMetrics(outMetrics);

			float widthPixels = outMetrics.widthPixels;
			float density = outMetrics.density;

			// The adaptive banner API takes a width in dp, so the pixel width is divided by
			// density. For example, 1080 px at density 3.0 gives 360 dp.
			int adWidth = (int) (widthPixels / density);
			AdSize adSize = null;
			adSize = AdSize
					.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);

			// The size is set before loadAd because the ad view needs a size before it can load.
			adView.setAdSize(adSize);
			adView.loadAd(adRequest);
		}

}
