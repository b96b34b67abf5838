// Stands in for the photo editor SDK (not served): an activity's editor state.
package ly.img.android.sdk.models.state.manager;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class StateHandler {

    private final SettingsList state = new SettingsList();

    /** The state's model of the given class, the same instance on every call. */
    public <T extends Settings> T getStateModel(Class<T> modelClass) {
        return state.getSettingsModel(modelClass);
    }

    /** A copy of the state: changes to it leave the state as it is. */
    public SettingsList createSettingsListDump() {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            out.writeObject(state);
            out.close();
            return (SettingsList) new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
