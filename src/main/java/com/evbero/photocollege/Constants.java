package com.evbero.photocollege;

import android.os.Environment;

import java.io.File;

public class Constants {

    /**
     * Folder on external storage where the saved collages go; it ends in a separator so a file
     * name can be appended directly.
     */
    public static final String FOLDER_PATH = Environment.getExternalStorageDirectory() + File.separator + "PhotoCollage" + File.separator;
}
