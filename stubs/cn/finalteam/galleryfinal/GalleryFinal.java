/* Stand-in for GalleryFinal, the photo picker (not served by Maven Central; a device's gallery can't be had here). */
package cn.finalteam.galleryfinal;

import cn.finalteam.galleryfinal.model.PhotoInfo;

import java.util.List;

public class GalleryFinal {

    private static CoreConfig coreConfig;

    public static void init(CoreConfig config) {
        coreConfig = config;
    }

    /**
     * The photos the next gallery or camera opening hands back; set by a test, used once.
     */
    private static List<PhotoInfo> pickedPhotos;

    public interface OnHanlderResultCallback {
        void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList);

        void onHanlderFailure(int requestCode, String errorMsg);
    }

    public static void setPickedPhotos(List<PhotoInfo> photos) {
        pickedPhotos = photos;
    }

    public static void openGallerySingle(int requestCode, FunctionConfig config, OnHanlderResultCallback callback) {
        deliver(requestCode, callback);
    }

    public static void openCamera(int requestCode, OnHanlderResultCallback callback) {
        deliver(requestCode, callback);
    }

    /**
     * Answers before returning; the real picker calls back only after its screen closes.
     */
    private static void deliver(int requestCode, OnHanlderResultCallback callback) {
        List<PhotoInfo> photos = pickedPhotos;
        pickedPhotos = null;
        if (photos == null || photos.isEmpty()) {
            callback.onHanlderFailure(requestCode, "相册不可用");
        } else {
            callback.onHanlderSuccess(requestCode, photos);
        }
    }
}
