package layouts;

import android.graphics.RectF;

import com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.photocollage.CrossCollage.CrossLayoutType;

import java.util.List;

import area.ImageBounds;

/**
 * A collage layout: the canvas cut into cells by lines. setOuterBounds starts again from one cell
 * filling the bounds, and layout() makes the cuts of the chosen theme.
 */
public interface CollageLayoutData {

    /**
     * Call before layout(); area positions only mean something after both have run.
     */
    void setOuterBounds(RectF bounds);

    void layout();

    int getAreaCount();

    ImageBounds getArea(int position);

    ImageBounds getOuterArea();

    List<CrossLayoutType> getLines();

    void setPadding(float padding);

    void setRadian(float radian);
}
