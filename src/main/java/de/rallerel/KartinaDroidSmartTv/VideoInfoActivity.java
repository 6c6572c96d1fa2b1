/*
 * Activity that shows the video_info layout without a title bar. The service-result and list
 * callbacks it implements have empty bodies, so results, clicks and selections are ignored and
 * long clicks are never consumed.
 */
package de.rallerel.KartinaDroidSmartTv;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;

import de.rallerel.KartinaDroidSmartTv.service.ServiceResult;

public class VideoInfoActivity extends Activity implements ResultCallback, AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener, AdapterView.OnItemSelectedListener {

	@Override
	public void onResult(ServiceResult param) {
	}
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before content is set, so this call comes ahead of
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    	super.onCreate(savedInstanceState);
        setContentView(R.layout.video_info);
    }
    public void onItemClick(AdapterView<?> av, View v, int pos, long id) {		
	}
	
	public boolean onItemLongClick(AdapterView<?> av, View v, int pos, long id) {		
	  // Returning false means the long click is not consumed.
	  return false;
	}
	
	public void onItemSelected(AdapterView<?> av, View v, int pos, long id) {
	}
	
	public void onNothingSelected(AdapterView<?> av) {
	}
}
