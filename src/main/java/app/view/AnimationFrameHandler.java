/*
 * Forwards runnables to the view's postOnAnimation so they run on the next display frame.
 */
package app.view;

import android.view.View;

import app.scroll.ViewScrollAdapter;

public class AnimationFrameHandler extends ViewScrollAdapter
{
	public AnimationFrameHandler(View view)
	{
		super(view);
	}

	@Override
	public void postOnAnimation(Runnable runnable)
	{
		view.postOnAnimation(runnable);
	}
}
