/*
 * Preference screen that loads its layout from XML, puts a single error entry into each
 * server-filled list, attaches a change listener to each preference and then asks the shared
 * KartinaService for genres. Results arrive in onResult, which fills one list per result type and
 * requests the next data set, chaining genres, VODs, titles, tracks and finally the query value.
 * The listener classes record what changed through the static setters, and finish turns those
 * flags into extras on the result intent. onCreate and onResume both register this activity as the
 * service's context and callback so that results reach this screen.
 */
package de.rallerel.KartinaDroidSmartTv;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.EditTextPreference;
import android.preference.ListPreference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;

import de.rallerel.KartinaDroidSmartTv.service.AppState;
import de.rallerel.KartinaDroidSmartTv.service.KartinaService;
import de.rallerel.KartinaDroidSmartTv.service.ServiceResult;

import java.util.ArrayList;

public class Settings extends PreferenceActivity implements ResultCallback {
	
	/**
	 * Display mode captured at the end of onCreate; finish compares it with the current mode to
	 * report a change.
	 */
	private int initialValue;
	private boolean groupsChanged;
	private boolean channelsChanged;
	private boolean sourceChanged;
	private boolean epgChanged;
	private boolean archiveChanged;
	private boolean resetRequested;
	/**
	 * Preference and intent-extra keys, looked up by index throughout; each entry is built by
	 * toCharArray and then decodeChars at class load.
	 */
	private static final String[] prefKeys = {
		decodeChars(toCharArray("")),
		decodeChars(toCharArray("")),
		decodeChars(toCharArray("")),
		decodeChars(toCharArray("")),
		decodeChars(toCharArray("")),
		decodeChars(toCharArray("")),
		decodeChars(toCharArray("")),
		decodeChars(toCharArray("")),
		decodeChars(toCharArray("")),
		decodeChars(toCharArray("")),
		decodeChars(toCharArray("")),
		decodeChars(toCharArray("")),
		decodeChars(toCharArray("")),
		decodeChars(toCharArray("")),
	};
	private KartinaService service = null;
	private Context context;

	/**
	 * Static accessors let the listener classes in this package reach the service and the private
	 * flags; each setter returns the value it stored.
	 */
	static KartinaService getService(Settings settings) {
		return settings.service;
	}

	static boolean setGroupsChanged(Settings settings, boolean value) {
		settings.groupsChanged = value;
		return value;
	}

	static boolean setEpgChanged(Settings settings, boolean value) {
		settings.epgChanged = value;
		return value;
	}

	static boolean setSourceChanged(Settings settings, boolean value) {
		settings.sourceChanged = value;
		return value;
	}

	static boolean setChannelsChanged(Settings settings, boolean value) {
		settings.channelsChanged = value;
		return value;
	}

	static boolean setResetRequested(Settings settings, boolean value) {
		settings.resetRequested = value;
		return value;
	}

	static boolean setArchiveChanged(Settings settings, boolean value) {
		settings.archiveChanged = value;
		return value;
	}

	// XOR-decodes an encoded key string
	private static String decodeChars(char[] chars) {
		// The key cycles through five constants by index modulo 5, for example index 7 gives 7 % 5
		// = 2 and key 25, and each char is XORed in place. The result is interned, so equal keys
		// share one String instance.
		int length = chars.length;
		for (int i = 0; length > i; i++) {
			char c = chars[i];
			int key;
			switch (i % 5) {
			case 0:
				key = 52;
				break;
			case 1:
				key = 19;
				break;
			case 2:
				key = 25;
				break;
			case 3:
				key = 102;
				break;
			default:
				key = 29;
				break;
			}
			chars[i] = (char) (key ^ c);
		}
		return new String(chars).intern();
	}

	/**
	 * A one-character input gets an extra XOR with 0x1d here before decodeChars applies key 52 to
	 * its index 0; longer inputs pass through unchanged.
	 */
	private static char[] toCharArray(String s) {
		char[] chars = s.toCharArray();
		if (chars.length == 1) {
			chars[0] ^= 0x1d;
		}
		return chars;
	}
	
	/**
	 * Empty here; it is called at the end of onCreate and on every preference change passed to
	 * onSharedPreferenceChanged.
	 */
	protected void refreshPreferences(){
		// do nothing
	}

	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
		refreshPreferences();
	}

	@Override
	public void onResult(ServiceResult param) {
		// Each case fills its list from AppState, or puts in the single error entry when the list
		// is null or empty, and then requests the next data set. When AppSettings.debugFlag is
		// false, each case stops after its request. When the flag is true, control falls through
		// into the next case, and each filled list is replaced by the error entry.
		switch (param.getType()) {
		case GENRES_LOADED:
			ListPreference genresPrefs = (ListPreference) this.findPreference(prefKeys[4]);
			if(genresPrefs != null){
		    	ArrayList<String> genres = AppState.getInstance().getGenres();
		    	if(genres != null && genres.size() > 0){
		    		CharSequence[] seq = new CharSequence[genres.size()];
		    		seq = genres.toArray(seq);
		    		genresPrefs.setEntries(seq);
		    		genresPrefs.setEntryValues(seq);
		        	genresPrefs.setValueIndex(AppState.getInstance().getGenreIndex());
		        	// VODs are requested only when genres were found; with an empty genre list the
		        	// chain ends here unless debugFlag is set.
		        	service.requestVods();
		        	if(AppSettings.debugFlag){
		        		CharSequence[] errorEntry = {this.getResources().getString(R.string.error)};
		        		genresPrefs.setEntries(errorEntry);
		        		genresPrefs.setEntryValues(errorEntry);		        		
		        	}
		    	}else{
		    		CharSequence[] errorEntry = {this.getResources().getString(R.string.error)};
		    		genresPrefs.setEntries(errorEntry);
		    		genresPrefs.setEntryValues(errorEntry);		        		
		    	}
			}
			if(!AppSettings.debugFlag){
				return;
			}
		case VOD_LOADED:
			ListPreference mListPrefs = (ListPreference) this.findPreference(prefKeys[1]);
			if(mListPrefs != null){
		    	ArrayList<String> list = AppState.getInstance().getVods();
		    	if(list != null && list.size() > 0){
		    		CharSequence[] seq = new CharSequence[list.size()];
		    		seq = list.toArray(seq);
		    		mListPrefs.setEntries(seq);
		    		mListPrefs.setEntryValues(seq);
		        	mListPrefs.setValueIndex(AppState.getInstance().getVodIndex());
		        	if(AppSettings.debugFlag){
		        		CharSequence[] errorEntry = {this.getResources().getString(R.string.error)};
		        		mListPrefs.setEntries(errorEntry);
		        		mListPrefs.setEntryValues(errorEntry);		        		
		        	}
		    	}else{
		    		CharSequence[] errorEntry = {this.getResources().getString(R.string.error)};
		    		mListPrefs.setEntries(errorEntry);
		    		mListPrefs.setEntryValues(errorEntry);		        		
		    	}
			}
	    	// Unlike the genre step, titles are requested whether or not any VODs were loaded.
	    	service.requestTitles();
	    	if(!AppSettings.debugFlag){
	    		break;
	    	}
		case TRACKS_LOADED:
			mListPrefs = (ListPreference) this.findPreference(prefKeys[2]);
	    	if(mListPrefs != null){
		    	ArrayList<String> titles = AppState.getInstance().getTitles();
		    	if(titles != null && titles.size() > 0){
		    		CharSequence[] seq = new CharSequence[titles.size()];
		    		seq = titles.toArray(seq);
		        	// The entries show titles while the stored values are descriptions, paired by
		        	// position, so the title index picks both the shown label and the saved value.
		        	mListPrefs.setEntries(seq);
		        	ArrayList<String> descs = AppState.getInstance().getDescriptions();
		        	seq = new CharSequence[descs.size()];
		        	seq = descs.toArray(seq);
		        	mListPrefs.setEntryValues(seq);
		        	mListPrefs.setValueIndex(AppState.getInstance().getTitleIndex());
		        	if(AppSettings.debugFlag){
		        		CharSequence[] errorEntry = {this.getResources().getString(R.string.error)};
		        		mListPrefs.setEntries(errorEntry);
		        		mListPrefs.setEntryValues(errorEntry);		        		
		        	}
		    	}else{
		    		CharSequence[] errorEntry = {this.getResources().getString(R.string.error)};
		    		mListPrefs.setEntries(errorEntry);
		    		mListPrefs.setEntryValues(errorEntry);		        		
		    	}
	       	}
			service.requestTracks();
			if(!AppSettings.debugFlag){
				break;
			}
		case CHANNELS_LOADED:
	    	mListPrefs = (ListPreference) this.findPreference(prefKeys[3]);
	    	if(mListPrefs != null){
	    		ArrayList<String> list = AppState.getInstance().getTracks();
		    	if(list != null && list.size() > 0){
		    		CharSequence[] seq = new CharSequence[list.size()];
		    		seq = list.toArray(seq);
		    		mListPrefs.setEntries(seq);
		    		mListPrefs.setEntryValues(seq);
		        	mListPrefs.setValueIndex(AppState.getInstance().getTrackIndex());
		        	if(AppSettings.debugFlag){
		        		CharSequence[] errorEntry = {this.getResources().getString(R.string.error)};
		        		mListPrefs.setEntries(errorEntry);
		        		mListPrefs.setEntryValues(errorEntry);		        		
		        	}
		    	}else{
		    		CharSequence[] errorEntry = {this.getResources().getString(R.string.error)};
		    		mListPrefs.setEntries(errorEntry);
		    		mListPrefs.setEntryValues(errorEntry);		        		
		    	}
	  		}
			// The tracks step ends by requesting the query; its result lands in KEYS_LOADED, which
			// sets a value and closes the chain.
			service.requestQuery();
			if(!AppSettings.debugFlag){
				break;
			}
		case KEYS_LOADED:			
			ListPreference mListPreferences = (ListPreference) this.findPreference(prefKeys[0]);
			if(mListPreferences != null){
				mListPreferences.setValue(AppState.getInstance().getQuery());
			}
			break;
		default:			
		}		
	}
	@Override
	public void finish() {    
		// prefKeys[6] always carries 5. prefKeys[7] is set when any content flag changed,
		// prefKeys[5] only on a reset request, and prefKeys[8] when the display mode differs from
		// the one seen in onCreate.
		Intent intent = new Intent();
		intent.putExtra(prefKeys[6], 5);
		if(groupsChanged || channelsChanged || sourceChanged || epgChanged || archiveChanged){
			intent.putExtra(prefKeys[7], true);
		}
		if(resetRequested){
			intent.putExtra(prefKeys[5], true);
		}
		if(initialValue != AppSettings.getDisplayMode(this)){
			intent.putExtra(prefKeys[8], true);
		}
		// setResult must come before super.finish, or the caller would not receive the intent.
		setResult(RESULT_OK, intent);
	    super.finish();
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.settings);
		// The flags start false on each creation, so finish reports only changes made during this
		// visit.
		groupsChanged = false;
		channelsChanged = false;
		sourceChanged = false;
		epgChanged = false;
		archiveChanged = false;
		resetRequested = false;
		// The service is a singleton; context and callback must be set before requestGenres, or
		// the results would go to whichever callback was set last.
		service = KartinaService.getInstance();
		service.setContext((Context)this);
		service.setCallback((ResultCallback)this);
		context = this;
		// Lists filled by the server start with one error entry as a placeholder until the
		// matching onResult case replaces it.
		CharSequence[] errorEntry = {this.getResources().getString(R.string.error)};
    	ListPreference mListPreferences = (ListPreference) this.findPreference(prefKeys[2]);
		if (mListPreferences != null) {
			mListPreferences.setOnPreferenceChangeListener(new SettingsChangeListener(this));
			mListPreferences.setEntries(errorEntry);
			mListPreferences.setEntryValues(errorEntry);		
		}
		mListPreferences = (ListPreference) this.findPreference(prefKeys[0]);
		if (mListPreferences != null) {
			mListPreferences.setOnPreferenceChangeListener(new SettingsPreferenceListener(this));
		}
		mListPreferences = (ListPreference) this.findPreference(prefKeys[3]);
		if (mListPreferences != null) {
			mListPreferences.setOnPreferenceChangeListener(new EpgSettingChangeListener(this));
			mListPreferences.setEntries(errorEntry);
			mListPreferences.setEntryValues(errorEntry);		
		}
		mListPreferences = (ListPreference) this.findPreference(prefKeys[4]);
		if (mListPreferences != null) {
			mListPreferences.setOnPreferenceChangeListener(new SettingsValueListener(this));
			mListPreferences.setEntries(errorEntry);
			mListPreferences.setEntryValues(errorEntry);		
		}
		mListPreferences = (ListPreference) this.findPreference(prefKeys[1]);
		if (mListPreferences != null) {
			mListPreferences.setOnPreferenceChangeListener(new PreferenceChangeListener(this));
			mListPreferences.setEntries(errorEntry);
			mListPreferences.setEntryValues(errorEntry);		
		}
		EditTextPreference textPreference = (EditTextPreference) this.findPreference(prefKeys[13]);
		if(textPreference != null){
			textPreference.setOnPreferenceChangeListener(new AltDnsChangeListener(this));
		}
		// The password is read once at creation and handed to the click listener, so later changes
		// to the service's value are not seen by it.
		String password = service.getPassword();
		EditTextPreference clickPreference = (EditTextPreference) this.findPreference(prefKeys[9]);
		if(clickPreference != null){
			clickPreference.setOnPreferenceClickListener(new PasswordPreferenceClickListener(this, password));
		}
		EditTextPreference mListPreference = (EditTextPreference) this.findPreference(prefKeys[10]);
		if(mListPreference != null){
			mListPreference.setOnPreferenceChangeListener(new RestartingPreferenceListener(this));
		}
		mListPreference = (EditTextPreference) this.findPreference(prefKeys[12]);
		if(mListPreference != null){
			mListPreference.setOnPreferenceChangeListener(new SettingsNameListener(this));
		}
		ListPreference listPreference = (ListPreference) this.findPreference(prefKeys[11]);
		if(listPreference != null){
			// The stored value, or an empty string if none is saved, is passed to
			// KeyChangeListener so that it can compare against the old value.
			String storedValue = PreferenceManager.getDefaultSharedPreferences(this).getString(prefKeys[11], "");
			listPreference.setOnPreferenceChangeListener(new KeyChangeListener(this, storedValue));
		}
    	initialValue = AppSettings.getDisplayMode(this);
		// Starts the onResult chain; it runs after every listener is attached and initialValue is
		// set.
		service.requestGenres();
		refreshPreferences();
	}
	@Override
	protected void onResume() {
		// Registers again on resume, because another screen may have replaced the service's
		// context and callback in the meantime.
		service.setContext((Context)this);
		service.setCallback((ResultCallback)this);
		super.onResume();
	}

}
