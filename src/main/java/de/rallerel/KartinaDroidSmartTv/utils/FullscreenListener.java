package de.rallerel.KartinaDroidSmartTv.utils;

import android.annotation.SuppressLint;
import android.os.Build;
import android.view.View;
import android.view.WindowManager;

class FullscreenListener implements View.OnSystemUiVisibilityChangeListener
{
	final SystemUiFullscreenController SC;
	
	FullscreenListener(SystemUiFullscreenController _SC)
	{
		super();
		SC = _SC;
	}
	
	@SuppressLint("NewApi")
	@Override
	public void onSystemUiVisibilityChange(int vis) {
		if ((SC.getMode() & vis) != 0) {
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
				SC.activity.getActionBar().hide();
				SC.activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
			}
			SC.fullscreen.onVisibilityChange(false);
			SC.setShown(false);
		} else {
			{
				SC.view.setSystemUiVisibility(SC.getHideFlags());
				if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
					SC.activity.getActionBar().show();
					SC.activity.getWindow().setFlags(0, WindowManager.LayoutParams.FLAG_FULLSCREEN);
				}
				SC.fullscreen.onVisibilityChange(true);
				SC.setShown(true);
			}
		}
	}

}
