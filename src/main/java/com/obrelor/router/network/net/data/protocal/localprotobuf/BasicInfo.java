package com.obrelor.router.network.net.data.protocal.localprotobuf;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectStreamException;

public final class BasicInfo {
    private static Descriptors.FileDescriptor descriptor;
    private static final Descriptors.Descriptor internal_static_IsSuit_descriptor;
    private static GeneratedMessage.FieldAccessorTable internal_static_IsSuit_fieldAccessorTable;
    private static final Descriptors.Descriptor internal_static_MeshTimeZone_descriptor;
    private static GeneratedMessage.FieldAccessorTable internal_static_MeshTimeZone_fieldAccessorTable;
    private static final Descriptors.Descriptor internal_static_TimeInfo_descriptor;
    private static GeneratedMessage.FieldAccessorTable internal_static_TimeInfo_fieldAccessorTable;
    private static final Descriptors.Descriptor internal_static_APPLang_descriptor;
    private static GeneratedMessage.FieldAccessorTable internal_static_APPLang_fieldAccessorTable;
    private static final Descriptors.Descriptor internal_static_ErrCode_descriptor;
    private static GeneratedMessage.FieldAccessorTable internal_static_ErrCode_fieldAccessorTable;
    private static final Descriptors.Descriptor internal_static_MeshIdInfo_descriptor;
    private static GeneratedMessage.FieldAccessorTable internal_static_MeshIdInfo_fieldAccessorTable;
    private static final Descriptors.Descriptor internal_static_SysTimeNew_descriptor;
    private static GeneratedMessage.FieldAccessorTable internal_static_SysTimeNew_fieldAccessorTable;

    static {
        // Serialized descriptor of basic_info.proto
        String[] descriptorData = {"\n\u0010basic_info.proto\"\u0018\n\u0006IsSuit\u0012\u000e\n\u0006status\u0018\u0001 \u0002(\b\"u\n\fMeshTimeZone\u0012\u000f\n\u0007tz_hour\u0018\u0001 \u0002(\u0005\u0012\u000e\n\u0006tz_min\u0018\u0002 \u0002(\u0005\u0012\u0011\n\ttimestamp\u0018\u0003 \u0001(\u0004\u0012\u0010\n\blocation\u0018\u0004 \u0001(\t\u0012\u000f\n\u0007systime\u0018\u0005 \u0001(\t\u0012\u000e\n\u0006enable\u0018\u0006 \u0001(\u0005\"\u001b\n\bTimeInfo\u0012\u000f\n\u0007timeval\u0018\u0001 \u0002(\u0003\"*\n\u0007APPLang\u0012\f\n\u0004lang\u0018\u0001 \u0002(\t\u0012\u0011\n\ttimestamp\u0018\u0002 \u0001(\u0004\"\u001c\n\u0007ErrCode\u0012\u0011\n\tresp_code\u0018\u0001 \u0001(\u0005\"/\n\nMeshIdInfo\u0012\u000f\n\u0007mesh_id\u0018\u0001 \u0002(\t\u0012\u0010\n\bmesh_pwd\u0018\u0002 \u0002(\t\"\u00ba\u0001\n\nSysTimeNew\u0012\u0010\n\btimeType\u0018\u0001 \u0002(\t\u0012\u001a\n\u0012isSyncInternetTime\u0018\u0002 \u0002(\b\u0012\u0010\n\btimeZone\u0018\u0003 \u0002(\t\u0012\f\n\u0004ti",
                "me\u0018\u0004 \u0002(\t\u0012\u0014\n\fsummerTimeEn\u0018\u0005 \u0002(\b\u0012\u0018\n\u0010summerTimeStatus\u0018\u0006 \u0002(\t\u0012\u0017\n\u000fstartSummerTime\u0018\u0007 \u0002(\t\u0012\u0015\n\rendSummerTime\u0018\b \u0002(\t"};
        Descriptors.FileDescriptor.InternalDescriptorAssigner assigner = new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
            @Override
            public ExtensionRegistry assignDescriptors(Descriptors.FileDescriptor root) {
                BasicInfo.descriptor = root;
                return null;
            }
        };
        Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData, new Descriptors.FileDescriptor[0], assigner);
        internal_static_IsSuit_descriptor = getDescriptor().getMessageTypes().get(0);
        internal_static_IsSuit_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(internal_static_IsSuit_descriptor,
                new String[]{"Status"});
        internal_static_MeshTimeZone_descriptor = getDescriptor().getMessageTypes().get(1);
        internal_static_MeshTimeZone_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(internal_static_MeshTimeZone_descriptor,
                new String[]{"TzHour", "TzMin", "Timestamp", "Location", "Systime", "Enable"});
        internal_static_TimeInfo_descriptor = getDescriptor().getMessageTypes().get(2);
        internal_static_TimeInfo_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(internal_static_TimeInfo_descriptor,
                new String[]{"Timeval"});
        internal_static_APPLang_descriptor = getDescriptor().getMessageTypes().get(3);
        internal_static_APPLang_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(internal_static_APPLang_descriptor,
                new String[]{"Lang", "Timestamp"});
        internal_static_ErrCode_descriptor = getDescriptor().getMessageTypes().get(4);
        internal_static_ErrCode_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(internal_static_ErrCode_descriptor,
                new String[]{"RespCode"});
        internal_static_MeshIdInfo_descriptor = getDescriptor().getMessageTypes().get(5);
        internal_static_MeshIdInfo_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(internal_static_MeshIdInfo_descriptor,
                new String[]{"MeshId", "MeshPwd"});
        internal_static_SysTimeNew_descriptor = getDescriptor().getMessageTypes().get(6);
        internal_static_SysTimeNew_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(internal_static_SysTimeNew_descriptor,
                new String[]{"TimeType", "IsSyncInternetTime", "TimeZone", "Time", "SummerTimeEn", "SummerTimeStatus",
                        "StartSummerTime", "EndSummerTime"});
    }

    private BasicInfo() {
    }

    public static Descriptors.FileDescriptor getDescriptor() {
        return descriptor;
    }

    public static void registerAllExtensions(ExtensionRegistry registry) {
    }

    public interface IsSuitOrBuilder extends MessageOrBuilder {
        boolean hasStatus();

        boolean getStatus();
    }

    public static final class IsSuit extends GeneratedMessage implements IsSuitOrBuilder {
        private static final IsSuit defaultInstance;
        public static final int STATUS_FIELD_NUMBER = 1;
        private static final long serialVersionUID = 0;
        private byte memoizedIsInitialized;
        private int memoizedSerializedSize;
        private int bitField0_;
        private boolean status_;
        private final UnknownFieldSet unknownFields;
        public static Parser<IsSuit> PARSER = new AbstractParser<IsSuit>() {
            public IsSuit parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new IsSuit(input, extensionRegistry);
            }
        };

        private IsSuit(GeneratedMessage.Builder<?> builder) {
            super(builder);
            this.memoizedIsInitialized = -1;
            this.memoizedSerializedSize = -1;
            this.unknownFields = builder.getUnknownFields();
        }

        private IsSuit(boolean noInit) {
            this.memoizedIsInitialized = -1;
            this.memoizedSerializedSize = -1;
            this.unknownFields = UnknownFieldSet.getDefaultInstance();
        }

        public static IsSuit getDefaultInstance() {
            return defaultInstance;
        }

        public IsSuit getDefaultInstanceForType() {
            return defaultInstance;
        }

        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        private IsSuit(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            this.memoizedIsInitialized = -1;
            this.memoizedSerializedSize = -1;
            this.initFields();
            UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
            boolean done = false;

            try {
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        case 8:
                            this.bitField0_ |= 1;
                            this.status_ = input.readBool();
                            break;
                        default:
                            if (!this.parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                                done = true;
                            }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                throw (new InvalidProtocolBufferException(e.getMessage())).setUnfinishedMessage(this);
            } finally {
                this.unknownFields = unknownFields.build();
                this.makeExtensionsImmutable();
            }
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return BasicInfo.internal_static_IsSuit_descriptor;
        }

        protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
            return BasicInfo.internal_static_IsSuit_fieldAccessorTable.ensureFieldAccessorsInitialized(IsSuit.class, IsSuit.Builder.class);
        }

        public Parser<IsSuit> getParserForType() {
            return PARSER;
        }

        public boolean hasStatus() {
            return (this.bitField0_ & 1) == 1;
        }

        public boolean getStatus() {
            return this.status_;
        }

        private void initFields() {
            this.status_ = false;
        }

        public final boolean isInitialized() {
            byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized == 1) {
                return true;
            } else if (isInitialized == 0) {
                return false;
            } else if (!this.hasStatus()) {
                this.memoizedIsInitialized = 0;
                return false;
            } else {
                this.memoizedIsInitialized = 1;
                return true;
            }
        }

        public void writeTo(CodedOutputStream output) throws IOException {
            this.getSerializedSize();
            if ((this.bitField0_ & 1) == 1) {
                output.writeBool(1, this.status_);
            }

            this.getUnknownFields().writeTo(output);
        }

        public int getSerializedSize() {
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            } else {
                size = 0;
                if ((this.bitField0_ & 1) == 1) {
                    size += CodedOutputStream.computeBoolSize(1, this.status_);
                }

                size += this.getUnknownFields().getSerializedSize();
                this.memoizedSerializedSize = size;
                return size;
            }
        }

        protected Object writeReplace() throws ObjectStreamException {
            return super.writeReplace();
        }

        public static IsSuit parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static IsSuit parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static IsSuit parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static IsSuit parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static IsSuit parseFrom(InputStream input) throws IOException {
            return PARSER.parseFrom(input);
        }

        public static IsSuit parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static IsSuit parseDelimitedFrom(InputStream input) throws IOException {
            return PARSER.parseDelimitedFrom(input);
        }

        public static IsSuit parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }

        public static IsSuit parseFrom(CodedInputStream input) throws IOException {
            return PARSER.parseFrom(input);
        }

        public static IsSuit parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static IsSuit.Builder newBuilder() {
            return IsSuit.Builder.create();
        }

        public IsSuit.Builder newBuilderForType() {
            return newBuilder();
        }

        public static IsSuit.Builder newBuilder(IsSuit prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        public IsSuit.Builder toBuilder() {
            return newBuilder(this);
        }

        protected IsSuit.Builder newBuilderForType(GeneratedMessage.BuilderParent parent) {
            IsSuit.Builder builder = new IsSuit.Builder(parent);
            return builder;
        }

        static {
            defaultInstance = new IsSuit(true);
            defaultInstance.initFields();
        }

        public static final class Builder extends GeneratedMessage.Builder<IsSuit.Builder> implements IsSuitOrBuilder {
            private int bitField0_;
            private boolean status_;

            public static final Descriptors.Descriptor getDescriptor() {
                return BasicInfo.internal_static_IsSuit_descriptor;
            }

            protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
                return BasicInfo.internal_static_IsSuit_fieldAccessorTable.ensureFieldAccessorsInitialized(IsSuit.class, IsSuit.Builder.class);
            }

            private Builder() {
                maybeForceBuilderInitialization();
            }

            private Builder(GeneratedMessage.BuilderParent parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                boolean forceBuilders = IsSuit.alwaysUseFieldBuilders;
            }

            private static IsSuit.Builder create() {
                return new IsSuit.Builder();
            }

            public IsSuit.Builder clear() {
                super.clear();
                this.status_ = false;
                this.bitField0_ &= -2;
                return this;
            }

            public IsSuit.Builder clone() {
                return create().mergeFrom(this.buildPartial());
            }

            public Descriptors.Descriptor getDescriptorForType() {
                return BasicInfo.internal_static_IsSuit_descriptor;
            }

            public IsSuit getDefaultInstanceForType() {
                return IsSuit.getDefaultInstance();
            }

            public IsSuit build() {
                IsSuit result = this.buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                } else {
                    return result;
                }
            }

            public IsSuit buildPartial() {
                IsSuit result = new IsSuit(this);
                int from_bitField0_ = this.bitField0_;
                int to_bitField0_ = 0;
                if ((from_bitField0_ & 1) == 1) {
                    to_bitField0_ |= 1;
                }

                result.status_ = this.status_;
                result.bitField0_ = to_bitField0_;
                this.onBuilt();
                return result;
            }

            public IsSuit.Builder mergeFrom(Message other) {
                return other instanceof IsSuit ? this.mergeFrom((IsSuit) other) : super.mergeFrom(other);
            }

            public IsSuit.Builder mergeFrom(IsSuit other) {
                if (other == IsSuit.getDefaultInstance()) {
                    return this;
                } else {
                    if (other.hasStatus()) {
                        this.setStatus(other.getStatus());
                    }

                    this.mergeUnknownFields(other.getUnknownFields());
                    return this;
                }
            }

            public final boolean isInitialized() {
                return this.hasStatus();
            }

            public IsSuit.Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                IsSuit parsedMessage = null;

                try {
                    parsedMessage = IsSuit.PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (IsSuit) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        this.mergeFrom(parsedMessage);
                    }

                }

                return this;
            }

            public boolean hasStatus() {
                return (this.bitField0_ & 1) == 1;
            }

            public boolean getStatus() {
                return this.status_;
            }

            public IsSuit.Builder setStatus(boolean value) {
                this.bitField0_ |= 1;
                this.status_ = value;
                this.onChanged();
                return this;
            }

            public IsSuit.Builder clearStatus() {
                this.bitField0_ &= -2;
                this.status_ = false;
                this.onChanged();
                return this;
            }
        }
    }

    public interface ErrCodeOrBuilder extends MessageOrBuilder {
        boolean hasRespCode();

        int getRespCode();
    }

    public static final class ErrCode extends GeneratedMessage implements ErrCodeOrBuilder {
        private static final ErrCode defaultInstance;
        public static final int RESP_CODE_FIELD_NUMBER = 1;
        private static final long serialVersionUID = 0;
        private byte memoizedIsInitialized;
        private int memoizedSerializedSize;
        private int bitField0_;
        private int respCode_;
        private final UnknownFieldSet unknownFields;
        public static Parser<ErrCode> PARSER = new AbstractParser<ErrCode>() {
            public ErrCode parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new ErrCode(input, extensionRegistry);
            }
        };

        private ErrCode(GeneratedMessage.Builder<?> builder) {
            super(builder);
            this.memoizedIsInitialized = -1;
            this.memoizedSerializedSize = -1;
            this.unknownFields = builder.getUnknownFields();
        }

        private ErrCode(boolean noInit) {
            this.memoizedIsInitialized = -1;
            this.memoizedSerializedSize = -1;
            this.unknownFields = UnknownFieldSet.getDefaultInstance();
        }

        public static ErrCode getDefaultInstance() {
            return defaultInstance;
        }

        public ErrCode getDefaultInstanceForType() {
            return defaultInstance;
        }

        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        private ErrCode(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            this.memoizedIsInitialized = -1;
            this.memoizedSerializedSize = -1;
            this.initFields();
            UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
            boolean done = false;

            try {
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        case 8:
                            this.bitField0_ |= 1;
                            this.respCode_ = input.readInt32();
                            break;
                        default:
                            if (!this.parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                                done = true;
                            }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                throw (new InvalidProtocolBufferException(e.getMessage())).setUnfinishedMessage(this);
            } finally {
                this.unknownFields = unknownFields.build();
                this.makeExtensionsImmutable();
            }
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return BasicInfo.internal_static_ErrCode_descriptor;
        }

        protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
            return BasicInfo.internal_static_ErrCode_fieldAccessorTable.ensureFieldAccessorsInitialized(ErrCode.class, ErrCode.Builder.class);
        }

        public Parser<ErrCode> getParserForType() {
            return PARSER;
        }

        public boolean hasRespCode() {
            return (this.bitField0_ & 1) == 1;
        }

        public int getRespCode() {
            return this.respCode_;
        }

        private void initFields() {
            this.respCode_ = 0;
        }

        public final boolean isInitialized() {
            byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized == 1) {
                return true;
            } else if (isInitialized == 0) {
                return false;
            } else {
                this.memoizedIsInitialized = 1;
                return true;
            }
        }

        public void writeTo(CodedOutputStream output) throws IOException {
            this.getSerializedSize();
            if ((this.bitField0_ & 1) == 1) {
                output.writeInt32(1, this.respCode_);
            }

            this.getUnknownFields().writeTo(output);
        }

        public int getSerializedSize() {
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            } else {
                size = 0;
                if ((this.bitField0_ & 1) == 1) {
                    size += CodedOutputStream.computeInt32Size(1, this.respCode_);
                }

                size += this.getUnknownFields().getSerializedSize();
                this.memoizedSerializedSize = size;
                return size;
            }
        }

        protected Object writeReplace() throws ObjectStreamException {
            return super.writeReplace();
        }

        public static ErrCode parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static ErrCode parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static ErrCode parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static ErrCode parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static ErrCode parseFrom(InputStream input) throws IOException {
            return PARSER.parseFrom(input);
        }

        public static ErrCode parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static ErrCode parseDelimitedFrom(InputStream input) throws IOException {
            return PARSER.parseDelimitedFrom(input);
        }

        public static ErrCode parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }

        public static ErrCode parseFrom(CodedInputStream input) throws IOException {
            return PARSER.parseFrom(input);
        }

        public static ErrCode parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static ErrCode.Builder newBuilder() {
            return ErrCode.Builder.create();
        }

        public ErrCode.Builder newBuilderForType() {
            return newBuilder();
        }

        public static ErrCode.Builder newBuilder(ErrCode prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        public ErrCode.Builder toBuilder() {
            return newBuilder(this);
        }

        protected ErrCode.Builder newBuilderForType(GeneratedMessage.BuilderParent parent) {
            ErrCode.Builder builder = new ErrCode.Builder(parent);
            return builder;
        }

        static {
            defaultInstance = new ErrCode(true);
            defaultInstance.initFields();
        }

        public static final class Builder extends GeneratedMessage.Builder<ErrCode.Builder> implements ErrCodeOrBuilder {
            private int bitField0_;
            private int respCode_;

            public static final Descriptors.Descriptor getDescriptor() {
                return BasicInfo.internal_static_ErrCode_descriptor;
            }

            protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
                return BasicInfo.internal_static_ErrCode_fieldAccessorTable.ensureFieldAccessorsInitialized(ErrCode.class, ErrCode.Builder.class);
            }

            private Builder() {
                maybeForceBuilderInitialization();
            }

            private Builder(GeneratedMessage.BuilderParent parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                boolean forceBuilders = ErrCode.alwaysUseFieldBuilders;
            }

            private static ErrCode.Builder create() {
                return new ErrCode.Builder();
            }

            public ErrCode.Builder clear() {
                super.clear();
                this.respCode_ = 0;
                this.bitField0_ &= -2;
                return this;
            }

            public ErrCode.Builder clone() {
                return create().mergeFrom(this.buildPartial());
            }

            public Descriptors.Descriptor getDescriptorForType() {
                return BasicInfo.internal_static_ErrCode_descriptor;
            }

            public ErrCode getDefaultInstanceForType() {
                return ErrCode.getDefaultInstance();
            }

            public ErrCode build() {
                ErrCode result = this.buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                } else {
                    return result;
                }
            }

            public ErrCode buildPartial() {
                ErrCode result = new ErrCode(this);
                int from_bitField0_ = this.bitField0_;
                int to_bitField0_ = 0;
                if ((from_bitField0_ & 1) == 1) {
                    to_bitField0_ |= 1;
                }

                result.respCode_ = this.respCode_;
                result.bitField0_ = to_bitField0_;
                this.onBuilt();
                return result;
            }

            public ErrCode.Builder mergeFrom(Message other) {
                return other instanceof ErrCode ? this.mergeFrom((ErrCode) other) : super.mergeFrom(other);
            }

            public ErrCode.Builder mergeFrom(ErrCode other) {
                if (other == ErrCode.getDefaultInstance()) {
                    return this;
                } else {
                    if (other.hasRespCode()) {
                        this.setRespCode(other.getRespCode());
                    }

                    this.mergeUnknownFields(other.getUnknownFields());
                    return this;
                }
            }

            public final boolean isInitialized() {
                return true;
            }

            public ErrCode.Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                ErrCode parsedMessage = null;

                try {
                    parsedMessage = ErrCode.PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (ErrCode) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        this.mergeFrom(parsedMessage);
                    }

                }

                return this;
            }

            public boolean hasRespCode() {
                return (this.bitField0_ & 1) == 1;
            }

            public int getRespCode() {
                return this.respCode_;
            }

            public ErrCode.Builder setRespCode(int value) {
                this.bitField0_ |= 1;
                this.respCode_ = value;
                this.onChanged();
                return this;
            }

            public ErrCode.Builder clearRespCode() {
                this.bitField0_ &= -2;
                this.respCode_ = 0;
                this.onChanged();
                return this;
            }
        }
    }

    public interface SysTimeNewOrBuilder extends MessageOrBuilder {
        boolean hasTimeType();

        String getTimeType();

        ByteString getTimeTypeBytes();

        boolean hasIsSyncInternetTime();

        boolean getIsSyncInternetTime();

        boolean hasTimeZone();

        String getTimeZone();

        ByteString getTimeZoneBytes();

        boolean hasTime();

        String getTime();

        ByteString getTimeBytes();

        boolean hasSummerTimeEn();

        boolean getSummerTimeEn();

        boolean hasSummerTimeStatus();

        String getSummerTimeStatus();

        ByteString getSummerTimeStatusBytes();

        boolean hasStartSummerTime();

        String getStartSummerTime();

        ByteString getStartSummerTimeBytes();

        boolean hasEndSummerTime();

        String getEndSummerTime();

        ByteString getEndSummerTimeBytes();
    }

    public static final class SysTimeNew extends GeneratedMessage implements SysTimeNewOrBuilder {
        private static final SysTimeNew defaultInstance;
        public static final int TIMETYPE_FIELD_NUMBER = 1;
        public static final int ISSYNCINTERNETTIME_FIELD_NUMBER = 2;
        public static final int TIMEZONE_FIELD_NUMBER = 3;
        public static final int TIME_FIELD_NUMBER = 4;
        public static final int SUMMERTIMEEN_FIELD_NUMBER = 5;
        public static final int SUMMERTIMESTATUS_FIELD_NUMBER = 6;
        public static final int STARTSUMMERTIME_FIELD_NUMBER = 7;
        public static final int ENDSUMMERTIME_FIELD_NUMBER = 8;
        private static final long serialVersionUID = 0;
        private byte memoizedIsInitialized;
        private int memoizedSerializedSize;
        private int bitField0_;
        private Object timeType_;
        private boolean isSyncInternetTime_;
        private Object timeZone_;
        private Object time_;
        private boolean summerTimeEn_;
        private Object summerTimeStatus_;
        private Object startSummerTime_;
        private Object endSummerTime_;
        private final UnknownFieldSet unknownFields;
        public static Parser<SysTimeNew> PARSER = new AbstractParser<SysTimeNew>() {
            public SysTimeNew parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new SysTimeNew(input, extensionRegistry);
            }
        };

        private SysTimeNew(GeneratedMessage.Builder<?> builder) {
            super(builder);
            this.memoizedIsInitialized = -1;
            this.memoizedSerializedSize = -1;
            this.unknownFields = builder.getUnknownFields();
        }

        private SysTimeNew(boolean noInit) {
            this.memoizedIsInitialized = -1;
            this.memoizedSerializedSize = -1;
            this.unknownFields = UnknownFieldSet.getDefaultInstance();
        }

        public static SysTimeNew getDefaultInstance() {
            return defaultInstance;
        }

        public SysTimeNew getDefaultInstanceForType() {
            return defaultInstance;
        }

        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        private SysTimeNew(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            this.memoizedIsInitialized = -1;
            this.memoizedSerializedSize = -1;
            this.initFields();
            UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
            boolean done = false;

            try {
                while (!done) {
                    int tag = input.readTag();
                    ByteString bs;
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        case 10:
                            bs = input.readBytes();
                            this.bitField0_ |= 1;
                            this.timeType_ = bs;
                            break;
                        case 16:
                            this.bitField0_ |= 2;
                            this.isSyncInternetTime_ = input.readBool();
                            break;
                        case 26:
                            bs = input.readBytes();
                            this.bitField0_ |= 4;
                            this.timeZone_ = bs;
                            break;
                        case 34:
                            bs = input.readBytes();
                            this.bitField0_ |= 8;
                            this.time_ = bs;
                            break;
                        case 40:
                            this.bitField0_ |= 16;
                            this.summerTimeEn_ = input.readBool();
                            break;
                        case 50:
                            bs = input.readBytes();
                            this.bitField0_ |= 32;
                            this.summerTimeStatus_ = bs;
                            break;
                        case 58:
                            bs = input.readBytes();
                            this.bitField0_ |= 64;
                            this.startSummerTime_ = bs;
                            break;
                        case 66:
                            bs = input.readBytes();
                            this.bitField0_ |= 128;
                            this.endSummerTime_ = bs;
                            break;
                        default:
                            if (!this.parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                                done = true;
                            }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                throw (new InvalidProtocolBufferException(e.getMessage())).setUnfinishedMessage(this);
            } finally {
                this.unknownFields = unknownFields.build();
                this.makeExtensionsImmutable();
            }
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return BasicInfo.internal_static_SysTimeNew_descriptor;
        }

        protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
            return BasicInfo.internal_static_SysTimeNew_fieldAccessorTable.ensureFieldAccessorsInitialized(SysTimeNew.class, SysTimeNew.Builder.class);
        }

        public Parser<SysTimeNew> getParserForType() {
            return PARSER;
        }

        public boolean hasTimeType() {
            return (this.bitField0_ & 1) == 1;
        }

        public String getTimeType() {
            Object ref = this.timeType_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    this.timeType_ = s;
                }

                return s;
            }
        }

        public ByteString getTimeTypeBytes() {
            Object ref = this.timeType_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.timeType_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        public boolean hasIsSyncInternetTime() {
            return (this.bitField0_ & 2) == 2;
        }

        public boolean getIsSyncInternetTime() {
            return this.isSyncInternetTime_;
        }

        public boolean hasTimeZone() {
            return (this.bitField0_ & 4) == 4;
        }

        public String getTimeZone() {
            Object ref = this.timeZone_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    this.timeZone_ = s;
                }

                return s;
            }
        }

        public ByteString getTimeZoneBytes() {
            Object ref = this.timeZone_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.timeZone_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        public boolean hasTime() {
            return (this.bitField0_ & 8) == 8;
        }

        public String getTime() {
            Object ref = this.time_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    this.time_ = s;
                }

                return s;
            }
        }

        public ByteString getTimeBytes() {
            Object ref = this.time_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.time_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        public boolean hasSummerTimeEn() {
            return (this.bitField0_ & 16) == 16;
        }

        public boolean getSummerTimeEn() {
            return this.summerTimeEn_;
        }

        public boolean hasSummerTimeStatus() {
            return (this.bitField0_ & 32) == 32;
        }

        public String getSummerTimeStatus() {
            Object ref = this.summerTimeStatus_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    this.summerTimeStatus_ = s;
                }

                return s;
            }
        }

        public ByteString getSummerTimeStatusBytes() {
            Object ref = this.summerTimeStatus_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.summerTimeStatus_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        public boolean hasStartSummerTime() {
            return (this.bitField0_ & 64) == 64;
        }

        public String getStartSummerTime() {
            Object ref = this.startSummerTime_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    this.startSummerTime_ = s;
                }

                return s;
            }
        }

        public ByteString getStartSummerTimeBytes() {
            Object ref = this.startSummerTime_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.startSummerTime_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        public boolean hasEndSummerTime() {
            return (this.bitField0_ & 128) == 128;
        }

        public String getEndSummerTime() {
            Object ref = this.endSummerTime_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    this.endSummerTime_ = s;
                }

                return s;
            }
        }

        public ByteString getEndSummerTimeBytes() {
            Object ref = this.endSummerTime_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.endSummerTime_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        private void initFields() {
            this.timeType_ = "";
            this.isSyncInternetTime_ = false;
            this.timeZone_ = "";
            this.time_ = "";
            this.summerTimeEn_ = false;
            this.summerTimeStatus_ = "";
            this.startSummerTime_ = "";
            this.endSummerTime_ = "";
        }

        public final boolean isInitialized() {
            byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized == 1) {
                return true;
            } else if (isInitialized == 0) {
                return false;
            } else if (!this.hasTimeType()) {
                this.memoizedIsInitialized = 0;
                return false;
            } else if (!this.hasIsSyncInternetTime()) {
                this.memoizedIsInitialized = 0;
                return false;
            } else if (!this.hasTimeZone()) {
                this.memoizedIsInitialized = 0;
                return false;
            } else if (!this.hasTime()) {
                this.memoizedIsInitialized = 0;
                return false;
            } else if (!this.hasSummerTimeEn()) {
                this.memoizedIsInitialized = 0;
                return false;
            } else if (!this.hasSummerTimeStatus()) {
                this.memoizedIsInitialized = 0;
                return false;
            } else if (!this.hasStartSummerTime()) {
                this.memoizedIsInitialized = 0;
                return false;
            } else if (!this.hasEndSummerTime()) {
                this.memoizedIsInitialized = 0;
                return false;
            } else {
                this.memoizedIsInitialized = 1;
                return true;
            }
        }

        public void writeTo(CodedOutputStream output) throws IOException {
            this.getSerializedSize();
            if ((this.bitField0_ & 1) == 1) {
                output.writeBytes(1, this.getTimeTypeBytes());
            }

            if ((this.bitField0_ & 2) == 2) {
                output.writeBool(2, this.isSyncInternetTime_);
            }

            if ((this.bitField0_ & 4) == 4) {
                output.writeBytes(3, this.getTimeZoneBytes());
            }

            if ((this.bitField0_ & 8) == 8) {
                output.writeBytes(4, this.getTimeBytes());
            }

            if ((this.bitField0_ & 16) == 16) {
                output.writeBool(5, this.summerTimeEn_);
            }

            if ((this.bitField0_ & 32) == 32) {
                output.writeBytes(6, this.getSummerTimeStatusBytes());
            }

            if ((this.bitField0_ & 64) == 64) {
                output.writeBytes(7, this.getStartSummerTimeBytes());
            }

            if ((this.bitField0_ & 128) == 128) {
                output.writeBytes(8, this.getEndSummerTimeBytes());
            }

            this.getUnknownFields().writeTo(output);
        }

        public int getSerializedSize() {
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            } else {
                size = 0;
                if ((this.bitField0_ & 1) == 1) {
                    size += CodedOutputStream.computeBytesSize(1, this.getTimeTypeBytes());
                }

                if ((this.bitField0_ & 2) == 2) {
                    size += CodedOutputStream.computeBoolSize(2, this.isSyncInternetTime_);
                }

                if ((this.bitField0_ & 4) == 4) {
                    size += CodedOutputStream.computeBytesSize(3, this.getTimeZoneBytes());
                }

                if ((this.bitField0_ & 8) == 8) {
                    size += CodedOutputStream.computeBytesSize(4, this.getTimeBytes());
                }

                if ((this.bitField0_ & 16) == 16) {
                    size += CodedOutputStream.computeBoolSize(5, this.summerTimeEn_);
                }

                if ((this.bitField0_ & 32) == 32) {
                    size += CodedOutputStream.computeBytesSize(6, this.getSummerTimeStatusBytes());
                }

                if ((this.bitField0_ & 64) == 64) {
                    size += CodedOutputStream.computeBytesSize(7, this.getStartSummerTimeBytes());
                }

                if ((this.bitField0_ & 128) == 128) {
                    size += CodedOutputStream.computeBytesSize(8, this.getEndSummerTimeBytes());
                }

                size += this.getUnknownFields().getSerializedSize();
                this.memoizedSerializedSize = size;
                return size;
            }
        }

        protected Object writeReplace() throws ObjectStreamException {
            return super.writeReplace();
        }

        public static SysTimeNew parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static SysTimeNew parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static SysTimeNew parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static SysTimeNew parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static SysTimeNew parseFrom(InputStream input) throws IOException {
            return PARSER.parseFrom(input);
        }

        public static SysTimeNew parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static SysTimeNew parseDelimitedFrom(InputStream input) throws IOException {
            return PARSER.parseDelimitedFrom(input);
        }

        public static SysTimeNew parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }

        public static SysTimeNew parseFrom(CodedInputStream input) throws IOException {
            return PARSER.parseFrom(input);
        }

        public static SysTimeNew parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static SysTimeNew.Builder newBuilder() {
            return SysTimeNew.Builder.create();
        }

        public SysTimeNew.Builder newBuilderForType() {
            return newBuilder();
        }

        public static SysTimeNew.Builder newBuilder(SysTimeNew prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        public SysTimeNew.Builder toBuilder() {
            return newBuilder(this);
        }

        protected SysTimeNew.Builder newBuilderForType(GeneratedMessage.BuilderParent parent) {
            SysTimeNew.Builder builder = new SysTimeNew.Builder(parent);
            return builder;
        }

        static {
            defaultInstance = new SysTimeNew(true);
            defaultInstance.initFields();
        }

        public static final class Builder extends GeneratedMessage.Builder<SysTimeNew.Builder> implements SysTimeNewOrBuilder {
            private int bitField0_;
            private Object timeType_ = "";
            private boolean isSyncInternetTime_;
            private Object timeZone_ = "";
            private Object time_ = "";
            private boolean summerTimeEn_;
            private Object summerTimeStatus_ = "";
            private Object startSummerTime_ = "";
            private Object endSummerTime_ = "";

            public static final Descriptors.Descriptor getDescriptor() {
                return BasicInfo.internal_static_SysTimeNew_descriptor;
            }

            protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
                return BasicInfo.internal_static_SysTimeNew_fieldAccessorTable.ensureFieldAccessorsInitialized(SysTimeNew.class, SysTimeNew.Builder.class);
            }

            private Builder() {
                maybeForceBuilderInitialization();
            }

            private Builder(GeneratedMessage.BuilderParent parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                boolean forceBuilders = SysTimeNew.alwaysUseFieldBuilders;
            }

            private static SysTimeNew.Builder create() {
                return new SysTimeNew.Builder();
            }

            public SysTimeNew.Builder clear() {
                super.clear();
                this.timeType_ = "";
                this.bitField0_ &= -2;
                this.isSyncInternetTime_ = false;
                this.bitField0_ &= -3;
                this.timeZone_ = "";
                this.bitField0_ &= -5;
                this.time_ = "";
                this.bitField0_ &= -9;
                this.summerTimeEn_ = false;
                this.bitField0_ &= -17;
                this.summerTimeStatus_ = "";
                this.bitField0_ &= -33;
                this.startSummerTime_ = "";
                this.bitField0_ &= -65;
                this.endSummerTime_ = "";
                this.bitField0_ &= -129;
                return this;
            }

            public SysTimeNew.Builder clone() {
                return create().mergeFrom(this.buildPartial());
            }

            public Descriptors.Descriptor getDescriptorForType() {
                return BasicInfo.internal_static_SysTimeNew_descriptor;
            }

            public SysTimeNew getDefaultInstanceForType() {
                return SysTimeNew.getDefaultInstance();
            }

            public SysTimeNew build() {
                SysTimeNew result = this.buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                } else {
                    return result;
                }
            }

            public SysTimeNew buildPartial() {
                SysTimeNew result = new SysTimeNew(this);
                int from_bitField0_ = this.bitField0_;
                int to_bitField0_ = 0;
                if ((from_bitField0_ & 1) == 1) {
                    to_bitField0_ |= 1;
                }

                result.timeType_ = this.timeType_;
                if ((from_bitField0_ & 2) == 2) {
                    to_bitField0_ |= 2;
                }

                result.isSyncInternetTime_ = this.isSyncInternetTime_;
                if ((from_bitField0_ & 4) == 4) {
                    to_bitField0_ |= 4;
                }

                result.timeZone_ = this.timeZone_;
                if ((from_bitField0_ & 8) == 8) {
                    to_bitField0_ |= 8;
                }

                result.time_ = this.time_;
                if ((from_bitField0_ & 16) == 16) {
                    to_bitField0_ |= 16;
                }

                result.summerTimeEn_ = this.summerTimeEn_;
                if ((from_bitField0_ & 32) == 32) {
                    to_bitField0_ |= 32;
                }

                result.summerTimeStatus_ = this.summerTimeStatus_;
                if ((from_bitField0_ & 64) == 64) {
                    to_bitField0_ |= 64;
                }

                result.startSummerTime_ = this.startSummerTime_;
                if ((from_bitField0_ & 128) == 128) {
                    to_bitField0_ |= 128;
                }

                result.endSummerTime_ = this.endSummerTime_;
                result.bitField0_ = to_bitField0_;
                this.onBuilt();
                return result;
            }

            public SysTimeNew.Builder mergeFrom(Message other) {
                return other instanceof SysTimeNew ? this.mergeFrom((SysTimeNew) other) : super.mergeFrom(other);
            }

            public SysTimeNew.Builder mergeFrom(SysTimeNew other) {
                if (other == SysTimeNew.getDefaultInstance()) {
                    return this;
                } else {
                    if (other.hasTimeType()) {
                        this.bitField0_ |= 1;
                        this.timeType_ = other.timeType_;
                        this.onChanged();
                    }

                    if (other.hasIsSyncInternetTime()) {
                        this.setIsSyncInternetTime(other.getIsSyncInternetTime());
                    }

                    if (other.hasTimeZone()) {
                        this.bitField0_ |= 4;
                        this.timeZone_ = other.timeZone_;
                        this.onChanged();
                    }

                    if (other.hasTime()) {
                        this.bitField0_ |= 8;
                        this.time_ = other.time_;
                        this.onChanged();
                    }

                    if (other.hasSummerTimeEn()) {
                        this.setSummerTimeEn(other.getSummerTimeEn());
                    }

                    if (other.hasSummerTimeStatus()) {
                        this.bitField0_ |= 32;
                        this.summerTimeStatus_ = other.summerTimeStatus_;
                        this.onChanged();
                    }

                    if (other.hasStartSummerTime()) {
                        this.bitField0_ |= 64;
                        this.startSummerTime_ = other.startSummerTime_;
                        this.onChanged();
                    }

                    if (other.hasEndSummerTime()) {
                        this.bitField0_ |= 128;
                        this.endSummerTime_ = other.endSummerTime_;
                        this.onChanged();
                    }

                    this.mergeUnknownFields(other.getUnknownFields());
                    return this;
                }
            }

            public final boolean isInitialized() {
                return !this.hasTimeType() ? false : (!this.hasIsSyncInternetTime() ? false : (!this.hasTimeZone() ? false : (!this.hasTime() ? false : (!this.hasSummerTimeEn() ? false : (!this.hasSummerTimeStatus() ? false : (!this.hasStartSummerTime() ? false : this.hasEndSummerTime()))))));
            }

            public SysTimeNew.Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                SysTimeNew parsedMessage = null;

                try {
                    parsedMessage = SysTimeNew.PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (SysTimeNew) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        this.mergeFrom(parsedMessage);
                    }

                }

                return this;
            }

            public boolean hasTimeType() {
                return (this.bitField0_ & 1) == 1;
            }

            public String getTimeType() {
                Object ref = this.timeType_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    if (bs.isValidUtf8()) {
                        this.timeType_ = s;
                    }

                    return s;
                } else {
                    return (String) ref;
                }
            }

            public ByteString getTimeTypeBytes() {
                Object ref = this.timeType_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String) ref);
                    this.timeType_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            public SysTimeNew.Builder setTimeType(String value) {
                if (value == null) {
                    throw new NullPointerException();
                } else {
                    this.bitField0_ |= 1;
                    this.timeType_ = value;
                    this.onChanged();
                    return this;
                }
            }

            public SysTimeNew.Builder clearTimeType() {
                this.bitField0_ &= -2;
                this.timeType_ = SysTimeNew.getDefaultInstance().getTimeType();
                this.onChanged();
                return this;
            }

            public SysTimeNew.Builder setTimeTypeBytes(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                } else {
                    this.bitField0_ |= 1;
                    this.timeType_ = value;
                    this.onChanged();
                    return this;
                }
            }

            public boolean hasIsSyncInternetTime() {
                return (this.bitField0_ & 2) == 2;
            }

            public boolean getIsSyncInternetTime() {
                return this.isSyncInternetTime_;
            }

            public SysTimeNew.Builder setIsSyncInternetTime(boolean value) {
                this.bitField0_ |= 2;
                this.isSyncInternetTime_ = value;
                this.onChanged();
                return this;
            }

            public SysTimeNew.Builder clearIsSyncInternetTime() {
                this.bitField0_ &= -3;
                this.isSyncInternetTime_ = false;
                this.onChanged();
                return this;
            }

            public boolean hasTimeZone() {
                return (this.bitField0_ & 4) == 4;
            }

            public String getTimeZone() {
                Object ref = this.timeZone_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    if (bs.isValidUtf8()) {
                        this.timeZone_ = s;
                    }

                    return s;
                } else {
                    return (String) ref;
                }
            }

            public ByteString getTimeZoneBytes() {
                Object ref = this.timeZone_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String) ref);
                    this.timeZone_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            public SysTimeNew.Builder setTimeZone(String value) {
                if (value == null) {
                    throw new NullPointerException();
                } else {
                    this.bitField0_ |= 4;
                    this.timeZone_ = value;
                    this.onChanged();
                    return this;
                }
            }

            public SysTimeNew.Builder clearTimeZone() {
                this.bitField0_ &= -5;
                this.timeZone_ = SysTimeNew.getDefaultInstance().getTimeZone();
                this.onChanged();
                return this;
            }

            public SysTimeNew.Builder setTimeZoneBytes(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                } else {
                    this.bitField0_ |= 4;
                    this.timeZone_ = value;
                    this.onChanged();
                    return this;
                }
            }

            public boolean hasTime() {
                return (this.bitField0_ & 8) == 8;
            }

            public String getTime() {
                Object ref = this.time_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    if (bs.isValidUtf8()) {
                        this.time_ = s;
                    }

                    return s;
                } else {
                    return (String) ref;
                }
            }

            public ByteString getTimeBytes() {
                Object ref = this.time_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String) ref);
                    this.time_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            public SysTimeNew.Builder setTime(String value) {
                if (value == null) {
                    throw new NullPointerException();
                } else {
                    this.bitField0_ |= 8;
                    this.time_ = value;
                    this.onChanged();
                    return this;
                }
            }

            public SysTimeNew.Builder clearTime() {
                this.bitField0_ &= -9;
                this.time_ = SysTimeNew.getDefaultInstance().getTime();
                this.onChanged();
                return this;
            }

            public SysTimeNew.Builder setTimeBytes(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                } else {
                    this.bitField0_ |= 8;
                    this.time_ = value;
                    this.onChanged();
                    return this;
                }
            }

            public boolean hasSummerTimeEn() {
                return (this.bitField0_ & 16) == 16;
            }

            public boolean getSummerTimeEn() {
                return this.summerTimeEn_;
            }

            public SysTimeNew.Builder setSummerTimeEn(boolean value) {
                this.bitField0_ |= 16;
                this.summerTimeEn_ = value;
                this.onChanged();
                return this;
            }

            public SysTimeNew.Builder clearSummerTimeEn() {
                this.bitField0_ &= -17;
                this.summerTimeEn_ = false;
                this.onChanged();
                return this;
            }

            public boolean hasSummerTimeStatus() {
                return (this.bitField0_ & 32) == 32;
            }

            public String getSummerTimeStatus() {
                Object ref = this.summerTimeStatus_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    if (bs.isValidUtf8()) {
                        this.summerTimeStatus_ = s;
                    }

                    return s;
                } else {
                    return (String) ref;
                }
            }

            public ByteString getSummerTimeStatusBytes() {
                Object ref = this.summerTimeStatus_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String) ref);
                    this.summerTimeStatus_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            public SysTimeNew.Builder setSummerTimeStatus(String value) {
                if (value == null) {
                    throw new NullPointerException();
                } else {
                    this.bitField0_ |= 32;
                    this.summerTimeStatus_ = value;
                    this.onChanged();
                    return this;
                }
            }

            public SysTimeNew.Builder clearSummerTimeStatus() {
                this.bitField0_ &= -33;
                this.summerTimeStatus_ = SysTimeNew.getDefaultInstance().getSummerTimeStatus();
                this.onChanged();
                return this;
            }

            public SysTimeNew.Builder setSummerTimeStatusBytes(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                } else {
                    this.bitField0_ |= 32;
                    this.summerTimeStatus_ = value;
                    this.onChanged();
                    return this;
                }
            }

            public boolean hasStartSummerTime() {
                return (this.bitField0_ & 64) == 64;
            }

            public String getStartSummerTime() {
                Object ref = this.startSummerTime_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    if (bs.isValidUtf8()) {
                        this.startSummerTime_ = s;
                    }

                    return s;
                } else {
                    return (String) ref;
                }
            }

            public ByteString getStartSummerTimeBytes() {
                Object ref = this.startSummerTime_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String) ref);
                    this.startSummerTime_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            public SysTimeNew.Builder setStartSummerTime(String value) {
                if (value == null) {
                    throw new NullPointerException();
                } else {
                    this.bitField0_ |= 64;
                    this.startSummerTime_ = value;
                    this.onChanged();
                    return this;
                }
            }

            public SysTimeNew.Builder clearStartSummerTime() {
                this.bitField0_ &= -65;
                this.startSummerTime_ = SysTimeNew.getDefaultInstance().getStartSummerTime();
                this.onChanged();
                return this;
            }

            public SysTimeNew.Builder setStartSummerTimeBytes(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                } else {
                    this.bitField0_ |= 64;
                    this.startSummerTime_ = value;
                    this.onChanged();
                    return this;
                }
            }

            public boolean hasEndSummerTime() {
                return (this.bitField0_ & 128) == 128;
            }

            public String getEndSummerTime() {
                Object ref = this.endSummerTime_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    if (bs.isValidUtf8()) {
                        this.endSummerTime_ = s;
                    }

                    return s;
                } else {
                    return (String) ref;
                }
            }

            public ByteString getEndSummerTimeBytes() {
                Object ref = this.endSummerTime_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String) ref);
                    this.endSummerTime_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            public SysTimeNew.Builder setEndSummerTime(String value) {
                if (value == null) {
                    throw new NullPointerException();
                } else {
                    this.bitField0_ |= 128;
                    this.endSummerTime_ = value;
                    this.onChanged();
                    return this;
                }
            }

            public SysTimeNew.Builder clearEndSummerTime() {
                this.bitField0_ &= -129;
                this.endSummerTime_ = SysTimeNew.getDefaultInstance().getEndSummerTime();
                this.onChanged();
                return this;
            }

            public SysTimeNew.Builder setEndSummerTimeBytes(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                } else {
                    this.bitField0_ |= 128;
                    this.endSummerTime_ = value;
                    this.onChanged();
                    return this;
                }
            }
        }
    }

    public interface MeshTimeZoneOrBuilder extends MessageOrBuilder {
        boolean hasTzHour();

        int getTzHour();

        boolean hasTzMin();

        int getTzMin();

        boolean hasTimestamp();

        long getTimestamp();

        boolean hasLocation();

        String getLocation();

        ByteString getLocationBytes();

        boolean hasSystime();

        String getSystime();

        ByteString getSystimeBytes();

        boolean hasEnable();

        int getEnable();
    }

    public static final class MeshTimeZone extends GeneratedMessage implements MeshTimeZoneOrBuilder {
        private static final MeshTimeZone defaultInstance;
        public static final int TZ_HOUR_FIELD_NUMBER = 1;
        public static final int TZ_MIN_FIELD_NUMBER = 2;
        public static final int TIMESTAMP_FIELD_NUMBER = 3;
        public static final int LOCATION_FIELD_NUMBER = 4;
        public static final int SYSTIME_FIELD_NUMBER = 5;
        public static final int ENABLE_FIELD_NUMBER = 6;
        private static final long serialVersionUID = 0;
        private byte memoizedIsInitialized;
        private int memoizedSerializedSize;
        private int bitField0_;
        private int tzHour_;
        private int tzMin_;
        private long timestamp_;
        private Object location_;
        private Object systime_;
        private int enable_;
        private final UnknownFieldSet unknownFields;
        public static Parser<MeshTimeZone> PARSER = new AbstractParser<MeshTimeZone>() {
            public MeshTimeZone parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new MeshTimeZone(input, extensionRegistry);
            }
        };

        private MeshTimeZone(GeneratedMessage.Builder<?> builder) {
            super(builder);
            this.memoizedIsInitialized = -1;
            this.memoizedSerializedSize = -1;
            this.unknownFields = builder.getUnknownFields();
        }

        private MeshTimeZone(boolean noInit) {
            this.memoizedIsInitialized = -1;
            this.memoizedSerializedSize = -1;
            this.unknownFields = UnknownFieldSet.getDefaultInstance();
        }

        public static MeshTimeZone getDefaultInstance() {
            return defaultInstance;
        }

        public MeshTimeZone getDefaultInstanceForType() {
            return defaultInstance;
        }

        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        private MeshTimeZone(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            this.memoizedIsInitialized = -1;
            this.memoizedSerializedSize = -1;
            this.initFields();
            UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
            boolean done = false;

            try {
                while (!done) {
                    int tag = input.readTag();
                    ByteString bs;
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        case 8:
                            this.bitField0_ |= 1;
                            this.tzHour_ = input.readInt32();
                            break;
                        case 16:
                            this.bitField0_ |= 2;
                            this.tzMin_ = input.readInt32();
                            break;
                        case 24:
                            this.bitField0_ |= 4;
                            this.timestamp_ = input.readUInt64();
                            break;
                        case 34:
                            bs = input.readBytes();
                            this.bitField0_ |= 8;
                            this.location_ = bs;
                            break;
                        case 42:
                            bs = input.readBytes();
                            this.bitField0_ |= 16;
                            this.systime_ = bs;
                            break;
                        case 48:
                            this.bitField0_ |= 32;
                            this.enable_ = input.readInt32();
                            break;
                        default:
                            if (!this.parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                                done = true;
                            }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                throw (new InvalidProtocolBufferException(e.getMessage())).setUnfinishedMessage(this);
            } finally {
                this.unknownFields = unknownFields.build();
                this.makeExtensionsImmutable();
            }
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return BasicInfo.internal_static_MeshTimeZone_descriptor;
        }

        protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
            return BasicInfo.internal_static_MeshTimeZone_fieldAccessorTable.ensureFieldAccessorsInitialized(MeshTimeZone.class, MeshTimeZone.Builder.class);
        }

        public Parser<MeshTimeZone> getParserForType() {
            return PARSER;
        }

        public boolean hasTzHour() {
            return (this.bitField0_ & 1) == 1;
        }

        public int getTzHour() {
            return this.tzHour_;
        }

        public boolean hasTzMin() {
            return (this.bitField0_ & 2) == 2;
        }

        public int getTzMin() {
            return this.tzMin_;
        }

        public boolean hasTimestamp() {
            return (this.bitField0_ & 4) == 4;
        }

        public long getTimestamp() {
            return this.timestamp_;
        }

        public boolean hasLocation() {
            return (this.bitField0_ & 8) == 8;
        }

        public String getLocation() {
            Object ref = this.location_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    this.location_ = s;
                }

                return s;
            }
        }

        public ByteString getLocationBytes() {
            Object ref = this.location_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.location_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        public boolean hasSystime() {
            return (this.bitField0_ & 16) == 16;
        }

        public String getSystime() {
            Object ref = this.systime_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    this.systime_ = s;
                }

                return s;
            }
        }

        public ByteString getSystimeBytes() {
            Object ref = this.systime_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.systime_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        public boolean hasEnable() {
            return (this.bitField0_ & 32) == 32;
        }

        public int getEnable() {
            return this.enable_;
        }

        private void initFields() {
            this.tzHour_ = 0;
            this.tzMin_ = 0;
            this.timestamp_ = 0L;
            this.location_ = "";
            this.systime_ = "";
            this.enable_ = 0;
        }

        public final boolean isInitialized() {
            byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized == 1) {
                return true;
            } else if (isInitialized == 0) {
                return false;
            } else if (!this.hasTzHour()) {
                this.memoizedIsInitialized = 0;
                return false;
            } else if (!this.hasTzMin()) {
                this.memoizedIsInitialized = 0;
                return false;
            } else {
                this.memoizedIsInitialized = 1;
                return true;
            }
        }

        public void writeTo(CodedOutputStream output) throws IOException {
            this.getSerializedSize();
            if ((this.bitField0_ & 1) == 1) {
                output.writeInt32(1, this.tzHour_);
            }

            if ((this.bitField0_ & 2) == 2) {
                output.writeInt32(2, this.tzMin_);
            }

            if ((this.bitField0_ & 4) == 4) {
                output.writeUInt64(3, this.timestamp_);
            }

            if ((this.bitField0_ & 8) == 8) {
                output.writeBytes(4, this.getLocationBytes());
            }

            if ((this.bitField0_ & 16) == 16) {
                output.writeBytes(5, this.getSystimeBytes());
            }

            if ((this.bitField0_ & 32) == 32) {
                output.writeInt32(6, this.enable_);
            }

            this.getUnknownFields().writeTo(output);
        }

        public int getSerializedSize() {
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            } else {
                size = 0;
                if ((this.bitField0_ & 1) == 1) {
                    size += CodedOutputStream.computeInt32Size(1, this.tzHour_);
                }

                if ((this.bitField0_ & 2) == 2) {
                    size += CodedOutputStream.computeInt32Size(2, this.tzMin_);
                }

                if ((this.bitField0_ & 4) == 4) {
                    size += CodedOutputStream.computeUInt64Size(3, this.timestamp_);
                }

                if ((this.bitField0_ & 8) == 8) {
                    size += CodedOutputStream.computeBytesSize(4, this.getLocationBytes());
                }

                if ((this.bitField0_ & 16) == 16) {
                    size += CodedOutputStream.computeBytesSize(5, this.getSystimeBytes());
                }

                if ((this.bitField0_ & 32) == 32) {
                    size += CodedOutputStream.computeInt32Size(6, this.enable_);
                }

                size += this.getUnknownFields().getSerializedSize();
                this.memoizedSerializedSize = size;
                return size;
            }
        }

        protected Object writeReplace() throws ObjectStreamException {
            return super.writeReplace();
        }

        public static MeshTimeZone parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static MeshTimeZone parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static MeshTimeZone parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static MeshTimeZone parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static MeshTimeZone parseFrom(InputStream input) throws IOException {
            return PARSER.parseFrom(input);
        }

        public static MeshTimeZone parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static MeshTimeZone parseDelimitedFrom(InputStream input) throws IOException {
            return PARSER.parseDelimitedFrom(input);
        }

        public static MeshTimeZone parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }

        public static MeshTimeZone parseFrom(CodedInputStream input) throws IOException {
            return PARSER.parseFrom(input);
        }

        public static MeshTimeZone parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static MeshTimeZone.Builder newBuilder() {
            return MeshTimeZone.Builder.create();
        }

        public MeshTimeZone.Builder newBuilderForType() {
            return newBuilder();
        }

        public static MeshTimeZone.Builder newBuilder(MeshTimeZone prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        public MeshTimeZone.Builder toBuilder() {
            return newBuilder(this);
        }

        protected MeshTimeZone.Builder newBuilderForType(GeneratedMessage.BuilderParent parent) {
            MeshTimeZone.Builder builder = new MeshTimeZone.Builder(parent);
            return builder;
        }

        static {
            defaultInstance = new MeshTimeZone(true);
            defaultInstance.initFields();
        }

        public static final class Builder extends GeneratedMessage.Builder<MeshTimeZone.Builder> implements MeshTimeZoneOrBuilder {
            private int bitField0_;
            private int tzHour_;
            private int tzMin_;
            private long timestamp_;
            private Object location_ = "";
            private Object systime_ = "";
            private int enable_;

            public static final Descriptors.Descriptor getDescriptor() {
                return BasicInfo.internal_static_MeshTimeZone_descriptor;
            }

            protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
                return BasicInfo.internal_static_MeshTimeZone_fieldAccessorTable.ensureFieldAccessorsInitialized(MeshTimeZone.class, MeshTimeZone.Builder.class);
            }

            private Builder() {
                maybeForceBuilderInitialization();
            }

            private Builder(GeneratedMessage.BuilderParent parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                boolean forceBuilders = MeshTimeZone.alwaysUseFieldBuilders;
            }

            private static MeshTimeZone.Builder create() {
                return new MeshTimeZone.Builder();
            }

            public MeshTimeZone.Builder clear() {
                super.clear();
                this.tzHour_ = 0;
                this.bitField0_ &= -2;
                this.tzMin_ = 0;
                this.bitField0_ &= -3;
                this.timestamp_ = 0L;
                this.bitField0_ &= -5;
                this.location_ = "";
                this.bitField0_ &= -9;
                this.systime_ = "";
                this.bitField0_ &= -17;
                this.enable_ = 0;
                this.bitField0_ &= -33;
                return this;
            }

            public MeshTimeZone.Builder clone() {
                return create().mergeFrom(this.buildPartial());
            }

            public Descriptors.Descriptor getDescriptorForType() {
                return BasicInfo.internal_static_MeshTimeZone_descriptor;
            }

            public MeshTimeZone getDefaultInstanceForType() {
                return MeshTimeZone.getDefaultInstance();
            }

            public MeshTimeZone build() {
                MeshTimeZone result = this.buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                } else {
                    return result;
                }
            }

            public MeshTimeZone buildPartial() {
                MeshTimeZone result = new MeshTimeZone(this);
                int from_bitField0_ = this.bitField0_;
                int to_bitField0_ = 0;
                if ((from_bitField0_ & 1) == 1) {
                    to_bitField0_ |= 1;
                }

                result.tzHour_ = this.tzHour_;
                if ((from_bitField0_ & 2) == 2) {
                    to_bitField0_ |= 2;
                }

                result.tzMin_ = this.tzMin_;
                if ((from_bitField0_ & 4) == 4) {
                    to_bitField0_ |= 4;
                }

                result.timestamp_ = this.timestamp_;
                if ((from_bitField0_ & 8) == 8) {
                    to_bitField0_ |= 8;
                }

                result.location_ = this.location_;
                if ((from_bitField0_ & 16) == 16) {
                    to_bitField0_ |= 16;
                }

                result.systime_ = this.systime_;
                if ((from_bitField0_ & 32) == 32) {
                    to_bitField0_ |= 32;
                }

                result.enable_ = this.enable_;
                result.bitField0_ = to_bitField0_;
                this.onBuilt();
                return result;
            }

            public MeshTimeZone.Builder mergeFrom(Message other) {
                return other instanceof MeshTimeZone ? this.mergeFrom((MeshTimeZone) other) : super.mergeFrom(other);
            }

            public MeshTimeZone.Builder mergeFrom(MeshTimeZone other) {
                if (other == MeshTimeZone.getDefaultInstance()) {
                    return this;
                } else {
                    if (other.hasTzHour()) {
                        this.setTzHour(other.getTzHour());
                    }

                    if (other.hasTzMin()) {
                        this.setTzMin(other.getTzMin());
                    }

                    if (other.hasTimestamp()) {
                        this.setTimestamp(other.getTimestamp());
                    }

                    if (other.hasLocation()) {
                        this.bitField0_ |= 8;
                        this.location_ = other.location_;
                        this.onChanged();
                    }

                    if (other.hasSystime()) {
                        this.bitField0_ |= 16;
                        this.systime_ = other.systime_;
                        this.onChanged();
                    }

                    if (other.hasEnable()) {
                        this.setEnable(other.getEnable());
                    }

                    this.mergeUnknownFields(other.getUnknownFields());
                    return this;
                }
            }

            public final boolean isInitialized() {
                return !this.hasTzHour() ? false : this.hasTzMin();
            }

            public MeshTimeZone.Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                MeshTimeZone parsedMessage = null;

                try {
                    parsedMessage = MeshTimeZone.PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (MeshTimeZone) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        this.mergeFrom(parsedMessage);
                    }

                }

                return this;
            }

            public boolean hasTzHour() {
                return (this.bitField0_ & 1) == 1;
            }

            public int getTzHour() {
                return this.tzHour_;
            }

            public MeshTimeZone.Builder setTzHour(int value) {
                this.bitField0_ |= 1;
                this.tzHour_ = value;
                this.onChanged();
                return this;
            }

            public MeshTimeZone.Builder clearTzHour() {
                this.bitField0_ &= -2;
                this.tzHour_ = 0;
                this.onChanged();
                return this;
            }

            public boolean hasTzMin() {
                return (this.bitField0_ & 2) == 2;
            }

            public int getTzMin() {
                return this.tzMin_;
            }

            public MeshTimeZone.Builder setTzMin(int value) {
                this.bitField0_ |= 2;
                this.tzMin_ = value;
                this.onChanged();
                return this;
            }

            public MeshTimeZone.Builder clearTzMin() {
                this.bitField0_ &= -3;
                this.tzMin_ = 0;
                this.onChanged();
                return this;
            }

            public boolean hasTimestamp() {
                return (this.bitField0_ & 4) == 4;
            }

            public long getTimestamp() {
                return this.timestamp_;
            }

            public MeshTimeZone.Builder setTimestamp(long value) {
                this.bitField0_ |= 4;
                this.timestamp_ = value;
                this.onChanged();
                return this;
            }

            public MeshTimeZone.Builder clearTimestamp() {
                this.bitField0_ &= -5;
                this.timestamp_ = 0L;
                this.onChanged();
                return this;
            }

            public boolean hasLocation() {
                return (this.bitField0_ & 8) == 8;
            }

            public String getLocation() {
                Object ref = this.location_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    if (bs.isValidUtf8()) {
                        this.location_ = s;
                    }

                    return s;
                } else {
                    return (String) ref;
                }
            }

            public ByteString getLocationBytes() {
                Object ref = this.location_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String) ref);
                    this.location_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            public MeshTimeZone.Builder setLocation(String value) {
                if (value == null) {
                    throw new NullPointerException();
                } else {
                    this.bitField0_ |= 8;
                    this.location_ = value;
                    this.onChanged();
                    return this;
                }
            }

            public MeshTimeZone.Builder clearLocation() {
                this.bitField0_ &= -9;
                this.location_ = MeshTimeZone.getDefaultInstance().getLocation();
                this.onChanged();
                return this;
            }

            public MeshTimeZone.Builder setLocationBytes(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                } else {
                    this.bitField0_ |= 8;
                    this.location_ = value;
                    this.onChanged();
                    return this;
                }
            }

            public boolean hasSystime() {
                return (this.bitField0_ & 16) == 16;
            }

            public String getSystime() {
                Object ref = this.systime_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    if (bs.isValidUtf8()) {
                        this.systime_ = s;
                    }

                    return s;
                } else {
                    return (String) ref;
                }
            }

            public ByteString getSystimeBytes() {
                Object ref = this.systime_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String) ref);
                    this.systime_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            public MeshTimeZone.Builder setSystime(String value) {
                if (value == null) {
                    throw new NullPointerException();
                } else {
                    this.bitField0_ |= 16;
                    this.systime_ = value;
                    this.onChanged();
                    return this;
                }
            }

            public MeshTimeZone.Builder clearSystime() {
                this.bitField0_ &= -17;
                this.systime_ = MeshTimeZone.getDefaultInstance().getSystime();
                this.onChanged();
                return this;
            }

            public MeshTimeZone.Builder setSystimeBytes(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                } else {
                    this.bitField0_ |= 16;
                    this.systime_ = value;
                    this.onChanged();
                    return this;
                }
            }

            public boolean hasEnable() {
                return (this.bitField0_ & 32) == 32;
            }

            public int getEnable() {
                return this.enable_;
            }

            public MeshTimeZone.Builder setEnable(int value) {
                this.bitField0_ |= 32;
                this.enable_ = value;
                this.onChanged();
                return this;
            }

            public MeshTimeZone.Builder clearEnable() {
                this.bitField0_ &= -33;
                this.enable_ = 0;
                this.onChanged();
                return this;
            }
        }
    }

    public interface MeshIdInfoOrBuilder extends MessageOrBuilder {
        boolean hasMeshId();

        String getMeshId();

        ByteString getMeshIdBytes();

        boolean hasMeshPwd();

        String getMeshPwd();

        ByteString getMeshPwdBytes();
    }

    public static final class MeshIdInfo extends GeneratedMessage implements MeshIdInfoOrBuilder {
        private static final MeshIdInfo defaultInstance;
        public static final int MESH_ID_FIELD_NUMBER = 1;
        public static final int MESH_PWD_FIELD_NUMBER = 2;
        private static final long serialVersionUID = 0;
        private byte memoizedIsInitialized;
        private int memoizedSerializedSize;
        private int bitField0_;
        private Object meshId_;
        private Object meshPwd_;
        private final UnknownFieldSet unknownFields;
        public static Parser<MeshIdInfo> PARSER = new AbstractParser<MeshIdInfo>() {
            public MeshIdInfo parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new MeshIdInfo(input, extensionRegistry);
            }
        };

        private MeshIdInfo(GeneratedMessage.Builder<?> builder) {
            super(builder);
            this.memoizedIsInitialized = -1;
            this.memoizedSerializedSize = -1;
            this.unknownFields = builder.getUnknownFields();
        }

        private MeshIdInfo(boolean noInit) {
            this.memoizedIsInitialized = -1;
            this.memoizedSerializedSize = -1;
            this.unknownFields = UnknownFieldSet.getDefaultInstance();
        }

        public static MeshIdInfo getDefaultInstance() {
            return defaultInstance;
        }

        public MeshIdInfo getDefaultInstanceForType() {
            return defaultInstance;
        }

        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        private MeshIdInfo(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            this.memoizedIsInitialized = -1;
            this.memoizedSerializedSize = -1;
            this.initFields();
            UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
            boolean done = false;

            try {
                while (!done) {
                    int tag = input.readTag();
                    ByteString bs;
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        case 10:
                            bs = input.readBytes();
                            this.bitField0_ |= 1;
                            this.meshId_ = bs;
                            break;
                        case 18:
                            bs = input.readBytes();
                            this.bitField0_ |= 2;
                            this.meshPwd_ = bs;
                            break;
                        default:
                            if (!this.parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                                done = true;
                            }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                throw (new InvalidProtocolBufferException(e.getMessage())).setUnfinishedMessage(this);
            } finally {
                this.unknownFields = unknownFields.build();
                this.makeExtensionsImmutable();
            }
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return BasicInfo.internal_static_MeshIdInfo_descriptor;
        }

        protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
            return BasicInfo.internal_static_MeshIdInfo_fieldAccessorTable.ensureFieldAccessorsInitialized(MeshIdInfo.class, MeshIdInfo.Builder.class);
        }

        public Parser<MeshIdInfo> getParserForType() {
            return PARSER;
        }

        public boolean hasMeshId() {
            return (this.bitField0_ & 1) == 1;
        }

        public String getMeshId() {
            Object ref = this.meshId_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    this.meshId_ = s;
                }

                return s;
            }
        }

        public ByteString getMeshIdBytes() {
            Object ref = this.meshId_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.meshId_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        public boolean hasMeshPwd() {
            return (this.bitField0_ & 2) == 2;
        }

        public String getMeshPwd() {
            Object ref = this.meshPwd_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    this.meshPwd_ = s;
                }

                return s;
            }
        }

        public ByteString getMeshPwdBytes() {
            Object ref = this.meshPwd_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.meshPwd_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        private void initFields() {
            this.meshId_ = "";
            this.meshPwd_ = "";
        }

        public final boolean isInitialized() {
            byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized == 1) {
                return true;
            } else if (isInitialized == 0) {
                return false;
            } else if (!this.hasMeshId()) {
                this.memoizedIsInitialized = 0;
                return false;
            } else if (!this.hasMeshPwd()) {
                this.memoizedIsInitialized = 0;
                return false;
            } else {
                this.memoizedIsInitialized = 1;
                return true;
            }
        }

        public void writeTo(CodedOutputStream output) throws IOException {
            this.getSerializedSize();
            if ((this.bitField0_ & 1) == 1) {
                output.writeBytes(1, this.getMeshIdBytes());
            }

            if ((this.bitField0_ & 2) == 2) {
                output.writeBytes(2, this.getMeshPwdBytes());
            }

            this.getUnknownFields().writeTo(output);
        }

        public int getSerializedSize() {
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            } else {
                size = 0;
                if ((this.bitField0_ & 1) == 1) {
                    size += CodedOutputStream.computeBytesSize(1, this.getMeshIdBytes());
                }

                if ((this.bitField0_ & 2) == 2) {
                    size += CodedOutputStream.computeBytesSize(2, this.getMeshPwdBytes());
                }

                size += this.getUnknownFields().getSerializedSize();
                this.memoizedSerializedSize = size;
                return size;
            }
        }

        protected Object writeReplace() throws ObjectStreamException {
            return super.writeReplace();
        }

        public static MeshIdInfo parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static MeshIdInfo parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static MeshIdInfo parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static MeshIdInfo parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static MeshIdInfo parseFrom(InputStream input) throws IOException {
            return PARSER.parseFrom(input);
        }

        public static MeshIdInfo parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static MeshIdInfo parseDelimitedFrom(InputStream input) throws IOException {
            return PARSER.parseDelimitedFrom(input);
        }

        public static MeshIdInfo parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }

        public static MeshIdInfo parseFrom(CodedInputStream input) throws IOException {
            return PARSER.parseFrom(input);
        }

        public static MeshIdInfo parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static MeshIdInfo.Builder newBuilder() {
            return MeshIdInfo.Builder.create();
        }

        public MeshIdInfo.Builder newBuilderForType() {
            return newBuilder();
        }

        public static MeshIdInfo.Builder newBuilder(MeshIdInfo prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        public MeshIdInfo.Builder toBuilder() {
            return newBuilder(this);
        }

        protected MeshIdInfo.Builder newBuilderForType(GeneratedMessage.BuilderParent parent) {
            MeshIdInfo.Builder builder = new MeshIdInfo.Builder(parent);
            return builder;
        }

        static {
            defaultInstance = new MeshIdInfo(true);
            defaultInstance.initFields();
        }

        public static final class Builder extends GeneratedMessage.Builder<MeshIdInfo.Builder> implements MeshIdInfoOrBuilder {
            private int bitField0_;
            private Object meshId_ = "";
            private Object meshPwd_ = "";

            public static final Descriptors.Descriptor getDescriptor() {
                return BasicInfo.internal_static_MeshIdInfo_descriptor;
            }

            protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
                return BasicInfo.internal_static_MeshIdInfo_fieldAccessorTable.ensureFieldAccessorsInitialized(MeshIdInfo.class, MeshIdInfo.Builder.class);
            }

            private Builder() {
                maybeForceBuilderInitialization();
            }

            private Builder(GeneratedMessage.BuilderParent parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                boolean forceBuilders = MeshIdInfo.alwaysUseFieldBuilders;
            }

            private static MeshIdInfo.Builder create() {
                return new MeshIdInfo.Builder();
            }

            public MeshIdInfo.Builder clear() {
                super.clear();
                this.meshId_ = "";
                this.bitField0_ &= -2;
                this.meshPwd_ = "";
                this.bitField0_ &= -3;
                return this;
            }

            public MeshIdInfo.Builder clone() {
                return create().mergeFrom(this.buildPartial());
            }

            public Descriptors.Descriptor getDescriptorForType() {
                return BasicInfo.internal_static_MeshIdInfo_descriptor;
            }

            public MeshIdInfo getDefaultInstanceForType() {
                return MeshIdInfo.getDefaultInstance();
            }

            public MeshIdInfo build() {
                MeshIdInfo result = this.buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                } else {
                    return result;
                }
            }

            public MeshIdInfo buildPartial() {
                MeshIdInfo result = new MeshIdInfo(this);
                int from_bitField0_ = this.bitField0_;
                int to_bitField0_ = 0;
                if ((from_bitField0_ & 1) == 1) {
                    to_bitField0_ |= 1;
                }

                result.meshId_ = this.meshId_;
                if ((from_bitField0_ & 2) == 2) {
                    to_bitField0_ |= 2;
                }

                result.meshPwd_ = this.meshPwd_;
                result.bitField0_ = to_bitField0_;
                this.onBuilt();
                return result;
            }

            public MeshIdInfo.Builder mergeFrom(Message other) {
                return other instanceof MeshIdInfo ? this.mergeFrom((MeshIdInfo) other) : super.mergeFrom(other);
            }

            public MeshIdInfo.Builder mergeFrom(MeshIdInfo other) {
                if (other == MeshIdInfo.getDefaultInstance()) {
                    return this;
                } else {
                    if (other.hasMeshId()) {
                        this.bitField0_ |= 1;
                        this.meshId_ = other.meshId_;
                        this.onChanged();
                    }

                    if (other.hasMeshPwd()) {
                        this.bitField0_ |= 2;
                        this.meshPwd_ = other.meshPwd_;
                        this.onChanged();
                    }

                    this.mergeUnknownFields(other.getUnknownFields());
                    return this;
                }
            }

            public final boolean isInitialized() {
                return !this.hasMeshId() ? false : this.hasMeshPwd();
            }

            public MeshIdInfo.Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                MeshIdInfo parsedMessage = null;

                try {
                    parsedMessage = MeshIdInfo.PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (MeshIdInfo) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        this.mergeFrom(parsedMessage);
                    }

                }

                return this;
            }

            public boolean hasMeshId() {
                return (this.bitField0_ & 1) == 1;
            }

            public String getMeshId() {
                Object ref = this.meshId_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    if (bs.isValidUtf8()) {
                        this.meshId_ = s;
                    }

                    return s;
                } else {
                    return (String) ref;
                }
            }

            public ByteString getMeshIdBytes() {
                Object ref = this.meshId_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String) ref);
                    this.meshId_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            public MeshIdInfo.Builder setMeshId(String value) {
                if (value == null) {
                    throw new NullPointerException();
                } else {
                    this.bitField0_ |= 1;
                    this.meshId_ = value;
                    this.onChanged();
                    return this;
                }
            }

            public MeshIdInfo.Builder clearMeshId() {
                this.bitField0_ &= -2;
                this.meshId_ = MeshIdInfo.getDefaultInstance().getMeshId();
                this.onChanged();
                return this;
            }

            public MeshIdInfo.Builder setMeshIdBytes(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                } else {
                    this.bitField0_ |= 1;
                    this.meshId_ = value;
                    this.onChanged();
                    return this;
                }
            }

            public boolean hasMeshPwd() {
                return (this.bitField0_ & 2) == 2;
            }

            public String getMeshPwd() {
                Object ref = this.meshPwd_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    if (bs.isValidUtf8()) {
                        this.meshPwd_ = s;
                    }

                    return s;
                } else {
                    return (String) ref;
                }
            }

            public ByteString getMeshPwdBytes() {
                Object ref = this.meshPwd_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String) ref);
                    this.meshPwd_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            public MeshIdInfo.Builder setMeshPwd(String value) {
                if (value == null) {
                    throw new NullPointerException();
                } else {
                    this.bitField0_ |= 2;
                    this.meshPwd_ = value;
                    this.onChanged();
                    return this;
                }
            }

            public MeshIdInfo.Builder clearMeshPwd() {
                this.bitField0_ &= -3;
                this.meshPwd_ = MeshIdInfo.getDefaultInstance().getMeshPwd();
                this.onChanged();
                return this;
            }

            public MeshIdInfo.Builder setMeshPwdBytes(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                } else {
                    this.bitField0_ |= 2;
                    this.meshPwd_ = value;
                    this.onChanged();
                    return this;
                }
            }
        }
    }

    public interface APPLangOrBuilder extends MessageOrBuilder {
        boolean hasLang();

        String getLang();

        ByteString getLangBytes();

        boolean hasTimestamp();

        long getTimestamp();
    }

    public static final class APPLang extends GeneratedMessage implements APPLangOrBuilder {
        private static final APPLang defaultInstance;
        public static final int LANG_FIELD_NUMBER = 1;
        public static final int TIMESTAMP_FIELD_NUMBER = 2;
        private static final long serialVersionUID = 0;
        private byte memoizedIsInitialized;
        private int memoizedSerializedSize;
        private int bitField0_;
        private Object lang_;
        private long timestamp_;
        private final UnknownFieldSet unknownFields;
        public static Parser<APPLang> PARSER = new AbstractParser<APPLang>() {
            public APPLang parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new APPLang(input, extensionRegistry);
            }
        };

        private APPLang(GeneratedMessage.Builder<?> builder) {
            super(builder);
            this.memoizedIsInitialized = -1;
            this.memoizedSerializedSize = -1;
            this.unknownFields = builder.getUnknownFields();
        }

        private APPLang(boolean noInit) {
            this.memoizedIsInitialized = -1;
            this.memoizedSerializedSize = -1;
            this.unknownFields = UnknownFieldSet.getDefaultInstance();
        }

        public static APPLang getDefaultInstance() {
            return defaultInstance;
        }

        public APPLang getDefaultInstanceForType() {
            return defaultInstance;
        }

        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        private APPLang(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            this.memoizedIsInitialized = -1;
            this.memoizedSerializedSize = -1;
            this.initFields();
            UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
            boolean done = false;

            try {
                while (!done) {
                    int tag = input.readTag();
                    ByteString bs;
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        case 10:
                            bs = input.readBytes();
                            this.bitField0_ |= 1;
                            this.lang_ = bs;
                            break;
                        case 16:
                            this.bitField0_ |= 2;
                            this.timestamp_ = input.readUInt64();
                            break;
                        default:
                            if (!this.parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                                done = true;
                            }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                throw (new InvalidProtocolBufferException(e.getMessage())).setUnfinishedMessage(this);
            } finally {
                this.unknownFields = unknownFields.build();
                this.makeExtensionsImmutable();
            }
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return BasicInfo.internal_static_APPLang_descriptor;
        }

        protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
            return BasicInfo.internal_static_APPLang_fieldAccessorTable.ensureFieldAccessorsInitialized(APPLang.class, APPLang.Builder.class);
        }

        public Parser<APPLang> getParserForType() {
            return PARSER;
        }

        public boolean hasLang() {
            return (this.bitField0_ & 1) == 1;
        }

        public String getLang() {
            Object ref = this.lang_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    this.lang_ = s;
                }

                return s;
            }
        }

        public ByteString getLangBytes() {
            Object ref = this.lang_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.lang_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        public boolean hasTimestamp() {
            return (this.bitField0_ & 2) == 2;
        }

        public long getTimestamp() {
            return this.timestamp_;
        }

        private void initFields() {
            this.lang_ = "";
            this.timestamp_ = 0L;
        }

        public final boolean isInitialized() {
            byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized == 1) {
                return true;
            } else if (isInitialized == 0) {
                return false;
            } else if (!this.hasLang()) {
                this.memoizedIsInitialized = 0;
                return false;
            } else {
                this.memoizedIsInitialized = 1;
                return true;
            }
        }

        public void writeTo(CodedOutputStream output) throws IOException {
            this.getSerializedSize();
            if ((this.bitField0_ & 1) == 1) {
                output.writeBytes(1, this.getLangBytes());
            }

            if ((this.bitField0_ & 2) == 2) {
                output.writeUInt64(2, this.timestamp_);
            }

            this.getUnknownFields().writeTo(output);
        }

        public int getSerializedSize() {
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            } else {
                size = 0;
                if ((this.bitField0_ & 1) == 1) {
                    size += CodedOutputStream.computeBytesSize(1, this.getLangBytes());
                }

                if ((this.bitField0_ & 2) == 2) {
                    size += CodedOutputStream.computeUInt64Size(2, this.timestamp_);
                }

                size += this.getUnknownFields().getSerializedSize();
                this.memoizedSerializedSize = size;
                return size;
            }
        }

        protected Object writeReplace() throws ObjectStreamException {
            return super.writeReplace();
        }

        public static APPLang parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static APPLang parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static APPLang parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static APPLang parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static APPLang parseFrom(InputStream input) throws IOException {
            return PARSER.parseFrom(input);
        }

        public static APPLang parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static APPLang parseDelimitedFrom(InputStream input) throws IOException {
            return PARSER.parseDelimitedFrom(input);
        }

        public static APPLang parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }

        public static APPLang parseFrom(CodedInputStream input) throws IOException {
            return PARSER.parseFrom(input);
        }

        public static APPLang parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static APPLang.Builder newBuilder() {
            return APPLang.Builder.create();
        }

        public APPLang.Builder newBuilderForType() {
            return newBuilder();
        }

        public static APPLang.Builder newBuilder(APPLang prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        public APPLang.Builder toBuilder() {
            return newBuilder(this);
        }

        protected APPLang.Builder newBuilderForType(GeneratedMessage.BuilderParent parent) {
            APPLang.Builder builder = new APPLang.Builder(parent);
            return builder;
        }

        static {
            defaultInstance = new APPLang(true);
            defaultInstance.initFields();
        }

        public static final class Builder extends GeneratedMessage.Builder<APPLang.Builder> implements APPLangOrBuilder {
            private int bitField0_;
            private Object lang_ = "";
            private long timestamp_;

            public static final Descriptors.Descriptor getDescriptor() {
                return BasicInfo.internal_static_APPLang_descriptor;
            }

            protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
                return BasicInfo.internal_static_APPLang_fieldAccessorTable.ensureFieldAccessorsInitialized(APPLang.class, APPLang.Builder.class);
            }

            private Builder() {
                maybeForceBuilderInitialization();
            }

            private Builder(GeneratedMessage.BuilderParent parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                boolean forceBuilders = APPLang.alwaysUseFieldBuilders;
            }

            private static APPLang.Builder create() {
                return new APPLang.Builder();
            }

            public APPLang.Builder clear() {
                super.clear();
                this.lang_ = "";
                this.bitField0_ &= -2;
                this.timestamp_ = 0L;
                this.bitField0_ &= -3;
                return this;
            }

            public APPLang.Builder clone() {
                return create().mergeFrom(this.buildPartial());
            }

            public Descriptors.Descriptor getDescriptorForType() {
                return BasicInfo.internal_static_APPLang_descriptor;
            }

            public APPLang getDefaultInstanceForType() {
                return APPLang.getDefaultInstance();
            }

            public APPLang build() {
                APPLang result = this.buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                } else {
                    return result;
                }
            }

            public APPLang buildPartial() {
                APPLang result = new APPLang(this);
                int from_bitField0_ = this.bitField0_;
                int to_bitField0_ = 0;
                if ((from_bitField0_ & 1) == 1) {
                    to_bitField0_ |= 1;
                }

                result.lang_ = this.lang_;
                if ((from_bitField0_ & 2) == 2) {
                    to_bitField0_ |= 2;
                }

                result.timestamp_ = this.timestamp_;
                result.bitField0_ = to_bitField0_;
                this.onBuilt();
                return result;
            }

            public APPLang.Builder mergeFrom(Message other) {
                return other instanceof APPLang ? this.mergeFrom((APPLang) other) : super.mergeFrom(other);
            }

            public APPLang.Builder mergeFrom(APPLang other) {
                if (other == APPLang.getDefaultInstance()) {
                    return this;
                } else {
                    if (other.hasLang()) {
                        this.bitField0_ |= 1;
                        this.lang_ = other.lang_;
                        this.onChanged();
                    }

                    if (other.hasTimestamp()) {
                        this.setTimestamp(other.getTimestamp());
                    }

                    this.mergeUnknownFields(other.getUnknownFields());
                    return this;
                }
            }

            public final boolean isInitialized() {
                return this.hasLang();
            }

            public APPLang.Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                APPLang parsedMessage = null;

                try {
                    parsedMessage = APPLang.PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (APPLang) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        this.mergeFrom(parsedMessage);
                    }

                }

                return this;
            }

            public boolean hasLang() {
                return (this.bitField0_ & 1) == 1;
            }

            public String getLang() {
                Object ref = this.lang_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    if (bs.isValidUtf8()) {
                        this.lang_ = s;
                    }

                    return s;
                } else {
                    return (String) ref;
                }
            }

            public ByteString getLangBytes() {
                Object ref = this.lang_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String) ref);
                    this.lang_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            public APPLang.Builder setLang(String value) {
                if (value == null) {
                    throw new NullPointerException();
                } else {
                    this.bitField0_ |= 1;
                    this.lang_ = value;
                    this.onChanged();
                    return this;
                }
            }

            public APPLang.Builder clearLang() {
                this.bitField0_ &= -2;
                this.lang_ = APPLang.getDefaultInstance().getLang();
                this.onChanged();
                return this;
            }

            public APPLang.Builder setLangBytes(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                } else {
                    this.bitField0_ |= 1;
                    this.lang_ = value;
                    this.onChanged();
                    return this;
                }
            }

            public boolean hasTimestamp() {
                return (this.bitField0_ & 2) == 2;
            }

            public long getTimestamp() {
                return this.timestamp_;
            }

            public APPLang.Builder setTimestamp(long value) {
                this.bitField0_ |= 2;
                this.timestamp_ = value;
                this.onChanged();
                return this;
            }

            public APPLang.Builder clearTimestamp() {
                this.bitField0_ &= -3;
                this.timestamp_ = 0L;
                this.onChanged();
                return this;
            }
        }
    }

    public interface TimeInfoOrBuilder extends MessageOrBuilder {
        boolean hasTimeval();

        long getTimeval();
    }

    public static final class TimeInfo extends GeneratedMessage implements TimeInfoOrBuilder {
        private static final TimeInfo defaultInstance;
        public static final int TIMEVAL_FIELD_NUMBER = 1;
        private static final long serialVersionUID = 0;
        private byte memoizedIsInitialized;
        private int memoizedSerializedSize;
        private int bitField0_;
        private long timeval_;
        private final UnknownFieldSet unknownFields;
        public static Parser<TimeInfo> PARSER = new AbstractParser<TimeInfo>() {
            public TimeInfo parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new TimeInfo(input, extensionRegistry);
            }
        };

        private TimeInfo(GeneratedMessage.Builder<?> builder) {
            super(builder);
            this.memoizedIsInitialized = -1;
            this.memoizedSerializedSize = -1;
            this.unknownFields = builder.getUnknownFields();
        }

        private TimeInfo(boolean noInit) {
            this.memoizedIsInitialized = -1;
            this.memoizedSerializedSize = -1;
            this.unknownFields = UnknownFieldSet.getDefaultInstance();
        }

        public static TimeInfo getDefaultInstance() {
            return defaultInstance;
        }

        public TimeInfo getDefaultInstanceForType() {
            return defaultInstance;
        }

        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        private TimeInfo(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            this.memoizedIsInitialized = -1;
            this.memoizedSerializedSize = -1;
            this.initFields();
            UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
            boolean done = false;

            try {
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        case 8:
                            this.bitField0_ |= 1;
                            this.timeval_ = input.readInt64();
                            break;
                        default:
                            if (!this.parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                                done = true;
                            }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                throw (new InvalidProtocolBufferException(e.getMessage())).setUnfinishedMessage(this);
            } finally {
                this.unknownFields = unknownFields.build();
                this.makeExtensionsImmutable();
            }
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return BasicInfo.internal_static_TimeInfo_descriptor;
        }

        protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
            return BasicInfo.internal_static_TimeInfo_fieldAccessorTable.ensureFieldAccessorsInitialized(TimeInfo.class, TimeInfo.Builder.class);
        }

        public Parser<TimeInfo> getParserForType() {
            return PARSER;
        }

        public boolean hasTimeval() {
            return (this.bitField0_ & 1) == 1;
        }

        public long getTimeval() {
            return this.timeval_;
        }

        private void initFields() {
            this.timeval_ = 0L;
        }

        public final boolean isInitialized() {
            byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized == 1) {
                return true;
            } else if (isInitialized == 0) {
                return false;
            } else if (!this.hasTimeval()) {
                this.memoizedIsInitialized = 0;
                return false;
            } else {
                this.memoizedIsInitialized = 1;
                return true;
            }
        }

        public void writeTo(CodedOutputStream output) throws IOException {
            this.getSerializedSize();
            if ((this.bitField0_ & 1) == 1) {
                output.writeInt64(1, this.timeval_);
            }

            this.getUnknownFields().writeTo(output);
        }

        public int getSerializedSize() {
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            } else {
                size = 0;
                if ((this.bitField0_ & 1) == 1) {
                    size += CodedOutputStream.computeInt64Size(1, this.timeval_);
                }

                size += this.getUnknownFields().getSerializedSize();
                this.memoizedSerializedSize = size;
                return size;
            }
        }

        protected Object writeReplace() throws ObjectStreamException {
            return super.writeReplace();
        }

        public static TimeInfo parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static TimeInfo parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static TimeInfo parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static TimeInfo parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static TimeInfo parseFrom(InputStream input) throws IOException {
            return PARSER.parseFrom(input);
        }

        public static TimeInfo parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static TimeInfo parseDelimitedFrom(InputStream input) throws IOException {
            return PARSER.parseDelimitedFrom(input);
        }

        public static TimeInfo parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }

        public static TimeInfo parseFrom(CodedInputStream input) throws IOException {
            return PARSER.parseFrom(input);
        }

        public static TimeInfo parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static TimeInfo.Builder newBuilder() {
            return TimeInfo.Builder.create();
        }

        public TimeInfo.Builder newBuilderForType() {
            return newBuilder();
        }

        public static TimeInfo.Builder newBuilder(TimeInfo prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        public TimeInfo.Builder toBuilder() {
            return newBuilder(this);
        }

        protected TimeInfo.Builder newBuilderForType(GeneratedMessage.BuilderParent parent) {
            TimeInfo.Builder builder = new TimeInfo.Builder(parent);
            return builder;
        }

        static {
            defaultInstance = new TimeInfo(true);
            defaultInstance.initFields();
        }

        public static final class Builder extends GeneratedMessage.Builder<TimeInfo.Builder> implements TimeInfoOrBuilder {
            private int bitField0_;
            private long timeval_;

            public static final Descriptors.Descriptor getDescriptor() {
                return BasicInfo.internal_static_TimeInfo_descriptor;
            }

            protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
                return BasicInfo.internal_static_TimeInfo_fieldAccessorTable.ensureFieldAccessorsInitialized(TimeInfo.class, TimeInfo.Builder.class);
            }

            private Builder() {
                maybeForceBuilderInitialization();
            }

            private Builder(GeneratedMessage.BuilderParent parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                boolean forceBuilders = TimeInfo.alwaysUseFieldBuilders;
            }

            private static TimeInfo.Builder create() {
                return new TimeInfo.Builder();
            }

            public TimeInfo.Builder clear() {
                super.clear();
                this.timeval_ = 0L;
                this.bitField0_ &= -2;
                return this;
            }

            public TimeInfo.Builder clone() {
                return create().mergeFrom(this.buildPartial());
            }

            public Descriptors.Descriptor getDescriptorForType() {
                return BasicInfo.internal_static_TimeInfo_descriptor;
            }

            public TimeInfo getDefaultInstanceForType() {
                return TimeInfo.getDefaultInstance();
            }

            public TimeInfo build() {
                TimeInfo result = this.buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                } else {
                    return result;
                }
            }

            public TimeInfo buildPartial() {
                TimeInfo result = new TimeInfo(this);
                int from_bitField0_ = this.bitField0_;
                int to_bitField0_ = 0;
                if ((from_bitField0_ & 1) == 1) {
                    to_bitField0_ |= 1;
                }

                result.timeval_ = this.timeval_;
                result.bitField0_ = to_bitField0_;
                this.onBuilt();
                return result;
            }

            public TimeInfo.Builder mergeFrom(Message other) {
                return other instanceof TimeInfo ? this.mergeFrom((TimeInfo) other) : super.mergeFrom(other);
            }

            public TimeInfo.Builder mergeFrom(TimeInfo other) {
                if (other == TimeInfo.getDefaultInstance()) {
                    return this;
                } else {
                    if (other.hasTimeval()) {
                        this.setTimeval(other.getTimeval());
                    }

                    this.mergeUnknownFields(other.getUnknownFields());
                    return this;
                }
            }

            public final boolean isInitialized() {
                return this.hasTimeval();
            }

            public TimeInfo.Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                TimeInfo parsedMessage = null;

                try {
                    parsedMessage = TimeInfo.PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (TimeInfo) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        this.mergeFrom(parsedMessage);
                    }

                }

                return this;
            }

            public boolean hasTimeval() {
                return (this.bitField0_ & 1) == 1;
            }

            public long getTimeval() {
                return this.timeval_;
            }

            public TimeInfo.Builder setTimeval(long value) {
                this.bitField0_ |= 1;
                this.timeval_ = value;
                this.onChanged();
                return this;
            }

            public TimeInfo.Builder clearTimeval() {
                this.bitField0_ &= -2;
                this.timeval_ = 0L;
                this.onChanged();
                return this;
            }
        }
    }
}
