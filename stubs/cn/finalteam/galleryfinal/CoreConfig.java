/* Stand-in for GalleryFinal's core settings (the photo picker is not served by Maven Central). */
package cn.finalteam.galleryfinal;

import android.content.Context;

public class CoreConfig {

    public static class Builder {

        public Builder(Context context, ImageLoader imageLoader, ThemeConfig theme) {
        }

        public Builder setNoAnimcation(boolean noAnimation) {
            return this;
        }

        public Builder setFunctionConfig(FunctionConfig functionConfig) {
            return this;
        }

        public CoreConfig build() {
            return new CoreConfig();
        }
    }
}
