/*
 * ListView whose host context must be a ChannelsActivity, or the cast in bindActivity throws at
 * construction. onKeyDown takes over D-pad keys while the list is focused. Left is passed to the
 * activity, Up on the first item wraps to the last, and Down on the last item wraps to the first.
 * Each wrap starts a worker thread with a runnable and a Handler created on the calling thread.
 * Other keys, and moves that do not wrap, go to the normal ListView handling.
 */
package de.rallerel.KartinaDroidSmartTv;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;

public class VODGroupsListView extends ListView {
	
	private ChannelsActivity activity;

	public VODGroupsListView(Context context) {
		super(context);
		bindActivity(context);
	}

	public VODGroupsListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		bindActivity(context);
	}

	public VODGroupsListView(Context context,
			AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		bindActivity(context);
	}
	
	private void bindActivity(Context context){
		activity = (ChannelsActivity) context;
	}
	
	@Override
	public void clearChildFocus(View child) {
		super.clearChildFocus(child);
	}
	
	@Override
    public boolean onKeyDown(int keyCode, KeyEvent kevent) {
        switch (keyCode) {
        case KeyEvent.KEYCODE_DPAD_LEFT:{
        	if(isFocused()){
        		activity.onGroupsLeftKey();
        		return true;
        	}
        	// not focused: the next case breaks to the default handling
        }
        case KeyEvent.KEYCODE_DPAD_UP: {
        	if(isFocused()){
        		if(this.getSelectedItemPosition()==0){
        			// wrap around to the last item
        			this.setItemChecked(this.getCount()-1>=0 ? this.getCount()-1 : 0, true);
        			this.setSelection(this.getCount()-1>=0 ? this.getCount()-1 : 0);
        			if(this.getAdapter() != null && this.getAdapter().getCount() > 0){
        				// new Handler() binds to the current thread's Looper, so work the runnable
        				// posts to it runs on this thread and not on the new one.
        				final Handler handlerToUse = new Handler();
        				new Thread(new VodGroupsPostRunnable(this, handlerToUse)).start();
        			}
        			return true;
        		}else{
        			// Unless debugFlag is set, a move that does not wrap breaks out to the
        			// ListView default at the end; with the flag set, control falls into the DOWN
        			// case.
        			if(!AppSettings.debugFlag){
        				break;
        			}        			
        		}
        	}else{
        		break;
        	}        	
        }
        case KeyEvent.KEYCODE_DPAD_DOWN:{
        	if(isFocused()){
        		int selectedIndex = this.getSelectedItemPosition();
            	// INVALID_POSITION means nothing is selected, and then no wrap happens even for a
            	// focused list.
            	if(selectedIndex != ListView.INVALID_POSITION && this.getCount()>0
            			&& (selectedIndex == this.getCount()-1)){
            		// wrap around to the first item
        			this.setItemChecked(0, true);
        			this.setSelection(0);
        			if(this.getAdapter() != null){
        				final Handler h2 = new Handler();
        				Thread t2 = new Thread(new VodGroupsHandlerPoster(this, h2));
        				t2.start();
        			}
        			return true;
            	}else{
            		if(!AppSettings.debugFlag){
            			break;
            		}            		
            	}        		
        	}else{
        		break;
        	}        	        	
        }
        default: {
           return super.onKeyDown(keyCode, kevent);        	
        }        
        }
        // Reached only through a break from the cases above, so those keys still get the standard
        // ListView behaviour.
        return super.onKeyDown(keyCode, kevent);
    }

}
