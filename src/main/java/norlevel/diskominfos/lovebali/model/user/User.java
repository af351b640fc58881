/*
 * Holds one account from JSON, including its API token and an optional nested Guest profile.
 * Fields map one to one through getters and setters with no checks.
 */
package norlevel.diskominfos.lovebali.model.user;

import norlevel.diskominfos.lovebali.model.guest.Guest;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class User {
    @Expose
    @SerializedName("id")
    private Integer id;
    @Expose
    @SerializedName("username")
    private String username;
    @Expose
    @SerializedName("email")
    private String email;
    /**
     * Kept as an Integer code whose values are not defined in this class. It is null when the key
     * is missing.
     */
    @Expose
    @SerializedName("user_type")
    private Integer userType;
    /**
     * Stored as a plain string on the model. It is null unless the response includes the
     * "api_token" key.
     */
    @Expose
    @SerializedName("api_token")
    private String apiToken;
    /**
     * Held as an Integer, so a numeric JSON value such as 1 parses, which a boolean field would
     * reject. It is null when the key is missing.
     */
    @Expose
    @SerializedName("is_active")
    private Integer isActive;
    /**
     * Null when the JSON has no "guest" object. Guest's own user field can point back to an
     * account like this one.
     */
    @Expose
    @SerializedName("guest")
    private Guest guest;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public Integer getUserType() {
        return userType;
    }

    public void setUserType(Integer userType) {
        this.userType = userType;
    }

    public String getApiToken() {
        return apiToken;
    }

    public void setApiToken(String apiToken) {
        this.apiToken = apiToken;
    }

    public Integer getIsActive() {
        return isActive;
    }

    public void setIsActive(Integer isActive) {
        this.isActive = isActive;
    }

    public Guest getGuest() {
        return guest;
    }

    public void setGuest(Guest guest) {
        this.guest = guest;
    }
}
