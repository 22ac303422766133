/*
 * Holds a lite protobuf message for one model entry: long ids and a version, a not-modified flag,
 * a repeated list of string ids, an optional nested FileModel, text and name strings, and raw
 * bytes. Scalars and strings come straight from their fields. getFileModel substitutes FileModel's
 * shared default when no file model is set, and hasFileModel tells the two cases apart. The
 * builder mirrors every getter by delegating to its wrapped instance and makes list views
 * read-only. dynamicMethod feeds the protobuf runtime the field table, instances, builders and a
 * lazily built parser, and the static block creates and registers the default instance.
 */
package com.google.protobuf.model;

import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.Parser;

import java.util.Collections;
import java.util.List;

public final class ModelData extends GeneratedMessageLite<ModelData, ModelData.ModelDataBuilder> implements ModelDataResponseBean$ModelDataOrBuilder {
    /**
     * Set on the first GET_PARSER request. It is volatile so the double-checked read in
     * dynamicMethod sees a fully built parser.
     */
    public static volatile Parser<ModelData> parser;
    public static final ModelData defaultInstance;
    public long adcode_;
    /**
     * Starts as ByteString.EMPTY rather than null, so getByteData never returns null on a default
     * message.
     */
    public ByteString byteData_ = ByteString.EMPTY;
    /**
     * The only field here where null has a meaning: null marks the nested message as absent, and
     * hasFileModel and getFileModel both test for it.
     */
    public FileModel fileModel_;
    public long linkId_;
    public String modelName_ = "";
    public boolean notModified_;
    public String textModel_ = "";
    public long tileId_;
    public long version_;
    /**
     * Repeated string field, starting as the shared empty list so the count is 0 rather than an
     * exception on a default message.
     */
    public Internal.ProtobufList<String> yawRejectIdList_ = GeneratedMessageLite.emptyProtobufList();

    /**
     * Private, so instances come only from the static block and NEW_MUTABLE_INSTANCE.
     */
    private ModelData() {
    }

    public static ModelData getDefaultInstance() {
        return defaultInstance;
    }

    /**
     * Read-only builder over the base Builder's wrapped instance; each getter forwards to that
     * instance.
     */
    public static final class ModelDataBuilder extends GeneratedMessageLite.Builder<ModelData, ModelDataBuilder> implements ModelDataResponseBean$ModelDataOrBuilder {
        private ModelDataBuilder() {
            super(ModelData.getDefaultInstance());
        }

        @Override // com.google.protobuf.model.ModelDataResponseBean$ModelDataOrBuilder
        public long getLinkId() {
            return instance.getLinkId();
        }

        @Override // com.google.protobuf.model.ModelDataResponseBean$ModelDataOrBuilder
        public long getAdcode() {
            return instance.getAdcode();
        }

        @Override // com.google.protobuf.model.ModelDataResponseBean$ModelDataOrBuilder
        public long getTileId() {
            return instance.getTileId();
        }

        @Override // com.google.protobuf.model.ModelDataResponseBean$ModelDataOrBuilder
        public boolean getNotModified() {
            return instance.getNotModified();
        }

        @Override // com.google.protobuf.model.ModelDataResponseBean$ModelDataOrBuilder
        public long getVersion() {
            return instance.getVersion();
        }

        @Override // com.google.protobuf.model.ModelDataResponseBean$ModelDataOrBuilder
        public List<String> getYawRejectIdListList() {
            // The unmodifiable view stops builder callers from changing the instance's id list in
            // place.
            return Collections.unmodifiableList(instance.getYawRejectIdListList());
        }

        @Override // com.google.protobuf.model.ModelDataResponseBean$ModelDataOrBuilder
        public int getYawRejectIdListCount() {
            return instance.getYawRejectIdListCount();
        }

        @Override // com.google.protobuf.model.ModelDataResponseBean$ModelDataOrBuilder
        public String getYawRejectIdList(int index) {
            return instance.getYawRejectIdList(index);
        }

        @Override // com.google.protobuf.model.ModelDataResponseBean$ModelDataOrBuilder
        public ByteString getYawRejectIdListBytes(int index) {
            return instance.getYawRejectIdListBytes(index);
        }

        @Override // com.google.protobuf.model.ModelDataResponseBean$ModelDataOrBuilder
        public boolean hasFileModel() {
            return instance.hasFileModel();
        }

        @Override // com.google.protobuf.model.ModelDataResponseBean$ModelDataOrBuilder
        public FileModel getFileModel() {
            // Inherits the instance's fallback, so it also returns FileModel's default rather than
            // null when no file model is set.
            return instance.getFileModel();
        }

        @Override // com.google.protobuf.model.ModelDataResponseBean$ModelDataOrBuilder
        public String getTextModel() {
            return instance.getTextModel();
        }

        @Override // com.google.protobuf.model.ModelDataResponseBean$ModelDataOrBuilder
        public ByteString getTextModelBytes() {
            return instance.getTextModelBytes();
        }

        @Override // com.google.protobuf.model.ModelDataResponseBean$ModelDataOrBuilder
        public String getModelName() {
            return instance.getModelName();
        }

        @Override // com.google.protobuf.model.ModelDataResponseBean$ModelDataOrBuilder
        public ByteString getModelNameBytes() {
            return instance.getModelNameBytes();
        }

        @Override // com.google.protobuf.model.ModelDataResponseBean$ModelDataOrBuilder
        public ByteString getByteData() {
            return instance.getByteData();
        }
    }

    @Override // com.google.protobuf.model.ModelDataResponseBean$ModelDataOrBuilder
    public long getLinkId() {
        return this.linkId_;
    }

    @Override // com.google.protobuf.model.ModelDataResponseBean$ModelDataOrBuilder
    public long getAdcode() {
        return this.adcode_;
    }

    @Override // com.google.protobuf.model.ModelDataResponseBean$ModelDataOrBuilder
    public long getTileId() {
        return this.tileId_;
    }

    @Override // com.google.protobuf.model.ModelDataResponseBean$ModelDataOrBuilder
    public boolean getNotModified() {
        return this.notModified_;
    }

    @Override // com.google.protobuf.model.ModelDataResponseBean$ModelDataOrBuilder
    public long getVersion() {
        return this.version_;
    }

    @Override // com.google.protobuf.model.ModelDataResponseBean$ModelDataOrBuilder
    public List<String> getYawRejectIdListList() {
        // Returns the backing list itself, unlike the builder, which wraps it.
        return this.yawRejectIdList_;
    }

    @Override // com.google.protobuf.model.ModelDataResponseBean$ModelDataOrBuilder
    public int getYawRejectIdListCount() {
        return this.yawRejectIdList_.size();
    }

    @Override // com.google.protobuf.model.ModelDataResponseBean$ModelDataOrBuilder
    public String getYawRejectIdList(int index) {
        return this.yawRejectIdList_.get(index);
    }

    @Override // com.google.protobuf.model.ModelDataResponseBean$ModelDataOrBuilder
    public ByteString getYawRejectIdListBytes(int index) {
        // Encodes one element as UTF-8. An out-of-range index throws IndexOutOfBoundsException
        // from get, just as getYawRejectIdList does.
        return ByteString.copyFromUtf8(this.yawRejectIdList_.get(index));
    }

    @Override // com.google.protobuf.model.ModelDataResponseBean$ModelDataOrBuilder
    public boolean hasFileModel() {
        // Any non-null FileModel counts as present, even one whose fields are all at their
        // defaults. Only null means absent.
        return this.fileModel_ != null;
    }

    @Override // com.google.protobuf.model.ModelDataResponseBean$ModelDataOrBuilder
    public FileModel getFileModel() {
        // Reads the field once so the null check and the return act on the same value.
        FileModel fileModel = this.fileModel_;
        if (fileModel == null) {
            // Returns FileModel's shared default so callers never get null. Because that default
            // looks like an unset file model, use hasFileModel to tell an absent file model from
            // one that was set.
            return FileModel.getEmptyInstance();
        }
        return fileModel;
    }

    @Override // com.google.protobuf.model.ModelDataResponseBean$ModelDataOrBuilder
    public String getTextModel() {
        return this.textModel_;
    }

    @Override // com.google.protobuf.model.ModelDataResponseBean$ModelDataOrBuilder
    public ByteString getTextModelBytes() {
        return ByteString.copyFromUtf8(this.textModel_);
    }

    @Override // com.google.protobuf.model.ModelDataResponseBean$ModelDataOrBuilder
    public String getModelName() {
        return this.modelName_;
    }

    @Override // com.google.protobuf.model.ModelDataResponseBean$ModelDataOrBuilder
    public ByteString getModelNameBytes() {
        return ByteString.copyFromUtf8(this.modelName_);
    }

    @Override // com.google.protobuf.model.ModelDataResponseBean$ModelDataOrBuilder
    public ByteString getByteData() {
        // Returns the stored ByteString as it is. ByteString is immutable, so callers cannot
        // change the message through it.
        return this.byteData_;
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        // Runtime dispatch; arg0 and arg1 are not used by any case.
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new ModelData();
            case NEW_BUILDER:
                return new ModelDataBuilder();
            case BUILD_MESSAGE_INFO:
                // Ten entries, each of which must name a declared field, because the runtime finds
                // the fields through these strings. Renaming a field without updating this array
                // breaks parsing of that field.
                Object[] objects = {"linkId_", "adcode_", "tileId_", "notModified_", "version_", "yawRejectIdList_", "fileModel_", "textModel_", "modelName_", "byteData_"};
                return GeneratedMessageLite.newMessageInfo(
                        defaultInstance, "", objects);
            case GET_MEMOIZED_IS_INITIALIZED:
                // Reports the message as initialized without checking any field.
                return (byte) 1;
            case GET_DEFAULT_INSTANCE:
                return defaultInstance;
            case GET_PARSER:
                // Double-checked locking: the volatile is read once without the lock and again
                // under it, so only one parser is installed.
                Parser<ModelData> parser = ModelData.parser;
                if (parser == null) {
                    synchronized (ModelData.class) {
                        parser = ModelData.parser;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(defaultInstance);
                            ModelData.parser = parser;
                        }
                    }
                }
                return parser;
            case SET_MEMOIZED_IS_INITIALIZED:
                // Nothing is memoized, so a set request does nothing.
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    static {
        // Creates and registers the default instance under this class before the runtime needs it
        // for builders or parsing.
        ModelData modelData = new ModelData();
        defaultInstance = modelData;
        GeneratedMessageLite.registerDefaultInstance(ModelData.class, modelData);
    }
}
