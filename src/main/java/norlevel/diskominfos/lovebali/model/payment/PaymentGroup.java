/*
 * Models a set of payment details read from JSON with upper-case keys such as GUEST_NAME, each
 * bound through SerializedName to a field spelled the same without underscores. Every value,
 * DONATION included, is a String, so no number or format is parsed here, and the getters and
 * setters pass values through unchanged.
 */
package norlevel.diskominfos.lovebali.model.payment;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PaymentGroup {

    @Expose
    @SerializedName("GUEST_NAME")
    private String GUESTNAME;
    @Expose
    @SerializedName("GUEST_EMAIL")
    private String GUESTEMAIL;
    @Expose
    @SerializedName("GUEST_PHONE")
    private String GUESTPHONE;
    @Expose
    @SerializedName("GUEST_NATIONALITY")
    private String GUESTNATIONALITY;
    @Expose
    @SerializedName("SEX")
    private String SEX;
    /**
     * DONATION is text rather than a number, so a value like "50000" stays a string and callers
     * must parse it themselves; a JSON number under this key is also read into a String by Gson.
     */
    @Expose
    @SerializedName("DONATION")
    private String DONATION;

    public String getGUESTNAME() {
        return GUESTNAME;
    }

    public void setGUESTNAME(String GUESTNAME) {
        this.GUESTNAME = GUESTNAME;
    }

    public String getGUESTEMAIL() {
        return GUESTEMAIL;
    }

    public void setGUESTEMAIL(String GUESTEMAIL) {
        this.GUESTEMAIL = GUESTEMAIL;
    }

    public String getGUESTPHONE() {
        return GUESTPHONE;
    }

    public void setGUESTPHONE(String GUESTPHONE) {
        this.GUESTPHONE = GUESTPHONE;
    }

    public String getGUESTNATIONALITY() {
        return GUESTNATIONALITY;
    }

    public void setGUESTNATIONALITY(String GUESTNATIONALITY) {
        this.GUESTNATIONALITY = GUESTNATIONALITY;
    }

    public String getSEX() {
        return SEX;
    }

    public void setSEX(String SEX) {
        this.SEX = SEX;
    }

    public String getDONATION() {
        return DONATION;
    }

    public void setDONATION(String DONATION) {
        this.DONATION = DONATION;
    }

}
