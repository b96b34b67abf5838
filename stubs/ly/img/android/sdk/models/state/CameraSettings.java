// Stands in for the photo editor SDK (not served): the camera's export settings (the stand-in has no camera).
package ly.img.android.sdk.models.state;

import ly.img.android.sdk.models.constant.Directory;
import ly.img.android.sdk.models.state.manager.Settings;

public class CameraSettings extends Settings {

    // Nothing reads these settings: the stand-in has no camera.
    public CameraSettings setExportDir(Directory dir, String subFolder) {
        return this;
    }

    public CameraSettings setExportPrefix(String prefix) {
        return this;
    }
}
