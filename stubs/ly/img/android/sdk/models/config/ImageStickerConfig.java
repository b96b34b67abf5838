// Stands in for the photo editor SDK (not served): a sticker given by its name, thumbnail and image resources.
package ly.img.android.sdk.models.config;

public class ImageStickerConfig implements AbstractConfig.StickerConfigInterface {

    private final int name;
    private final int thumb;
    private final int image;

    public ImageStickerConfig(int name, int thumb, int image) {
        this.name = name;
        this.thumb = thumb;
        this.image = image;
    }
}
