/* Stand-in for GalleryFinal, the photo picker (not served by Maven Central; a device's gallery can't be had here). */
package cn.finalteam.galleryfinal;

public class GalleryFinal {

    private static CoreConfig coreConfig;

    public static void init(CoreConfig config) {
        coreConfig = config;
    }
}
