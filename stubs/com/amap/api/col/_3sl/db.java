// Stand-in for AMap's obfuscated table annotation (real package com.amap.api.col.3sl, class db, which
// Java source can't name): the SQLite table a class maps to.
package com.amap.api.col._3sl;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface db {
    String tableName() default "";

    boolean isSuperField() default false;
}
