package de.rallerel.KartinaDroidSmartTv.service;

import android.text.Html;

import org.json.JSONException;
import org.json.JSONObject;

public class SessionInfo
{
    private static final String[] fq = { decode(prepare("")), decode(prepare("")), decode(prepare("")), decode(prepare("")), decode(prepare("")), decode(prepare("")), decode(prepare("")), decode(prepare("")), decode(prepare("")), decode(prepare("")), decode(prepare("")), decode(prepare("")) };

    private String email;
    private String login;
    private String nickname;
    private String status;
    private String message;
    private String notice;
    private String code;
    private String expiry;
    private String region;
    private String subscription;
    private String avatar;
    private VideoInfo details;

    public SessionInfo() {
        this.reset();
    }
    
    public SessionInfo(JSONObject jSONObject)
    {
        this.updateFromJson(jSONObject);
    }
    
    private void setSubscription(String subscription)
    {
        this.subscription = subscription;
    }
    
    private void updateFromJson(JSONObject json) {
        JSONObject jSONObject = json;
        reset();
        if (jSONObject != null) {
            try {
                if (jSONObject.has(fq[11])) {
                    setStatus(jSONObject.getString(fq[11]));
                }
                
                if (jSONObject.has(fq[5])) {
                    setNickname(jSONObject.getString(fq[5]));
                }

                if (jSONObject.has(fq[10])) {
                    setMessage(jSONObject.getString(fq[10]));
                }

                if (jSONObject.has(fq[9])) {
                    setNotice(jSONObject.getString(fq[9]));
                }

                if (jSONObject.has(fq[8])) {
                    setSubscription(jSONObject.getString(fq[8]));
                }

                if (jSONObject.has(fq[4])) {
                    setExpiry(jSONObject.getString(fq[4]));
                }

                if (jSONObject.has(fq[7])) {
                    setCode(jSONObject.getString(fq[7]));
                }

                if (jSONObject.has(fq[3])) {
                    setEmail(jSONObject.getString(fq[3]));
                }

                if (jSONObject.has(fq[6])) {
                    setAvatar(jSONObject.getString(fq[6]));
                }
            }
            catch (JSONException ex) {
            }
        }
    }
    
    private void setStatus(String status)
    {
        this.status = status;
    }
    
    private void setAvatar(String avatar)
    {
        this.avatar = avatar;
    }
    
    private void setEmail(String email)
    {
        this.email = email;
    }
    
    private void setLogin(String login)
    {
        this.login = login;
    }
    
    private void setMessage(String message)
    {
        this.message = Html.fromHtml(message).toString();
    }
    
    private void setNotice(String notice)
    {
        this.notice = Html.fromHtml(notice).toString();
    }
    
    private void setCode(String code)
    {
        this.code = code;
    }
    
    private void setExpiry(String expiry)
    {
        this.expiry = expiry;
    }
    
    private void setRegion(String region)
    {
        this.region = region;
    }
    
    private void setNickname(String nickname)
    {
        this.nickname = Html.fromHtml(nickname).toString();
    }
    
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
    
    public String getAvatar()
    {
        return avatar;
    }
    
    public VideoInfo getDetails()
    {
        return details;
    }
    
    public String getStatus()
    {
        return status;
    }
    
    public boolean isPending()
    {
        return fq[2].equals(status);
    }
    
    public void setPending()
    {
        status = fq[2];
        subscription = "";
    }
    
    public void setActive()
    {
        status = fq[0];
        subscription = "";
    }
    
    public String getNotice()
    {
        return notice;
    }
    
    public String getMessage()
    {
        return message;
    }
    
    public String formatSubscription()
    {
        return String.format(fq[1], new Object[] { KartinaService.getInstance().getBaseUrl(), subscription });
    }
    
    public String getLogin()
    {
        return login;
    }
    
    public boolean isActive()
    {
        return fq[0].equals(status);
    }
    
    public String getRegion()
    {
        return region;
    }
    
    public String getEmail()
    {
        return email;
    }
    
    public String getNickname()
    {
        return nickname;
    }
    
    public String getExpiry()
    {
        return expiry;
    }
    
    public String getCode()
    {
        return code;
    }
    
    public void setDetails(VideoInfo details)
    {
        this.details = details;
    }
    
    private void reset() {
        login = "";
        notice = "";
        details = null;
        status = "";
        nickname = "";
        message = "";
        subscription = "";
        code = "";
        email = "";
        region = "";
        expiry = "";
        avatar = "";
    }
    
}
