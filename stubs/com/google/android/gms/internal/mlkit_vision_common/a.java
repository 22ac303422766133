// Stand-in for an R8-renamed ML Kit class (com.google.android.gms.internal.mlkit_vision_common.a): the builder of
// the protobuf field-number property that the project's telemetry encoders attach to their field
// descriptors: a(tag) sets the number, b() gives the property as an annotation instance.
package com.google.android.gms.internal.mlkit_vision_common;

import java.lang.annotation.Annotation;

public final class a {
    private int tag;

    public a a(int tag) {
        this.tag = tag;
        return this;
    }

    public Annotation b() {
        return new Property(tag);
    }

    /** The property: a protobuf field number. */
    public static final class Property implements Annotation {
        private final int tag;

        Property(int tag) {
            this.tag = tag;
        }

        public int tag() {
            return tag;
        }

        @Override
        public Class<? extends Annotation> annotationType() {
            return Annotation.class;
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof Property && ((Property) o).tag == tag;
        }

        @Override
        public int hashCode() {
            return tag;
        }

        @Override
        public String toString() {
            return "@Protobuf(tag=" + tag + ")";
        }
    }
}
