/* Stand-in for GalleryFinal's picked photo (the photo picker is not served by Maven Central): the photo's file path. */
package cn.finalteam.galleryfinal.model;

public class PhotoInfo {

    private String photoPath;

    public String getPhotoPath() {
        return photoPath;
    }

    public void setPhotoPath(String photoPath) {
        this.photoPath = photoPath;
    }
}
