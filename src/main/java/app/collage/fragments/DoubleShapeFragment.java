/*
 * Builds a two-photo collage page from a fragment argument bundle. It inflates the chosen layout,
 * decodes two mask drawables into the inherited frame bitmaps, optionally mirrors them, and paints
 * the page background from shared CollageResources state. Each of the two corner overlays passes
 * its touches to a PhotoTouchListener bound to one frame view. All of this happens in
 * onCreateView, which needs getArguments() to be non-null because every setting is read from that
 * bundle.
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

public class DoubleShapeFragment extends CollageFragment {

    /**
     * Touch targets for the photos: cornerImage0 drives frame1View, and cornerImage1 drives
     * frame2View.
     */
    public ImageView cornerImage1;
    public  ImageView cornerImage0;

    /**
     * A single transparent bitmap is shared by both overlays, so they have content the size of the
     * first mask but draw nothing visible.
     */
    Bitmap blankBitmap;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = getArguments();
        // Each key falls back to the default two-frame layout or mask, so a caller only needs to
        // pass the keys it wants to change.
        final int layout = args.getInt( "layout",R.layout.doubleshape1_fragment_layout );
        int frame1 = args.getInt( "frame1",R.drawable.mask2_1 );
        int frame2 = args.getInt( "frame2",R.drawable.mask2_2 );
        boolean flip = args.getBoolean( "flip",false );
        // flip_vert is only consulted inside the flip branch, so it has no effect unless flip is
        // also true.
        boolean flipverticle = args.getBoolean( "flip_vert",false );
        View rootView = inflater.inflate( layout, container, false );
        // onActivityCreated draws as many frames as layoutType names.
        layoutType = CollageResources.FrameCount.TWOFRAMES;
        frame1View = (ImageView) rootView.findViewById( R.id.image_division2_firstframe_1 );
        frame2View = (ImageView) rootView.findViewById( R.id.image_division2_firstframe_2 );

        RelativeLayout propsForResize = (RelativeLayout) rootView.findViewById( R.id.zoomIn );

        frame1Bitmap = BitmapFactory.decodeResource( getActivity().getResources(), frame1 );
        frame2Bitmap = BitmapFactory.decodeResource( getActivity().getResources(), frame2 );
        // This is made before mirroring, but a mirror keeps width and height, so the size would be
        // the same either way.
        blankBitmap = Bitmap.createBitmap( frame1Bitmap.getWidth(), frame1Bitmap.getHeight(), Bitmap.Config.ARGB_8888 );
        if (flip) {
            Matrix flipMirror = new Matrix();
            if(!flipverticle)
                flipMirror.setScale( -1, 1 );
            else
                flipMirror.setScale( 1, -1 );

            // createBitmap with a matrix returns a new bitmap, and the field is replaced with it,
            // so later code only sees the mirrored mask.
            frame1Bitmap = Bitmap.createBitmap( frame1Bitmap, 0, 0, frame1Bitmap.getWidth(), frame1Bitmap.getHeight(), flipMirror, true );
            frame2Bitmap = Bitmap.createBitmap( frame2Bitmap, 0, 0, frame2Bitmap.getWidth(), frame2Bitmap.getHeight(), flipMirror, true );

        }
        cornerImage0 = (ImageView) rootView.findViewById( R.id.image_division2_secondframe_corner );

        cornerImage1 = (ImageView) rootView.findViewById( R.id.image_division2_secondframe_corner1 );

        this.container = (LinearLayout) rootView.findViewById( R.id.linny );

        // screenHeight selects the background source: 0 uses selectedFrame as a colour, 1 uses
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
        this.container.invalidate();
        // View.findViewById returns the view itself when its own id matches, so this scales
        // propsForResize directly; a scaleFactor of 0.5 draws it at half size.
        propsForResize.findViewById( R.id.zoomIn ).setScaleX( MainActivity.scaleFactor );
        propsForResize.findViewById( R.id.zoomIn ).setScaleY( MainActivity.scaleFactor );

        // Each handler gets its own TransformGestureListener and the frame view it moves; the
        // first handler is given 11, the second 2.
        mainFrameHandler = new PhotoTouchListener( 11, this, new TransformGestureListener(), frame1View, this );
        frame2Handler = new PhotoTouchListener( 2, this, new TransformGestureListener(), frame2View, this );

        cornerImage0.setOnTouchListener( mainFrameHandler );
        cornerImage1.setOnTouchListener( frame2Handler );

        cornerImage0.setImageBitmap( blankBitmap );
        cornerImage1.setImageBitmap( blankBitmap );
        frame1View.invalidate();
        frame2View.invalidate();
        return rootView;
    }

    @Override
    public void onDestroy(){
        super.onDestroy();
        // System.gc only requests a collection, and the VM may ignore it.
        System.gc();
    }
}
