/*
 * Carries one trip's form data and lets Android pass it between components as a Parcelable.
 * writeToParcel flattens the fields into a Parcel, and the protected Parcel constructor, reached
 * through CREATOR, rebuilds them. Both must therefore visit the fields in exactly the same order
 * and with the same encoding. Each nullable Integer is written as a one-byte presence flag,
 * followed by the int only when a value is present, while Strings go through writeString, which
 * carries null itself. The no-argument constructor leaves every field null so that setters can
 * fill it.
 */
package norlevel.diskominfos.lovebali.model.form;

import android.os.Parcel;
import android.os.Parcelable;

public class Trip implements Parcelable {
    private Integer id;

    private Integer purposeOfVisitId;

    private Integer addressInBaliId;

    private String addressInBaliName;

    private Integer portOfEntryToBali;

    private Integer portOfExitToBali;

    private String purposeOfVisitOther;

    private String addressInBaliOther;

    private String dateOfEntryToBali;

    private String dateOfExitTobali;

    private String previousDestination;

    private String nextDestination;

    public Trip() {}

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getPurposeOfVisitId() {
        return purposeOfVisitId;
    }

    public void setPurposeOfVisitId(Integer purposeOfVisitId) {
        this.purposeOfVisitId = purposeOfVisitId;
    }

    public Integer getAddressInBaliId() {
        return addressInBaliId;
    }

    public void setAddressInBaliId(Integer addressInBaliId) {
        this.addressInBaliId = addressInBaliId;
    }

    public String getAddressInBaliName() {
        return addressInBaliName;
    }

    public void setAddressInBaliName(String addressInBaliName) {
        this.addressInBaliName = addressInBaliName;
    }

    public Integer getPortOfEntryToBali() {
        return portOfEntryToBali;
    }

    public void setPortOfEntryToBali(Integer portOfEntryToBali) {
        this.portOfEntryToBali = portOfEntryToBali;
    }

    public Integer getPortOfExitToBali() {
        return portOfExitToBali;
    }

    public void setPortOfExitToBali(Integer portOfExitToBali) {
        this.portOfExitToBali = portOfExitToBali;
    }

    public String getPurposeOfVisitOther() {
        return purposeOfVisitOther;
    }

    public void setPurposeOfVisitOther(String purposeOfVisitOther) {
        this.purposeOfVisitOther = purposeOfVisitOther;
    }

    public String getAddressInBaliOther() {
        return addressInBaliOther;
    }

    public void setAddressInBaliOther(String addressInBaliOther) {
        this.addressInBaliOther = addressInBaliOther;
    }

    public String getDateOfEntryToBali() {
        return dateOfEntryToBali;
    }

    public void setDateOfEntryToBali(String dateOfEntryToBali) {
        this.dateOfEntryToBali = dateOfEntryToBali;
    }

    public String getDateOfExitTobali() {
        return dateOfExitTobali;
    }

    public void setDateOfExitTobali(String dateOfExitTobali) {
        this.dateOfExitTobali = dateOfExitTobali;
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

    /**
     * Static accessor that returns the same CREATOR instance the Android framework reads by field
     * name.
     */
    public static Creator<Trip> getCREATOR() {
        return CREATOR;
    }


    /**
     * Reads the fields in the order writeToParcel wrote them, and for each Integer a flag byte of
     * 0 means null while any other value means an int follows. For example, a Trip with id 7 and
     * no purposeOfVisitId is written as byte 1, int 7, byte 0, so this reads id = 7 and then sets
     * purposeOfVisitId to null without consuming an int. Adding, removing or reordering a field on
     * only one side shifts every later read.
     */
    protected Trip(Parcel in) {
        if (in.readByte() == 0) {
            id = null;
        } else {
            id = in.readInt();
        }
        if (in.readByte() == 0) {
            purposeOfVisitId = null;
        } else {
            purposeOfVisitId = in.readInt();
        }
        if (in.readByte() == 0) {
            addressInBaliId = null;
        } else {
            addressInBaliId = in.readInt();
        }
        // The name string sits between the third and fourth Integer, which matches its place in
        // writeToParcel.
        addressInBaliName = in.readString();
        if (in.readByte() == 0) {
            portOfEntryToBali = null;
        } else {
            portOfEntryToBali = in.readInt();
        }
        if (in.readByte() == 0) {
            portOfExitToBali = null;
        } else {
            portOfExitToBali = in.readInt();
        }
        purposeOfVisitOther = in.readString();
        addressInBaliOther = in.readString();
        dateOfEntryToBali = in.readString();
        dateOfExitTobali = in.readString();
        previousDestination = in.readString();
        nextDestination = in.readString();
    }

    /**
     * Required by Parcelable: the framework calls createFromParcel to rebuild a Trip and newArray
     * to allocate typed arrays, whose slots start out null.
     */
    public static final Creator<Trip> CREATOR = new Creator<Trip>() {
        @Override
        public Trip createFromParcel(Parcel in) {
            return new Trip(in);
        }

        @Override
        public Trip[] newArray(int size) {
            return new Trip[size];
        }
    };

    /**
     * Returning 0 declares that the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The flags argument is ignored. Each Integer gets a 0 byte when null, or a 1 byte followed by
     * its value, because writeInt takes a primitive and unboxing a null would throw
     * NullPointerException.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (id == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(id);
        }
        if (purposeOfVisitId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(purposeOfVisitId);
        }
        if (addressInBaliId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(addressInBaliId);
        }
        dest.writeString(addressInBaliName);
        if (portOfEntryToBali == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(portOfEntryToBali);
        }
        if (portOfExitToBali == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(portOfExitToBali);
        }
        dest.writeString(purposeOfVisitOther);
        dest.writeString(addressInBaliOther);
        dest.writeString(dateOfEntryToBali);
        dest.writeString(dateOfExitTobali);
        dest.writeString(previousDestination);
        dest.writeString(nextDestination);
    }
}
