/*
 * Builds a three-photo collage page from a fragment argument bundle. It inflates the chosen
 * layout, decodes three mask drawables into the inherited frame bitmaps, mirrors them when asked,
 * and sets the page background from shared CollageResources state. Each of the three corner
 * overlays passes its touches to a PhotoTouchListener bound to the frame view at the same
 * position. onCreateView needs a non-null argument bundle, since every setting is read from it
 * with a default.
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

public class TripleShapeFragment extends CollageFragment {

    /**
     * cornerImage0, 1 and 2 take the touches for frame1View, frame2View and frame3View in that
     * order.
     */
    public ImageView cornerImage1, cornerImage0, cornerImage2;

    /**
     * A transparent bitmap the size of the first mask, shown by all three overlays.
     */
    Bitmap blankBitmap;

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {

        Bundle args = getArguments();
        // Missing keys fall back to the default three-frame layout and masks, so callers only pass
        // the values they want to change.
        final int layout = args.getInt("layout", R.layout.tripleshape1_fragment_layout);
        int frame1 = args.getInt("frame1", R.drawable.mask3_1);
        int frame2 = args.getInt("frame2", R.drawable.mask3_2);
        int frame3 = args.getInt("frame3", R.drawable.mask3_3);
        boolean flip = args.getBoolean("flip", false);
        // This only matters when flip is true, where it chooses a vertical mirror over a
        // horizontal one.
        boolean flipverticle = args.getBoolean("flip_vert", false);

        View rootView = inflater.inflate(layout, container, false);
        // onActivityCreated draws as many frames as layoutType names.
        layoutType = CollageResources.FrameCount.THREEFRAMES;

        // These frame view ids are read from whichever layout was passed in, so any custom layout
        // must define the same ids.
        frame1View = (ImageView) rootView.findViewById(R.id.image_division2_firstframe_1);
        frame2View = (ImageView) rootView.findViewById(R.id.image_division2_firstframe_2);
        frame3View = (ImageView) rootView.findViewById(R.id.image_division2_firstframe_3);

        RelativeLayout propsForResize = (RelativeLayout) rootView.findViewById(R.id.zoomIn);


        frame1Bitmap = BitmapFactory.decodeResource(getActivity().getResources(), frame1);
        frame2Bitmap = BitmapFactory.decodeResource(getActivity().getResources(), frame2);
        frame3Bitmap = BitmapFactory.decodeResource(getActivity().getResources(), frame3);
        // Made from the unmirrored first mask; mirroring keeps the width and height, so the size
        // is the same either way.
        blankBitmap = Bitmap.createBitmap(frame1Bitmap.getWidth(), frame1Bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        // One matrix is shared by all three masks, so the page mirrors as a whole and the frames
        // keep their relative layout.
        if (flip) {
            Matrix flipMirror = new Matrix();
            if(!flipverticle)
                flipMirror.setScale(-1, 1);
            else
                flipMirror.setScale(1, -1);
            // Each call returns a new bitmap, and the field is replaced, so only the mirrored copy
            // is used afterwards.
            frame1Bitmap = Bitmap.createBitmap(frame1Bitmap, 0, 0, frame1Bitmap.getWidth(), frame1Bitmap.getHeight(), flipMirror, true);
            frame2Bitmap = Bitmap.createBitmap(frame2Bitmap, 0, 0, frame2Bitmap.getWidth(), frame2Bitmap.getHeight(), flipMirror, true);
            frame3Bitmap = Bitmap.createBitmap(frame3Bitmap, 0, 0, frame3Bitmap.getWidth(), frame3Bitmap.getHeight(), flipMirror, true);

        }
        cornerImage0 = (ImageView) rootView.findViewById(R.id.image_division2_secondframe_corner);

        cornerImage1 = (ImageView) rootView.findViewById(R.id.image_division2_secondframe_corner1);
        cornerImage2 = (ImageView) rootView.findViewById(R.id.image_division2_secondframe_corner2);

        this.container = (LinearLayout) rootView.findViewById(R.id.linny);

        // screenHeight selects how the background is set: 0 uses selectedFrame as a colour, 1 uses
        // backgroundDrawable, 2 uses frameWidth as a resource id, and any other value uses
        // itemCount as a colour.
        switch (CollageResources.screenHeight) {
            case 0:

                this.container.setBackgroundColor(CollageResources.selectedFrame);
                break;
            case 1:


                this.container.setBackground(CollageResources.backgroundDrawable);
                break;
            case 2:
                this.container.setBackgroundResource(CollageResources.frameWidth);
                break;
            default:
                this.container.setBackgroundColor(CollageResources.itemCount);
        }
        // Requests a redraw so the new background is shown.
        this.container.invalidate();

        // View.findViewById matches the view's own id first, so this scales propsForResize itself
        // by MainActivity.scaleFactor.
        propsForResize.findViewById(R.id.zoomIn).setScaleX(MainActivity.scaleFactor);
        propsForResize.findViewById(R.id.zoomIn).setScaleY(MainActivity.scaleFactor);

        // The first handler is given 11 and the others get their frame position, 2 and 3; each has
        // its own TransformGestureListener.
        mainFrameHandler =  new PhotoTouchListener(11,this, new TransformGestureListener(),frame1View,this);
        frame2Handler =  new PhotoTouchListener(2,this, new TransformGestureListener(),frame2View,this);
        frame3Handler =  new PhotoTouchListener(3,this, new TransformGestureListener(),frame3View,this);

        // Handlers are attached to the overlays, so touches on the corner views, not on the frame
        // views, drive the photos.
        cornerImage0.setOnTouchListener(mainFrameHandler);
        cornerImage1.setOnTouchListener(frame2Handler);
        cornerImage2.setOnTouchListener(frame3Handler);

        cornerImage0.setImageBitmap(blankBitmap);
        cornerImage1.setImageBitmap(blankBitmap);
        cornerImage2.setImageBitmap(blankBitmap);
        frame1View.invalidate();
        frame2View.invalidate();
        frame3View.invalidate();
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // System.gc only requests a collection, and the VM may ignore it.
        System.gc();
    }
}
