/*
 * Marker annotation kept in source only and discarded at compile time.
 */
package com.talralio.apartmentsabc.utils.pictureSelector;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface Form {
}
