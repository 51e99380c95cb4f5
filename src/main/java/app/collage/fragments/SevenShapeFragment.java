/*
 * Builds a six-frame collage screen. onCreateView reads a layout, six mask drawables and two flip
 * flags from the fragment arguments, inflates the layout, decodes the masks into the inherited
 * frame bitmaps and flips all six the same way when asked. Six overlay views each get a
 * transparent bitmap the size of the first mask and pass their touches to a PhotoTouchListener
 * that moves one frame view, with cornerView0 steering frame1View through cornerView5 steering
 * frame6View. The background and zoom scale come from static state in CollageResources and
 * MainActivity, which must be set before the view is created.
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

/**
 * Collage fragment with seven masked photo frames.
 */
public class SevenShapeFragment extends CollageFragment {

    /**
     * Empty bitmap shown in the touch overlay views, sized like the first frame mask
     */

    Bitmap blankBitmap;
    /**
     * Overlays stacked over the frames; each one only carries a transparent bitmap and a touch
     * listener, pairing cornerView0 with frame1View through cornerView6 with frame7View.
     */
    public ImageView cornerView0, cornerView1, cornerView2, cornerView3, cornerView4, cornerView5, cornerView6;

    /**
     * Inflates the layout, loads the frame masks (mirrored if requested) and wires
     * touch handling for each frame.
     *
     * @param inflater           inflater for resource layout
     * @param container          parent view of the inflated layout
     * @param savedInstanceState saved fragment state
     * @return the inflated fragment view
     */
    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {

        // Arguments must be set before the view is created, since args is used without a null
        // check; any key missing from the bundle falls back to the default layout and mask set
        // below.
        Bundle args = getArguments();
        int layout = args.getInt("layout", R.layout.seven_shape_7_fragment_layout);
        int frame1 = args.getInt("frame1", R.drawable.mask_71_1);
        int frame2 = args.getInt("frame2", R.drawable.mask_71_2);
        int frame3 = args.getInt("frame3", R.drawable.mask_71_3);
        int frame4 = args.getInt("frame4", R.drawable.mask_71_4);
        int frame5 = args.getInt("frame5", R.drawable.mask_71_5);
        int frame6 = args.getInt("frame6", R.drawable.mask_71_6);
        int frame7 = args.getInt("frame7", R.drawable.mask_71_7);

        // mirror_vert has an effect only when flip is true, where it picks a top-bottom flip
        // instead of a left-right one.
        boolean mirror = args.getBoolean("flip", false);
        boolean mirror_vert = args.getBoolean("flip_vert", false);

        View fragView = inflater.inflate(layout, container, false);
        // onActivityCreated draws as many frames as layoutType names.
        layoutType = CollageResources.FrameCount.SEVENFRAMES;
        // These ids must exist in whichever layout was passed under "layout", or findViewById
        // returns null and the later calls on these views fail.
        frame1View = (ImageView) fragView.findViewById(R.id.image_division7_firstframe_1);
        frame2View = (ImageView) fragView.findViewById(R.id.image_division7_firstframe_2);
        frame3View = (ImageView) fragView.findViewById(R.id.image_division7_firstframe_3);
        frame4View = (ImageView) fragView.findViewById(R.id.image_division7_firstframe_4);
        frame5View = (ImageView) fragView.findViewById(R.id.image_division7_firstframe_5);
        frame6View = (ImageView) fragView.findViewById(R.id.image_division7_firstframe_6);
        frame7View = (ImageView) fragView.findViewById(R.id.image_division7_firstframe_7);

        RelativeLayout rell = (RelativeLayout) fragView.findViewById(R.id.zoomIn);
        // Each mask is decoded into an inherited frame bitmap field; decodeResource returns null
        // for a resource it cannot decode, and frame1Bitmap must not be null because its size is
        // read next.
        frame1Bitmap = BitmapFactory.decodeResource(getActivity().getResources(), frame1);
        frame2Bitmap = BitmapFactory.decodeResource(getActivity().getResources(), frame2);
        frame3Bitmap = BitmapFactory.decodeResource(getActivity().getResources(), frame3);
        frame4Bitmap = BitmapFactory.decodeResource(getActivity().getResources(), frame4);
        frame5Bitmap = BitmapFactory.decodeResource(getActivity().getResources(), frame5);
        frame6Bitmap = BitmapFactory.decodeResource(getActivity().getResources(), frame6);
        frame7Bitmap = BitmapFactory.decodeResource(getActivity().getResources(), frame7);

        // Taken from the unflipped first mask, which is fine because a -1 scale keeps width and
        // height; a new ARGB_8888 bitmap starts fully transparent. Example: a 600x800 first mask
        // gives one 600x800 invisible bitmap for all seven overlays, whatever the sizes of the
        // other masks.
        blankBitmap = Bitmap.createBitmap(frame1Bitmap.getWidth(), frame1Bitmap.getHeight(), Bitmap.Config.ARGB_8888);

        if (mirror) {
            Matrix m = new Matrix();
            // Scale (-1, 1) mirrors left to right and (1, -1) mirrors top to bottom; the one
            // matrix is shared so all seven masks flip the same way.
            if (!mirror_vert)
                m.setScale(-1, 1);
            else
                m.setScale(1, -1);
            // Each call returns a new flipped bitmap with filtering on, and the field is
            // reassigned to it; dimensions stay the same.
            frame1Bitmap = Bitmap.createBitmap(frame1Bitmap, 0, 0, frame1Bitmap.getWidth(), frame1Bitmap.getHeight(), m, true);
            frame2Bitmap = Bitmap.createBitmap(frame2Bitmap, 0, 0, frame2Bitmap.getWidth(), frame2Bitmap.getHeight(), m, true);
            frame3Bitmap = Bitmap.createBitmap(frame3Bitmap, 0, 0, frame3Bitmap.getWidth(), frame3Bitmap.getHeight(), m, true);
            frame4Bitmap = Bitmap.createBitmap(frame4Bitmap, 0, 0, frame4Bitmap.getWidth(), frame4Bitmap.getHeight(), m, true);
            frame5Bitmap = Bitmap.createBitmap(frame5Bitmap, 0, 0, frame5Bitmap.getWidth(), frame5Bitmap.getHeight(), m, true);
            frame6Bitmap = Bitmap.createBitmap(frame6Bitmap, 0, 0, frame6Bitmap.getWidth(), frame6Bitmap.getHeight(), m, true);
            frame7Bitmap = Bitmap.createBitmap(frame7Bitmap, 0, 0, frame7Bitmap.getWidth(), frame7Bitmap.getHeight(), m, true);

        }
        cornerView0 = (ImageView) fragView.findViewById(R.id.image_division7_secondframe_corner_0);
        cornerView1 = (ImageView) fragView.findViewById(R.id.image_division7_secondframe_corner1);
        cornerView2 = (ImageView) fragView.findViewById(R.id.image_division7_secondframe_corner2);
        cornerView3 = (ImageView) fragView.findViewById(R.id.image_division7_secondframe_corner3);
        cornerView4 = (ImageView) fragView.findViewById(R.id.image_division7_secondframe_corner4);
        cornerView5 = (ImageView) fragView.findViewById(R.id.image_division7_secondframe_corner5);
        cornerView6 = (ImageView) fragView.findViewById(R.id.image_division7_secondframe_corner6);
        // this. is needed because the parameter named container shadows the inherited field.
        this.container = (LinearLayout) fragView.findViewById(R.id.linny);
        // CollageResources.screenHeight acts as a mode switch: 0 paints the color held in
        // selectedFrame, 1 sets the shared backgroundDrawable, 2 loads the resource id held in
        // frameWidth, and any other value paints the color held in itemCount.
        if (CollageResources.screenHeight == 0) {
            this.container.setBackgroundColor(CollageResources.selectedFrame);
        } else if (CollageResources.screenHeight == 1) {
            this.container.setBackground(CollageResources.backgroundDrawable);
        } else if (CollageResources.screenHeight == 2) {
            this.container.setBackgroundResource(CollageResources.frameWidth);
        } else  {
            this.container.setBackgroundColor(CollageResources.itemCount);
        }
        // findViewById on rell returns rell itself because its id matches, so the zoom layout is
        // scaled uniformly by MainActivity.scaleFactor on both axes.
        rell.findViewById(R.id.zoomIn).setScaleX(MainActivity.scaleFactor);
        rell.findViewById(R.id.zoomIn).setScaleY(MainActivity.scaleFactor);
        // Each listener gets its own TransformGestureListener and the frame view it moves; the
        // first frame passes the number 11, while the others pass their frame number 2 to 7.
        mainFrameHandler = new PhotoTouchListener(11, this, new TransformGestureListener(), frame1View, this);
        frame2Handler = new PhotoTouchListener(2, this, new TransformGestureListener(), frame2View, this);
        frame3Handler = new PhotoTouchListener(3, this, new TransformGestureListener(), frame3View, this);
        frame4Handler = new PhotoTouchListener(4, this, new TransformGestureListener(), frame4View, this);
        frame5Handler = new PhotoTouchListener(5, this, new TransformGestureListener(), frame5View, this);
        frame6Handler = new PhotoTouchListener(6, this, new TransformGestureListener(), frame6View, this);
        frame7Handler = new PhotoTouchListener(7, this, new TransformGestureListener(), frame7View, this);
        // Touches land on the overlays rather than the frame views, so this pairing decides which
        // photo a gesture moves; reordering it would move the wrong frame.
        cornerView0.setOnTouchListener(mainFrameHandler);
        cornerView1.setOnTouchListener(frame2Handler);
        cornerView2.setOnTouchListener(frame3Handler);
        cornerView3.setOnTouchListener(frame4Handler);
        cornerView4.setOnTouchListener(frame5Handler);
        cornerView5.setOnTouchListener(frame6Handler);
        cornerView6.setOnTouchListener(frame7Handler);
        // One blank bitmap instance is shared by all seven overlays.
        cornerView0.setImageBitmap(blankBitmap);
        cornerView1.setImageBitmap(blankBitmap);
        cornerView2.setImageBitmap(blankBitmap);
        cornerView3.setImageBitmap(blankBitmap);
        cornerView4.setImageBitmap(blankBitmap);
        cornerView5.setImageBitmap(blankBitmap);
        cornerView6.setImageBitmap(blankBitmap);
        // Requests a redraw of each frame view so the newly assigned state is drawn.
        frame1View.invalidate();
        frame2View.invalidate();
        frame3View.invalidate();
        frame4View.invalidate();
        frame5View.invalidate();
        frame6View.invalidate();
        frame7View.invalidate();
        return fragView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only a request to the runtime to collect garbage, made after the superclass has finished
        // its own teardown.
        System.gc();
    }

}
