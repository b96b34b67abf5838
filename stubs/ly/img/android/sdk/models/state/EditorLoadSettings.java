// Stands in for the photo editor SDK (not served): which photo the editor opens.
package ly.img.android.sdk.models.state;

import ly.img.android.sdk.models.state.manager.Settings;

public class EditorLoadSettings extends Settings {

    private String imageSourcePath;

    /** keepSource is accepted for the callers; the stand-in never changes the source file. */
    public void setImageSourcePath(String path, boolean keepSource) {
        imageSourcePath = path;
    }

    public String getImageSourcePath() {
        return imageSourcePath;
    }
}
