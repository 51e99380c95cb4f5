/*
 * Holds one text sticker's text and style in package-visible fields whose defaults already
 * describe centred, fully opaque text with black shadow and outline colours and no background
 * drawable. Several setters write the same field under different names (setTextAlpha and
 * setTextOpacity, setShadowProp and setShadowProgress, setOutlineColor and setStrokeColor,
 * setBgDrawable and setTextBackground, setExtraInfo and setTextExtra), so whichever is called last
 * decides the value. copy hands StickerTextView a separate instance to keep.
 */
package sticker;

/**
 * The text and style of one text sticker, filled by the editors' text dialog and applied by
 * StickerTextView.setTextInfo.
 */
public class CollageHelper implements Cloneable {
    String text = "";
    String fontName = "";
    /**
     * As an ARGB int, -1 is 0xFFFFFFFF, opaque white.
     */
    int textColor = -1;
    /** Percent, 0..100. */
    int textAlpha = 100;
    int textSize;
    /**
     * Opaque black in ARGB.
     */
    int shadowColor = 0xFF000000;
    /** Strength of the shadow (its radius in px); 0 is no shadow. */
    int shadowProgress;
    /**
     * StickerTextView uses this only when shadowProgress is 0.
     */
    int shadowRadius;
    int shadowOffset;
    int outlineColor = 0xFF000000;
    int strokeWidth;
    /**
     * Read only when bgAlpha is above 0 and no drawable resolves.
     */
    int bgColor;
    /** Name of a drawable for the text background, "0" for none. */
    String bgDrawable = "0";
    /**
     * Alpha 0..255; 0 with no drawable leaves the text with no background.
     */
    int bgAlpha;
    /** "1" left, "2" right, anything else ("0") centred. */
    String textAlignment = "0";
    float letterSpacing;
    int lineSpacing;
    float rotation;
    int posX, posY, width, height;
    String extraInfo = "";
    String positionXY = "";

    public void setText(String text) { this.text = text; }
    public void setFontName(String fontName) { this.fontName = fontName; }
    public void setTextColor(int textColor) { this.textColor = textColor; }
    public void setTextAlpha(int textAlpha) { this.textAlpha = textAlpha; }
    public void setTextOpacity(int textOpacity) { this.textAlpha = textOpacity; }
    public void setTextSize(int textSize) { this.textSize = textSize; }
    public void setShadowColor(int shadowColor) { this.shadowColor = shadowColor; }
    public void setShadowProp(int shadowProgress) { this.shadowProgress = shadowProgress; }
    public void setShadowProgress(int shadowProgress) { this.shadowProgress = shadowProgress; }
    public void setShadowRadius(int shadowRadius) { this.shadowRadius = shadowRadius; }
    public void setShadowOffset(int shadowOffset) { this.shadowOffset = shadowOffset; }
    public void setOutlineColor(int outlineColor) { this.outlineColor = outlineColor; }
    public void setStrokeColor(int strokeColor) { this.outlineColor = strokeColor; }
    public void setStrokeWidth(int strokeWidth) { this.strokeWidth = strokeWidth; }
    public void setStrokeWidth(String strokeWidth) {
        try {
            // Whitespace around the number is trimmed, so " 4 " gives 4; text that does not parse,
            // such as "4px" or "", sets the width to 0.
            this.strokeWidth = Integer.parseInt(strokeWidth.trim());
        } catch (NumberFormatException e) {
            this.strokeWidth = 0;
        }
    }
    public void setBgColor(int bgColor) { this.bgColor = bgColor; }
    public void setBgDrawable(String bgDrawable) { this.bgDrawable = bgDrawable; }
    public void setTextBackground(String bgDrawable) { this.bgDrawable = bgDrawable; }
    public void setBgAlpha(int bgAlpha) { this.bgAlpha = bgAlpha; }
    public void setTextAlignment(String textAlignment) { this.textAlignment = textAlignment; }
    public void setLetterSpacing(float letterSpacing) { this.letterSpacing = letterSpacing; }
    public void setLineSpacing(int lineSpacing) { this.lineSpacing = lineSpacing; }
    public void setRotation(float rotation) { this.rotation = rotation; }
    public void setPosX(int posX) { this.posX = posX; }
    public void setPosY(int posY) { this.posY = posY; }
    public void setWidth(int width) { this.width = width; }
    public void setHeight(int height) { this.height = height; }
    public void setExtraInfo(String extraInfo) { this.extraInfo = extraInfo; }
    public void setTextExtra(String extraInfo) { this.extraInfo = extraInfo; }
    public void setPositionXY(String positionXY) { this.positionXY = positionXY; }

    /** A copy, so a sticker's own changes do not reach the editor's shared instance. */
    CollageHelper copy() {
        try {
            // Object.clone copies each field; the String fields are shared, but String is
            // immutable, so neither copy can change the other's text.
            return (CollageHelper) clone();
        } catch (CloneNotSupportedException e) {
            // Cannot be reached, because the class implements Cloneable.
            throw new AssertionError(e);
        }
    }
}
