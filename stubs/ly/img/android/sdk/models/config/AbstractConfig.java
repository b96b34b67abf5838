// Stands in for the photo editor SDK (not served): the editor's config item types.
package ly.img.android.sdk.models.config;

import java.io.Serializable;

public abstract class AbstractConfig {

    /** A sticker the editor offers. */
    public interface StickerConfigInterface extends Serializable {
    }
}
