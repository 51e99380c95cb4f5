/*
 * Stores the theme index a subclass uses to pick its layout; an index at or past getThemeCount()
 * is only logged, then stored anyway. getThemeCount runs during construction, before subclass
 * fields are set.
 */
package layouts;

import android.util.Log;

public abstract class NumberedLayout extends BaseLayout {
    protected int themeIndex;

    public abstract int getThemeCount();

    public NumberedLayout(int i) {
        if (i >= getThemeCount()) {
            System.out.println("getThemeCount() " + getThemeCount());
            Log.e("NumberStraightLayout", "NumberStraightLayout: the most theme count is " + getThemeCount() + " ,you should let theme from 0 to " + (getThemeCount() - 1) + " .");
        }
        this.themeIndex = i;
    }

    public int getThemeIndex() {
        return this.themeIndex;
    }
}
