/*
 * Holds invoice details, a flag plus six text fields, and implements Android's Parcelable so an
 * instance can pass between components through a Parcel. writeToParcel and the Parcel constructor
 * must stay in step. Both handle the flag first as one byte, then the six strings in the same
 * order.
 */
package br.com.pelretra.solar2.bean.flow;

import android.os.Parcel;
import android.os.Parcelable;

public class FlowInvoiceBean implements Parcelable {
    private boolean invoice;
    private String inCompany;
    private String inTaxId;
    private String inPhone;
    private String inAddress;
    private String inNote;
    private String inContact;

    public FlowInvoiceBean() {
    }

    /**
     * Reads the fields back in exactly the order writeToParcel wrote them. Adding, removing or
     * reordering a field in one place but not the other shifts every later value into the wrong
     * field. The flag becomes true for any non-zero byte.
     */
    protected FlowInvoiceBean(Parcel in) {
        invoice = in.readByte() != 0;
        inCompany = in.readString();
        inTaxId = in.readString();
        inPhone = in.readString();
        inAddress = in.readString();
        inNote = in.readString();
        inContact = in.readString();
    }

    /**
     * CREATOR is the static field the Parcelable mechanism looks up to rebuild instances.
     * createFromParcel delegates to the Parcel constructor, and newArray returns an array of nulls
     * of the given size.
     */
    public static final Creator<FlowInvoiceBean> CREATOR = new Creator<FlowInvoiceBean>() {
        @Override
        public FlowInvoiceBean createFromParcel(Parcel in) {
            return new FlowInvoiceBean(in);
        }

        @Override
        public FlowInvoiceBean[] newArray(int size) {
            return new FlowInvoiceBean[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The boolean is written as byte 1 or 0 because a Parcel carries it here as a byte. Null
        // strings are allowed, since writeString and readString carry null through.
        dest.writeByte((byte) (invoice ? 1 : 0));
        dest.writeString(inCompany);
        dest.writeString(inTaxId);
        dest.writeString(inPhone);
        dest.writeString(inAddress);
        dest.writeString(inNote);
        dest.writeString(inContact);
    }

    public boolean isInvoice() {
        return invoice;
    }

    public void setInvoice(boolean invoice) {
        this.invoice = invoice;
    }

    public String getInCompany() {
        return inCompany;
    }

    public void setInCompany(String inCompany) {
        this.inCompany = inCompany;
    }

    public String getInTaxId() {
        return inTaxId;
    }

    public void setInTaxId(String inTaxId) {
        this.inTaxId = inTaxId;
    }

    public String getInPhone() {
        return inPhone;
    }

    public void setInPhone(String inPhone) {
        this.inPhone = inPhone;
    }

    public String getInAddress() {
        return inAddress;
    }

    public void setInAddress(String inAddress) {
        this.inAddress = inAddress;
    }

    public String getInNote() {
        return inNote;
    }

    public void setInNote(String inNote) {
        this.inNote = inNote;
    }

    public String getInContact() {
        return inContact;
    }

    public void setInContact(String inContact) {
        this.inContact = inContact;
    }
}
