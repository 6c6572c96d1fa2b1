/*
 * Runs one HTTP POST to a fixed URL on a background thread and hands the parsed JSON reply, or
 * null on any failure, to a KartinaService callback. A caller builds the task with callback,
 * request type and URL, then calls executeWithCookies. onPreExecute picks a progress message from
 * the request type and may show a ProgressDialog, doInBackground posts and parses, and
 * onPostExecute closes the dialog and calls handleResponse with this task. The callback can then
 * read the request type and the cookie store, which holds the cookies the request used or, if none
 * were given, the client's own.
 */
package de.rallerel.KartinaDroidSmartTv;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.res.Resources;
import android.os.AsyncTask;

import de.rallerel.KartinaDroidSmartTv.service.KartinaService;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.CookieStore;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Performs a JSON request and passes the result to the service callback.
 *
 */
public class JsonRequestTask extends AsyncTask<String, Void, JSONObject> {
	/**
	 * Chooses the progress message and whether a dialog is shown; it must be non-null by
	 * onPreExecute, since a switch on a null enum throws NullPointerException.
	 */
	private RequestType 				requestType 			= 	null;
	private ProgressDialog 				progressDialog			=	null;
	/**
	 * Cookies sent with the request; if still null when the reply arrives, it is replaced by the
	 * client's store so the callback can pass it to a later task.
	 */
	private CookieStore 				cookieStore 			= 	null;
	private String 						url 					= 	"";
	private KartinaService			 	callback    			=  	null;
	
	/**
	 * Reads the stream as text, adding a newline after each line; a null stream or any read error
	 * gives an empty string, which the JSON parse then rejects.
	 */
	private String readStream(final InputStream is) {
		if(is == null)
			return "";
		
		BufferedReader reader = null;
		String line = null;
		StringBuilder sb = new StringBuilder();
		try {
			reader = new BufferedReader(new InputStreamReader(is));
			while ((line = reader.readLine()) != null) {
				sb.append(line + "\n");
				// With AppSettings.debugFlag set, only the first line is returned.
				if(AppSettings.debugFlag)
					return sb.toString();
			}
			is.close();
		} catch (IOException e) {
			return "";
		}
		return sb.toString();
	}

	
	/**
	 * Only the first argument is used, as the URL. A bad URL, network error, missing body or
	 * unparsable text each end in a null result instead of an exception, so the callback receives
	 * null.
	 */
	@Override
	protected JSONObject doInBackground(String... paramss) {
		final String params = paramss[0];

		DebugLog.info(params);
		JSONObject jsonObject = null;

		// A fresh client per task, so cookies carried from earlier requests come only from
		// cookieStore.
		DefaultHttpClient client = new DefaultHttpClient();

		if (cookieStore != null) {
			client.setCookieStore(cookieStore);
		}

		HttpPost post = null;
		try {
			// HttpPost throws IllegalArgumentException on a malformed URL; post then stays null
			// and the task returns null.
			post = new HttpPost(params);

		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		}

		if (post != null) {
			HttpResponse response = null;
			try {
				response = client.execute(post);
			} catch (ClientProtocolException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
			if (response != null) {
				HttpEntity responseEntity = response.getEntity();
				if (responseEntity != null) {
					// A Simple JSON Response Read
					InputStream instream = null;
					String result = "";
					try {
						instream = responseEntity.getContent();
					} catch (IllegalStateException e) {
						e.printStackTrace();
					} catch (IOException e) {
						e.printStackTrace();
					}
					result = readStream(instream);

					// A Simple JSONObject Creation
					if (result != null) {
						try {
							// Text that is not a JSON object throws JSONException, leaving
							// jsonObject null.
							jsonObject = new JSONObject(result);
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}

					if (instream != null) {
						try {
							instream.close();
						} catch (IOException e) {
							e.printStackTrace();
						} catch (IllegalArgumentException e) {
							throw e;
						}
					}

					// A supplied store was used by the client itself and so already holds any new
					// cookies; the client's store is adopted only when none was supplied.
					CookieStore curCookieStore = client.getCookieStore();
					try {
						if (cookieStore == null)
							cookieStore = curCookieStore;
					} catch (IllegalArgumentException e) {
						throw e;
					}

				}
			}
		}
		return jsonObject;
	}

	/**
	 * Constructor.
	 * 
	 * @param callback Service receiving the result
	 * @param requestType Type of request
	 * @param url Url of the service call
	 */
	public JsonRequestTask(final KartinaService callback, final RequestType requestType, final String url) {
		this.url = url;
		this.callback = callback;
		this.requestType = requestType;
		progressDialog = null;
	}

	/**
	 * @return Saved CookieStore
	 */
	public CookieStore getCookieStore() {
		return cookieStore;
	}
	/**
	 * Sets the type of request.
	 */
	public void setRequestType(RequestType requestType) {
		this.requestType = requestType;
	}

	/**
	 * Start Async request.
	 * @param _cookieStore Any cookies used for request.
	 */
	public void executeWithCookies(CookieStore _cookieStore) {
		cookieStore = _cookieStore;
		// AsyncTask allows one execution per instance, so a second call throws
		// IllegalStateException; the constructor's URL becomes doInBackground's argument.
		execute(url);
	}

	@Override
	protected void onPostExecute(JSONObject result) {
		// Errors while dismissing are ignored and the reference is cleared either way, so the
		// callback still runs.
		try {
			if (progressDialog != null) {
				progressDialog.dismiss();
			}
			progressDialog = null;

		} catch (Exception e) {
			// ignore
		} finally {
			progressDialog = null;
		}
		


		try {
			// The callback receives this task so it can branch on getRequestType and read
			// getCookieStore; result may be null.
			callback.handleResponse(this, result);
		} catch (InterruptedException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onProgressUpdate(Void... values) {
		super.onProgressUpdate(values);
	}

	/**
	 * @return Type of request
	 */
	public RequestType getRequestType() {
		return requestType;
	}

	@Override
	protected void onCancelled() {
		// Runs instead of onPostExecute after a cancel, so the callback is not called and only the
		// dialog is closed.
		try {
			if (progressDialog != null) {
				progressDialog.dismiss();
			}
		} catch (Exception e) {
			// ignore
		} finally {
			progressDialog = null;
		}
	}

	@Override
	protected void onPreExecute() {
		String msg = "";

		// Runs on the UI thread before the request starts.
		boolean showDialog = true;
		Resources res = null;
		// Messages come from Resources when the callback has a context, otherwise from the strings
		// table at a fixed index per type.
		if (callback.getContext() != null)
			res = callback.getContext().getResources();

		// Archive, seek, link, settings and EPG requests run without a dialog; the others show
		// one, and DO_NOTHING shows one with an empty message.
		switch (requestType) {
		case PROFILE:
			if (res != null) {
				msg = res.getString(R.string.msg_load_channel_list);
			} else {
				msg = strings[8];
			}
			break;
		case ARCHIVE_INFO:
		case SEEK_POSITION:
		case ARCHIVE_LINK:
			showDialog = false;
			break;
		case CURRENT_LINK_ARCHIVE:
			showDialog = false;
			break;
		case SET_FAVORITES:
			if (res != null) {
				msg = res.getString(R.string.msg_set_favorite);
			} else {
				msg = strings[2];
			}
			break;
		case REMOVE_FAVORITES:
			if (res != null) {
				msg = res.getString(R.string.msg_remove_favorite);
			} else {
				msg = strings[4];
			}
			break;
		case CURRENT_LINK:
			msg = "";
			showDialog = false;
			break;
		case CELL_USER:
		case MSFR:
		case LOGIN:
			if (res != null) {
				msg = res.getString(R.string.msg_login);
			} else {
				msg = strings[10];
			}
			break;
		case GET_FAVORITES:
			if (res != null) {
				msg = res.getString(R.string.msg_get_favorites);
			} else {
				msg = strings[11];
			}
			break;
		case VOD_GROUPS:
			if (res != null) {
				msg = res.getString(R.string.msg_vod_get_genres);
			} else {
				msg = strings[1];
			}
			break;
		case VOD_VIDEOS:
			if (res != null) {
				msg = res.getString(R.string.msg_vod_get_video_list);
			} else {
				msg = strings[3];
			}
			break;
		case GET_SETTINGS:

			if (res != null) {
				msg = res.getString(R.string.msg_get_settings);
			} else {
				msg = strings[0];
			}
			showDialog = false;
			break;
		case SET_SETTINGS:
			if (res != null) {
				msg = res.getString(R.string.msg_set_settings);
			} else {
				msg = strings[7];
			}
			showDialog = false;
			break;
		case SHOW_HIDE:
			if (res != null) {
				msg = res.getString(R.string.msg_show_hide_channel);
			} else {
				msg = strings[6];
			}
			break;
		case RESET_CHANNELS:
			if (res != null) {
				msg = res.getString(R.string.msg_reset_channels);
			} else {
				msg = strings[9];
			}
			break;
		case EPG:
			if (res != null) {
				msg = res.getString(R.string.msg_epg);
			} else {
				msg = strings[12];
			}
			showDialog = false;
			break;
		case EPG_SEARCH:
			if (res != null) {
				msg = res.getString(R.string.msg_search_epg);
			} else {
				msg = strings[5];
			}
			break;
		case LOGOUT:
			if (res != null) {
				msg = res.getString(R.string.msg_logout);
			} else {
				msg = strings[13];
			}
			break;
		case DO_NOTHING: break;
		}
		Context context = callback.getContext();
		// Without a context no dialog is shown for any type; a shown dialog can be dismissed by
		// the user with back.
		if(context != null && showDialog) {
			progressDialog = ProgressDialog.show(callback.getContext(), "", msg);
			progressDialog.setCancelable(true);
		}
	}
	
	/**
	 * Fallback messages indexed by the switch in onPreExecute, built once at class load through
	 * decodeStrings.
	 */
	private static final String[] strings = new String[]{
		decodeStrings(toXorChars("")),
		decodeStrings(toXorChars("")),
		decodeStrings(toXorChars("")),
		decodeStrings(toXorChars("")),
		decodeStrings(toXorChars("")),
		decodeStrings(toXorChars("")),
		decodeStrings(toXorChars("")),
		decodeStrings(toXorChars("")),
		decodeStrings(toXorChars("")),
		decodeStrings(toXorChars("")),
		decodeStrings(toXorChars("")),
		decodeStrings(toXorChars("")),
		decodeStrings(toXorChars("")),
		decodeStrings(toXorChars(""))
	};
	
    /**
     * Copies the text into a new array; a single-character input has that character XORed with 1
     * first.
     */
    private static char[] toXorChars(final String str) {
		final char[] output = str.toCharArray();
		if(output.length == 1)
			output[0] ^= (char) 1;
    	return  output;
    }
    
    /**
     * Works in place: each character is XORed with a key chosen by its position modulo 5, and the
     * result is interned.
     */
    private static String decodeStrings(final char[] rs) {
    	final char[] result = rs;
		for(int i=0,z=result.length;z>i;i++) {
			int k;
			switch(i%5) {
			case 0:
				k=54;
				break;
			case 1:
				k=117;
				break;
			case 2:
				k=118;
				break;
			case 3:
				k=29;
				break;
			default:
				k=1;
			}
			result[i] = (char)(result[i]^k);
		}
		return new String(result).intern();
    }

}
