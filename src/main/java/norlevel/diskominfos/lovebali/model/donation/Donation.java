/*
 * Maps one donation JSON object to and from Java through Gson. Each field's SerializedName gives
 * the snake_case key that Gson reads and writes. Expose marks the field for inclusion when the
 * Gson instance filters on that annotation. Ids, currency type and the community fields are
 * Strings here, while nominalTotal, paymentStatus and id are boxed Integers, so a key missing from
 * the JSON leaves its field null rather than zero. The getters and setters only read and assign
 * the fields.
 */
package norlevel.diskominfos.lovebali.model.donation;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Donation {

    /**
     * Kept as a String even though the key names an id; Gson's String adapter also accepts a JSON
     * number here and stores its text.
     */
    @SerializedName("guest_history_id")
    @Expose
    private String guestHistoryId;
    @SerializedName("guest_id")
    @Expose
    private String guestId;
    @SerializedName("currency_type")
    @Expose
    private String currencyType;
    @SerializedName("payment_note")
    @Expose
    private String paymentNote;
    /**
     * Gson's Integer adapter needs an integral JSON value here; a fractional amount such as 12.5
     * makes parsing fail with a JsonSyntaxException instead of being truncated.
     */
    @SerializedName("nominal_total")
    @Expose
    private Integer nominalTotal;
    @SerializedName("id_payment_location")
    @Expose
    private String idPaymentLocation;
    @SerializedName("payment_status")
    @Expose
    private Integer paymentStatus;
    @SerializedName("nationality")
    @Expose
    private String nationality;
    /**
     * Stored as the raw JSON string; nothing in this class turns it into a boolean.
     */
    @SerializedName("is_comunity")
    @Expose
    private String isComunity;
    @SerializedName("comunity_name")
    @Expose
    private String comunityName;
    /**
     * Timestamps stay unparsed Strings; no date handling happens in this class.
     */
    @SerializedName("updated_at")
    @Expose
    private String updatedAt;
    @SerializedName("created_at")
    @Expose
    private String createdAt;
    /**
     * Boxed, so a response without an id key leaves it null, and unboxing it into an int then
     * throws NullPointerException.
     */
    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("token_group")
    @Expose
    private String tokenGroup;

    public String getTokenGroup() {
        return tokenGroup;
    }

    public void setTokenGroup(String tokenGroup) {
        this.tokenGroup = tokenGroup;
    }

    public String getGuestHistoryId() {
        return guestHistoryId;
    }

    public void setGuestHistoryId(String guestHistoryId) {
        this.guestHistoryId = guestHistoryId;
    }

    public String getGuestId() {
        return guestId;
    }

    public void setGuestId(String guestId) {
        this.guestId = guestId;
    }

    public String getCurrencyType() {
        return currencyType;
    }

    public void setCurrencyType(String currencyType) {
        this.currencyType = currencyType;
    }

    public String getPaymentNote() {
        return paymentNote;
    }

    public void setPaymentNote(String paymentNote) {
        this.paymentNote = paymentNote;
    }

    public Integer getNominalTotal() {
        return nominalTotal;
    }

    public void setNominalTotal(Integer nominalTotal) {
        this.nominalTotal = nominalTotal;
    }

    public String getIdPaymentLocation() {
        return idPaymentLocation;
    }

    public void setIdPaymentLocation(String idPaymentLocation) {
        this.idPaymentLocation = idPaymentLocation;
    }

    public Integer getPaymentStatus() {
        return paymentStatus;
    }

    public void setPaymentStatus(Integer paymentStatus) {
        this.paymentStatus = paymentStatus;
    }

    public String getNationality() {
        return nationality;
    }

    public void setNationality(String nationality) {
        this.nationality = nationality;
    }

    public String getIsComunity() {
        return isComunity;
    }

    public void setIsComunity(String isComunity) {
        this.isComunity = isComunity;
    }

    public String getComunityName() {
        return comunityName;
    }

    public void setComunityName(String comunityName) {
        this.comunityName = comunityName;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

}
