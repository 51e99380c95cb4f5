/*
 * Builds an eight-photo collage page the same way the smaller shape pages do, but with eight
 * masks, eight frame views and eight corner overlays. The argument bundle supplies the layout,
 * eight mask drawables and the mirror flags, and every key falls back to a default. The masks are
 * decoded into the inherited frame bitmaps and mirrored together when flip is set. The background
 * comes from shared CollageResources state, and each overlay passes its touches to a
 * PhotoTouchListener bound to the frame view with the same position. onCreateView reads everything
 * from getArguments(), so that bundle must be set before the view is created.
 */
package app.collage.fragments;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import app.collage.gesture.CollageFragment;
import app.collage.gesture.PhotoTouchListener;
import collage.editor.CollageResources;

import com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.R;
import com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.StartScreen.MainActivity;

public class EightShapeFragment extends CollageFragment {

    /**
     * Overlays pair with frames by position: cornerImage0 goes with frame1View, cornerImage1 with
     * frame2View, and so on up to cornerImage7 with frame8View.
     */
    public ImageView cornerImage1, cornerImage0, cornerImage2, cornerImage3, cornerImage4, cornerImage5, cornerImage6, cornerImage7;
    /**
     * One transparent bitmap sized from the first mask, shared by all eight overlays.
     */
    Bitmap blankBitmap;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = getArguments();
        // Defaults give a complete eight-frame page, so an empty bundle still works, but a null
        // bundle fails at this call.
        final int layout = args.getInt( "layout",R.layout.eight_shape_8_fragment_layout );
        int frame1 = args.getInt( "frame1",R.drawable.mask_81_1 );
        int frame2 = args.getInt( "frame2",R.drawable.mask_81_2 );
        int frame3 = args.getInt( "frame3",R.drawable.mask_81_3 );
        int frame4 = args.getInt( "frame4",R.drawable.mask_81_4 );
        int frame5 = args.getInt( "frame5",R.drawable.mask_81_5 );
        int frame6 = args.getInt( "frame6",R.drawable.mask_81_6 );
        int frame7 = args.getInt( "frame7",R.drawable.mask_81_7 );
        int frame8 = args.getInt( "frame8",R.drawable.mask_81_8 );
        boolean flip = args.getBoolean( "flip",false );
        // Only used when flip is true; it switches the mirror from left-right to top-bottom.
        boolean flipverticle = args.getBoolean( "flip_vert",false );
        View rootView = inflater.inflate( layout, container, false );
        // onActivityCreated draws as many frames as layoutType names.
        layoutType = CollageResources.FrameCount.EIGHTFRAMES;

        // The inherited frame view fields are assigned here; the handlers created below capture
        // these references, so the lookups must come first.
        frame1View = (ImageView) rootView.findViewById( R.id.image_division8_firstframe_1 );
        frame2View = (ImageView) rootView.findViewById( R.id.image_division8_firstframe_2 );
        frame3View = (ImageView) rootView.findViewById( R.id.image_division8_firstframe_3 );
        frame4View = (ImageView) rootView.findViewById( R.id.image_division8_firstframe_4 );

        frame5View = (ImageView) rootView.findViewById( R.id.image_division8_firstframe_5 );
        frame6View = (ImageView) rootView.findViewById( R.id.image_division8_firstframe_6 );
        frame7View = (ImageView) rootView.findViewById( R.id.image_division8_firstframe_7 );
        frame8View = (ImageView) rootView.findViewById( R.id.image_division8_firstframe_8 );


        // The zoomIn layout wraps the page content and is scaled further down.
        RelativeLayout propsForResize = (RelativeLayout) rootView.findViewById( R.id.zoomIn );



        // Eight decodes happen on every view creation; the resulting bitmaps are kept in inherited
        // fields for the rest of the fragment.
        frame1Bitmap = BitmapFactory.decodeResource( getActivity().getResources(), frame1 );
        frame2Bitmap = BitmapFactory.decodeResource( getActivity().getResources(), frame2 );
        frame3Bitmap = BitmapFactory.decodeResource( getActivity().getResources(), frame3 );
        frame4Bitmap = BitmapFactory.decodeResource( getActivity().getResources(), frame4 );
        frame5Bitmap = BitmapFactory.decodeResource( getActivity().getResources(), frame5 );
        frame6Bitmap = BitmapFactory.decodeResource( getActivity().getResources(), frame6 );
        frame7Bitmap = BitmapFactory.decodeResource( getActivity().getResources(), frame7 );
        frame8Bitmap = BitmapFactory.decodeResource( getActivity().getResources(), frame8 );
        // The blank bitmap copies only the first mask's size; the other masks may have different
        // sizes and are not checked.
        blankBitmap = Bitmap.createBitmap( frame1Bitmap.getWidth(), frame1Bitmap.getHeight(), Bitmap.Config.ARGB_8888 );
        // All eight masks get the same matrix, so the whole page mirrors as one unit and the
        // frames keep their relative positions.
        if (flip) {
            Matrix flipMirror = new Matrix();
            if(!flipverticle)
                flipMirror.setScale( -1, 1 );
            else
                flipMirror.setScale( 1, -1 );
            // With scale (-1, 1), a pixel at x = 10 in a 100-wide mask ends up near x = 89, while
            // y is unchanged.
            frame1Bitmap = Bitmap.createBitmap( frame1Bitmap, 0, 0, frame1Bitmap.getWidth(), frame1Bitmap.getHeight(), flipMirror, true );
            frame2Bitmap = Bitmap.createBitmap( frame2Bitmap, 0, 0, frame2Bitmap.getWidth(), frame2Bitmap.getHeight(), flipMirror, true );
            frame3Bitmap = Bitmap.createBitmap( frame3Bitmap, 0, 0, frame3Bitmap.getWidth(), frame3Bitmap.getHeight(), flipMirror, true );
            frame4Bitmap = Bitmap.createBitmap( frame4Bitmap, 0, 0, frame4Bitmap.getWidth(), frame4Bitmap.getHeight(), flipMirror, true );
            frame5Bitmap = Bitmap.createBitmap( frame5Bitmap, 0, 0, frame5Bitmap.getWidth(), frame5Bitmap.getHeight(), flipMirror, true );
            frame6Bitmap = Bitmap.createBitmap( frame6Bitmap, 0, 0, frame6Bitmap.getWidth(), frame6Bitmap.getHeight(), flipMirror, true );
            frame7Bitmap = Bitmap.createBitmap( frame7Bitmap, 0, 0, frame7Bitmap.getWidth(), frame7Bitmap.getHeight(), flipMirror, true );
            frame8Bitmap = Bitmap.createBitmap( frame8Bitmap, 0, 0, frame8Bitmap.getWidth(), frame8Bitmap.getHeight(), flipMirror, true );

        }
        // The corner views must exist in the layout, because each one gets a listener and a bitmap
        // below without a null check.
        cornerImage0 = (ImageView) rootView.findViewById( R.id.image_division8_secondframe_corner0 );

        cornerImage1 = (ImageView) rootView.findViewById( R.id.image_division8_secondframe_corner1 );
        cornerImage2 = (ImageView) rootView.findViewById( R.id.image_division8_secondframe_corner2 );
        cornerImage3 = (ImageView) rootView.findViewById( R.id.image_division8_secondframe_corner3 );
        cornerImage4 = (ImageView) rootView.findViewById( R.id.image_division8_secondframe_corner4 );
        cornerImage5 = (ImageView) rootView.findViewById( R.id.image_division8_secondframe_corner5 );
        cornerImage6 = (ImageView) rootView.findViewById( R.id.image_division8_secondframe_corner6 );
        cornerImage7 = (ImageView) rootView.findViewById( R.id.image_division8_secondframe_corner7 );

        this.container = (LinearLayout) rootView.findViewById( R.id.linny );

        // Registering a listener makes the container clickable, so taps on the background are
        // consumed there.
        this.container.setOnClickListener( EightShapeFragment::onContainerClick );

        // screenHeight selects the background: 0 uses selectedFrame as a colour, 1 uses
        // backgroundDrawable, 2 uses frameWidth as a resource id, and any other value uses
        // itemCount as a colour.
        switch (CollageResources.screenHeight) {
            case 0:
                this.container.setBackgroundColor( CollageResources.selectedFrame );
                break;
            case 1:
                this.container.setBackground( CollageResources.backgroundDrawable);
                break;
            case 2:
                this.container.setBackgroundResource( CollageResources.frameWidth);
                break;
            default:
                this.container.setBackgroundColor( CollageResources.itemCount );
        }


        // findViewById finds propsForResize itself, so this scales that layout by
        // MainActivity.scaleFactor on both axes, for example 1.2 enlarges it by a fifth.
        propsForResize.findViewById( R.id.zoomIn ).setScaleX( MainActivity.scaleFactor);
        propsForResize.findViewById( R.id.zoomIn ).setScaleY( MainActivity.scaleFactor );





        // The first handler is given 11, while handlers 2 to 8 get their frame position; each one
        // has its own TransformGestureListener and frame view.
        mainFrameHandler = new PhotoTouchListener( 11, this, new TransformGestureListener(), frame1View, this );
        frame2Handler = new PhotoTouchListener( 2, this, new TransformGestureListener(), frame2View, this );
        frame3Handler = new PhotoTouchListener( 3, this, new TransformGestureListener(), frame3View, this );
        frame4Handler = new PhotoTouchListener( 4, this, new TransformGestureListener(), frame4View, this );
        frame5Handler = new PhotoTouchListener( 5, this, new TransformGestureListener(), frame5View, this );
        frame6Handler = new PhotoTouchListener( 6, this, new TransformGestureListener(), frame6View, this );
        frame7Handler = new PhotoTouchListener( 7, this, new TransformGestureListener(), frame7View, this );
        frame8Handler = new PhotoTouchListener( 8, this, new TransformGestureListener(), frame8View, this );

        // Touches are taken on the overlays, not on the frame views, and each overlay feeds the
        // handler for the frame at its position.
        cornerImage0.setOnTouchListener( mainFrameHandler );
        cornerImage1.setOnTouchListener( frame2Handler );
        cornerImage2.setOnTouchListener( frame3Handler );
        cornerImage3.setOnTouchListener( frame4Handler );
        cornerImage4.setOnTouchListener( frame5Handler );
        cornerImage5.setOnTouchListener( frame6Handler );
        cornerImage6.setOnTouchListener( frame7Handler );
        cornerImage7.setOnTouchListener( frame8Handler );

        // Every overlay shows the same blank bitmap instance, so there is one allocation, not
        // eight.
        cornerImage0.setImageBitmap( blankBitmap );
        cornerImage1.setImageBitmap( blankBitmap );
        cornerImage2.setImageBitmap( blankBitmap );
        cornerImage3.setImageBitmap( blankBitmap );
        cornerImage4.setImageBitmap( blankBitmap );
        cornerImage5.setImageBitmap( blankBitmap );
        cornerImage6.setImageBitmap( blankBitmap );
        cornerImage7.setImageBitmap( blankBitmap );



        // Invalidating asks each frame view to redraw once the page has been set up.
        frame1View.invalidate();
        frame2View.invalidate();
        frame3View.invalidate();
        frame4View.invalidate();
        frame5View.invalidate();
        frame6View.invalidate();
        frame7View.invalidate();
        frame8View.invalidate();


        return rootView;
    }



    // Does nothing; registering it makes the background layout consume clicks.
    private static void onContainerClick(View v) {
    }

    @Override
    public void onDestroy(){
        super.onDestroy();
        // System.gc is only a request for collection.
        System.gc();
    }
}
