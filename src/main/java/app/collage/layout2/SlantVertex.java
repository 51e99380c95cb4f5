/*
 * A PointF that can also carry two ScrollGesture references, startLine and endLine, which only the
 * two-line constructor sets.
 */
package app.collage.layout2;

import android.graphics.PointF;

class SlantVertex extends PointF {

  ScrollGesture endLine;

  ScrollGesture startLine;

  SlantVertex() {
  }

  SlantVertex(float x, float y) {
    this.x = x;
    this.y = y;
  }

  SlantVertex(ScrollGesture startLine, ScrollGesture endLine) {
    this.startLine = startLine;
    this.endLine = endLine;
  }
}
