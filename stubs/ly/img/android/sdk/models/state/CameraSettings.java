// Stands in for the photo editor SDK (not served): the camera's export settings (the stand-in has no camera).
package ly.img.android.sdk.models.state;

import ly.img.android.sdk.models.constant.Directory;
import ly.img.android.sdk.models.state.manager.Settings;

public class CameraSettings extends Settings {

    private Directory exportDir = Directory.DCIM;
    private String exportSubFolder = "";
    private String exportPrefix = "";

    public CameraSettings setExportDir(Directory dir, String subFolder) {
        exportDir = dir;
        exportSubFolder = subFolder;
        return this;
    }

    public CameraSettings setExportPrefix(String prefix) {
        exportPrefix = prefix;
        return this;
    }
}
