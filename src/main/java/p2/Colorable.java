package p2;

/** A shape whose colour can be set. */
public interface Colorable {
    /**
     * In Brush this goes straight to Paint.setColor as a packed ARGB int.
     */
    void setColor(int color);
}
