/*
 * Parses one JSON object into display strings and a list of Announcement items. Every field starts
 * empty, so missing keys leave empty strings. Summary, caption, directors and actors are
 * HTML-decoded. The owner comes from a nested object under fm[4], read with key fm[6], the same
 * key used for the top-level summary. The item list filled here can grow later through addItem.
 */
package de.rallerel.KartinaDroidSmartTv.service;

import android.text.Html;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VideoInfo
{
    /**
     * Indices 0 to 10 are the JSON keys that the constructor reads. fm[6] is used both at the top
     * level and inside the nested fm[4] object.
     */
    private static final String[] fm = { decode(prepare("")), decode(prepare("")), decode(prepare("")), decode(prepare("")), decode(prepare("")), decode(prepare("")), decode(prepare("")), decode(prepare("")), decode(prepare("")), decode(prepare("")), decode(prepare("")) };
    
    private String category;
    private String banner;
    private String owner;
    private String trailer;
    private String summary;
    private String length;
    private String directors;
    private String caption;
    private String image;
    private String actors;
    private ArrayList<Announcement> items;
    private String date;

    /**
     * Most reads share the outer try. The first exception outside the inner tries ends parsing,
     * and fields and items set before it are kept.
     */
    public VideoInfo(JSONObject jSONObject)
    {
        boolean flag1 = KartinaService.stateFlag;
        JSONObject jsonObject;
        
        this.owner = "";
        this.caption = "";
        this.directors = "";
        this.banner = "";
        this.length = "";
        this.summary = "";
        this.category = "";
        this.trailer = "";
        this.image = "";
        this.items = new ArrayList<Announcement>();
        this.actors = "";
        this.date = "";
        try {
            if (jSONObject.has(fm[1])) {
                this.banner = jSONObject.getString(fm[1]);
            }
            
            if (jSONObject.has(fm[6])) {
                this.summary = Html.fromHtml(jSONObject.getString(fm[6])).toString();
            }
            
            if (jSONObject.has(fm[10])) {
                this.caption = Html.fromHtml(jSONObject.getString(fm[10])).toString();
            }
            
            if (jSONObject.has(fm[3])) {
                this.length = jSONObject.getString(fm[3]);
            }
            
            // getJSONObject throws when the key is missing or is not an object. Catching it here
            // leaves jsonObject null, so only the owner stays empty and parsing goes on.
            try {
                jsonObject = jSONObject.getJSONObject(fm[4]);
            }
            catch (JSONException ex) {
                ex.printStackTrace();
                jsonObject = null;
            }
            
            try {
                // The same key as the summary, but looked up in the nested object.
                if ((jsonObject != null) && jsonObject.has(fm[6])) {
                    this.owner = jsonObject.getString(fm[6]);
                }
            }
            catch (JSONException ex) {
                ex.printStackTrace();
            }
            
            if (jSONObject.has(fm[2])) {
                this.directors = Html.fromHtml(jSONObject.getString(fm[2])).toString();
            }
            
            if (jSONObject.has(fm[0])) {
                this.actors = Html.fromHtml(jSONObject.getString(fm[0])).toString();
            }
            
            if (jSONObject.has(fm[8])) {
                this.date = jSONObject.getString(fm[8]);
            }
            
            if (jSONObject.has(fm[9])) {
                this.trailer = jSONObject.getString(fm[9]);
            }
            
            if (jSONObject.has(fm[5])) {
                this.image = jSONObject.getString(fm[5]);
            }
            
            // Each array element becomes one Announcement, added in array order. An element that
            // is not an object throws, which ends parsing, and the items added before it stay.
            if (jSONObject.has(fm[7])) {
                JSONArray jsonArray = jSONObject.getJSONArray(fm[7]);
                int i = 0;
                
                while (i < jsonArray.length()) {
                    this.items.add(new Announcement(jsonArray.getJSONObject(i)));
                    i++;
                    if (flag1) {
                        return;
                    }
                }
            }
        }
        catch (JSONException ex) {
            ex.printStackTrace();
        }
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
                chrArray[j] = (char)(chr ^ '\u0015');
                break;
            case 1:
                chrArray[j] = (char)(chr ^ '/');
                break;
            case 2:
                chrArray[j] = (char)(chr ^ '\f');
                break;
            case 3:
                chrArray[j] = (char)(chr ^ '\u0012');
                break;
            default:
                chrArray[j] = (char)(chr ^ '\n');
                break;
            
            }
        }
        
        return (new String(chrArray)).intern();
    }
    
    private static char[] prepare(String string1)
    {
        char[] chrArray = string1.toCharArray();
        
        if (chrArray.length == 1) {
            chrArray[0] ^= '\n';
        }
        
        return chrArray;
    }
    
    public String getBanner()
    {
        return banner;
    }
    
    public String getDate()
    {
        return date;
    }
    
    public String getActors()
    {
        return actors;
    }
    
    public String getDirectors()
    {
        return directors;
    }
    
    public String getImage()
    {
        return image;
    }
    
    /**
     * Returns the list this object holds. A caller's changes to it are seen by this VideoInfo, and
     * addItem appends to the same list.
     */
    public ArrayList<Announcement> getItems()
    {
        return items;
    }
    
    public String getLength()
    {
        return length;
    }
    
    public String getTrailer()
    {
        return trailer;
    }
    
    public void addItem(Announcement announcement) {
        this.items.add(announcement);
    }
}
