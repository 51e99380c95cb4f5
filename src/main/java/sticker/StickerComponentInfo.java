/*
 * Describes one image sticker; ColorChangeHolder.setComponentInfo reads its x, y, width, height,
 * rotation, bitmap, opacity and color fields directly. Many setters are aliases that write the
 * same field, including some whose names point elsewhere: setStyle(int) and setType(int) set
 * opacity, setStickerIndex sets color, and setAction sets tag. Whichever alias is called last
 * therefore wins.
 */
package sticker;

import android.graphics.Bitmap;

/**
 * Describes one image sticker for ColorChangeHolder.setComponentInfo: where it starts, its size,
 * rotation, picture, opacity and tint.
 */
public class StickerComponentInfo {
    /**
     * When both are 0, setComponentInfo centres the sticker in its area if one is set; for
     * example, an area of 1000x800 and a size of 200x100 give left 400 and top 350.
     */
    float x, y;
    /**
     * Size of the picture area in px, without the handle margin that StickerFrame adds around it.
     */
    int width, height;
    float rotation;
    Bitmap bitmap;
    /** 0..255; 0 (never set) shows the picture fully opaque. */
    int opacity;
    /** Tint applied over the picture; 0 leaves it untinted. */
    int color;
    /**
     * setComponentInfo does not read name, path, tag, colorMode or type; they are carried along
     * with the sticker.
     */
    String name = "";
    String path = "";
    String tag = "";
    String colorMode = "colored";
    String type = "STICKER";
    /**
     * Kept apart from x and y: setting this string does not move the sticker.
     */
    String position = "0,0";
    /**
     * setComponentInfo does not read the layer.
     */
    int layer;

    public void setX(float x) { this.x = x; }
    public void setY(float y) { this.y = y; }
    public void setPosX(int x) { this.x = x; }
    public void setPosY(int y) { this.y = y; }
    public void setLeft(int x) { this.x = x; }
    public void setTop(int y) { this.y = y; }
    public void setWidth(int width) { this.width = width; }
    public void setHeight(int height) { this.height = height; }
    public void setRotation(float rotation) { this.rotation = rotation; }
    public void setBitmap(Bitmap bitmap) { this.bitmap = bitmap; }
    public void setOpacity(int opacity) { this.opacity = opacity; }
    public void setStyle(int opacity) { this.opacity = opacity; }
    public void setType(int opacity) { this.opacity = opacity; }
    public void setColor(int color) { this.color = color; }
    public void setStickerColor(int color) { this.color = color; }
    public void setStickerIndex(int color) { this.color = color; }
    public void setLayer(int layer) { this.layer = layer; }
    public void setName(String name) { this.name = name; }
    public void setStickerName(String name) { this.name = name; }
    public void setResName(String name) { this.name = name; }
    public void setPath(String path) { this.path = path; }
    public void setStickerPath(String path) { this.path = path; }
    public void setAction(String tag) { this.tag = tag; }
    public void setTag(String tag) { this.tag = tag; }
    public void setColorMode(String colorMode) { this.colorMode = colorMode; }
    public void setColorType(String colorMode) { this.colorMode = colorMode; }
    public void setStyle(String colorMode) { this.colorMode = colorMode; }
    public void setType(String type) { this.type = type; }
    public void setCategory(String type) { this.type = type; }
    public void setCenter(String position) { this.position = position; }
    public void setPosition(String position) { this.position = position; }
    public void setPositionXY(String position) { this.position = position; }
    public void setOffsets(String position) { this.position = position; }
}
