/*
 * Holds a single numeric code read from a nested JSON object, plus the set of code values that
 * isKnownType accepts. updateFromJson resets the code to 0 before parsing. If the nested object or
 * its key is missing, or cannot be read, the code therefore ends at 0 and never at a value from an
 * earlier call.
 */
package de.rallerel.KartinaDroidSmartTv.service;

import org.json.JSONException;
import org.json.JSONObject;

public class PlaybackState
{
    /**
     * fi[0] is the key of the nested object, and fi[1] is the key of the code inside that object.
     */
    private static final String[] fi = { decode(prepare("")), decode(prepare("")) };
    
    /**
     * TYPE_NONE equals the reset value 0, but isKnownType does not accept it. Values 1, 2 and 7
     * through 10 are not listed and are rejected too.
     */
    public static final int TYPE_NONE = 0;
    public static final int TYPE_PENDING = 3;
    public static final int TYPE_READY = 4;
    public static final int TYPE_ACTIVE = 5;
    public static final int TYPE_PAUSED = 6;
    public static final int TYPE_STOPPED = 11;
    public static final int TYPE_EXPIRED = 12;
    public static final int TYPE_FAILED = 13;

    private long errorCode;

    public PlaybackState(long errorCode)
    {
        reset();
        setErrorCode(errorCode);
    }
    
    public PlaybackState()
    {
        reset();
    }
    
    private void reset() {
        errorCode = 0;
    }
    
    /**
     * Same in-place XOR scheme as in the other classes here, using this class's own five
     * constants.
     */
    private static String decode(char[] chrArray)
    {
        int i = chrArray.length;
        
        for (int j = 0; i > j; ++j) {
            char chr = chrArray[j];
            
            switch (j % 5) {
            case 0:
                chrArray[j] = (char)(chr ^ '\020');
                break;
            case 1:
                chrArray[j] = (char)(chr ^ '#');
                break;
            case 2:
                chrArray[j] = (char)(chr ^ 'm');
                break;
            case 3:
                chrArray[j] = (char)(chr ^ '\022');
                break;
            default:
                chrArray[j] = (char)(chr ^ '\006');
                break;
            
            }
        }
        
        return (new String(chrArray)).intern();
    }
    
    private static char[] prepare(String string1)
    {
        char[] chrArray = string1.toCharArray();
        
        if (chrArray.length == 1) {
            chrArray[0] ^= '\006';
        }
        
        return chrArray;
    }
    
    /**
     * The argument must not be null, because has() is called on it before any check. If fi[0]
     * holds something that is not an object, the exception is printed and the code stays 0. A
     * nested object holding 5 under fi[1] gives a code of 5.
     */
    public void updateFromJson(JSONObject jSONObject)
    {
        reset();
        if (jSONObject.has(fi[0])) {
            JSONObject obj = null;
            try {
                obj = jSONObject.getJSONObject(fi[0]);
            }
            catch (JSONException ex) {
                ex.printStackTrace();
            }

            if (obj != null) {
                if (obj.has(fi[1])) {
                    try {
                        this.setErrorCode(obj.getLong(fi[1]));
                    }
                    catch (JSONException ex) {
                        ex.printStackTrace();
                    }
                }
            }
        }
    }
    
    /**
     * Tests the argument, not the stored field. isKnownType(5) is true, while isKnownType(0) and
     * isKnownType(7) are false.
     */
    public boolean isKnownType(long errorCode) {
        return ((errorCode == TYPE_PENDING)
                || (errorCode == TYPE_READY)
                || (errorCode == TYPE_ACTIVE)
                || (errorCode == TYPE_PAUSED)
                || (errorCode == TYPE_STOPPED)
                || (errorCode == TYPE_EXPIRED)
                || (errorCode == TYPE_FAILED));
    }
    
    public long getErrorCode()
    {
        return errorCode;
    }
    
    public void setErrorCode(long errorCode)
    {
        this.errorCode = errorCode;
    }
}
