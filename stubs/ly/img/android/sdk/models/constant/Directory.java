// Stands in for the photo editor SDK (not served): the export base folders.
package ly.img.android.sdk.models.constant;

import android.os.Environment;

public enum Directory {
    DCIM(Environment.DIRECTORY_DCIM);

    /** The type passed to Environment.getExternalStoragePublicDirectory. */
    public final String type;

    Directory(String type) {
        this.type = type;
    }
}
