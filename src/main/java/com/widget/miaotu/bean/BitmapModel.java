/*
 * Holds one picture entry: an index, a Bitmap and two address strings, one of them commented as
 * the server copy. It can travel in a Parcel. writeToParcel and CREATOR must keep the same field
 * order: url, remoteUrl, index, then the bitmap's own parcel data. If one side changes and the
 * other does not, every later field is misread.
 */
package com.widget.miaotu.bean;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class BitmapModel implements Parcelable, Serializable {

    private static final long serialVersionUID = 1L;
    private int index;
    private Bitmap bmp;
    private String url;
    private String remoteUrl;// 服务器的图片地址
    /**
     * Starts from the no-argument constructor and fills each field straight from the parcel.
     */
    public static final Parcelable.Creator<BitmapModel> CREATOR = new Creator<BitmapModel>() {
        @Override
        public BitmapModel[] newArray(int size) {
            return new BitmapModel[size];
        }

        @Override
        public BitmapModel createFromParcel(Parcel source) {
            BitmapModel bm = new BitmapModel();
            bm.url = source.readString();
            bm.remoteUrl = source.readString();
            bm.index = source.readInt();
            // The bitmap is read last because writeToParcel writes it after index.
            bm.bmp = Bitmap.CREATOR.createFromParcel(source);
            return bm;
        }
    };

    public BitmapModel() {
        super();
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getRemoteUrl() {
        return remoteUrl;
    }

    public void setRemoteUrl(String remoteUrl) {
        this.remoteUrl = remoteUrl;
    }

    public Bitmap getBmp() {
        return bmp;
    }

    public void setBmp(Bitmap bmp) {
        this.bmp = bmp;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public String toString() {
        return "BitmapModel{" +
                "index=" + index +
                ", bmp=" + bmp +
                ", url='" + url + '\'' +
                ", remoteUrl='" + remoteUrl + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
        dest.writeString(remoteUrl);
        dest.writeInt(index);
        // bmp must be set before the entry is parcelled, because its own writeToParcel is called
        // directly.
        bmp.writeToParcel(dest, 0);
    }
}
