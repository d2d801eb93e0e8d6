/* Stand-in for GalleryFinal's theme settings (the photo picker is not served by Maven Central).
 * The stand-in picker draws no screen, so the colours are only kept. */
package cn.finalteam.galleryfinal;

public class ThemeConfig {

    public static class Builder {

        public Builder setTitleBarBgColor(int color) {
            return this;
        }

        public Builder setTitleBarTextColor(int color) {
            return this;
        }

        public Builder setTitleBarIconColor(int color) {
            return this;
        }

        public Builder setFabNornalColor(int color) {
            return this;
        }

        public Builder setFabPressedColor(int color) {
            return this;
        }

        public Builder setCheckNornalColor(int color) {
            return this;
        }

        public Builder setCheckSelectedColor(int color) {
            return this;
        }

        public ThemeConfig build() {
            return new ThemeConfig();
        }
    }
}
