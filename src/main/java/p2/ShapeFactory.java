package p2;

/** Makes the next shape to draw: a new, empty one of the same kind with the same colour, width and fill. */
public class ShapeFactory {
    public Shape create(Shape previous) {
        // previous must be a non-null Brush. Any other Shape fails the cast, and null fails at
        // old.paint.
        Brush old = (Brush) previous;
        Brush next = new Brush();
        next.paint.set(old.paint);
        return next;
    }
}
