/* Stand-in for GalleryFinal's picker options (the photo picker is not served by Maven Central).
 * The stand-in picker neither edits, rotates nor crops, so the options are only accepted. */
package cn.finalteam.galleryfinal;

public class FunctionConfig {

    public static class Builder {

        public Builder setEnableEdit(boolean enable) {
            return this;
        }

        public Builder setEnableRotate(boolean enable) {
            return this;
        }

        public Builder setEnableCrop(boolean enable) {
            return this;
        }

        public Builder setCropSquare(boolean enable) {
            return this;
        }

        public Builder setForceCrop(boolean enable) {
            return this;
        }

        public Builder setForceCropEdit(boolean enable) {
            return this;
        }

        public Builder setEnableCamera(boolean enable) {
            return this;
        }

        public Builder setEnablePreview(boolean enable) {
            return this;
        }

        public FunctionConfig build() {
            return new FunctionConfig();
        }
    }
}
