// Stand-in for the host editor's class: the descriptor of a plug-in or plug-in proxy.
package seeme.plugin;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface PlugInDetail {
    String plugInId();

    String[] requiredPlugIns() default {};

    String icon() default "";

    String imageBase() default "";

    String provider() default "";

    String description() default "";

    String resourceBundle() default "";
}
