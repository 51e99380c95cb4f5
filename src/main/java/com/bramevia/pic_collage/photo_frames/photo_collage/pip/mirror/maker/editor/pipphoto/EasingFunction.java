/*
 * Maps elapsed time, start value, total change and duration to a value.
 */
package com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.pipphoto;

public interface EasingFunction {
    double ease(double time, double startValue, double changeInValue, double duration);
}
