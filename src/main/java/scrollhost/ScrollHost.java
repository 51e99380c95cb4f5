package scrollhost;

import android.view.View;

/**
 * The view side of a horizontal scroll: whether it draws hardware accelerated, where it is
 * scrolled to, and how work is run on its next animation frame.
 */
public interface ScrollHost {

  boolean isAccelerated();

  void setScrollOffset(int scrollOffset);

  void postOnAnimation(Runnable runnable);

  /**
   * Holds the view a host works on.
   */
  abstract class ScrollHostBase implements ScrollHost {
    /**
     * Final, so a host stays bound to one view for its whole life.
     */
    protected final View view;

    public ScrollHostBase(View view) {
      this.view = view;
    }
  }
}
