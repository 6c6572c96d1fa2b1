/*
 * Background thread that fetches an XML document from a URL built from a format string, a
 * decrypted value and the app's version code. It reads the text of the first element for two tags.
 * With no version text it goes on to auto-login, and otherwise it posts an update dialog through
 * the given handler. A null document or an exception ends in a ConnectionCheckTask run on the UI
 * thread, and so does the debug path once it reaches the end.
 */
package de.rallerel.KartinaDroidSmartTv;

import android.os.Handler;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

class LoginResponseThread extends Thread {
	/**
	 * Built once when the class loads, each entry passing a literal through prepareChars and then
	 * decode; index 2 is the URL format, index 3 its encrypted argument, and indexes 1 and 0 the
	 * tag names read for version and notes.
	 */
	private static final String[] strings = {
		decode(prepareChars("")),
		decode(prepareChars("")),
		decode(prepareChars("")),
		decode(prepareChars(""))
	};

	final LoginActivity activity;
	final Handler handler;
	
	LoginResponseThread(LoginActivity activity, Handler handler) {
		super();
		this.activity = activity;
		this.handler = handler;
	}
	
	@Override
	public void run() {
		boolean debug = AppSettings.debugFlag;
	    try {
	      // The format receives the decrypted value first and the version code second, so the
	      // format string must take two arguments in that order.
	      String url = String.format(strings[2], AppSettings.decryptString(strings[3]), AppSettings.getAppVersionCode(activity));
	      Document doc = activity.fetchDocument(url);
	      if (doc != null) {
	        // Empty text means "not found"; the check below relies on appVersion staying empty
	        // when no matching tag exists.
	        String appVersion = "";
	        String releaseNotes = "";
	        Element root = doc.getDocumentElement();
	        NodeList items = root.getElementsByTagName(strings[1]);
	        if (items.getLength() > 0) {
        	// Only the first element node carrying the tag is used, because the break stops at it.
        	for (int i = 0; i < items.getLength(); i++) {
	            Node item = items.item(i);
	            if (debug) return;
	            if (item.getNodeType() == Node.ELEMENT_NODE) {
	                Element e = (Element) item;
	                appVersion = AppSettings.getElementText(strings[1], e);
	                break;
	            }
	        }
	        }
	        items = root.getElementsByTagName(strings[0]);
	        if (items.getLength() > 0) { 
        	for (int i = 0; i < items.getLength(); i++) {
	            Node item = items.item(i);
	            if (debug) break;
	            if (item.getNodeType() == Node.ELEMENT_NODE) {
	                Element e = (Element) item;
	                releaseNotes = AppSettings.getElementText(strings[0], e);
	                break;
	            }
	        }
		    }
	        // Without version text login proceeds directly; otherwise the update dialog is posted
	        // through the handler, so it is built on the handler's thread.
	        if (appVersion.equals("")) {
	          activity.autoLogin();
	        } else {
	          handler.post(new UpdateDialogRunnable(activity, appVersion, releaseNotes));
	          if (debug) activity.autoLogin();
	        }
	        // Outside debug mode a fetched document ends the thread here, so the connection check
	        // below runs only for a null document or in debug mode.
	        if (!debug) return;
	      }
	      activity.runOnUiThread(new ConnectionCheckTask(this));
	    } catch (Exception e) {
	      activity.runOnUiThread(new ConnectionCheckTask(this));
	    }
	}

	/**
	 * Transforms the array in place by XORing each char with one of five fixed keys chosen by its
	 * index modulo 5, then interns the result; for example index 7 uses key 61, because 7 % 5 = 2.
	 */
	private static String decode(char[] cArr) {
		int length = cArr.length;
		for (int i = 0; length > i; i++) {
			int i2;
			switch (i % 5) {
				case 0:
					i2 = 109;
					break;
				case 1:
					i2 = 50;
					break;
				case 2:
					i2 = 61;
					break;
				case 3:
					i2 = 110;
					break;
				default:
					i2 = 40;
					break;
			}
			cArr[i] = (char) (i2 ^ cArr[i]);
		}
		return new String(cArr).intern();
	}

	/**
	 * A one-char input is XORed with 40 before decode runs, so that char is XORed twice (40, then
	 * 109); longer inputs pass through unchanged.
	 */
	private static char[] prepareChars(String str) {
		char[] charArray = str.toCharArray();
		if (charArray.length == 1) {
			charArray[0] = (char) (charArray[0] ^ 40);
		}
		return charArray;
	}

}
