/*
 * A protobuf-lite message with no fields of its own. The lite runtime reaches everything through
 * dynamicMethod: new instances, builders, the parser and the shared default instance, which the
 * static block registers when the class loads.
 */
package com.google.protobuf.model;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

/**
 * One point of a YawReject area (a message of the model-data response).
 */
public final class Point2 extends GeneratedMessageLite<Point2, Point2.Point2Builder> implements MessageLiteOrBuilder {
    /**
     * A shared empty instance; builders start from it and GET_DEFAULT_INSTANCE returns it.
     */
    public static final Point2 defaultInstance = new Point2();
    /**
     * Created lazily under GET_PARSER; volatile, so other threads see it once it is set.
     */
    public static volatile Parser<Point2> parser;

    private Point2() {
    }

    public static Point2 getDefaultInstance() {
        return defaultInstance;
    }

    public static final class Point2Builder extends GeneratedMessageLite.Builder<Point2, Point2Builder> implements MessageLiteOrBuilder {
        private Point2Builder() {
            super(Point2.getDefaultInstance());
        }
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new Point2();
            case NEW_BUILDER:
                return new Point2Builder();
            case BUILD_MESSAGE_INFO:
                // Builds the schema description from the default instance. No field names are
                // passed, so nothing is read from the wire into a Point2.
                return GeneratedMessageLite.newMessageInfo(defaultInstance, "", new Object[0]);
            case GET_MEMOIZED_IS_INITIALIZED:
                // No required fields, so every instance reports itself initialized (1) and nothing
                // is memoized.
                return (byte) 1;
            case GET_DEFAULT_INSTANCE:
                return defaultInstance;
            case GET_PARSER:
                // Double-checked locking: read the volatile field, then check again under the
                // class lock, so racing threads create only one parser.
                Parser<Point2> parser2 = parser;
                if (parser2 == null) {
                    synchronized (Point2.class) {
                        parser2 = parser;
                        if (parser2 == null) {
                            parser2 = new GeneratedMessageLite.DefaultInstanceBasedParser<>(defaultInstance);
                            parser = parser2;
                        }
                    }
                }
                return parser2;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    static {
        // Runs after defaultInstance is assigned, because static initializers run in source order.
        // This lets the runtime find Point2's default instance by class, for example when it
        // parses the points of a YawReject.
        GeneratedMessageLite.registerDefaultInstance(Point2.class, defaultInstance);
    }
}
