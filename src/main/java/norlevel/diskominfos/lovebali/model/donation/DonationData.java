/*
 * Groups one Donation with the list of PaymentNote entries found under the keys donation and
 * payment_note of a Gson-parsed JSON object. The list starts out null and stays null when the key
 * is absent, so callers must check it before iterating.
 */
package norlevel.diskominfos.lovebali.model.donation;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DonationData {

    @SerializedName("donation")
    @Expose
    private Donation donation;
    @SerializedName("payment_note")
    @Expose
    private List<PaymentNote> paymentNote = null;

    public Donation getDonation() {
        return donation;
    }

    public void setDonation(Donation donation) {
        this.donation = donation;
    }

    public List<PaymentNote> getPaymentNote() {
        return paymentNote;
    }

    public void setPaymentNote(List<PaymentNote> paymentNote) {
        this.paymentNote = paymentNote;
    }

}
