/*
 * Callback contract for an animation's start, each progress step and its end.
 */
package app.animation;

public interface AnimationCallback {
    void onStart();
    void onProgress(float fraction);
    void onEnd();
}
