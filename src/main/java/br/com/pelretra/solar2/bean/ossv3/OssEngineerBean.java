/*
 * Carries one engineer record and lets Android pass it between components by flattening it into a
 * Parcel. writeToParcel writes the seven fields in a fixed order, and the protected Parcel
 * constructor, reached through CREATOR, reads them back in that same order.
 */
package br.com.pelretra.solar2.bean.ossv3;

import android.os.Parcel;
import android.os.Parcelable;

public class OssEngineerBean implements Parcelable {
    private int id;
    private String name;
    private String jobId;
    private String companyName;
    private int engineerType;
    private int type;
    private char sortLetter;

    public OssEngineerBean() {
    }

    /**
     * Reads must mirror writeToParcel exactly: int, String, String, String, int, int, int. Adding,
     * removing or reordering a field on only one side shifts every later value and corrupts the
     * rebuilt object.
     */
    protected OssEngineerBean(Parcel in) {
        id = in.readInt();
        name = in.readString();
        jobId = in.readString();
        companyName = in.readString();
        engineerType = in.readInt();
        type = in.readInt();
        // sortLetter travels as an int because writeInt widens the char: 'A' goes out as 65, and
        // this cast turns 65 back into 'A'.
        sortLetter = (char) in.readInt();
    }

    /**
     * Android looks up this static CREATOR to rebuild instances, and newArray returns an array of
     * the requested size filled with nulls.
     */
    public static final Creator<OssEngineerBean> CREATOR = new Creator<OssEngineerBean>() {
        @Override
        public OssEngineerBean createFromParcel(Parcel in) {
            return new OssEngineerBean(in);
        }

        @Override
        public OssEngineerBean[] newArray(int size) {
            return new OssEngineerBean[size];
        }
    };

    @Override
    public int describeContents() {
        // Returning 0 declares that the parcel holds no special objects such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeString(jobId);
        dest.writeString(companyName);
        dest.writeInt(engineerType);
        dest.writeInt(type);
        dest.writeInt(sortLetter);
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getJobId() {
        return jobId;
    }

    public void setJobId(String jobId) {
        this.jobId = jobId;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public int getEngineerType() {
        return engineerType;
    }

    public void setEngineerType(int engineerType) {
        this.engineerType = engineerType;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public char getSortLetter() {
        return sortLetter;
    }

    public void setSortLetter(char sortLetter) {
        this.sortLetter = sortLetter;
    }
}
