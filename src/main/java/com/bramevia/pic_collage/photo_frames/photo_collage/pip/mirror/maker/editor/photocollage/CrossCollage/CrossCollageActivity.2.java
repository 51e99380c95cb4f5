package com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.photocollage.CrossCollage;

import android.view.View;
import android.widget.SeekBar;

import androidx.appcompat.app.AppCompatActivity;
import com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.R;
import app.frames.FrameAdapter;
import app.collage.gesture.FragmentCallback;
import sticker.StickerTextView;
import sticker.ColorChangeHolder;

/**
 * One activity acts as the listener for clicks, frame, background and gradient picks, text
 * stickers, seek bars, color changes and fragment callbacks. Every registration points back here,
 * so a change to shared fields affects all of these paths.
 */
public class CrossCollageActivity extends AppCompatActivity implements View.OnClickListener, FrameAdapter.FrameSelectListener ,
        FragmentCallback, FrameAdapter.BackgroundSelectListener, FrameAdapter.GradientSelectListener,
        StickerTextView.TextStickerListener, SeekBar.OnSeekBarChangeListener,ColorChangeHolder.ColorChangeListener {
    /**
     * Each layout table holds exactly 21 resource ids, so valid indexes run from 0 to 20. An index
     * picked for one table is only safe in another while the tables keep the same length. Adding a
     * layout to one table without the others breaks that.
     */
    int fiveLayouts[]= { R.layout.five1_fragment_layout, R.layout.five2_fragment_layout,R.layout.five3_fragment_layout,R.layout.five4_fragment_layout,R.layout.five5_fragment_layout,R.layout.five6_fragment_layout,
            R.layout.five7_fragment_layout, R.layout.five8_fragment_layout,R.layout.five9_fragment_layout,R.layout.five10_fragment_layout,R.layout.five11_fragment_layout,R.layout.five12_fragment_layout,
            R.layout.five13_fragment_layout,R.layout.five14_fragment_layout,R.layout.five15_fragment_layout,R.layout.five16_fragment_layout,R.layout.five17_fragment_layout,R.layout.five18_fragment_layout,
            R.layout.five19_fragment_layout, R.layout.five20_fragment_layout,R.layout.five21_fragment_layout};
    int sixLayouts[]= { R.layout.sixth1_fragment_layout, R.layout.sixth2_fragment_layout,R.layout.sixth3_fragment_layout,R.layout.sixth4_fragment_layout,R.layout.sixth5_fragment_layout,R.layout.sixth6_fragment_layout,
            R.layout.sixth7_fragment_layout, R.layout.sixth8_fragment_layout,R.layout.sixth9_fragment_layout,R.layout.sixth10_fragment_layout,R.layout.sixth11_fragment_layout,R.layout.sixth12_fragment_layout,
            R.layout.sixth13_fragment_layout,R.layout.sixth14_fragment_layout,R.layout.sixth15_fragment_layout,R.layout.sixth16_fragment_layout,R.layout.sixth17_fragment_layout,R.layout.sixth18_fragment_layout,
            R.layout.sixth19_fragment_layout, R.layout.sixth20_fragment_layout,R.layout.sixth21_fragment_layout};
    int sevenLayouts[]= { R.layout.seven1_fragment_layout, R.layout.seven2_fragment_layout,R.layout.seven3_fragment_layout,R.layout.seven4_fragment_layout,R.layout.seven5_fragment_layout,R.layout.seven6_fragment_layout,
            R.layout.seven7_fragment_layout, R.layout.seven8_fragment_layout,R.layout.seven9_fragment_layout,R.layout.seven10_fragment_layout,R.layout.seven11_fragment_layout,R.layout.seven12_fragment_layout,
            R.layout.seven13_fragment_layout,R.layout.seven14_fragment_layout,R.layout.seven15_fragment_layout,R.layout.seven16_fragment_layout,R.layout.seven17_fragment_layout,R.layout.seven18_fragment_layout,
            R.layout.seven19_fragment_layout, R.layout.seven20_fragment_layout,R.layout.seven21_fragment_layout};
    int eightLayouts[]= { R.layout.eight1_fragment_layout, R.layout.eight2_fragment_layout,R.layout.eight3_fragment_layout,R.layout.eight4_fragment_layout,R.layout.eight5_fragment_layout,R.layout.eight6_fragment_layout,
            R.layout.eight7_fragment_layout, R.layout.eight8_fragment_layout,R.layout.eight9_fragment_layout,R.layout.eight10_fragment_layout,R.layout.eight11_fragment_layout,R.layout.eight12_fragment_layout,
            R.layout.eight13_fragment_layout,R.layout.eight14_fragment_layout,R.layout.eight15_fragment_layout,R.layout.eight16_fragment_layout,R.layout.eight17_fragment_layout,R.layout.eight18_fragment_layout,
            R.layout.eight19_fragment_layout, R.layout.eight20_fragment_layout,R.layout.eight21_fragment_layout};
    int nineLayouts[]= { R.layout.nine1_fragment_layout, R.layout.nine2_fragment_layout,R.layout.nine3_fragment_layout,R.layout.nine4_fragment_layout,R.layout.nine5_fragment_layout,R.layout.nine6_fragment_layout,
            R.layout.nine7_fragment_layout, R.layout.nine8_fragment_layout,R.layout.nine9_fragment_layout,R.layout.nine10_fragment_layout,R.layout.nine11_fragment_layout,R.layout.nine12_fragment_layout,
            R.layout.nine13_fragment_layout,R.layout.nine14_fragment_layout,R.layout.nine15_fragment_layout,R.layout.nine16_fragment_layout,R.layout.nine17_fragment_layout,R.layout.nine18_fragment_layout,
            R.layout.nine19_fragment_layout, R.layout.nine20_fragment_layout,R.layout.nine21_fragment_layout};
    /**
     * Being static and public, this engine is one shared instance for every CrossCollageActivity
     * and stays reachable after the activity is destroyed. Any code that sets it must expect other
     * instances to see or replace the same engine.
     */
    public static CollageEngine collageView;

    /**
     * Starts at 1.0f, the neutral factor, so nothing is resized until a caller changes it.
     */
    public float scale=1.0f;

    /**
     * Fixed to "cross" for this activity. The value is kept as a string, so any comparison against
     * it must match that exact spelling.
     */
    private String collageType="cross";
    /**
     * Starts at 0 and is meant to follow a SeekBar progress value.
     */
    private int blurProgress=0;
    
    /**
     * Holds 14 drawable ids, indexes 0 to 13. This length is independent of the 21-entry layout
     * tables, so indexes must not be shared between them.
     */
    int[] bokehIcons={R.drawable.bokey1_icon,R.drawable.bokey2_icon,R.drawable.bokey3_icon,R.drawable.bokey4_icon,R.drawable.bokey5_icon,R.drawable.bokey6_icon,R.drawable.bokey7_icon
            ,R.drawable.bokey8_icon,R.drawable.bokey9_icon,R.drawable.bokey10_icon,R.drawable.bokey11_icon,R.drawable.bokey12_icon,R.drawable.bokey13_icon,R.drawable.bokey14_icon};
}
