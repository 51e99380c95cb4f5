package collage;

import com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.R;

public abstract class FrameIdTables {

    /**
     * Each table holds six values, so indices must stay within 0 to 5. The arrays are public and
     * writable.
     */
    public static int[] frameResIds1 =
            {R.drawable.single_5, R.drawable.single_4, R.drawable.single_6, R.drawable.single_1, R.drawable.single_2, R.drawable.single_3};

    public static int[] frameResIds2 =
            {R.drawable.double_3, R.drawable.double_4, R.drawable.double_2, R.drawable.double_1, R.drawable.double_5, R.drawable.double_6};

    public static int[] frameResIds3 =
            {R.drawable.triple_4, R.drawable.triple_2, R.drawable.triple_1, R.drawable.triple_3, R.drawable.triple_5, R.drawable.triple_6};

    public static int[] frameResIds4 =
            {R.drawable.four_1, R.drawable.four_2, R.drawable.four_3, R.drawable.four_4, R.drawable.four_5, R.drawable.four_6};

}
