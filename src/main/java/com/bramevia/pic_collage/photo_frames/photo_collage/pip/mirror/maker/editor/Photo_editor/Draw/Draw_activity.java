/*
 * Lets the user paint strokes over the shared editor image, then writes the result back to
 * Main_class. onCreate sets up the views, the optional banner, the brush and the listeners. A
 * one-shot layout listener then measures the capture area and sizes the drawing container to the
 * image's aspect ratio through fitCanvasToImage. The color and size controls change the shape
 * currently being drawn. After each finished stroke the handler swaps in a new shape from
 * drawableChanger. Apply snapshots the view's drawing cache into Main_class.currentBitmap, sets
 * resultCode to 2 and finishes.
 */
package com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.Photo_editor.Draw;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.Photo_editor.ColorPickerSeekBar;
import com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.Photo_editor.Main_class;
import com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.R;
import com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.StartScreen.MainActivity;
import com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.consentdialog.MyApplication;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import p2.Brush;
import p2.Colorable;
import p2.Shape;
import p2.ShapeFactory;
import p2.Strokeable;

public class Draw_activity extends Activity {
    private PintableView drawView;
    private int brushColor = R.color.colorAccent;
    private int brushSize = 10;

    public  ColorPickerSeekBar colorPicker ;
    public SeekBar brushSeekBar ;
    Brush brushDrawable;
    private ShapeFactory drawableChanger;
    private Shape currentDrawable;
    public static int resultCode = 0 ;
    private RelativeLayout rootView;
    private int canvasHeight;
    private int canvasWidth;

    private RelativeLayout captureLayout;
    private RelativeLayout mainLayout;
    private int canvasSize;
    private LinearLayout.LayoutParams canvasLayoutParams;
    TextView titleText , applyText ;
    /**
     * The first pair is the available area and the second pair is the image. The code picks a
     * container size that keeps the image ratio in most branches. It has three main cases: the
     * image is smaller on both sides, it matches the area on one side, or it is larger on at least
     * one side. For example, a 1080x1500 area and an 800x600 image take the first case, portrait
     * area and landscape image, and give 1080x810.
     */
    private void  fitCanvasToImage(int width , int height , int width1 , int height1)
    {
        int Finalwidth ;
        int FinalHeight;

        System.out.println("mobile "+width+","+height+" image "+width1+","+height1);
        if ((width1<width)&&(height1<height))
        {
            // Portrait area with a smaller image: scale up to fill one side. For example, a
            // 1000x2000 area and a 300x400 image first give (int)(2000*0.75)=1500 wide. That is
            // more than 1000, so the result becomes 1000x1333.
            if(width < height)
            {
                // width < height
                if(width1 < height1)
                {
                    //image width < image height
                    Finalwidth = (int)(height * ((float)width1/height1));
                    FinalHeight = height;
                    if (Finalwidth > width) {
                        Finalwidth = width;
                        FinalHeight = (int) (width * ((float)height1/width1));
                    }

                }
                else if (width1>height1)
                {
                    Finalwidth = width;
                    FinalHeight = (int) (width * ((float)height1/width1));
                }
                else {
                    //image width == height
                    int smaller = Math.min(width, height);
                    Finalwidth= smaller;
                    FinalHeight = smaller;
                }
            }
            else if (width == height)
            {
                Finalwidth = width;
                FinalHeight =width;

            }
            else {
                //width > height
                if (width1 < height1)
                {
                    Finalwidth = (int) (height * ((float)width1/height1));
                    FinalHeight = height;
                }
                else if (width1 > height1)
                {
                    // Landscape area and landscape image: fill the width first, and fall back to
                    // the height if the scaled height overflows.
                    Finalwidth = width;
                    FinalHeight = (int) (width * ((float)height1/width1));
                    if (FinalHeight > height) {
                        FinalHeight = height;
                        Finalwidth = (int) (height * ((float)width1/height1));
                    }
                }
                else {
                    // A square image in a landscape area takes the shorter side of the area on
                    // both axes.
                    int scaledWidth = Math.min(width, height);
                    Finalwidth = scaledWidth;
                    FinalHeight =scaledWidth;

                }
            }
        }else if(width1==width||height1==height) {

            // Reached when at least one image side equals the matching area side, and the image is
            // not smaller on both.
            if ((width1==width)&&(height1==height))
            {
                Finalwidth= width;
                FinalHeight =height;

            }
            else  if(width1==width){

                // The width matches and the image is taller, so the height is clamped and the
                // width shrinks. For example, a 1000x1500 area and a 1000x2000 image give
                // 750x1500.
                if (height1>height)
                {
                    FinalHeight=height;
                    Finalwidth= (int) (FinalHeight * ((float)width1/height1));

                }
                else {
                    // The width matches and the image is not taller, so the image keeps its own
                    // size.
                    Finalwidth=width;
                    FinalHeight=height1;
                }
            }else
            {
                // The height matches and the image is wider, so the width is clamped. For example,
                // a 1000x1500 area and a 2000x1500 image give 1000x750.
                if (width1>width)
                {
                    Finalwidth= width;
                    FinalHeight =(int) (Finalwidth * ((float)height1/width1));

                }
                else {
                    FinalHeight=height;
                    Finalwidth=width1;
                }
            }
        }
        else{
            // One image side exceeds the area, so the image is fitted down inside it.
            if (width1>height1)
            {
                // Landscape image: fit the width, then the height if needed. For example, a
                // 1080x600 area and a 2000x1500 image give a height of 810, which is more than
                // 600, so the result becomes 800x600.
                Finalwidth = width;
                FinalHeight = (int) (Finalwidth * ((float) height1 / width1));
                if (FinalHeight > height) {
                    FinalHeight = height;
                    Finalwidth = (int) (FinalHeight * ((float) width1 / height1));
                }

            } else if (width1 < height1) {

                // Portrait image: fit the height first, then clamp the width the same way.
                FinalHeight = height;
                Finalwidth = (int) (FinalHeight * ((float) width1 / height1));
                if (Finalwidth > width) {
                    Finalwidth = width;
                    FinalHeight = (int) (Finalwidth * ((float) height1 / width1));
                }

            } else {
                // A square oversized image becomes a square as large as the shorter side of the
                // area.
                int smaller = smaller(height, width);
                Finalwidth = smaller;
                FinalHeight = smaller;
            }

        }
        System.out.println("output "+Finalwidth+","+FinalHeight);
        // The computed size replaces the square canvasLayoutParams set during the first layout and
        // is applied to mainLayout.
        canvasLayoutParams = new LinearLayout.LayoutParams(Finalwidth,FinalHeight);
        mainLayout.setLayoutParams(canvasLayoutParams);
        mainLayout.invalidate();
    }
    private int smaller(int width , int height){
        return Math.min(width,height);
    }
    /**
     * A null bitmap leaves the container at its layout size and the view without an image.
     * Otherwise the container is resized before the image is set.
     */
    private void showBitmap(Bitmap bitmap) {
        if (bitmap != null) {
            fitCanvasToImage(canvasWidth, canvasHeight, bitmap.getWidth(), bitmap.getHeight());
            drawView.setImageBitmap(bitmap);
        }
    }
    public void Draw_back(View view)
    {
        onBackPressed();
    }
    public void Redo(View view)
    {
        drawView.redo();
    }
    public void Undo(View view)
    {
        drawView.undo();
    }
    /**
     * The drawing cache holds the rendered view: the image, all strokes and the preview circle
     * drawn by onDraw. It is available because PintableView enables caching in init.
     */
    public void draw_ok(View view)
    {
        drawView.buildDrawingCache();
        Bitmap b = drawView.getDrawingCache();
        b.copy(Bitmap.Config.ARGB_8888,true);
        // Stores a mutable ARGB_8888 copy, so the shared bitmap is a separate object from the
        // view's cache bitmap.
        Main_class.currentBitmap  =  b.copy(Bitmap.Config.ARGB_8888,true);
        Main_class.mainImage.setImageBitmap(Main_class.currentBitmap);
        // The static field keeps this value after finish, because nothing here resets it to 0.
        resultCode = 2 ;
        finish();
    }
    private final boolean disabled;

    /**
     * myApplication is fetched at construction, before onCreate. onCreate still null-checks it
     * before asking whether ads may be shown.
     */
    public Draw_activity() {
        disabled = false;
        myApplication = MyApplication.getInstance();
    }
    MyApplication myApplication;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_draw_activity);

        titleText=findViewById(R.id.texttitle);
        applyText= findViewById(R.id.drawapply);

        // The labels come from MainActivity.localResources rather than from this activity's own
        // resources.
        titleText.setText(MainActivity.localResources.getString(R.string.drawphotoedit));
        applyText.setText(MainActivity.localResources.getString(R.string.apply));

        RelativeLayout rel = (RelativeLayout)findViewById(R.id.ad_lay);

        // The banner is loaded and shown only when a network is connected or connecting and
        // myApplication allows ads. Every other path hides the ad layout.
        if(!isNetworkAvailable()) {
            rel.setVisibility(View.GONE);
        }
        else {
            if(myApplication != null){
                if(myApplication.canShowAds()) {
                    loadBannerAd();
                    rel.setVisibility(View.VISIBLE);
                }
                else
                {
                    rel.setVisibility(View.GONE);
                }
            }else{
                rel.setVisibility(View.GONE);

            }
        }


        drawView = (PintableView) findViewById(R.id.image);
        colorPicker = findViewById(R.id.colorpicker) ;
        brushSeekBar = findViewById(R.id.seekBar_brush);

        rootView  = (RelativeLayout) findViewById(R.id.rootview);
        captureLayout = (RelativeLayout) findViewById(R.id.capture_lay);
        mainLayout = (RelativeLayout) findViewById(R.id.rel_main);

        // Copies the main image view's rotations so that strokes are drawn on a view turned the
        // same way as the displayed image.
        drawView.setRotation(Main_class.mainImage.getRotation());
        drawView.setRotationX(Main_class.mainImage.getRotationX());
        drawView.setRotationY(Main_class.mainImage.getRotationY());

        // Measured sizes are 0 before the first layout pass. The listener waits for that pass and
        // removes itself, so the measuring and sizing run once.
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {

                //noinspection deprecation
                rootView.getViewTreeObserver().removeGlobalOnLayoutListener(this);

                canvasHeight = captureLayout.getMeasuredHeight();
                canvasWidth = captureLayout.getMeasuredWidth();
                canvasSize = smaller(canvasWidth, canvasHeight);

                // This square size is replaced by fitCanvasToImage whenever the current bitmap is
                // not null.
                canvasLayoutParams = new LinearLayout.LayoutParams(canvasSize,canvasSize);
                showBitmap(Main_class.currentBitmap);
            }
        });
        brushDrawable = new Brush();
        drawableChanger = new ShapeFactory();
        drawView.setCallback(new StrokeHandler());
        currentDrawable = brushDrawable;

        // The accent color resource is resolved to a color value here. The brush starts 10 wide,
        // unfilled, and is the first shape the view draws with.
        brushDrawable.setColor(getResources().getColor(brushColor));
        brushDrawable.setStrokeWidth(brushSize);
        brushDrawable.setFill(false);

        drawView.setCurrentDrawable(currentDrawable);

        colorPicker.setOnColorSeekbarChangeListener(new ColorPickerSeekBar.OnColorChangedListener() {
            @Override
            public void onColorChanged(SeekBar seekBar, int color, boolean fromUser) {
                // The cast needs the current shape to implement Colorable. Only the current shape
                // changes; strokes already finished keep their color.
                brushColor = color ;
                ((Colorable) currentDrawable).setColor(color);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        brushSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean fromUser) {

                // The progress value is used both as the stroke width and as the radius of the
                // preview circle. PintableView reads that radius from its static fields on each
                // onDraw.
                brushSize = i;
                ((Strokeable) currentDrawable).setStrokeWidth(i);

                PintableView.brushSize = i;
                PintableView.brushColor =R.color.colorAccent ;
                drawView.invalidate();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

                // When the drag ends, a radius of 0 and a transparent color hide the preview
                // circle.
                PintableView.brushSize = 0;
                PintableView.brushColor =android.R.color.transparent ;
                drawView.invalidate();
            }
        });

        findViewById(R.id.help).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Builds a full-screen help dialog with no title, an 80% dim and full screen
                // brightness. The dialog is closed by its close icon or by cancelling.
                final Dialog dialog = new Dialog(Draw_activity.this);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.help_draw);

                dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimationfade;
                dialog.getWindow().setBackgroundDrawable(getDrawable(R.drawable.border_custom));
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.setCancelable(true);

                ImageView img_close = (ImageView)dialog.findViewById(R.id.close);
                img_close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });

                dialog.getWindow().getAttributes().width = WindowManager.LayoutParams.MATCH_PARENT;
                dialog.getWindow().getAttributes().height = WindowManager.LayoutParams.MATCH_PARENT;
                dialog.getWindow().setGravity(Gravity.CENTER);
                WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
                lp.dimAmount=0.8f;
                lp.screenBrightness = 1.0f;
                dialog.getWindow().setAttributes(lp);
                dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_BLUR_BEHIND);
                dialog.show();
            }
        });

    }

    class StrokeHandler implements PintableView.StrokeListener{

        @Override
        public void onStrokeFinished() {

            // Replaces the finished shape with the object drawableChanger returns for it. Without
            // this swap, the next touch would restart the object already stored as the last
            // stroke.
            currentDrawable = drawableChanger.create(currentDrawable);
            drawView.setCurrentDrawable(currentDrawable);
        }
    }
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // Returns false when there is no active network, and also when the active network is
        // neither connected nor connecting.
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

    public void loadBannerAd() {

        FrameLayout adContainerView = findViewById(R.id.add_bannerlayout);

        // The ad view is added to the container first, then given its size before loadAd is
        // called.
        AdView adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.admob_banner_id));
        adContainerView.addView(adView);

        AdRequest adRequest =
                new AdRequest.Builder().build();

        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);
        adView.loadAd(adRequest);
    }

    private AdSize getAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = (float) (outMetrics.widthPixels);
        float density = outMetrics.density;
        // Converts the screen width to density-independent units for the adaptive banner. For
        // example, 1080 px at density 3.0 gives 360.
        int adWidth = (int) (widthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }



}
