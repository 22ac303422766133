// Stand-in for AMap's obfuscated column annotation (real package com.amap.api.col.3sl, class eb): the
// column name and value type (1 short, 2 int, 3 float, 4 double, 5 long, 6 String, 7 byte[]) of a
// field.
package com.amap.api.col._3sl;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface eb {
    String fieldName() default "";

    int fieldType() default 6;
}
