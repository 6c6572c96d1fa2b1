/*
 * Opens a link on click: it builds an Intent whose action is strings[0] and whose data is
 * strings[1] parsed as a Uri, then starts it from the host dialog's context.
 */
package de.rallerel.KartinaDroidSmartTv;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

class UrlOpenClickListener implements View.OnClickListener {
    
	final AboutDialogBase host;
	UrlOpenClickListener(AboutDialogBase host) {
		this.host = host;
	}

	@Override
	public void onClick(final View v) {
        final String url = strings[1];
		final Intent intent = new Intent(strings[0]);
		final Uri data = Uri.parse(url);
		// When no activity handles the intent, the exception is swallowed and the click has no
		// effect.
		try {
			intent.setData(data);
			AboutDialogBase.getContext(host).startActivity(intent);
		} catch (ActivityNotFoundException anfx) {
		}
		
	}
	
	/**
	 * Built once at class load; each entry is XORed in place with a key chosen by position modulo
	 * 5, after a single-character input is first flipped with 89.
	 */
	private static final String[] strings = new String[]{
		decodeStrings(toXorChars("")),
		decodeStrings(toXorChars(""))
	};
	
    private static char[] toXorChars(final String str) {
		final char[] output = str.toCharArray();
		if(output.length == 1)
			output[0] ^= (char) 89;
    	return  output;
    }
    
    private static String decodeStrings(final char[] result) {
    	
		for(int i=0,z=result.length;z>i;i++) {
			int k;
			switch(i%5) {
			case 0:
				k=11;
				break;
			case 1:
				k=58;
				break;
			case 2:
				k=5;
				break;
			case 3:
				k=11;
				break;
			default:
				k=89;
			}
			result[i] = (char)(result[i]^k);
		}
		return new String(result).intern();
    }

}
