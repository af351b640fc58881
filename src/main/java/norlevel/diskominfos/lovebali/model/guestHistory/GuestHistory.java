/*
 * Holds one guest-history record as read from or written to JSON through Gson, with each field
 * mapped to a snake_case key by its SerializedName annotation. Plain getter and setter pairs
 * expose every field with no checks or conversion, so whatever Gson places in a field, including
 * null for an absent key, is what callers get back. Numeric codes, text, dates and nested Guest,
 * Port and Accommodation objects sit side by side, and nothing in the class links a code to its
 * nested object.
 */
package norlevel.diskominfos.lovebali.model.guestHistory;

import norlevel.diskominfos.lovebali.model.accommodation.Accommodation;
import norlevel.diskominfos.lovebali.model.guest.Guest;
import norlevel.diskominfos.lovebali.model.port.Port;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.math.BigInteger;

/**
 * Every field carries Expose, so a Gson instance built with excludeFieldsWithoutExposeAnnotation
 * still reads and writes all of them; a new field added without it would be skipped by such an
 * instance.
 */
public class GuestHistory {
    @Expose
    @SerializedName("id")
    private Integer id;
    /**
     * Boxed Integer rather than int, so a missing or null guest_id stays null instead of becoming
     * 0; callers that unbox it must check first.
     */
    @Expose
    @SerializedName("guest_id")
    private Integer guestId;
    /**
     * BigInteger accepts a whole number of any length from JSON, so a large token_group value
     * neither overflows nor loses digits as a long or double could; the same key appears alone in
     * Token.
     */
    @Expose
    @SerializedName("token_group")
    private BigInteger tokenGroup;
    /**
     * Code paired with the free-text purpose_of_visit_other; the two are stored independently and
     * neither is checked against the other.
     */
    @Expose
    @SerializedName("purpose_of_visit")
    private Integer purposeOfVisit;
    @Expose
    @SerializedName("purpose_of_visit_other")
    private String purposeOfVisitOther;
    @Expose
    @SerializedName("address_in_bali")
    private Integer addressInBali;
    @Expose
    @SerializedName("address_in_bali_other")
    private String addressInBaliOther;
    /**
     * Dates and timestamps are kept as raw strings, so no format is enforced here and any parsing
     * or comparison is left to the caller.
     */
    @Expose
    @SerializedName("date_of_entry")
    private String dateOfEntry;
    @Expose
    @SerializedName("date_of_exit")
    private String dateOfExit;
    /**
     * The numeric port_of_entry and port_of_exit and the nested port_entry and port_exit objects
     * come from separate keys; Gson fills each only from its own key, so one may be set while the
     * other is null.
     */
    @Expose
    @SerializedName("port_of_entry")
    private Integer portOfEntry;
    @Expose
    @SerializedName("port_of_exit")
    private Integer portOfExit;
    @Expose
    @SerializedName("previous_destination")
    private String previousDestination;
    @Expose
    @SerializedName("next_destination")
    private String nextDestination;
    /**
     * A JSON value that is not a number for this Integer field makes Gson throw a
     * JsonSyntaxException during parsing rather than leaving the field null.
     */
    @Expose
    @SerializedName("test_type_covid_19")
    private Integer testTypeCovid19;
    @Expose
    @SerializedName("date_of_covid_19")
    private String dateOfCovid19;
    @Expose
    @SerializedName("instituation_covid_19")
    private String instituationCovid19;
    @Expose
    @SerializedName("result_covid_19")
    private String resultCovid19;
    @Expose
    @SerializedName("file_covid_19")
    private String fileCovid19;
    @Expose
    @SerializedName("donation_status")
    private Integer donationStatus;
    @Expose
    @SerializedName("created_at")
    private String createdAt;
    @Expose
    @SerializedName("updated_at")
    private String updatedAt;
    @Expose
    @SerializedName("created_by")
    private Integer createdBy;
    @Expose
    @SerializedName("updated_by")
    private String updatedBy;
    /**
     * Adult and children counts are separate boxed values with no total or range check, so
     * negative or missing counts pass through unchanged.
     */
    @Expose
    @SerializedName("adult")
    private Integer adult;
    @Expose
    @SerializedName("children")
    private Integer children;
    /**
     * Double keeps decimal amounts as binary floating point; for example 0.1 plus 0.2 gives
     * 0.30000000000000004, so sums done by callers can carry rounding error.
     */
    @Expose
    @SerializedName("nominal_donation")
    private Double nominalDonation;
    /**
     * Nested object parsed by Gson from the guest key using the Guest class's own field rules; it
     * is filled independently of guestId.
     */
    @Expose
    @SerializedName("guest")
    private Guest guest;
    @Expose
    @SerializedName("port_entry")
    private Port portEntry;
    @Expose
    @SerializedName("port_exit")
    private Port portExit;
    @Expose
    @SerializedName("accommodation")
    private Accommodation accommodation;

    /**
     * The accessors below return and store field values as they are; the setters and getters for
     * the nested Guest, Port and Accommodation share the same object reference rather than a copy.
     */
    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getGuestId() {
        return guestId;
    }

    public void setGuestId(Integer guestId) {
        this.guestId = guestId;
    }

    public BigInteger getTokenGroup() {
        return tokenGroup;
    }

    public void setTokenGroup(BigInteger tokenGroup) {
        this.tokenGroup = tokenGroup;
    }

    public Integer getPurposeOfVisit() {
        return purposeOfVisit;
    }

    public void setPurposeOfVisit(Integer purposeOfVisit) {
        this.purposeOfVisit = purposeOfVisit;
    }

    public String getPurposeOfVisitOther() {
        return purposeOfVisitOther;
    }

    public void setPurposeOfVisitOther(String purposeOfVisitOther) {
        this.purposeOfVisitOther = purposeOfVisitOther;
    }

    public Integer getAddressInBali() {
        return addressInBali;
    }

    public void setAddressInBali(Integer addressInBali) {
        this.addressInBali = addressInBali;
    }

    public String getAddressInBaliOther() {
        return addressInBaliOther;
    }

    public void setAddressInBaliOther(String addressInBaliOther) {
        this.addressInBaliOther = addressInBaliOther;
    }

    public String getDateOfEntry() {
        return dateOfEntry;
    }

    public void setDateOfEntry(String dateOfEntry) {
        this.dateOfEntry = dateOfEntry;
    }

    public String getDateOfExit() {
        return dateOfExit;
    }

    public void setDateOfExit(String dateOfExit) {
        this.dateOfExit = dateOfExit;
    }

    public Integer getPortOfEntry() {
        return portOfEntry;
    }

    public void setPortOfEntry(Integer portOfEntry) {
        this.portOfEntry = portOfEntry;
    }

    public Integer getPortOfExit() {
        return portOfExit;
    }

    public void setPortOfExit(Integer portOfExit) {
        this.portOfExit = portOfExit;
    }

    public String getPreviousDestination() {
        return previousDestination;
    }

    public void setPreviousDestination(String previousDestination) {
        this.previousDestination = previousDestination;
    }

    public String getNextDestination() {
        return nextDestination;
    }

    public void setNextDestination(String nextDestination) {
        this.nextDestination = nextDestination;
    }

    public Integer getTestTypeCovid19() {
        return testTypeCovid19;
    }

    public void setTestTypeCovid19(Integer testTypeCovid19) {
        this.testTypeCovid19 = testTypeCovid19;
    }

    public String getDateOfCovid19() {
        return dateOfCovid19;
    }

    public void setDateOfCovid19(String dateOfCovid19) {
        this.dateOfCovid19 = dateOfCovid19;
    }

    public String getInstituationCovid19() {
        return instituationCovid19;
    }

    public void setInstituationCovid19(String instituationCovid19) {
        this.instituationCovid19 = instituationCovid19;
    }

    public String getResultCovid19() {
        return resultCovid19;
    }

    public void setResultCovid19(String resultCovid19) {
        this.resultCovid19 = resultCovid19;
    }

    public String getFileCovid19() {
        return fileCovid19;
    }

    public void setFileCovid19(String fileCovid19) {
        this.fileCovid19 = fileCovid19;
    }

    public Integer getDonationStatus() {
        return donationStatus;
    }

    public void setDonationStatus(Integer donationStatus) {
        this.donationStatus = donationStatus;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public Integer getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(Integer createdBy) {
        this.createdBy = createdBy;
    }

    public String getUpdatedBy() {
        return updatedBy;
    }

    public void setUpdatedBy(String updatedBy) {
        this.updatedBy = updatedBy;
    }

    public Integer getAdult() {
        return adult;
    }

    public void setAdult(Integer adult) {
        this.adult = adult;
    }

    public Integer getChildren() {
        return children;
    }

    public void setChildren(Integer children) {
        this.children = children;
    }

    public Double getNominalDonation() {
        return nominalDonation;
    }

    public void setNominalDonation(Double nominalDonation) {
        this.nominalDonation = nominalDonation;
    }

    public Guest getGuest() {
        return guest;
    }

    public void setGuest(Guest guest) {
        this.guest = guest;
    }

    public Port getPortEntry() {
        return portEntry;
    }

    public void setPortEntry(Port portEntry) {
        this.portEntry = portEntry;
    }

    public Port getPortExit() {
        return portExit;
    }

    public void setPortExit(Port portExit) {
        this.portExit = portExit;
    }

    public Accommodation getAccommodation() {
        return accommodation;
    }

    public void setAccommodation(Accommodation accommodation) {
        this.accommodation = accommodation;
    }
}
