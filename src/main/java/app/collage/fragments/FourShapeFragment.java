/*
 * Builds the four-frame collage screen in onCreateView. It reads a layout and four mask drawables
 * from the arguments, with four-frame defaults, and decodes them into the frame bitmap fields
 * inherited from CollageFragment. When asked, it mirrors all four masks the same way. It then
 * binds one PhotoTouchListener per frame to an overlay view holding a transparent bitmap.
 * Background style and zoom factor are read once from static fields of CollageResources and
 * MainActivity while the view is built.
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
 * Collage fragment with four masked photo frames.
 */
public class FourShapeFragment extends CollageFragment {

    /**
     * Empty bitmap shown in the touch overlay views, sized like the first frame mask
     */
    Bitmap blankBitmap;
    /**
     * Overlay touch targets. cornerView0 feeds frame 1 and each later one feeds the frame one
     * number higher, through that frame's handler.
     */
    public ImageView cornerView0, cornerView1, cornerView2, cornerView3;

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {

        // A fragment created without arguments fails here, because args is null at the first
        // getInt.
        Bundle args = getArguments();
        // Missing keys fall back to the default four-frame layout and its masks.
        int layout = args.getInt("layout", R.layout.fourshape1_fragment_layout);
        int frame1 = args.getInt("frame1", R.drawable.mask41_1);
        int frame2 = args.getInt("frame2", R.drawable.mask41_2);
        int frame3 = args.getInt("frame3", R.drawable.mask41_3);
        int frame4 = args.getInt("frame4", R.drawable.mask41_4);

        // Mirroring happens only when flip is true. flip_vert then picks top-bottom over
        // left-right.
        boolean mirror = args.getBoolean("flip", false);
        boolean mirror_vert = args.getBoolean("flip_vert", false);

        View fragView = inflater.inflate(layout, container, false);
        layoutType = CollageResources.FrameCount.FOURFRAMES;
        frame1View = (ImageView) fragView.findViewById(R.id.image_division2_firstframe_1);
        frame2View = (ImageView) fragView.findViewById(R.id.image_division2_firstframe_2);
        frame3View = (ImageView) fragView.findViewById(R.id.image_division2_firstframe_3);
        frame4View = (ImageView) fragView.findViewById(R.id.image_division2_firstframe_4);
        RelativeLayout rell = (RelativeLayout) fragView.findViewById(R.id.zoomIn);
        frame1Bitmap = BitmapFactory.decodeResource(getActivity().getResources(), frame1);
        frame2Bitmap = BitmapFactory.decodeResource(getActivity().getResources(), frame2);
        frame3Bitmap = BitmapFactory.decodeResource(getActivity().getResources(), frame3);
        frame4Bitmap = BitmapFactory.decodeResource(getActivity().getResources(), frame4);

        // Sized from the first mask before any mirroring; a one-axis flip keeps the dimensions, so
        // the size holds either way.
        blankBitmap = Bitmap.createBitmap(frame1Bitmap.getWidth(), frame1Bitmap.getHeight(), Bitmap.Config.ARGB_8888);

        // All four masks share one matrix, so they are always flipped along the same axis.
        if (mirror) {
            Matrix m = new Matrix();
            if (!mirror_vert)
                m.setScale(-1, 1);
            else
                m.setScale(1, -1);
            frame1Bitmap = Bitmap.createBitmap(frame1Bitmap, 0, 0, frame1Bitmap.getWidth(), frame1Bitmap.getHeight(), m, true);
            frame2Bitmap = Bitmap.createBitmap(frame2Bitmap, 0, 0, frame2Bitmap.getWidth(), frame2Bitmap.getHeight(), m, true);
            frame3Bitmap = Bitmap.createBitmap(frame3Bitmap, 0, 0, frame3Bitmap.getWidth(), frame3Bitmap.getHeight(), m, true);
            frame4Bitmap = Bitmap.createBitmap(frame4Bitmap, 0, 0, frame4Bitmap.getWidth(), frame4Bitmap.getHeight(), m, true);
        }
        cornerView0 = (ImageView) fragView.findViewById(R.id.image_division2_secondframe_corner_0);
        cornerView1 = (ImageView) fragView.findViewById(R.id.image_division2_secondframe_corner1);
        cornerView2 = (ImageView) fragView.findViewById(R.id.image_division2_secondframe_corner2);
        cornerView3 = (ImageView) fragView.findViewById(R.id.image_division2_secondframe_corner3);
        this.container = (LinearLayout) fragView.findViewById(R.id.linny);
        // screenHeight selects the background kind. 0 uses the colour in selectedFrame, 1 the
        // drawable in backgroundDrawable, and 2 the resource id stored in frameWidth. Anything
        // else uses the colour in itemCount.
        if (CollageResources.screenHeight == 0) {
            this.container.setBackgroundColor(CollageResources.selectedFrame);
        } else if (CollageResources.screenHeight == 1) {
            this.container.setBackground(CollageResources.backgroundDrawable);
        } else if (CollageResources.screenHeight == 2) {
            this.container.setBackgroundResource(CollageResources.frameWidth);
        } else  {
            this.container.setBackgroundColor(CollageResources.itemCount);
        }
        // findViewById checks the calling view first, so this scales rell itself, uniformly on
        // both axes.
        rell.findViewById(R.id.zoomIn).setScaleX(MainActivity.scaleFactor);
        rell.findViewById(R.id.zoomIn).setScaleY(MainActivity.scaleFactor);
        // The first frame's handler is built with 11 and the rest with their frame numbers. Each
        // handler gets a separate TransformGestureListener.
        mainFrameHandler = new PhotoTouchListener(11, this, new TransformGestureListener(), frame1View, this);
        frame2Handler = new PhotoTouchListener(2, this, new TransformGestureListener(), frame2View, this);
        frame3Handler = new PhotoTouchListener(3, this, new TransformGestureListener(), frame3View, this);
        frame4Handler = new PhotoTouchListener(4, this, new TransformGestureListener(), frame4View, this);
        // The touch listeners sit on the overlays, not on the frame views, so gestures must start
        // on an overlay to reach a frame.
        cornerView0.setOnTouchListener(mainFrameHandler);
        cornerView1.setOnTouchListener(frame2Handler);
        cornerView2.setOnTouchListener(frame3Handler);
        cornerView3.setOnTouchListener(frame4Handler);
        // All four overlays share one transparent bitmap object.
        cornerView0.setImageBitmap(blankBitmap);
        cornerView1.setImageBitmap(blankBitmap);
        cornerView2.setImageBitmap(blankBitmap);
        cornerView3.setImageBitmap(blankBitmap);
        frame1View.invalidate();
        frame2View.invalidate();
        frame3View.invalidate();
        frame4View.invalidate();
        return fragView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only a request for collection; the runtime may ignore it.
        System.gc();
    }
}
