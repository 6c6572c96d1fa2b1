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
		if ((SystemUiFullscreenController.getMode(SC) & vis) != 0) {
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
				SC.activity.getActionBar().hide();
				SC.activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
			}
			SC.callback.onVisibilityChange(false);
			SystemUiFullscreenController.setShown(SC, false);
		} else {
			{
				SC.view.setSystemUiVisibility(SystemUiFullscreenController.getHideFlags(SC));
				if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
					SC.activity.getActionBar().show();
					SC.activity.getWindow().setFlags(0, WindowManager.LayoutParams.FLAG_FULLSCREEN);
				}
				SC.callback.onVisibilityChange(true);
				SystemUiFullscreenController.setShown(SC, true);
			}
		}
	}

}
