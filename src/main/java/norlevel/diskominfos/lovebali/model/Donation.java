/*
 * Holds one donation record as a mutable bean with a default no-argument constructor and a
 * getter/setter pair per field, and no accessor validates or converts anything. The int fields
 * (ids, currency type, payment channel and status) read as 0 when never set. The String fields and
 * the boxed Double amounts read as null, so callers must check nominalOrigin and nominalTarget for
 * null before unboxing them.
 */
package norlevel.diskominfos.lovebali.model;

/**
 * A row of the local donations table (see DonationDao).
 * Amounts are split into an origin and a target currency pair, alongside a separate string total.
 */
public class Donation {

    private int id;
    private int guestHistoryId;
    private int guestId;
    /**
     * A numeric code, separate from the String currencyOrigin and currencyTarget fields below;
     * nothing in this class links the two.
     */
    private int currencyType;
    private String paymentNote;
    /**
     * Kept as a String and independent of the two Double amounts; no setter derives one value from
     * the others.
     */
    private String nominalTotal;
    /**
     * Plain int codes with no range check; the setters accept any int value.
     */
    private int paymentChannel;
    private int paymentStatus;
    private String currencyOrigin;
    /**
     * Boxed so that an unset amount stays null; assigning it to a primitive double unboxes it and
     * throws NullPointerException when it is null.
     */
    private Double nominalOrigin;
    private String currencyTarget;
    private Double nominalTarget;
    private String nationality;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getGuestHistoryId() {
        return guestHistoryId;
    }

    public void setGuestHistoryId(int guestHistoryId) {
        this.guestHistoryId = guestHistoryId;
    }

    public int getGuestId() {
        return guestId;
    }

    public void setGuestId(int guestId) {
        this.guestId = guestId;
    }

    public int getCurrencyType() {
        return currencyType;
    }

    public void setCurrencyType(int currencyType) {
        this.currencyType = currencyType;
    }

    public String getPaymentNote() {
        return paymentNote;
    }

    public void setPaymentNote(String paymentNote) {
        this.paymentNote = paymentNote;
    }

    public String getNominalTotal() {
        return nominalTotal;
    }

    public void setNominalTotal(String nominalTotal) {
        this.nominalTotal = nominalTotal;
    }

    public int getPaymentChannel() {
        return paymentChannel;
    }

    public void setPaymentChannel(int paymentChannel) {
        this.paymentChannel = paymentChannel;
    }

    public int getPaymentStatus() {
        return paymentStatus;
    }

    public void setPaymentStatus(int paymentStatus) {
        this.paymentStatus = paymentStatus;
    }

    public String getCurrencyOrigin() {
        return currencyOrigin;
    }

    public void setCurrencyOrigin(String currencyOrigin) {
        this.currencyOrigin = currencyOrigin;
    }

    public Double getNominalOrigin() {
        return nominalOrigin;
    }

    public void setNominalOrigin(Double nominalOrigin) {
        this.nominalOrigin = nominalOrigin;
    }

    public String getCurrencyTarget() {
        return currencyTarget;
    }

    public void setCurrencyTarget(String currencyTarget) {
        this.currencyTarget = currencyTarget;
    }

    public Double getNominalTarget() {
        return nominalTarget;
    }

    public void setNominalTarget(Double nominalTarget) {
        this.nominalTarget = nominalTarget;
    }

    public String getNationality() {
        return nationality;
    }

    public void setNationality(String nationality) {
        this.nationality = nationality;
    }
}
