package com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The flakes' settings. Only the value the flake classes read is held here; no screen opens it.
 */
public class Collage_Photo_Editor_Settings_Activity extends AppCompatActivity {
    /** Speed factor of the falling flakes. */
    public static float layoutO = 1f;
}
