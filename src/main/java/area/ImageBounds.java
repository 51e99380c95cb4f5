package area;

import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;

import com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.photocollage.CrossCollage.CrossLayoutType;

import java.util.List;

/**
 * One cell of a collage layout: the area a photo is clipped to, inset by its padding.
 */
public interface ImageBounds {

    float getLeft();

    float getTop();

    float getRight();

    float getBottom();

    float getCenterX();

    float getCenterY();

    PointF getCenter();

    boolean contains(float x, float y);

    Path getPath();

    RectF getBounds();

    List<CrossLayoutType> getEdges();

    boolean hasEdge(CrossLayoutType line);

    PointF[] getEdgePoints(CrossLayoutType line);

    /**
     * SlantLayout sets one padding on every cell at once.
     */
    void setPadding(float padding);

    void setCornerRadius(float radius);
}
