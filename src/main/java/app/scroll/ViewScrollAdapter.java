/*
 * Connects a ScrollHost base to an Android View, reporting the view's hardware acceleration and
 * applying each scroll offset as the view's horizontal scroll.
 */
package app.scroll;

import android.view.View;

import scrollhost.ScrollHost;

public abstract class ViewScrollAdapter extends ScrollHost.ScrollHostBase {

  public ViewScrollAdapter(View view) {
    super(view);
  }

  @Override public boolean isAccelerated() {
    return view.isHardwareAccelerated();
  }

  @Override public void setScrollOffset(int scrollOffset) {
    view.setScrollX(scrollOffset);
  }
}
