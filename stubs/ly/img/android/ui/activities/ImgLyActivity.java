// Stands in for the photo editor SDK (not served): an activity holding an editor state.
package ly.img.android.ui.activities;

import android.support.v7.app.AppCompatActivity;

import ly.img.android.sdk.models.state.manager.StateHandler;

public class ImgLyActivity extends AppCompatActivity {

    private final StateHandler stateHandler = new StateHandler();

    public StateHandler getStateHandler() {
        return stateHandler;
    }
}
