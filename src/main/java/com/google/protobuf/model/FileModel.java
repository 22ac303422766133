/*
 * Holds a lite protobuf message with four string fields, url, crc, version and sk, each starting
 * empty. Every string getter has a Bytes twin that encodes the current value as UTF-8. The nested
 * builder exposes the same getters by delegating to its wrapped instance. dynamicMethod gives the
 * runtime new instances, builders, the field table, the default instance and a lazily created
 * parser. ModelData returns the shared default from getEmptyInstance when it holds no file model,
 * so that one object serves for both the default and an absent file model.
 */
package com.google.protobuf.model;

import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;

public final class FileModel extends GeneratedMessageLite<FileModel, FileModel.FileModelBuilder> implements ModelDataResponseBean$FileModelOrBuilder {
    /**
     * Created in the field initializer, which runs before the static block at the end of the class
     * because static initializers run in textual order. If this line were moved below that block,
     * the block would register null.
     */
    public static final FileModel defaultInstance = new FileModel();
    public static volatile Parser<FileModel> parser;
    public String crc_ = "";
    public String sk_ = "";
    public String url_ = "";
    public String version_ = "";

    private FileModel() {
    }

    /**
     * Returns the same object as getDefaultInstance. ModelData.getFileModel calls it when no file
     * model is set.
     */
    public static FileModel getEmptyInstance() {
        return defaultInstance;
    }

    /**
     * Read-only builder: each getter forwards to the wrapped instance the base Builder manages.
     */
    public static final class FileModelBuilder extends GeneratedMessageLite.Builder<FileModel, FileModelBuilder> implements ModelDataResponseBean$FileModelOrBuilder {
        private FileModelBuilder() {
            // Hands the shared default to the base Builder as its starting message.
            super(FileModel.getDefaultInstance());
        }

        @Override // com.google.protobuf.model.ModelDataResponseBean$FileModelOrBuilder
        public String getUrl() {
            return instance.getUrl();
        }

        @Override // com.google.protobuf.model.ModelDataResponseBean$FileModelOrBuilder
        public ByteString getUrlBytes() {
            return instance.getUrlBytes();
        }

        @Override // com.google.protobuf.model.ModelDataResponseBean$FileModelOrBuilder
        public String getCrc() {
            return instance.getCrc();
        }

        @Override // com.google.protobuf.model.ModelDataResponseBean$FileModelOrBuilder
        public ByteString getCrcBytes() {
            return instance.getCrcBytes();
        }

        @Override // com.google.protobuf.model.ModelDataResponseBean$FileModelOrBuilder
        public String getVersion() {
            return instance.getVersion();
        }

        @Override // com.google.protobuf.model.ModelDataResponseBean$FileModelOrBuilder
        public ByteString getVersionBytes() {
            return instance.getVersionBytes();
        }

        @Override // com.google.protobuf.model.ModelDataResponseBean$FileModelOrBuilder
        public String getSk() {
            return instance.getSk();
        }

        @Override // com.google.protobuf.model.ModelDataResponseBean$FileModelOrBuilder
        public ByteString getSkBytes() {
            return instance.getSkBytes();
        }
    }

    public static FileModel getDefaultInstance() {
        return defaultInstance;
    }

    @Override // com.google.protobuf.model.ModelDataResponseBean$FileModelOrBuilder
    public String getUrl() {
        return this.url_;
    }

    @Override // com.google.protobuf.model.ModelDataResponseBean$FileModelOrBuilder
    public ByteString getUrlBytes() {
        // Encodes the url as UTF-8 on every call, giving a new ByteString each time.
        return ByteString.copyFromUtf8(this.url_);
    }

    @Override // com.google.protobuf.model.ModelDataResponseBean$FileModelOrBuilder
    public String getCrc() {
        return this.crc_;
    }

    @Override // com.google.protobuf.model.ModelDataResponseBean$FileModelOrBuilder
    public ByteString getCrcBytes() {
        // Same per-call UTF-8 encoding as getUrlBytes, applied to crc_.
        return ByteString.copyFromUtf8(this.crc_);
    }

    @Override // com.google.protobuf.model.ModelDataResponseBean$FileModelOrBuilder
    public String getVersion() {
        return this.version_;
    }

    @Override // com.google.protobuf.model.ModelDataResponseBean$FileModelOrBuilder
    public ByteString getVersionBytes() {
        return ByteString.copyFromUtf8(this.version_);
    }

    @Override // com.google.protobuf.model.ModelDataResponseBean$FileModelOrBuilder
    public String getSk() {
        return this.sk_;
    }

    @Override // com.google.protobuf.model.ModelDataResponseBean$FileModelOrBuilder
    public ByteString getSkBytes() {
        // Same per-call UTF-8 encoding, applied to sk_.
        return ByteString.copyFromUtf8(this.sk_);
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        // Runtime dispatch; arg0 and arg1 are not used by any case.
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new FileModel();
            case NEW_BUILDER:
                return new FileModelBuilder();
            case BUILD_MESSAGE_INFO:
                Object[] objects = {"", "", "", ""};
                return GeneratedMessageLite.newMessageInfo(
                        defaultInstance, "", objects);
            case GET_MEMOIZED_IS_INITIALIZED:
                // Reports the message as initialized without checking any field.
                return (byte) 1;
            case GET_DEFAULT_INSTANCE:
                return defaultInstance;
            case GET_PARSER:
                // Copies the volatile into a local so the fast path reads it once. The lock and
                // the second read make sure only one parser is ever installed.
                Parser<FileModel> parser2 = parser;
                if (parser2 == null) {
                    synchronized (FileModel.class) {
                        parser2 = parser;
                        if (parser2 == null) {
                            parser2 = new GeneratedMessageLite.DefaultInstanceBasedParser<>(defaultInstance);
                            parser = parser2;
                        }
                    }
                }
                return parser2;
            // Nothing is memoized, so a set request does nothing.
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    static {
        // Registers the instance created at field initialization so the runtime can look it up by
        // class.
        GeneratedMessageLite.registerDefaultInstance(FileModel.class, defaultInstance);
    }
}
