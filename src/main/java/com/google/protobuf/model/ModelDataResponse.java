/*
 * Holds the top-level lite protobuf response: an integer error code, an error message string and a
 * repeated list of AlgorithmModelData, which in turn nest ModelData and FileModel messages.
 * parseFrom is the entry point that turns raw bytes into a response. The runtime does the work,
 * calling dynamicMethod for a mutable instance and for the field table below. The builder only
 * reads, forwarding each getter to its wrapped instance. The default instance is created at field
 * initialization and registered in the static block.
 */
package com.google.protobuf.model;

import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.util.Collections;
import java.util.List;

public final class ModelDataResponse extends GeneratedMessageLite<ModelDataResponse, ModelDataResponse.ModelDataResponseBuilder> implements ModelDataResponseBean$ModelDataResponseOrBuilder {
    /**
     * Starts as the shared empty list, so a response without entries reports count 0 and an empty
     * list rather than null.
     */
    public Internal.ProtobufList<AlgorithmModelData> algorithmModelData_ = GeneratedMessageLite.emptyProtobufList();
    /**
     * Created in the field initializer, which runs before the static block at the end of the class
     * because static initializers run in textual order.
     */
    public static final ModelDataResponse defaultInstance = new ModelDataResponse();
    /**
     * Holds 0 on a default message.
     */
    public int errorCode_;
    public String errorMessage_ = "";
    /**
     * Set on the first GET_PARSER request. It is volatile so the double-checked read in
     * dynamicMethod sees a fully built parser.
     */
    public static volatile Parser<ModelDataResponse> parser;

    private ModelDataResponse() {
    }

    public static ModelDataResponse getDefaultInstance() {
        return defaultInstance;
    }

    /**
     * Read-only builder; each getter forwards to the instance held by the base Builder.
     */
    public static final class ModelDataResponseBuilder extends GeneratedMessageLite.Builder<ModelDataResponse, ModelDataResponseBuilder> implements ModelDataResponseBean$ModelDataResponseOrBuilder {
        private ModelDataResponseBuilder() {
            super(ModelDataResponse.getDefaultInstance());
        }

        @Override // com.google.protobuf.model.ModelDataResponseBean$ModelDataResponseOrBuilder
        public int getErrorCode() {
            return instance.getErrorCode();
        }

        @Override // com.google.protobuf.model.ModelDataResponseBean$ModelDataResponseOrBuilder
        public String getErrorMessage() {
            return instance.getErrorMessage();
        }

        @Override // com.google.protobuf.model.ModelDataResponseBean$ModelDataResponseOrBuilder
        public ByteString getErrorMessageBytes() {
            return instance.getErrorMessageBytes();
        }

        @Override // com.google.protobuf.model.ModelDataResponseBean$ModelDataResponseOrBuilder
        public List<AlgorithmModelData> getAlgorithmModelDataList() {
            // Unmodifiable view, so builder callers cannot alter the instance's list.
            return Collections.unmodifiableList(instance.getAlgorithmModelDataList());
        }

        @Override // com.google.protobuf.model.ModelDataResponseBean$ModelDataResponseOrBuilder
        public int getAlgorithmModelDataCount() {
            return instance.getAlgorithmModelDataCount();
        }

        @Override // com.google.protobuf.model.ModelDataResponseBean$ModelDataResponseOrBuilder
        public AlgorithmModelData getAlgorithmModelData(int index) {
            return instance.getAlgorithmModelData(index);
        }
    }

    @Override // com.google.protobuf.model.ModelDataResponseBean$ModelDataResponseOrBuilder
    public int getErrorCode() {
        return this.errorCode_;
    }

    @Override // com.google.protobuf.model.ModelDataResponseBean$ModelDataResponseOrBuilder
    public String getErrorMessage() {
        return this.errorMessage_;
    }

    @Override // com.google.protobuf.model.ModelDataResponseBean$ModelDataResponseOrBuilder
    public ByteString getErrorMessageBytes() {
        return ByteString.copyFromUtf8(this.errorMessage_);
    }

    @Override // com.google.protobuf.model.ModelDataResponseBean$ModelDataResponseOrBuilder
    public List<AlgorithmModelData> getAlgorithmModelDataList() {
        // Returns the backing list itself, not a wrapped view.
        return this.algorithmModelData_;
    }

    @Override // com.google.protobuf.model.ModelDataResponseBean$ModelDataResponseOrBuilder
    public int getAlgorithmModelDataCount() {
        return this.algorithmModelData_.size();
    }

    @Override // com.google.protobuf.model.ModelDataResponseBean$ModelDataResponseOrBuilder
    public AlgorithmModelData getAlgorithmModelData(int index) {
        // An index outside 0 to getAlgorithmModelDataCount() - 1 throws IndexOutOfBoundsException.
        return this.algorithmModelData_.get(index);
    }

    /**
     * Parses the whole array as one message through the runtime, which fills a fresh instance
     * using the field table from BUILD_MESSAGE_INFO. Malformed bytes raise
     * InvalidProtocolBufferException, and an empty array gives a message with every field at its
     * default.
     */
    public static ModelDataResponse parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(defaultInstance, data);
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new ModelDataResponse();
            case NEW_BUILDER:
                return new ModelDataResponseBuilder();
            case BUILD_MESSAGE_INFO:
                // Names must match the declared fields, and the repeated message field is followed
                // by its element class so the runtime can build each nested AlgorithmModelData.
                Object[] objects = {"errorCode_", "errorMessage_", "algorithmModelData_", AlgorithmModelData.class};
                return GeneratedMessageLite.newMessageInfo(
                        defaultInstance, "", objects);
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case GET_DEFAULT_INSTANCE:
                return defaultInstance;
            case GET_PARSER:
                // Copies the volatile into a local, then re-reads it under the class lock, so at
                // most one parser is ever installed.
                Parser<ModelDataResponse> parser2 = parser;
                if (parser2 == null) {
                    synchronized (ModelDataResponse.class) {
                        parser2 = parser;
                        if (parser2 == null) {
                            parser2 = new GeneratedMessageLite.DefaultInstanceBasedParser<>(defaultInstance);
                            parser = parser2;
                        }
                    }
                }
                return parser2;
            case SET_MEMOIZED_IS_INITIALIZED:
                // Nothing is memoized, so a set request does nothing.
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    static {
        // Registers the default instance under this class so the runtime can find it by type.
        GeneratedMessageLite.registerDefaultInstance(ModelDataResponse.class, defaultInstance);
    }
}
