/*
 * Downloads from the first URL given, on the background thread, and starts an activity on the
 * saved file through an intent whose action and MIME type come from a string table. When the
 * external storage state matches entry 8, the file goes into a folder under getExternalFilesDir
 * that is cleared and recreated first. Otherwise the file is written to app-private storage
 * through openFileOutput. An IOException at any step posts DownloadErrorNotifier to the UI thread.
 * onPostExecute adds nothing to the superclass.
 */
package de.rallerel.KartinaDroidSmartTv;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

class UpdateDownloadTask extends AsyncTask<URL, Void, Void> {
    private static final String[] strings;
    final LoginActivity activity;

    @Override
	protected Void doInBackground(URL... urls)
	{
		boolean debug = AppSettings.debugFlag;
		try
		{
			// Only urls[0] is used; calling with no URL throws ArrayIndexOutOfBoundsException,
			// which is not caught here.
			HttpURLConnection ucon = (HttpURLConnection) urls[0].openConnection();
			// The request method comes from entry 5 and has to be set before connect.
			ucon.setRequestMethod(strings[5]);
			ucon.connect();
			FileOutputStream fos;
			File applicationDir;
			
			String extMedia = Environment.getExternalStorageState();
			
			// Calling equals on the constant means a null state simply takes the else branch.
			if(strings[8].equals(extMedia))
			{
			
				// Kept inside the app's own folder on external storage, not the shared root where other apps write
				String applicationPath = this.activity.getExternalFilesDir(null).getPath() + String.format(strings[4], this.activity.getPackageName());
			
				// Both applicationDir and savePath point at the same path.
				applicationDir = new File(applicationPath);
				
				File savePath = new File(applicationPath);	
				// The folder is passed to deleteRecursively before it is recreated just below.
				AppSettings.deleteRecursively(savePath);
				
				if (!applicationDir.exists())
				{
					applicationDir.mkdirs();
				}

				// The file name comes from entry 1.
				File file = new File(applicationDir, strings[1]);
				 fos = new FileOutputStream(file);		
				
				InputStream is = ucon.getInputStream();
	            // Copies in 1024-byte chunks, writing only the len1 bytes each read returned, so a
	            // short last read is not padded.
	            byte[] buffer = new byte[1024];
	            int len1 = 0;
	            while ((len1 = is.read(buffer)) != -1)
	            {
	            	try 
	            	{
						fos.write(buffer, 0, len1);
					}
					catch (FileNotFoundException e)
					{
						throw e;
					}
	            	// With debugFlag on, the copy stops after the first chunk.
	            	if(debug)
	            	{
	            		break;
	            	}
	            }
	            
	            fos.close();
	            is.close();
	            ucon.disconnect();
	            
				Uri uri = Uri.parse(strings[3]); 
				Intent intent = new Intent(strings[6], uri);
				// setDataAndType replaces the URI given to the constructor, so the started
				// activity sees the saved file as its data, not entry 3.
				intent.setDataAndType(Uri.fromFile(new File(file.getAbsolutePath())), strings[2]);
				// The activity is started in a new task.
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				activity.startActivity(intent);

				return null;
			}
			else
			{
				
		        // The path is the files directory plus entry 7. The intent below is pointed at
		        // this same path again.
		        File update = new File(activity.getFilesDir() + strings[7]);
		        if(update != null)
		        {
		        	update.delete();
		        }
		        
				try
				{
					// The file is opened by the name in entry 0, with MODE_WORLD_READABLE so that
					// other apps can read it.
					fos = activity.getBaseContext().openFileOutput(strings[0], Context.MODE_WORLD_READABLE);
				}				
				catch (FileNotFoundException e)
				{	
					e.printStackTrace();
					fos = null;
				}
				
				// Same chunked copy as the branch above, including the single-chunk stop when
				// debugFlag is on.
				InputStream is = ucon.getInputStream();
		        byte[] buffer = new byte[1024];
		        int len1 = 0;
		        while ((len1 = is.read(buffer)) != -1)
		        {
		        	try 
		        	{
						fos.write(buffer, 0, len1);
					}
					catch (FileNotFoundException e)
					{
						throw e;
					}
		        	if(debug)
		        	{
		        		break;
		        	}
		        }
		        
		        fos.close();
		        is.close();
		        ucon.disconnect();
		        
				Uri uri = Uri.parse(strings[3]); 
				Intent intent = new Intent(strings[6], uri);
						
				// Rebuilds the path from getFilesDir plus entry 7, the same file deleted at the
				// start of this branch.
				intent.setDataAndType(Uri.fromFile(new File(activity.getFilesDir() + strings[7])), strings[2]);
            
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				
				activity.startActivity(intent);
			}
			
		} 
		catch(IOException e)
		{
			// Uses runOnUiThread because this method runs off the UI thread; the notifier is given
			// this task.
			activity.runOnUiThread(new DownloadErrorNotifier(this));
		}
	
		return null;
	}
	
	@Override
	protected void onPostExecute(Void result)
	{
		super.onPostExecute(result);
	}

    static 
    {
        // Nine entries; every index from 0 to 8 is read in doInBackground.
        String[] as = new String[9];
        as[0] = decrypt(prepare(""));
        as[1] = decrypt(prepare(""));
        as[2] = decrypt(prepare(""));
        as[3] = decrypt(prepare(""));
        as[4] = decrypt(prepare(""));
        as[5] = decrypt(prepare(""));
        as[6] = decrypt(prepare(""));
        as[7] = decrypt(prepare(""));
        as[8] = decrypt(prepare(""));
        strings = as;
    }

    /**
     * Private, so other classes create tasks through the two-argument constructor, which ignores
     * its listener.
     */
    private UpdateDownloadTask(LoginActivity activity)
	{
		this.activity = activity;
	}
	
    /**
     * XORs each char in place with one of five keys chosen by its index modulo 5 and returns the
     * interned string.
     */
    private static String decrypt(char[] chars) {
        int length = chars.length;
        for (int i = 0; length > i; i++) {
            char c = chars[i];
            int key;
            switch (i % 5) {
                case 0: {
                    key = 98;
                    break;
                }
                case 1: {
                    key = 70;
                    break;
                }
                case 2: {
                    key = 56;
                    break;
                }
                case 3: {
                    key = 43;
                    break;
                }
                default: {
                    key = 66;
                    break;
                }
            }

            chars[i] = (char) (key ^ c);
        }

        return new String(chars).intern();
    }

    /**
     * A single-char input gets one XOR with the default-case key before decrypt.
     */
    private static char[] prepare(String value) {
        char[] chars = value.toCharArray();
        if(chars.length == 1) {
            chars[0] = (char)(chars[0] ^ 66);
        }

        return chars;
    }

    UpdateDownloadTask(LoginActivity activity, LoginEnterKeyListener listener)
	{
		this(activity);
	}


}
