/*
 * Holds one entry of the payment_note JSON array as parsed by Gson, and each field is bound
 * through SerializedName to an upper-case key such as GUEST_NAME. Every value is a String,
 * DONATION included, so a numeric amount arrives as text and any arithmetic needs an explicit
 * parse by the caller. The accessors only read and assign, and a key absent from the JSON leaves
 * its field null.
 */
package norlevel.diskominfos.lovebali.model.donation;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PaymentNote {

    @SerializedName("GUEST_NAME")
    @Expose
    private String GUESTNAME;
    @SerializedName("GUEST_NATIONALITY")
    @Expose
    private String GUESTNATIONALITY;
    @SerializedName("GUEST_EMAIL")
    @Expose
    private String GUESTEMAIL;
    @SerializedName("GUEST_PHONE")
    @Expose
    private String GUESTPHONE;
    @SerializedName("SEX")
    @Expose
    private String SEX;
    @SerializedName("DONATION")
    @Expose
    private String DONATION;

    public String getGUESTNAME() {
        return GUESTNAME;
    }

    public void setGUESTNAME(String GUESTNAME) {
        this.GUESTNAME = GUESTNAME;
    }

    public String getGUESTNATIONALITY() {
        return GUESTNATIONALITY;
    }

    public void setGUESTNATIONALITY(String GUESTNATIONALITY) {
        this.GUESTNATIONALITY = GUESTNATIONALITY;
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
