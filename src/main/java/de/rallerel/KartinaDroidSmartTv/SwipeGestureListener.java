/*
 * Turns fling gestures into swipe callbacks on an ActivityDialogBase. onDown returns true so the
 * detector keeps tracking the gesture. onFling compares the horizontal and vertical offsets and
 * calls the matching swipe method when both distance and velocity pass their thresholds.
 */
package de.rallerel.KartinaDroidSmartTv;

import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.MotionEvent;

final class SwipeGestureListener extends GestureDetector.SimpleOnGestureListener
{
	final ActivityDialogBase host;
	private int minFlingX;
	private int minFlingY;

	public SwipeGestureListener(ActivityDialogBase adb)
	{
		minFlingX = 100;
		minFlingY = 100;
		host = adb;
		DisplayMetrics dm = host.context.getResources().getDisplayMetrics();
		int d = 200;
		// 200 dp converted to pixels
		int j = (int)(((float)d * (float)dm.densityDpi / 160F) + 0.5D);
		// At densityDpi 320 the line above gives 200*320/160 + 0.5 = 400.5, truncated to 400; at
		// 160 it stays 200. The result becomes the velocity threshold, while minFlingX stays a
		// fixed 100-pixel distance threshold.
		minFlingY = j;
	}

	@Override
	public boolean onDown(MotionEvent e)
	{
		return true;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY)
	{
		boolean debug = AppSettings.debugFlag;
		
		try
		{
			float f1 = e2.getY() - e1.getY();
			float f2 = e2.getX() - e1.getX();
			float f3 = Math.abs(f2);
			float f4 = Math.abs(f1);
			// The horizontal branch is taken only when its offset is strictly larger, so a fling
			// with equal offsets falls through to the vertical check.
			if(f3 > f4)
			{
				if(!(Math.abs(f2) > (float)minFlingX))
					return false;
				float f5 = Math.abs(velocityX);
				float f6 = minFlingY;
				if(!(f5 > f6))
					return false;
				// A positive X offset means the finger moved right. With the debug flag off, each
				// branch returns after one callback, and the method reports the event as not
				// consumed.
				if(f2 > 0.0F)
				{
					host.onSwipeRight();
					if(!debug) return false;
				}
				host.onSwipeLeft();
				if(!debug) return false;
			}
			if(Math.abs(f1) > (float)minFlingX && Math.abs(velocityY) > (float)minFlingY)
			{
				if(f1 > 0.0F)
				{
					host.onSwipeDown();
					if(!debug) return false;
				}
				host.onSwipeUp();
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		return false;
	}
}
