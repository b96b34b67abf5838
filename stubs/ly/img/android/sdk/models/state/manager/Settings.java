// Stands in for the photo editor SDK (not served): base of the settings models held by a SettingsList.
package ly.img.android.sdk.models.state.manager;

import java.io.Serializable;

public abstract class Settings implements Serializable {

    SettingsList settingsList;

    /** The model of the given class in the same SettingsList. */
    public <T extends Settings> T getSettingsModel(Class<T> modelClass) {
        return settingsList.getSettingsModel(modelClass);
    }
}
