/*
 * Dialog that shows the details and playable files of one video-on-demand entry. onCreate inflates
 * the content, adds a header above the file list and wires an empty PlayItemAdapter. initialize()
 * then sizes the window, registers the dialog as the KartinaService callback and requests info for
 * the current entry. The reply arrives in onResult, which either shows an error toast and may
 * dismiss, or fills the header and adapter through showVodDetails. showVod switches to another
 * entry and runs initialize again.
 */
package de.rallerel.KartinaDroidSmartTv;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import de.rallerel.KartinaDroidSmartTv.adapter.PlayItemAdapter;
import de.rallerel.KartinaDroidSmartTv.service.Announcement;
import de.rallerel.KartinaDroidSmartTv.service.ChannelGuide;
import de.rallerel.KartinaDroidSmartTv.service.KartinaService;
import de.rallerel.KartinaDroidSmartTv.service.PlaybackState;
import de.rallerel.KartinaDroidSmartTv.service.SessionInfo;
import de.rallerel.KartinaDroidSmartTv.service.VideoInfo;

import java.util.ArrayList;

public class VideoFileDialog extends AlertDialog implements ResultCallback {
	/**
	 * Computed once at class load through prepareChars and then decode.
	 */
	private static final String serviceName = decode(prepareChars(""));

	/**
	 * Replaced with getContext() in onCreate; onResult checks it for null before loading strings
	 * or showing toasts.
	 */
	private Context context = null;
	private DisplayImageOptions displayOptions;
	private ChannelsActivity activity;
	private KartinaService client = null;
	private SessionInfo vod;
	/**
	 * Written through the static setCurrentItem and read through getCurrentItem.
	 */
	private Announcement currentItem = null;
	/**
	 * Created in onCreate; until then showVodDetails does nothing, so any result that arrives
	 * earlier is dropped.
	 */
	private View headerView = null;
	private ListView fileList;
	/**
	 * Set to false by the constructors, setVod and showVod, and reported by isLoading.
	 */
	boolean loading;

	/**
	 * This constructor leaves activity and vod null, so initialize skips window sizing and
	 * requests nothing until showVod supplies an entry.
	 */
	public VideoFileDialog(Context context, int theme) {
		super(context, theme);
		vod = null;
		currentItem = null;
		loading = false;
		activity = null;
		this.context = context;
	}

	/**
	 * With both activity and vod set, the initialize call in onCreate both sizes the window and
	 * requests the entry's info.
	 */
	public VideoFileDialog(Context context, ChannelsActivity activity, SessionInfo vod) {
		super(context);
		this.vod = vod;
		currentItem = null;
		loading = false;
		this.activity = activity;
		this.context = context;
	}

	static ListView getFileList(VideoFileDialog dialog) {
		return dialog.fileList;
	}

	/**
	 * Stores the item and returns it, so a caller can assign it and use it in one expression.
	 */
	static Announcement setCurrentItem(VideoFileDialog dialog, Announcement item) {
		dialog.currentItem = item;
		return item;
	}

	/**
	 * Fills the header from two sources: the SessionInfo entry supplies title, cover, country,
	 * year and description, and the VideoInfo supplies length, directors, actors and the file
	 * items. Each part is skipped when its source is null.
	 */
	private void showVodDetails(VideoInfo info)
	{
		if (this.headerView != null) {
			if (vod != null)
			{
				setTitle(vod.getName());
				ImageView cover = (ImageView)this.headerView.findViewById(R.id.cover);
				if (cover != null) {
					ImageLoader.getInstance().displayImage(vod.getCoverUrl(), cover, this.displayOptions);
				}

				TextView textView = (TextView)this.headerView.findViewById(R.id.vod_country);
				if (textView != null) {
					textView.setText(getContext().getString(R.string.vod_country) + " " + vod.getCountry());
				}
				textView = (TextView)this.headerView.findViewById(R.id.vod_release_year);
				if (textView != null) {
					textView.setText(getContext().getString(R.string.vod_release_date) + " " + vod.getYear());
				}
				textView = (TextView)this.headerView.findViewById(R.id.description);
				if (textView != null) {
					textView.setText(vod.getDescription());
				}
				textView = (TextView)this.headerView.findViewById(R.id.select_video);
				if (textView != null)
				{
					textView.setText(R.string.vod_select_video);
					textView.setTypeface(null, Typeface.BOLD);
				}
			}
			if (info != null)
			{
				TextView textView = (TextView)this.headerView.findViewById(R.id.vod_length);
				if (textView != null) {
					textView.setText(String.format(getContext().getString(R.string.vod_length), info.getLength()));
				}
				textView = (TextView)this.headerView.findViewById(R.id.vod_director);
				if (textView != null) {
					textView.setText(getContext().getString(R.string.vod_directors) + " " + info.getDirectors());
				}
				textView = (TextView)this.headerView.findViewById(R.id.vod_actors);
				if (textView != null) {
					textView.setText(getContext().getString(R.string.vod_actors) + " " + info.getActors());
				}
				// Adding a header makes ListView wrap the adapter in a HeaderViewListAdapter, so
				// the PlayItemAdapter must be unwrapped before its items are replaced.
				PlayItemAdapter adapter = (PlayItemAdapter)((HeaderViewListAdapter)this.fileList.getAdapter()).getWrappedAdapter();
				if (adapter != null) {
					adapter.setItems(info.getItems());
				}
				adapter.notifyDataSetChanged();
			}
		}
	}

  /**
   * XORs each char in place with keys 126, 105, 94, 124 and 40, chosen by index modulo 5, then
   * interns the result; for example index 3 uses key 124.
   */
  private static String decode(char[] cArr) {
	    int length = cArr.length;
	    for (int i = 0; length > i; i++) {
	      char c = cArr[i];
	      int i2;
	      switch (i % 5) {
	        case 0:
	          i2 = 126;
	          break;
	        case 1:
	          i2 = 105;
	          break;
	        case 2:
	          i2 = 94;
	          break;
	        case 3:
	          i2 = 124;
	          break;
	        default:
	          i2 = 40;
	          break;
	      }
	      cArr[i] = (char) (i2 ^ c);
	    }
	    return new String(cArr).intern();
	  }

	  /**
	   * A one-char input is XORed with 40 here and then with 126 in decode, because its only char
	   * sits at index 0.
	   */
	  private static char[] prepareChars(String str) {
	    char[] charArray = str.toCharArray();
	    if (charArray.length == 1) {
	      charArray[0] = (char) (charArray[0] ^ 40);
	    }
	    return charArray;
	  }

	/**
	 * Relies on the dialog window existing; onCreate and showVod both call it.
	 */
	public void initialize()
	{
		if (this.activity != null) {
			DisplayMetrics displaymetrics = new DisplayMetrics();
			activity.getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
			WindowManager.LayoutParams params = getWindow().getAttributes();
			// The width is 70% of the screen; for example a 1920-pixel-wide display gives
			// (int)(0.7 * 1920) = 1344 pixels.
			params.width = (int)(0.7D * displaymetrics.widthPixels);
			getWindow().setAttributes(params);
		}
		client = KartinaService.getInstance();
		// The callback is registered before the request, so the reply reaches this dialog's
		// onResult.
		client.setCallback(this);
		// With no entry set, nothing is requested and the list stays empty.
		if (vod != null) {
			client.loadVodInfo(vod.getId());
		}
	}

	@Override
	public void onResult(ChannelGuide response)
	{
		// A nonzero error code shows a toast and uses the generic HTTP error text when the message
		// is empty. If PlaybackState treats the code as a known type, the dialog closes and
		// processing stops; otherwise the response still goes on to the switch below.
		if (response.getErrorCode() != 0L) {
			String str = response.getErrorMessage();
			if ((str.equals("")) && (this.context != null)) {
				str = this.context.getResources().getString(R.string.httppost_error);
			}
			if (this.context != null) {
				Toast.makeText(this.context, str, Toast.LENGTH_LONG).show();
			}
			if (new PlaybackState().isKnownType(response.getErrorCode())) {
				dismiss();
				return;
			}
		}
		// The state's ordinal is translated through VodTypeSwitchMap; only case 1 fills the
		// details, and all other states are ignored.
		switch (VodTypeSwitchMap.ordinals[response.getState().ordinal()])
		{
			case 1: 
				showVodDetails(response.getInfo());
				break;
			default:
				break;
		}
	}

	public void setVod(SessionInfo o)
	{
		// Swaps the entry without requesting any info; showVod both swaps and reloads.
		this.loading = false;
		this.vod = o;
	}

	public Announcement getCurrentItem() {
		return this.currentItem;
	}

	/**
	 * Replaces the entry and runs initialize again, which sizes the window, registers the callback
	 * and requests the new entry's info.
	 */
	public void showVod(SessionInfo vod)
	{
		this.loading = false;
		this.vod = vod;
		initialize();
	}

	public boolean isLoading()
	{
		return this.loading;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		// The view and title are set before super.onCreate because AlertDialog builds its layout
		// from them during that call.
		LayoutInflater inflater = LayoutInflater.from(getContext());
		View view = inflater.inflate(R.layout.play_video_file_content, null);
		setView(view);
		setCancelable(true);
		setTitle(R.string.selectVideoFile);
		super.onCreate(savedInstanceState);
		this.displayOptions = new DisplayImageOptions.Builder()
		.resetViewBeforeLoading()
		.cacheInMemory()
		.cacheOnDisc()
		.imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
		.build();

		// Takes the context from the dialog itself so onResult can load strings and show toasts.
		this.context = getContext();
		this.fileList = ((ListView)view.findViewById(R.id.video_files));
		this.headerView = inflater.inflate(R.layout.play_video_file_header, null);
		// The header is added before setAdapter, which is why getAdapter later returns a
		// HeaderViewListAdapter wrapping this adapter.
		this.fileList.addHeaderView(this.headerView);
		// The adapter starts empty; showVodDetails fills it once the service returns the info.
		PlayItemAdapter adapter = new PlayItemAdapter(getContext(), new ArrayList<>());
		this.fileList.setAdapter(adapter);
		this.fileList.setOnItemClickListener(new ListItemClickListener(this));
		// Runs last, so the header view and the list exist before any result can arrive.
		initialize();
	}
}
