/*
 * Holds one TV channel's data: listing fields, playback path, flags and colour. A Channel is
 * filled in one of three ways: from a JSON object through updateFromJson, field by field from
 * another Channel, or from a Parcel. The Parcel constructor reads fields in exactly the order
 * writeToParcel writes them. The keys that updateFromJson looks up, and the value that getSubtitle
 * compares against, sit in the static fc array, which is built once when the class loads. Name and
 * subtitle always pass through Html.fromHtml in their setters, so markup never reaches the stored
 * text.
 */
package de.rallerel.KartinaDroidSmartTv.service;

import android.graphics.Color;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.Html;

import androidx.annotation.Keep;

import de.rallerel.KartinaDroidSmartTv.AppSettings;
import de.rallerel.KartinaDroidSmartTv.ChannelsActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class Channel implements Parcelable
{
    /**
     * Built by prepare then decode for each entry. Indices 0 to 9 are the JSON keys read in
     * updateFromJson, and index 10 is the value getSubtitle compares the subtitle with.
     */
    private static final String[] fc = { decode(prepare("")), decode(prepare("")), decode(prepare("")), decode(prepare("")), decode(prepare("")), decode(prepare("")), decode(prepare("")), decode(prepare("")), decode(prepare("")), decode(prepare("")), decode(prepare("")) };
    
    private int channelIndex;
    private long programStart;
    private long programEnd;
    private long number;
    private String name;
    private String subtitle;
    private String streamPath;
    private boolean visible;
    private boolean favorite;
    private boolean catchupEnabled;
    private boolean archived;
    private boolean adult;
    private String title;
    private int color;
    
    /**
     * Wall-clock milliseconds. It is set at construction and at the start of every updateFromJson
     * call, kept by the copy constructor, and carried through the Parcel.
     */
    private long updatedAt;

    /**
     * Channel index and number start at -1, strings start empty, visible starts true and colour
     * starts black. Name and subtitle go through their setters, so even these defaults pass
     * Html.fromHtml.
     */
    public Channel() {
        this.setChannelIndex(-1);
        this.setName("");
        this.setSubtitle("");
        this.setVisible(true);
        this.setStreamPath("");
        this.setProgramStart(0L);
        this.setProgramEnd(0L);
        this.setFavorite(false);
        this.color = Color.BLACK;
        this.number = -1L;
        this.catchupEnabled = false;
        this.title = "";
        this.archived = false;
        this.adult = false;
        updatedAt = System.currentTimeMillis();
    }
    
    /**
     * other must not be null. Name and subtitle are set through setName and setSubtitle, so the
     * copied text is HTML-decoded a second time. A null from other leaves these two fields at
     * their Java default of null, because the setters ignore null.
     */
    public Channel(Channel other)
    {
        setChannelIndex(other.getChannelIndex());
        setName(other.getName());
        setSubtitle(other.getSubtitle());
        setVisible(other.isVisible());
        setStreamPath(other.getStreamPath());
        setProgramStart(other.getProgramStart());
        setProgramEnd(other.getProgramEnd());
        setFavorite(other.isFavorite());
        color = other.getColor();
        number = other.getNumber();
        catchupEnabled = other.isCatchupEnabled();
        title = other.getTitle();
        archived = other.isArchived();
        adult = other.isAdult();
        updatedAt = other.updatedAt;
    }
    
    /**
     * Reads fields in the same order writeToParcel writes them. A field added to one method must
     * be added at the same position in the other, or every later value is read into the wrong
     * field. Each boolean comes from one byte, and any nonzero byte means true.
     */
    @Keep
    public Channel(Parcel parcel)
    {
        boolean flag1 = KartinaService.stateFlag;
        boolean flag = false;
        channelIndex = parcel.readInt();
        name = parcel.readString();
        subtitle = parcel.readString();
        streamPath = parcel.readString();
        visible = parcel.readByte() != 0;
        programStart = parcel.readLong();
        programEnd = parcel.readLong();
        favorite = parcel.readByte() != 0;
        color = parcel.readInt();
        number = parcel.readLong();
        catchupEnabled = parcel.readByte() != 0;
        archived = parcel.readByte() != 0;
        title = parcel.readString();
        adult = parcel.readByte() != 0;
        updatedAt = parcel.readLong();
        if (ChannelsActivity.parcelWriteCount != 0)
            KartinaService.stateFlag = !flag1 ? true : flag;
    }
    
    @Keep
    public static final Creator<Channel> CREATOR = new ChannelCreator();
    
    /**
     * Changes the given array in place. Each character is XORed with one of five constants picked
     * by its position mod 5, so positions 0, 5 and 10 share the first constant, and positions 4
     * and 9 use the default branch. The result is interned, so equal results are one shared String
     * instance.
     */
    private static String decode(char[] chrArray)
    {
        int i = chrArray.length;
        
        for (int j = 0; i > j; ++j) {
            char chr = chrArray[j];
            
            switch (j % 5) {
            case 0:
                chrArray[j] = (char)(chr ^ '*');
                break;
            case 1:
                chrArray[j] = (char)(chr ^ '\027');
                break;
            case 2:
                chrArray[j] = (char)(chr ^ '\013');
                break;
            case 3:
                chrArray[j] = (char)(chr ^ '@');
                break;
            default:
                chrArray[j] = (char)(chr ^ 'G');
                break;
            
            }
        }
        
        return (new String(chrArray)).intern();
    }
    
    /**
     * Copies the string into a new array. Only a string of exactly one character is changed here:
     * it is XORed with the default-branch constant. decode then XORs that same character again
     * with the position-0 constant.
     */
    private static char[] prepare(String string1)
    {
        char[] chrArray = string1.toCharArray();
        
        if (chrArray.length == 1) {
            chrArray[0] ^= 'G';
        }
        
        return chrArray;
    }
    
    /**
     * Zero means the parcel carries no file descriptors.
     */
    @Override
    @Keep
    public int describeContents()
    {
        return 0;
    }
    
    public int getChannelIndex()
    {
        return channelIndex;
    }
    
    public int getColor()
    {
        return color;
    }
    
    public long getNumber()
    {
        return number;
    }
    
    public long getProgramEnd()
    {
        return programEnd;
    }
    
    public String getEmptyText()
    {
        return "";
    }
    
    public String getName()
    {
        return name;
    }
    
    public String getStreamPath()
    {
        return streamPath;
    }
    
    /**
     * A value decrypted from AppSettings is put in front of streamPath with no separator added.
     * For example, a prefix ending in "/" with a streamPath of "a/b" gives the prefix followed
     * directly by "a/b".
     */
    public String getStreamUrl()
    {
        return AppSettings.decryptString(AppSettings.getDefaultName()) + streamPath;
    }
    
    /**
     * Returns AppSettings.epgEmptyLabel in place of the stored text only when the text equals
     * fc[10]. The stored field itself is never changed.
     */
    public String getSubtitle()
    {
        return subtitle.equals(fc[10]) ? AppSettings.epgEmptyLabel : subtitle;
    }
    
    public String getTitle()
    {
        return title;
    }
    
    public long getProgramStart()
    {
        return programStart;
    }
    
    public long getUpdatedAt()
    {
        return updatedAt;
    }
    
    public boolean isAdult()
    {
        return adult;
    }
    
    public boolean isArchived()
    {
        return archived;
    }
    
    public boolean isCatchupEnabled()
    {
        return catchupEnabled;
    }
    
    public boolean isFavorite()
    {
        return favorite;
    }
    
    public boolean isVisible()
    {
        return visible;
    }
    
    public void setAdult(boolean adult)
    {
        this.adult = adult;
    }
    
    public void setArchived(boolean archived)
    {
        this.archived = archived;
    }
    
    public void setNumber(long number)
    {
        this.number = number;
    }
    
    public void setCatchupEnabled(boolean catchupEnabled)
    {
        this.catchupEnabled = catchupEnabled;
    }
    
    public void setChannelIndex(int channelIndex)
    {
        this.channelIndex = channelIndex;
    }
    
    public void setColor(int color)
    {
        this.color = color;
    }
    
    public void setProgramEnd(long programEnd)
    {
        this.programEnd = programEnd;
    }
    
    public void setFavorite(boolean favorite)
    {
        this.favorite = favorite;
    }
    
    /**
     * A null argument is ignored and the old name is kept. Any other value loses its tags and has
     * its entities resolved, so "<b>News</b> &amp; Sport" becomes "News & Sport".
     */
    public void setName(String name)
    {
        if (name != null)
            this.name = Html.fromHtml(name).toString();
    }
    
    public void setStreamPath(String streamPath)
    {
        this.streamPath = streamPath;
    }
    
    /**
     * Same rule as setName: null keeps the previous subtitle, and any other text is HTML-decoded
     * before it is stored.
     */
    public void setSubtitle(String subtitle)
    {
        if (subtitle != null)
            this.subtitle = Html.fromHtml(subtitle).toString();
    }
    
    public void setProgramStart(long programStart)
    {
        this.programStart = programStart;
    }
    
    public void setTitle(String title)
    {
        this.title = title;
    }
    
    public void setUpdatedAt(long updatedAt)
    {
        this.updatedAt = updatedAt;
    }
    
    public void setVisible(boolean visible)
    {
        this.visible = visible;
    }
    
    /**
     * updatedAt is stamped before the null check, so even a null argument counts as an update.
     * Each field has its own try, so a missing key or a wrong type only skips that field and
     * leaves its earlier value. Index and name are read without a has() check, so a missing key
     * prints a stack trace and parsing goes on. Archived, colour, number and title are never read
     * here.
     */
    public void updateFromJson(JSONObject jSONObject)
    {
        updatedAt = System.currentTimeMillis();
        
        if (jSONObject != null) {
            try {
                this.setChannelIndex(jSONObject.getInt(fc[9]));
            }
            catch (JSONException ex) {
                ex.printStackTrace();
            }
            
            try {
                this.setName(jSONObject.getString(fc[8]));
            }
            catch (JSONException ex) {
                ex.printStackTrace();
            }
            
            try {
                if (jSONObject.has(fc[5]))
                    this.setStreamPath(jSONObject.getString(fc[5]));
            }
            catch (JSONException ex) {
                ex.printStackTrace();
            }
            
            try {
                if (jSONObject.has(fc[4]))
                    this.setSubtitle(jSONObject.getString(fc[4]));
            }
            catch (JSONException ex) {
                ex.printStackTrace();
            }
            
            try {
                if (jSONObject.has(fc[6]))
                    this.setProgramStart(jSONObject.getLong(fc[6]));
            }
            catch (JSONException ex) {
                ex.printStackTrace();
            }
            
            try {
                if (jSONObject.has(fc[1]))
                    this.setProgramEnd(jSONObject.getLong(fc[1]));
            }
            catch (JSONException ex) {
                ex.printStackTrace();
            }
            
            try {
                // True only when the value is exactly 1. For example, 0, 2 or -1 all store false.
                // The catch-up, adult and visible flags below follow the same rule.
                if (jSONObject.has(fc[2]))
                    this.setFavorite(jSONObject.getLong(fc[2]) == 1L);
            }
            catch (JSONException ex) {
                ex.printStackTrace();
            }
            
            try {
                if (jSONObject.has(fc[0]))
                    this.setCatchupEnabled(jSONObject.getLong(fc[0]) == 1L);
            }
            catch (JSONException ex) {
                ex.printStackTrace();
            }
            
            try {
                if (jSONObject.has(fc[7]))
                    this.setAdult(jSONObject.getInt(fc[7]) == 1);
            }
            catch (JSONException ex) {
                ex.printStackTrace();
            }
            
            try {
                if (jSONObject.has(fc[3]))
                    this.setVisible(jSONObject.getLong(fc[3]) == 1L);
            }
            catch (JSONException ex) {
                ex.printStackTrace();
            }
        }
    }
    
    /**
     * Must write in exactly the order the Parcel constructor reads. Booleans are written as one
     * byte each, 1 or 0.
     */
    @Override
    @Keep
    public void writeToParcel(Parcel parcel, int i)
    {
        boolean flag = KartinaService.stateFlag;
        parcel.writeInt(channelIndex);
        parcel.writeString(name);
        parcel.writeString(subtitle);
        parcel.writeString(streamPath);
        parcel.writeByte(visible ? (byte)1 : (byte)0);
        parcel.writeLong(programStart);
        parcel.writeLong(programEnd);
        parcel.writeByte(favorite ? (byte)1 : (byte)0);
        parcel.writeInt(color);
        parcel.writeLong(number);
        parcel.writeByte(catchupEnabled ? (byte)1 : (byte)0);
        parcel.writeByte(archived ? (byte)1 : (byte)0);
        parcel.writeString(title);
        parcel.writeByte(adult ? (byte)1 : (byte)0);
        parcel.writeLong(updatedAt);
        if (flag)
            ChannelsActivity.parcelWriteCount++;
        return;
    }
}
