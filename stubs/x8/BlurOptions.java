/* Stand-in for the outside blur library (not served here): its options, the blur radius only. */
package x8;

public class BlurOptions {
    private float radius = 1;

    public void setRadius(float radius) {
        this.radius = radius;
    }

    public float getRadius() {
        return radius;
    }
}
