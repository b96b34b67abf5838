// Stands in for the photo editor SDK (not served): the editor config of a SettingsList (its stickers).
package ly.img.android.sdk.models.config;

import java.io.Serializable;
import java.util.ArrayList;

public class EditorConfig implements Serializable {

    private ArrayList<AbstractConfig.StickerConfigInterface> stickers = new ArrayList<AbstractConfig.StickerConfigInterface>();

    public ArrayList<AbstractConfig.StickerConfigInterface> getStickerConfig() {
        return stickers;
    }

    public void setStickers(ArrayList<AbstractConfig.StickerConfigInterface> stickers) {
        this.stickers = stickers;
    }
}
