/*
 * Carries one MediaStore image's Uri string, display name and row id between Android components
 * through a Parcel. writeToParcel writes uri, name and id in that order, and the Parcel
 * constructor reads them back in the same order, so the two must always change together; CREATOR
 * is what the framework calls to rebuild single instances and arrays.
 */
package model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One saved image as listed from MediaStore: its content Uri (as a string), display name and row id.
 */
public class MediaItem implements Parcelable {

    private String uri;
    private String name;
    private long id;

    public MediaItem() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them; a mismatch would shift
     * every later value.
     */
    protected MediaItem(Parcel in) {
        uri = in.readString();
        name = in.readString();
        id = in.readLong();
    }

    public static final Creator<MediaItem> CREATOR = new Creator<MediaItem>() {
        @Override
        public MediaItem createFromParcel(Parcel in) {
            return new MediaItem(in);
        }

        @Override
        public MediaItem[] newArray(int size) {
            return new MediaItem[size];
        }
    };

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setId(long id) {
        this.id = id;
    }

    @Override
    public int describeContents() {
        // None of the fields is a file descriptor, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(uri);
        dest.writeString(name);
        dest.writeLong(id);
    }
}
