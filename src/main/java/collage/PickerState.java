/*
 * Holds one global mutable flag, read and written through static access, false until set.
 */
package collage;

public abstract class PickerState {
    public static boolean isEnabled;
}
