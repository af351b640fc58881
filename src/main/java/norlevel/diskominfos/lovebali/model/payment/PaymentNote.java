/*
 * Models a payment note from JSON: the same six upper-case guest fields as PaymentGroup plus a
 * GROUP list whose entries Gson parses as PaymentGroup objects. The getters and setters pass
 * values and the list through as they are, with no checks.
 */
package norlevel.diskominfos.lovebali.model.payment;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PaymentNote {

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
    @Expose
    @SerializedName("DONATION")
    private String DONATION;
    /**
     * Starts as null and stays null when the JSON has no GROUP key, so callers must check before
     * iterating; an empty JSON array gives an empty list instead.
     */
    @Expose
    @SerializedName("GROUP")
    private List<PaymentGroup> GROUP = null;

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

    /**
     * Returns the stored list itself, so changes made through it alter this note's GROUP.
     */
    public List<PaymentGroup> getGROUP() {
        return GROUP;
    }

    public void setGROUP(List<PaymentGroup> GROUP) {
        this.GROUP = GROUP;
    }

}
