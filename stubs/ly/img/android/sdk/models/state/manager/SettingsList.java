// Stands in for the photo editor SDK (not served): the editor settings, one model per class, and the config.
package ly.img.android.sdk.models.state.manager;

import java.io.Serializable;
import java.util.HashMap;

import ly.img.android.sdk.models.config.EditorConfig;

public class SettingsList implements Serializable {

    private final HashMap<Class<?>, Settings> models = new HashMap<Class<?>, Settings>();
    private final EditorConfig config = new EditorConfig();

    public EditorConfig getConfig() {
        return config;
    }

    public <T extends Settings> T getSettingsModel(Class<T> modelClass) {
        Settings model = models.get(modelClass);
        if (model == null) {
            try {
                model = modelClass.newInstance();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            model.settingsList = this;
            models.put(modelClass, model);
        }
        return modelClass.cast(model);
    }
}
