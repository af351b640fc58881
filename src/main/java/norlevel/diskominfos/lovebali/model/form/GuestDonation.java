/*
 * Carries one guest's donation between Android components through a Parcel. writeToParcel and the
 * Parcel constructor must read and write the same fields in the same order. Strings go as they
 * are, because Parcel strings carry null themselves. Each nullable number is preceded by a flag
 * byte.
 */
package norlevel.diskominfos.lovebali.model.form;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A guest of a trip group and the dollars they give: a preset amount, or otherwise otherAmount.
 * amount is the preset Amount's own Double, which the donation screen finds again with ==.
 */
public class GuestDonation implements Parcelable {
    /**
     * Nullable, so it is written behind a flag byte rather than as a bare int.
     */
    private Integer idGuest;

    private String name;

    private String email;

    private String phone;

    /**
     * After a parcel round trip this holds a new Double, equal in value but not the same instance
     * as the preset's, because readDouble is boxed again.
     */
    private Double amount;

    /**
     * Nullable like amount, and written behind its own flag byte.
     */
    private Double otherAmount;

    public GuestDonation() {}

    public Integer getIdGuest() {
        return idGuest;
    }

    public void setIdGuest(Integer idGuest) {
        this.idGuest = idGuest;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public Double getAmount() {
        return amount;
    }

    public void setAmount(Double amount) {
        this.amount = amount;
    }

    public Double getOtherAmount() {
        return otherAmount;
    }

    public void setOtherAmount(Double otherAmount) {
        this.otherAmount = otherAmount;
    }

    /**
     * Reads the fields in the order writeToParcel writes them; a nullable number is preceded by
     * a byte that is 0 when it is null.
     */
    protected GuestDonation(Parcel in) {
        // A flag of 0 means nothing follows for this field. For example, idGuest 5 was written as
        // byte 1 then int 5, so here the int is read only after a non-zero flag.
        if (in.readByte() == 0) {
            idGuest = null;
        } else {
            idGuest = in.readInt();
        }
        name = in.readString();
        email = in.readString();
        phone = in.readString();
        if (in.readByte() == 0) {
            amount = null;
        } else {
            amount = in.readDouble();
        }
        if (in.readByte() == 0) {
            otherAmount = null;
        } else {
            otherAmount = in.readDouble();
        }
    }

    /**
     * Android uses this static field to rebuild GuestDonation objects and arrays from a Parcel,
     * for example out of an Intent extra or a Bundle.
     */
    public static final Creator<GuestDonation> CREATOR = new Creator<GuestDonation>() {
        @Override
        public GuestDonation createFromParcel(Parcel in) {
            return new GuestDonation(in);
        }

        @Override
        public GuestDonation[] newArray(int size) {
            return new GuestDonation[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writing order here is the reading order in the constructor. Adding a field means adding
        // it at the same place in both, or every later field is read from the wrong bytes.
        if (idGuest == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(idGuest);
        }
        dest.writeString(name);
        dest.writeString(email);
        dest.writeString(phone);
        if (amount == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            // Writes only the double value, so the reader gets an equal number but not the
            // preset's Double instance.
            dest.writeDouble(amount);
        }
        if (otherAmount == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(otherAmount);
        }
    }
}
