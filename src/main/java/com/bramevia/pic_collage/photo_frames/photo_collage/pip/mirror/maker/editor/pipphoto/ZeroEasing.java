package com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.pipphoto;

/**
 * Ignores every input and always returns 0.
 */
public class ZeroEasing implements EasingFunction {
    @Override
    public double ease(double time, double startValue, double changeInValue, double duration) {
        return 0.0D;
    }

}
