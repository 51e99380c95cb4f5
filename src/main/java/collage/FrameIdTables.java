/*
 * Holds four public static tables of six int values each; the class is abstract and cannot be
 * instantiated, and the arrays are mutable, so any code can change their entries.
 */
package collage;

public abstract class FrameIdTables {

    public static int[] frameResIds1 =
            {2131231968, 2131231966, 2131231970, 2131231960, 2131231962, 2131231964};

    public static int[] frameResIds2 =
            {2131231025, 2131231027, 2131231023, 2131231021, 2131231029, 2131231031};

    public static int[] frameResIds3 =
            {2131232024, 2131232020, 2131232018, 2131232022, 2131232026, 2131232028};

    public static int[] frameResIds4 =
            {2131231045, 2131231047, 2131231049, 2131231051, 2131231053, 2131231055};

}
