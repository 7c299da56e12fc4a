/*
 * Defines the protobuf lite message types this program exchanges: version info, offline messages,
 * offline file pull and cancel, device update and friend query, each as a nested class. Every
 * message class pairs a frozen shared default instance with a private-constructor Builder. Callers
 * fill the Builder, whose setters copy the held message before changing it, and then build a value
 * that no longer changes. Encoding goes through writeTo and a cached getSerializedSize, and both
 * leave out fields at their zero or empty value. Decoding goes through the static parseFrom
 * overloads; the runtime calls back into dynamicMethod's MERGE_FROM_STREAM case, which reads tags
 * one at a time. OfflineMessagePullRes is the only type that nests another message, holding a list
 * of OfflineMessage values.
 */
package im.tox.proto;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.List;

/**
 * Holder for the nested message and read-view types; it has no state of its own.
 */
public final class Offline {
    /**
     * Private, so the holder is never instantiated; everything useful is a nested static type.
     */
    private Offline() {
    }

    /**
     * Registers nothing, because none of the messages here declare extensions; callers may still
     * pass a registry to the parse methods.
     */
    public static void registerAllExtensions(ExtensionRegistryLite extensionRegistryLite) {
    }

    /**
     * Version-information reply with nine fields. Seven fields are raw bytes or integers.
     * downloadUrlPure_ and downloadUrlPure2_ are UTF-8 strings that are checked on parse and when
     * set from bytes.
     */
    public static final class VersionInfoRes extends GeneratedMessageLite<VersionInfoRes, VersionInfoRes.Builder> implements VersionInfoResOrBuilder {
        /**
         * A field number fixes the wire tag as number times 8 plus the wire type. DOWNLOAD_URL is
         * number 4, carried length-delimited (type 2), so its tag is 4*8+2 = 34, the value matched
         * in MERGE_FROM_STREAM. Renumbering would break reading of bytes written under the old
         * number.
         */
        public static final int DOWNLOAD_URL_FIELD_NUMBER = 4;
        public static final int DOWNLOAD_URL_PURE2_FIELD_NUMBER = 9;
        public static final int DOWNLOAD_URL_PURE_FIELD_NUMBER = 8;
        public static final int OFFICIAL_WEBSITE_FIELD_NUMBER = 5;
        /**
         * One shared instance with every field at its default. It is the template for parsing and
         * the seed for every builder, and the static block freezes it.
         */
        private static final VersionInfoRes DEFAULT_INSTANCE = new VersionInfoRes();
        /**
         * Created on first use in GET_PARSER. It is volatile so the unlocked first check there
         * sees a fully built parser.
         */
        private static volatile Parser<VersionInfoRes> PARSER = null;
        public static final int REMARK_FIELD_NUMBER = 6;
        public static final int UPDATE_DESC_FIELD_NUMBER = 3;
        public static final int UPDATE_TYPE_FIELD_NUMBER = 7;
        public static final int VERSION_CODE_FIELD_NUMBER = 1;
        public static final int VERSION_FIELD_NUMBER = 2;
        /**
         * The bytes fields keep whatever the peer sent, with no UTF-8 check. They start as
         * ByteString.EMPTY, which writeTo treats as unset and leaves off the wire.
         */
        private ByteString downloadUrl_ = ByteString.EMPTY;
        /**
         * downloadUrlPure2_ and downloadUrlPure_ are string fields. Parsing rejects bad UTF-8 for
         * them through readStringRequireUtf8, and their Bytes setters run the same check before
         * storing decoded text.
         */
        private String downloadUrlPure2_ = "";
        private String downloadUrlPure_ = "";
        private ByteString officialWebsite_ = ByteString.EMPTY;
        private ByteString remark_ = ByteString.EMPTY;
        /**
         * Sent as a signed int32 under tag 56. A negative value is sign-extended on the wire and
         * costs ten bytes plus the tag.
         */
        private int updateType_;
        private ByteString updateDesc_ = ByteString.EMPTY;
        /**
         * Sent as a uint32 under tag 8. The Java int keeps the raw 32 bits, so a wire value above
         * Integer.MAX_VALUE shows up here as negative.
         */
        private int versionCode_;
        private ByteString version_ = ByteString.EMPTY;

        /**
         * Mutable front for VersionInfoRes. Each setter and clearer calls copyOnWrite and then
         * forwards to the message's private mutator. Each getter reads the held message directly,
         * so reading never copies.
         */
        public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<VersionInfoRes, Builder> implements VersionInfoResOrBuilder {
            /**
             * The base builder gets the frozen default as its template. The constructor is
             * private, so builders come only from NEW_BUILDER in dynamicMethod, reached through
             * newBuilder and toBuilder.
             */
            private Builder() {
                super(VersionInfoRes.DEFAULT_INSTANCE);
            }

            public Builder setVersionCode(int value) {
                // copyOnWrite runs before every change so that a message already returned by
                // build() keeps its values. Without it, a later setter would change that earlier
                // result.
                copyOnWrite();
                ((VersionInfoRes) this.instance).setVersionCode(value);
                return this;
            }

            public int getVersionCode() {
                // Reads through to the held message without copying, so the value reflects every
                // setter called so far.
                return this.instance.getVersionCode();
            }

            /**
             * Clearing resets to zero, which writeTo then leaves out, so a cleared field and one
             * never set encode the same way.
             */
            public Builder clearVersionCode() {
                copyOnWrite();
                ((VersionInfoRes) this.instance).clearVersionCode();
                return this;
            }

            /**
             * A null argument reaches the message's setVersion, which throws NullPointerException.
             * By then copyOnWrite has already run, but the field keeps its old value.
             */
            public Builder setVersion(ByteString value) {
                copyOnWrite();
                ((VersionInfoRes) this.instance).setVersion(value);
                return this;
            }

            public ByteString getVersion() {
                return this.instance.getVersion();
            }

            public Builder clearVersion() {
                copyOnWrite();
                ((VersionInfoRes) this.instance).clearVersion();
                return this;
            }

            /**
             * Same pattern as setVersion: copy first, then the message setter rejects null.
             */
            public Builder setUpdateDesc(ByteString value) {
                copyOnWrite();
                ((VersionInfoRes) this.instance).setUpdateDesc(value);
                return this;
            }

            public ByteString getUpdateDesc() {
                return this.instance.getUpdateDesc();
            }

            public Builder clearUpdateDesc() {
                copyOnWrite();
                ((VersionInfoRes) this.instance).clearUpdateDesc();
                return this;
            }

            /**
             * Raw bytes with no UTF-8 check, unlike setDownloadUrlPureBytes below.
             */
            public Builder setDownloadUrl(ByteString value) {
                copyOnWrite();
                ((VersionInfoRes) this.instance).setDownloadUrl(value);
                return this;
            }

            public ByteString getDownloadUrl() {
                return this.instance.getDownloadUrl();
            }

            public Builder clearDownloadUrl() {
                copyOnWrite();
                ((VersionInfoRes) this.instance).clearDownloadUrl();
                return this;
            }

            public Builder setOfficialWebsite(ByteString value) {
                copyOnWrite();
                ((VersionInfoRes) this.instance).setOfficialWebsite(value);
                return this;
            }

            public ByteString getOfficialWebsite() {
                return this.instance.getOfficialWebsite();
            }

            public Builder clearOfficialWebsite() {
                copyOnWrite();
                ((VersionInfoRes) this.instance).clearOfficialWebsite();
                return this;
            }

            public Builder setRemark(ByteString value) {
                copyOnWrite();
                ((VersionInfoRes) this.instance).setRemark(value);
                return this;
            }

            public ByteString getRemark() {
                return this.instance.getRemark();
            }

            public Builder clearRemark() {
                copyOnWrite();
                ((VersionInfoRes) this.instance).clearRemark();
                return this;
            }

            /**
             * Any int is accepted, negatives included. Neither the builder nor the message setter
             * checks a range.
             */
            public Builder setUpdateType(int value) {
                copyOnWrite();
                ((VersionInfoRes) this.instance).setUpdateType(value);
                return this;
            }

            public int getUpdateType() {
                return this.instance.getUpdateType();
            }

            public Builder clearUpdateType() {
                copyOnWrite();
                ((VersionInfoRes) this.instance).clearUpdateType();
                return this;
            }

            /**
             * String accessors come in pairs: this one returns the stored String, and
             * getDownloadUrlPureBytes returns its UTF-8 encoding.
             */
            public String getDownloadUrlPure() {
                return this.instance.getDownloadUrlPure();
            }

            public ByteString getDownloadUrlPureBytes() {
                return this.instance.getDownloadUrlPureBytes();
            }

            /**
             * Stores the Java String as given. It needs no UTF-8 check, unlike the Bytes variant.
             */
            public Builder setDownloadUrlPure(String value) {
                copyOnWrite();
                ((VersionInfoRes) this.instance).setDownloadUrlPure(value);
                return this;
            }

            public Builder clearDownloadUrlPure() {
                copyOnWrite();
                ((VersionInfoRes) this.instance).clearDownloadUrlPure();
                return this;
            }

            /**
             * Takes raw bytes, which the message setter checks as UTF-8 and decodes. Invalid bytes
             * make it throw, and the field keeps its previous value.
             */
            public Builder setDownloadUrlPureBytes(ByteString value) {
                copyOnWrite();
                ((VersionInfoRes) this.instance).setDownloadUrlPureBytes(value);
                return this;
            }

            public String getDownloadUrlPure2() {
                return this.instance.getDownloadUrlPure2();
            }

            public ByteString getDownloadUrlPure2Bytes() {
                return this.instance.getDownloadUrlPure2Bytes();
            }

            /**
             * Same rules as setDownloadUrlPure, applied to field 9.
             */
            public Builder setDownloadUrlPure2(String value) {
                copyOnWrite();
                ((VersionInfoRes) this.instance).setDownloadUrlPure2(value);
                return this;
            }

            public Builder clearDownloadUrlPure2() {
                copyOnWrite();
                ((VersionInfoRes) this.instance).clearDownloadUrlPure2();
                return this;
            }

            /**
             * Same UTF-8 check as setDownloadUrlPureBytes; on failure downloadUrlPure2_ is left as
             * it was.
             */
            public Builder setDownloadUrlPure2Bytes(ByteString value) {
                copyOnWrite();
                ((VersionInfoRes) this.instance).setDownloadUrlPure2Bytes(value);
                return this;
            }
        }

        static {
            // Freezes the shared default once, at class load. Every builder starts from it and
            // every parse uses it as a template, so it must not change afterwards.
            DEFAULT_INSTANCE.makeImmutable();
        }

        /**
         * Private, so instances come only from the static default, NEW_MUTABLE_INSTANCE, builders
         * and parsing.
         */
        private VersionInfoRes() {
        }

        public int getVersionCode() {
            return this.versionCode_;
        }

        /**
         * Private: only the Builder calls this, after copyOnWrite, so a message that has been
         * handed out keeps its value.
         */
        private void setVersionCode(int value) {
            this.versionCode_ = value;
        }

        /**
         * Zero is the default, so after clearing, the field drops out of writeTo output and out of
         * the size.
         */
        private void clearVersionCode() {
            this.versionCode_ = 0;
        }

        public ByteString getVersion() {
            return this.version_;
        }

        /**
         * Rejects null with NullPointerException. An empty ByteString is accepted and simply means
         * the field is not written.
         */
        private void setVersion(ByteString value) {
            if (value != null) {
                this.version_ = value;
                return;
            }
            throw new NullPointerException();
        }

        /**
         * Takes the value from the default instance, which is ByteString.EMPTY, so a cleared field
         * and a never-set one look the same on the wire.
         */
        private void clearVersion() {
            this.version_ = getDefaultInstance().getVersion();
        }

        public ByteString getUpdateDesc() {
            return this.updateDesc_;
        }

        private void setUpdateDesc(ByteString value) {
            if (value != null) {
                this.updateDesc_ = value;
                return;
            }
            throw new NullPointerException();
        }

        private void clearUpdateDesc() {
            this.updateDesc_ = getDefaultInstance().getUpdateDesc();
        }

        public ByteString getDownloadUrl() {
            return this.downloadUrl_;
        }

        /**
         * Same null rule as setVersion. Any bytes are kept as they are.
         */
        private void setDownloadUrl(ByteString value) {
            if (value != null) {
                this.downloadUrl_ = value;
                return;
            }
            throw new NullPointerException();
        }

        private void clearDownloadUrl() {
            this.downloadUrl_ = getDefaultInstance().getDownloadUrl();
        }

        public ByteString getOfficialWebsite() {
            return this.officialWebsite_;
        }

        private void setOfficialWebsite(ByteString value) {
            if (value != null) {
                this.officialWebsite_ = value;
                return;
            }
            throw new NullPointerException();
        }

        private void clearOfficialWebsite() {
            this.officialWebsite_ = getDefaultInstance().getOfficialWebsite();
        }

        public ByteString getRemark() {
            return this.remark_;
        }

        /**
         * Same null rule as the other bytes setters.
         */
        private void setRemark(ByteString value) {
            if (value != null) {
                this.remark_ = value;
                return;
            }
            throw new NullPointerException();
        }

        private void clearRemark() {
            this.remark_ = getDefaultInstance().getRemark();
        }

        public int getUpdateType() {
            return this.updateType_;
        }

        /**
         * Any int is stored. writeTo encodes it as signed, so negatives take ten varint bytes.
         */
        private void setUpdateType(int value) {
            this.updateType_ = value;
        }

        private void clearUpdateType() {
            this.updateType_ = 0;
        }

        public String getDownloadUrlPure() {
            return this.downloadUrlPure_;
        }

        /**
         * Encodes the String to UTF-8 on every call and returns a new ByteString, so a caller
         * reading it in a loop pays for the encoding each time.
         */
        public ByteString getDownloadUrlPureBytes() {
            return ByteString.copyFromUtf8(this.downloadUrlPure_);
        }

        /**
         * Null throws NullPointerException. Any other String, including the empty one, is stored
         * as is; the empty one is then left off the wire.
         */
        private void setDownloadUrlPure(String value) {
            if (value != null) {
                this.downloadUrlPure_ = value;
                return;
            }
            throw new NullPointerException();
        }

        /**
         * Resets to the default's value, the empty String, so writeTo skips field 8.
         */
        private void clearDownloadUrlPure() {
            this.downloadUrlPure_ = getDefaultInstance().getDownloadUrlPure();
        }

        /**
         * Checks before decoding: checkByteStringIsUtf8 throws on malformed bytes, so only text
         * that decodes cleanly through toStringUtf8 is stored.
         */
        private void setDownloadUrlPureBytes(ByteString value) {
            if (value != null) {
                checkByteStringIsUtf8(value);
                this.downloadUrlPure_ = value.toStringUtf8();
                return;
            }
            throw new NullPointerException();
        }

        public String getDownloadUrlPure2() {
            return this.downloadUrlPure2_;
        }

        public ByteString getDownloadUrlPure2Bytes() {
            // Like getDownloadUrlPureBytes, this builds a fresh UTF-8 copy per call.
            return ByteString.copyFromUtf8(this.downloadUrlPure2_);
        }

        private void setDownloadUrlPure2(String value) {
            if (value != null) {
                this.downloadUrlPure2_ = value;
                return;
            }
            throw new NullPointerException();
        }

        private void clearDownloadUrlPure2() {
            this.downloadUrlPure2_ = getDefaultInstance().getDownloadUrlPure2();
        }

        private void setDownloadUrlPure2Bytes(ByteString value) {
            // The null check comes first, then the UTF-8 check, and only then the assignment, so
            // either failure leaves downloadUrlPure2_ unchanged.
            if (value != null) {
                checkByteStringIsUtf8(value);
                this.downloadUrlPure2_ = value.toStringUtf8();
                return;
            }
            throw new NullPointerException();
        }

        /**
         * Writes fields in ascending field-number order and skips any at its default (zero, empty
         * bytes or empty string), so a message with nothing set writes no bytes. Worked example:
         * versionCode_ 300 and a five-byte version_ give tag 8 with varint 300 (two bytes), then
         * tag 18, length 5 and the five bytes, ten bytes in all.
         */
        public void writeTo(CodedOutputStream output) throws IOException {
            if (this.versionCode_ != 0) {
                // writeUInt32 treats the int's bits as unsigned, so -1 is sent as 4294967295 in
                // five varint bytes.
                output.writeUInt32(1, this.versionCode_);
            }
            if (!this.version_.isEmpty()) {
                // Bytes fields are written raw behind a length prefix, with no UTF-8 check.
                output.writeBytes(2, this.version_);
            }
            if (!this.updateDesc_.isEmpty()) {
                output.writeBytes(3, this.updateDesc_);
            }
            if (!this.downloadUrl_.isEmpty()) {
                output.writeBytes(4, this.downloadUrl_);
            }
            if (!this.officialWebsite_.isEmpty()) {
                output.writeBytes(5, this.officialWebsite_);
            }
            if (!this.remark_.isEmpty()) {
                output.writeBytes(6, this.remark_);
            }
            if (this.updateType_ != 0) {
                // updateType_ uses signed int32 encoding: -1 becomes a ten-byte varint, while 7
                // takes one byte.
                output.writeInt32(7, this.updateType_);
            }
            if (!this.downloadUrlPure_.isEmpty()) {
                // writeString encodes the text as UTF-8 and prefixes its byte length under tag 66.
                output.writeString(8, getDownloadUrlPure());
            }
            if (!this.downloadUrlPure2_.isEmpty()) {
                output.writeString(9, getDownloadUrlPure2());
            }
        }

        /**
         * The size is computed once and cached in memoizedSerializedSize, where -1 means not
         * computed yet. Each branch mirrors one branch of writeTo, so the two must change
         * together, or a buffer sized from this value will not match the bytes written.
         */
        public int getSerializedSize() {
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if (this.versionCode_ != 0) {
                // Starts the sum. With versionCode_ 300 this is one tag byte plus two varint
                // bytes, so size becomes 3.
                size = CodedOutputStream.computeUInt32Size(1, this.versionCode_) + 0;
            }
            if (!this.version_.isEmpty()) {
                // computeBytesSize counts the tag, the length varint and the payload: a five-byte
                // version_ adds 1 + 1 + 5 = 7.
                size += CodedOutputStream.computeBytesSize(2, this.version_);
            }
            if (!this.updateDesc_.isEmpty()) {
                size += CodedOutputStream.computeBytesSize(3, this.updateDesc_);
            }
            if (!this.downloadUrl_.isEmpty()) {
                size += CodedOutputStream.computeBytesSize(4, this.downloadUrl_);
            }
            if (!this.officialWebsite_.isEmpty()) {
                size += CodedOutputStream.computeBytesSize(5, this.officialWebsite_);
            }
            if (!this.remark_.isEmpty()) {
                size += CodedOutputStream.computeBytesSize(6, this.remark_);
            }
            if (this.updateType_ != 0) {
                // Signed sizing: computeInt32Size(7, -1) is 11 (one tag byte plus ten), and
                // computeInt32Size(7, 2) is 2.
                size += CodedOutputStream.computeInt32Size(7, this.updateType_);
            }
            if (!this.downloadUrlPure_.isEmpty()) {
                // computeStringSize counts UTF-8 bytes, not chars. A two-char string whose chars
                // each take two bytes adds 1 + 1 + 4 = 6.
                size += CodedOutputStream.computeStringSize(8, getDownloadUrlPure());
            }
            if (!this.downloadUrlPure2_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(9, getDownloadUrlPure2());
            }
            // Stores the result so later calls return it without walking the fields again.
            this.memoizedSerializedSize = size;
            return size;
        }

        /**
         * Parses a complete message, using the frozen default as template. Malformed input throws
         * InvalidProtocolBufferException.
         */
        public static VersionInfoRes parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        /**
         * The registry is handed to the runtime. This message has no extensions or nested
         * messages, so the registry does not affect its fields.
         */
        public static VersionInfoRes parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        /**
         * Same as the ByteString overload, for a plain array holding exactly one message.
         */
        public static VersionInfoRes parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static VersionInfoRes parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        /**
         * Reads the stream to its end and treats all of it as one message. To read several
         * messages from one stream, use parseDelimitedFrom.
         */
        public static VersionInfoRes parseFrom(InputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static VersionInfoRes parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * Expects a varint byte-length prefix before the message and reads exactly that many
         * bytes, so several messages can share one stream.
         */
        public static VersionInfoRes parseDelimitedFrom(InputStream input) throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static VersionInfoRes parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * Reads from the stream's current position until a tag of 0 or an end-group tag.
         */
        public static VersionInfoRes parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static VersionInfoRes parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * Starts a builder from the frozen default, so every field begins at zero or empty.
         */
        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        /**
         * Copies the prototype into a fresh builder by merging. Fields at their default in the
         * prototype stay at their default.
         */
        public static Builder newBuilder(VersionInfoRes prototype) {
            return ((Builder) DEFAULT_INSTANCE.toBuilder()).mergeFrom(prototype);
        }

        /**
         * Single dispatch point the lite runtime calls to create, freeze, merge, parse and look up
         * the parser. arg0 and arg1 mean different things per case: the visitor and the other
         * message for VISIT, the input stream and the extension registry for MERGE_FROM_STREAM.
         */
        protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            // Loop-exit flag for MERGE_FROM_STREAM. It turns true at end of input or at an
            // end-group tag.
            boolean z = false;
            switch (method) {
                // A fresh mutable message, which builders and the parser fill.
                case NEW_MUTABLE_INSTANCE:
                    return new VersionInfoRes();
                // The runtime reads a non-null answer as initialized. None of these fields is
                // required, so nothing is checked.
                case IS_INITIALIZED:
                    return DEFAULT_INSTANCE;
                // Every field is a number or an immutable ByteString or String, so there is
                // nothing further to freeze.
                case MAKE_IMMUTABLE:
                    return null;
                case NEW_BUILDER:
                    return new Builder();
                // Merges other into this message field by field. For a merge, a field counts as
                // set when it is non-zero or non-empty, and a set field in other replaces the
                // value here.
                case VISIT:
                    Visitor visitor = (Visitor) arg0;
                    VersionInfoRes other = (VersionInfoRes) arg1;
                    this.versionCode_ = visitor.visitInt(this.versionCode_ != 0, this.versionCode_, other.versionCode_ != 0, other.versionCode_);
                    // Presence of a bytes field is judged by comparing the reference against
                    // ByteString.EMPTY, not by its length.
                    this.version_ = visitor.visitByteString(this.version_ != ByteString.EMPTY, this.version_, other.version_ != ByteString.EMPTY, other.version_);
                    this.updateDesc_ = visitor.visitByteString(this.updateDesc_ != ByteString.EMPTY, this.updateDesc_, other.updateDesc_ != ByteString.EMPTY, other.updateDesc_);
                    this.downloadUrl_ = visitor.visitByteString(this.downloadUrl_ != ByteString.EMPTY, this.downloadUrl_, other.downloadUrl_ != ByteString.EMPTY, other.downloadUrl_);
                    this.officialWebsite_ = visitor.visitByteString(this.officialWebsite_ != ByteString.EMPTY, this.officialWebsite_, other.officialWebsite_ != ByteString.EMPTY, other.officialWebsite_);
                    this.remark_ = visitor.visitByteString(this.remark_ != ByteString.EMPTY, this.remark_, other.remark_ != ByteString.EMPTY, other.remark_);
                    this.updateType_ = visitor.visitInt(this.updateType_ != 0, this.updateType_, other.updateType_ != 0, other.updateType_);
                    // For string fields, presence is judged with isEmpty.
                    this.downloadUrlPure_ = visitor.visitString(!this.downloadUrlPure_.isEmpty(), this.downloadUrlPure_, !other.downloadUrlPure_.isEmpty(), other.downloadUrlPure_);
                    this.downloadUrlPure2_ = visitor.visitString(!this.downloadUrlPure2_.isEmpty(), this.downloadUrlPure2_, !other.downloadUrlPure2_.isEmpty(), other.downloadUrlPure2_);
                    MergeFromVisitor mergeFromVisitor = MergeFromVisitor.INSTANCE;
                    return this;
                // Reads tag after tag until the end, storing each known field and skipping the
                // rest. A repeated tag overwrites the earlier value, so the last one wins.
                case MERGE_FROM_STREAM:
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistryLite = (ExtensionRegistryLite) arg1;
                    while (!z) {
                        try {
                            // readTag returns 0 at end of input, which case 0 turns into loop
                            // exit.
                            int tag = input.readTag();
                            switch (tag) {
                                case 0:
                                    z = true;
                                    break;
                                // Tag 8 is field 1 as a varint: 1*8+0. If field 1 arrives with
                                // another wire type, its tag differs (10 for length-delimited) and
                                // falls to default.
                                case 8:
                                    this.versionCode_ = input.readUInt32();
                                    break;
                                // Tag 18 is field 2, length-delimited: 2*8+2. Tags 26, 34, 42 and
                                // 50 below follow the same rule for fields 3 to 6.
                                case 18:
                                    this.version_ = input.readBytes();
                                    break;
                                case 26:
                                    this.updateDesc_ = input.readBytes();
                                    break;
                                case 34:
                                    this.downloadUrl_ = input.readBytes();
                                    break;
                                case 42:
                                    this.officialWebsite_ = input.readBytes();
                                    break;
                                case 50:
                                    this.remark_ = input.readBytes();
                                    break;
                                // Tag 56 is field 7 as a varint, read as signed int32 to match
                                // writeInt32.
                                case 56:
                                    this.updateType_ = input.readInt32();
                                    break;
                                // Tag 66 is field 8, length-delimited. readStringRequireUtf8
                                // throws InvalidProtocolBufferException on malformed UTF-8 rather
                                // than replacing bad bytes.
                                case 66:
                                    this.downloadUrlPure_ = input.readStringRequireUtf8();
                                    break;
                                // Tag 74 is field 9, with the same UTF-8 rule as field 8.
                                case 74:
                                    this.downloadUrlPure2_ = input.readStringRequireUtf8();
                                    break;
                                // Unknown tags are skipped and their data dropped, not kept.
                                // skipField returns false only for an end-group tag, which also
                                // ends the loop.
                                default:
                                    if (!input.skipField(tag)) {
                                        z = true;
                                    }
                                    break;
                            }
                        } catch (InvalidProtocolBufferException e) {
                            // dynamicMethod cannot throw checked exceptions, so the parse error
                            // travels as the cause of a RuntimeException. setUnfinishedMessage
                            // attaches the partly filled message to it.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e2) {
                            // Other I/O failures are first turned into an
                            // InvalidProtocolBufferException with the same message text, then
                            // wrapped the same way.
                            throw new RuntimeException(new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this));
                        }
                    }
                    break;
                // Falls through to the final return of DEFAULT_INSTANCE.
                case GET_DEFAULT_INSTANCE:
                    break;
                // Double-checked lazy creation: the volatile PARSER is read without the lock, then
                // read again under the class lock, so at most one parser is ever stored.
                case GET_PARSER:
                    if (PARSER == null) {
                        synchronized (VersionInfoRes.class) {
                            if (PARSER == null) {
                                PARSER = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                default:
                    // This class does not handle any other MethodToInvoke value.
                    throw new UnsupportedOperationException();
            }
            // Reached from GET_DEFAULT_INSTANCE and after MERGE_FROM_STREAM finishes.
            return DEFAULT_INSTANCE;
        }

        /**
         * The shared frozen instance with every field at its default; never null.
         */
        public static VersionInfoRes getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        /**
         * Returns the same lazily built parser that GET_PARSER hands out.
         */
        public static Parser<VersionInfoRes> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    /**
     * Read-only view shared by VersionInfoRes and its Builder, so code can accept either while a
     * message is still being filled.
     */
    public interface VersionInfoResOrBuilder extends MessageLiteOrBuilder {
        ByteString getDownloadUrl();

        String getDownloadUrlPure();

        String getDownloadUrlPure2();

        ByteString getDownloadUrlPure2Bytes();

        ByteString getDownloadUrlPureBytes();

        ByteString getOfficialWebsite();

        ByteString getRemark();

        ByteString getUpdateDesc();

        int getUpdateType();

        ByteString getVersion();

        int getVersionCode();
    }

    /**
     * Two-field request: packageName_ as raw bytes under field 1 and versionCode_ as uint32 under
     * field 2, written in that order.
     */
    public static final class VersionInfoReq extends GeneratedMessageLite<VersionInfoReq, VersionInfoReq.Builder> implements VersionInfoReqOrBuilder {
        private static final VersionInfoReq DEFAULT_INSTANCE = new VersionInfoReq();
        public static final int PACKAGE_NAME_FIELD_NUMBER = 1;
        private static volatile Parser<VersionInfoReq> PARSER = null;
        public static final int VERSION_CODE_FIELD_NUMBER = 2;
        /**
         * Raw bytes with no UTF-8 check; an empty value is not sent.
         */
        private ByteString packageName_ = ByteString.EMPTY;
        /**
         * uint32 on the wire; a negative int goes out as a five-byte varint.
         */
        private int versionCode_;

        /**
         * Builder for VersionInfoReq. Writes call copyOnWrite first; reads go straight to the held
         * message.
         */
        public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<VersionInfoReq, Builder> implements VersionInfoReqOrBuilder {
            private Builder() {
                super(VersionInfoReq.DEFAULT_INSTANCE);
            }

            /**
             * A null value fails in the message setter after copyOnWrite; the field keeps its old
             * value.
             */
            public Builder setPackageName(ByteString value) {
                copyOnWrite();
                ((VersionInfoReq) this.instance).setPackageName(value);
                return this;
            }

            public ByteString getPackageName() {
                return this.instance.getPackageName();
            }

            public Builder clearPackageName() {
                copyOnWrite();
                ((VersionInfoReq) this.instance).clearPackageName();
                return this;
            }

            /**
             * Any int is accepted; the builder has no range check.
             */
            public Builder setVersionCode(int value) {
                copyOnWrite();
                ((VersionInfoReq) this.instance).setVersionCode(value);
                return this;
            }

            public int getVersionCode() {
                return this.instance.getVersionCode();
            }

            public Builder clearVersionCode() {
                copyOnWrite();
                ((VersionInfoReq) this.instance).clearVersionCode();
                return this;
            }
        }

        static {
            // Freezes the default once at class load; builders and parsing depend on it never
            // changing.
            DEFAULT_INSTANCE.makeImmutable();
        }

        private VersionInfoReq() {
        }

        public ByteString getPackageName() {
            return this.packageName_;
        }

        /**
         * Null throws NullPointerException. Empty bytes are stored and then left off the wire.
         */
        private void setPackageName(ByteString value) {
            if (value != null) {
                this.packageName_ = value;
                return;
            }
            throw new NullPointerException();
        }

        /**
         * Resets to the default's ByteString.EMPTY, so field 1 disappears from the encoding.
         */
        private void clearPackageName() {
            this.packageName_ = getDefaultInstance().getPackageName();
        }

        public int getVersionCode() {
            return this.versionCode_;
        }

        /**
         * Stores any int; a negative value is written as a five-byte unsigned varint.
         */
        private void setVersionCode(int value) {
            this.versionCode_ = value;
        }

        private void clearVersionCode() {
            this.versionCode_ = 0;
        }

        /**
         * packageName_ goes first under tag 10, then versionCode_ under tag 16; either is left out
         * at its default.
         */
        public void writeTo(CodedOutputStream output) throws IOException {
            if (!this.packageName_.isEmpty()) {
                output.writeBytes(1, this.packageName_);
            }
            if (this.versionCode_ != 0) {
                output.writeUInt32(2, this.versionCode_);
            }
        }

        /**
         * Cached like the other messages. Worked example: an 11-byte packageName_ adds 1 + 1 + 11
         * = 13 and versionCode_ 5 adds 2, so the stored size is 15.
         */
        public int getSerializedSize() {
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if (!this.packageName_.isEmpty()) {
                size = 0 + CodedOutputStream.computeBytesSize(1, this.packageName_);
            }
            if (this.versionCode_ != 0) {
                size += CodedOutputStream.computeUInt32Size(2, this.versionCode_);
            }
            this.memoizedSerializedSize = size;
            return size;
        }

        /**
         * Parses one complete message; malformed bytes throw InvalidProtocolBufferException.
         */
        public static VersionInfoReq parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static VersionInfoReq parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static VersionInfoReq parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static VersionInfoReq parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static VersionInfoReq parseFrom(InputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static VersionInfoReq parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * Reads a varint length prefix first, then exactly that many bytes.
         */
        public static VersionInfoReq parseDelimitedFrom(InputStream input) throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static VersionInfoReq parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static VersionInfoReq parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static VersionInfoReq parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        /**
         * Merges the prototype's non-default fields into a fresh builder.
         */
        public static Builder newBuilder(VersionInfoReq prototype) {
            return ((Builder) DEFAULT_INSTANCE.toBuilder()).mergeFrom(prototype);
        }

        /**
         * Same dispatch as the other messages, with only two fields to visit and parse.
         */
        protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            boolean z = false;
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new VersionInfoReq();
                case IS_INITIALIZED:
                    return DEFAULT_INSTANCE;
                case MAKE_IMMUTABLE:
                    return null;
                case NEW_BUILDER:
                    return new Builder();
                case VISIT:
                    Visitor visitor = (Visitor) arg0;
                    VersionInfoReq other = (VersionInfoReq) arg1;
                    // For a merge, other's packageName_ wins when it is not the EMPTY reference;
                    // otherwise this value stays.
                    this.packageName_ = visitor.visitByteString(this.packageName_ != ByteString.EMPTY, this.packageName_, other.packageName_ != ByteString.EMPTY, other.packageName_);
                    this.versionCode_ = visitor.visitInt(this.versionCode_ != 0, this.versionCode_, other.versionCode_ != 0, other.versionCode_);
                    MergeFromVisitor mergeFromVisitor = MergeFromVisitor.INSTANCE;
                    return this;
                case MERGE_FROM_STREAM:
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistryLite = (ExtensionRegistryLite) arg1;
                    // The loop ends at tag 0 (end of input) or when skipField meets an end-group
                    // tag.
                    while (!z) {
                        try {
                            int tag = input.readTag();
                            if (tag != 0) {
                                // Tag 10 is field 1, length-delimited (1*8+2), stored as raw
                                // bytes.
                                if (tag == 10) {
                                    this.packageName_ = input.readBytes();
                                } else if (tag != 16) {
                                    // Neither 10 nor 16, so the field is unknown and is skipped
                                    // and dropped.
                                    if (!input.skipField(tag)) {
                                        z = true;
                                    }
                                } else {
                                    // Tag 16 is field 2 as a varint (2*8+0).
                                    this.versionCode_ = input.readUInt32();
                                }
                            } else {
                                z = true;
                            }
                        } catch (InvalidProtocolBufferException e) {
                            // The checked parse error is wrapped, with the partly read message
                            // attached.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e2) {
                            throw new RuntimeException(new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this));
                        }
                    }
                    break;
                case GET_DEFAULT_INSTANCE:
                    break;
                case GET_PARSER:
                    // Lazy, double-checked creation of the one parser for this class.
                    if (PARSER == null) {
                        synchronized (VersionInfoReq.class) {
                            if (PARSER == null) {
                                PARSER = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                default:
                    throw new UnsupportedOperationException();
            }
            return DEFAULT_INSTANCE;
        }

        /**
         * The shared frozen default: empty packageName_, versionCode_ 0.
         */
        public static VersionInfoReq getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<VersionInfoReq> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    /**
     * Read view shared by VersionInfoReq and its Builder.
     */
    public interface VersionInfoReqOrBuilder extends MessageLiteOrBuilder {
        ByteString getPackageName();

        int getVersionCode();
    }

    /**
     * One-field request: msgId_ as uint64 under field 1.
     */
    public static final class OfflineFileCancelReq extends GeneratedMessageLite<OfflineFileCancelReq, OfflineFileCancelReq.Builder> implements OfflineFileCancelReqOrBuilder {
        private static final OfflineFileCancelReq DEFAULT_INSTANCE = new OfflineFileCancelReq();
        public static final int MSG_ID_FIELD_NUMBER = 1;
        /**
         * Has no initializer; a static reference starts as null, which GET_PARSER checks.
         */
        private static volatile Parser<OfflineFileCancelReq> PARSER;
        /**
         * A Java long holding the wire's unsigned 64-bit value; values above Long.MAX_VALUE show
         * up here as negative.
         */
        private long msgId_;

        public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<OfflineFileCancelReq, Builder> implements OfflineFileCancelReqOrBuilder {
            private Builder() {
                super(OfflineFileCancelReq.DEFAULT_INSTANCE);
            }

            /**
             * Copies first, then stores any long.
             */
            public Builder setMsgId(long value) {
                copyOnWrite();
                ((OfflineFileCancelReq) this.instance).setMsgId(value);
                return this;
            }

            public long getMsgId() {
                return this.instance.getMsgId();
            }

            public Builder clearMsgId() {
                copyOnWrite();
                ((OfflineFileCancelReq) this.instance).clearMsgId();
                return this;
            }
        }

        static {
            DEFAULT_INSTANCE.makeImmutable();
        }

        private OfflineFileCancelReq() {
        }

        public long getMsgId() {
            return this.msgId_;
        }

        /**
         * Any long is accepted; negative longs go out as ten-byte varints.
         */
        private void setMsgId(long value) {
            this.msgId_ = value;
        }

        /**
         * Zero is the default, so after clearing, the message encodes to no bytes.
         */
        private void clearMsgId() {
            this.msgId_ = 0;
        }

        /**
         * msgId_ 0 writes nothing, so a request for id 0 and an empty message produce the same
         * bytes.
         */
        public void writeTo(CodedOutputStream output) throws IOException {
            if (this.msgId_ != 0) {
                output.writeUInt64(1, this.msgId_);
            }
        }

        /**
         * Worked example: msgId_ 1 gives 1 + 1 = 2, msgId_ 1000 gives 1 + 2 = 3, and any negative
         * msgId_ gives 1 + 10 = 11.
         */
        public int getSerializedSize() {
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if (this.msgId_ != 0) {
                size = 0 + CodedOutputStream.computeUInt64Size(1, this.msgId_);
            }
            this.memoizedSerializedSize = size;
            return size;
        }

        /**
         * Parses one complete message; malformed input throws InvalidProtocolBufferException.
         */
        public static OfflineFileCancelReq parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static OfflineFileCancelReq parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static OfflineFileCancelReq parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static OfflineFileCancelReq parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static OfflineFileCancelReq parseFrom(InputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static OfflineFileCancelReq parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static OfflineFileCancelReq parseDelimitedFrom(InputStream input) throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static OfflineFileCancelReq parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static OfflineFileCancelReq parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static OfflineFileCancelReq parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(OfflineFileCancelReq prototype) {
            return ((Builder) DEFAULT_INSTANCE.toBuilder()).mergeFrom(prototype);
        }

        /**
         * Dispatch for the single-field message. MAKE_IMMUTABLE has nothing to freeze.
         */
        protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            boolean z = false;
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new OfflineFileCancelReq();
                case IS_INITIALIZED:
                    return DEFAULT_INSTANCE;
                case MAKE_IMMUTABLE:
                    return null;
                case NEW_BUILDER:
                    return new Builder();
                case VISIT:
                    Visitor visitor = (Visitor) arg0;
                    OfflineFileCancelReq other = (OfflineFileCancelReq) arg1;
                    // For a merge, other's msgId_ replaces this one only when it is non-zero.
                    this.msgId_ = visitor.visitLong(this.msgId_ != 0, this.msgId_, other.msgId_ != 0, other.msgId_);
                    MergeFromVisitor mergeFromVisitor = MergeFromVisitor.INSTANCE;
                    return this;
                case MERGE_FROM_STREAM:
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistryLite = (ExtensionRegistryLite) arg1;
                    while (!z) {
                        try {
                            int tag = input.readTag();
                            if (tag != 0) {
                                // Anything other than tag 8 (field 1, varint) is skipped,
                                // including field 1 sent with another wire type.
                                if (tag != 8) {
                                    if (!input.skipField(tag)) {
                                        z = true;
                                    }
                                } else {
                                    // readUInt64 returns the raw 64 bits as a long.
                                    this.msgId_ = input.readUInt64();
                                }
                            } else {
                                z = true;
                            }
                        } catch (InvalidProtocolBufferException e) {
                            // Wraps the checked parse error, since dynamicMethod cannot throw it
                            // directly.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e2) {
                            throw new RuntimeException(new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this));
                        }
                    }
                    break;
                case GET_DEFAULT_INSTANCE:
                    break;
                case GET_PARSER:
                    // Double-checked lazy creation guarded by the class lock.
                    if (PARSER == null) {
                        synchronized (OfflineFileCancelReq.class) {
                            if (PARSER == null) {
                                PARSER = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                default:
                    throw new UnsupportedOperationException();
            }
            return DEFAULT_INSTANCE;
        }

        /**
         * The shared frozen default, with msgId_ 0.
         */
        public static OfflineFileCancelReq getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<OfflineFileCancelReq> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    public interface OfflineFileCancelReqOrBuilder extends MessageLiteOrBuilder {
        long getMsgId();
    }

    /**
     * Same wire layout as OfflineFileCancelReq: one uint64 under field 1. Bytes of either message
     * therefore parse as the other, and only the Java type tells them apart.
     */
    public static final class OfflineFilePullReq extends GeneratedMessageLite<OfflineFilePullReq, OfflineFilePullReq.Builder> implements OfflineFilePullReqOrBuilder {
        private static final OfflineFilePullReq DEFAULT_INSTANCE = new OfflineFilePullReq();
        public static final int MSG_ID_FIELD_NUMBER = 1;
        private static volatile Parser<OfflineFilePullReq> PARSER;
        /**
         * Raw 64 bits of an unsigned wire value; large values show up as negative longs.
         */
        private long msgId_;

        public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<OfflineFilePullReq, Builder> implements OfflineFilePullReqOrBuilder {
            private Builder() {
                super(OfflineFilePullReq.DEFAULT_INSTANCE);
            }

            /**
             * Copies first so earlier built messages keep their msgId_.
             */
            public Builder setMsgId(long value) {
                copyOnWrite();
                ((OfflineFilePullReq) this.instance).setMsgId(value);
                return this;
            }

            public long getMsgId() {
                return this.instance.getMsgId();
            }

            public Builder clearMsgId() {
                copyOnWrite();
                ((OfflineFilePullReq) this.instance).clearMsgId();
                return this;
            }
        }

        static {
            DEFAULT_INSTANCE.makeImmutable();
        }

        private OfflineFilePullReq() {
        }

        public long getMsgId() {
            return this.msgId_;
        }

        /**
         * Any long is accepted; there is no range check.
         */
        private void setMsgId(long value) {
            this.msgId_ = value;
        }

        private void clearMsgId() {
            this.msgId_ = 0;
        }

        /**
         * Leaves out msgId_ when it is 0, so the empty message and id 0 encode alike.
         */
        public void writeTo(CodedOutputStream output) throws IOException {
            if (this.msgId_ != 0) {
                output.writeUInt64(1, this.msgId_);
            }
        }

        /**
         * Same sizes as the cancel request: 0 when unset, 2 for msgId_ 1, 11 for a negative value.
         */
        public int getSerializedSize() {
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if (this.msgId_ != 0) {
                size = 0 + CodedOutputStream.computeUInt64Size(1, this.msgId_);
            }
            this.memoizedSerializedSize = size;
            return size;
        }

        public static OfflineFilePullReq parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static OfflineFilePullReq parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static OfflineFilePullReq parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static OfflineFilePullReq parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static OfflineFilePullReq parseFrom(InputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static OfflineFilePullReq parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * Length-prefixed read, for several requests on one stream.
         */
        public static OfflineFilePullReq parseDelimitedFrom(InputStream input) throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static OfflineFilePullReq parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static OfflineFilePullReq parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static OfflineFilePullReq parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(OfflineFilePullReq prototype) {
            return ((Builder) DEFAULT_INSTANCE.toBuilder()).mergeFrom(prototype);
        }

        /**
         * Dispatch with one scalar field; nothing needs freezing.
         */
        protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            boolean z = false;
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new OfflineFilePullReq();
                case IS_INITIALIZED:
                    return DEFAULT_INSTANCE;
                case MAKE_IMMUTABLE:
                    return null;
                case NEW_BUILDER:
                    return new Builder();
                case VISIT:
                    Visitor visitor = (Visitor) arg0;
                    OfflineFilePullReq other = (OfflineFilePullReq) arg1;
                    // A non-zero msgId_ in other replaces this one during a merge.
                    this.msgId_ = visitor.visitLong(this.msgId_ != 0, this.msgId_, other.msgId_ != 0, other.msgId_);
                    MergeFromVisitor mergeFromVisitor = MergeFromVisitor.INSTANCE;
                    return this;
                case MERGE_FROM_STREAM:
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistryLite = (ExtensionRegistryLite) arg1;
                    while (!z) {
                        try {
                            int tag = input.readTag();
                            if (tag != 0) {
                                // Only tag 8 (field 1 varint) is read; every other tag is skipped.
                                if (tag != 8) {
                                    if (!input.skipField(tag)) {
                                        z = true;
                                    }
                                } else {
                                    // Stores the raw unsigned 64-bit value.
                                    this.msgId_ = input.readUInt64();
                                }
                            } else {
                                z = true;
                            }
                        } catch (InvalidProtocolBufferException e) {
                            // Wraps the checked parse error with the partly read message.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e2) {
                            throw new RuntimeException(new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this));
                        }
                    }
                    break;
                case GET_DEFAULT_INSTANCE:
                    break;
                case GET_PARSER:
                    // The parser is created once under the class lock.
                    if (PARSER == null) {
                        synchronized (OfflineFilePullReq.class) {
                            if (PARSER == null) {
                                PARSER = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                default:
                    throw new UnsupportedOperationException();
            }
            return DEFAULT_INSTANCE;
        }

        /**
         * The shared frozen default, with msgId_ 0.
         */
        public static OfflineFilePullReq getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<OfflineFilePullReq> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    /**
     * Read view shared by OfflineFilePullReq and its Builder.
     */
    public interface OfflineFilePullReqOrBuilder extends MessageLiteOrBuilder {
        long getMsgId();
    }

    /**
     * Request with type_ as uint32 under field 1 and identifier_ as raw bytes under field 2.
     */
    public static final class DeviceUpdateReq extends GeneratedMessageLite<DeviceUpdateReq, DeviceUpdateReq.Builder> implements DeviceUpdateReqOrBuilder {
        private static final DeviceUpdateReq DEFAULT_INSTANCE = new DeviceUpdateReq();
        public static final int IDENTIFIER_FIELD_NUMBER = 2;
        private static volatile Parser<DeviceUpdateReq> PARSER = null;
        public static final int TYPE_FIELD_NUMBER = 1;
        /**
         * Raw bytes, not checked as UTF-8; empty means not sent.
         */
        private ByteString identifier_ = ByteString.EMPTY;
        /**
         * uint32 on the wire; a wire value above Integer.MAX_VALUE shows up as negative.
         */
        private int type_;

        public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<DeviceUpdateReq, Builder> implements DeviceUpdateReqOrBuilder {
            private Builder() {
                super(DeviceUpdateReq.DEFAULT_INSTANCE);
            }

            /**
             * Copies first, then stores any int.
             */
            public Builder setType(int value) {
                copyOnWrite();
                ((DeviceUpdateReq) this.instance).setType(value);
                return this;
            }

            public int getType() {
                return this.instance.getType();
            }

            public Builder clearType() {
                copyOnWrite();
                ((DeviceUpdateReq) this.instance).clearType();
                return this;
            }

            /**
             * Null is rejected by the message setter after the copy.
             */
            public Builder setIdentifier(ByteString value) {
                copyOnWrite();
                ((DeviceUpdateReq) this.instance).setIdentifier(value);
                return this;
            }

            public ByteString getIdentifier() {
                return this.instance.getIdentifier();
            }

            public Builder clearIdentifier() {
                copyOnWrite();
                ((DeviceUpdateReq) this.instance).clearIdentifier();
                return this;
            }
        }

        static {
            DEFAULT_INSTANCE.makeImmutable();
        }

        private DeviceUpdateReq() {
        }

        public int getType() {
            return this.type_;
        }

        /**
         * Negative values are allowed and are sent as five-byte unsigned varints.
         */
        private void setType(int value) {
            this.type_ = value;
        }

        private void clearType() {
            this.type_ = 0;
        }

        public ByteString getIdentifier() {
            return this.identifier_;
        }

        /**
         * Null throws NullPointerException; empty bytes are stored and then not written.
         */
        private void setIdentifier(ByteString value) {
            if (value != null) {
                this.identifier_ = value;
                return;
            }
            throw new NullPointerException();
        }

        /**
         * Resets to the default's ByteString.EMPTY.
         */
        private void clearIdentifier() {
            this.identifier_ = getDefaultInstance().getIdentifier();
        }

        /**
         * type_ goes first under tag 8, then identifier_ under tag 18; defaults are skipped.
         */
        public void writeTo(CodedOutputStream output) throws IOException {
            if (this.type_ != 0) {
                output.writeUInt32(1, this.type_);
            }
            if (!this.identifier_.isEmpty()) {
                output.writeBytes(2, this.identifier_);
            }
        }

        /**
         * Worked example: type_ 3 adds 2 and a 16-byte identifier_ adds 1 + 1 + 16 = 18, so the
         * cached size is 20.
         */
        public int getSerializedSize() {
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if (this.type_ != 0) {
                size = 0 + CodedOutputStream.computeUInt32Size(1, this.type_);
            }
            if (!this.identifier_.isEmpty()) {
                size += CodedOutputStream.computeBytesSize(2, this.identifier_);
            }
            this.memoizedSerializedSize = size;
            return size;
        }

        /**
         * Parses one complete message; malformed bytes throw InvalidProtocolBufferException.
         */
        public static DeviceUpdateReq parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static DeviceUpdateReq parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static DeviceUpdateReq parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static DeviceUpdateReq parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static DeviceUpdateReq parseFrom(InputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static DeviceUpdateReq parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static DeviceUpdateReq parseDelimitedFrom(InputStream input) throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static DeviceUpdateReq parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static DeviceUpdateReq parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static DeviceUpdateReq parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(DeviceUpdateReq prototype) {
            return ((Builder) DEFAULT_INSTANCE.toBuilder()).mergeFrom(prototype);
        }

        /**
         * Dispatch for the two-field device request.
         */
        protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            boolean z = false;
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new DeviceUpdateReq();
                case IS_INITIALIZED:
                    return DEFAULT_INSTANCE;
                case MAKE_IMMUTABLE:
                    return null;
                case NEW_BUILDER:
                    return new Builder();
                case VISIT:
                    Visitor visitor = (Visitor) arg0;
                    DeviceUpdateReq other = (DeviceUpdateReq) arg1;
                    // For a merge, a non-zero type_ in other wins.
                    this.type_ = visitor.visitInt(this.type_ != 0, this.type_, other.type_ != 0, other.type_);
                    // identifier_ is taken from other when it is not the EMPTY reference.
                    this.identifier_ = visitor.visitByteString(this.identifier_ != ByteString.EMPTY, this.identifier_, other.identifier_ != ByteString.EMPTY, other.identifier_);
                    MergeFromVisitor mergeFromVisitor = MergeFromVisitor.INSTANCE;
                    return this;
                case MERGE_FROM_STREAM:
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistryLite = (ExtensionRegistryLite) arg1;
                    while (!z) {
                        try {
                            // Tag 0 means end of input and ends the loop.
                            int tag = input.readTag();
                            if (tag != 0) {
                                // Tag 8 is field 1 as a varint.
                                if (tag == 8) {
                                    this.type_ = input.readUInt32();
                                } else if (tag != 18) {
                                    // Neither 8 nor 18: the field is skipped; an end-group tag
                                    // stops the loop.
                                    if (!input.skipField(tag)) {
                                        z = true;
                                    }
                                } else {
                                    // Tag 18 is field 2, length-delimited, kept as raw bytes.
                                    this.identifier_ = input.readBytes();
                                }
                            } else {
                                z = true;
                            }
                        } catch (InvalidProtocolBufferException e) {
                            // The checked parse error travels inside a RuntimeException.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e2) {
                            throw new RuntimeException(new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this));
                        }
                    }
                    break;
                case GET_DEFAULT_INSTANCE:
                    break;
                case GET_PARSER:
                    // Double-checked lazy parser creation.
                    if (PARSER == null) {
                        synchronized (DeviceUpdateReq.class) {
                            if (PARSER == null) {
                                PARSER = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                default:
                    throw new UnsupportedOperationException();
            }
            return DEFAULT_INSTANCE;
        }

        /**
         * The shared frozen default: type_ 0, empty identifier_.
         */
        public static DeviceUpdateReq getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<DeviceUpdateReq> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    /**
     * Read view shared by DeviceUpdateReq and its Builder.
     */
    public interface DeviceUpdateReqOrBuilder extends MessageLiteOrBuilder {
        ByteString getIdentifier();

        int getType();
    }

    /**
     * Request carrying one uint64, lastMsgId_, under field number 2. This message neither reads
     * nor writes field 1, so a field-1 value from a peer is skipped.
     */
    public static final class OfflineMessageDelReq extends GeneratedMessageLite<OfflineMessageDelReq, OfflineMessageDelReq.Builder> implements OfflineMessageDelReqOrBuilder {
        private static final OfflineMessageDelReq DEFAULT_INSTANCE = new OfflineMessageDelReq();
        /**
         * Number 2 gives tag 2*8+0 = 16, both in writeTo and in the parser.
         */
        public static final int LAST_MSG_ID_FIELD_NUMBER = 2;
        private static volatile Parser<OfflineMessageDelReq> PARSER;
        /**
         * Raw 64 bits of an unsigned wire value.
         */
        private long lastMsgId_;

        public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<OfflineMessageDelReq, Builder> implements OfflineMessageDelReqOrBuilder {
            private Builder() {
                super(OfflineMessageDelReq.DEFAULT_INSTANCE);
            }

            /**
             * Copies first so earlier built messages are unaffected.
             */
            public Builder setLastMsgId(long value) {
                copyOnWrite();
                ((OfflineMessageDelReq) this.instance).setLastMsgId(value);
                return this;
            }

            public long getLastMsgId() {
                return this.instance.getLastMsgId();
            }

            public Builder clearLastMsgId() {
                copyOnWrite();
                ((OfflineMessageDelReq) this.instance).clearLastMsgId();
                return this;
            }
        }

        static {
            DEFAULT_INSTANCE.makeImmutable();
        }

        private OfflineMessageDelReq() {
        }

        public long getLastMsgId() {
            return this.lastMsgId_;
        }

        /**
         * Any long is accepted; negative values take ten varint bytes.
         */
        private void setLastMsgId(long value) {
            this.lastMsgId_ = value;
        }

        /**
         * Zero is the default, so a cleared request encodes to no bytes.
         */
        private void clearLastMsgId() {
            this.lastMsgId_ = 0;
        }

        /**
         * Written under field 2, not field 1, so the first byte on the wire is 16.
         */
        public void writeTo(CodedOutputStream output) throws IOException {
            if (this.lastMsgId_ != 0) {
                output.writeUInt64(2, this.lastMsgId_);
            }
        }

        /**
         * Cached after the first call; -1 means not computed yet.
         */
        public int getSerializedSize() {
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            // Worked example: lastMsgId_ 200 needs two varint bytes, so the size is 1 + 2 = 3.
            if (this.lastMsgId_ != 0) {
                size = 0 + CodedOutputStream.computeUInt64Size(2, this.lastMsgId_);
            }
            this.memoizedSerializedSize = size;
            return size;
        }

        public static OfflineMessageDelReq parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static OfflineMessageDelReq parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static OfflineMessageDelReq parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static OfflineMessageDelReq parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static OfflineMessageDelReq parseFrom(InputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static OfflineMessageDelReq parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * Reads a varint length prefix, then the message.
         */
        public static OfflineMessageDelReq parseDelimitedFrom(InputStream input) throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static OfflineMessageDelReq parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static OfflineMessageDelReq parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static OfflineMessageDelReq parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(OfflineMessageDelReq prototype) {
            return ((Builder) DEFAULT_INSTANCE.toBuilder()).mergeFrom(prototype);
        }

        /**
         * Dispatch with one scalar field; MAKE_IMMUTABLE does nothing.
         */
        protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            boolean z = false;
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new OfflineMessageDelReq();
                case IS_INITIALIZED:
                    return DEFAULT_INSTANCE;
                case MAKE_IMMUTABLE:
                    return null;
                case NEW_BUILDER:
                    return new Builder();
                case VISIT:
                    Visitor visitor = (Visitor) arg0;
                    OfflineMessageDelReq other = (OfflineMessageDelReq) arg1;
                    // A non-zero lastMsgId_ in other replaces this one during a merge.
                    this.lastMsgId_ = visitor.visitLong(this.lastMsgId_ != 0, this.lastMsgId_, other.lastMsgId_ != 0, other.lastMsgId_);
                    MergeFromVisitor mergeFromVisitor = MergeFromVisitor.INSTANCE;
                    return this;
                case MERGE_FROM_STREAM:
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistryLite = (ExtensionRegistryLite) arg1;
                    while (!z) {
                        try {
                            int tag = input.readTag();
                            if (tag != 0) {
                                // Tag 8 (field 1) is not this message's field and is skipped like
                                // any unknown tag.
                                if (tag != 16) {
                                    if (!input.skipField(tag)) {
                                        z = true;
                                    }
                                } else {
                                    // Tag 16: field 2 as an unsigned 64-bit varint.
                                    this.lastMsgId_ = input.readUInt64();
                                }
                            } else {
                                z = true;
                            }
                        } catch (InvalidProtocolBufferException e) {
                            // Wraps the checked parse error with the partly read message.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e2) {
                            throw new RuntimeException(new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this));
                        }
                    }
                    break;
                case GET_DEFAULT_INSTANCE:
                    break;
                case GET_PARSER:
                    // The parser is created once under the class lock.
                    if (PARSER == null) {
                        synchronized (OfflineMessageDelReq.class) {
                            if (PARSER == null) {
                                PARSER = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                default:
                    throw new UnsupportedOperationException();
            }
            return DEFAULT_INSTANCE;
        }

        /**
         * The shared frozen default, with lastMsgId_ 0.
         */
        public static OfflineMessageDelReq getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<OfflineMessageDelReq> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    /**
     * Read view shared by OfflineMessageDelReq and its Builder.
     */
    public interface OfflineMessageDelReqOrBuilder extends MessageLiteOrBuilder {
        long getLastMsgId();
    }

    /**
     * Reply holding a repeated list of OfflineMessage under field 1 and leftCount_ as uint32 under
     * field 2. The list is the only part that needs freezing and copying before writes.
     */
    public static final class OfflineMessagePullRes extends GeneratedMessageLite<OfflineMessagePullRes, OfflineMessagePullRes.Builder> implements OfflineMessagePullResOrBuilder {
        private static final OfflineMessagePullRes DEFAULT_INSTANCE = new OfflineMessagePullRes();
        public static final int LEFT_COUNT_FIELD_NUMBER = 2;
        public static final int MSG_FIELD_NUMBER = 1;
        private static volatile Parser<OfflineMessagePullRes> PARSER;
        private int bitField0_;
        /**
         * uint32 on the wire; kept as raw 32 bits in Java.
         */
        private int leftCount_;
        /**
         * Starts as the shared empty immutable list. Before any change, ensureMsgIsMutable or the
         * parse loop swaps in a mutable copy.
         */
        private Internal.ProtobufList<OfflineMessage> msg_ = emptyProtobufList();

        /**
         * Builder for the reply. List edits go through copyOnWrite and then the message's private
         * list methods.
         */
        public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<OfflineMessagePullRes, Builder> implements OfflineMessagePullResOrBuilder {
            private Builder() {
                super(OfflineMessagePullRes.DEFAULT_INSTANCE);
            }

            /**
             * Wraps the list read-only, so callers cannot get around copyOnWrite by editing it
             * directly.
             */
            public List<OfflineMessage> getMsgList() {
                return Collections.unmodifiableList(((OfflineMessagePullRes) this.instance).getMsgList());
            }

            /**
             * Count of the elements added or parsed so far.
             */
            public int getMsgCount() {
                return this.instance.getMsgCount();
            }

            /**
             * An index outside 0 to getMsgCount()-1 throws from the list.
             */
            public OfflineMessage getMsg(int index) {
                return this.instance.getMsg(index);
            }

            /**
             * Replaces the element at index. The index must already exist, so this cannot append.
             */
            public Builder setMsg(int index, OfflineMessage value) {
                copyOnWrite();
                ((OfflineMessagePullRes) this.instance).setMsg(index, value);
                return this;
            }

            /**
             * The given builder is built immediately; later changes to that builder do not reach
             * this list.
             */
            public Builder setMsg(int index, OfflineMessage.Builder builderForValue) {
                copyOnWrite();
                ((OfflineMessagePullRes) this.instance).setMsg(index, builderForValue);
                return this;
            }

            /**
             * Appends at the end; list order is kept on the wire.
             */
            public Builder addMsg(OfflineMessage value) {
                copyOnWrite();
                ((OfflineMessagePullRes) this.instance).addMsg(value);
                return this;
            }

            /**
             * Inserts before the element now at index and shifts later ones up; index may equal
             * the count, which appends.
             */
            public Builder addMsg(int index, OfflineMessage value) {
                copyOnWrite();
                ((OfflineMessagePullRes) this.instance).addMsg(index, value);
                return this;
            }

            /**
             * Builds the builder now and appends the result.
             */
            public Builder addMsg(OfflineMessage.Builder builderForValue) {
                copyOnWrite();
                ((OfflineMessagePullRes) this.instance).addMsg(builderForValue);
                return this;
            }

            /**
             * Builds the builder now and inserts the result at index.
             */
            public Builder addMsg(int index, OfflineMessage.Builder builderForValue) {
                copyOnWrite();
                ((OfflineMessagePullRes) this.instance).addMsg(index, builderForValue);
                return this;
            }

            /**
             * Appends every element in iteration order after making the list mutable.
             */
            public Builder addAllMsg(Iterable<? extends OfflineMessage> values) {
                copyOnWrite();
                ((OfflineMessagePullRes) this.instance).addAllMsg(values);
                return this;
            }

            /**
             * Drops every element by resetting to the shared empty list.
             */
            public Builder clearMsg() {
                copyOnWrite();
                ((OfflineMessagePullRes) this.instance).clearMsg();
                return this;
            }

            /**
             * Removes one element; later elements shift down by one.
             */
            public Builder removeMsg(int index) {
                copyOnWrite();
                ((OfflineMessagePullRes) this.instance).removeMsg(index);
                return this;
            }

            /**
             * Copies first, then stores any int.
             */
            public Builder setLeftCount(int value) {
                copyOnWrite();
                ((OfflineMessagePullRes) this.instance).setLeftCount(value);
                return this;
            }

            /**
             * Reads leftCount_ from the held message without copying.
             */
            public int getLeftCount() {
                return this.instance.getLeftCount();
            }

            public Builder clearLeftCount() {
                copyOnWrite();
                ((OfflineMessagePullRes) this.instance).clearLeftCount();
                return this;
            }
        }

        static {
            DEFAULT_INSTANCE.makeImmutable();
        }

        private OfflineMessagePullRes() {
        }

        /**
         * Returns the internal list itself, with no wrapper. On a built message MAKE_IMMUTABLE has
         * frozen it, so edits through this reference throw.
         */
        public List<OfflineMessage> getMsgList() {
            return this.msg_;
        }

        /**
         * The same list, typed as the read interface.
         */
        public List<? extends OfflineMessageOrBuilder> getMsgOrBuilderList() {
            return this.msg_;
        }

        /**
         * Counts the current elements; 0 for the default instance.
         */
        public int getMsgCount() {
            return this.msg_.size();
        }

        /**
         * Throws for an index outside the list.
         */
        public OfflineMessage getMsg(int index) {
            return this.msg_.get(index);
        }

        public OfflineMessageOrBuilder getMsgOrBuilder(int index) {
            return this.msg_.get(index);
        }

        /**
         * The list may be the shared empty list or a frozen one from a parse or build. mutableCopy
         * gives this message its own list before any write, and the isModifiable check skips the
         * copy when the list is already its own.
         */
        private void ensureMsgIsMutable() {
            if (!this.msg_.isModifiable()) {
                this.msg_ = GeneratedMessageLite.mutableCopy(this.msg_);
            }
        }

        /**
         * Null is rejected before the list is copied.
         */
        private void setMsg(int index, OfflineMessage value) {
            if (value != null) {
                ensureMsgIsMutable();
                this.msg_.set(index, value);
                return;
            }
            throw new NullPointerException();
        }

        /**
         * A null builder throws NullPointerException at build(); the list has already been made
         * mutable by then.
         */
        private void setMsg(int index, OfflineMessage.Builder builderForValue) {
            ensureMsgIsMutable();
            this.msg_.set(index, builderForValue.build());
        }

        /**
         * Null is rejected before anything changes.
         */
        private void addMsg(OfflineMessage value) {
            if (value != null) {
                ensureMsgIsMutable();
                this.msg_.add(value);
                return;
            }
            throw new NullPointerException();
        }

        /**
         * Inserts at index after the null check. An index above the count throws from the list.
         */
        private void addMsg(int index, OfflineMessage value) {
            if (value != null) {
                ensureMsgIsMutable();
                this.msg_.add(index, value);
                return;
            }
            throw new NullPointerException();
        }

        /**
         * Builds once, so the stored element no longer changes with the builder.
         */
        private void addMsg(OfflineMessage.Builder builderForValue) {
            ensureMsgIsMutable();
            this.msg_.add(builderForValue.build());
        }

        private void addMsg(int index, OfflineMessage.Builder builderForValue) {
            ensureMsgIsMutable();
            this.msg_.add(index, builderForValue.build());
        }

        /**
         * Copies the elements into this message's own list, in iteration order, via
         * AbstractMessageLite.addAll.
         */
        private void addAllMsg(Iterable<? extends OfflineMessage> values) {
            ensureMsgIsMutable();
            AbstractMessageLite.addAll(values, this.msg_);
        }

        /**
         * Reassigns rather than clearing in place, so a frozen list from a built message is not
         * touched.
         */
        private void clearMsg() {
            this.msg_ = emptyProtobufList();
        }

        /**
         * Throws for an index out of range, after the list has been made mutable.
         */
        private void removeMsg(int index) {
            ensureMsgIsMutable();
            this.msg_.remove(index);
        }

        public int getLeftCount() {
            return this.leftCount_;
        }

        /**
         * Any int is stored; it is written as a uint32.
         */
        private void setLeftCount(int value) {
            this.leftCount_ = value;
        }

        private void clearLeftCount() {
            this.leftCount_ = 0;
        }

        /**
         * Each element is written as its own field-1 record, length-prefixed, in list order. An
         * empty list writes nothing, and leftCount_ comes after all elements.
         */
        public void writeTo(CodedOutputStream output) throws IOException {
            for (int i = 0; i < this.msg_.size(); i++) {
                output.writeMessage(1, this.msg_.get(i));
            }
            if (this.leftCount_ != 0) {
                output.writeUInt32(2, this.leftCount_);
            }
        }

        /**
         * Worked example: two elements of 5 bytes each add 1 + 1 + 5 = 7 apiece, 14 in all;
         * leftCount_ 3 adds 2, so the size is 16.
         */
        public int getSerializedSize() {
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            for (int i = 0; i < this.msg_.size(); i++) {
                // computeMessageSize uses each element's own cached size, so nested sizes are
                // worked out only once.
                size += CodedOutputStream.computeMessageSize(1, this.msg_.get(i));
            }
            if (this.leftCount_ != 0) {
                size += CodedOutputStream.computeUInt32Size(2, this.leftCount_);
            }
            this.memoizedSerializedSize = size;
            return size;
        }

        /**
         * Parses the reply and every nested OfflineMessage; a bad element fails the whole parse.
         */
        public static OfflineMessagePullRes parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static OfflineMessagePullRes parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static OfflineMessagePullRes parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static OfflineMessagePullRes parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static OfflineMessagePullRes parseFrom(InputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static OfflineMessagePullRes parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static OfflineMessagePullRes parseDelimitedFrom(InputStream input) throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static OfflineMessagePullRes parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static OfflineMessagePullRes parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static OfflineMessagePullRes parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(OfflineMessagePullRes prototype) {
            return ((Builder) DEFAULT_INSTANCE.toBuilder()).mergeFrom(prototype);
        }

        /**
         * Dispatch for the reply. Unlike the scalar-only messages, MAKE_IMMUTABLE has real work
         * here.
         */
        protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            boolean z = false;
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new OfflineMessagePullRes();
                case IS_INITIALIZED:
                    return DEFAULT_INSTANCE;
                case MAKE_IMMUTABLE:
                    // Freezes the list so a built reply cannot be changed through getMsgList.
                    this.msg_.makeImmutable();
                    return null;
                case NEW_BUILDER:
                    return new Builder();
                case VISIT:
                    Visitor visitor = (Visitor) arg0;
                    OfflineMessagePullRes other = (OfflineMessagePullRes) arg1;
                    // For a merge, other's elements are appended after this list's.
                    this.msg_ = visitor.visitList(this.msg_, other.msg_);
                    this.leftCount_ = visitor.visitInt(this.leftCount_ != 0, this.leftCount_, other.leftCount_ != 0, other.leftCount_);
                    // Bit flags are combined only when the visitor is the merge visitor.
                    if (visitor == MergeFromVisitor.INSTANCE) {
                        this.bitField0_ |= other.bitField0_;
                    }
                    return this;
                case MERGE_FROM_STREAM:
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistryLite = (ExtensionRegistryLite) arg1;
                    while (!z) {
                        try {
                            int tag = input.readTag();
                            if (tag != 0) {
                                if (tag != 10) {
                                    if (tag != 16) {
                                        // Neither 10 nor 16: the field is skipped; an end-group
                                        // tag ends the loop.
                                        if (!input.skipField(tag)) {
                                            z = true;
                                        }
                                    } else {
                                        // Tag 16 is field 2 as a varint; a later occurrence
                                        // overwrites an earlier one.
                                        this.leftCount_ = input.readUInt32();
                                    }
                                } else {
                                    // On the first element read, the shared empty list is copied
                                    // into a mutable one.
                                    if (!this.msg_.isModifiable()) {
                                        this.msg_ = GeneratedMessageLite.mutableCopy(this.msg_);
                                    }
                                    // Tag 10 is field 1, length-delimited. readMessage parses
                                    // exactly the prefixed bytes as one OfflineMessage, passing
                                    // the registry on, and the result is appended, so wire order
                                    // becomes list order.
                                    this.msg_.add(input.readMessage(OfflineMessage.parser(), extensionRegistryLite));
                                }
                            } else {
                                z = true;
                            }
                        } catch (InvalidProtocolBufferException e) {
                            // Wraps the checked parse error with the partly read reply, elements
                            // read so far included.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e2) {
                            throw new RuntimeException(new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this));
                        }
                    }
                    break;
                case GET_DEFAULT_INSTANCE:
                    break;
                case GET_PARSER:
                    // Double-checked lazy parser creation.
                    if (PARSER == null) {
                        synchronized (OfflineMessagePullRes.class) {
                            if (PARSER == null) {
                                PARSER = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                default:
                    throw new UnsupportedOperationException();
            }
            return DEFAULT_INSTANCE;
        }

        /**
         * The shared frozen default: an empty list and leftCount_ 0.
         */
        public static OfflineMessagePullRes getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<OfflineMessagePullRes> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    /**
     * Read view shared by the reply and its Builder.
     */
    public interface OfflineMessagePullResOrBuilder extends MessageLiteOrBuilder {
        int getLeftCount();

        OfflineMessage getMsg(int i);

        int getMsgCount();

        List<OfflineMessage> getMsgList();
    }

    /**
     * Message with no fields: it always encodes to zero bytes, and parsing only skips whatever
     * tags arrive.
     */
    public static final class OfflineMessagePullReq extends GeneratedMessageLite<OfflineMessagePullReq, OfflineMessagePullReq.Builder> implements OfflineMessagePullReqOrBuilder {
        private static final OfflineMessagePullReq DEFAULT_INSTANCE = new OfflineMessagePullReq();
        private static volatile Parser<OfflineMessagePullReq> PARSER;

        /**
         * Builder without setters; it can only build the empty message.
         */
        public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<OfflineMessagePullReq, Builder> implements OfflineMessagePullReqOrBuilder {
            private Builder() {
                super(OfflineMessagePullReq.DEFAULT_INSTANCE);
            }
        }

        static {
            DEFAULT_INSTANCE.makeImmutable();
        }

        private OfflineMessagePullReq() {
        }

        /**
         * Nothing to write, so the output is always empty.
         */
        public void writeTo(CodedOutputStream output) throws IOException {
        }

        /**
         * Once computed, the cached value is always 0.
         */
        public int getSerializedSize() {
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            this.memoizedSerializedSize = 0;
            return 0;
        }

        /**
         * Any well-formed input parses, since every field is unknown and skipped.
         */
        public static OfflineMessagePullReq parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static OfflineMessagePullReq parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static OfflineMessagePullReq parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static OfflineMessagePullReq parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static OfflineMessagePullReq parseFrom(InputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static OfflineMessagePullReq parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static OfflineMessagePullReq parseDelimitedFrom(InputStream input) throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static OfflineMessagePullReq parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static OfflineMessagePullReq parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static OfflineMessagePullReq parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(OfflineMessagePullReq prototype) {
            return ((Builder) DEFAULT_INSTANCE.toBuilder()).mergeFrom(prototype);
        }

        /**
         * Dispatch for the field-less message.
         */
        protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            boolean z = false;
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new OfflineMessagePullReq();
                case IS_INITIALIZED:
                    return DEFAULT_INSTANCE;
                case MAKE_IMMUTABLE:
                    // No fields, so nothing to freeze.
                    return null;
                case NEW_BUILDER:
                    return new Builder();
                case VISIT:
                    // No fields, so a merge leaves this message as it is.
                    MergeFromVisitor mergeFromVisitor = MergeFromVisitor.INSTANCE;
                    return this;
                case MERGE_FROM_STREAM:
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistryLite = (ExtensionRegistryLite) arg1;
                    while (!z) {
                        try {
                            int tag = input.readTag();
                            // Every non-zero tag is skipped; the loop ends at end of input or at
                            // an end-group tag.
                            if (tag == 0 || !input.skipField(tag)) {
                                z = true;
                            }
                        } catch (InvalidProtocolBufferException e) {
                            // Wraps the checked parse error, for example from truncated input
                            // inside a skipped field.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e2) {
                            throw new RuntimeException(new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this));
                        }
                    }
                    break;
                case GET_DEFAULT_INSTANCE:
                    break;
                case GET_PARSER:
                    // Double-checked lazy parser creation.
                    if (PARSER == null) {
                        synchronized (OfflineMessagePullReq.class) {
                            if (PARSER == null) {
                                PARSER = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                default:
                    throw new UnsupportedOperationException();
            }
            return DEFAULT_INSTANCE;
        }

        /**
         * The shared frozen default, the only meaningful value of this type.
         */
        public static OfflineMessagePullReq getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<OfflineMessagePullReq> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    /**
     * Empty read view; it only ties the message and its Builder to MessageLiteOrBuilder.
     */
    public interface OfflineMessagePullReqOrBuilder extends MessageLiteOrBuilder {
    }

    /**
     * A single offline-message record with twelve fields, also used as the element type of
     * OfflineMessagePullRes. It mixes signed and unsigned 64-bit ids, raw bytes fields and two
     * UTF-8 string fields.
     */
    public static final class OfflineMessage extends GeneratedMessageLite<OfflineMessage, OfflineMessage.Builder> implements OfflineMessageOrBuilder {
        /**
         * Numbers 1 to 12 each fit a one-byte tag. AVATAR_FILE_ID 12, length-delimited, gives tag
         * 12*8+2 = 98, and FILE_ID 11 gives 90.
         */
        public static final int AVATAR_FILE_ID_FIELD_NUMBER = 12;
        public static final int CHECKSUM_FIELD_NUMBER = 9;
        public static final int CONTENT_FIELD_NUMBER = 5;
        public static final int CREATE_TIME_FIELD_NUMBER = 6;
        public static final int FILE_DISPLAY_NAME_FIELD_NUMBER = 10;
        public static final int FILE_ID_FIELD_NUMBER = 11;
        public static final int FILE_SIZE_FIELD_NUMBER = 8;
        public static final int FR_PK_FIELD_NUMBER = 3;
        public static final int LOCAL_MSG_ID_FIELD_NUMBER = 1;
        public static final int MSG_ID_FIELD_NUMBER = 2;
        public static final int MSG_TYPE_FIELD_NUMBER = 7;
        /**
         * Frozen shared default that every builder and parse starts from.
         */
        private static final OfflineMessage DEFAULT_INSTANCE = new OfflineMessage();
        private static volatile Parser<OfflineMessage> PARSER = null;
        public static final int TO_PK_FIELD_NUMBER = 4;
        /**
         * avatarFileId_ and fileId_ are the string fields, checked as UTF-8 when parsed or when
         * set from bytes.
         */
        private String avatarFileId_ = "";
        private ByteString checksum_ = ByteString.EMPTY;
        private String fileId_ = "";
        /**
         * Signed int64 on the wire; a negative value takes ten varint bytes.
         */
        private long localMsgId_;
        /**
         * uint32 on the wire; a wire value above Integer.MAX_VALUE shows up as negative.
         */
        private int msgType_;
        /**
         * uint64 on the wire, unlike localMsgId_, which is signed.
         */
        private long msgId_;
        /**
         * uint64 on the wire; a value of 0 is not sent.
         */
        private long createTime_;
        /**
         * frPk_, toPk_, content_, checksum_ and fileDisplayName_ are raw bytes, written and read
         * with no checks.
         */
        private ByteString frPk_ = ByteString.EMPTY;
        private ByteString toPk_ = ByteString.EMPTY;
        private ByteString content_ = ByteString.EMPTY;
        /**
         * A Java int sent as uint32; a negative int takes five varint bytes.
         */
        private int fileSize_;
        private ByteString fileDisplayName_ = ByteString.EMPTY;

        /**
         * Builder for the record. Writes call copyOnWrite first; reads go straight to the held
         * message.
         */
        public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<OfflineMessage, Builder> implements OfflineMessageOrBuilder {
            private Builder() {
                super(OfflineMessage.DEFAULT_INSTANCE);
            }

            /**
             * Copies first, then stores any long, negatives included.
             */
            public Builder setLocalMsgId(long value) {
                copyOnWrite();
                ((OfflineMessage) this.instance).setLocalMsgId(value);
                return this;
            }

            public long getLocalMsgId() {
                return this.instance.getLocalMsgId();
            }

            public Builder clearLocalMsgId() {
                copyOnWrite();
                ((OfflineMessage) this.instance).clearLocalMsgId();
                return this;
            }

            /**
             * Stores the raw 64 bits; the wire treats them as unsigned.
             */
            public Builder setMsgId(long value) {
                copyOnWrite();
                ((OfflineMessage) this.instance).setMsgId(value);
                return this;
            }

            public long getMsgId() {
                return this.instance.getMsgId();
            }

            public Builder clearMsgId() {
                copyOnWrite();
                ((OfflineMessage) this.instance).clearMsgId();
                return this;
            }

            /**
             * Null is rejected by the message setter after the copy.
             */
            public Builder setFrPk(ByteString value) {
                copyOnWrite();
                ((OfflineMessage) this.instance).setFrPk(value);
                return this;
            }

            public ByteString getFrPk() {
                return this.instance.getFrPk();
            }

            public Builder clearFrPk() {
                copyOnWrite();
                ((OfflineMessage) this.instance).clearFrPk();
                return this;
            }

            public Builder setToPk(ByteString value) {
                copyOnWrite();
                ((OfflineMessage) this.instance).setToPk(value);
                return this;
            }

            public ByteString getToPk() {
                return this.instance.getToPk();
            }

            public Builder clearToPk() {
                copyOnWrite();
                ((OfflineMessage) this.instance).clearToPk();
                return this;
            }

            /**
             * Any bytes are kept; there is no length limit here.
             */
            public Builder setContent(ByteString value) {
                copyOnWrite();
                ((OfflineMessage) this.instance).setContent(value);
                return this;
            }

            public ByteString getContent() {
                return this.instance.getContent();
            }

            public Builder clearContent() {
                copyOnWrite();
                ((OfflineMessage) this.instance).clearContent();
                return this;
            }

            /**
             * Stored as a long and sent as uint64.
             */
            public Builder setCreateTime(long value) {
                copyOnWrite();
                ((OfflineMessage) this.instance).setCreateTime(value);
                return this;
            }

            public long getCreateTime() {
                return this.instance.getCreateTime();
            }

            public Builder clearCreateTime() {
                copyOnWrite();
                ((OfflineMessage) this.instance).clearCreateTime();
                return this;
            }

            public Builder setMsgType(int value) {
                copyOnWrite();
                ((OfflineMessage) this.instance).setMsgType(value);
                return this;
            }

            public int getMsgType() {
                return this.instance.getMsgType();
            }

            public Builder clearMsgType() {
                copyOnWrite();
                ((OfflineMessage) this.instance).clearMsgType();
                return this;
            }

            /**
             * Any int is accepted, including negatives.
             */
            public Builder setFileSize(int value) {
                copyOnWrite();
                ((OfflineMessage) this.instance).setFileSize(value);
                return this;
            }

            public int getFileSize() {
                return this.instance.getFileSize();
            }

            public Builder clearFileSize() {
                copyOnWrite();
                ((OfflineMessage) this.instance).clearFileSize();
                return this;
            }

            /**
             * Raw bytes; nothing here checks their length or contents.
             */
            public Builder setChecksum(ByteString value) {
                copyOnWrite();
                ((OfflineMessage) this.instance).setChecksum(value);
                return this;
            }

            public ByteString getChecksum() {
                return this.instance.getChecksum();
            }

            public Builder clearChecksum() {
                copyOnWrite();
                ((OfflineMessage) this.instance).clearChecksum();
                return this;
            }

            /**
             * Raw bytes; this name field is not checked as UTF-8, unlike fileId_.
             */
            public Builder setFileDisplayName(ByteString value) {
                copyOnWrite();
                ((OfflineMessage) this.instance).setFileDisplayName(value);
                return this;
            }

            public ByteString getFileDisplayName() {
                return this.instance.getFileDisplayName();
            }

            public Builder clearFileDisplayName() {
                copyOnWrite();
                ((OfflineMessage) this.instance).clearFileDisplayName();
                return this;
            }

            public String getFileId() {
                return this.instance.getFileId();
            }

            public ByteString getFileIdBytes() {
                return this.instance.getFileIdBytes();
            }

            /**
             * Stores the Java String as given, with no UTF-8 check needed.
             */
            public Builder setFileId(String value) {
                copyOnWrite();
                ((OfflineMessage) this.instance).setFileId(value);
                return this;
            }

            public Builder clearFileId() {
                copyOnWrite();
                ((OfflineMessage) this.instance).clearFileId();
                return this;
            }

            /**
             * Checks the bytes as UTF-8 and stores the decoded text; invalid bytes throw and leave
             * fileId_ unchanged.
             */
            public Builder setFileIdBytes(ByteString value) {
                copyOnWrite();
                ((OfflineMessage) this.instance).setFileIdBytes(value);
                return this;
            }

            public String getAvatarFileId() {
                return this.instance.getAvatarFileId();
            }

            public ByteString getAvatarFileIdBytes() {
                return this.instance.getAvatarFileIdBytes();
            }

            public Builder setAvatarFileId(String value) {
                copyOnWrite();
                ((OfflineMessage) this.instance).setAvatarFileId(value);
                return this;
            }

            public Builder clearAvatarFileId() {
                copyOnWrite();
                ((OfflineMessage) this.instance).clearAvatarFileId();
                return this;
            }

            /**
             * Same UTF-8 rule as setFileIdBytes, for avatarFileId_.
             */
            public Builder setAvatarFileIdBytes(ByteString value) {
                copyOnWrite();
                ((OfflineMessage) this.instance).setAvatarFileIdBytes(value);
                return this;
            }
        }

        static {
            // Freezes the default at class load so builders and parsing can share it.
            DEFAULT_INSTANCE.makeImmutable();
        }

        /**
         * Private, so records come from the builder, parsing or the default.
         */
        private OfflineMessage() {
        }

        public long getLocalMsgId() {
            return this.localMsgId_;
        }

        /**
         * Any long is accepted; negatives encode as ten bytes through writeInt64.
         */
        private void setLocalMsgId(long value) {
            this.localMsgId_ = value;
        }

        private void clearLocalMsgId() {
            this.localMsgId_ = 0;
        }

        public long getMsgId() {
            return this.msgId_;
        }

        /**
         * Raw 64 bits, written as unsigned.
         */
        private void setMsgId(long value) {
            this.msgId_ = value;
        }

        private void clearMsgId() {
            this.msgId_ = 0;
        }

        public ByteString getFrPk() {
            return this.frPk_;
        }

        /**
         * Null throws NullPointerException; empty bytes mean the field is not sent.
         */
        private void setFrPk(ByteString value) {
            if (value != null) {
                this.frPk_ = value;
                return;
            }
            throw new NullPointerException();
        }

        /**
         * Resets to ByteString.EMPTY, taken from the default.
         */
        private void clearFrPk() {
            this.frPk_ = getDefaultInstance().getFrPk();
        }

        public ByteString getToPk() {
            return this.toPk_;
        }

        private void setToPk(ByteString value) {
            if (value != null) {
                this.toPk_ = value;
                return;
            }
            throw new NullPointerException();
        }

        private void clearToPk() {
            this.toPk_ = getDefaultInstance().getToPk();
        }

        public ByteString getContent() {
            return this.content_;
        }

        /**
         * Same null rule as the other bytes setters.
         */
        private void setContent(ByteString value) {
            if (value != null) {
                this.content_ = value;
                return;
            }
            throw new NullPointerException();
        }

        private void clearContent() {
            this.content_ = getDefaultInstance().getContent();
        }

        public long getCreateTime() {
            return this.createTime_;
        }

        /**
         * Any long is accepted; a value of 0 drops field 6 from the encoding.
         */
        private void setCreateTime(long value) {
            this.createTime_ = value;
        }

        private void clearCreateTime() {
            this.createTime_ = 0;
        }

        public int getMsgType() {
            return this.msgType_;
        }

        /**
         * Any int is accepted and sent as uint32.
         */
        private void setMsgType(int value) {
            this.msgType_ = value;
        }

        private void clearMsgType() {
            this.msgType_ = 0;
        }

        public int getFileSize() {
            return this.fileSize_;
        }

        /**
         * Negative values are accepted and go out as five-byte unsigned varints.
         */
        private void setFileSize(int value) {
            this.fileSize_ = value;
        }

        private void clearFileSize() {
            this.fileSize_ = 0;
        }

        public ByteString getChecksum() {
            return this.checksum_;
        }

        /**
         * Null throws; any byte content is kept as given.
         */
        private void setChecksum(ByteString value) {
            if (value != null) {
                this.checksum_ = value;
                return;
            }
            throw new NullPointerException();
        }

        private void clearChecksum() {
            this.checksum_ = getDefaultInstance().getChecksum();
        }

        public ByteString getFileDisplayName() {
            return this.fileDisplayName_;
        }

        /**
         * Null throws; the bytes are not checked as text.
         */
        private void setFileDisplayName(ByteString value) {
            if (value != null) {
                this.fileDisplayName_ = value;
                return;
            }
            throw new NullPointerException();
        }

        private void clearFileDisplayName() {
            this.fileDisplayName_ = getDefaultInstance().getFileDisplayName();
        }

        public String getFileId() {
            return this.fileId_;
        }

        /**
         * Encodes fileId_ to UTF-8 on each call and returns a new ByteString.
         */
        public ByteString getFileIdBytes() {
            return ByteString.copyFromUtf8(this.fileId_);
        }

        /**
         * Null throws NullPointerException; the empty String is stored and then not written.
         */
        private void setFileId(String value) {
            if (value != null) {
                this.fileId_ = value;
                return;
            }
            throw new NullPointerException();
        }

        /**
         * Resets to the default's empty String.
         */
        private void clearFileId() {
            this.fileId_ = getDefaultInstance().getFileId();
        }

        /**
         * The null check, then the UTF-8 check, then the assignment, so a failure leaves the old
         * value.
         */
        private void setFileIdBytes(ByteString value) {
            if (value != null) {
                checkByteStringIsUtf8(value);
                this.fileId_ = value.toStringUtf8();
                return;
            }
            throw new NullPointerException();
        }

        public String getAvatarFileId() {
            return this.avatarFileId_;
        }

        /**
         * Encodes avatarFileId_ freshly on each call.
         */
        public ByteString getAvatarFileIdBytes() {
            return ByteString.copyFromUtf8(this.avatarFileId_);
        }

        /**
         * Null throws; any other String is stored as is.
         */
        private void setAvatarFileId(String value) {
            if (value != null) {
                this.avatarFileId_ = value;
                return;
            }
            throw new NullPointerException();
        }

        private void clearAvatarFileId() {
            this.avatarFileId_ = getDefaultInstance().getAvatarFileId();
        }

        /**
         * Checks the bytes as UTF-8 before decoding; invalid input throws.
         */
        private void setAvatarFileIdBytes(ByteString value) {
            if (value != null) {
                checkByteStringIsUtf8(value);
                this.avatarFileId_ = value.toStringUtf8();
                return;
            }
            throw new NullPointerException();
        }

        /**
         * Twelve optional writes in field-number order. Each field at zero or empty is left out,
         * so an all-default record writes nothing.
         */
        public void writeTo(CodedOutputStream output) throws IOException {
            if (this.localMsgId_ != 0) {
                // writeInt64 keeps the sign, so -1 costs ten bytes after the tag.
                output.writeInt64(1, this.localMsgId_);
            }
            if (this.msgId_ != 0) {
                // writeUInt64 also uses ten bytes for -1, and readUInt64 returns the same long, so
                // the value round-trips.
                output.writeUInt64(2, this.msgId_);
            }
            if (!this.frPk_.isEmpty()) {
                output.writeBytes(3, this.frPk_);
            }
            if (!this.toPk_.isEmpty()) {
                output.writeBytes(4, this.toPk_);
            }
            if (!this.content_.isEmpty()) {
                output.writeBytes(5, this.content_);
            }
            if (this.createTime_ != 0) {
                output.writeUInt64(6, this.createTime_);
            }
            if (this.msgType_ != 0) {
                // msgType_ is written as uint32; a negative int takes five bytes.
                output.writeUInt32(7, this.msgType_);
            }
            if (this.fileSize_ != 0) {
                output.writeUInt32(8, this.fileSize_);
            }
            if (!this.checksum_.isEmpty()) {
                output.writeBytes(9, this.checksum_);
            }
            if (!this.fileDisplayName_.isEmpty()) {
                output.writeBytes(10, this.fileDisplayName_);
            }
            if (!this.fileId_.isEmpty()) {
                // Writes fileId_ as UTF-8 with a length prefix under tag 90.
                output.writeString(11, getFileId());
            }
            if (!this.avatarFileId_.isEmpty()) {
                output.writeString(12, getAvatarFileId());
            }
        }

        /**
         * Worked example: localMsgId_ 5 adds 2, msgId_ 1000 adds 3, a 32-byte frPk_ adds 1 + 1 +
         * 32 = 34, and with the rest unset the size is 39.
         */
        public int getSerializedSize() {
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if (this.localMsgId_ != 0) {
                size = 0 + CodedOutputStream.computeInt64Size(1, this.localMsgId_);
            }
            if (this.msgId_ != 0) {
                size += CodedOutputStream.computeUInt64Size(2, this.msgId_);
            }
            if (!this.frPk_.isEmpty()) {
                size += CodedOutputStream.computeBytesSize(3, this.frPk_);
            }
            if (!this.toPk_.isEmpty()) {
                size += CodedOutputStream.computeBytesSize(4, this.toPk_);
            }
            if (!this.content_.isEmpty()) {
                // A content_ over 127 bytes needs a two-byte length: 200 bytes add 1 + 2 + 200 =
                // 203.
                size += CodedOutputStream.computeBytesSize(5, this.content_);
            }
            if (this.createTime_ != 0) {
                size += CodedOutputStream.computeUInt64Size(6, this.createTime_);
            }
            if (this.msgType_ != 0) {
                size += CodedOutputStream.computeUInt32Size(7, this.msgType_);
            }
            if (this.fileSize_ != 0) {
                size += CodedOutputStream.computeUInt32Size(8, this.fileSize_);
            }
            if (!this.checksum_.isEmpty()) {
                size += CodedOutputStream.computeBytesSize(9, this.checksum_);
            }
            if (!this.fileDisplayName_.isEmpty()) {
                size += CodedOutputStream.computeBytesSize(10, this.fileDisplayName_);
            }
            if (!this.fileId_.isEmpty()) {
                // Counts UTF-8 bytes of fileId_, not chars.
                size += CodedOutputStream.computeStringSize(11, getFileId());
            }
            if (!this.avatarFileId_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(12, getAvatarFileId());
            }
            this.memoizedSerializedSize = size;
            return size;
        }

        /**
         * Parses one record; bad UTF-8 in fields 11 or 12 throws InvalidProtocolBufferException.
         */
        public static OfflineMessage parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static OfflineMessage parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static OfflineMessage parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static OfflineMessage parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static OfflineMessage parseFrom(InputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static OfflineMessage parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static OfflineMessage parseDelimitedFrom(InputStream input) throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static OfflineMessage parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static OfflineMessage parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static OfflineMessage parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(OfflineMessage prototype) {
            return ((Builder) DEFAULT_INSTANCE.toBuilder()).mergeFrom(prototype);
        }

        /**
         * Dispatch for the record. All twelve fields are immutable values, so MAKE_IMMUTABLE does
         * nothing.
         */
        protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            boolean z = false;
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new OfflineMessage();
                case IS_INITIALIZED:
                    return DEFAULT_INSTANCE;
                case MAKE_IMMUTABLE:
                    return null;
                case NEW_BUILDER:
                    return new Builder();
                case VISIT:
                    Visitor visitor = (Visitor) arg0;
                    OfflineMessage other = (OfflineMessage) arg1;
                    // For a merge, each set field of other (non-zero or non-empty) replaces the
                    // value here; unset ones leave this message's value.
                    this.localMsgId_ = visitor.visitLong(this.localMsgId_ != 0, this.localMsgId_, other.localMsgId_ != 0, other.localMsgId_);
                    this.msgId_ = visitor.visitLong(this.msgId_ != 0, this.msgId_, other.msgId_ != 0, other.msgId_);
                    // Bytes presence is judged by comparing the reference against
                    // ByteString.EMPTY.
                    this.frPk_ = visitor.visitByteString(this.frPk_ != ByteString.EMPTY, this.frPk_, other.frPk_ != ByteString.EMPTY, other.frPk_);
                    this.toPk_ = visitor.visitByteString(this.toPk_ != ByteString.EMPTY, this.toPk_, other.toPk_ != ByteString.EMPTY, other.toPk_);
                    this.content_ = visitor.visitByteString(this.content_ != ByteString.EMPTY, this.content_, other.content_ != ByteString.EMPTY, other.content_);
                    this.createTime_ = visitor.visitLong(this.createTime_ != 0, this.createTime_, other.createTime_ != 0, other.createTime_);
                    this.msgType_ = visitor.visitInt(this.msgType_ != 0, this.msgType_, other.msgType_ != 0, other.msgType_);
                    this.fileSize_ = visitor.visitInt(this.fileSize_ != 0, this.fileSize_, other.fileSize_ != 0, other.fileSize_);
                    this.checksum_ = visitor.visitByteString(this.checksum_ != ByteString.EMPTY, this.checksum_, other.checksum_ != ByteString.EMPTY, other.checksum_);
                    this.fileDisplayName_ = visitor.visitByteString(this.fileDisplayName_ != ByteString.EMPTY, this.fileDisplayName_, other.fileDisplayName_ != ByteString.EMPTY, other.fileDisplayName_);
                    // String presence is judged by isEmpty, unlike the bytes fields above.
                    this.fileId_ = visitor.visitString(!this.fileId_.isEmpty(), this.fileId_, !other.fileId_.isEmpty(), other.fileId_);
                    this.avatarFileId_ = visitor.visitString(!this.avatarFileId_.isEmpty(), this.avatarFileId_, !other.avatarFileId_.isEmpty(), other.avatarFileId_);
                    MergeFromVisitor mergeFromVisitor = MergeFromVisitor.INSTANCE;
                    return this;
                case MERGE_FROM_STREAM:
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistryLite = (ExtensionRegistryLite) arg1;
                    while (!z) {
                        try {
                            int tag = input.readTag();
                            // Tags here are the field number times 8, plus 0 for varints and 2 for
                            // length-delimited values.
                            switch (tag) {
                                case 0:
                                    z = true;
                                    break;
                                // Tag 8: field 1, signed int64.
                                case 8:
                                    this.localMsgId_ = input.readInt64();
                                    break;
                                // Tag 16: field 2, unsigned int64.
                                case 16:
                                    this.msgId_ = input.readUInt64();
                                    break;
                                // Tags 26, 34 and 42 are fields 3 to 5, read as raw bytes.
                                case 26:
                                    this.frPk_ = input.readBytes();
                                    break;
                                case 34:
                                    this.toPk_ = input.readBytes();
                                    break;
                                case 42:
                                    this.content_ = input.readBytes();
                                    break;
                                // Tag 48: field 6, uint64.
                                case 48:
                                    this.createTime_ = input.readUInt64();
                                    break;
                                // Tags 56 and 64 are fields 7 and 8, read as uint32.
                                case 56:
                                    this.msgType_ = input.readUInt32();
                                    break;
                                case 64:
                                    this.fileSize_ = input.readUInt32();
                                    break;
                                // Tags 74 and 82 are fields 9 and 10, read as raw bytes.
                                case 74:
                                    this.checksum_ = input.readBytes();
                                    break;
                                case 82:
                                    this.fileDisplayName_ = input.readBytes();
                                    break;
                                // Tag 90: field 11 with a UTF-8 check; invalid bytes fail the
                                // whole parse.
                                case 90:
                                    this.fileId_ = input.readStringRequireUtf8();
                                    break;
                                // Tag 98: field 12, with the same UTF-8 rule.
                                case 98:
                                    this.avatarFileId_ = input.readStringRequireUtf8();
                                    break;
                                // Any other tag is skipped and dropped; an end-group tag stops the
                                // loop.
                                default:
                                    if (!input.skipField(tag)) {
                                        z = true;
                                    }
                                    break;
                            }
                        } catch (InvalidProtocolBufferException e) {
                            // Wraps the checked parse error with the partly read record.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e2) {
                            throw new RuntimeException(new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this));
                        }
                    }
                    break;
                case GET_DEFAULT_INSTANCE:
                    break;
                case GET_PARSER:
                    // Double-checked lazy parser creation; OfflineMessagePullRes also uses this
                    // parser for its elements.
                    if (PARSER == null) {
                        synchronized (OfflineMessage.class) {
                            if (PARSER == null) {
                                PARSER = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                default:
                    throw new UnsupportedOperationException();
            }
            return DEFAULT_INSTANCE;
        }

        /**
         * The shared frozen default with all twelve fields at zero or empty.
         */
        public static OfflineMessage getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<OfflineMessage> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    /**
     * Read view shared by OfflineMessage and its Builder.
     */
    public interface OfflineMessageOrBuilder extends MessageLiteOrBuilder {
        String getAvatarFileId();

        ByteString getAvatarFileIdBytes();

        ByteString getChecksum();

        ByteString getContent();

        long getCreateTime();

        ByteString getFileDisplayName();

        String getFileId();

        ByteString getFileIdBytes();

        int getFileSize();

        ByteString getFrPk();

        long getLocalMsgId();

        long getMsgId();

        int getMsgType();

        ByteString getToPk();
    }

    /**
     * One-field message carrying latestMsgId_ as uint64 under field 1. It has the same wire layout
     * as OfflineFileCancelReq and OfflineFilePullReq.
     */
    public static final class OfflineMessageReadNotice extends GeneratedMessageLite<OfflineMessageReadNotice, OfflineMessageReadNotice.Builder> implements OfflineMessageReadNoticeOrBuilder {
        private static final OfflineMessageReadNotice DEFAULT_INSTANCE = new OfflineMessageReadNotice();
        public static final int LATEST_MSG_ID_FIELD_NUMBER = 1;
        private static volatile Parser<OfflineMessageReadNotice> PARSER;
        /**
         * Raw 64 bits of an unsigned wire value.
         */
        private long latestMsgId_;

        public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<OfflineMessageReadNotice, Builder> implements OfflineMessageReadNoticeOrBuilder {
            private Builder() {
                super(OfflineMessageReadNotice.DEFAULT_INSTANCE);
            }

            /**
             * Copies first so an already built notice keeps its id.
             */
            public Builder setLatestMsgId(long value) {
                copyOnWrite();
                ((OfflineMessageReadNotice) this.instance).setLatestMsgId(value);
                return this;
            }

            public long getLatestMsgId() {
                return this.instance.getLatestMsgId();
            }

            public Builder clearLatestMsgId() {
                copyOnWrite();
                ((OfflineMessageReadNotice) this.instance).clearLatestMsgId();
                return this;
            }
        }

        static {
            DEFAULT_INSTANCE.makeImmutable();
        }

        private OfflineMessageReadNotice() {
        }

        public long getLatestMsgId() {
            return this.latestMsgId_;
        }

        /**
         * Any long is accepted; negatives take ten varint bytes.
         */
        private void setLatestMsgId(long value) {
            this.latestMsgId_ = value;
        }

        private void clearLatestMsgId() {
            this.latestMsgId_ = 0;
        }

        /**
         * An id of 0 writes nothing.
         */
        public void writeTo(CodedOutputStream output) throws IOException {
            if (this.latestMsgId_ != 0) {
                output.writeUInt64(1, this.latestMsgId_);
            }
        }

        /**
         * Worked example: latestMsgId_ 300 needs two varint bytes, so the size is 3.
         */
        public int getSerializedSize() {
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if (this.latestMsgId_ != 0) {
                size = 0 + CodedOutputStream.computeUInt64Size(1, this.latestMsgId_);
            }
            this.memoizedSerializedSize = size;
            return size;
        }

        public static OfflineMessageReadNotice parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static OfflineMessageReadNotice parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static OfflineMessageReadNotice parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static OfflineMessageReadNotice parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static OfflineMessageReadNotice parseFrom(InputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static OfflineMessageReadNotice parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * Reads a varint length prefix, then the notice.
         */
        public static OfflineMessageReadNotice parseDelimitedFrom(InputStream input) throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static OfflineMessageReadNotice parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static OfflineMessageReadNotice parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static OfflineMessageReadNotice parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(OfflineMessageReadNotice prototype) {
            return ((Builder) DEFAULT_INSTANCE.toBuilder()).mergeFrom(prototype);
        }

        /**
         * Dispatch with one scalar field.
         */
        protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            boolean z = false;
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new OfflineMessageReadNotice();
                case IS_INITIALIZED:
                    return DEFAULT_INSTANCE;
                case MAKE_IMMUTABLE:
                    return null;
                case NEW_BUILDER:
                    return new Builder();
                case VISIT:
                    Visitor visitor = (Visitor) arg0;
                    OfflineMessageReadNotice other = (OfflineMessageReadNotice) arg1;
                    // A non-zero latestMsgId_ in other replaces this one during a merge.
                    this.latestMsgId_ = visitor.visitLong(this.latestMsgId_ != 0, this.latestMsgId_, other.latestMsgId_ != 0, other.latestMsgId_);
                    MergeFromVisitor mergeFromVisitor = MergeFromVisitor.INSTANCE;
                    return this;
                case MERGE_FROM_STREAM:
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistryLite = (ExtensionRegistryLite) arg1;
                    while (!z) {
                        try {
                            int tag = input.readTag();
                            if (tag != 0) {
                                // Anything other than tag 8 is skipped.
                                if (tag != 8) {
                                    if (!input.skipField(tag)) {
                                        z = true;
                                    }
                                } else {
                                    // Tag 8: field 1 as unsigned 64-bit.
                                    this.latestMsgId_ = input.readUInt64();
                                }
                            } else {
                                z = true;
                            }
                        } catch (InvalidProtocolBufferException e) {
                            // Wraps the checked parse error with the partly read notice.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e2) {
                            throw new RuntimeException(new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this));
                        }
                    }
                    break;
                case GET_DEFAULT_INSTANCE:
                    break;
                case GET_PARSER:
                    // Double-checked lazy parser creation.
                    if (PARSER == null) {
                        synchronized (OfflineMessageReadNotice.class) {
                            if (PARSER == null) {
                                PARSER = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                default:
                    throw new UnsupportedOperationException();
            }
            return DEFAULT_INSTANCE;
        }

        /**
         * The shared frozen default, with latestMsgId_ 0.
         */
        public static OfflineMessageReadNotice getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<OfflineMessageReadNotice> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    /**
     * Read view shared by the notice and its Builder.
     */
    public interface OfflineMessageReadNoticeOrBuilder extends MessageLiteOrBuilder {
        long getLatestMsgId();
    }

    /**
     * One-field reply carrying localMsgId_ as a signed int64 under field 1. It uses the same tag 8
     * as the uint64 messages; both varint forms carry the same 64 bits into a Java long.
     */
    public static final class OfflineMessageRes extends GeneratedMessageLite<OfflineMessageRes, OfflineMessageRes.Builder> implements OfflineMessageResOrBuilder {
        private static final OfflineMessageRes DEFAULT_INSTANCE = new OfflineMessageRes();
        public static final int LOCAL_MSG_ID_FIELD_NUMBER = 1;
        private static volatile Parser<OfflineMessageRes> PARSER;
        /**
         * Signed on the wire, so -1 takes ten bytes.
         */
        private long localMsgId_;

        public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<OfflineMessageRes, Builder> implements OfflineMessageResOrBuilder {
            private Builder() {
                super(OfflineMessageRes.DEFAULT_INSTANCE);
            }

            /**
             * Copies first, then stores any long.
             */
            public Builder setLocalMsgId(long value) {
                copyOnWrite();
                ((OfflineMessageRes) this.instance).setLocalMsgId(value);
                return this;
            }

            public long getLocalMsgId() {
                return this.instance.getLocalMsgId();
            }

            public Builder clearLocalMsgId() {
                copyOnWrite();
                ((OfflineMessageRes) this.instance).clearLocalMsgId();
                return this;
            }
        }

        static {
            DEFAULT_INSTANCE.makeImmutable();
        }

        private OfflineMessageRes() {
        }

        public long getLocalMsgId() {
            return this.localMsgId_;
        }

        /**
         * Any long is accepted, including negatives.
         */
        private void setLocalMsgId(long value) {
            this.localMsgId_ = value;
        }

        private void clearLocalMsgId() {
            this.localMsgId_ = 0;
        }

        /**
         * Written with writeInt64; 0 is left out.
         */
        public void writeTo(CodedOutputStream output) throws IOException {
            if (this.localMsgId_ != 0) {
                output.writeInt64(1, this.localMsgId_);
            }
        }

        /**
         * Worked example: localMsgId_ -1 gives 1 + 10 = 11, and localMsgId_ 100 gives 1 + 1 = 2.
         */
        public int getSerializedSize() {
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if (this.localMsgId_ != 0) {
                size = 0 + CodedOutputStream.computeInt64Size(1, this.localMsgId_);
            }
            this.memoizedSerializedSize = size;
            return size;
        }

        public static OfflineMessageRes parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static OfflineMessageRes parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static OfflineMessageRes parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static OfflineMessageRes parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        /**
         * Reads the whole stream as one reply.
         */
        public static OfflineMessageRes parseFrom(InputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static OfflineMessageRes parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static OfflineMessageRes parseDelimitedFrom(InputStream input) throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static OfflineMessageRes parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static OfflineMessageRes parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static OfflineMessageRes parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(OfflineMessageRes prototype) {
            return ((Builder) DEFAULT_INSTANCE.toBuilder()).mergeFrom(prototype);
        }

        /**
         * Dispatch with one scalar field.
         */
        protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            boolean z = false;
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new OfflineMessageRes();
                case IS_INITIALIZED:
                    return DEFAULT_INSTANCE;
                case MAKE_IMMUTABLE:
                    return null;
                case NEW_BUILDER:
                    return new Builder();
                case VISIT:
                    Visitor visitor = (Visitor) arg0;
                    OfflineMessageRes other = (OfflineMessageRes) arg1;
                    // A non-zero localMsgId_ in other wins during a merge.
                    this.localMsgId_ = visitor.visitLong(this.localMsgId_ != 0, this.localMsgId_, other.localMsgId_ != 0, other.localMsgId_);
                    MergeFromVisitor mergeFromVisitor = MergeFromVisitor.INSTANCE;
                    return this;
                case MERGE_FROM_STREAM:
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistryLite = (ExtensionRegistryLite) arg1;
                    while (!z) {
                        try {
                            int tag = input.readTag();
                            if (tag != 0) {
                                // Anything other than tag 8 is skipped.
                                if (tag != 8) {
                                    if (!input.skipField(tag)) {
                                        z = true;
                                    }
                                } else {
                                    // Tag 8: field 1 read as signed int64, matching writeInt64.
                                    this.localMsgId_ = input.readInt64();
                                }
                            } else {
                                z = true;
                            }
                        } catch (InvalidProtocolBufferException e) {
                            // Wraps the checked parse error with the partly read reply.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e2) {
                            throw new RuntimeException(new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this));
                        }
                    }
                    break;
                case GET_DEFAULT_INSTANCE:
                    break;
                case GET_PARSER:
                    // Double-checked lazy parser creation.
                    if (PARSER == null) {
                        synchronized (OfflineMessageRes.class) {
                            if (PARSER == null) {
                                PARSER = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                default:
                    throw new UnsupportedOperationException();
            }
            return DEFAULT_INSTANCE;
        }

        /**
         * The shared frozen default, with localMsgId_ 0.
         */
        public static OfflineMessageRes getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<OfflineMessageRes> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    /**
     * Read view shared by the reply and its Builder.
     */
    public interface OfflineMessageResOrBuilder extends MessageLiteOrBuilder {
        long getLocalMsgId();
    }

    /**
     * Request with localMsgId_ (int64, field 1), toPk_ and cryptoMessage_ as raw bytes (fields 2
     * and 3), and msgType_ as uint32 (field 4).
     */
    public static final class OfflineMessageReq extends GeneratedMessageLite<OfflineMessageReq, OfflineMessageReq.Builder> implements OfflineMessageReqOrBuilder {
        public static final int CRYPTO_MESSAGE_FIELD_NUMBER = 3;
        private static final OfflineMessageReq DEFAULT_INSTANCE = new OfflineMessageReq();
        public static final int LOCAL_MSG_ID_FIELD_NUMBER = 1;
        public static final int MSG_TYPE_FIELD_NUMBER = 4;
        private static volatile Parser<OfflineMessageReq> PARSER = null;
        public static final int TO_PK_FIELD_NUMBER = 2;
        /**
         * Raw bytes, stored and sent unchanged.
         */
        private ByteString cryptoMessage_ = ByteString.EMPTY;
        /**
         * Signed int64 on the wire.
         */
        private long localMsgId_;
        /**
         * uint32 on the wire; a negative int takes five bytes.
         */
        private int msgType_;
        /**
         * Raw bytes; empty means not sent.
         */
        private ByteString toPk_ = ByteString.EMPTY;

        public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<OfflineMessageReq, Builder> implements OfflineMessageReqOrBuilder {
            private Builder() {
                super(OfflineMessageReq.DEFAULT_INSTANCE);
            }

            /**
             * Copies first, then stores any long.
             */
            public Builder setLocalMsgId(long value) {
                copyOnWrite();
                ((OfflineMessageReq) this.instance).setLocalMsgId(value);
                return this;
            }

            public long getLocalMsgId() {
                return this.instance.getLocalMsgId();
            }

            public Builder clearLocalMsgId() {
                copyOnWrite();
                ((OfflineMessageReq) this.instance).clearLocalMsgId();
                return this;
            }

            /**
             * Null is rejected by the message setter after the copy.
             */
            public Builder setToPk(ByteString value) {
                copyOnWrite();
                ((OfflineMessageReq) this.instance).setToPk(value);
                return this;
            }

            public ByteString getToPk() {
                return this.instance.getToPk();
            }

            public Builder clearToPk() {
                copyOnWrite();
                ((OfflineMessageReq) this.instance).clearToPk();
                return this;
            }

            /**
             * Null is rejected; any byte content is accepted.
             */
            public Builder setCryptoMessage(ByteString value) {
                copyOnWrite();
                ((OfflineMessageReq) this.instance).setCryptoMessage(value);
                return this;
            }

            public ByteString getCryptoMessage() {
                return this.instance.getCryptoMessage();
            }

            public Builder clearCryptoMessage() {
                copyOnWrite();
                ((OfflineMessageReq) this.instance).clearCryptoMessage();
                return this;
            }

            /**
             * Any int is accepted.
             */
            public Builder setMsgType(int value) {
                copyOnWrite();
                ((OfflineMessageReq) this.instance).setMsgType(value);
                return this;
            }

            public int getMsgType() {
                return this.instance.getMsgType();
            }

            public Builder clearMsgType() {
                copyOnWrite();
                ((OfflineMessageReq) this.instance).clearMsgType();
                return this;
            }
        }

        static {
            // Freezes the default at class load.
            DEFAULT_INSTANCE.makeImmutable();
        }

        private OfflineMessageReq() {
        }

        public long getLocalMsgId() {
            return this.localMsgId_;
        }

        /**
         * Any long, including negatives, which take ten bytes.
         */
        private void setLocalMsgId(long value) {
            this.localMsgId_ = value;
        }

        private void clearLocalMsgId() {
            this.localMsgId_ = 0;
        }

        public ByteString getToPk() {
            return this.toPk_;
        }

        /**
         * Null throws NullPointerException; empty bytes are stored and then not written.
         */
        private void setToPk(ByteString value) {
            if (value != null) {
                this.toPk_ = value;
                return;
            }
            throw new NullPointerException();
        }

        /**
         * Resets to the default's ByteString.EMPTY.
         */
        private void clearToPk() {
            this.toPk_ = getDefaultInstance().getToPk();
        }

        public ByteString getCryptoMessage() {
            return this.cryptoMessage_;
        }

        /**
         * Null throws; the bytes are kept as they are.
         */
        private void setCryptoMessage(ByteString value) {
            if (value != null) {
                this.cryptoMessage_ = value;
                return;
            }
            throw new NullPointerException();
        }

        /**
         * Resets to ByteString.EMPTY, so field 3 drops out of the encoding.
         */
        private void clearCryptoMessage() {
            this.cryptoMessage_ = getDefaultInstance().getCryptoMessage();
        }

        public int getMsgType() {
            return this.msgType_;
        }

        /**
         * Any int is stored and written as uint32.
         */
        private void setMsgType(int value) {
            this.msgType_ = value;
        }

        private void clearMsgType() {
            this.msgType_ = 0;
        }

        /**
         * Writes fields 1 to 4 in order, skipping defaults.
         */
        public void writeTo(CodedOutputStream output) throws IOException {
            if (this.localMsgId_ != 0) {
                output.writeInt64(1, this.localMsgId_);
            }
            if (!this.toPk_.isEmpty()) {
                output.writeBytes(2, this.toPk_);
            }
            if (!this.cryptoMessage_.isEmpty()) {
                output.writeBytes(3, this.cryptoMessage_);
            }
            if (this.msgType_ != 0) {
                output.writeUInt32(4, this.msgType_);
            }
        }

        /**
         * Worked example: localMsgId_ 7 adds 2, a 32-byte toPk_ adds 34, a 300-byte cryptoMessage_
         * adds 1 + 2 + 300 = 303, and msgType_ 1 adds 2, for a cached size of 341.
         */
        public int getSerializedSize() {
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if (this.localMsgId_ != 0) {
                size = 0 + CodedOutputStream.computeInt64Size(1, this.localMsgId_);
            }
            if (!this.toPk_.isEmpty()) {
                size += CodedOutputStream.computeBytesSize(2, this.toPk_);
            }
            if (!this.cryptoMessage_.isEmpty()) {
                size += CodedOutputStream.computeBytesSize(3, this.cryptoMessage_);
            }
            if (this.msgType_ != 0) {
                size += CodedOutputStream.computeUInt32Size(4, this.msgType_);
            }
            this.memoizedSerializedSize = size;
            return size;
        }

        /**
         * Parses one complete request; malformed input throws InvalidProtocolBufferException.
         */
        public static OfflineMessageReq parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static OfflineMessageReq parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static OfflineMessageReq parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static OfflineMessageReq parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static OfflineMessageReq parseFrom(InputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static OfflineMessageReq parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static OfflineMessageReq parseDelimitedFrom(InputStream input) throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static OfflineMessageReq parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static OfflineMessageReq parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static OfflineMessageReq parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(OfflineMessageReq prototype) {
            return ((Builder) DEFAULT_INSTANCE.toBuilder()).mergeFrom(prototype);
        }

        /**
         * Dispatch for the four-field request; all fields are immutable values.
         */
        protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            boolean z = false;
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new OfflineMessageReq();
                case IS_INITIALIZED:
                    return DEFAULT_INSTANCE;
                case MAKE_IMMUTABLE:
                    return null;
                case NEW_BUILDER:
                    return new Builder();
                case VISIT:
                    Visitor visitor = (Visitor) arg0;
                    OfflineMessageReq other = (OfflineMessageReq) arg1;
                    // For a merge, each non-zero or non-empty field of other replaces this one's.
                    this.localMsgId_ = visitor.visitLong(this.localMsgId_ != 0, this.localMsgId_, other.localMsgId_ != 0, other.localMsgId_);
                    this.toPk_ = visitor.visitByteString(this.toPk_ != ByteString.EMPTY, this.toPk_, other.toPk_ != ByteString.EMPTY, other.toPk_);
                    this.cryptoMessage_ = visitor.visitByteString(this.cryptoMessage_ != ByteString.EMPTY, this.cryptoMessage_, other.cryptoMessage_ != ByteString.EMPTY, other.cryptoMessage_);
                    this.msgType_ = visitor.visitInt(this.msgType_ != 0, this.msgType_, other.msgType_ != 0, other.msgType_);
                    MergeFromVisitor mergeFromVisitor = MergeFromVisitor.INSTANCE;
                    return this;
                case MERGE_FROM_STREAM:
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistryLite = (ExtensionRegistryLite) arg1;
                    while (!z) {
                        try {
                            // Tag 0 means end of input.
                            int tag = input.readTag();
                            if (tag != 0) {
                                // Tag 8: field 1, signed int64.
                                if (tag == 8) {
                                    this.localMsgId_ = input.readInt64();
                                } else if (tag != 18) {
                                    // Tag 26: field 3, length-delimited.
                                    if (tag != 26) {
                                        // Tag 32 is field 4 as a varint (4*8+0); any other tag is
                                        // skipped.
                                        if (tag != 32) {
                                            // An end-group tag makes skipField return false and
                                            // ends the loop.
                                            if (!input.skipField(tag)) {
                                                z = true;
                                            }
                                        } else {
                                            this.msgType_ = input.readUInt32();
                                        }
                                    } else {
                                        // Stores field 3 as raw bytes.
                                        this.cryptoMessage_ = input.readBytes();
                                    }
                                } else {
                                    // Tag 18: field 2, stored as raw bytes.
                                    this.toPk_ = input.readBytes();
                                }
                            } else {
                                z = true;
                            }
                        } catch (InvalidProtocolBufferException e) {
                            // Wraps the checked parse error with the partly read request.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e2) {
                            throw new RuntimeException(new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this));
                        }
                    }
                    break;
                case GET_DEFAULT_INSTANCE:
                    break;
                case GET_PARSER:
                    // Double-checked lazy parser creation.
                    if (PARSER == null) {
                        synchronized (OfflineMessageReq.class) {
                            if (PARSER == null) {
                                PARSER = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                default:
                    throw new UnsupportedOperationException();
            }
            return DEFAULT_INSTANCE;
        }

        /**
         * The shared frozen default with every field at zero or empty.
         */
        public static OfflineMessageReq getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<OfflineMessageReq> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    /**
     * Read view shared by the request and its Builder.
     */
    public interface OfflineMessageReqOrBuilder extends MessageLiteOrBuilder {
        ByteString getCryptoMessage();

        long getLocalMsgId();

        int getMsgType();

        ByteString getToPk();
    }

    /**
     * Reply with exist_ as uint32 under field 1 and pk_ as raw bytes under field 2.
     */
    public static final class QueryFriendRes extends GeneratedMessageLite<QueryFriendRes, QueryFriendRes.Builder> implements QueryFriendResOrBuilder {
        public static final int EXIST_FIELD_NUMBER = 1;
        private static final QueryFriendRes DEFAULT_INSTANCE = new QueryFriendRes();
        private static volatile Parser<QueryFriendRes> PARSER = null;
        public static final int PK_FIELD_NUMBER = 2;
        /**
         * Any uint32 value is kept; 0 is the default and is not written.
         */
        private int exist_;
        /**
         * Raw bytes; empty means not sent.
         */
        private ByteString pk_ = ByteString.EMPTY;

        public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<QueryFriendRes, Builder> implements QueryFriendResOrBuilder {
            private Builder() {
                super(QueryFriendRes.DEFAULT_INSTANCE);
            }

            /**
             * Copies first, then stores any int.
             */
            public Builder setExist(int value) {
                copyOnWrite();
                ((QueryFriendRes) this.instance).setExist(value);
                return this;
            }

            public int getExist() {
                return this.instance.getExist();
            }

            public Builder clearExist() {
                copyOnWrite();
                ((QueryFriendRes) this.instance).clearExist();
                return this;
            }

            /**
             * Null is rejected by the message setter after the copy.
             */
            public Builder setPk(ByteString value) {
                copyOnWrite();
                ((QueryFriendRes) this.instance).setPk(value);
                return this;
            }

            public ByteString getPk() {
                return this.instance.getPk();
            }

            public Builder clearPk() {
                copyOnWrite();
                ((QueryFriendRes) this.instance).clearPk();
                return this;
            }
        }

        static {
            DEFAULT_INSTANCE.makeImmutable();
        }

        private QueryFriendRes() {
        }

        public int getExist() {
            return this.exist_;
        }

        /**
         * Any int, including negatives, which go out as five-byte varints.
         */
        private void setExist(int value) {
            this.exist_ = value;
        }

        private void clearExist() {
            this.exist_ = 0;
        }

        public ByteString getPk() {
            return this.pk_;
        }

        /**
         * Null throws NullPointerException; empty bytes are stored and then skipped.
         */
        private void setPk(ByteString value) {
            if (value != null) {
                this.pk_ = value;
                return;
            }
            throw new NullPointerException();
        }

        /**
         * Resets to ByteString.EMPTY from the default.
         */
        private void clearPk() {
            this.pk_ = getDefaultInstance().getPk();
        }

        /**
         * exist_ is written first under tag 8, then pk_ under tag 18.
         */
        public void writeTo(CodedOutputStream output) throws IOException {
            if (this.exist_ != 0) {
                output.writeUInt32(1, this.exist_);
            }
            if (!this.pk_.isEmpty()) {
                output.writeBytes(2, this.pk_);
            }
        }

        /**
         * Worked example: exist_ 1 adds 2 and a 32-byte pk_ adds 34, so the size is 36.
         */
        public int getSerializedSize() {
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if (this.exist_ != 0) {
                size = 0 + CodedOutputStream.computeUInt32Size(1, this.exist_);
            }
            if (!this.pk_.isEmpty()) {
                size += CodedOutputStream.computeBytesSize(2, this.pk_);
            }
            this.memoizedSerializedSize = size;
            return size;
        }

        /**
         * Parses one complete reply; malformed input throws InvalidProtocolBufferException.
         */
        public static QueryFriendRes parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static QueryFriendRes parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static QueryFriendRes parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static QueryFriendRes parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static QueryFriendRes parseFrom(InputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static QueryFriendRes parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static QueryFriendRes parseDelimitedFrom(InputStream input) throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static QueryFriendRes parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static QueryFriendRes parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static QueryFriendRes parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(QueryFriendRes prototype) {
            return ((Builder) DEFAULT_INSTANCE.toBuilder()).mergeFrom(prototype);
        }

        /**
         * Dispatch for the two-field reply.
         */
        protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            boolean z = false;
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new QueryFriendRes();
                case IS_INITIALIZED:
                    return DEFAULT_INSTANCE;
                case MAKE_IMMUTABLE:
                    return null;
                case NEW_BUILDER:
                    return new Builder();
                case VISIT:
                    Visitor visitor = (Visitor) arg0;
                    QueryFriendRes other = (QueryFriendRes) arg1;
                    // For a merge, a non-zero exist_ in other wins.
                    this.exist_ = visitor.visitInt(this.exist_ != 0, this.exist_, other.exist_ != 0, other.exist_);
                    // pk_ is taken from other when it is not the EMPTY reference.
                    this.pk_ = visitor.visitByteString(this.pk_ != ByteString.EMPTY, this.pk_, other.pk_ != ByteString.EMPTY, other.pk_);
                    MergeFromVisitor mergeFromVisitor = MergeFromVisitor.INSTANCE;
                    return this;
                case MERGE_FROM_STREAM:
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistryLite = (ExtensionRegistryLite) arg1;
                    while (!z) {
                        try {
                            int tag = input.readTag();
                            if (tag != 0) {
                                // Tag 8 is field 1 as a varint; the branch below handles it.
                                if (tag != 8) {
                                    // Neither 8 nor 18: the field is skipped; an end-group tag
                                    // ends the loop.
                                    if (tag != 18) {
                                        if (!input.skipField(tag)) {
                                            z = true;
                                        }
                                    } else {
                                        // Tag 18: field 2, raw bytes.
                                        this.pk_ = input.readBytes();
                                    }
                                } else {
                                    // Stores field 1 as uint32 bits.
                                    this.exist_ = input.readUInt32();
                                }
                            } else {
                                z = true;
                            }
                        } catch (InvalidProtocolBufferException e) {
                            // Wraps the checked parse error with the partly read reply.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e2) {
                            throw new RuntimeException(new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this));
                        }
                    }
                    break;
                case GET_DEFAULT_INSTANCE:
                    break;
                case GET_PARSER:
                    // Double-checked lazy parser creation.
                    if (PARSER == null) {
                        synchronized (QueryFriendRes.class) {
                            if (PARSER == null) {
                                PARSER = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                default:
                    throw new UnsupportedOperationException();
            }
            return DEFAULT_INSTANCE;
        }

        /**
         * The shared frozen default: exist_ 0, empty pk_.
         */
        public static QueryFriendRes getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<QueryFriendRes> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    /**
     * Read view shared by the reply and its Builder.
     */
    public interface QueryFriendResOrBuilder extends MessageLiteOrBuilder {
        int getExist();

        ByteString getPk();
    }

    /**
     * Request whose only field is pk_, raw bytes under field 1.
     */
    public static final class QueryFriendReq extends GeneratedMessageLite<QueryFriendReq, QueryFriendReq.Builder> implements QueryFriendReqOrBuilder {
        private static final QueryFriendReq DEFAULT_INSTANCE = new QueryFriendReq();
        private static volatile Parser<QueryFriendReq> PARSER = null;
        public static final int PK_FIELD_NUMBER = 1;
        /**
         * Raw bytes; empty means not sent.
         */
        private ByteString pk_ = ByteString.EMPTY;

        public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<QueryFriendReq, Builder> implements QueryFriendReqOrBuilder {
            private Builder() {
                super(QueryFriendReq.DEFAULT_INSTANCE);
            }

            /**
             * Copies first; null is then rejected by the message setter.
             */
            public Builder setPk(ByteString value) {
                copyOnWrite();
                ((QueryFriendReq) this.instance).setPk(value);
                return this;
            }

            public ByteString getPk() {
                return this.instance.getPk();
            }

            public Builder clearPk() {
                copyOnWrite();
                ((QueryFriendReq) this.instance).clearPk();
                return this;
            }
        }

        static {
            DEFAULT_INSTANCE.makeImmutable();
        }

        private QueryFriendReq() {
        }

        public ByteString getPk() {
            return this.pk_;
        }

        /**
         * Null throws NullPointerException; empty bytes are allowed.
         */
        private void setPk(ByteString value) {
            if (value != null) {
                this.pk_ = value;
                return;
            }
            throw new NullPointerException();
        }

        /**
         * Resets to ByteString.EMPTY, which leaves the request with no bytes on the wire.
         */
        private void clearPk() {
            this.pk_ = getDefaultInstance().getPk();
        }

        /**
         * An empty pk_ writes nothing, so the request then encodes to zero bytes.
         */
        public void writeTo(CodedOutputStream output) throws IOException {
            if (!this.pk_.isEmpty()) {
                output.writeBytes(1, this.pk_);
            }
        }

        /**
         * Worked example: a 32-byte pk_ gives 1 + 1 + 32 = 34; a 200-byte one gives 1 + 2 + 200 =
         * 203.
         */
        public int getSerializedSize() {
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if (!this.pk_.isEmpty()) {
                size = 0 + CodedOutputStream.computeBytesSize(1, this.pk_);
            }
            this.memoizedSerializedSize = size;
            return size;
        }

        /**
         * Parses one complete request; malformed input throws InvalidProtocolBufferException.
         */
        public static QueryFriendReq parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static QueryFriendReq parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static QueryFriendReq parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static QueryFriendReq parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static QueryFriendReq parseFrom(InputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static QueryFriendReq parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static QueryFriendReq parseDelimitedFrom(InputStream input) throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static QueryFriendReq parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static QueryFriendReq parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static QueryFriendReq parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(QueryFriendReq prototype) {
            return ((Builder) DEFAULT_INSTANCE.toBuilder()).mergeFrom(prototype);
        }

        /**
         * Dispatch for the single bytes field.
         */
        protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            boolean z = false;
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new QueryFriendReq();
                case IS_INITIALIZED:
                    return DEFAULT_INSTANCE;
                case MAKE_IMMUTABLE:
                    return null;
                case NEW_BUILDER:
                    return new Builder();
                case VISIT:
                    Visitor visitor = (Visitor) arg0;
                    QueryFriendReq other = (QueryFriendReq) arg1;
                    // For a merge, pk_ is taken from other when it is not the EMPTY reference.
                    this.pk_ = visitor.visitByteString(this.pk_ != ByteString.EMPTY, this.pk_, other.pk_ != ByteString.EMPTY, other.pk_);
                    MergeFromVisitor mergeFromVisitor = MergeFromVisitor.INSTANCE;
                    return this;
                case MERGE_FROM_STREAM:
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistryLite = (ExtensionRegistryLite) arg1;
                    while (!z) {
                        try {
                            int tag = input.readTag();
                            if (tag != 0) {
                                // Tag 10 is field 1, length-delimited; anything else is skipped.
                                if (tag != 10) {
                                    if (!input.skipField(tag)) {
                                        z = true;
                                    }
                                } else {
                                    // Stores the bytes as read, with no UTF-8 check.
                                    this.pk_ = input.readBytes();
                                }
                            } else {
                                z = true;
                            }
                        } catch (InvalidProtocolBufferException e) {
                            // Wraps the checked parse error with the partly read request.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e2) {
                            throw new RuntimeException(new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this));
                        }
                    }
                    break;
                case GET_DEFAULT_INSTANCE:
                    break;
                case GET_PARSER:
                    // Double-checked lazy parser creation under the class lock.
                    if (PARSER == null) {
                        synchronized (QueryFriendReq.class) {
                            if (PARSER == null) {
                                PARSER = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                default:
                    throw new UnsupportedOperationException();
            }
            return DEFAULT_INSTANCE;
        }

        /**
         * The shared frozen default, with an empty pk_.
         */
        public static QueryFriendReq getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<QueryFriendReq> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    /**
     * Read view shared by the request and its Builder.
     */
    public interface QueryFriendReqOrBuilder extends MessageLiteOrBuilder {
        ByteString getPk();
    }
}
