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
 * Collage fragment with six masked photo frames.
 */
public class SixShapeFragment extends CollageFragment {

    /**
     * Empty bitmap shown in the touch overlay views, sized like the first frame mask
     */

    Bitmap blankBitmap;
    /**
     * Touch overlays for the six frames; cornerViewN forwards its gestures to the listener that
     * moves frame view N+1.
     */
    public ImageView cornerView0, cornerView1, cornerView2, cornerView3, cornerView4, cornerView5;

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

        // A null argument bundle would fail here, so the fragment must be created with arguments;
        // each absent key falls back to the mask60 set and the six-shape layout.
        Bundle args = getArguments();
        int layout = args.getInt("layout", R.layout.sixshape_6_fragment_layout);
        int frame1 = args.getInt("frame1", R.drawable.mask60_1);
        int frame2 = args.getInt("frame2", R.drawable.mask60_2);
        int frame3 = args.getInt("frame3", R.drawable.mask60_3);
        int frame4 = args.getInt("frame4", R.drawable.mask60_4);
        int frame5 = args.getInt("frame5", R.drawable.mask60_5);
        int frame6 = args.getInt("frame6", R.drawable.mask60_6);

        // The vertical flag is read only inside the flip branch, so flip_vert alone changes
        // nothing.
        boolean mirror = args.getBoolean("flip", false);
        boolean mirror_vert = args.getBoolean("flip_vert", false);

        View fragView = inflater.inflate(layout, container, false);
        // onActivityCreated draws as many frames as layoutType names.
        layoutType = CollageResources.FrameCount.SIXFRAMES;
        // The ids are looked up in whatever layout was supplied, so a custom layout must define
        // all six frames, the six corner overlays, zoomIn and linny.
        frame1View = (ImageView) fragView.findViewById(R.id.image_division2_firstframe_1);
        frame2View = (ImageView) fragView.findViewById(R.id.image_division2_firstframe_2);
        frame3View = (ImageView) fragView.findViewById(R.id.image_division2_firstframe_3);
        frame4View = (ImageView) fragView.findViewById(R.id.image_division2_firstframe_4);
        frame5View = (ImageView) fragView.findViewById(R.id.image_division2_firstframe_5);
        frame6View = (ImageView) fragView.findViewById(R.id.image_division2_firstframe_6);
        RelativeLayout rell = (RelativeLayout) fragView.findViewById(R.id.zoomIn);
        // decodeResource gives null for an undecodable resource; the first mask in particular must
        // decode, because its width and height size the blank bitmap.
        frame1Bitmap = BitmapFactory.decodeResource(getActivity().getResources(), frame1);
        frame2Bitmap = BitmapFactory.decodeResource(getActivity().getResources(), frame2);
        frame3Bitmap = BitmapFactory.decodeResource(getActivity().getResources(), frame3);
        frame4Bitmap = BitmapFactory.decodeResource(getActivity().getResources(), frame4);
        frame5Bitmap = BitmapFactory.decodeResource(getActivity().getResources(), frame5);
        frame6Bitmap = BitmapFactory.decodeResource(getActivity().getResources(), frame6);

        // The blank bitmap starts fully transparent; mirroring keeps dimensions, so building it
        // before the flip is harmless. Example: a 720x720 first mask gives a 720x720 blank image
        // shared by all six overlays.
        blankBitmap = Bitmap.createBitmap(frame1Bitmap.getWidth(), frame1Bitmap.getHeight(), Bitmap.Config.ARGB_8888);

        if (mirror) {
            Matrix m = new Matrix();
            // Horizontal mirroring uses scale (-1, 1) and vertical uses (1, -1); the matrix is
            // built once and applied to every mask.
            if (!mirror_vert)
                m.setScale(-1, 1);
            else
                m.setScale(1, -1);
            // Bitmap.createBitmap with a matrix and filtering returns a new flipped bitmap, which
            // replaces the field's previous bitmap.
            frame1Bitmap = Bitmap.createBitmap(frame1Bitmap, 0, 0, frame1Bitmap.getWidth(), frame1Bitmap.getHeight(), m, true);
            frame2Bitmap = Bitmap.createBitmap(frame2Bitmap, 0, 0, frame2Bitmap.getWidth(), frame2Bitmap.getHeight(), m, true);
            frame3Bitmap = Bitmap.createBitmap(frame3Bitmap, 0, 0, frame3Bitmap.getWidth(), frame3Bitmap.getHeight(), m, true);
            frame4Bitmap = Bitmap.createBitmap(frame4Bitmap, 0, 0, frame4Bitmap.getWidth(), frame4Bitmap.getHeight(), m, true);
            frame5Bitmap = Bitmap.createBitmap(frame5Bitmap, 0, 0, frame5Bitmap.getWidth(), frame5Bitmap.getHeight(), m, true);
            frame6Bitmap = Bitmap.createBitmap(frame6Bitmap, 0, 0, frame6Bitmap.getWidth(), frame6Bitmap.getHeight(), m, true);

        }
        cornerView0 = (ImageView) fragView.findViewById(R.id.image_division2_secondframe_corner_0);
        cornerView1 = (ImageView) fragView.findViewById(R.id.image_division2_secondframe_corner1);
        cornerView2 = (ImageView) fragView.findViewById(R.id.image_division2_secondframe_corner2);
        cornerView3 = (ImageView) fragView.findViewById(R.id.image_division2_secondframe_corner3);
        cornerView4 = (ImageView) fragView.findViewById(R.id.image_division2_secondframe_corner4);
        cornerView5 = (ImageView) fragView.findViewById(R.id.image_division2_secondframe_corner5);
        // The field is written through this. because the onCreateView parameter has the same name.
        this.container = (LinearLayout) fragView.findViewById(R.id.linny);
        // Four-way choice on CollageResources.screenHeight: 0 gives the color in selectedFrame, 1
        // the shared backgroundDrawable, 2 the resource id in frameWidth, and any other value the
        // color in itemCount.
        if (CollageResources.screenHeight == 0) {
            this.container.setBackgroundColor(CollageResources.selectedFrame);
        } else if (CollageResources.screenHeight == 1) {
            this.container.setBackground(CollageResources.backgroundDrawable);
        } else if (CollageResources.screenHeight == 2) {
            this.container.setBackgroundResource(CollageResources.frameWidth);
        } else  {
            this.container.setBackgroundColor(CollageResources.itemCount);
        }
        // rell already has the zoomIn id, so the lookup returns rell and the layout is scaled
        // evenly by MainActivity.scaleFactor.
        rell.findViewById(R.id.zoomIn).setScaleX(MainActivity.scaleFactor);
        rell.findViewById(R.id.zoomIn).setScaleY(MainActivity.scaleFactor);
        // A separate TransformGestureListener per frame keeps gesture state apart; frame one is
        // tagged 11 while frames two to six use their own number.
        mainFrameHandler = new PhotoTouchListener(11, this, new TransformGestureListener(), frame1View, this);
        frame2Handler = new PhotoTouchListener(2, this, new TransformGestureListener(), frame2View, this);
        frame3Handler = new PhotoTouchListener(3, this, new TransformGestureListener(), frame3View, this);
        frame4Handler = new PhotoTouchListener(4, this, new TransformGestureListener(), frame4View, this);
        frame5Handler = new PhotoTouchListener(5, this, new TransformGestureListener(), frame5View, this);
        frame6Handler = new PhotoTouchListener(6, this, new TransformGestureListener(), frame6View, this);
        // The overlays, not the frame views, receive touches, so this mapping fixes which photo
        // each gesture moves.
        cornerView0.setOnTouchListener(mainFrameHandler);
        cornerView1.setOnTouchListener(frame2Handler);
        cornerView2.setOnTouchListener(frame3Handler);
        cornerView3.setOnTouchListener(frame4Handler);
        cornerView4.setOnTouchListener(frame5Handler);
        cornerView5.setOnTouchListener(frame6Handler);
        // The overlays share one blank bitmap so they match the first mask's size.
        cornerView0.setImageBitmap(blankBitmap);
        cornerView1.setImageBitmap(blankBitmap);
        cornerView2.setImageBitmap(blankBitmap);
        cornerView3.setImageBitmap(blankBitmap);
        cornerView4.setImageBitmap(blankBitmap);
        cornerView5.setImageBitmap(blankBitmap);
        // Queues a redraw of each frame view after setup.
        frame1View.invalidate();
        frame2View.invalidate();
        frame3View.invalidate();
        frame4View.invalidate();
        frame5View.invalidate();
        frame6View.invalidate();
        return fragView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Requests garbage collection after the superclass has run its teardown.
        System.gc();
    }


}
