/*
 * Holds fixed tables of integer attribute ids, one public static final array per set. The arrays
 * are filled when the class loads, and no code here reads them. Styled-attribute results come back
 * indexed by each id's position in the set it was read with. Each inline set lists its ids in
 * ascending order, values from 16842752 to 16844359 ahead of those from 2130968576 up, and edits
 * must keep that order. Inserting, removing or reordering an id shifts every later index for all
 * readers of that set, and because final fixes only the reference, an element written by any
 * caller changes the set for everyone. imageListAttrs holds the same array object as
 * R.styleable.ImageListPreference rather than a copy.
 */
package ads;

/** Attribute id sets used when reading styled attributes. */
public abstract class AttrIds {

    /** ImageListPreference's attributes (entryImages). */
    public static final int[] imageListAttrs = com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.R.styleable.ImageListPreference;

    /**
     * Six ids, indexes 0 to 5; its last four, 2130969461 to 2130969479, also close attrSet86,
     * where they sit at indexes 72 to 75.
     */
    public static final int[] attrSet01 = new int[] {
        2130969229,
        2130969233,
        2130969461,
        2130969467,
        2130969474,
        2130969479
    };

    /**
     * Eight ids: six smaller values at indexes 0 to 5, then the adjacent 2130969202 and 2130969203
     * at indexes 6 and 7.
     */
    public static final int[] attrSet02 = new int[] {
        16843003,
        16843004,
        16843006,
        16843009,
        16843051,
        16843313,
        2130969202,
        2130969203
    };

    /**
     * 29 ids at indexes 0 to 28; the run 2130968906 to 2130968911 fills indexes 3 to 8 here and
     * reappears at indexes 5 to 10 of attrSet167, so the same id has a different index in each
     * set.
     */
    public static final int[] attrSet03 = new int[] {
        2130968652,
        2130968659,
        2130968660,
        2130968906,
        2130968907,
        2130968908,
        2130968909,
        2130968910,
        2130968911,
        2130968955,
        2130968977,
        2130968978,
        2130969012,
        2130969168,
        2130969176,
        2130969204,
        2130969205,
        2130969209,
        2130969228,
        2130969253,
        2130969382,
        2130969537,
        2130969592,
        2130969600,
        2130969601,
        2130969776,
        2130969780,
        2130969916,
        2130969931
    };

    /**
     * Single id 16842931, so a reader has only index 0; the same id opens attrSet52, attrSet89 and
     * attrSet126.
     */
    public static final int[] attrSet04 = new int[] {
        16842931
    };

    /**
     * Single id 16843071 at index 0; it also opens attrSet31 and sits inside larger sets such as
     * attrSet45.
     */
    public static final int[] attrSet05 = new int[] {
        16843071
    };

    /**
     * Empty set: reading with it gives a result of length zero, so no index is valid.
     */
    public static final int[] attrSet06 = new int[] {
    };

    /**
     * Six ids; all but 2130968819 also occur in attrSet03, at other positions: 2130969168, for
     * example, is index 3 here and index 13 there.
     */
    public static final int[] attrSet07 = new int[] {
        2130968652,
        2130968659,
        2130968819,
        2130969168,
        2130969780,
        2130969931
    };

    /**
     * Two ids, 2130969040 at index 0 and 2130969236 at index 1.
     */
    public static final int[] attrSet08 = new int[] {
        2130969040,
        2130969236
    };

    /**
     * Three consecutive ids, 2130968616 to 2130968618, so index i holds 2130968616 + i.
     */
    public static final int[] attrSet09 = new int[] {
        2130968616,
        2130968617,
        2130968618
    };

    /**
     * Eight ids: the smaller value 16842994 at index 0, followed by seven ids from 2130968730 to
     * 2130969715.
     */
    public static final int[] attrSet10 = new int[] {
        16842994,
        2130968730,
        2130968733,
        2130969371,
        2130969372,
        2130969533,
        2130969707,
        2130969715
    };

    /**
     * Six ids matching attrSet154 entry for entry, so the same index names the same id in both
     * sets.
     */
    public static final int[] attrSet11 = new int[] {
        16843036,
        16843156,
        16843157,
        16843158,
        16843532,
        16843533
    };

    /**
     * Two ids; 16843161 at index 1 here is index 0 of attrSet13 and the only entry of attrSet155.
     */
    public static final int[] attrSet12 = new int[] {
        16842960,
        16843161
    };

    /**
     * Four ids: 16843161, then the consecutive run 16843849 to 16843851 at indexes 1 to 3.
     */
    public static final int[] attrSet13 = new int[] {
        16843161,
        16843849,
        16843850,
        16843851
    };

    /**
     * Nine ids: three smaller values at indexes 0 to 2 and six larger ones at 3 to 8, including
     * the consecutive 2130969356 to 2130969358 at indexes 5 to 7.
     */
    public static final int[] attrSet14 = new int[] {
        16842964,
        16843919,
        16844096,
        2130969012,
        2130969041,
        2130969356,
        2130969357,
        2130969358,
        2130969761
    };

    /**
     * Four ids in two adjacent pairs, 2130969752 with 2130969753 at indexes 0 and 1, and
     * 2130969757 with 2130969758 at 2 and 3.
     */
    public static final int[] attrSet15 = new int[] {
        2130969752,
        2130969753,
        2130969757,
        2130969758
    };

    /**
     * Three consecutive ids from 2130969352, index i holding 2130969352 + i.
     */
    public static final int[] attrSet16 = new int[] {
        2130969352,
        2130969353,
        2130969354
    };

    /**
     * Another empty set; like attrSet06 it leaves readers with no valid index.
     */
    public static final int[] attrSet17 = new int[] {
    };

    /**
     * Four ids; the last two, 2130969913 and 2130969914, are adjacent values at indexes 2 and 3.
     */
    public static final int[] attrSet18 = new int[] {
        16843033,
        2130969741,
        2130969913,
        2130969914
    };

    /**
     * Four ids: 16843074 at index 0, then the consecutive 2130969907 to 2130969909 at indexes 1 to
     * 3.
     */
    public static final int[] attrSet19 = new int[] {
        16843074,
        2130969907,
        2130969908,
        2130969909
    };

    /**
     * Seven ids, all smaller values: 16842804, the run 16843117 to 16843120 at indexes 1 to 4,
     * then 16843666 and 16843667.
     */
    public static final int[] attrSet20 = new int[] {
        16842804,
        16843117,
        16843118,
        16843119,
        16843120,
        16843666,
        16843667
    };

    /**
     * 22 ids; 16842804 leads, then runs 2130968645 to 2130968649 at indexes 1 to 5, 2130968991 to
     * 2130968994 at 6 to 9 and 2130968996 to 2130968999 at 10 to 13.
     */
    public static final int[] attrSet21 = new int[] {
        16842804,
        2130968645,
        2130968646,
        2130968647,
        2130968648,
        2130968649,
        2130968991,
        2130968992,
        2130968993,
        2130968994,
        2130968996,
        2130968997,
        2130968998,
        2130968999,
        2130969016,
        2130969097,
        2130969133,
        2130969142,
        2130969281,
        2130969360,
        2130969822,
        2130969877
    };

    /**
     * The largest set, 127 ids at indexes 0 to 126; two smaller values lead, the rest mostly form
     * short consecutive runs, and it ends with 2130969999 through 2130970008 at indexes 117 to
     * 126.
     */
    public static final int[] attrSet22 = new int[] {
        16842839,
        16842926,
        2130968578,
        2130968579,
        2130968580,
        2130968581,
        2130968582,
        2130968583,
        2130968584,
        2130968585,
        2130968586,
        2130968587,
        2130968588,
        2130968589,
        2130968590,
        2130968592,
        2130968593,
        2130968594,
        2130968595,
        2130968596,
        2130968597,
        2130968598,
        2130968599,
        2130968600,
        2130968601,
        2130968602,
        2130968603,
        2130968604,
        2130968605,
        2130968606,
        2130968607,
        2130968608,
        2130968609,
        2130968610,
        2130968615,
        2130968620,
        2130968621,
        2130968622,
        2130968623,
        2130968643,
        2130968703,
        2130968722,
        2130968723,
        2130968724,
        2130968725,
        2130968726,
        2130968735,
        2130968736,
        2130968765,
        2130968776,
        2130968832,
        2130968833,
        2130968835,
        2130968837,
        2130968838,
        2130968839,
        2130968840,
        2130968865,
        2130968867,
        2130968890,
        2130968921,
        2130968974,
        2130968975,
        2130968976,
        2130968980,
        2130968985,
        2130969004,
        2130969005,
        2130969008,
        2130969009,
        2130969010,
        2130969204,
        2130969222,
        2130969367,
        2130969368,
        2130969369,
        2130969370,
        2130969373,
        2130969374,
        2130969375,
        2130969376,
        2130969377,
        2130969378,
        2130969379,
        2130969380,
        2130969381,
        2130969568,
        2130969569,
        2130969570,
        2130969591,
        2130969593,
        2130969609,
        2130969612,
        2130969613,
        2130969614,
        2130969672,
        2130969673,
        2130969674,
        2130969675,
        2130969732,
        2130969733,
        2130969787,
        2130969845,
        2130969847,
        2130969848,
        2130969849,
        2130969851,
        2130969852,
        2130969853,
        2130969854,
        2130969865,
        2130969866,
        2130969934,
        2130969935,
        2130969937,
        2130969938,
        2130969979,
        2130969999,
        2130970000,
        2130970001,
        2130970002,
        2130970003,
        2130970004,
        2130970005,
        2130970006,
        2130970007,
        2130970008
    };

    /**
     * Three ids, 2130969477, 2130969594 and 2130969719, at indexes 0, 1 and 2.
     */
    public static final int[] attrSet23 = new int[] {
        2130969477,
        2130969594,
        2130969719
    };

    /**
     * 27 ids; 2130968663 to 2130968667 fill indexes 2 to 6, and the run 2130968669 to 2130968679
     * fills indexes 7 to 17.
     */
    public static final int[] attrSet24 = new int[] {
        2130968641,
        2130968653,
        2130968663,
        2130968664,
        2130968665,
        2130968666,
        2130968667,
        2130968669,
        2130968670,
        2130968671,
        2130968672,
        2130968673,
        2130968674,
        2130968675,
        2130968676,
        2130968677,
        2130968678,
        2130968679,
        2130969206,
        2130969207,
        2130969280,
        2130969460,
        2130969464,
        2130969545,
        2130969547,
        2130969977,
        2130969978
    };

    /**
     * Ten ids; 2130969229, index 2 here, is index 0 of attrSet01.
     */
    public static final int[] attrSet25 = new int[] {
        16843065,
        2130969173,
        2130969229,
        2130969235,
        2130969475,
        2130969696,
        2130969699,
        2130969947,
        2130969950,
        2130969957
    };

    /**
     * 17 ids; the run 2130969059 to 2130969065 takes indexes 3 to 9, between 2130969012 at index 2
     * and 2130969177 at index 10.
     */
    public static final int[] attrSet26 = new int[] {
        2130968619,
        2130968661,
        2130969012,
        2130969059,
        2130969060,
        2130969061,
        2130969062,
        2130969063,
        2130969064,
        2130969065,
        2130969177,
        2130969471,
        2130969536,
        2130969559,
        2130969561,
        2130969562,
        2130969624
    };

    /**
     * Five ids ending with 2130969682 and 2130969690 at indexes 3 and 4, the same pair that makes
     * up attrSet106.
     */
    public static final int[] attrSet27 = new int[] {
        16843072,
        2130968896,
        2130969247,
        2130969682,
        2130969690
    };

    /**
     * 24 ids; 2130969407 to 2130969409 at indexes 14 to 16 and 2130969559, 2130969561, 2130969562
     * at 17 to 19 also form, in that order, the first six entries of attrSet77.
     */
    public static final int[] attrSet28 = new int[] {
        16843039,
        16843040,
        16843840,
        2130968661,
        2130968688,
        2130968689,
        2130968690,
        2130968691,
        2130968692,
        2130968694,
        2130968695,
        2130968696,
        2130968697,
        2130969159,
        2130969407,
        2130969408,
        2130969409,
        2130969559,
        2130969561,
        2130969562,
        2130969566,
        2130969682,
        2130969690,
        2130969694
    };

    /**
     * Single id 2130968624 at index 0.
     */
    public static final int[] attrSet29 = new int[] {
        2130968624
    };

    /**
     * Two ids, 2130969607 at index 0 and 2130969693 at index 1.
     */
    public static final int[] attrSet30 = new int[] {
        2130969607,
        2130969693
    };

    /**
     * 13 ids; two smaller values lead, then 2130968740 to 2130968746 without 2130968743 at indexes
     * 2 to 7, and five ids from 2130968912 to 2130968918 at 8 to 12.
     */
    public static final int[] attrSet31 = new int[] {
        16843071,
        16843072,
        2130968740,
        2130968741,
        2130968742,
        2130968744,
        2130968745,
        2130968746,
        2130968912,
        2130968913,
        2130968915,
        2130968916,
        2130968918
    };

    /**
     * Eleven consecutive ids, 2130968748 to 2130968758, so index i is 2130968748 + i and the last
     * index is 10.
     */
    public static final int[] attrSet32 = new int[] {
        2130968748,
        2130968749,
        2130968750,
        2130968751,
        2130968752,
        2130968753,
        2130968754,
        2130968755,
        2130968756,
        2130968757,
        2130968758
    };

    /**
     * Four ids: 16843016, then the consecutive 2130968762 to 2130968764 at indexes 1 to 3.
     */
    public static final int[] attrSet33 = new int[] {
        16843016,
        2130968762,
        2130968763,
        2130968764
    };

    /**
     * 42 ids; seven smaller values at indexes 0 to 6, then the larger ids, among them the run
     * 2130968812 to 2130968818 at indexes 25 to 31.
     */
    public static final int[] attrSet34 = new int[] {
        16842804,
        16842901,
        16842904,
        16842923,
        16843039,
        16843087,
        16843237,
        2130968768,
        2130968769,
        2130968773,
        2130968774,
        2130968777,
        2130968778,
        2130968779,
        2130968781,
        2130968782,
        2130968783,
        2130968784,
        2130968785,
        2130968786,
        2130968787,
        2130968792,
        2130968793,
        2130968794,
        2130968796,
        2130968812,
        2130968813,
        2130968814,
        2130968815,
        2130968816,
        2130968817,
        2130968818,
        2130969028,
        2130969174,
        2130969210,
        2130969214,
        2130969626,
        2130969682,
        2130969690,
        2130969703,
        2130969867,
        2130969882
    };

    /**
     * Seven ids; 2130969679 and 2130969717 at indexes 4 and 6 are also the last two entries of
     * attrSet98.
     */
    public static final int[] attrSet35 = new int[] {
        2130968767,
        2130968788,
        2130968789,
        2130968790,
        2130969679,
        2130969716,
        2130969717
    };

    /**
     * Nine ids, two smaller values then seven larger ones ending with 2130969764 and 2130969768, a
     * pair that attrSet97, attrSet101, attrSet140 and attrSet145 also hold.
     */
    public static final int[] attrSet36 = new int[] {
        16842948,
        16842964,
        2130968760,
        2130969096,
        2130969567,
        2130969610,
        2130969729,
        2130969764,
        2130969768
    };

    /**
     * Three ids spaced two apart: 2130969230, 2130969232 and 2130969234.
     */
    public static final int[] attrSet37 = new int[] {
        2130969230,
        2130969232,
        2130969234
    };

    /**
     * Two ids, 2130968808 at index 0 and 2130968811 at index 1.
     */
    public static final int[] attrSet38 = new int[] {
        2130968808,
        2130968811
    };

    /**
     * Three ids; 2130969438 at index 1 is the sole entry of attrSet132.
     */
    public static final int[] attrSet39 = new int[] {
        2130968809,
        2130969438,
        2130969680
    };

    /**
     * 24 ids; the run 2130969043 to 2130969050 fills indexes 4 to 11, after 2130968823 to
     * 2130968825 and 2130968919 at 0 to 3.
     */
    public static final int[] attrSet40 = new int[] {
        2130968823,
        2130968824,
        2130968825,
        2130968919,
        2130969043,
        2130969044,
        2130969045,
        2130969046,
        2130969047,
        2130969048,
        2130969049,
        2130969050,
        2130969058,
        2130969150,
        2130969463,
        2130969647,
        2130969649,
        2130969762,
        2130969916,
        2130969918,
        2130969919,
        2130969927,
        2130969930,
        2130969933
    };

    /**
     * Two adjacent ids, 2130969290 and 2130969291.
     */
    public static final int[] attrSet41 = new int[] {
        2130969290,
        2130969291
    };

    /**
     * Ten ids spread from 2130968626 to 2130969891, with no two values adjacent.
     */
    public static final int[] attrSet42 = new int[] {
        2130968626,
        2130968680,
        2130968682,
        2130968698,
        2130968834,
        2130968879,
        2130969242,
        2130969465,
        2130969695,
        2130969891
    };

    /**
     * Five ids; 16843551 at index 1 also opens attrSet78, attrSet79 and attrSet84.
     */
    public static final int[] attrSet43 = new int[] {
        16843173,
        16843551,
        16844359,
        2130968625,
        2130969276
    };

    /**
     * Four ids; 16843015 and 2130968727 lead both this set and attrSet102, while 2130968737 is
     * index 2 here and index 5 there.
     */
    public static final int[] attrSet44 = new int[] {
        16843015,
        2130968727,
        2130968737,
        2130968738
    };

    /**
     * 124 ids at indexes 0 to 123; 27 smaller values come first, so the first larger id,
     * 2130968629, sits at index 27.
     */
    public static final int[] attrSet45 = new int[] {
        16842948,
        16842960,
        16842972,
        16842996,
        16842997,
        16842999,
        16843000,
        16843001,
        16843002,
        16843039,
        16843040,
        16843071,
        16843072,
        16843551,
        16843552,
        16843553,
        16843554,
        16843555,
        16843556,
        16843557,
        16843558,
        16843559,
        16843560,
        16843701,
        16843702,
        16843770,
        16843840,
        2130968629,
        2130968632,
        2130968683,
        2130968684,
        2130968685,
        2130968761,
        2130968901,
        2130968902,
        2130968990,
        2130969113,
        2130969114,
        2130969115,
        2130969116,
        2130969117,
        2130969118,
        2130969119,
        2130969120,
        2130969121,
        2130969122,
        2130969123,
        2130969124,
        2130969125,
        2130969127,
        2130969128,
        2130969129,
        2130969130,
        2130969131,
        2130969163,
        2130969292,
        2130969293,
        2130969294,
        2130969295,
        2130969296,
        2130969297,
        2130969298,
        2130969299,
        2130969300,
        2130969301,
        2130969302,
        2130969303,
        2130969304,
        2130969305,
        2130969306,
        2130969307,
        2130969308,
        2130969309,
        2130969310,
        2130969311,
        2130969312,
        2130969313,
        2130969314,
        2130969315,
        2130969316,
        2130969317,
        2130969318,
        2130969319,
        2130969320,
        2130969321,
        2130969322,
        2130969323,
        2130969324,
        2130969325,
        2130969326,
        2130969327,
        2130969328,
        2130969329,
        2130969330,
        2130969331,
        2130969332,
        2130969333,
        2130969334,
        2130969335,
        2130969336,
        2130969337,
        2130969339,
        2130969340,
        2130969341,
        2130969342,
        2130969343,
        2130969344,
        2130969345,
        2130969346,
        2130969347,
        2130969350,
        2130969355,
        2130969527,
        2130969528,
        2130969576,
        2130969584,
        2130969589,
        2130969602,
        2130969603,
        2130969604,
        2130969960,
        2130969962,
        2130969964,
        2130969984
    };

    /**
     * 115 ids; 25 smaller values fill indexes 0 to 24, and 2130968898 at index 34 is the sole
     * entry of attrSet179.
     */
    public static final int[] attrSet46 = new int[] {
        16842948,
        16842965,
        16842966,
        16842967,
        16842968,
        16842969,
        16842972,
        16842996,
        16842997,
        16842998,
        16842999,
        16843000,
        16843001,
        16843002,
        16843039,
        16843040,
        16843071,
        16843072,
        16843699,
        16843700,
        16843701,
        16843702,
        16843840,
        16844091,
        16844092,
        2130968683,
        2130968684,
        2130968685,
        2130968761,
        2130968800,
        2130968801,
        2130968802,
        2130968803,
        2130968804,
        2130968898,
        2130968901,
        2130968902,
        2130969113,
        2130969114,
        2130969115,
        2130969116,
        2130969117,
        2130969118,
        2130969119,
        2130969120,
        2130969121,
        2130969122,
        2130969123,
        2130969124,
        2130969125,
        2130969127,
        2130969128,
        2130969129,
        2130969130,
        2130969131,
        2130969163,
        2130969284,
        2130969292,
        2130969293,
        2130969294,
        2130969295,
        2130969296,
        2130969297,
        2130969298,
        2130969299,
        2130969300,
        2130969301,
        2130969302,
        2130969303,
        2130969304,
        2130969305,
        2130969306,
        2130969307,
        2130969308,
        2130969309,
        2130969310,
        2130969311,
        2130969312,
        2130969313,
        2130969314,
        2130969315,
        2130969316,
        2130969317,
        2130969318,
        2130969319,
        2130969320,
        2130969321,
        2130969322,
        2130969323,
        2130969324,
        2130969325,
        2130969326,
        2130969327,
        2130969328,
        2130969329,
        2130969330,
        2130969331,
        2130969332,
        2130969333,
        2130969334,
        2130969335,
        2130969336,
        2130969337,
        2130969339,
        2130969340,
        2130969341,
        2130969342,
        2130969343,
        2130969344,
        2130969345,
        2130969346,
        2130969347,
        2130969350,
        2130969351,
        2130969355
    };

    /**
     * Four consecutive ids from 2130969615, index i holding 2130969615 + i.
     */
    public static final int[] attrSet47 = new int[] {
        2130969615,
        2130969616,
        2130969617,
        2130969618
    };

    /**
     * Two ids, 2130968904 and 2130969588.
     */
    public static final int[] attrSet48 = new int[] {
        2130968904,
        2130969588
    };

    /**
     * 108 ids; its 27 leading smaller values and the next seven ids match attrSet45 position for
     * position, but it lacks 2130968902, so 2130968990 is index 34 here and index 35 there.
     */
    public static final int[] attrSet49 = new int[] {
        16842948,
        16842960,
        16842972,
        16842996,
        16842997,
        16842999,
        16843000,
        16843001,
        16843002,
        16843039,
        16843040,
        16843071,
        16843072,
        16843551,
        16843552,
        16843553,
        16843554,
        16843555,
        16843556,
        16843557,
        16843558,
        16843559,
        16843560,
        16843701,
        16843702,
        16843770,
        16843840,
        2130968629,
        2130968632,
        2130968683,
        2130968684,
        2130968685,
        2130968761,
        2130968901,
        2130968990,
        2130969113,
        2130969114,
        2130969115,
        2130969116,
        2130969117,
        2130969118,
        2130969119,
        2130969120,
        2130969121,
        2130969122,
        2130969123,
        2130969124,
        2130969125,
        2130969127,
        2130969128,
        2130969129,
        2130969130,
        2130969131,
        2130969163,
        2130969292,
        2130969293,
        2130969294,
        2130969298,
        2130969302,
        2130969303,
        2130969304,
        2130969307,
        2130969308,
        2130969309,
        2130969310,
        2130969311,
        2130969312,
        2130969313,
        2130969314,
        2130969315,
        2130969316,
        2130969317,
        2130969318,
        2130969321,
        2130969326,
        2130969327,
        2130969330,
        2130969331,
        2130969332,
        2130969333,
        2130969334,
        2130969335,
        2130969336,
        2130969337,
        2130969339,
        2130969340,
        2130969341,
        2130969342,
        2130969343,
        2130969344,
        2130969345,
        2130969346,
        2130969347,
        2130969350,
        2130969355,
        2130969527,
        2130969528,
        2130969529,
        2130969576,
        2130969584,
        2130969589,
        2130969602,
        2130969603,
        2130969604,
        2130969960,
        2130969962,
        2130969964,
        2130969984
    };

    /**
     * 122 ids; the extra smaller values 16843189 and 16843190 at indexes 13 and 14 push later
     * entries past their places in attrSet45, so 2130968629 is index 29 here against 27 there.
     */
    public static final int[] attrSet50 = new int[] {
        16842948,
        16842960,
        16842972,
        16842996,
        16842997,
        16842999,
        16843000,
        16843001,
        16843002,
        16843039,
        16843040,
        16843071,
        16843072,
        16843189,
        16843190,
        16843551,
        16843552,
        16843553,
        16843554,
        16843555,
        16843556,
        16843557,
        16843558,
        16843559,
        16843560,
        16843701,
        16843702,
        16843770,
        16843840,
        2130968629,
        2130968632,
        2130968683,
        2130968684,
        2130968685,
        2130968761,
        2130968897,
        2130968901,
        2130968902,
        2130968973,
        2130968990,
        2130969113,
        2130969114,
        2130969115,
        2130969116,
        2130969117,
        2130969118,
        2130969119,
        2130969120,
        2130969121,
        2130969122,
        2130969123,
        2130969124,
        2130969125,
        2130969127,
        2130969128,
        2130969129,
        2130969130,
        2130969131,
        2130969163,
        2130969292,
        2130969293,
        2130969294,
        2130969295,
        2130969296,
        2130969297,
        2130969298,
        2130969299,
        2130969300,
        2130969301,
        2130969302,
        2130969303,
        2130969304,
        2130969305,
        2130969306,
        2130969307,
        2130969308,
        2130969309,
        2130969311,
        2130969312,
        2130969313,
        2130969314,
        2130969315,
        2130969316,
        2130969317,
        2130969318,
        2130969319,
        2130969320,
        2130969321,
        2130969322,
        2130969323,
        2130969324,
        2130969325,
        2130969326,
        2130969327,
        2130969328,
        2130969329,
        2130969330,
        2130969331,
        2130969332,
        2130969334,
        2130969335,
        2130969336,
        2130969337,
        2130969339,
        2130969340,
        2130969341,
        2130969342,
        2130969343,
        2130969344,
        2130969345,
        2130969346,
        2130969347,
        2130969350,
        2130969355,
        2130969527,
        2130969528,
        2130969576,
        2130969584,
        2130969589,
        2130969604,
        2130969962,
        2130969964
    };

    /**
     * Two ids, 2130969275 and 2130969760.
     */
    public static final int[] attrSet51 = new int[] {
        2130969275,
        2130969760
    };

    /**
     * Seven ids; after 16842931 come 2130969287 to 2130969289 at indexes 1 to 3, then 2130969338,
     * 2130969348 and 2130969349.
     */
    public static final int[] attrSet52 = new int[] {
        16842931,
        2130969287,
        2130969288,
        2130969289,
        2130969338,
        2130969348,
        2130969349
    };

    /**
     * Four ids from 2130969178 at index 0 to 2130969706 at index 3.
     */
    public static final int[] attrSet53 = new int[] {
        2130969178,
        2130969698,
        2130969701,
        2130969706
    };

    /**
     * Nine ids; the adjacent pairs 2130969364, 2130969365 and 2130969540, 2130969541 sit at
     * indexes 2 to 3 and 4 to 5.
     */
    public static final int[] attrSet54 = new int[] {
        2130968634,
        2130969166,
        2130969364,
        2130969365,
        2130969540,
        2130969541,
        2130969583,
        2130969608,
        2130969678
    };

    /**
     * Eleven ids; 2130968949 to 2130968954 fill indexes 1 to 6 and 2130968956 to 2130968958 fill 7
     * to 9, while 2130968955, absent here, appears in attrSet03.
     */
    public static final int[] attrSet55 = new int[] {
        2130968640,
        2130968949,
        2130968950,
        2130968951,
        2130968952,
        2130968953,
        2130968954,
        2130968956,
        2130968957,
        2130968958,
        2130969473
    };

    /**
     * Five ids; 2130969555 leads, 2130969765 to 2130969767 follow at indexes 1 to 3, then
     * 2130969769.
     */
    public static final int[] attrSet56 = new int[] {
        2130969555,
        2130969765,
        2130969766,
        2130969767,
        2130969769
    };

    /**
     * Eight ids, from 2130968638 at index 0 to 2130969888 at index 7.
     */
    public static final int[] attrSet57 = new int[] {
        2130968638,
        2130968639,
        2130968681,
        2130968831,
        2130968995,
        2130969157,
        2130969731,
        2130969888
    };

    /**
     * Single id 2130969012, which also appears in many larger sets, for instance at index 12 of
     * attrSet03 and index 3 of attrSet14.
     */
    public static final int[] attrSet58 = new int[] {
        2130969012
    };

    /**
     * Nine ids; 2130969184 to 2130969188 at indexes 0 to 4, then 2130969192 and 2130969194 to
     * 2130969196.
     */
    public static final int[] attrSet59 = new int[] {
        2130969184,
        2130969185,
        2130969186,
        2130969187,
        2130969188,
        2130969192,
        2130969194,
        2130969195,
        2130969196
    };

    /**
     * Seven ids; 2130969012 at index 1, 2130969174 at index 4 and 2130969703 at index 5 also occur
     * in attrSet62.
     */
    public static final int[] attrSet60 = new int[] {
        2130968822,
        2130969012,
        2130969051,
        2130969052,
        2130969174,
        2130969703,
        2130969708
    };

    /**
     * Two adjacent ids; the first, 2130968686, is also the whole of attrSet63, so index 0 names
     * the same id in both.
     */
    public static final int[] attrSet61 = new int[] {
        2130968686,
        2130968687
    };

    /**
     * 37 ids; the run 2130969066 to 2130969087 takes 22 slots, indexes 6 to 27, so 2130969174
     * lands at index 28.
     */
    public static final int[] attrSet62 = new int[] {
        16842766,
        2130968661,
        2130968662,
        2130968702,
        2130969012,
        2130969028,
        2130969066,
        2130969067,
        2130969068,
        2130969069,
        2130969070,
        2130969071,
        2130969072,
        2130969073,
        2130969074,
        2130969075,
        2130969076,
        2130969077,
        2130969078,
        2130969079,
        2130969080,
        2130969081,
        2130969082,
        2130969083,
        2130969084,
        2130969085,
        2130969086,
        2130969087,
        2130969174,
        2130969208,
        2130969462,
        2130969599,
        2130969626,
        2130969682,
        2130969690,
        2130969703,
        2130969973
    };

    /**
     * Single id 2130968686 at index 0.
     */
    public static final int[] attrSet63 = new int[] {
        2130968686
    };

    /**
     * Two ids, 2130969264 and 2130969362.
     */
    public static final int[] attrSet64 = new int[] {
        2130969264,
        2130969362
    };

    /**
     * Seven consecutive ids, 2130969134 to 2130969140; index i holds 2130969134 + i.
     */
    public static final int[] attrSet65 = new int[] {
        2130969134,
        2130969135,
        2130969136,
        2130969137,
        2130969138,
        2130969139,
        2130969140
    };

    /**
     * Ten ids; five smaller values at indexes 0 to 4, then 2130969132, the adjacent 2130969141 to
     * 2130969143, and 2130969969.
     */
    public static final int[] attrSet66 = new int[] {
        16844082,
        16844083,
        16844095,
        16844143,
        16844144,
        2130969132,
        2130969141,
        2130969142,
        2130969143,
        2130969969
    };

    /**
     * Three ids, two smaller values then 2130969152.
     */
    public static final int[] attrSet67 = new int[] {
        16843017,
        16843264,
        2130969152
    };

    /**
     * Three smaller ids; attrSet69 holds the same ids without 16842960, so 16842961 is index 2
     * here but index 1 there.
     */
    public static final int[] attrSet68 = new int[] {
        16842755,
        16842960,
        16842961
    };

    /**
     * Two ids; 16842755 keeps index 0 as in attrSet68, while 16842961 moves up to index 1.
     */
    public static final int[] attrSet69 = new int[] {
        16842755,
        16842961
    };

    /**
     * Two adjacent ids, 2130969161 and 2130969162.
     */
    public static final int[] attrSet70 = new int[] {
        2130969161,
        2130969162
    };

    /**
     * Twelve smaller ids ending with the consecutive run 16844048 to 16844051 at indexes 8 to 11.
     */
    public static final int[] attrSet71 = new int[] {
        16843165,
        16843166,
        16843169,
        16843170,
        16843171,
        16843172,
        16843265,
        16843275,
        16844048,
        16844049,
        16844050,
        16844051
    };

    /**
     * Two ids, 16843173 and 16844052.
     */
    public static final int[] attrSet72 = new int[] {
        16843173,
        16844052
    };

    /**
     * Eight ids; two smaller values, then 2130969189, 2130969191, 2130969193 and the consecutive
     * 2130969199 to 2130969201 at indexes 5 to 7.
     */
    public static final int[] attrSet73 = new int[] {
        16842930,
        16843049,
        2130969189,
        2130969191,
        2130969193,
        2130969199,
        2130969200,
        2130969201
    };

    /**
     * Four ids; 16843049 at index 1 matches index 1 of attrSet73.
     */
    public static final int[] attrSet74 = new int[] {
        16842976,
        16843049,
        16843685,
        2130968986
    };

    /**
     * 14 ids; 2130969223 to 2130969226 fill indexes 5 to 8.
     */
    public static final int[] attrSet75 = new int[] {
        2130968628,
        2130968699,
        2130968721,
        2130968920,
        2130968944,
        2130969223,
        2130969224,
        2130969225,
        2130969226,
        2130969557,
        2130969628,
        2130969629,
        2130969643,
        2130969992
    };

    /**
     * Single id 2130969029 at index 0.
     */
    public static final int[] attrSet76 = new int[] {
        2130969029
    };

    /**
     * Eight ids, none below 2130969407, the last being 2130969566 at index 7.
     */
    public static final int[] attrSet77 = new int[] {
        2130969407,
        2130969408,
        2130969409,
        2130969559,
        2130969561,
        2130969562,
        2130969564,
        2130969566
    };

    /**
     * 19 ids; the run 16843551 to 16843560 fills indexes 0 to 9, followed by 16843770, 16843840
     * and seven larger ids.
     */
    public static final int[] attrSet78 = new int[] {
        16843551,
        16843552,
        16843553,
        16843554,
        16843555,
        16843556,
        16843557,
        16843558,
        16843559,
        16843560,
        16843770,
        16843840,
        2130968948,
        2130969155,
        2130969527,
        2130969529,
        2130969960,
        2130969962,
        2130969964
    };

    /**
     * 21 ids; unlike attrSet78 it lacks 16843552 and 16843553, so 16843770 moves from index 10 to
     * index 8.
     */
    public static final int[] attrSet79 = new int[] {
        16843551,
        16843554,
        16843555,
        16843556,
        16843557,
        16843558,
        16843559,
        16843560,
        16843770,
        16843840,
        2130968948,
        2130969155,
        2130969527,
        2130969529,
        2130969962,
        2130969964,
        2130969994,
        2130969995,
        2130969996,
        2130969997,
        2130969998
    };

    /**
     * Empty set; readers get a zero-length result.
     */
    public static final int[] attrSet80 = new int[] {
    };

    /**
     * Empty, so it offers no index at all.
     */
    public static final int[] attrSet81 = new int[] {
    };

    /**
     * Empty as well; any index read against it is out of range.
     */
    public static final int[] attrSet82 = new int[] {
    };

    /**
     * Twelve ids, all from 2130968948 up; 2130969578 to 2130969581 fill indexes 6 to 9.
     */
    public static final int[] attrSet83 = new int[] {
        2130968948,
        2130968990,
        2130969155,
        2130969273,
        2130969529,
        2130969576,
        2130969578,
        2130969579,
        2130969580,
        2130969581,
        2130969718,
        2130969962
    };

    /**
     * 21 ids matching attrSet79 through index 15; its last five are 2130969993 to 2130969997 where
     * attrSet79 has 2130969994 to 2130969998, so each of indexes 16 to 20 names an id one lower.
     */
    public static final int[] attrSet84 = new int[] {
        16843551,
        16843554,
        16843555,
        16843556,
        16843557,
        16843558,
        16843559,
        16843560,
        16843770,
        16843840,
        2130968948,
        2130969155,
        2130969527,
        2130969529,
        2130969962,
        2130969964,
        2130969993,
        2130969994,
        2130969995,
        2130969996,
        2130969997
    };

    /**
     * 13 ids; the last six are two runs of three, 2130969966 to 2130969968 and 2130969981 to
     * 2130969983.
     */
    public static final int[] attrSet85 = new int[] {
        2130969155,
        2130969529,
        2130969530,
        2130969531,
        2130969548,
        2130969550,
        2130969551,
        2130969966,
        2130969967,
        2130969968,
        2130969981,
        2130969982,
        2130969983
    };

    /**
     * 76 ids; nine smaller values fill indexes 0 to 8, and the long run from 2130969292 starts at
     * index 16; without 2130969326, which attrSet45 holds, 2130969327 follows 2130969325 directly
     * at index 50.
     */
    public static final int[] attrSet86 = new int[] {
        16842948,
        16842996,
        16842997,
        16842999,
        16843000,
        16843001,
        16843002,
        16843701,
        16843702,
        2130968683,
        2130968684,
        2130968685,
        2130968761,
        2130968901,
        2130968902,
        2130969163,
        2130969292,
        2130969293,
        2130969294,
        2130969295,
        2130969296,
        2130969297,
        2130969298,
        2130969299,
        2130969300,
        2130969301,
        2130969302,
        2130969303,
        2130969304,
        2130969305,
        2130969306,
        2130969307,
        2130969308,
        2130969309,
        2130969310,
        2130969311,
        2130969312,
        2130969313,
        2130969314,
        2130969315,
        2130969316,
        2130969317,
        2130969318,
        2130969319,
        2130969320,
        2130969321,
        2130969322,
        2130969323,
        2130969324,
        2130969325,
        2130969327,
        2130969328,
        2130969329,
        2130969330,
        2130969331,
        2130969332,
        2130969333,
        2130969334,
        2130969335,
        2130969336,
        2130969337,
        2130969339,
        2130969340,
        2130969341,
        2130969342,
        2130969343,
        2130969344,
        2130969345,
        2130969346,
        2130969347,
        2130969350,
        2130969355,
        2130969461,
        2130969467,
        2130969474,
        2130969479
    };

    /**
     * Seven ids; 16842964, then six larger ids up to 2130969971.
     */
    public static final int[] attrSet87 = new int[] {
        16842964,
        2130968760,
        2130969158,
        2130969363,
        2130969677,
        2130969768,
        2130969971
    };

    /**
     * Nine ids; the consecutive 16843046 to 16843048 sit at indexes 2 to 4.
     */
    public static final int[] attrSet88 = new int[] {
        16842927,
        16842948,
        16843046,
        16843047,
        16843048,
        2130968978,
        2130968983,
        2130969469,
        2130969700
    };

    /**
     * Four smaller ids; 16842996 and 16842997 at indexes 1 and 2 are adjacent values.
     */
    public static final int[] attrSet89 = new int[] {
        16842931,
        16842996,
        16842997,
        16843137
    };

    /**
     * Three ids; 2130969956 at index 2 is also the last entry of attrSet149.
     */
    public static final int[] attrSet90 = new int[] {
        2130969227,
        2130969231,
        2130969956
    };

    /**
     * Two adjacent ids, 16843436 and 16843437.
     */
    public static final int[] attrSet91 = new int[] {
        16843436,
        16843437
    };

    /**
     * Three ids; 2130969220 and 2130969221 are adjacent at indexes 1 and 2.
     */
    public static final int[] attrSet92 = new int[] {
        2130968797,
        2130969220,
        2130969221
    };

    /**
     * 19 consecutive ids, 2130969387 to 2130969405; index i is 2130969387 + i, so index 18 is
     * 2130969405.
     */
    public static final int[] attrSet93 = new int[] {
        2130969387,
        2130969388,
        2130969389,
        2130969390,
        2130969391,
        2130969392,
        2130969393,
        2130969394,
        2130969395,
        2130969396,
        2130969397,
        2130969398,
        2130969399,
        2130969400,
        2130969401,
        2130969402,
        2130969403,
        2130969404,
        2130969405
    };

    /**
     * Five ids; 2130968654 to 2130968657 at indexes 0 to 3, then 2130968661, an id that many sets
     * such as attrSet26 and attrSet62 also hold.
     */
    public static final int[] attrSet94 = new int[] {
        2130968654,
        2130968655,
        2130968656,
        2130968657,
        2130968661
    };

    /**
     * Six consecutive ids, 2130969410 through 2130969415.
     */
    public static final int[] attrSet95 = new int[] {
        2130969410,
        2130969411,
        2130969412,
        2130969413,
        2130969414,
        2130969415
    };

    /**
     * Seven ids; two smaller values, 2130969003, then the consecutive 2130969711 to 2130969714 at
     * indexes 3 to 6.
     */
    public static final int[] attrSet96 = new int[] {
        16843296,
        16843916,
        2130969003,
        2130969711,
        2130969712,
        2130969713,
        2130969714
    };

    /**
     * 22 ids; the four adjacent values 16843191 to 16843194 at indexes 1 to 4 also head
     * attrSet100.
     */
    public static final int[] attrSet97 = new int[] {
        16842964,
        16843191,
        16843192,
        16843193,
        16843194,
        16843237,
        2130968661,
        2130968662,
        2130968931,
        2130969012,
        2130969209,
        2130969211,
        2130969212,
        2130969213,
        2130969215,
        2130969216,
        2130969626,
        2130969682,
        2130969690,
        2130969764,
        2130969768,
        2130969932
    };

    /**
     * Four ids: 16842766 and three larger values.
     */
    public static final int[] attrSet98 = new int[] {
        16842766,
        2130968766,
        2130969679,
        2130969717
    };

    /**
     * Eleven ids; it ends with 2130970009 to 2130970011, the highest values in any set here.
     */
    public static final int[] attrSet99 = new int[] {
        16843277,
        2130968661,
        2130968959,
        2130968960,
        2130968961,
        2130968962,
        2130969544,
        2130969611,
        2130970009,
        2130970010,
        2130970011
    };

    /**
     * Ten ids; indexes 0 to 3 hold the same values as indexes 1 to 4 of attrSet97, so the two sets
     * differ by one in index for those ids.
     */
    public static final int[] attrSet100 = new int[] {
        16843191,
        16843192,
        16843193,
        16843194,
        2130969245,
        2130969257,
        2130969258,
        2130969265,
        2130969266,
        2130969271
    };

    /**
     * 13 ids; 2130968770 to 2130968773 run across indexes 3 to 6.
     */
    public static final int[] attrSet101 = new int[] {
        16843237,
        2130968743,
        2130968768,
        2130968770,
        2130968771,
        2130968772,
        2130968773,
        2130969626,
        2130969682,
        2130969690,
        2130969754,
        2130969764,
        2130969768
    };

    /**
     * Eleven ids ending with 2130969975, the sole entry of attrSet158 and the second entry of
     * attrSet105.
     */
    public static final int[] attrSet102 = new int[] {
        16843015,
        2130968727,
        2130968729,
        2130968731,
        2130968732,
        2130968737,
        2130968759,
        2130968775,
        2130969030,
        2130969037,
        2130969975
    };

    /**
     * Two adjacent ids, 2130969755 and 2130969756.
     */
    public static final int[] attrSet103 = new int[] {
        2130969755,
        2130969756
    };

    /**
     * Five ids; 2130968981 and 2130968982 at indexes 1 and 2 also appear in attrSet126.
     */
    public static final int[] attrSet104 = new int[] {
        2130968979,
        2130968981,
        2130968982,
        2130968984,
        2130969282
    };

    /**
     * Two ids, 2130968737 and 2130969975, both also in attrSet102, at indexes 5 and 10.
     */
    public static final int[] attrSet105 = new int[] {
        2130968737,
        2130969975
    };

    /**
     * Two ids, 2130969682 at index 0 and 2130969690 at index 1; the same pair sits side by side in
     * many larger sets, for example at indexes 33 and 34 of attrSet62.
     */
    public static final int[] attrSet106 = new int[] {
        2130969682,
        2130969690
    };

    /**
     * Seven ids in two runs, 2130969892 to 2130969895 at indexes 0 to 3 and 2130969951 to
     * 2130969953 at 4 to 6.
     */
    public static final int[] attrSet107 = new int[] {
        2130969892,
        2130969893,
        2130969894,
        2130969895,
        2130969951,
        2130969952,
        2130969953
    };

    /**
     * Three ids; indexes 1 and 2 match attrSet109, while index 0 differs, 16843958 here and
     * 16842804 there.
     */
    public static final int[] attrSet108 = new int[] {
        16843958,
        16844159,
        2130969360
    };

    /**
     * Three ids; 16842804 at index 0 also starts attrSet20, attrSet21 and attrSet34.
     */
    public static final int[] attrSet109 = new int[] {
        16842804,
        16844159,
        2130969360
    };

    /**
     * Three ids, 2130968661, 2130968810 and 2130969274.
     */
    public static final int[] attrSet110 = new int[] {
        2130968661,
        2130968810,
        2130969274
    };

    /**
     * Five ids from 2130969383 at index 0 to 2130969917 at index 4.
     */
    public static final int[] attrSet111 = new int[] {
        2130969383,
        2130969385,
        2130969536,
        2130969777,
        2130969917
    };

    /**
     * Six smaller ids; 16843230 to 16843232 at indexes 3 to 5.
     */
    public static final int[] attrSet112 = new int[] {
        16842766,
        16842960,
        16843156,
        16843230,
        16843231,
        16843232
    };

    /**
     * 23 ids; it shares 16843230 and 16843231 with attrSet112 but not 16843232, going on instead
     * with 16843233 to 16843237 at indexes 7 to 11.
     */
    public static final int[] attrSet113 = new int[] {
        16842754,
        16842766,
        16842960,
        16843014,
        16843156,
        16843230,
        16843231,
        16843233,
        16843234,
        16843235,
        16843236,
        16843237,
        16843375,
        2130968591,
        2130968611,
        2130968613,
        2130968627,
        2130968905,
        2130969215,
        2130969216,
        2130969546,
        2130969697,
        2130969940
    };

    /**
     * Nine ids; the consecutive 16843052 to 16843057 fill indexes 1 to 6.
     */
    public static final int[] attrSet114 = new int[] {
        16842926,
        16843052,
        16843053,
        16843054,
        16843055,
        16843056,
        16843057,
        2130969598,
        2130969770
    };

    /**
     * Six consecutive ids, 2130969481 to 2130969486.
     */
    public static final int[] attrSet115 = new int[] {
        2130969481,
        2130969482,
        2130969483,
        2130969484,
        2130969485,
        2130969486
    };

    /**
     * Ten ids, all from 2130968629 up, with 2130969602 to 2130969604 at indexes 6 to 8.
     */
    public static final int[] attrSet116 = new int[] {
        2130968629,
        2130968632,
        2130968990,
        2130969526,
        2130969528,
        2130969576,
        2130969602,
        2130969603,
        2130969604,
        2130969962
    };

    /**
     * Eight consecutive ids, 2130969516 to 2130969523, index i holding 2130969516 + i.
     */
    public static final int[] attrSet117 = new int[] {
        2130969516,
        2130969517,
        2130969518,
        2130969519,
        2130969520,
        2130969521,
        2130969522,
        2130969523
    };

    /**
     * Two ids, 2130969549 and 2130969552.
     */
    public static final int[] attrSet118 = new int[] {
        2130969549,
        2130969552
    };

    /**
     * 25 ids; nine smaller values at indexes 0 to 8 and sixteen larger ones at 9 to 24, including
     * 2130969860 to 2130969864 at indexes 12 to 16.
     */
    public static final int[] attrSet119 = new int[] {
        16842901,
        16842902,
        16842903,
        16842904,
        16842927,
        16843087,
        16843108,
        16843692,
        16844085,
        2130968700,
        2130968701,
        2130969645,
        2130969860,
        2130969861,
        2130969862,
        2130969863,
        2130969864,
        2130969878,
        2130969879,
        2130969880,
        2130969881,
        2130969883,
        2130969884,
        2130969885,
        2130969886
    };

    /**
     * Six ids, 2130968636 through 2130969704.
     */
    public static final int[] attrSet120 = new int[] {
        2130968636,
        2130968945,
        2130969284,
        2130969487,
        2130969527,
        2130969704
    };

    /**
     * Two ids; 2130969285 at index 1 also sits in attrSet170.
     */
    public static final int[] attrSet121 = new int[] {
        2130968963,
        2130969285
    };

    /**
     * Three consecutive ids, 2130969819 to 2130969821.
     */
    public static final int[] attrSet122 = new int[] {
        2130969819,
        2130969820,
        2130969821
    };

    /**
     * Five ids; it holds 2130969682 at index 4 but not 2130969690, which accompanies that id in
     * sets such as attrSet106.
     */
    public static final int[] attrSet123 = new int[] {
        16843093,
        16843097,
        16843173,
        2130969406,
        2130969682
    };

    /**
     * 16 ids; 2130969268 to 2130969271 fill indexes 10 to 13.
     */
    public static final int[] attrSet124 = new int[] {
        2130968614,
        2130968661,
        2130969012,
        2130969243,
        2130969244,
        2130969249,
        2130969250,
        2130969254,
        2130969255,
        2130969256,
        2130969268,
        2130969269,
        2130969270,
        2130969271,
        2130969279,
        2130969470
    };

    /**
     * Eight ids ending with the pair 2130969682 and 2130969690 at indexes 6 and 7.
     */
    public static final int[] attrSet125 = new int[] {
        2130969167,
        2130969252,
        2130969472,
        2130969559,
        2130969564,
        2130969566,
        2130969682,
        2130969690
    };

    /**
     * 36 ids; four smaller values lead, and 2130969256 to 2130969263 take indexes 16 to 23.
     */
    public static final int[] attrSet126 = new int[] {
        16842931,
        16842964,
        16842973,
        16843039,
        2130968705,
        2130968981,
        2130968982,
        2130969001,
        2130969012,
        2130969167,
        2130969244,
        2130969246,
        2130969248,
        2130969249,
        2130969250,
        2130969251,
        2130969256,
        2130969257,
        2130969258,
        2130969259,
        2130969260,
        2130969261,
        2130969262,
        2130969263,
        2130969267,
        2130969269,
        2130969271,
        2130969272,
        2130969470,
        2130969682,
        2130969690,
        2130969771,
        2130969772,
        2130969773,
        2130969774,
        2130969941
    };

    /**
     * Two ids, 2130968806 and 2130969818.
     */
    public static final int[] attrSet127 = new int[] {
        2130968806,
        2130969818
    };

    /**
     * 19 ids; 2130969735 to 2130969739 at indexes 11 to 15 and 2130969943 to 2130969945 at 16 to
     * 18.
     */
    public static final int[] attrSet128 = new int[] {
        2130968642,
        2130968987,
        2130968988,
        2130968989,
        2130969359,
        2130969457,
        2130969466,
        2130969532,
        2130969542,
        2130969554,
        2130969627,
        2130969735,
        2130969736,
        2130969737,
        2130969738,
        2130969739,
        2130969943,
        2130969944,
        2130969945
    };

    /**
     * Three ids; 16843126 at index 0 is index 1 of attrSet152.
     */
    public static final int[] attrSet129 = new int[] {
        16843126,
        16843465,
        2130969556
    };

    /**
     * Single id 2130969751 at index 0.
     */
    public static final int[] attrSet130 = new int[] {
        2130969751
    };

    /**
     * Five ids picked from across the whole span; each of them also occurs in attrSet45, at other
     * indexes.
     */
    public static final int[] attrSet131 = new int[] {
        16842972,
        16843551,
        2130969326,
        2130969527,
        2130969984
    };

    /**
     * Single id 2130969438, which is index 1 of attrSet39.
     */
    public static final int[] attrSet132 = new int[] {
        2130969438
    };

    /**
     * Two ids, 2130969476 and 2130969976.
     */
    public static final int[] attrSet133 = new int[] {
        2130969476,
        2130969976
    };

    /**
     * Two ids, 2130969558 and 2130969565.
     */
    public static final int[] attrSet134 = new int[] {
        2130969558,
        2130969565
    };

    /**
     * Twelve ids; 2130969091 to 2130969095 occupy indexes 3 to 7.
     */
    public static final int[] attrSet135 = new int[] {
        16842948,
        16842987,
        16842993,
        2130969091,
        2130969092,
        2130969093,
        2130969094,
        2130969095,
        2130969286,
        2130969625,
        2130969730,
        2130969742
    };

    /**
     * Ten consecutive ids, 2130969633 to 2130969642; attrSet137 holds the three values just below,
     * 2130969630 to 2130969632.
     */
    public static final int[] attrSet136 = new int[] {
        2130969633,
        2130969634,
        2130969635,
        2130969636,
        2130969637,
        2130969638,
        2130969639,
        2130969640,
        2130969641,
        2130969642
    };

    /**
     * Three consecutive ids, ending one below the first value of attrSet136.
     */
    public static final int[] attrSet137 = new int[] {
        2130969630,
        2130969631,
        2130969632
    };

    /**
     * Single id 2130969237 at index 0.
     */
    public static final int[] attrSet138 = new int[] {
        2130969237
    };

    /**
     * Single id 2130968693, the one value attrSet28 does not hold in its stretch from 2130968688
     * to 2130968697.
     */
    public static final int[] attrSet139 = new int[] {
        2130968693
    };

    /**
     * 13 ids; three smaller values, then ten larger ones ending with 2130969764, 2130969768 and
     * 2130969915.
     */
    public static final int[] attrSet140 = new int[] {
        16842804,
        16843087,
        16843088,
        2130968661,
        2130968964,
        2130968966,
        2130969012,
        2130969151,
        2130969175,
        2130969536,
        2130969764,
        2130969768,
        2130969915
    };

    /**
     * 29 ids; seven smaller values at indexes 0 to 6, then 22 larger ones starting with 2130968630
     * and 2130968631.
     */
    public static final int[] attrSet141 = new int[] {
        16842804,
        16842970,
        16843039,
        16843087,
        16843088,
        16843296,
        16843364,
        2130968630,
        2130968631,
        2130968644,
        2130968651,
        2130968661,
        2130968812,
        2130968895,
        2130968965,
        2130969160,
        2130969167,
        2130969175,
        2130969217,
        2130969283,
        2130969605,
        2130969606,
        2130969669,
        2130969670,
        2130969671,
        2130969775,
        2130969784,
        2130969974,
        2130969985
    };

    /**
     * Five ids from 2130968968 to 2130969970, no two of them adjacent.
     */
    public static final int[] attrSet142 = new int[] {
        2130968968,
        2130969468,
        2130969480,
        2130969763,
        2130969970
    };

    /**
     * Five consecutive ids, 2130969720 to 2130969724.
     */
    public static final int[] attrSet143 = new int[] {
        2130969720,
        2130969721,
        2130969722,
        2130969723,
        2130969724
    };

    /**
     * Ten ids covering 2130968926 to 2130968936 except 2130968931, so index 5 holds 2130968932.
     */
    public static final int[] attrSet144 = new int[] {
        2130968926,
        2130968927,
        2130968928,
        2130968929,
        2130968930,
        2130968932,
        2130968933,
        2130968934,
        2130968935,
        2130968936
    };

    /**
     * Eleven ids; 2130968912 to 2130968918 fill indexes 0 to 6, a stretch attrSet31 holds only in
     * part.
     */
    public static final int[] attrSet145 = new int[] {
        2130968912,
        2130968913,
        2130968914,
        2130968915,
        2130968916,
        2130968917,
        2130968918,
        2130969682,
        2130969690,
        2130969764,
        2130969768
    };

    /**
     * Eight ids; its first five match the first five of attrSet28 position for position.
     */
    public static final int[] attrSet146 = new int[] {
        16843039,
        16843040,
        16843840,
        2130968661,
        2130968688,
        2130968925,
        2130969682,
        2130969690
    };

    /**
     * Three ids, 2130968734, 2130968873 and 2130969646.
     */
    public static final int[] attrSet147 = new int[] {
        2130968734,
        2130968873,
        2130969646
    };

    /**
     * Nine ids; 2130969153, 2130969154 and 2130969156 sit at indexes 4 to 6.
     */
    public static final int[] attrSet148 = new int[] {
        2130968922,
        2130968923,
        2130968969,
        2130969011,
        2130969153,
        2130969154,
        2130969156,
        2130969644,
        2130969740
    };

    /**
     * 30 ids; five smaller values, then larger ones including 2130969902 to 2130969906 at indexes
     * 16 to 20.
     */
    public static final int[] attrSet149 = new int[] {
        16842766,
        16842788,
        16843078,
        16843486,
        16843487,
        2130969164,
        2130969165,
        2130969277,
        2130969278,
        2130969478,
        2130969889,
        2130969890,
        2130969891,
        2130969896,
        2130969897,
        2130969898,
        2130969902,
        2130969903,
        2130969904,
        2130969905,
        2130969906,
        2130969910,
        2130969911,
        2130969912,
        2130969947,
        2130969948,
        2130969949,
        2130969954,
        2130969955,
        2130969956
    };

    /**
     * Three consecutive ids, 2130969726 to 2130969728.
     */
    public static final int[] attrSet150 = new int[] {
        2130969726,
        2130969727,
        2130969728
    };

    /**
     * Ten ids; 16843039 at index 0 and the pair 2130969682, 2130969690 at indexes 8 and 9.
     */
    public static final int[] attrSet151 = new int[] {
        16843039,
        2130968612,
        2130968633,
        2130968658,
        2130968661,
        2130968662,
        2130969012,
        2130969458,
        2130969682,
        2130969690
    };

    /**
     * Five ids; four smaller values and 2130969592, which attrSet03 and attrSet167 also hold.
     */
    public static final int[] attrSet152 = new int[] {
        16842930,
        16843126,
        16843131,
        16843362,
        2130969592
    };

    /**
     * Two ids; 2130968903 at index 1 is index 0 of attrSet172.
     */
    public static final int[] attrSet153 = new int[] {
        16842960,
        2130968903
    };

    /**
     * Six ids, equal entry by entry to attrSet11; an edit to one alone makes the two sets name
     * different ids at the same index.
     */
    public static final int[] attrSet154 = new int[] {
        16843036,
        16843156,
        16843157,
        16843158,
        16843532,
        16843533
    };

    /**
     * Single id 16843161, which is index 1 of attrSet12 and index 0 of attrSet13.
     */
    public static final int[] attrSet155 = new int[] {
        16843161
    };

    /**
     * Single id 2130968967 at index 0.
     */
    public static final int[] attrSet156 = new int[] {
        2130968967
    };

    /**
     * 14 ids; three smaller values, then eleven larger ones, with 2130969899 to 2130969901 at
     * indexes 8 to 10.
     */
    public static final int[] attrSet157 = new int[] {
        16843044,
        16843045,
        16843074,
        2130969705,
        2130969734,
        2130969785,
        2130969786,
        2130969788,
        2130969899,
        2130969900,
        2130969901,
        2130969946,
        2130969958,
        2130969959
    };

    /**
     * Single id 2130969975 at index 0.
     */
    public static final int[] attrSet158 = new int[] {
        2130969975
    };

    /**
     * Three smaller ids, 16842754, 16842994 and 16843087.
     */
    public static final int[] attrSet159 = new int[] {
        16842754,
        16842994,
        16843087
    };

    /**
     * 27 ids; 2130969789 to 2130969810 fill indexes 0 to 21, then 2130969812, 2130969813 and
     * 2130969815 to 2130969817 follow, without 2130969811 and 2130969814.
     */
    public static final int[] attrSet160 = new int[] {
        2130969789,
        2130969790,
        2130969791,
        2130969792,
        2130969793,
        2130969794,
        2130969795,
        2130969796,
        2130969797,
        2130969798,
        2130969799,
        2130969800,
        2130969801,
        2130969802,
        2130969803,
        2130969804,
        2130969805,
        2130969806,
        2130969807,
        2130969808,
        2130969809,
        2130969810,
        2130969812,
        2130969813,
        2130969815,
        2130969816,
        2130969817
    };

    /**
     * 16 ids; twelve smaller values at indexes 0 to 11, then 2130969133, 2130969142, 2130969822
     * and 2130969877, all four of which attrSet21 also holds.
     */
    public static final int[] attrSet161 = new int[] {
        16842901,
        16842902,
        16842903,
        16842904,
        16842906,
        16842907,
        16843105,
        16843106,
        16843107,
        16843108,
        16843692,
        16844165,
        2130969133,
        2130969142,
        2130969822,
        2130969877
    };

    /**
     * 14 ids; nine smaller values, then 2130968700, 2130968701, 2130969868, 2130969878 and
     * 2130969879.
     */
    public static final int[] attrSet162 = new int[] {
        16842901,
        16842902,
        16842903,
        16843087,
        16843105,
        16843106,
        16843107,
        16843108,
        16843692,
        2130968700,
        2130968701,
        2130969868,
        2130969878,
        2130969879
    };

    /**
     * Single id 2130969872 at index 0.
     */
    public static final int[] attrSet163 = new int[] {
        2130969872
    };

    /**
     * 74 ids; seven smaller values at indexes 0 to 6, then 2130968710 to 2130968720 at indexes 7
     * to 17.
     */
    public static final int[] attrSet164 = new int[] {
        16842766,
        16842906,
        16843039,
        16843071,
        16843088,
        16843095,
        16843098,
        2130968710,
        2130968711,
        2130968712,
        2130968713,
        2130968714,
        2130968715,
        2130968716,
        2130968717,
        2130968718,
        2130968719,
        2130968720,
        2130968937,
        2130968938,
        2130968939,
        2130968940,
        2130968941,
        2130968942,
        2130968946,
        2130968947,
        2130969018,
        2130969019,
        2130969020,
        2130969021,
        2130969022,
        2130969023,
        2130969024,
        2130969025,
        2130969031,
        2130969032,
        2130969033,
        2130969034,
        2130969035,
        2130969036,
        2130969038,
        2130969039,
        2130969042,
        2130969169,
        2130969170,
        2130969171,
        2130969172,
        2130969179,
        2130969180,
        2130969181,
        2130969182,
        2130969571,
        2130969572,
        2130969573,
        2130969574,
        2130969575,
        2130969585,
        2130969586,
        2130969587,
        2130969595,
        2130969596,
        2130969597,
        2130969682,
        2130969690,
        2130969744,
        2130969745,
        2130969746,
        2130969747,
        2130969748,
        2130969749,
        2130969750,
        2130969781,
        2130969782,
        2130969783
    };

    /**
     * Three ids, 16842804 and the adjacent 2130969026 and 2130969027.
     */
    public static final int[] attrSet165 = new int[] {
        16842804,
        2130969026,
        2130969027
    };

    /**
     * 15 ids; 2130969144 to 2130969149 fill indexes 4 to 9.
     */
    public static final int[] attrSet166 = new int[] {
        16842901,
        16842904,
        16842964,
        2130968807,
        2130969144,
        2130969145,
        2130969146,
        2130969147,
        2130969148,
        2130969149,
        2130969361,
        2130969676,
        2130969677,
        2130969926,
        2130969942
    };

    /**
     * 30 ids; 2130969920 to 2130969925 fill indexes 22 to 27, ahead of 2130969928 and 2130969929.
     */
    public static final int[] attrSet167 = new int[] {
        16842927,
        16843072,
        2130968728,
        2130968820,
        2130968821,
        2130968906,
        2130968907,
        2130968908,
        2130968909,
        2130968910,
        2130968911,
        2130969382,
        2130969384,
        2130969459,
        2130969470,
        2130969534,
        2130969535,
        2130969592,
        2130969776,
        2130969778,
        2130969779,
        2130969916,
        2130969920,
        2130969921,
        2130969922,
        2130969923,
        2130969924,
        2130969925,
        2130969928,
        2130969929
    };

    /**
     * Nine ids; seven smaller values, then 2130968661 and 2130969702.
     */
    public static final int[] attrSet168 = new int[] {
        16842804,
        16842904,
        16842965,
        16842998,
        16843071,
        16843072,
        16843087,
        2130968661,
        2130969702
    };

    /**
     * Twelve ids; 16843552 to 16843560 at indexes 0 to 8 are attrSet78's leading run without its
     * first value, 16843551.
     */
    public static final int[] attrSet169 = new int[] {
        16843552,
        16843553,
        16843554,
        16843555,
        16843556,
        16843557,
        16843558,
        16843559,
        16843560,
        16843770,
        16843840,
        2130969960
    };

    /**
     * Eleven ids; 16842960 leads, and 2130969961 and 2130969963 end it.
     */
    public static final int[] attrSet170 = new int[] {
        16842960,
        2130968650,
        2130968899,
        2130968900,
        2130969006,
        2130969285,
        2130969524,
        2130969576,
        2130969743,
        2130969961,
        2130969963
    };

    /**
     * Five ids; 2130969088 to 2130969090 at indexes 1 to 3.
     */
    public static final int[] attrSet171 = new int[] {
        16842964,
        2130969088,
        2130969089,
        2130969090,
        2130969677
    };

    /**
     * Five ids; 2130968903, then the consecutive 2130969620 to 2130969623.
     */
    public static final int[] attrSet172 = new int[] {
        2130968903,
        2130969620,
        2130969621,
        2130969622,
        2130969623
    };

    /**
     * Five ids; 16842752 at index 0 is the smallest value in any set here.
     */
    public static final int[] attrSet173 = new int[] {
        16842752,
        16842970,
        2130969560,
        2130969563,
        2130969887
    };

    /**
     * Three ids, 16842964 and the adjacent 2130968661 and 2130968662.
     */
    public static final int[] attrSet174 = new int[] {
        16842964,
        2130968661,
        2130968662
    };

    /**
     * Single id 16842948, which also opens attrSet36, attrSet45, attrSet46, attrSet49, attrSet50
     * and attrSet86.
     */
    public static final int[] attrSet175 = new int[] {
        16842948
    };

    /**
     * Six consecutive ids, 2130969986 to 2130969991.
     */
    public static final int[] attrSet176 = new int[] {
        2130969986,
        2130969987,
        2130969988,
        2130969989,
        2130969990,
        2130969991
    };

    /**
     * Three smaller ids; 16842994 and 16842995 are adjacent at indexes 1 and 2.
     */
    public static final int[] attrSet177 = new int[] {
        16842960,
        16842994,
        16842995
    };

    /**
     * 15 ids; 2130968576 at index 1 is the smallest of the larger values in any set here.
     */
    public static final int[] attrSet178 = new int[] {
        16842960,
        2130968576,
        2130968577,
        2130968805,
        2130969006,
        2130969218,
        2130969219,
        2130969524,
        2130969529,
        2130969553,
        2130969576,
        2130969681,
        2130969961,
        2130969972,
        2130969980
    };

    /**
     * Single id 2130968898, also index 34 of attrSet46.
     */
    public static final int[] attrSet179 = new int[] {
        2130968898
    };

    /**
     * 19 consecutive ids, 2130969650 to 2130969668; index i holds 2130969650 + i, so the last
     * index, 18, is 2130969668.
     */
    public static final int[] attrSet180 = new int[] {
        2130969650,
        2130969651,
        2130969652,
        2130969653,
        2130969654,
        2130969655,
        2130969656,
        2130969657,
        2130969658,
        2130969659,
        2130969660,
        2130969661,
        2130969662,
        2130969663,
        2130969664,
        2130969665,
        2130969666,
        2130969667,
        2130969668
    };

}
