/*
 * Opens the app's SQLite database at schema version 2. The file goes under the external storage
 * root when that root is writable and debugFlag is off, and otherwise to a bare path. Path parts,
 * log text and SQL statements all come from one table filled at class load. onCreate runs five
 * statements from that table in a fixed order, and onUpgrade runs other statements first and then
 * onCreate again.
 */
package de.rallerel.KartinaDroidSmartTv;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Environment;
import android.util.Log;

import java.io.File;

class DatabaseHelper extends SQLiteOpenHelper
{

    private static final String[] sqlStrings;

    public DatabaseHelper(Context context)
    {
        // The name given to SQLiteOpenHelper is the full path from buildDatabasePath, and 2 is the
        // version that makes older files go through onUpgrade.
        super(context, buildDatabasePath(context), null, 2);
    }
   
    public static String buildDatabasePath(Context context)
    {
    	String dbLocation = sqlStrings[0];
    	File dirSD = Environment.getExternalStorageDirectory();
    	
    	// Needs a non-null, writable storage root and debugFlag off; any other case falls back to
    	// entry 0 alone.
    	if((dirSD != null) && (dirSD.canWrite()) && !AppSettings.debugFlag)
    	{
    		// Entry 1 is a format pattern filled with the package name, and the final path is root
    		// path + that result + entry 0.
    		dbLocation = String.format(sqlStrings[1], context.getPackageName());
    		dbLocation = dirSD.getAbsolutePath() + dbLocation + sqlStrings[0];
    	}
    	else
    	{
    		dbLocation = sqlStrings[0]; 
    	}
    	
    	return dbLocation;
    }
    
    /**
     * Runs entries 13, 15, 12, 11 and 14 in that order.
     */
    public void onCreate(SQLiteDatabase db)
    {
    	db.execSQL(sqlStrings[13]);
    	db.execSQL(sqlStrings[15]);
    	db.execSQL(sqlStrings[12]);
    	db.execSQL(sqlStrings[11]);
    	db.execSQL(sqlStrings[14]);
    }

    /**
     * The switch is keyed on newVersion, not oldVersion, so every upgrade to version 2 takes the
     * same path whatever the file's old version.
     */
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
    {
    	Log.v(sqlStrings[6], sqlStrings[3] + oldVersion + sqlStrings[8] + newVersion + sqlStrings[10]);

    	switch (newVersion)
    	{
    	case 2:
    		db.execSQL(sqlStrings[5]);
    	   
    		// With debugFlag off, case 2 runs entry 5, then onCreate, and returns. With it on,
    		// control falls through into the default statements and then reaches the onCreate at
    		// the end.
    		if(!AppSettings.debugFlag)
    		{
    			onCreate(db);
    			return;
    		}
    	// Any other target version runs entries 4, 7, 2 and 9 before the closing onCreate.
    	default:
    	     	db.execSQL(sqlStrings[4]);
    	     	db.execSQL(sqlStrings[7]);
    	     	db.execSQL(sqlStrings[2]);
    	     	db.execSQL(sqlStrings[9]);
        }
    	
    	onCreate(db);
    }
    
    static
    {
        // Sixteen entries, and every index from 0 to 15 is read somewhere in this class.
        String[] sqls = new String[16];
        sqls[0] = decrypt(prepare(""));
        sqls[1] = decrypt(prepare(""));
        sqls[2] = decrypt(prepare(""));
        sqls[3] = decrypt(prepare(""));
        sqls[4] = decrypt(prepare(""));
        sqls[5] = decrypt(prepare(""));
        sqls[6] = decrypt(prepare(""));
        sqls[7] = decrypt(prepare(""));
        sqls[8] = decrypt(prepare(""));
        sqls[9] = decrypt(prepare(""));
        sqls[10] = decrypt(prepare(""));
        sqls[11] = decrypt(prepare(""));
        sqls[12] = decrypt(prepare(""));
        sqls[13] = decrypt(prepare(""));
        sqls[14] = decrypt(prepare(""));
        sqls[15] = decrypt(prepare(""));
        sqlStrings = sqls;
    }

    /**
     * Same scheme as in the other classes but with its own five keys: each char is XORed in place
     * by its index modulo 5, and the result is interned.
     */
    private static String decrypt(char[] chars) {
        int length = chars.length;
        for (int i = 0; length > i; i++) {
            char c = chars[i];
            int key;
            switch (i % 5) {
                case 0: {
                    key = 110;
                    break;
                }
                case 1: {
                    key = 73;
                    break;
                }
                case 2: {
                    key = 93;
                    break;
                }
                case 3: {
                    key = 12;
                    break;
                }
                default: {
                    key = 80;
                    break;
                }
            }

            chars[i] = (char) (key ^ c);
        }

        return new String(chars).intern();
    }

    /**
     * A lone char gets one extra XOR with the default-case key before decrypt.
     */
    private static char[] prepare(String value) {
        char[] chars = value.toCharArray();
        if(chars.length == 1) {
            chars[0] = (char)(chars[0] ^ 80);
        }

        return chars;
    }

}
