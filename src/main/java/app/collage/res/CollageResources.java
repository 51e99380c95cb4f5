/*
 * Holds fixed lookup tables that the rest of the app reads by array index: drawable and mipmap
 * resource ids for backgrounds, grade images, grids, frames and mask icons, plus a hex color
 * palette, font file names, remote sticker image addresses and two output folder paths under the
 * shared Pictures directory. Every member is static and is set up when the class is first loaded,
 * so the tables act as process-wide shared state rather than per-screen data. Callers pick an
 * entry by its position, which makes the order of each array part of its meaning. Three small
 * helpers round it out: two inflate slide animations, and one reports whether a connected network
 * exists.
 */
package app.collage.res;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.R;

import java.io.File;

/**
 * Declared abstract with no instance members, so it is never instantiated and works only as a
 * namespace for the static tables and helpers below. Every array here is public, static and not
 * final, so reassigning one or writing to an element from any caller changes what every other
 * reader sees for the rest of the process.
 */
public abstract class CollageResources {
    /**
     * 37 background drawables. Index 0 and index 1 are two lead entries, and from index 2 on the
     * list repeats patternBackgroundIds in the same order, so patternBackgroundIds[i] equals
     * allBackgroundIds[i + 2]. For example, nor_bg1 sits at index 0 of the pattern list and at
     * index 2 here, and bg_15 sits at index 34 there and at index 36 here. Add or reorder entries
     * in both arrays together, or that two-place offset stops holding.
     */
    public static int[] allBackgroundIds ={
            R.drawable.bg_1,
            R.drawable.galpic,
            R.drawable.nor_bg1,
            R.drawable.nor_bg2,
            R.drawable.nor_bg3,
            R.drawable.nor_bg4,
            R.drawable.nor_bg5,
            R.drawable.nor_bg6,
            R.drawable.nor_bg7,
            R.drawable.nor_bg8,
            R.drawable.nor_bg9,
            R.drawable.nor_bg10,
            R.drawable.nor_bg11,
            R.drawable.nor_bg12,
            R.drawable.nor_bg13,
            R.drawable.nor_bg14,
            R.drawable.nor_bg15,
            R.drawable.nor_bg16,
            R.drawable.nor_bg17,
            R.drawable.nor_bg18,
            R.drawable.nor_bg19,
            R.drawable.nor_bg20,
            R.drawable.bg_1,
            R.drawable.bg_2,
            R.drawable.bg_3,
            R.drawable.bg_4,
            R.drawable.bg_5,
            R.drawable.bg_6,
            R.drawable.bg_7,
            R.drawable.bg_8,
            R.drawable.bg_9,
            R.drawable.bg_10,
            R.drawable.bg_11,
            R.drawable.bg_12,
            R.drawable.bg_13,
            R.drawable.bg_14,
            R.drawable.bg_15
    };

    /**
     * 35 pattern backgrounds: the twenty nor_bg drawables followed by bg_1 through bg_15, each
     * appearing once. A stored choice is a position in this array, so inserting an entry shifts
     * the meaning of every later index.
     */
    public static int[] patternBackgroundIds ={

            R.drawable.nor_bg1,
            R.drawable.nor_bg2,
            R.drawable.nor_bg3,
            R.drawable.nor_bg4,
            R.drawable.nor_bg5,
            R.drawable.nor_bg6,
            R.drawable.nor_bg7,
            R.drawable.nor_bg8,
            R.drawable.nor_bg9,
            R.drawable.nor_bg10,
            R.drawable.nor_bg11,
            R.drawable.nor_bg12,
            R.drawable.nor_bg13,
            R.drawable.nor_bg14,
            R.drawable.nor_bg15,
            R.drawable.nor_bg16,
            R.drawable.nor_bg17,
            R.drawable.nor_bg18,
            R.drawable.nor_bg19,
            R.drawable.nor_bg20,
            R.drawable.bg_1,
            R.drawable.bg_2,
            R.drawable.bg_3,
            R.drawable.bg_4,
            R.drawable.bg_5,
            R.drawable.bg_6,
            R.drawable.bg_7,
            R.drawable.bg_8,
            R.drawable.bg_9,
            R.drawable.bg_10,
            R.drawable.bg_11,
            R.drawable.bg_12,
            R.drawable.bg_13,
            R.drawable.bg_14,
            R.drawable.bg_15
    };






    /**
     * 25 grade drawables that use each of grade1 through grade25 exactly once, but not in numeric
     * order. The display position therefore comes from the array position and not from the number
     * in the resource name: index 0 is grade25, index 2 is grade1 and index 24 is grade9.
     */
    public static int[] gradeFilterIds ={R.drawable.grade25,R.drawable.grade6,R.drawable.grade1,R.drawable.grade10,R.drawable.grade24,R.drawable.grade11,R.drawable.grade23,R.drawable.grade12,
                                                R.drawable.grade21,R.drawable.grade13,R.drawable.grade22,R.drawable.grade15,R.drawable.grade2,R.drawable.grade3,R.drawable.grade20,R.drawable.grade4,R.drawable.grade19,R.drawable.grade5,
                                                R.drawable.grade18,R.drawable.grade7,R.drawable.grade8,R.drawable.grade14,R.drawable.grade16,R.drawable.grade17,R.drawable.grade9};
    /**
     * 21 grid images from the mipmap resources, indexed 0 to 20. Each of the eight frame arrays
     * below also holds 21 entries, so the same index range 0 to 20 is valid for all of them.
     */
    public static int[] grid1Ids ={R.mipmap.grid1aa, R.mipmap.grid_1b, R.mipmap.grid_1c, R.mipmap.grid_1d, R.mipmap.grid_1e,
                                        R.mipmap.grid_1f, R.mipmap.grid_1g, R.mipmap.grid_1h, R.mipmap.grid_1i, R.mipmap.grid_1j,
                                        R.mipmap.grid_1k, R.mipmap.grid_1l, R.mipmap.grid_1m, R.mipmap.grid_1n, R.mipmap.grid_1o,
                                        R.mipmap.grid_1p, R.mipmap.grid_1q, R.mipmap.grid_1r, R.mipmap.grid_1a, R.mipmap.grid_1t, R.mipmap.grid_1u};
    /**
     * 21 frame images for the 22 set. The suffixes do not run straight through the alphabet, so
     * only the position defines the order. Index 10 is frame_22_cs, which pushes frame_22_k to
     * index 11, and index 18 is frame_22_sd.
     */
    public static int[] frame22Ids ={R.mipmap.frame_22_a, R.mipmap.frame_22_b, R.mipmap.frame_22_c, R.mipmap.frame_22_d, R.mipmap.frame_22_e,
                                            R.mipmap.frame_22_f, R.mipmap.frame_22_g, R.mipmap.frame_22_h, R.mipmap.frame_22_i, R.mipmap.frame_22_j,
                                            R.mipmap.frame_22_cs, R.mipmap.frame_22_k, R.mipmap.frame_22_l, R.mipmap.frame_22_m, R.mipmap.frame_22_n,
                                            R.mipmap.frame_22_o, R.mipmap.frame_22_p, R.mipmap.frame_22_q, R.mipmap.frame_22_sd, R.mipmap.frame_22_s, R.mipmap.frame_22_t};

    /**
     * 21 frame images for the 33 set, with suffixes a through u in alphabetical order. Index n
     * therefore holds the letter at alphabet position n; for example, index 4 is frame_33_e and
     * index 20 is frame_33_u.
     */
    public static int[] frame33Ids ={R.mipmap.frame_33_a, R.mipmap.frame_33_b, R.mipmap.frame_33_c, R.mipmap.frame_33_d, R.mipmap.frame_33_e,
                                            R.mipmap.frame_33_f, R.mipmap.frame_33_g, R.mipmap.frame_33_h, R.mipmap.frame_33_i, R.mipmap.frame_33_j,
                                            R.mipmap.frame_33_k, R.mipmap.frame_33_l, R.mipmap.frame_33_m, R.mipmap.frame_33_n, R.mipmap.frame_33_o,
                                            R.mipmap.frame_33_p, R.mipmap.frame_33_q, R.mipmap.frame_33_r, R.mipmap.frame_33_s, R.mipmap.frame_33_t, R.mipmap.frame_33_u};

    /**
     * 21 frame images for the 44 set, in the same a-through-u order as the 33 set, so the same
     * index picks the same lettered variant in both.
     */
    public static int[] frame44Ids ={R.mipmap.frame_44_a, R.mipmap.frame_44_b, R.mipmap.frame_44_c, R.mipmap.frame_44_d, R.mipmap.frame_44_e,
                                            R.mipmap.frame_44_f, R.mipmap.frame_44_g, R.mipmap.frame_44_h, R.mipmap.frame_44_i, R.mipmap.frame_44_j,
                                            R.mipmap.frame_44_k, R.mipmap.frame_44_l, R.mipmap.frame_44_m, R.mipmap.frame_44_n, R.mipmap.frame_44_o,
                                            R.mipmap.frame_44_p, R.mipmap.frame_44_q, R.mipmap.frame_44_r, R.mipmap.frame_44_s, R.mipmap.frame_44_t, R.mipmap.frame_44_u};

    /**
     * 21 frame images for the 55 set, suffixes a through u in order, so index 0 is frame_55_a and
     * index 20 is frame_55_u.
     */
    public static int[] frame55Ids ={R.mipmap.frame_55_a, R.mipmap.frame_55_b, R.mipmap.frame_55_c, R.mipmap.frame_55_d, R.mipmap.frame_55_e,
                                            R.mipmap.frame_55_f, R.mipmap.frame_55_g, R.mipmap.frame_55_h, R.mipmap.frame_55_i, R.mipmap.frame_55_j,
                                            R.mipmap.frame_55_k, R.mipmap.frame_55_l, R.mipmap.frame_55_m, R.mipmap.frame_55_n, R.mipmap.frame_55_o,
                                            R.mipmap.frame_55_p, R.mipmap.frame_55_q, R.mipmap.frame_55_r, R.mipmap.frame_55_s, R.mipmap.frame_55_t, R.mipmap.frame_55_u};

    /**
     * 21 frame images for the 66 set. Most suffixes follow the alphabet, but index 4 is
     * frame_66_6s and index 9 is frame_66_qa. A lookup that assumes index n means the n-th letter
     * would therefore miss those two slots.
     */
    public static int[] frame66Ids ={R.mipmap.frame_66_a, R.mipmap.frame_66_b, R.mipmap.frame_66_c, R.mipmap.frame_66_d, R.mipmap.frame_66_6s,
                                            R.mipmap.frame_66_f, R.mipmap.frame_66_g, R.mipmap.frame_66_h, R.mipmap.frame_66_i, R.mipmap.frame_66_qa,
                                            R.mipmap.frame_66_k, R.mipmap.frame_66_l, R.mipmap.frame_66_m, R.mipmap.frame_66_n, R.mipmap.frame_66_o,
                                            R.mipmap.frame_66_p, R.mipmap.frame_66_q, R.mipmap.frame_66_r, R.mipmap.frame_66_s, R.mipmap.frame_66_t, R.mipmap.frame_66_u};

    /**
     * 21 frame images for the 77 set, suffixes a through u in alphabetical order, matching the
     * layout of the 33, 44 and 55 sets.
     */
    public static int[] frame77Ids ={R.mipmap.frame_77_a, R.mipmap.frame_77_b, R.mipmap.frame_77_c, R.mipmap.frame_77_d, R.mipmap.frame_77_e,
                                            R.mipmap.frame_77_f, R.mipmap.frame_77_g, R.mipmap.frame_77_h, R.mipmap.frame_77_i, R.mipmap.frame_77_j,
                                            R.mipmap.frame_77_k, R.mipmap.frame_77_l, R.mipmap.frame_77_m, R.mipmap.frame_77_n, R.mipmap.frame_77_o,
                                            R.mipmap.frame_77_p, R.mipmap.frame_77_q, R.mipmap.frame_77_r, R.mipmap.frame_77_s, R.mipmap.frame_77_t, R.mipmap.frame_77_u};

    /**
     * 21 frame images for the 88 set. Index 15 holds frame_88_n1, so from there on the suffix runs
     * one letter behind the index: index 16 is frame_88_p and index 20 is frame_88_t, and there is
     * no u entry.
     */
    public static int[] frame88Ids ={R.mipmap.frame_88_a, R.mipmap.frame_88_b, R.mipmap.frame_88_c, R.mipmap.frame_88_d, R.mipmap.frame_88_e,
                                            R.mipmap.frame_88_f, R.mipmap.frame_88_g, R.mipmap.frame_88_h, R.mipmap.frame_88_i, R.mipmap.frame_88_j,
                                            R.mipmap.frame_88_k, R.mipmap.frame_88_l, R.mipmap.frame_88_m, R.mipmap.frame_88_n, R.mipmap.frame_88_o,
                                            R.mipmap.frame_88_n1, R.mipmap.frame_88_p, R.mipmap.frame_88_q, R.mipmap.frame_88_r, R.mipmap.frame_88_s, R.mipmap.frame_88_t};

    /**
     * 21 frame images for the 99 set. The suffixes are not a plain alphabet run either; for
     * example, index 18 holds frame_99_qa. Address entries by position only.
     */
    public static int[] frame99Ids ={R.mipmap.frame_99_a, R.mipmap.frame_99_b, R.mipmap.frame_99_c, R.mipmap.frame_99_d, R.mipmap.frame_99_e,R.mipmap.frame_99_f, R.mipmap.frame_99_g, R.mipmap.frame_99_h,
                                                            R.mipmap.frame_99_i, R.mipmap.frame_99_e, R.mipmap.frame_99_k, R.mipmap.frame_99_l, R.mipmap.frame_99_m, R.mipmap.frame_99_n, R.mipmap.frame_99_o,
                                                            R.mipmap.frame_99_p, R.mipmap.frame_99_q,R.mipmap.frame_99_r, R.mipmap.frame_99_qa,  R.mipmap.frame_99_t, R.mipmap.frame_99_u};

    /**
     * Nine drawables in the order a, g, c, d, i, f, b, h, e. Index 1 is gridd_g and index 6 is
     * gridd_b, so the letter in a name does not tell its index.
     */
    public static int[] gridDIds ={R.drawable.gridd_a, R.drawable.gridd_g, R.drawable.gridd_c, R.drawable.gridd_d, R.drawable.gridd_i,
            R.drawable.gridd_f, R.drawable.gridd_b, R.drawable.gridd_h, R.drawable.gridd_e};

    /**
     * Nine drawables in the order e, b, f, d, a, c, g, h, i. grid33e comes first, and that is the
     * entry gridPreviewIds reuses.
     */
    public static int[] grid33Ids ={R.drawable.grid33e, R.drawable.grid33b, R.drawable.grid33f, R.drawable.grid33d, R.drawable.grid33a,
            R.drawable.grid33c, R.drawable.grid33g, R.drawable.grid33h, R.drawable.grid33i};

    /**
     * Nine drawables in alphabetical order except that b and h trade places: index 1 is grid44h
     * and index 7 is grid44b.
     */
    public static int[] grid44Ids ={R.drawable.grid44a, R.drawable.grid44h, R.drawable.grid44c, R.drawable.grid44d, R.drawable.grid44e,
            R.drawable.grid44f, R.drawable.grid44g, R.drawable.grid44b, R.drawable.grid44i};
    /**
     * Nine square grid drawables in numeric order, so index n holds the name with digit n + 1
     * repeated; for example, index 2 is grid_33 and index 8 is grid_99.
     */
    public static int[] gridSquareIds ={R.drawable.grid_11, R.drawable.grid_22, R.drawable.grid_33,R.drawable.grid_44,  R.drawable.grid_55,  R.drawable.grid_66,  R.drawable.grid_77,  R.drawable.grid_88,  R.drawable.grid_99};

    /**
     * Nine mask icons in the order 1, 5, 3, 4, 2, 6, 7, 8, 9. Icons 2 and 5 trade places, so index
     * 1 shows mask5_icon_5 and index 4 shows mask5_icon_2.
     */
    public static int[] maskIconIds ={R.drawable.mask5_icon_1, R.drawable.mask5_icon_5, R.drawable.mask5_icon_3, R.drawable.mask5_icon_4, R.drawable.mask5_icon_2,
            R.drawable.mask5_icon_6, R.drawable.mask5_icon_7, R.drawable.mask5_icon_8, R.drawable.mask5_icon_9};

    /**
     * Nine drawables in the order a, b, h, i, e, f, g, c, d. c and d sit at the end, at indexes 7
     * and 8.
     */
    public static int[] grid66Ids ={R.drawable.grid66a, R.drawable.grid66b, R.drawable.grid66h, R.drawable.grid66i, R.drawable.grid66e,
            R.drawable.grid66f, R.drawable.grid66g, R.drawable.grid66c, R.drawable.grid66d};

    /**
     * Nine drawables, a through i in alphabetical order, so index 0 is grid77a and index 8 is
     * grid77i.
     */
    public static int[] grid77Ids ={R.drawable.grid77a, R.drawable.grid77b, R.drawable.grid77c, R.drawable.grid77d, R.drawable.grid77e,
            R.drawable.grid77f, R.drawable.grid77g, R.drawable.grid77h, R.drawable.grid77i};

    /**
     * Nine drawables, a through i in order, laid out the same way as grid77Ids.
     */
    public static int[] grid88Ids ={R.drawable.grid88a, R.drawable.grid88b, R.drawable.grid88c, R.drawable.grid88d, R.drawable.grid88e,
            R.drawable.grid88f, R.drawable.grid88g, R.drawable.grid88h, R.drawable.grid88i};

    /**
     * Nine drawables, a through i in order, laid out the same way as grid77Ids and grid88Ids.
     */
    public static int[] grid99Ids ={R.drawable.grid99a, R.drawable.grid99b, R.drawable.grid99c, R.drawable.grid99d, R.drawable.grid99e,
            R.drawable.grid99f, R.drawable.grid99g, R.drawable.grid99h, R.drawable.grid99i};

    /**
     * Four preview ids taken from the tables above: gridSquareIds[0], grid33Ids[0], grid44Ids[1]
     * and grid66Ids[1]. The array stores the int values themselves, so reordering those tables
     * later does not change what this array holds.
     */
    public static int[] gridPreviewIds ={R.drawable.grid_11, R.drawable.grid33e, R.drawable.grid44h, R.drawable.grid66b};

    /**
     * Inflates the slide_down animation resource. AnimationUtils.loadAnimation parses the resource
     * on every call, so each caller gets its own Animation object and can start it, cancel it or
     * add listeners without affecting another view's copy. If the resource cannot be read, it
     * throws Resources.NotFoundException.
     */
    public static Animation loadSlideDownAnimation(Activity activity){
        return AnimationUtils.loadAnimation(activity, R.anim.slide_down);
    }

    /**
     * Works like loadSlideDownAnimation but with slide_up. The Activity is used only as the
     * Context for the resource lookup, so a null argument fails inside loadAnimation.
     */
    public static Animation loadSlideUpAnimation(Activity activity){
        return AnimationUtils.loadAnimation(activity, R.anim.slide_up);
    }

    /**
     * 27 color strings in #RRGGBB hex form, some upper case and some lower case. Standard hex
     * parsing such as Color.parseColor accepts either case, so "#66cccc" and "#66CCCC" yield the
     * same color. A caller's index picks the color at that position, from index 0 through index
     * 26.
     */
    public static String[] colorPalette = {
            "#FFFFFF",
            "#C0C0C0",
            "#808080",
            "#000000",
            "#FFA500",
            "#A52A2A",
            "#800000",
            "#008000",
            "#808000",
            "#FF00FF",
            "#00FF00",
            "#FFFF00",
            "#800080",
            "#ADD8E6",
            "#0000A0",
            "#0000FF",
            "#00FFFF",
            "#FF0000",
            "#66cccc",
            "#339999",
            "#669999",
            "#006666",
            "#336666",
            "#ffcccc",
            "#ff9999",
            "#ff6666",
            "#ff3333"
    };

    /**
     * Path of an output folder inside the shared public Pictures directory. It is built by joining
     * the directory's path, the platform separator and a folder name, and the File concatenated
     * with a String contributes its path through toString. The path is worked out once, when the
     * class is first loaded. Building a File creates nothing on disk, so the folder exists only
     * after some code creates it.
     */
    public static File appFolder = new File(

            Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_PICTURES) +
                    File.separator +
                    "AllInOne photo editor");
    /**
     * 23 font file names. The list runs fn1 through fn10, then continues from fn12, and ends with
     * font8 and font1. From index 10 onward the index and the number in the name differ: index 10
     * is fn12, index 20 is fn22 and index 22 is font1.
     */
    public static String[] fontFiles = {"fn1.ttf","fn2.ttf","fn3.ttf","fn4.ttf","fn5.ttf",
            "fn6.ttf","fn7.ttf","fn8.ttf","fn9.ttf","fn10.ttf","fn12.ttf","fn13.ttf",
            "fn14.ttf","fn15.ttf","fn16.ttf","fn17.ttf","fn18.ttf","fn19.ttf","fn20.ttf",
            "fn21.ttf","fn22.ttf","font8.ttf","font1.ttf"};

    /**
     * Second output folder under Pictures, built the same way as appFolder and likewise fixed at
     * class load. The two File objects differ only in their last path segment.
     */
    public static File collageFolder = new File(

            Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_PICTURES) +
                    File.separator +
                    "Photo Collage Grid Maker");

    /**
     * 18 animal sticker image addresses on a remote storage service, numbered 1 to 18 in array
     * order, so index i names image i + 1. Inside each address the object path encodes its slashes
     * as %2F. Fetching any of them needs a working network, which isNetworkConnected can report.
     */
    public static String[] animalStickerUrls = {"https://firebasestorage.googleapis.com/v0/b/sticker-bucket.example/o/naturestickers%2Fanimals%2Fanimal_1.png?alt=media&token",
            "https://firebasestorage.googleapis.com/v0/b/sticker-bucket.example/o/naturestickers%2Fanimals%2Fanimal_2.png?alt=media&token",
            "https://firebasestorage.googleapis.com/v0/b/sticker-bucket.example/o/naturestickers%2Fanimals%2Fanimal_3.png?alt=media&token",
            "https://firebasestorage.googleapis.com/v0/b/sticker-bucket.example/o/naturestickers%2Fanimals%2Fanimal_4.png?alt=media&token",
            "https://firebasestorage.googleapis.com/v0/b/sticker-bucket.example/o/naturestickers%2Fanimals%2Fanimal_5.png?alt=media&token",
            "https://firebasestorage.googleapis.com/v0/b/sticker-bucket.example/o/naturestickers%2Fanimals%2Fanimal_6.png?alt=media&token",
            "https://firebasestorage.googleapis.com/v0/b/sticker-bucket.example/o/naturestickers%2Fanimals%2Fanimal_7.png?alt=media&token",
            "https://firebasestorage.googleapis.com/v0/b/sticker-bucket.example/o/naturestickers%2Fanimals%2Fanimal_8.png?alt=media&token",
            "https://firebasestorage.googleapis.com/v0/b/sticker-bucket.example/o/naturestickers%2Fanimals%2Fanimal_9.png?alt=media&token",
            "https://firebasestorage.googleapis.com/v0/b/sticker-bucket.example/o/naturestickers%2Fanimals%2Fanimal_10.png?alt=media&token",
            "https://firebasestorage.googleapis.com/v0/b/sticker-bucket.example/o/naturestickers%2Fanimals%2Fanimal_11.png?alt=media&token",
            "https://firebasestorage.googleapis.com/v0/b/sticker-bucket.example/o/naturestickers%2Fanimals%2Fanimal_12.png?alt=media&token",
            "https://firebasestorage.googleapis.com/v0/b/sticker-bucket.example/o/naturestickers%2Fanimals%2Fanimal_13.png?alt=media&token",
            "https://firebasestorage.googleapis.com/v0/b/sticker-bucket.example/o/naturestickers%2Fanimals%2Fanimal_14.png?alt=media&token",
            "https://firebasestorage.googleapis.com/v0/b/sticker-bucket.example/o/naturestickers%2Fanimals%2Fanimal_15.png?alt=media&token",
            "https://firebasestorage.googleapis.com/v0/b/sticker-bucket.example/o/naturestickers%2Fanimals%2Fanimal_16.png?alt=media&token",
            "https://firebasestorage.googleapis.com/v0/b/sticker-bucket.example/o/naturestickers%2Fanimals%2Fanimal_17.png?alt=media&token",
            "https://firebasestorage.googleapis.com/v0/b/sticker-bucket.example/o/naturestickers%2Fanimals%2Fanimal_18.png?alt=media&token"
    };

    /**
     * 14 bird sticker addresses with the same layout as the animal list, numbered 1 to 14, so
     * index 0 is birds_1 and index 13 is birds_14.
     */
    public static String[] birdStickerUrls = {"https://firebasestorage.googleapis.com/v0/b/sticker-bucket.example/o/naturestickers%2Fbirds%2Fbirds_1.png?alt=media&token",
            "https://firebasestorage.googleapis.com/v0/b/sticker-bucket.example/o/naturestickers%2Fbirds%2Fbirds_2.png?alt=media&token",
            "https://firebasestorage.googleapis.com/v0/b/sticker-bucket.example/o/naturestickers%2Fbirds%2Fbirds_3.png?alt=media&token",
            "https://firebasestorage.googleapis.com/v0/b/sticker-bucket.example/o/naturestickers%2Fbirds%2Fbirds_4.png?alt=media&token",
            "https://firebasestorage.googleapis.com/v0/b/sticker-bucket.example/o/naturestickers%2Fbirds%2Fbirds_5.png?alt=media&token",
            "https://firebasestorage.googleapis.com/v0/b/sticker-bucket.example/o/naturestickers%2Fbirds%2Fbirds_6.png?alt=media&token",
            "https://firebasestorage.googleapis.com/v0/b/sticker-bucket.example/o/naturestickers%2Fbirds%2Fbirds_7.png?alt=media&token",
            "https://firebasestorage.googleapis.com/v0/b/sticker-bucket.example/o/naturestickers%2Fbirds%2Fbirds_8.png?alt=media&token",
            "https://firebasestorage.googleapis.com/v0/b/sticker-bucket.example/o/naturestickers%2Fbirds%2Fbirds_9.png?alt=media&token",
            "https://firebasestorage.googleapis.com/v0/b/sticker-bucket.example/o/naturestickers%2Fbirds%2Fbirds_10.png?alt=media&token",
            "https://firebasestorage.googleapis.com/v0/b/sticker-bucket.example/o/naturestickers%2Fbirds%2Fbirds_11.png?alt=media&token",
            "https://firebasestorage.googleapis.com/v0/b/sticker-bucket.example/o/naturestickers%2Fbirds%2Fbirds_12.png?alt=media&token",
            "https://firebasestorage.googleapis.com/v0/b/sticker-bucket.example/o/naturestickers%2Fbirds%2Fbirds_13.png?alt=media&token",
            "https://firebasestorage.googleapis.com/v0/b/sticker-bucket.example/o/naturestickers%2Fbirds%2Fbirds_14.png?alt=media&token"


    };

    /**
     * 8 mountain sticker addresses, numbered 1 to 8 in order, so index i names mountain_(i + 1).
     */
    public static String[] mountainStickerUrls = {"https://firebasestorage.googleapis.com/v0/b/sticker-bucket.example/o/naturestickers%2Fmountains%2Fmountain_1.png?alt=media&token",
            "https://firebasestorage.googleapis.com/v0/b/sticker-bucket.example/o/naturestickers%2Fmountains%2Fmountain_2.png?alt=media&token",
            "https://firebasestorage.googleapis.com/v0/b/sticker-bucket.example/o/naturestickers%2Fmountains%2Fmountain_3.png?alt=media&token",
            "https://firebasestorage.googleapis.com/v0/b/sticker-bucket.example/o/naturestickers%2Fmountains%2Fmountain_4.png?alt=media&token",
            "https://firebasestorage.googleapis.com/v0/b/sticker-bucket.example/o/naturestickers%2Fmountains%2Fmountain_5.png?alt=media&token",
            "https://firebasestorage.googleapis.com/v0/b/sticker-bucket.example/o/naturestickers%2Fmountains%2Fmountain_6.png?alt=media&token",
            "https://firebasestorage.googleapis.com/v0/b/sticker-bucket.example/o/naturestickers%2Fmountains%2Fmountain_7.png?alt=media&token",
            "https://firebasestorage.googleapis.com/v0/b/sticker-bucket.example/o/naturestickers%2Fmountains%2Fmountain_8.png?alt=media&token"

    };

    /**
     * 10 tree sticker addresses, numbered 1 to 10 in order; index 9 is tree_10.
     */
    public static String[] treeStickerUrls = {"https://firebasestorage.googleapis.com/v0/b/sticker-bucket.example/o/naturestickers%2Ftrees%2Ftree_1.png?alt=media&token",
            "https://firebasestorage.googleapis.com/v0/b/sticker-bucket.example/o/naturestickers%2Ftrees%2Ftree_2.png?alt=media&token",
            "https://firebasestorage.googleapis.com/v0/b/sticker-bucket.example/o/naturestickers%2Ftrees%2Ftree_3.png?alt=media&token",
            "https://firebasestorage.googleapis.com/v0/b/sticker-bucket.example/o/naturestickers%2Ftrees%2Ftree_4.png?alt=media&token",
            "https://firebasestorage.googleapis.com/v0/b/sticker-bucket.example/o/naturestickers%2Ftrees%2Ftree_5.png?alt=media&token",
            "https://firebasestorage.googleapis.com/v0/b/sticker-bucket.example/o/naturestickers%2Ftrees%2Ftree_6.png?alt=media&token",
            "https://firebasestorage.googleapis.com/v0/b/sticker-bucket.example/o/naturestickers%2Ftrees%2Ftree_7.png?alt=media&token",
            "https://firebasestorage.googleapis.com/v0/b/sticker-bucket.example/o/naturestickers%2Ftrees%2Ftree_8.png?alt=media&token",
            "https://firebasestorage.googleapis.com/v0/b/sticker-bucket.example/o/naturestickers%2Ftrees%2Ftree_9.png?alt=media&token",
            "https://firebasestorage.googleapis.com/v0/b/sticker-bucket.example/o/naturestickers%2Ftrees%2Ftree_10.png?alt=media&token"

    };

    /**
     * 9 waterfall sticker addresses, numbered 1 to 9 in order; index 0 is waterfall_1.
     */
    public static String[] waterfallStickerUrls = {"https://firebasestorage.googleapis.com/v0/b/sticker-bucket.example/o/naturestickers%2Fwaterfalls%2Fwaterfall_1.png?alt=media&token",
            "https://firebasestorage.googleapis.com/v0/b/sticker-bucket.example/o/naturestickers%2Fwaterfalls%2Fwaterfall_2.png?alt=media&token",
            "https://firebasestorage.googleapis.com/v0/b/sticker-bucket.example/o/naturestickers%2Fwaterfalls%2Fwaterfall_3.png?alt=media&token",
            "https://firebasestorage.googleapis.com/v0/b/sticker-bucket.example/o/naturestickers%2Fwaterfalls%2Fwaterfall_4.png?alt=media&token",
            "https://firebasestorage.googleapis.com/v0/b/sticker-bucket.example/o/naturestickers%2Fwaterfalls%2Fwaterfall_5.png?alt=media&token",
            "https://firebasestorage.googleapis.com/v0/b/sticker-bucket.example/o/naturestickers%2Fwaterfalls%2Fwaterfall_6.png?alt=media&token",
            "https://firebasestorage.googleapis.com/v0/b/sticker-bucket.example/o/naturestickers%2Fwaterfalls%2Fwaterfall_7.png?alt=media&token",
            "https://firebasestorage.googleapis.com/v0/b/sticker-bucket.example/o/naturestickers%2Fwaterfalls%2Fwaterfall_8.png?alt=media&token",
            "https://firebasestorage.googleapis.com/v0/b/sticker-bucket.example/o/naturestickers%2Fwaterfalls%2Fwaterfall_9.png?alt=media&token"

    };

    /**
     * 10 flower sticker addresses, numbered 1 to 10 in order. Their file names have no underscore
     * before the number (flower1), unlike the animal, mountain, tree and waterfall lists.
     */
    public static String[] flowerStickerUrls = {"https://firebasestorage.googleapis.com/v0/b/sticker-bucket.example/o/naturestickers%2Fflowers%2Fflower1.png?alt=media&token",
            "https://firebasestorage.googleapis.com/v0/b/sticker-bucket.example/o/naturestickers%2Fflowers%2Fflower2.png?alt=media&token",
            "https://firebasestorage.googleapis.com/v0/b/sticker-bucket.example/o/naturestickers%2Fflowers%2Fflower3.png?alt=media&token",
            "https://firebasestorage.googleapis.com/v0/b/sticker-bucket.example/o/naturestickers%2Fflowers%2Fflower4.png?alt=media&token",
            "https://firebasestorage.googleapis.com/v0/b/sticker-bucket.example/o/naturestickers%2Fflowers%2Fflower5.png?alt=media&token",
            "https://firebasestorage.googleapis.com/v0/b/sticker-bucket.example/o/naturestickers%2Fflowers%2Fflower6.png?alt=media&token",
            "https://firebasestorage.googleapis.com/v0/b/sticker-bucket.example/o/naturestickers%2Fflowers%2Fflower7.png?alt=media&token",
            "https://firebasestorage.googleapis.com/v0/b/sticker-bucket.example/o/naturestickers%2Fflowers%2Fflower8.png?alt=media&token",
            "https://firebasestorage.googleapis.com/v0/b/sticker-bucket.example/o/naturestickers%2Fflowers%2Fflower9.png?alt=media&token",
            "https://firebasestorage.googleapis.com/v0/b/sticker-bucket.example/o/naturestickers%2Fflowers%2Fflower10.png?alt=media&token"

    };

    /**
     * 11 smiley sticker addresses, numbered 1 to 11 in order. Each file segment is written as
     * smiley followed by the number with no underscore.
     */
    public static String[] smileyStickerUrls = {"https://firebasestorage.googleapis.com/v0/b/sticker-bucket.example/o/naturestickers%2Fsmilieys%2Fsmiley1.png?alt=media&token",
            "https://firebasestorage.googleapis.com/v0/b/sticker-bucket.example/o/naturestickers%2Fsmilieys%2Fsmiley2.png?alt=media&token",
            "https://firebasestorage.googleapis.com/v0/b/sticker-bucket.example/o/naturestickers%2Fsmilieys%2Fsmiley3.png?alt=media&token",
            "https://firebasestorage.googleapis.com/v0/b/sticker-bucket.example/o/naturestickers%2Fsmilieys%2Fsmiley4.png?alt=media&token",
            "https://firebasestorage.googleapis.com/v0/b/sticker-bucket.example/o/naturestickers%2Fsmilieys%2Fsmiley5.png?alt=media&token",
            "https://firebasestorage.googleapis.com/v0/b/sticker-bucket.example/o/naturestickers%2Fsmilieys%2Fsmiley6.png?alt=media&token",
            "https://firebasestorage.googleapis.com/v0/b/sticker-bucket.example/o/naturestickers%2Fsmilieys%2Fsmiley7.png?alt=media&token",
            "https://firebasestorage.googleapis.com/v0/b/sticker-bucket.example/o/naturestickers%2Fsmilieys%2Fsmiley8.png?alt=media&token",
            "https://firebasestorage.googleapis.com/v0/b/sticker-bucket.example/o/naturestickers%2Fsmilieys%2Fsmiley9.png?alt=media&token",
            "https://firebasestorage.googleapis.com/v0/b/sticker-bucket.example/o/naturestickers%2Fsmilieys%2Fsmiley10.png?alt=media&token",
            "https://firebasestorage.googleapis.com/v0/b/sticker-bucket.example/o/naturestickers%2Fsmilieys%2Fsmiley11.png?alt=media&token"

    };

    /**
     * Returns true only when a default network exists and reports itself connected. It returns
     * false when there is no network at all, and also when the network is still connecting.
     */
    public static boolean isNetworkConnected(Context ctx) {
        // getSystemService with CONNECTIVITY_SERVICE returns the platform ConnectivityManager,
        // which is why this cast matches.
        ConnectivityManager cm =
                (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);

        // getActiveNetworkInfo returns null when there is no default network, for example with
        // every radio off. The platform also requires the ACCESS_NETWORK_STATE permission for this
        // query.
        NetworkInfo ni = cm.getActiveNetworkInfo();
        // The null test must come first. Because && short-circuits, isConnected is called only
        // when a NetworkInfo object exists, and a missing network gives false instead of a
        // NullPointerException.
        return ni != null && ni.isConnected();
    }

}
