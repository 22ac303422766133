/*
 * Holds one lite protobuf message made of an algorithm name, a numeric area level and two repeated
 * lists, one of ModelData and one of YawReject entries. The message reads straight from its
 * fields. The nested builder has the same read methods, and each one forwards to the builder's
 * wrapped instance. The protobuf runtime drives construction, parsing and field lookup through
 * dynamicMethod, which hands out a fresh instance, a builder, the field table, the shared default
 * instance or a lazily created parser. The static block creates and registers the default
 * instance, so it runs before any parse or builder can use it.
 */
package com.google.protobuf.model;

import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.Parser;

import java.util.Collections;
import java.util.List;

public final class AlgorithmModelData extends GeneratedMessageLite<AlgorithmModelData, AlgorithmModelData.AlgorithmModelDataBuilder> implements ModelDataResponseBean$AlgorithmModelDataOrBuilder {
    /**
     * Set on the first GET_PARSER request. It is volatile so that a thread that sees it non-null
     * also sees a fully built parser.
     */
    public static volatile Parser<AlgorithmModelData> parser;
    public static final AlgorithmModelData defaultInstance;
    /**
     * Raw wire number of the area level, kept as an int so that numbers without a constant
     * survive. getAreaLevel reports such numbers as UNRECOGNIZED, while getAreaLevelValue still
     * returns them.
     */
    public int areaLevel_;
    public String algorithmName_ = "";
    /**
     * Starts as the shared empty protobuf list rather than null, so the count, list and index
     * getters work on a default or unparsed message.
     */
    public Internal.ProtobufList<ModelData> modelData_ = GeneratedMessageLite.emptyProtobufList();
    public Internal.ProtobufList<YawReject> yawRejectList_ = GeneratedMessageLite.emptyProtobufList();

    /**
     * Private, so instances come only from the static block and from NEW_MUTABLE_INSTANCE in
     * dynamicMethod.
     */
    private AlgorithmModelData() {
    }

    public static AlgorithmModelData getDefaultInstance() {
        return defaultInstance;
    }

    /**
     * Read-only face of the base Builder: every method here delegates to the wrapped instance,
     * which the base Builder starts from the default instance passed below.
     */
    public static final class AlgorithmModelDataBuilder extends GeneratedMessageLite.Builder<AlgorithmModelData, AlgorithmModelDataBuilder> implements ModelDataResponseBean$AlgorithmModelDataOrBuilder {
        private AlgorithmModelDataBuilder() {
            super(AlgorithmModelData.getDefaultInstance());
        }

        @Override // com.google.protobuf.model.ModelDataResponseBean$AlgorithmModelDataOrBuilder
        public String getAlgorithmName() {
            return instance.getAlgorithmName();
        }

        @Override // com.google.protobuf.model.ModelDataResponseBean$AlgorithmModelDataOrBuilder
        public ByteString getAlgorithmNameBytes() {
            return instance.getAlgorithmNameBytes();
        }

        @Override // com.google.protobuf.model.ModelDataResponseBean$AlgorithmModelDataOrBuilder
        public int getAreaLevelValue() {
            return instance.getAreaLevelValue();
        }

        @Override // com.google.protobuf.model.ModelDataResponseBean$AlgorithmModelDataOrBuilder
        public ModelDataResponseBean$AreaLevel getAreaLevel() {
            return instance.getAreaLevel();
        }

        @Override // com.google.protobuf.model.ModelDataResponseBean$AlgorithmModelDataOrBuilder
        public List<ModelData> getModelDataList() {
            // Wrapped in an unmodifiable view so that builder callers cannot change the instance's
            // list in place.
            return Collections.unmodifiableList(instance.getModelDataList());
        }

        @Override // com.google.protobuf.model.ModelDataResponseBean$AlgorithmModelDataOrBuilder
        public int getModelDataCount() {
            return instance.getModelDataCount();
        }

        @Override // com.google.protobuf.model.ModelDataResponseBean$AlgorithmModelDataOrBuilder
        public ModelData getModelData(int index) {
            return instance.getModelData(index);
        }

        @Override // com.google.protobuf.model.ModelDataResponseBean$AlgorithmModelDataOrBuilder
        public List<YawReject> getYawRejectListList() {
            return Collections.unmodifiableList(instance.getYawRejectListList());
        }

        @Override // com.google.protobuf.model.ModelDataResponseBean$AlgorithmModelDataOrBuilder
        public int getYawRejectListCount() {
            return instance.getYawRejectListCount();
        }

        @Override // com.google.protobuf.model.ModelDataResponseBean$AlgorithmModelDataOrBuilder
        public YawReject getYawRejectList(int index) {
            return instance.getYawRejectList(index);
        }
    }

    @Override // com.google.protobuf.model.ModelDataResponseBean$AlgorithmModelDataOrBuilder
    public String getAlgorithmName() {
        return this.algorithmName_;
    }

    @Override // com.google.protobuf.model.ModelDataResponseBean$AlgorithmModelDataOrBuilder
    public ByteString getAlgorithmNameBytes() {
        // Encodes the current name as UTF-8 on every call, giving a new ByteString each time with
        // nothing cached.
        return ByteString.copyFromUtf8(this.algorithmName_);
    }

    @Override // com.google.protobuf.model.ModelDataResponseBean$AlgorithmModelDataOrBuilder
    public int getAreaLevelValue() {
        return this.areaLevel_;
    }

    @Override // com.google.protobuf.model.ModelDataResponseBean$AlgorithmModelDataOrBuilder
    public ModelDataResponseBean$AreaLevel getAreaLevel() {
        // forNumber returns null for any number outside 0 to 5, and that null becomes
        // UNRECOGNIZED. For example, areaLevel_ = 7 gives UNRECOGNIZED here, while
        // getAreaLevelValue returns 7.
        ModelDataResponseBean$AreaLevel result = ModelDataResponseBean$AreaLevel.forNumber(this.areaLevel_);
        return result == null ? ModelDataResponseBean$AreaLevel.UNRECOGNIZED : result;
    }

    @Override // com.google.protobuf.model.ModelDataResponseBean$AlgorithmModelDataOrBuilder
    public List<ModelData> getModelDataList() {
        // Returns the backing list itself, unlike the builder, which wraps it in an unmodifiable
        // view.
        return this.modelData_;
    }

    @Override // com.google.protobuf.model.ModelDataResponseBean$AlgorithmModelDataOrBuilder
    public int getModelDataCount() {
        return this.modelData_.size();
    }

    @Override // com.google.protobuf.model.ModelDataResponseBean$AlgorithmModelDataOrBuilder
    public ModelData getModelData(int index) {
        // An index outside 0 to getModelDataCount() - 1 raises IndexOutOfBoundsException from the
        // list.
        return this.modelData_.get(index);
    }

    @Override // com.google.protobuf.model.ModelDataResponseBean$AlgorithmModelDataOrBuilder
    public List<YawReject> getYawRejectListList() {
        return this.yawRejectList_;
    }

    @Override // com.google.protobuf.model.ModelDataResponseBean$AlgorithmModelDataOrBuilder
    public int getYawRejectListCount() {
        return this.yawRejectList_.size();
    }

    @Override // com.google.protobuf.model.ModelDataResponseBean$AlgorithmModelDataOrBuilder
    public YawReject getYawRejectList(int index) {
        return this.yawRejectList_.get(index);
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        // Single dispatch point the lite runtime calls for reflective operations; no case here
        // reads arg0 or arg1.
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new AlgorithmModelData();
            case NEW_BUILDER:
                return new AlgorithmModelDataBuilder();
            case BUILD_MESSAGE_INFO:
                // Each name must match a declared field, and each repeated message field is
                // followed by its element class, because the runtime finds the fields through this
                // table. Renaming a field without updating this array breaks parsing.
                Object[] objects = {"algorithmName_", "areaLevel_", "modelData_", ModelData.class, "yawRejectList_", YawReject.class};
                return GeneratedMessageLite.newMessageInfo(
                        defaultInstance, "", objects);
            case GET_MEMOIZED_IS_INITIALIZED:
                // Reports the message as initialized without checking any field.
                return (byte) 1;
            case GET_DEFAULT_INSTANCE:
                return defaultInstance;
            case GET_PARSER:
                // Double-checked locking: the volatile is read once without the lock, then read
                // again under the class lock, so two threads cannot each install their own parser.
                Parser<AlgorithmModelData> parser = AlgorithmModelData.parser;
                if (parser == null) {
                    synchronized (AlgorithmModelData.class) {
                        parser = AlgorithmModelData.parser;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(defaultInstance);
                            AlgorithmModelData.parser = parser;
                        }
                    }
                }
                return parser;
            case SET_MEMOIZED_IS_INITIALIZED:
                // Nothing is memoized, so a set request does nothing.
                return null;
            default:
                // Rejects any other MethodToInvoke value.
                throw new UnsupportedOperationException();
        }
    }

    static {
        // Builds the default instance and registers it under this class so the runtime can find it
        // by type before the first message is parsed.
        AlgorithmModelData algorithmModelData = new AlgorithmModelData();
        defaultInstance = algorithmModelData;
        GeneratedMessageLite.registerDefaultInstance(AlgorithmModelData.class, algorithmModelData);
    }
}
