// Stands in for the photo editor SDK (not served): where and how the editor writes its result.
package ly.img.android.sdk.models.state;

import android.os.Environment;

import java.io.File;

import ly.img.android.sdk.models.constant.Directory;
import ly.img.android.sdk.models.state.manager.Settings;

public class EditorSaveSettings extends Settings {

    public enum SavePolicy {
        RETURN_ALWAYS_ONLY_OUTPUT
    }

    private Directory exportDir = Directory.DCIM;
    private String exportSubFolder = "";
    private String exportPrefix = "";

    public EditorSaveSettings setExportDir(Directory dir, String subFolder) {
        exportDir = dir;
        exportSubFolder = subFolder;
        return this;
    }

    public EditorSaveSettings setExportPrefix(String prefix) {
        exportPrefix = prefix;
        return this;
    }

    // The stand-in always returns only its output.
    public EditorSaveSettings setSavePolicy(SavePolicy policy) {
        return this;
    }

    /** The export folder: the public directory of the export dir plus the sub-folder. */
    public File getExportFolder() {
        return new File(Environment.getExternalStoragePublicDirectory(exportDir.type), exportSubFolder);
    }

    public String getExportPrefix() {
        return exportPrefix;
    }
}
