/*
 * Holds one programme entry: a title, int start and end times, and a record id. An entry is built
 * empty, rebuilt from a Parcel in the order writeToParcel writes it, or built from JSON. From JSON
 * only the start time and the title are read. The end time is then worked out as start plus 7200,
 * and the record id keeps its default of -1.
 */
package de.rallerel.KartinaDroidSmartTv.service;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import org.json.JSONException;
import org.json.JSONObject;

public class Program implements Parcelable
{
    /**
     * fi[0] is the start-time key and fi[1] is the title key, both used by the JSON constructor.
     */
    private static final String[] fi = { decode(prepare("")), decode(prepare("")) };
    
    private long recordId;
    private int startTime;
    private int endTime;
    private String title;

    public Program()
    {
        this.title = "";
        this.startTime = 0;
        this.endTime = 0;
        this.recordId = -1L;
    }
    
    /**
     * Reads title, start, end and record id in this order, which must match writeToParcel.
     */
    @Keep
    public Program(Parcel parcel)
    {
        this.title = parcel.readString();
        this.startTime = parcel.readInt();
        this.endTime = parcel.readInt();
        this.recordId = parcel.readLong();
    }
    
    /**
     * Defaults are set first, so any failure leaves usable values. Both reads share one try. If
     * reading the start fails, the title is not read either. If only the title fails, the start
     * and end already read are kept.
     */
    public Program(JSONObject jSONObject)
    {
        this.title = "";
        this.startTime = 0;
        this.endTime = 0;
        this.recordId = -1L;
        
        try {
            if (jSONObject.has(fi[0])) {
                this.startTime = jSONObject.getInt(fi[0]);
                // For example, a start of 1000 gives an end of 8200. This is int arithmetic, so a
                // start above Integer.MAX_VALUE - 7200 wraps to a negative end.
                this.endTime = (2 * 3600 + this.startTime);
            }

            if (jSONObject.has(fi[1]))
                this.title = jSONObject.getString(fi[1]);
        }
        catch (JSONException ex) {
            ex.printStackTrace();
        }
    }
    
    @Keep
    public static final Creator<Program> CREATOR = new ProgramCreator();
    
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
                chrArray[j] = (char)(chr ^ '\b');
                break;
            case 1:
                chrArray[j] = (char)(chr ^ 'j');
                break;
            case 2:
                chrArray[j] = (char)(chr ^ '2');
                break;
            case 3:
                chrArray[j] = (char)(chr ^ '-');
                break;
            default:
                chrArray[j] = (char)(chr ^ '[');
                break;
            
            }
        }
        
        return (new String(chrArray)).intern();
    }
    
    private static char[] prepare(String string1)
    {
        char[] chrArray = string1.toCharArray();
        
        if (chrArray.length == 1) {
            chrArray[0] ^= '[';
        }
        
        return chrArray;
    }
    
    @Override
    @Keep
    public int describeContents()
    {
        return 0;
    }
    
    public int getStartTime()
    {
        return startTime;
    }
    
    public long getRecordId()
    {
        return recordId;
    }
    
    public int getEndTime()
    {
        return endTime;
    }
    
    public String getTitle()
    {
        return title;
    }
    
    public void setEndTime(int endTime)
    {
        this.endTime = endTime;
    }
    
    public void setStartTime(int startTime)
    {
        this.startTime = startTime;
    }
    
    public void setRecordId(long recordId)
    {
        this.recordId = recordId;
    }
    
    public void setTitle(String title)
    {
        this.title = title;
    }
    
    /**
     * The order must match the Parcel constructor.
     */
    @Override
    @Keep
    public void writeToParcel(Parcel parcel, int i)
    {
        parcel.writeString(this.title);
        parcel.writeInt(this.startTime);
        parcel.writeInt(this.endTime);
        parcel.writeLong(this.recordId);
    }
}
