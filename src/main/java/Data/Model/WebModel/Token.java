/*
 * Holds a token response as Gson maps it from JSON, with fields bound to the exact key names
 * given, including the dot-prefixed .expires and .issued keys. Getters and setters only read and
 * write the fields; no method checks expiry or derives one value from another.
 */
package Data.Model.WebModel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Date;

public class Token implements Serializable {

    @SerializedName("access_token")
    private String access_token;

    /**
     * Gson turns this key's value into a Date using the date handling of the Gson instance doing
     * the parsing; a missing key leaves null.
     */
    @SerializedName(".expires")
    private Date expires;

    /**
     * An absent key leaves 0, the int default.
     */
    @SerializedName("expires_in")
    private int expires_in;

    @SerializedName(".issued")
    private Date issued;

    @SerializedName("refresh_token")
    private String refresh_token;

    @SerializedName("token_type")
    private String token_type;

    @SerializedName("client_id")
    private String client_id;

    public String getAccess_token() {
        return access_token;
    }

    public String getClient_id() {
        return client_id;
    }

    public Date getExpires() {
        return expires;
    }

    public int getExpires_in() {
        return expires_in;
    }

    public Date getIssued() {
        return issued;
    }

    public String getRefresh_token() {
        return refresh_token;
    }

    public String getToken_type() {
        return token_type;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public void setClient_id(String client_id) {
        this.client_id = client_id;
    }

    public void setExpires(Date expires) {
        this.expires = expires;
    }

    public void setExpires_in(int expires_in) {
        this.expires_in = expires_in;
    }

    public void setIssued(Date issued) {
        this.issued = issued;
    }

    public void setRefresh_token(String refresh_token) {
        this.refresh_token = refresh_token;
    }

    public void setToken_type(String token_type) {
        this.token_type = token_type;

    }
}
