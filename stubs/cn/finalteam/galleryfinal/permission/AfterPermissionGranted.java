/* Stand-in for GalleryFinal's EasyPermissions marker (the photo picker is not served by Maven Central): marks the
 * method to run again once the permissions of the request code are granted. */
package cn.finalteam.galleryfinal.permission;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface AfterPermissionGranted {
    int value();
}
