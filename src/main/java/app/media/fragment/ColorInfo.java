/*
 * Value object whose final fields hold a video's color space, range, transfer characteristics and
 * optional HDR static info bytes, with content-based equality, a cached hash and Android Parcel
 * round-tripping. writeToParcel and the Parcel constructor must keep the same field order, and
 * CREATOR rebuilds instances through that constructor.
 */
package app.media.fragment;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Nullable;

import java.util.Arrays;

/** Stores color info. */
public final class ColorInfo implements Parcelable {

    /** The color space of the video. */
    public final int colorSpace;
    /** The color range of the video. */
    public final int colorRange;
    /** The color transfer characteristics of the video. */
    public final int colorTransfer;

    /** HDR static info, or null if none specified. */
    @Nullable public final byte[] hdrStaticInfo;

    // Lazily initialized hashcode.
    private int cachedHashCode;

    /** Constructs an instance. */
    public ColorInfo(
            int colorSpace,
            int colorRange,
            int colorTransfer,
            @Nullable byte[] hdrStaticInfo) {
        this.colorSpace = colorSpace;
        this.colorRange = colorRange;
        this.colorTransfer = colorTransfer;
        // The array is stored as given, not copied.
        this.hdrStaticInfo = hdrStaticInfo;
    }

    /* package */ ColorInfo(Parcel in) {
        this.colorSpace = in.readInt();
        this.colorRange = in.readInt();
        this.colorTransfer = in.readInt();
        // A boolean flag precedes the array, so a null array comes back as null rather than as an
        // empty array.
        boolean hasHdrStaticInfo = MediaUtil.readBoolean(in);
        this.hdrStaticInfo = hasHdrStaticInfo ? in.createByteArray() : null;
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        } else if (obj == null || getClass() != obj.getClass()) {
            return false;
        }

        ColorInfo other = (ColorInfo) obj;
        // Arrays.equals compares HDR contents, so distinct arrays with equal bytes match, and two
        // nulls match.
        return this.colorSpace == other.colorSpace
                && this.colorRange == other.colorRange
                && this.colorTransfer == other.colorTransfer
                && Arrays.equals(this.hdrStaticInfo, other.hdrStaticInfo);
    }

    @Override
    public String toString() {
        // Prints only whether HDR info is present, not its bytes.
        return "ColorInfo("
                + colorSpace
                + ", "
                + colorRange
                + ", "
                + colorTransfer
                + ", "
                + (hdrStaticInfo != null)
                + ")";
    }

    @Override
    public int hashCode() {
        // Zero means not yet computed; a hash that is itself zero is recomputed on every call but
        // still gives the same value.
        if (cachedHashCode == 0) {
            int result = 17;
            result = 31 * result + colorSpace;
            result = 31 * result + colorRange;
            result = 31 * result + colorTransfer;
            // Arrays.hashCode gives 0 for null and hashes contents otherwise, consistent with
            // equals.
            result = 31 * result + Arrays.hashCode(hdrStaticInfo);
            cachedHashCode = result;
        }
        return cachedHashCode;
    }

    // Parcelable implementation.

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(colorSpace);
        dest.writeInt(colorRange);
        dest.writeInt(colorTransfer);
        // The presence flag must be written before the optional array so the Parcel constructor
        // reads them back in the same order.
        MediaUtil.writeBoolean(dest, hdrStaticInfo != null);
        if (hdrStaticInfo != null) {
            dest.writeByteArray(hdrStaticInfo);
        }
    }

    public static final Creator<ColorInfo> CREATOR =
            new Creator<ColorInfo>() {

                @Override
                public ColorInfo createFromParcel(Parcel in) {
                    return new ColorInfo(in);
                }

                @Override
                public ColorInfo[] newArray(int size) {
                    return new ColorInfo[size];
                }
            };
}
