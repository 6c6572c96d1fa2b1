/*
 * Holds the text fields of one entry parsed from a JSON object, plus an optional VideoInfo
 * attached later through setDetails. Every field starts empty, or null for details, through reset,
 * so absent keys read back as empty strings. Two fixed id values from fq turn an entry into a
 * previous-page or next-page marker, and the is methods test for them. getCoverUrl builds a full
 * address from the service's base URL and the stored cover value.
 */
package de.rallerel.KartinaDroidSmartTv.service;

import android.text.Html;

import org.json.JSONException;
import org.json.JSONObject;

public class SessionInfo
{
    /**
     * Indices 3 to 11 are JSON keys read in updateFromJson. Indices 0 and 2 are the previous-page
     * and next-page id values, and index 1 is the format pattern used by getCoverUrl.
     */
    private static final String[] fq = { decode(prepare("")), decode(prepare("")), decode(prepare("")), decode(prepare("")), decode(prepare("")), decode(prepare("")), decode(prepare("")), decode(prepare("")), decode(prepare("")), decode(prepare("")), decode(prepare("")), decode(prepare("")) };

    private String email;
    private String country;
    private String name;
    private String id;
    private String originalName;
    private String description;
    private String code;
    private String year;
    private String region;
    private String cover;
    private String genre;
    private VideoInfo details;

    public SessionInfo() {
        this.reset();
    }
    
    /**
     * The constructor relies on updateFromJson calling reset. A null argument gives an entry with
     * every string empty.
     */
    public SessionInfo(JSONObject json)
    {
        this.updateFromJson(json);
    }
    
    private void setCover(String cover)
    {
        this.cover = cover;
    }
    
    /**
     * All reads share one try, and its catch is empty. A failure at one key quietly stops the
     * rest, and fields read before it are kept. The read order is id, name, original name,
     * description, cover, year, code, email, genre. Country and region are not read, so they stay
     * empty.
     */
    private void updateFromJson(JSONObject json) {
        reset();
        if (json != null) {
            try {
                if (json.has(fq[11])) {
                    setId(json.getString(fq[11]));
                }
                
                if (json.has(fq[5])) {
                    setName(json.getString(fq[5]));
                }

                if (json.has(fq[10])) {
                    setOriginalName(json.getString(fq[10]));
                }

                if (json.has(fq[9])) {
                    setDescription(json.getString(fq[9]));
                }

                if (json.has(fq[8])) {
                    setCover(json.getString(fq[8]));
                }

                if (json.has(fq[4])) {
                    setYear(json.getString(fq[4]));
                }

                if (json.has(fq[7])) {
                    setCode(json.getString(fq[7]));
                }

                if (json.has(fq[3])) {
                    setEmail(json.getString(fq[3]));
                }

                if (json.has(fq[6])) {
                    setGenre(json.getString(fq[6]));
                }
            }
            catch (JSONException ex) {
            }
        }
    }
    
    private void setId(String id)
    {
        this.id = id;
    }
    
    private void setGenre(String genre)
    {
        this.genre = genre;
    }
    
    private void setEmail(String email)
    {
        this.email = email;
    }
    
    private void setCountry(String country)
    {
        this.country = country;
    }
    
    /**
     * Receives only strings returned by getString. Tags are removed and entities resolved before
     * the text is stored.
     */
    private void setOriginalName(String originalName)
    {
        this.originalName = Html.fromHtml(originalName).toString();
    }
    
    private void setDescription(String description)
    {
        this.description = Html.fromHtml(description).toString();
    }
    
    private void setCode(String code)
    {
        this.code = code;
    }
    
    private void setYear(String year)
    {
        this.year = year;
    }
    
    private void setRegion(String region)
    {
        this.region = region;
    }
    
    private void setName(String name)
    {
        this.name = Html.fromHtml(name).toString();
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
                chrArray[j] = (char)(chr ^ '$');
                break;
            case 1:
                chrArray[j] = (char)(chr ^ 'M');
                break;
            case 2:
                chrArray[j] = (char)(chr ^ 'A');
                break;
            case 3:
                chrArray[j] = (char)(chr ^ 'E');
                break;
            default:
                chrArray[j] = (char)(chr ^ '8');
                break;
            
            }
        }
        
        return (new String(chrArray)).intern();
    }
    
    private static char[] prepare(String string1)
    {
        char[] chrArray = string1.toCharArray();
        
        if (chrArray.length == 1) {
            chrArray[0] ^= '8';
        }
        
        return chrArray;
    }
    
    public String getGenre()
    {
        return genre;
    }
    
    public VideoInfo getDetails()
    {
        return details;
    }
    
    public String getId()
    {
        return id;
    }
    
    /**
     * Calls equals on the fq constant, so an id of null would give false rather than throwing.
     */
    public boolean isNextPage()
    {
        return fq[2].equals(id);
    }
    
    /**
     * Turns the entry into a marker by swapping in the marker id and clearing the cover. Name,
     * description and the other fields keep their values.
     */
    public void setNextPage()
    {
        id = fq[2];
        cover = "";
    }
    
    public void setPreviousPage()
    {
        id = fq[0];
        cover = "";
    }
    
    public String getDescription()
    {
        return description;
    }
    
    public String getOriginalName()
    {
        return originalName;
    }
    
    /**
     * The base URL is the first format argument and the cover is the second.
     * KartinaService.getInstance() must be usable whenever this is called. On a marker entry the
     * cover is empty, so only the pattern and base URL add text.
     */
    public String getCoverUrl()
    {
        return String.format(fq[1], KartinaService.getInstance().getBaseUrl(), cover);
    }
    
    public String getCountry()
    {
        return country;
    }
    
    public boolean isPreviousPage()
    {
        return fq[0].equals(id);
    }
    
    public String getRegion()
    {
        return region;
    }
    
    public String getEmail()
    {
        return email;
    }
    
    public String getName()
    {
        return name;
    }
    
    public String getYear()
    {
        return year;
    }
    
    public String getCode()
    {
        return code;
    }
    
    /**
     * The only way details is set. It stays null until this is called, and reset clears it again.
     */
    public void setDetails(VideoInfo details)
    {
        this.details = details;
    }
    
    private void reset() {
        country = "";
        description = "";
        details = null;
        id = "";
        name = "";
        originalName = "";
        cover = "";
        code = "";
        email = "";
        region = "";
        year = "";
        genre = "";
    }
    
}
