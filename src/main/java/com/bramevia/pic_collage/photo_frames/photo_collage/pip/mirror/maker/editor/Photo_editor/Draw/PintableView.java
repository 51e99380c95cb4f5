/*
 * An image view that records touch strokes as Shape objects over its bitmap and keeps undo and
 * redo stacks. A press starts the current shape and appends it, each move extends it, and lifting
 * calls the stroke listener. In Draw_activity that listener swaps in a new shape through
 * setCurrentDrawable. onDraw paints the image, then each stored stroke in order, then a centered
 * preview circle from the static brush fields. Drawing cache is on so the activity can snapshot
 * the result.
 */
package com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.Photo_editor.Draw;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;

import java.util.ArrayList;
import java.util.List;

import p2.Shape;

public class PintableView extends AppCompatImageView {

    /**
     * These statics are shared by every instance and set by the activity. brushColor is a color
     * resource id, resolved in onDraw. A radius of 0 with transparent hides the circle.
     */
    public static int brushSize = 0 ;
    public static int brushColor =android.R.color.transparent ;
    private Shape currentDrawable;
    private List strokes;
    private List undoneStrokes;
    private StrokeListener strokeListener;

    public PintableView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        strokes = new ArrayList();
        undoneStrokes = new ArrayList();

        setDrawingCacheEnabled(true);
    }

    @Override protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);


        if (!isInEditMode() && strokes != null && !strokes.isEmpty()) {
            for (Shape stroke: (List<Shape>) strokes) {
                stroke.draw(canvas);
            }
        }
        int width =  getWidth();
        int height =  getHeight();
        Paint brushPaint = new Paint();
        brushPaint.setStyle(Paint.Style.STROKE);
        brushPaint.setStrokeWidth(5);
        brushPaint.setColor(getResources().getColor(brushColor));
        canvas.drawCircle(width/2,height/2,brushSize,brushPaint);
    }

    @Override public boolean onTouchEvent(MotionEvent event) {
        // With no current shape, touches are only passed to the superclass. The listener is called
        // without a null check, so setCallback must run before the first lift.
        if (currentDrawable != null) {
            int x = (int) event.getX();
            int y = (int) event.getY();
            int action = event.getAction() & android.view.MotionEvent.ACTION_MASK;
            if (android.view.MotionEvent.ACTION_DOWN == action) {
                currentDrawable.start(x, y);
                strokes.add(currentDrawable);
            }
            else if (android.view.MotionEvent.ACTION_MOVE == action) {
                currentDrawable.moveTo(x, y);
            }
            else if (android.view.MotionEvent.ACTION_UP == action) {
                strokeListener.onStrokeFinished();
            }
            invalidate();
        }
        // Whatever the superclass returns is passed on.
        return super.onTouchEvent(event);
    }

    public interface StrokeListener {
        void onStrokeFinished();
    }

    public void setCallback(StrokeListener strokeListener) {
        this.strokeListener = strokeListener;
    }
    /**
     * Moves the most recent stroke onto the redo stack and returns how many strokes remain. When
     * there is nothing to undo, it shows a toast and returns 0.
     */
    public int undo() {
        if (strokes == null || strokes.isEmpty()) {
            Toast.makeText(getContext(),"Can't undo more",Toast.LENGTH_SHORT).show();
            return 0;
        }
        undoneStrokes.add(strokes.get(strokes.size() - 1));
        strokes.remove(strokes.size() - 1);
        invalidate();
        return strokes.size();
    }
    /**
     * Moves the most recently undone stroke back onto the drawn list and returns how many undone
     * strokes remain. When there is nothing to redo, it shows a toast and returns 0.
     */
    public int redo() {
        if (undoneStrokes == null || undoneStrokes.isEmpty()) {
            Toast.makeText(getContext(),"Can't redo more",Toast.LENGTH_SHORT).show();
            return 0;
        }
        strokes.add(undoneStrokes.get(undoneStrokes.size() - 1));
        undoneStrokes.remove(undoneStrokes.size() - 1);
        invalidate();
        return undoneStrokes.size();
    }
    public void setCurrentDrawable(Shape currentDrawable) {
        this.currentDrawable = currentDrawable;
    }
}
