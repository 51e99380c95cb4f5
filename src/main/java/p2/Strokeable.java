package p2;

/** A shape whose stroke width can be set. */
public interface Strokeable {
    /**
     * Brush passes this to Paint, so it is in the canvas's units.
     */
    void setStrokeWidth(int width);
}
