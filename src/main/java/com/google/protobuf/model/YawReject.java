/*
 * A protobuf-lite message for an area: string id, name and categoryIds, and a repeated list of
 * Point2 outline points. The runtime works through dynamicMethod, which hands out new instances,
 * builders, a lazily created parser and the schema built from the field names. The builder edits
 * its own instance and reads through to it, and the static block registers the default instance
 * when the class loads.
 */
package com.google.protobuf.model;

import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.Parser;

import java.util.Collections;
import java.util.List;

/**
 * An area (id, name, category ids and its outline points) of the model-data response.
 */
public final class YawReject extends GeneratedMessageLite<YawReject, YawReject.YawRejectBuilder> implements ModelDataResponseBean$YawRejectOrBuilder {
    /**
     * A shared empty instance; new builders start from it.
     */
    public static final YawReject defaultInstance = new YawReject();
    /**
     * Set once under GET_PARSER; volatile, so it is published safely to other threads.
     */
    public static volatile Parser<YawReject> parser;
    /**
     * The string fields start as "", so their getters return an empty string rather than null when
     * a field is unset.
     */
    public String id_ = "";
    public String name_ = "";
    public String categoryIds_ = "";
    /**
     * Starts as the runtime's shared empty list, so getPointsCount() is 0 and getPointsList() is
     * empty on a fresh message.
     */
    public Internal.ProtobufList<Point2> points_ = GeneratedMessageLite.emptyProtobufList();

    private YawReject() {
    }

    public static YawReject getDefaultInstance() {
        return defaultInstance;
    }

    /**
     * Builds a YawReject by editing the builder's own instance; each getter reads from that
     * instance.
     */
    public static final class YawRejectBuilder extends GeneratedMessageLite.Builder<YawReject, YawRejectBuilder> implements ModelDataResponseBean$YawRejectOrBuilder {
        private YawRejectBuilder() {
            super(YawReject.getDefaultInstance());
        }

        @Override
        public String getCategoryIds() {
            // Delegates to instance, the message the builder is editing, so a read shows every
            // change made so far.
            return instance.getCategoryIds();
        }

        @Override
        public ByteString getCategoryIdsBytes() {
            return instance.getCategoryIdsBytes();
        }

        @Override
        public String getId() {
            return instance.getId();
        }

        @Override
        public ByteString getIdBytes() {
            return instance.getIdBytes();
        }

        @Override
        public String getName() {
            return instance.getName();
        }

        @Override
        public ByteString getNameBytes() {
            return instance.getNameBytes();
        }

        @Override
        public Point2 getPoints(int index) {
            return instance.getPoints(index);
        }

        @Override
        public int getPointsCount() {
            return instance.getPointsCount();
        }

        @Override
        public List<Point2> getPointsList() {
            // Wraps the list so a caller cannot change the builder's points through it.
            return Collections.unmodifiableList(instance.getPointsList());
        }
    }

    @Override
    public String getCategoryIds() {
        return this.categoryIds_;
    }

    @Override
    public ByteString getCategoryIdsBytes() {
        // Each call encodes the string to UTF-8 in a new ByteString. Example: a name of "ab" gives
        // 2 bytes.
        return ByteString.copyFromUtf8(this.categoryIds_);
    }

    @Override
    public String getId() {
        return this.id_;
    }

    @Override
    public ByteString getIdBytes() {
        return ByteString.copyFromUtf8(this.id_);
    }

    @Override
    public String getName() {
        return this.name_;
    }

    @Override
    public ByteString getNameBytes() {
        return ByteString.copyFromUtf8(this.name_);
    }

    @Override
    public Point2 getPoints(int index) {
        // An index outside 0 to getPointsCount()-1 throws IndexOutOfBoundsException.
        return this.points_.get(index);
    }

    @Override
    public int getPointsCount() {
        return this.points_.size();
    }

    @Override
    public List<Point2> getPointsList() {
        // Returns the field's list itself, with no wrapper, unlike the builder's getter.
        return this.points_;
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new YawReject();
            case NEW_BUILDER:
                return new YawRejectBuilder();
            case BUILD_MESSAGE_INFO:
                // Field names follow the schema order. Point2.class comes after points_ and gives
                // the element type of that repeated field, so the parser can build its elements.
                Object[] objects = {"id_", "name_", "categoryIds_", "points_", Point2.class};
                return GeneratedMessageLite.newMessageInfo(
                        defaultInstance, "", objects);
            case GET_MEMOIZED_IS_INITIALIZED:
                // No required fields, so the message always counts as initialized.
                return (byte) 1;
            case GET_DEFAULT_INSTANCE:
                return defaultInstance;
            case GET_PARSER:
                // Double-checked locking: a quick volatile read, then a check under the class
                // lock, so only one parser is ever stored.
                Parser<YawReject> parser2 = parser;
                if (parser2 == null) {
                    synchronized (YawReject.class) {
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
                // The runtime asks for no other operation, so any other one fails here.
                throw new UnsupportedOperationException();
        }
    }

    static {
        // Registered after defaultInstance is assigned; static initializers run in source order,
        // so the registered value is not null.
        GeneratedMessageLite.registerDefaultInstance(YawReject.class, defaultInstance);
    }
}
