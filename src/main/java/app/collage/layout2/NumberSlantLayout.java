/*
 * Base for slant layouts that come in numbered themes. The constructor logs an error when theme is
 * getThemeCount() or higher, but still stores it.
 */
package app.collage.layout2;

import android.util.Log;

public abstract class NumberSlantLayout extends SlantLayout {

  protected int theme;

  public NumberSlantLayout(int theme) {
    if (theme >= getThemeCount()) {
      Log.e("NumberSlantLayout",
          "NumberSlantLayout: the most theme count is " + getThemeCount() + " ,you should let theme from 0 to " + (getThemeCount() - 1)
              + " .");
    }
    this.theme = theme;
  }

  public int getTheme() {
    return theme;
  }

  public abstract int getThemeCount();
}
