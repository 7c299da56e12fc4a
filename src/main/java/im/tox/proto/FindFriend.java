/*
 * Defines ten immutable protocol-buffer lite message classes, each paired with a read-only
 * OrBuilder interface, that carry a flag and token id, bio text, pk values, stranger records and a
 * list of those records. Each message keeps its fields private; its nested Builder calls
 * copyOnWrite before every change and then calls the message's private setter, so a message
 * already built is left as it was. Serialization writes only fields that differ from their
 * defaults, in field-number order, and caches the byte count; parsing runs a tag loop inside
 * dynamicMethod that assigns known fields, skips unknown ones and wraps failures with the partly
 * read message. Each class shares one frozen DEFAULT_INSTANCE, made in a static block, that seeds
 * builders, supplies the values the clear methods restore and backs a lazily created parser.
 * StrangerGetListRes nests Stranger messages in a repeated field, the only place one message type
 * here contains another.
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
 * Serves only as a namespace for the message classes and their interfaces; the private constructor
 * below means it is never instantiated, and all members are reached statically.
 */
public final class FindFriend {
    private FindFriend() {}

    /**
     * Adds nothing to the registry, because none of the messages here declares extensions; any
     * registry can be passed and the body never reads it.
     */
    public static void registerAllExtensions(ExtensionRegistryLite registry){
    }

    /**
     * Message with a bool at field 1 and a UTF-8 string at field 2; once built it changes only
     * through a fresh Builder copy, and its values are read through StrangerSetReqOrBuilder.
     */
    public static final class StrangerSetReq extends GeneratedMessageLite<StrangerSetReq, StrangerSetReq.Builder>
        implements StrangerSetReqOrBuilder{
        /**
         * Private so that new instances come only from the static DEFAULT_INSTANCE block and from
         * the NEW_MUTABLE_INSTANCE branch of dynamicMethod.
         */
        private StrangerSetReq() {}

        /**
         * Defaults to false, the same value writeTo treats as absent, so a false flag costs no
         * bytes on the wire and a parsed message without field 1 reads back as false.
         */
        private boolean opened_;
        /**
         * Field number 1 with wire type 0 (varint) gives the tag the parse loop matches: (1 << 3)
         * | 0 = 8.
         */
        public static final int OPENED_FIELD_NUMBER = 1;
        @Override
        public boolean getOpened(){
            return opened_;
        }
        /**
         * Private; it is reached only from the Builder's setOpened after copyOnWrite, so a message
         * handed out earlier keeps its value.
         */
        private void setOpened(boolean opened){
            opened_ = opened;
        }
        private void clearOpened(){
            opened_ = false;
        }

        /**
         * Starts as the empty string, never null; the null checks in both setters keep it that
         * way, which writeTo and getSerializedSize rely on when they call isEmpty.
         */
        private String tokId_ = "";
        /**
         * This length-delimited field is tagged (2 << 3) | 2 = 18 on the wire, the value matched
         * in the parse loop.
         */
        public static final int TOK_ID_FIELD_NUMBER = 2;
        @Override
        public String getTokId(){
            return tokId_;
        }
        /**
         * Encodes the stored String to UTF-8 on every call, so repeated calls give equal but
         * separate ByteString objects; for "abc" the result holds 3 bytes.
         */
        @Override
        public ByteString getTokIdBytes(){
            return ByteString.copyFromUtf8(tokId_);
        }
        /**
         * Rejects null with NullPointerException; an empty string is accepted and simply makes the
         * field absent from the output.
         */
        private void setTokId(String tokId){
            if (tokId == null){
                throw new NullPointerException();
            }
            tokId_ = tokId;
        }
        /**
         * Restores the default instance's value, the empty string, so the field stops being
         * written.
         */
        private void clearTokId(){
            tokId_ = getDefaultInstance().getTokId();
        }
        /**
         * Validates before storing: checkByteStringIsUtf8 throws IllegalArgumentException for
         * bytes that are not valid UTF-8, and in that case the previous value stays in place.
         */
        private void setTokIdBytes(ByteString value){
            if (value == null){
                throw new NullPointerException();
            }
            checkByteStringIsUtf8(value);
            tokId_ = value.toStringUtf8();
        }

        /**
         * Writes fields in field-number order and skips any at their default. Example: opened_
         * true and tokId_ "abc" give tag 8, value 1, tag 18, length 3 and the three characters,
         * seven bytes in all; the default instance writes nothing.
         */
        @Override
        public void writeTo(CodedOutputStream output) throws IOException{
            if (opened_ != false){
                output.writeBool(1, opened_);
            }
            if (!tokId_.isEmpty()){
                output.writeString(2, getTokId());
            }
        }

        /**
         * Applies the same skip rules as writeTo so the two stay in step. The value -1 in
         * memoizedSerializedSize marks a size not yet computed. Example: opened_ true adds 1 tag
         * byte plus 1 value byte, tokId_ "abc" adds 1 tag byte, 1 length byte and 3 data bytes,
         * total 7.
         */
        @Override
        public int getSerializedSize(){
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            if (opened_ != false){
                size += CodedOutputStream.computeBoolSize(1, opened_);
            }
            if (!tokId_.isEmpty()){
                size += CodedOutputStream.computeStringSize(2, getTokId());
            }
            // The cached count is reused on later calls, which holds because a message is not
            // changed after its size is first read; changes go through a Builder, whose
            // copyOnWrite works on a copy once a message has been built.
            memoizedSerializedSize = size;
            return size;
        }

        /**
         * Every parseFrom overload passes DEFAULT_INSTANCE to GeneratedMessageLite, which creates
         * a fresh instance and fills it through the MERGE_FROM_STREAM branch of dynamicMethod;
         * malformed input surfaces as InvalidProtocolBufferException.
         */
        public static StrangerSetReq parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }
        /**
         * The registry is passed along to the parse loop, which does not consult it for this
         * message, so the result matches the overload without a registry.
         */
        public static StrangerSetReq parseFrom(
                ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static StrangerSetReq parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }
        public static StrangerSetReq parseFrom(
                byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }
        /**
         * Reads until the stream ends, so the stream must hold exactly this one message;
         * parseDelimitedFrom is the choice when several messages share a stream.
         */
        public static StrangerSetReq parseFrom(InputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }
        public static StrangerSetReq parseFrom(
                InputStream input, ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }
        /**
         * Expects a varint length before the message bytes and reads only that many, leaving the
         * stream at the next message; it returns null when the stream is already at its end.
         */
        public static StrangerSetReq parseDelimitedFrom(InputStream input) throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }
        public static StrangerSetReq parseDelimitedFrom(
                InputStream input, ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }
        /**
         * Reads from the caller's coded stream from its current position up to its limit or end,
         * so framing is left to the caller.
         */
        public static StrangerSetReq parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }
        public static StrangerSetReq parseFrom(
                CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * Obtains the Builder through DEFAULT_INSTANCE.toBuilder(), which reaches the NEW_BUILDER
         * branch of dynamicMethod; the builder starts with opened_ false and tokId_ empty.
         */
        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.toBuilder();
        }
        /**
         * Merges the prototype into a fresh builder through the VISIT branch, so only the
         * prototype's non-default fields are taken; a prototype with opened_ false and tokId_ "x"
         * yields a builder with just tokId_ set.
         */
        public static Builder newBuilder(StrangerSetReq prototype) {
            return (Builder) DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        /**
         * Single entry point the GeneratedMessageLite base class calls to create instances, check
         * initialization, freeze, merge, parse and fetch the parser; a MethodToInvoke value not
         * listed falls out of the switch to UnsupportedOperationException.
         */
        @Override
        protected final Object dynamicMethod(
                MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                // Gives the base class a blank instance with all defaults, used by parsers and
                // builders as the object they fill.
                case NEW_MUTABLE_INSTANCE: {
                    return new StrangerSetReq();
                }
                // A non-null answer reports the message as initialized; with no required fields
                // there is nothing to check, so every instance passes.
                case IS_INITIALIZED: {
                    return DEFAULT_INSTANCE;
                }
                // Nothing to freeze: both fields hold immutable values that the setters replace
                // whole.
                case MAKE_IMMUTABLE: {
                    return null;
                }
                // Returns a builder bound to DEFAULT_INSTANCE; this is how toBuilder and
                // newBuilder obtain one.
                case NEW_BUILDER: {
                    return new Builder();
                }
                // The visitor decides how each field pair is combined; each call is told whether
                // this instance and the other hold a non-default value. With the merge visitor,
                // this.opened_ true and other.opened_ false stays true, while other.tokId_ "b"
                // replaces this.tokId_ "a".
                case VISIT: {
                    Visitor visitor = (Visitor) arg0;
                    StrangerSetReq other = (StrangerSetReq) arg1;
                    opened_ = visitor.visitBoolean(opened_ != false, opened_,
                            other.opened_ != false, other.opened_);
                    tokId_ = visitor.visitString(!tokId_.isEmpty(), tokId_,
                            !other.tokId_.isEmpty(), other.tokId_);
                    MergeFromVisitor mergeVisitor = GeneratedMessageLite.MergeFromVisitor.INSTANCE;
                    return this;
                }
                // Reads tags until readTag returns 0 at the end of input; known tags overwrite
                // their field, so a field sent twice keeps its last value, and unknown tags are
                // skipped and not kept for re-serialization.
                case MERGE_FROM_STREAM: {
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                    boolean done = false;
                    while (!done) {
                        try{
                            int tag = input.readTag();
                            if (tag==0){
                                done = true;
                            }else if (tag == 8){
                                // Tag 8 is field 1 in varint form; a value of 0 reads as false and
                                // any other value as true.
                                opened_ = input.readBool();
                            }else if (tag == 18){
                                // Tag 18 is field 2, length-delimited; bytes that are not valid
                                // UTF-8 make readStringRequireUtf8 throw
                                // InvalidProtocolBufferException, which the catch below rethrows
                                // wrapped.
                                String s = input.readStringRequireUtf8();

                                tokId_ = s;
                            }else{
                                // skipField consumes an unknown field and returns false only on an
                                // end-group tag, which ends the loop for this message.
                                if (!input.skipField(tag)){
                                    done = true;
                                }
                            }
                        }catch (InvalidProtocolBufferException e){
                            // dynamicMethod declares no checked exceptions, so the parse error is
                            // wrapped in a RuntimeException; setUnfinishedMessage attaches the
                            // partly filled instance, keeping whatever fields were read before the
                            // failure.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        }catch (IOException e){
                            // Other I/O failures are turned into InvalidProtocolBufferException
                            // with the same message text, so callers meet one exception type for
                            // every parse failure.
                            throw new RuntimeException(
                                    new InvalidProtocolBufferException(
                                            e.getMessage()).setUnfinishedMessage(this));
                        }
                    }
                    // fall through
                }
                // Also the landing point of the fall-through above: after a stream merge the data
                // lives in this instance, and the value returned is only the shared default.
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    // Double-checked locking on the volatile PARSER field builds the parser at
                    // most once even when several threads ask together; once it is set, later
                    // callers return it without taking the lock.
                    if (PARSER == null){
                        synchronized (StrangerSetReq.class){
                            if (PARSER == null){
                                PARSER = new DefaultInstanceBasedParser<StrangerSetReq>(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                }
            }
            // Reached for any MethodToInvoke value the switch does not handle.
            throw new UnsupportedOperationException();
        }


        /**
         * Shared all-default instance that serves as the parse prototype, the builder seed and the
         * source of the values the clear methods restore.
         */
        private static final StrangerSetReq DEFAULT_INSTANCE;
        static {
            // The field is assigned before makeImmutable runs, and makeImmutable then calls the
            // MAKE_IMMUTABLE branch of dynamicMethod; code reached during freezing therefore sees
            // DEFAULT_INSTANCE already set.
            StrangerSetReq defaultInstance = new StrangerSetReq();
            DEFAULT_INSTANCE = defaultInstance;
            defaultInstance.makeImmutable();
        }

        public static StrangerSetReq getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        /**
         * Built lazily by the GET_PARSER branch; it stays null until the first request.
         */
        private static volatile Parser<StrangerSetReq> PARSER;

        /**
         * Goes through getParserForType, which reaches the GET_PARSER branch, so all callers share
         * the one lazily built parser.
         */
        public static Parser<StrangerSetReq> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        /**
         * Mutable front end for StrangerSetReq: every setter calls copyOnWrite first, so a message
         * returned by an earlier build is not altered, and then delegates to the message's private
         * setter.
         */
        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        StrangerSetReq, Builder>
                implements
                StrangerSetReqOrBuilder {
            // Construct using im.tox.proto.FindFriend.StrangerSetReq.newBuilder()
            private Builder() {
                // Starts from DEFAULT_INSTANCE, so a new builder holds opened_ false and an empty
                // tokId_ until a setter runs.
                super(DEFAULT_INSTANCE);
            }


            /**
             * <code>bool opened = 1;</code>
             */
            @Override
            public boolean getOpened() {
                return instance.getOpened();
            }
            /**
             * <code>bool opened = 1;</code>
             */
            public Builder setOpened(boolean opened){
                // copyOnWrite has to run before the setter; without it a message returned by an
                // earlier build would change along with this builder.
                copyOnWrite();
                instance.setOpened(opened);
                return this;
            }
            /**
             * <code>bool opened = 1;</code>
             */
            public Builder clearOpened() {
                copyOnWrite();
                instance.clearOpened();
                return this;
            }

            /**
             * <code>string tok_id = 2;</code>
             */
            public String getTokId() {
                return instance.getTokId();
            }
            /**
             * <code>string tok_id = 2;</code>
             */
            public ByteString getTokIdBytes(){
                // Re-encodes the current string on each call, exactly as the message getter does.
                return instance.getTokIdBytes();
            }
            /**
             * <code>string tok_id = 2;</code>
             */
            public Builder setTokId(
                    String value){
                // A null value makes the message setter throw NullPointerException after
                // copyOnWrite has run; the builder's content stays as it was.
                copyOnWrite();
                instance.setTokId(value);
                return this;
            }
            /**
             * <code>string tok_id = 2;</code>
             */
            public Builder clearTokId(){
                copyOnWrite();
                instance.clearTokId();
                return this;
            }
            /**
             * <code>string tok_id = 2;</code>
             */
            public Builder setTokIdBytes(
                    ByteString value){
                // Invalid UTF-8 makes the message setter throw IllegalArgumentException, leaving
                // the stored string unchanged.
                copyOnWrite();
                instance.setTokIdBytes(value);
                return this;
            }

        }

    }

    /**
     * Read-only view shared by StrangerSetReq and its Builder, so code that only reads the two
     * values can accept either.
     */
    public interface StrangerSetReqOrBuilder extends MessageLiteOrBuilder{
        /**
         * <code>bool opened = 1;</code>
         */
        boolean getOpened();

        /**
         * <code>string tok_id = 2;</code>
         */
        String getTokId();
        /**
         * <code>string tok_id = 2;</code>
         */
        ByteString getTokIdBytes();
    }


    /**
     * Message with no fields: writeTo emits nothing, getSerializedSize returns 0, and parsing
     * discards every field it meets.
     */
    public static final class StrangerSetRes extends GeneratedMessageLite<StrangerSetRes, StrangerSetRes.Builder>
            implements StrangerSetResOrBuilder{
        private StrangerSetRes() {}

        @Override
        public void writeTo(CodedOutputStream output) throws IOException{
        }

        /**
         * With no fields the count is 0 on every call; it is still cached the same way as in the
         * other messages.
         */
        @Override
        public int getSerializedSize(){
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            memoizedSerializedSize = size;
            return size;
        }

        /**
         * Any well-formed protobuf input parses to an instance with the same empty content as the
         * default, because every nonzero tag goes to skipField.
         */
        public static StrangerSetRes parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }
        public static StrangerSetRes parseFrom(
                ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static StrangerSetRes parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }
        public static StrangerSetRes parseFrom(
                byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static StrangerSetRes parseFrom(InputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }
        public static StrangerSetRes parseFrom(
                InputStream input, ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }
        public static StrangerSetRes parseDelimitedFrom(InputStream input) throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }
        public static StrangerSetRes parseDelimitedFrom(
                InputStream input, ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }
        public static StrangerSetRes parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }
        public static StrangerSetRes parseFrom(
                CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.toBuilder();
        }
        public static Builder newBuilder(StrangerSetRes prototype) {
            return (Builder) DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        /**
         * Same dispatch as the other messages, but with no fields the VISIT branch changes nothing
         * and the parse loop only skips.
         */
        @Override
        protected final Object dynamicMethod(
                MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new StrangerSetRes();
                }
                case IS_INITIALIZED: {
                    return DEFAULT_INSTANCE;
                }
                case MAKE_IMMUTABLE: {
                    return null;
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                // Nothing to combine: with no fields, a merge leaves this instance as it was.
                case VISIT: {
                    Visitor visitor = (Visitor) arg0;
                    StrangerSetRes other = (StrangerSetRes) arg1;
                    MergeFromVisitor mergeVisitor = GeneratedMessageLite.MergeFromVisitor.INSTANCE;
                    return this;
                }
                // Every nonzero tag is skipped; the loop ends at the end of input, where readTag
                // returns 0, or at an end-group tag.
                case MERGE_FROM_STREAM: {
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                    boolean done = false;
                    while (!done) {
                        try{
                            int tag = input.readTag();
                            if (tag==0){
                                done = true;
                            }else{
                                if (!input.skipField(tag)){
                                    done = true;
                                }
                            }
                        }catch (InvalidProtocolBufferException e){
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        }catch (IOException e){
                            throw new RuntimeException(
                                    new InvalidProtocolBufferException(
                                            e.getMessage()).setUnfinishedMessage(this));
                        }
                    }
                    // fall through
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    if (PARSER == null){
                        synchronized (StrangerSetRes.class){
                            if (PARSER == null){
                                PARSER = new DefaultInstanceBasedParser<StrangerSetRes>(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                }
            }
            throw new UnsupportedOperationException();
        }


        /**
         * Shared instance that parsing and builders start from; since there are no fields, every
         * instance matches it in content.
         */
        private static final StrangerSetRes DEFAULT_INSTANCE;
        static {
            StrangerSetRes defaultInstance = new StrangerSetRes();
            DEFAULT_INSTANCE = defaultInstance;
            defaultInstance.makeImmutable();
        }

        public static StrangerSetRes getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static volatile Parser<StrangerSetRes> PARSER;

        public static Parser<StrangerSetRes> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        /**
         * Has no setters; newBuilder().build() gives an instance with the same empty content as
         * getDefaultInstance().
         */
        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        StrangerSetRes, Builder>
                implements
                StrangerSetResOrBuilder {
            // Construct using im.tox.proto.FindFriend.StrangerSetRes.newBuilder()
            private Builder() {
                super(DEFAULT_INSTANCE);
            }
        }

    }
    /**
     * Declares no accessors because the message has no fields.
     */
    public interface StrangerSetResOrBuilder extends MessageLiteOrBuilder{
    }


    /**
     * Message with two bytes fields, pk at 1 and signature at 2, plus a bool at 3; bytes fields
     * are kept as ByteString values and never checked as UTF-8.
     */
    public static final class StrangerBioRes extends GeneratedMessageLite<StrangerBioRes, StrangerBioRes.Builder>
            implements StrangerBioResOrBuilder {
        private StrangerBioRes() {}

        /**
         * Holds ByteString.EMPTY until set; the setter refuses null, so writeTo can always call
         * isEmpty on it.
         */
        private ByteString pk_ = ByteString.EMPTY;

        /**
         * Tag (1 << 3) | 2 = 10 identifies this length-delimited field in the parse loop.
         */
        public static final int PK_FIELD_NUMBER = 1;
        /**
         * <code>bytes pk = 1;</code>
         */
        @Override
        public ByteString getPk() {
            return pk_;
        }
        /**
         * <code>bytes pk = 1;</code>
         */
        private void setPk(ByteString value) {
            // Null is refused with NullPointerException; an empty ByteString is accepted and
            // leaves the field out of the output.
            if (value == null) {
                throw new NullPointerException();
            }

            // Stored as given; ByteString is immutable, so the caller cannot change the stored
            // bytes afterwards.
            pk_ = value;
        }
        /**
         * <code>bytes pk = 1;</code>
         */
        private void clearPk() {

            // Falls back to the default instance's value, ByteString.EMPTY, so the field is no
            // longer written.
            pk_ = getDefaultInstance().getPk();
        }

        /**
         * Same rules as pk_: never null, empty by default and omitted from the output while empty.
         */
        private ByteString signature_ = ByteString.EMPTY;

        /**
         * Tag (2 << 3) | 2 = 18 marks this field in the parse loop.
         */
        public static final int SIGNATURE_FIELD_NUMBER = 2;
        /**
         * <pre>
         *The signature
         * </pre>
         *
         * <code>bytes signature = 2;</code>
         */
        @Override
        public ByteString getSignature() {
            return signature_;
        }
        /**
         * <pre>
         *The signature
         * </pre>
         *
         * <code>bytes signature = 2;</code>
         */
        private void setSignature(ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }

            signature_ = value;
        }
        /**
         * <pre>
         *The signature
         * </pre>
         *
         * <code>bytes signature = 2;</code>
         */
        private void clearSignature() {

            signature_ = getDefaultInstance().getSignature();
        }

        private boolean opened_;
        /**
         * Field 3 in varint form, tagged (3 << 3) | 0 = 24 on the wire.
         */
        public static final int OPENED_FIELD_NUMBER = 3;
        @Override
        public boolean getOpened(){
            return opened_;
        }
        /**
         * Reached only from the Builder after copyOnWrite, like every other private setter here.
         */
        private void setOpened(boolean opened){
            opened_ = opened;
        }
        private void clearOpened(){
            opened_ = false;
        }

        /**
         * Writes pk, signature and opened in field-number order, leaving out empty bytes and a
         * false flag. Example: a 32-byte pk alone gives tag 10, length 32 and the 32 bytes.
         */
        @Override
        public void writeTo(CodedOutputStream output) throws IOException{
            if (!pk_.isEmpty()){
                output.writeBytes(1, pk_);
            }
            if (!signature_.isEmpty()){
                output.writeBytes(2, signature_);
            }
            if (opened_ != false){
                output.writeBool(3, opened_);
            }

        }

        /**
         * Mirrors writeTo. Example: a 32-byte pk costs 1 + 1 + 32 = 34 bytes, a 64-byte signature
         * 1 + 1 + 64 = 66, and opened_ true 2 more, for 102 in all.
         */
        @Override
        public int getSerializedSize(){
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            if (!pk_.isEmpty()){
                size += CodedOutputStream.computeBytesSize(1, pk_);
            }
            if (!signature_.isEmpty()){
                size += CodedOutputStream.computeBytesSize(2, signature_);
            }
            if (opened_ != false){
                size += CodedOutputStream.computeBoolSize(3, opened_);
            }
            memoizedSerializedSize = size;
            return size;
        }

        public static StrangerBioRes parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }
        public static StrangerBioRes parseFrom(
                ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static StrangerBioRes parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }
        public static StrangerBioRes parseFrom(
                byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static StrangerBioRes parseFrom(InputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }
        public static StrangerBioRes parseFrom(
                InputStream input, ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }
        public static StrangerBioRes parseDelimitedFrom(InputStream input) throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }
        public static StrangerBioRes parseDelimitedFrom(
                InputStream input, ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }
        public static StrangerBioRes parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }
        public static StrangerBioRes parseFrom(
                CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.toBuilder();
        }
        public static Builder newBuilder(StrangerBioRes prototype) {
            return (Builder) DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        @Override
        protected final Object dynamicMethod(
                MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new StrangerBioRes();
                }
                case IS_INITIALIZED: {
                    return DEFAULT_INSTANCE;
                }
                case MAKE_IMMUTABLE: {
                    return null;
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                // A bytes field counts as present when it is not the shared ByteString.EMPTY
                // object, and the flag when it is true; a merge keeps this instance's value only
                // where the other side is at its default.
                case VISIT: {
                    Visitor visitor = (Visitor) arg0;
                    StrangerBioRes other = (StrangerBioRes) arg1;
                    pk_ = visitor.visitByteString(pk_ != ByteString.EMPTY, pk_,
                            other.pk_ != ByteString.EMPTY, other.pk_);
                    signature_ = visitor.visitByteString(signature_ != ByteString.EMPTY, signature_,
                            other.signature_ != ByteString.EMPTY, other.signature_);
                    opened_ = visitor.visitBoolean(opened_ != false, opened_,
                            other.opened_ != false, other.opened_);

                    MergeFromVisitor mergeVisitor = GeneratedMessageLite.MergeFromVisitor.INSTANCE;
                    return this;
                }
                // Tags 10, 18 and 24 map to pk, signature and opened; a field that appears twice
                // keeps its last value, and every other tag is skipped.
                case MERGE_FROM_STREAM: {
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                    boolean done = false;
                    while (!done) {
                        try{
                            int tag = input.readTag();
                            if (tag==0){
                                done = true;
                            }else if (tag==10){
                                // Length-delimited read; the length prefix decides how many bytes
                                // become pk_, and a prefix running past the end of input throws
                                // InvalidProtocolBufferException.
                                pk_ = input.readBytes();

                            }else if (tag==18){
                                signature_ = input.readBytes();
                            }else if (tag==24){
                                // Tag 24 is field 3 in varint form; 0 reads as false and any other
                                // value as true.
                                opened_ = input.readBool();
                            }else{
                                if (!input.skipField(tag)){
                                    done = true;
                                }
                            }
                        }catch (InvalidProtocolBufferException e){
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        }catch (IOException e){
                            throw new RuntimeException(
                                    new InvalidProtocolBufferException(
                                            e.getMessage()).setUnfinishedMessage(this));
                        }
                    }
                    // fall through
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    if (PARSER == null){
                        synchronized (StrangerBioRes.class){
                            if (PARSER == null){
                                PARSER = new DefaultInstanceBasedParser<StrangerBioRes>(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                }
            }
            throw new UnsupportedOperationException();
        }


        private static final StrangerBioRes DEFAULT_INSTANCE;
        static {
            StrangerBioRes defaultInstance = new StrangerBioRes();
            DEFAULT_INSTANCE = defaultInstance;
            defaultInstance.makeImmutable();
        }

        public static StrangerBioRes getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static volatile Parser<StrangerBioRes> PARSER;

        public static Parser<StrangerBioRes> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        /**
         * Same copy-on-write pattern as the other builders, covering pk, signature and opened.
         */
        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        StrangerBioRes, Builder>
                implements
                StrangerBioResOrBuilder {
            // Construct using im.tox.proto.FindFriend.StrangerBioRes.newBuilder()
            private Builder() {
                super(DEFAULT_INSTANCE);
            }


            /**
             * <code>bytes pk = 1;</code>
             */
            @Override
            public ByteString getPk() {
                return instance.getPk();
            }
            /**
             * <code>bytes pk = 1;</code>
             */
            public Builder setPk(ByteString value) {
                // copyOnWrite runs first; a null value then throws from the message setter without
                // changing the builder's content.
                copyOnWrite();
                instance.setPk(value);
                return this;
            }
            /**
             * <code>bytes pk = 1;</code>
             */
            public Builder clearPk() {
                copyOnWrite();
                instance.clearPk();
                return this;
            }

            /**
             * <pre>
             *The signature
             * </pre>
             *
             * <code>bytes signature = 2;</code>
             */
            @Override
            public ByteString getSignature() {
                return instance.getSignature();
            }
            /**
             * <pre>
             *The signature
             * </pre>
             *
             * <code>bytes signature = 2;</code>
             */
            public Builder setSignature(ByteString value) {
                copyOnWrite();
                instance.setSignature(value);
                return this;
            }
            /**
             * <pre>
             *The signature
             * </pre>
             *
             * <code>bytes signature = 2;</code>
             */
            public Builder clearSignature() {
                copyOnWrite();
                instance.clearSignature();
                return this;
            }

            /**
             * <code>bool opened = 3;</code>
             */
            @Override
            public boolean getOpened(){
                return instance.getOpened();
            }
            /**
             * <code>bool opened = 3;</code>
             */
            public Builder setOpened(boolean opened){
                copyOnWrite();
                instance.setOpened(opened);
                return this;
            }
            /**
             * <code>bool opened = 3;</code>
             */
            public Builder clearOpened() {
                copyOnWrite();
                instance.clearOpened();
                return this;
            }
        }

    }
    /**
     * Read-only accessors shared by StrangerBioRes and its Builder.
     */
    public interface StrangerBioResOrBuilder extends MessageLiteOrBuilder{
        /**
         * <code>bytes pk = 1;</code>
         */
        ByteString getPk();

        /**
         * <pre>
         *The signature
         * </pre>
         *
         * <code>bytes signature = 2;</code>
         */
        ByteString getSignature();

        /**
         * <code>bool opened = 3;</code>
         */
        boolean getOpened();

    }


    /**
     * Message with a single bytes field pk at number 1; an empty pk serializes to zero bytes, so
     * on the wire it looks the same as a request carrying no pk.
     */
    public static final class StrangerBioReq extends GeneratedMessageLite<StrangerBioReq, StrangerBioReq.Builder>
            implements StrangerBioReqOrBuilder {
        private StrangerBioReq() {}

        /**
         * Never null: initialized to ByteString.EMPTY and guarded by the null check in the setter.
         */
        private ByteString pk_ = ByteString.EMPTY;

        public static final int PK_FIELD_NUMBER = 1;
        /**
         * <code>bytes pk = 1;</code>
         */
        @Override
        public ByteString getPk() {
            return pk_;
        }
        /**
         * <code>bytes pk = 1;</code>
         */
        private void setPk(ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }

            pk_ = value;
        }
        /**
         * <code>bytes pk = 1;</code>
         */
        private void clearPk() {

            // Restores ByteString.EMPTY from the default instance.
            pk_ = getDefaultInstance().getPk();
        }

        /**
         * Only one field; an empty pk writes nothing at all.
         */
        @Override
        public void writeTo(CodedOutputStream output) throws IOException{
            if (!pk_.isEmpty()){
                output.writeBytes(1, pk_);
            }

        }

        /**
         * Example: a 32-byte pk gives 1 tag byte + 1 length byte + 32 data bytes = 34; a 200-byte
         * pk needs a 2-byte length, giving 203; an empty pk gives 0.
         */
        @Override
        public int getSerializedSize(){
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            if (!pk_.isEmpty()){
                size += CodedOutputStream.computeBytesSize(1, pk_);
            }
            memoizedSerializedSize = size;
            return size;
        }

        /**
         * Empty input parses to a message whose pk is empty, equal in content to the default
         * instance.
         */
        public static StrangerBioReq parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }
        public static StrangerBioReq parseFrom(
                ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static StrangerBioReq parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }
        public static StrangerBioReq parseFrom(
                byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static StrangerBioReq parseFrom(InputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }
        public static StrangerBioReq parseFrom(
                InputStream input, ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }
        public static StrangerBioReq parseDelimitedFrom(InputStream input) throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }
        public static StrangerBioReq parseDelimitedFrom(
                InputStream input, ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }
        public static StrangerBioReq parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }
        public static StrangerBioReq parseFrom(
                CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.toBuilder();
        }
        public static Builder newBuilder(StrangerBioReq prototype) {
            return (Builder) DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        @Override
        protected final Object dynamicMethod(
                MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new StrangerBioReq();
                }
                case IS_INITIALIZED: {
                    return DEFAULT_INSTANCE;
                }
                case MAKE_IMMUTABLE: {
                    return null;
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                // Merging takes the other pk only when it is not the shared empty instance;
                // otherwise this pk is kept.
                case VISIT: {
                    Visitor visitor = (Visitor) arg0;
                    StrangerBioReq other = (StrangerBioReq) arg1;
                    pk_ = visitor.visitByteString(pk_ != ByteString.EMPTY, pk_,
                            other.pk_ != ByteString.EMPTY, other.pk_);

                    MergeFromVisitor mergeVisitor = GeneratedMessageLite.MergeFromVisitor.INSTANCE;
                    return this;
                }
                // Only tag 10 is read; the same field number sent with another wire type, such as
                // tag 8, goes to skipField and is dropped.
                case MERGE_FROM_STREAM: {
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                    boolean done = false;
                    while (!done) {
                        try{
                            int tag = input.readTag();
                            if (tag==0){
                                done = true;
                            }else if (tag==10){
                                pk_ = input.readBytes();

                            }else{
                                if (!input.skipField(tag)){
                                    done = true;
                                }
                            }
                        }catch (InvalidProtocolBufferException e){
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        }catch (IOException e){
                            throw new RuntimeException(
                                    new InvalidProtocolBufferException(
                                            e.getMessage()).setUnfinishedMessage(this));
                        }
                    }
                    // fall through
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    if (PARSER == null){
                        synchronized (StrangerBioReq.class){
                            if (PARSER == null){
                                PARSER = new DefaultInstanceBasedParser<StrangerBioReq>(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                }
            }
            throw new UnsupportedOperationException();
        }


        private static final StrangerBioReq DEFAULT_INSTANCE;
        static {
            StrangerBioReq defaultInstance = new StrangerBioReq();
            DEFAULT_INSTANCE = defaultInstance;
            defaultInstance.makeImmutable();
        }

        public static StrangerBioReq getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static volatile Parser<StrangerBioReq> PARSER;

        public static Parser<StrangerBioReq> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        /**
         * Wraps the single pk field with copy-on-write setters.
         */
        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        StrangerBioReq, Builder>
                implements
                StrangerBioReqOrBuilder {
            // Construct using im.tox.proto.FindFriend.StrangerBioReq.newBuilder()
            private Builder() {
                super(DEFAULT_INSTANCE);
            }


            /**
             * <code>bytes pk = 1;</code>
             */
            @Override
            public ByteString getPk() {
                return instance.getPk();
            }
            /**
             * <code>bytes pk = 1;</code>
             */
            public Builder setPk(ByteString value) {
                copyOnWrite();
                instance.setPk(value);
                return this;
            }
            /**
             * <code>bytes pk = 1;</code>
             */
            public Builder clearPk() {
                copyOnWrite();
                instance.clearPk();
                return this;
            }

        }

    }
    /**
     * Read-only access to pk, shared by the message and its Builder.
     */
    public interface StrangerBioReqOrBuilder extends MessageLiteOrBuilder{
        /**
         * <code>bytes pk = 1;</code>
         */
        ByteString getPk();

    }


    /**
     * Message with two UTF-8 strings, stranger_bio at 1 and pk at 2; both are checked as UTF-8
     * when parsed and when set from bytes.
     */
    public static final class StrangerBioSetReq extends GeneratedMessageLite<StrangerBioSetReq, StrangerBioSetReq.Builder>
            implements StrangerBioSetReqOrBuilder {
        private StrangerBioSetReq() {}

        /**
         * Empty by default and never null; an empty bio is not written, so it cannot be told apart
         * from an unset one after a round trip.
         */
        private String strangerBio_ = "";
        /**
         * Tag (1 << 3) | 2 = 10 identifies this field in the parse loop.
         */
        public static final int STRANGER_BIO_FIELD_NUMBER = 1;
        @Override
        public String getStrangerBio() {
            return strangerBio_;
        }
        /**
         * Encoding happens per call; a bio of 5 ASCII characters gives 5 bytes, while each
         * non-ASCII character takes 2 to 4 bytes.
         */
        @Override
        public ByteString getStrangerBioBytes(){
            return ByteString.copyFromUtf8(strangerBio_);
        }
        /**
         * Null throws NullPointerException; any other string, including an empty one, is stored as
         * is.
         */
        private void setStrangerBio(String strangerBio){
            if (strangerBio == null){
                throw new NullPointerException();
            }
            strangerBio_ = strangerBio;
        }
        private void clearStrangerBio(){
            strangerBio_ = getDefaultInstance().getStrangerBio();
        }
        private void setStrangerBioBytes(ByteString value){
            if (value == null){
                throw new NullPointerException();
            }
            // Invalid UTF-8 throws IllegalArgumentException before the assignment, so the previous
            // bio survives a failed call.
            checkByteStringIsUtf8(value);
            strangerBio_ = value.toStringUtf8();
        }


        /**
         * Here pk is a String, while StrangerBioReq and StrangerBioRes hold a field named pk as
         * raw bytes; the two forms are encoded differently and are not interchangeable.
         */
        private String pk_ = "";
        /**
         * Tag (2 << 3) | 2 = 18.
         */
        public static final int PK_FIELD_NUMBER = 2;
        @Override
        public String getPk(){
            return pk_;
        }
        @Override
        public ByteString getPkBytes(){
            return ByteString.copyFromUtf8(pk_);
        }
        private void setPk(String pk){
            if (pk == null){
                throw new NullPointerException();
            }
            pk_ = pk;
        }
        private void clearPk(){
            pk_ = getDefaultInstance().getPk();
        }
        private void setPkBytes(ByteString value){
            if (value == null){
                throw new NullPointerException();
            }
            // Same validation order as setStrangerBioBytes: check first, store only if the bytes
            // are valid UTF-8.
            checkByteStringIsUtf8(value);
            pk_ = value.toStringUtf8();
        }

        /**
         * Writes the bio before pk, by field number; empty strings are left out.
         */
        @Override
        public void writeTo(CodedOutputStream output) throws IOException{
            if (!strangerBio_.isEmpty()){
                output.writeString(1, getStrangerBio());
            }
            if (!pk_.isEmpty()){
                output.writeString(2, getPk());
            }
        }

        /**
         * computeStringSize counts UTF-8 bytes, not chars: a bio "héllo" is 6 bytes because é
         * takes 2, so with tag and length the field costs 8.
         */
        @Override
        public int getSerializedSize(){
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            if (!strangerBio_.isEmpty()){
                size += CodedOutputStream.computeStringSize(1, getStrangerBio());
            }
            if (!pk_.isEmpty()){
                size += CodedOutputStream.computeStringSize(2, getPk());
            }
            memoizedSerializedSize = size;
            return size;
        }

        public static StrangerBioSetReq parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }
        public static StrangerBioSetReq parseFrom(
                ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static StrangerBioSetReq parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }
        public static StrangerBioSetReq parseFrom(
                byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static StrangerBioSetReq parseFrom(InputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }
        public static StrangerBioSetReq parseFrom(
                InputStream input, ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }
        public static StrangerBioSetReq parseDelimitedFrom(InputStream input) throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }
        public static StrangerBioSetReq parseDelimitedFrom(
                InputStream input, ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }
        public static StrangerBioSetReq parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }
        public static StrangerBioSetReq parseFrom(
                CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.toBuilder();
        }
        public static Builder newBuilder(StrangerBioSetReq prototype) {
            return (Builder) DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        @Override
        protected final Object dynamicMethod(
                MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new StrangerBioSetReq();
                }
                case IS_INITIALIZED: {
                    return DEFAULT_INSTANCE;
                }
                case MAKE_IMMUTABLE: {
                    return null;
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                // Each string counts as present when non-empty; a merge takes the other side's bio
                // or pk only where that side is non-empty.
                case VISIT: {
                    Visitor visitor = (Visitor) arg0;
                    StrangerBioSetReq other = (StrangerBioSetReq) arg1;
                    strangerBio_ = visitor.visitString(!strangerBio_.isEmpty(), strangerBio_,
                            !other.strangerBio_.isEmpty(), other.strangerBio_);
                    pk_ = visitor.visitString(!pk_.isEmpty(), pk_,
                            !other.pk_.isEmpty(), other.pk_);
                    MergeFromVisitor mergeVisitor = GeneratedMessageLite.MergeFromVisitor.INSTANCE;
                    return this;
                }
                // Tag 10 is the bio and tag 18 the pk; either is rejected with
                // InvalidProtocolBufferException if its bytes are not valid UTF-8.
                case MERGE_FROM_STREAM: {
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                    boolean done = false;
                    while (!done) {
                        try{
                            int tag = input.readTag();
                            if (tag==0){
                                done = true;
                            }else if (tag == 10){
                                // The decoded string replaces any earlier bio, so a repeated field
                                // 1 leaves only its last occurrence.
                                String s = input.readStringRequireUtf8();

                                strangerBio_ = s;
                            }else if (tag == 18){
                                String s = input.readStringRequireUtf8();

                                pk_ = s;
                            }else{
                                if (!input.skipField(tag)){
                                    done = true;
                                }
                            }
                        }catch (InvalidProtocolBufferException e){
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        }catch (IOException e){
                            throw new RuntimeException(
                                    new InvalidProtocolBufferException(
                                            e.getMessage()).setUnfinishedMessage(this));
                        }
                    }
                    // fall through
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    if (PARSER == null){
                        synchronized (StrangerBioSetReq.class){
                            if (PARSER == null){
                                PARSER = new DefaultInstanceBasedParser<StrangerBioSetReq>(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                }
            }
            throw new UnsupportedOperationException();
        }


        private static final StrangerBioSetReq DEFAULT_INSTANCE;
        static {
            StrangerBioSetReq defaultInstance = new StrangerBioSetReq();
            DEFAULT_INSTANCE = defaultInstance;
            defaultInstance.makeImmutable();
        }

        public static StrangerBioSetReq getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static volatile Parser<StrangerBioSetReq> PARSER;

        public static Parser<StrangerBioSetReq> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        /**
         * Copy-on-write builder for the bio and pk strings, with String and ByteString setters for
         * each.
         */
        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        StrangerBioSetReq, Builder>
                implements
                StrangerBioSetReqOrBuilder {
            // Construct using im.tox.proto.FindFriend.StrangerBioSetReq.newBuilder()
            private Builder() {
                super(DEFAULT_INSTANCE);
            }


            /**
             * <code>string stranger_bio = 1;</code>
             */
            public String getStrangerBio(){
                return instance.getStrangerBio();
            }
            /**
             * <code>string stranger_bio = 1;</code>
             */
            public ByteString getStrangerBioBytes(){
                return instance.getStrangerBioBytes();
            }
            /**
             * <code>string stranger_bio = 1;</code>
             */
            public Builder setStrangerBio(

                    String value){
                // copyOnWrite first, then the null check in the message setter; a null leaves the
                // builder as it was.
                copyOnWrite();
                instance.setStrangerBio(value);
                return this;
            }
            /**
             * <code>string stranger_bio = 1;</code>
             */
            public Builder clearStrangerBio(){
                copyOnWrite();
                instance.clearStrangerBio();
                return this;
            }
            /**
             * <code>string stranger_bio = 1;</code>
             */
            public Builder setStrangerBioBytes(
                    ByteString value){
                // The UTF-8 check runs inside the message setter after copyOnWrite, so invalid
                // bytes throw without changing the builder's values.
                copyOnWrite();
                instance.setStrangerBioBytes(value);
                return this;
            }

            /**
             * <code>string pk = 2;</code>
             */
            public String getPk() {
                return instance.getPk();
            }
            /**
             * <code>string pk = 2;</code>
             */
            public ByteString getPkBytes(){
                return instance.getPkBytes();
            }
            /**
             * <code>string pk = 2;</code>
             */
            public Builder setPk(
                    String value){
                copyOnWrite();
                instance.setPk(value);
                return this;
            }
            /**
             * <code>string pk = 2;</code>
             */
            public Builder clearPk(){
                copyOnWrite();
                instance.clearPk();
                return this;
            }
            /**
             * <code>string pk = 2;</code>
             */
            public Builder setPkBytes(
                    ByteString value){
                // Same as setStrangerBioBytes, applied to the pk string.
                copyOnWrite();
                instance.setPkBytes(value);
                return this;
            }

        }

    }
    /**
     * Read access to both strings in String and UTF-8 byte form, shared by the message and its
     * Builder.
     */
    public interface StrangerBioSetReqOrBuilder extends MessageLiteOrBuilder{
        /**
         * <code>string stranger_bio = 1;</code>
         */
        String getStrangerBio();
        /**
         * <code>string stranger_bio = 1;</code>
         */
        ByteString getStrangerBioBytes();

        /**
         * <code>string pk = 2;</code>
         */
        String getPk();
        /**
         * <code>string pk = 2;</code>
         */
        ByteString getPkBytes();
    }


    /**
     * Message with one UTF-8 string pk at field 1, handled the same way as the pk string in
     * StrangerBioSetReq.
     */
    public static final class StrangerBioSetRes extends GeneratedMessageLite<StrangerBioSetRes, StrangerBioSetRes.Builder>
            implements StrangerBioSetResOrBuilder {
        private StrangerBioSetRes() {}

        /**
         * Empty by default and never null; an empty pk is not written.
         */
        private String pk_ = "";
        public static final int PK_FIELD_NUMBER = 1;
        @Override
        public String getPk(){
            return pk_;
        }
        @Override
        public ByteString getPkBytes(){
            return ByteString.copyFromUtf8(pk_);
        }
        private void setPk(String pk){
            if (pk == null){
                throw new NullPointerException();
            }
            pk_ = pk;
        }
        private void clearPk(){
            pk_ = getDefaultInstance().getPk();
        }
        /**
         * Rejects null with NullPointerException and invalid UTF-8 with IllegalArgumentException;
         * only valid bytes replace the stored string.
         */
        private void setPkBytes(ByteString value){
            if (value == null){
                throw new NullPointerException();
            }
            checkByteStringIsUtf8(value);
            pk_ = value.toStringUtf8();
        }

        /**
         * An empty pk writes nothing, so the default instance serializes to zero bytes.
         */
        @Override
        public void writeTo(CodedOutputStream output) throws IOException{
            if (!pk_.isEmpty()){
                output.writeString(1, getPk());
            }
        }

        /**
         * Example: pk "abc" costs 1 + 1 + 3 = 5 bytes; a pk of 200 ASCII characters needs a 2-byte
         * length varint, so 1 + 2 + 200 = 203.
         */
        @Override
        public int getSerializedSize(){
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            if (!pk_.isEmpty()){
                size += CodedOutputStream.computeStringSize(1, getPk());
            }
            memoizedSerializedSize = size;
            return size;
        }

        public static StrangerBioSetRes parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }
        public static StrangerBioSetRes parseFrom(
                ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static StrangerBioSetRes parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }
        public static StrangerBioSetRes parseFrom(
                byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static StrangerBioSetRes parseFrom(InputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }
        public static StrangerBioSetRes parseFrom(
                InputStream input, ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }
        public static StrangerBioSetRes parseDelimitedFrom(InputStream input) throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }
        public static StrangerBioSetRes parseDelimitedFrom(
                InputStream input, ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }
        public static StrangerBioSetRes parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }
        public static StrangerBioSetRes parseFrom(
                CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.toBuilder();
        }
        public static Builder newBuilder(StrangerBioSetRes prototype) {
            return (Builder) DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        @Override
        protected final Object dynamicMethod(
                MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new StrangerBioSetRes();
                }
                case IS_INITIALIZED: {
                    return DEFAULT_INSTANCE;
                }
                case MAKE_IMMUTABLE: {
                    return null;
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                // The merge takes the other pk when it is non-empty and keeps this one otherwise.
                case VISIT: {
                    Visitor visitor = (Visitor) arg0;
                    StrangerBioSetRes other = (StrangerBioSetRes) arg1;
                    pk_ = visitor.visitString(!pk_.isEmpty(), pk_,
                            !other.pk_.isEmpty(), other.pk_);
                    MergeFromVisitor mergeVisitor = GeneratedMessageLite.MergeFromVisitor.INSTANCE;
                    return this;
                }
                // Only tag 10 is read as pk, after a UTF-8 check; every other tag is skipped and
                // lost.
                case MERGE_FROM_STREAM: {
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                    boolean done = false;
                    while (!done) {
                        try{
                            int tag = input.readTag();
                            if (tag==0){
                                done = true;
                            }else if (tag == 10){
                                String s = input.readStringRequireUtf8();

                                pk_ = s;
                            }else{
                                if (!input.skipField(tag)){
                                    done = true;
                                }
                            }
                        }catch (InvalidProtocolBufferException e){
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        }catch (IOException e){
                            throw new RuntimeException(
                                    new InvalidProtocolBufferException(
                                            e.getMessage()).setUnfinishedMessage(this));
                        }
                    }
                    // fall through
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    if (PARSER == null){
                        synchronized (StrangerBioSetRes.class){
                            if (PARSER == null){
                                PARSER = new DefaultInstanceBasedParser<StrangerBioSetRes>(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                }
            }
            throw new UnsupportedOperationException();
        }


        private static final StrangerBioSetRes DEFAULT_INSTANCE;
        static {
            StrangerBioSetRes defaultInstance = new StrangerBioSetRes();
            DEFAULT_INSTANCE = defaultInstance;
            defaultInstance.makeImmutable();
        }

        public static StrangerBioSetRes getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static volatile Parser<StrangerBioSetRes> PARSER;

        public static Parser<StrangerBioSetRes> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        /**
         * Copy-on-write builder for the single pk string.
         */
        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        StrangerBioSetRes, Builder>
                implements
                StrangerBioSetResOrBuilder {
            // Construct using im.tox.proto.FindFriend.StrangerBioSetRes.newBuilder()
            private Builder() {
                super(DEFAULT_INSTANCE);
            }


            /**
             * <code>string pk = 1;</code>
             */
            public String getPk(){
                return instance.getPk();
            }
            /**
             * <code>string pk = 1;</code>
             */
            public ByteString getPkBytes(){
                return instance.getPkBytes();
            }
            /**
             * <code>string pk = 1;</code>
             */
            public Builder setPk(
                    String value){
                // copyOnWrite before delegating, so any StrangerBioSetRes already built from this
                // builder keeps its old pk.
                copyOnWrite();
                instance.setPk(value);
                return this;
            }
            /**
             * <code>string pk = 1;</code>
             */
            public Builder clearPk(){
                copyOnWrite();
                instance.clearPk();
                return this;
            }
            /**
             * <code>string pk = 1;</code>
             */
            public Builder setPkBytes(
                    ByteString value){
                copyOnWrite();
                instance.setPkBytes(value);
                return this;
            }

        }

    }
    /**
     * Read access to pk as String or UTF-8 bytes.
     */
    public interface StrangerBioSetResOrBuilder extends MessageLiteOrBuilder{
        /**
         * <code>string pk = 1;</code>
         */
        String getPk();
        /**
         * <code>string pk = 1;</code>
         */
        ByteString getPkBytes();
    }


    /**
     * Record of six bytes fields and one int32: tok_id 1, nick_name 2, bio 3, stranger_bio 4,
     * avatar_file_name 5, level 6 and avatar_file_id 7. StrangerGetListRes carries a list of
     * these; unlike the string fields elsewhere here, none of the bytes fields is checked as
     * UTF-8.
     */
    public static final class Stranger extends
            GeneratedMessageLite<Stranger, Stranger.Builder> implements StrangerOrBuilder {
        private Stranger() {}

        /**
         * Bytes here, whereas StrangerSetReq keeps a field of the same name as a String; the two
         * are separate fields in separate messages, with different wire checks.
         */
        private ByteString tokId_ = ByteString.EMPTY;

        /**
         * Tag (1 << 3) | 2 = 10; the other bytes fields follow the same rule, giving 18, 26, 34,
         * 42 and 58 for fields 2 to 5 and 7.
         */
        public static final int TOK_ID_FIELD_NUMBER = 1;
        /** <code>bytes tok_id = 1;</code> */
        @Override
        public ByteString
        getTokId() {
            return tokId_;
        }
        /** <code>bytes tok_id = 1;</code> */
        private void setTokId(ByteString value) {
            // Null is refused for each bytes field; an empty ByteString is accepted and leaves
            // that field out of the output.
            if (value == null) {
                throw new NullPointerException();
            }

            tokId_ = value;
        }
        /** <code>bytes tok_id = 1;</code> */
        private void clearTokId() {

            // Each clear method restores the default instance's value, ByteString.EMPTY for the
            // bytes fields.
            tokId_ = getDefaultInstance().getTokId();
        }

        private ByteString nickName_ = ByteString.EMPTY;

        public static final int NICK_NAME_FIELD_NUMBER = 2;
        /** <code>bytes nick_name = 2;</code> */
        @Override
        public ByteString
        getNickName() {
            return nickName_;
        }
        /** <code>bytes nick_name = 2;</code> */
        private void setNickName(ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }

            nickName_ = value;
        }
        /** <code>bytes nick_name = 2;</code> */
        private void clearNickName() {

            nickName_ = getDefaultInstance().getNickName();
        }

        private ByteString bio_ = ByteString.EMPTY;

        public static final int BIO_FIELD_NUMBER = 3;
        /** <code>bytes bio = 3;</code> */
        @Override
        public ByteString
        getBio() {
            return bio_;
        }
        /** <code>bytes bio = 3;</code> */
        private void setBio(ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }

            bio_ = value;
        }
        /** <code>bytes bio = 3;</code> */
        private void clearBio() {

            bio_ = getDefaultInstance().getBio();
        }

        private ByteString strangerBio_ = ByteString.EMPTY;

        public static final int STRANGER_BIO_FIELD_NUMBER = 4;
        /** <code>bytes stranger_bio = 4;</code> */
        @Override
        public ByteString
        getStrangerBio() {
            return strangerBio_;
        }
        /** <code>bytes stranger_bio = 4;</code> */
        private void setStrangerBio(ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }

            strangerBio_ = value;
        }
        /** <code>bytes stranger_bio = 4;</code> */
        private void clearStrangerBio() {

            strangerBio_ = getDefaultInstance().getStrangerBio();
        }

        private ByteString avatarFileName_ = ByteString.EMPTY;

        public static final int AVATAR_FILE_NAME_FIELD_NUMBER = 5;
        /** <code>bytes avatar_file_name = 5;</code> */
        @Override
        public ByteString
        getAvatarFileName() {
            return avatarFileName_;
        }
        /** <code>bytes avatar_file_name = 5;</code> */
        private void setAvatarFileName(ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }

            avatarFileName_ = value;
        }
        /** <code>bytes avatar_file_name = 5;</code> */
        private void clearAvatarFileName() {

            avatarFileName_ = getDefaultInstance().getAvatarFileName();
        }

        /**
         * int32 defaulting to 0; a level of 0 is never written, so after a round trip it cannot be
         * told apart from an unset level.
         */
        private int level_;

        /**
         * Tag (6 << 3) | 0 = 48, the only varint field in this message.
         */
        public static final int LEVEL_FIELD_NUMBER = 6;
        /** <code>int32 level = 6;</code> */
        @Override
        public int getLevel() {
            return level_;
        }
        /** <code>int32 level = 6;</code> */
        private void setLevel(int value) {

            // Accepts any int, negatives included; no range is enforced.
            level_ = value;
        }
        /** <code>int32 level = 6;</code> */
        private void clearLevel() {

            // Zero is the default, so a cleared level drops out of the output.
            level_ = 0;
        }

        private ByteString avatarFileId_ = ByteString.EMPTY;

        public static final int AVATAR_FILE_ID_FIELD_NUMBER = 7;
        /** <code>bytes avatar_file_id = 7;</code> */
        @Override
        public ByteString
        getAvatarFileId() {
            return avatarFileId_;
        }
        /** <code>bytes avatar_file_id = 7;</code> */
        private void setAvatarFileId(ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }

            avatarFileId_ = value;
        }
        /** <code>bytes avatar_file_id = 7;</code> */
        private void clearAvatarFileId() {

            avatarFileId_ = getDefaultInstance().getAvatarFileId();
        }

        /**
         * Writes the seven fields in field-number order, skipping empty bytes fields and a zero
         * level, so an all-default Stranger writes nothing.
         */
        @Override
        public void writeTo(CodedOutputStream output)
                throws IOException {
            if (!tokId_.isEmpty()) {
                output.writeBytes(1, tokId_);
            }
            if (!nickName_.isEmpty()) {
                output.writeBytes(2, nickName_);
            }
            if (!bio_.isEmpty()) {
                output.writeBytes(3, bio_);
            }
            if (!strangerBio_.isEmpty()) {
                output.writeBytes(4, strangerBio_);
            }
            if (!avatarFileName_.isEmpty()) {
                output.writeBytes(5, avatarFileName_);
            }
            // writeInt32 sign-extends negatives, so -1 takes 10 value bytes while 1 takes one.
            if (level_ != 0) {
                output.writeInt32(6, level_);
            }
            if (!avatarFileId_.isEmpty()) {
                output.writeBytes(7, avatarFileId_);
            }
        }

        /**
         * Example: a 32-byte tok_id (1 + 1 + 32 = 34), nick_name "bob" (1 + 1 + 3 = 5) and level 3
         * (1 + 1 = 2) sum to 41; the empty fields add nothing.
         */
        @Override
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            if (!tokId_.isEmpty()) {
                size += CodedOutputStream
                        .computeBytesSize(1, tokId_);
            }
            if (!nickName_.isEmpty()) {
                size += CodedOutputStream
                        .computeBytesSize(2, nickName_);
            }
            if (!bio_.isEmpty()) {
                size += CodedOutputStream
                        .computeBytesSize(3, bio_);
            }
            if (!strangerBio_.isEmpty()) {
                size += CodedOutputStream
                        .computeBytesSize(4, strangerBio_);
            }
            if (!avatarFileName_.isEmpty()) {
                size += CodedOutputStream
                        .computeBytesSize(5, avatarFileName_);
            }
            // computeInt32Size follows the same sign extension as writeInt32: level -1 counts 1 +
            // 10 = 11 bytes.
            if (level_ != 0) {
                size += CodedOutputStream
                        .computeInt32Size(6, level_);
            }
            if (!avatarFileId_.isEmpty()) {
                size += CodedOutputStream
                        .computeBytesSize(7, avatarFileId_);
            }
            memoizedSerializedSize = size;
            return size;
        }

        /**
         * Parses a single Stranger on its own; inside StrangerGetListRes each element is parsed
         * through parser() instead.
         */
        public static Stranger parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }
        public static Stranger parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static Stranger parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }
        public static Stranger parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static Stranger parseFrom(InputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }
        public static Stranger parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }
        public static Stranger parseDelimitedFrom(InputStream input)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }
        public static Stranger parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }
        public static Stranger parseFrom(
                CodedInputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }
        public static Stranger parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * A new builder starts with every bytes field empty and level 0.
         */
        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.toBuilder();
        }
        public static Builder newBuilder(Stranger prototype) {
            return (Builder) DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        /**
         * Declared before dynamicMethod here but works like the other builders: copyOnWrite, then
         * the private setter of the message.
         */
        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        Stranger, Builder> implements
                StrangerOrBuilder {
            // Construct using im.tox.proto.FindFriend.Stranger.newBuilder()
            private Builder() {
                // Seeded from DEFAULT_INSTANCE, so every field starts at its default.
                super(DEFAULT_INSTANCE);
            }


            /** <code>bytes tok_id = 1;</code> */
            @Override
            public ByteString getTokId() {
                return instance.getTokId();
            }
            /** <code>bytes tok_id = 1;</code> */
            public Builder setTokId(ByteString value) {
                copyOnWrite();
                instance.setTokId(value);
                return this;
            }
            /** <code>bytes tok_id = 1;</code> */
            public Builder clearTokId() {
                copyOnWrite();
                instance.clearTokId();
                return this;
            }

            /** <code>bytes nick_name = 2;</code> */
            @Override
            public ByteString getNickName() {
                return instance.getNickName();
            }
            /** <code>bytes nick_name = 2;</code> */
            public Builder setNickName(ByteString value) {
                copyOnWrite();
                instance.setNickName(value);
                return this;
            }
            /** <code>bytes nick_name = 2;</code> */
            public Builder clearNickName() {
                copyOnWrite();
                instance.clearNickName();
                return this;
            }

            /** <code>bytes bio = 3;</code> */
            @Override
            public ByteString getBio() {
                return instance.getBio();
            }
            /** <code>bytes bio = 3;</code> */
            public Builder setBio(ByteString value) {
                copyOnWrite();
                instance.setBio(value);
                return this;
            }
            /** <code>bytes bio = 3;</code> */
            public Builder clearBio() {
                copyOnWrite();
                instance.clearBio();
                return this;
            }

            /** <code>bytes stranger_bio = 4;</code> */
            @Override
            public ByteString getStrangerBio() {
                return instance.getStrangerBio();
            }
            /** <code>bytes stranger_bio = 4;</code> */
            public Builder setStrangerBio(ByteString value) {
                copyOnWrite();
                instance.setStrangerBio(value);
                return this;
            }
            /** <code>bytes stranger_bio = 4;</code> */
            public Builder clearStrangerBio() {
                copyOnWrite();
                instance.clearStrangerBio();
                return this;
            }

            /** <code>bytes avatar_file_name = 5;</code> */
            @Override
            public ByteString getAvatarFileName() {
                return instance.getAvatarFileName();
            }
            /** <code>bytes avatar_file_name = 5;</code> */
            public Builder setAvatarFileName(ByteString value) {
                copyOnWrite();
                instance.setAvatarFileName(value);
                return this;
            }
            /** <code>bytes avatar_file_name = 5;</code> */
            public Builder clearAvatarFileName() {
                copyOnWrite();
                instance.clearAvatarFileName();
                return this;
            }

            /** <code>int32 level = 6;</code> */
            @Override
            public int getLevel() {
                return instance.getLevel();
            }
            /** <code>int32 level = 6;</code> */
            public Builder setLevel(int value) {
                // copyOnWrite before the change, so a Stranger already built, or already placed in
                // a StrangerGetListRes, keeps its old level.
                copyOnWrite();
                instance.setLevel(value);
                return this;
            }
            /** <code>int32 level = 6;</code> */
            public Builder clearLevel() {
                copyOnWrite();
                instance.clearLevel();
                return this;
            }

            /** <code>bytes avatar_file_id = 7;</code> */
            @Override
            public ByteString getAvatarFileId() {
                return instance.getAvatarFileId();
            }
            /** <code>bytes avatar_file_id = 7;</code> */
            public Builder setAvatarFileId(ByteString value) {
                copyOnWrite();
                instance.setAvatarFileId(value);
                return this;
            }
            /** <code>bytes avatar_file_id = 7;</code> */
            public Builder clearAvatarFileId() {
                copyOnWrite();
                instance.clearAvatarFileId();
                return this;
            }

        }

        /**
         * Same dispatch pattern as the other messages, with seven fields handled in VISIT and in
         * the parse loop.
         */
        @Override
        protected final Object dynamicMethod(
                MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new Stranger();
                }
                case IS_INITIALIZED: {
                    return DEFAULT_INSTANCE;
                }
                case MAKE_IMMUTABLE: {
                    return null;
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                // Level counts as present when nonzero, matching writeTo; bytes fields count when
                // they are not the shared empty instance. Example: merging other.level_ 5 into
                // level_ 2 gives 5, while other.level_ 0 leaves 2.
                case VISIT: {
                    Visitor visitor = (Visitor) arg0;
                    Stranger other = (Stranger) arg1;
                    tokId_ = visitor.visitByteString(
                            tokId_ != ByteString.EMPTY,
                            tokId_,
                            other.tokId_ != ByteString.EMPTY,
                            other.tokId_);
                    nickName_ = visitor.visitByteString(
                            nickName_ != ByteString.EMPTY,
                            nickName_,
                            other.nickName_ != ByteString.EMPTY,
                            other.nickName_);
                    bio_ = visitor.visitByteString(
                            bio_ != ByteString.EMPTY,
                            bio_,
                            other.bio_ != ByteString.EMPTY,
                            other.bio_);
                    strangerBio_ = visitor.visitByteString(
                            strangerBio_ != ByteString.EMPTY,
                            strangerBio_,
                            other.strangerBio_ != ByteString.EMPTY,
                            other.strangerBio_);
                    avatarFileName_ = visitor.visitByteString(
                            avatarFileName_ != ByteString.EMPTY,
                            avatarFileName_,
                            other.avatarFileName_ != ByteString.EMPTY,
                            other.avatarFileName_);
                    level_ = visitor.visitInt(
                            level_ != 0,
                            level_,
                            other.level_ != 0,
                            other.level_);
                    avatarFileId_ = visitor.visitByteString(
                            avatarFileId_ != ByteString.EMPTY,
                            avatarFileId_,
                            other.avatarFileId_ != ByteString.EMPTY,
                            other.avatarFileId_);
                    MergeFromVisitor mergeVisitor =
                            GeneratedMessageLite.MergeFromVisitor.INSTANCE;
                    return this;
                }
                // Tags 10, 18, 26, 34, 42 and 58 are the length-delimited fields 1 to 5 and 7, and
                // 48 is the varint level; any other tag is skipped.
                case MERGE_FROM_STREAM: {
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                    boolean done = false;
                    while (!done) {
                        try {
                            int tag = input.readTag();
                            if (tag == 0) {
                                done = true;
                            } else if (tag == 10) {
                                tokId_ = input.readBytes();

                            } else if (tag == 18) {
                                nickName_ = input.readBytes();

                            } else if (tag == 26) {
                                bio_ = input.readBytes();

                            } else if (tag == 34) {
                                strangerBio_ = input.readBytes();

                            } else if (tag == 42) {
                                avatarFileName_ = input.readBytes();

                            } else if (tag == 48) {
                                // readInt32 keeps the low 32 bits of the varint, so the 10-byte
                                // encoding of -1 reads back as -1.
                                level_ = input.readInt32();

                            } else if (tag == 58) {
                                avatarFileId_ = input.readBytes();

                            } else {
                                // An unknown field, or a known number sent with a wire type other
                                // than the one expected, is consumed and dropped here.
                                if (!input.skipField(tag)) {
                                    done = true;
                                }
                            }
                        } catch (InvalidProtocolBufferException e) {
                            // Attaches the partly filled Stranger, holding the fields read before
                            // the failure, to the exception.
                            throw new RuntimeException(
                                    e.setUnfinishedMessage(this));
                        } catch (IOException e) {
                            throw new RuntimeException(
                                    new InvalidProtocolBufferException(
                                            e.getMessage()).setUnfinishedMessage(this));
                        }
                    }
                    // fall through
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    // Lazily built once and then shared; StrangerGetListRes uses this parser for
                    // every element it reads.
                    if (PARSER == null) {
                        synchronized (Stranger.class) {
                            if (PARSER == null) {
                                PARSER = new DefaultInstanceBasedParser<Stranger>(
                                        DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                }
            }
            throw new UnsupportedOperationException();
        }


        /**
         * The default Stranger, with all fields empty or zero, also serves as the starting point
         * of each element parsed inside a list.
         */
        private static final Stranger DEFAULT_INSTANCE;
        static {
            Stranger defaultInstance = new Stranger();
            DEFAULT_INSTANCE = defaultInstance;
            defaultInstance.makeImmutable();
        }

        public static Stranger getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static volatile Parser<Stranger> PARSER;

        public static Parser<Stranger> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    /**
     * Read access to all seven values, shared by Stranger and its Builder.
     */
    public interface StrangerOrBuilder extends
            MessageLiteOrBuilder {

        /** <code>bytes tok_id = 1;</code> */
        ByteString getTokId();

        /** <code>bytes nick_name = 2;</code> */
        ByteString getNickName();

        /** <code>bytes bio = 3;</code> */
        ByteString getBio();

        /** <code>bytes stranger_bio = 4;</code> */
        ByteString getStrangerBio();

        /** <code>bytes avatar_file_name = 5;</code> */
        ByteString getAvatarFileName();

        /** <code>int32 level = 6;</code> */
        int getLevel();

        /** <code>bytes avatar_file_id = 7;</code> */
        ByteString getAvatarFileId();
    }

    /**
     * Fieldless message, like StrangerSetRes: it always serializes to zero bytes and parses by
     * skipping every tag.
     */
    public static final class StrangerGetListReq extends GeneratedMessageLite<StrangerGetListReq, StrangerGetListReq.Builder>
            implements StrangerGetListReqOrBuilder {
        private StrangerGetListReq() {}

        @Override
        public void writeTo(CodedOutputStream output) throws IOException{
        }

        /**
         * Always 0; the count is cached like the others.
         */
        @Override
        public int getSerializedSize(){
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            memoizedSerializedSize = size;
            return size;
        }

        /**
         * Well-formed input of any content parses to an instance equal to the default, since every
         * field is skipped.
         */
        public static StrangerGetListReq parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }
        public static StrangerGetListReq parseFrom(
                ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static StrangerGetListReq parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }
        public static StrangerGetListReq parseFrom(
                byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static StrangerGetListReq parseFrom(InputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }
        public static StrangerGetListReq parseFrom(
                InputStream input, ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }
        public static StrangerGetListReq parseDelimitedFrom(InputStream input) throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }
        public static StrangerGetListReq parseDelimitedFrom(
                InputStream input, ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }
        public static StrangerGetListReq parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }
        public static StrangerGetListReq parseFrom(
                CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.toBuilder();
        }
        public static Builder newBuilder(StrangerGetListReq prototype) {
            return (Builder) DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        @Override
        protected final Object dynamicMethod(
                MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new StrangerGetListReq();
                }
                case IS_INITIALIZED: {
                    return DEFAULT_INSTANCE;
                }
                case MAKE_IMMUTABLE: {
                    return null;
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case VISIT: {
                    Visitor visitor = (Visitor) arg0;
                    StrangerGetListReq other = (StrangerGetListReq) arg1;
                    MergeFromVisitor mergeVisitor = GeneratedMessageLite.MergeFromVisitor.INSTANCE;
                    return this;
                }
                // Only the end of input or an end-group tag stops the loop; all other tags are
                // skipped.
                case MERGE_FROM_STREAM: {
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                    boolean done = false;
                    while (!done) {
                        try{
                            int tag = input.readTag();
                            if (tag==0){
                                done = true;
                            }else{
                                if (!input.skipField(tag)){
                                    done = true;
                                }
                            }
                        }catch (InvalidProtocolBufferException e){
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        }catch (IOException e){
                            throw new RuntimeException(
                                    new InvalidProtocolBufferException(
                                            e.getMessage()).setUnfinishedMessage(this));
                        }
                    }
                    // fall through
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    if (PARSER == null){
                        synchronized (StrangerGetListReq.class){
                            if (PARSER == null){
                                PARSER = new DefaultInstanceBasedParser<StrangerGetListReq>(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                }
            }
            throw new UnsupportedOperationException();
        }


        private static final StrangerGetListReq DEFAULT_INSTANCE;
        static {
            StrangerGetListReq defaultInstance = new StrangerGetListReq();
            DEFAULT_INSTANCE = defaultInstance;
            defaultInstance.makeImmutable();
        }

        public static StrangerGetListReq getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static volatile Parser<StrangerGetListReq> PARSER;

        public static Parser<StrangerGetListReq> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        /**
         * Has no setters; build returns an instance with no content.
         */
        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        StrangerGetListReq, Builder>
                implements
                StrangerGetListReqOrBuilder {
            // Construct using im.tox.proto.FindFriend.StrangerGetListReq.newBuilder()
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

        }

    }
    /**
     * Declares no accessors because the message has no fields.
     */
    public interface StrangerGetListReqOrBuilder extends MessageLiteOrBuilder{
    }



    /**
     * Holds a repeated list of Stranger messages at field 1; each element is written as its own
     * length-delimited record, and parsing appends one Stranger per record, keeping wire order.
     */
    public static final class StrangerGetListRes extends GeneratedMessageLite<StrangerGetListRes, StrangerGetListRes.Builder>
            implements StrangerGetListResOrBuilder {
        private StrangerGetListRes() {}

        /**
         * Starts as the shared empty list from emptyProtobufList(), which cannot be modified;
         * ensureStrangerIsMutable swaps in a modifiable copy before the first change.
         */
        private Internal.ProtobufList<Stranger> stranger_ = emptyProtobufList();

        /**
         * Tag (1 << 3) | 2 = 10, repeated once per element.
         */
        public static final int STRANGER_FIELD_NUMBER = 1;
        /**
         * <code>repeated Stranger stranger = 1;</code>
         */
        @Override
        public List<Stranger> getStrangerList() {
            // Returns the internal list itself; a built or parsed message has passed the
            // MAKE_IMMUTABLE branch, so the list cannot be modified through this reference.
            return stranger_;
        }
        /**
         * <code>repeated Stranger stranger = 1;</code>
         */
        public List<? extends StrangerOrBuilder>
        getStrangerOrBuilderList() {
            // The same list object, typed through the read-only interface.
            return stranger_;
        }
        /**
         * <code>repeated Stranger stranger = 1;</code>
         */
        @Override
        public int getStrangerCount() {
            // 0 for a message with no elements, including the default instance.
            return stranger_.size();
        }
        /**
         * <code>repeated Stranger stranger = 1;</code>
         */
        @Override
        public Stranger getStranger(int index) {
            // Throws IndexOutOfBoundsException for an index outside 0 to getStrangerCount() - 1.
            return stranger_.get(index);
        }
        /**
         * <code>repeated Stranger stranger = 1;</code>
         */
        public StrangerOrBuilder getStrangerOrBuilder(
                int index) {
            return stranger_.get(index);
        }
        /**
         * Called by every private mutator before touching the list; mutableCopy makes a modifiable
         * list with the same elements, so a frozen list another message may share is left as it
         * was.
         */
        private void ensureStrangerIsMutable() {
            if (!stranger_.isModifiable()) {
                stranger_ =
                        GeneratedMessageLite.mutableCopy(stranger_);
            }
        }

        /**
         * <code>repeated Stranger stranger = 1;</code>
         */
        private void setStranger(
                int index, Stranger value) {
            // Replaces the element at index; an index at or beyond the size throws, so this cannot
            // grow the list.
            if (value == null) {
                throw new NullPointerException();
            }
            ensureStrangerIsMutable();
            stranger_.set(index, value);
        }
        /**
         * <code>repeated Stranger stranger = 1;</code>
         */
        private void setStranger(
                int index, Stranger.Builder builderForValue) {
            // Calls build() on the given Stranger.Builder at this point, so later changes to that
            // builder do not reach the list.
            ensureStrangerIsMutable();
            stranger_.set(index, builderForValue.build());
        }
        /**
         * <code>repeated Stranger stranger = 1;</code>
         */
        private void addStranger(Stranger value) {
            if (value == null) {
                throw new NullPointerException();
            }
            // Appends at the end; with two elements present, the new one becomes index 2.
            ensureStrangerIsMutable();
            stranger_.add(value);
        }
        /**
         * <code>repeated Stranger stranger = 1;</code>
         */
        private void addStranger(
                int index, Stranger value) {
            // Inserts and shifts later elements up; index may equal the size, which appends, while
            // a larger index throws.
            if (value == null) {
                throw new NullPointerException();
            }
            ensureStrangerIsMutable();
            stranger_.add(index, value);
        }
        /**
         * <code>repeated Stranger stranger = 1;</code>
         */
        private void addStranger(
                Stranger.Builder builderForValue) {
            // Builds the Stranger now and appends the result, like addStranger(Stranger) after the
            // build.
            ensureStrangerIsMutable();
            stranger_.add(builderForValue.build());
        }
        /**
         * <code>repeated Stranger stranger = 1;</code>
         */
        private void addStranger(
                int index, Stranger.Builder builderForValue) {
            ensureStrangerIsMutable();
            stranger_.add(index, builderForValue.build());
        }
        /**
         * <code>repeated Stranger stranger = 1;</code>
         */
        private void addAllStranger(
                Iterable<? extends Stranger> values) {
            // Appends the elements in iteration order through AbstractMessageLite.addAll, after
            // making the list modifiable.
            ensureStrangerIsMutable();
            AbstractMessageLite.addAll(
                    values, stranger_);
        }
        /**
         * <code>repeated Stranger stranger = 1;</code>
         */
        private void clearStranger() {
            // Swaps in the shared empty list instead of clearing in place, so the next add makes a
            // new modifiable copy.
            stranger_ = emptyProtobufList();
        }
        /**
         * <code>repeated Stranger stranger = 1;</code>
         */
        private void removeStranger(int index) {
            // Removes and shifts later elements down; removing index 0 from three elements moves
            // the former indexes 1 and 2 to 0 and 1.
            ensureStrangerIsMutable();
            stranger_.remove(index);
        }

        /**
         * Writes one tag-10 record per element in list order, so an empty list writes nothing and
         * element order survives a round trip.
         */
        @Override
        public void writeTo(CodedOutputStream output) throws IOException{
            for (int i=0; i<stranger_.size(); i++){
                output.writeMessage(1, stranger_.get(i));
            }
        }

        /**
         * Each element costs 1 tag byte, its length varint and its own serialized size. Example:
         * two Strangers of 41 and 5 bytes give (1 + 1 + 41) + (1 + 1 + 5) = 50.
         */
        @Override
        public int getSerializedSize(){
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            for (int i=0; i < stranger_.size(); i++){
                // computeMessageSize asks each element for its own cached size, so a large list is
                // sized once per element.
                size += CodedOutputStream.computeMessageSize(1, stranger_.get(i));
            }
            memoizedSerializedSize = size;
            return size;
        }

        /**
         * Parses records in wire order; an input with no field-1 records yields an empty list.
         */
        public static StrangerGetListRes parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }
        public static StrangerGetListRes parseFrom(
                ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static StrangerGetListRes parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }
        public static StrangerGetListRes parseFrom(
                byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static StrangerGetListRes parseFrom(InputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }
        public static StrangerGetListRes parseFrom(
                InputStream input, ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }
        public static StrangerGetListRes parseDelimitedFrom(InputStream input) throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }
        public static StrangerGetListRes parseDelimitedFrom(
                InputStream input, ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }
        public static StrangerGetListRes parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }
        public static StrangerGetListRes parseFrom(
                CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.toBuilder();
        }
        public static Builder newBuilder(StrangerGetListRes prototype) {
            return (Builder) DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        @Override
        protected final Object dynamicMethod(
                MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new StrangerGetListRes();
                }
                case IS_INITIALIZED: {
                    return DEFAULT_INSTANCE;
                }
                case MAKE_IMMUTABLE: {
                    // Freezes the list so a built or parsed message cannot be changed through the
                    // list returned by getStrangerList.
                    stranger_.makeImmutable();
                    return null;
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case VISIT: {
                    Visitor visitor = (Visitor) arg0;
                    StrangerGetListRes other = (StrangerGetListRes) arg1;
                    // visitList combines the two lists; with the merge visitor the other message's
                    // elements are appended after this one's, never replacing them.
                    stranger_= visitor.visitList(stranger_, other.stranger_);
                    MergeFromVisitor mergeVisitor = GeneratedMessageLite.MergeFromVisitor.INSTANCE;
                    return this;
                }
                case MERGE_FROM_STREAM: {
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                    boolean done = false;
                    while (!done) {
                        try{
                            int tag = input.readTag();
                            if (tag==0){
                                done = true;
                            }else if (tag==10){
                                // A list shared with another message may be frozen, so a
                                // modifiable copy is made before the first append while parsing.
                                if (!stranger_.isModifiable()){
                                    stranger_ = GeneratedMessageLite.mutableCopy(stranger_);
                                }
                                // readMessage reads the length prefix and parses exactly that many
                                // bytes with Stranger's parser, passing the registry on; each
                                // record becomes a new element and is never merged into an earlier
                                // one.
                                stranger_.add(input.readMessage(Stranger.parser(), extensionRegistry));

                            }else{
                                if (!input.skipField(tag)){
                                    done = true;
                                }
                            }
                        }catch (InvalidProtocolBufferException e){
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        }catch (IOException e){
                            throw new RuntimeException(
                                    new InvalidProtocolBufferException(
                                            e.getMessage()).setUnfinishedMessage(this));
                        }
                    }
                    // fall through
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    if (PARSER == null){
                        synchronized (StrangerGetListRes.class){
                            if (PARSER == null){
                                PARSER = new DefaultInstanceBasedParser<StrangerGetListRes>(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                }
            }
            throw new UnsupportedOperationException();
        }


        /**
         * The default list stays empty and frozen; builders and parsers copy it before adding.
         */
        private static final StrangerGetListRes DEFAULT_INSTANCE;
        static {
            StrangerGetListRes defaultInstance = new StrangerGetListRes();
            DEFAULT_INSTANCE = defaultInstance;
            defaultInstance.makeImmutable();
        }

        public static StrangerGetListRes getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static volatile Parser<StrangerGetListRes> PARSER;

        public static Parser<StrangerGetListRes> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        /**
         * Builder for the list, with set, add, add-at-index, addAll, clear and remove, each
         * preceded by copyOnWrite.
         */
        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        StrangerGetListRes, Builder>
                implements
                StrangerGetListResOrBuilder {
            // Construct using im.tox.proto.FindFriend.StrangerGetListRes.newBuilder()
            private Builder() {
                super(DEFAULT_INSTANCE);
            }


            /**
             * <code>repeated Stranger stranger = 1;</code>
             */
            @Override
            public List<Stranger> getStrangerList() {
                // Wrapped in an unmodifiable view so callers cannot change the builder's list
                // without going through its setters.
                return Collections.unmodifiableList(
                        instance.getStrangerList());
            }
            /**
             * <code>repeated Stranger stranger = 1;</code>
             */
            @Override
            public int getStrangerCount() {
                // Counts the elements currently held by the builder's instance.
                return instance.getStrangerCount();
            }/**
             * <code>repeated Stranger stranger = 1;</code>
             */
            @Override
            public Stranger getStranger(int index) {
                return instance.getStranger(index);
            }
            /**
             * <code>repeated Stranger stranger = 1;</code>
             */
            public Builder setStranger(
                    int index, Stranger value) {
                // copyOnWrite first, so a list held by an earlier built message is not changed by
                // the replacement.
                copyOnWrite();
                instance.setStranger(index, value);
                return this;
            }
            /**
             * <code>repeated Stranger stranger = 1;</code>
             */
            public Builder setStranger(
                    int index, Stranger.Builder builderForValue) {
                copyOnWrite();
                // The nested builder is built at this call, fixing the element's values.
                instance.setStranger(index, builderForValue);
                return this;
            }
            /**
             * <code>repeated Stranger stranger = 1;</code>
             */
            public Builder addStranger(Stranger value) {
                copyOnWrite();
                // A null value throws NullPointerException from the message method after
                // copyOnWrite, leaving the list as it was.
                instance.addStranger(value);
                return this;
            }
            /**
             * <code>repeated Stranger stranger = 1;</code>
             */
            public Builder addStranger(
                    int index, Stranger value) {
                copyOnWrite();
                instance.addStranger(index, value);
                return this;
            }
            /**
             * <code>repeated Stranger stranger = 1;</code>
             */
            public Builder addStranger(
                    Stranger.Builder builderForValue) {
                copyOnWrite();
                instance.addStranger(builderForValue);
                return this;
            }
            /**
             * <code>repeated Stranger stranger = 1;</code>
             */
            public Builder addStranger(
                    int index, Stranger.Builder builderForValue) {
                copyOnWrite();
                // Builds the Stranger and inserts it at index; out-of-range indexes throw from the
                // list.
                instance.addStranger(index, builderForValue);
                return this;
            }
            /**
             * <code>repeated Stranger stranger = 1;</code>
             */
            public Builder addAllStranger(
                    Iterable<? extends Stranger> values) {
                copyOnWrite();
                // Appends every element of values in order, after copyOnWrite.
                instance.addAllStranger(values);
                return this;
            }
            /**
             * <code>repeated Stranger stranger = 1;</code>
             */
            public Builder clearStranger() {
                copyOnWrite();
                // Leaves the builder with the shared empty list; a message built earlier keeps its
                // elements.
                instance.clearStranger();
                return this;
            }
            /**
             * <code>repeated Stranger stranger = 1;</code>
             */
            public Builder removeStranger(int index) {
                copyOnWrite();
                // Index must be within 0 to getStrangerCount() - 1, otherwise the list throws.
                instance.removeStranger(index);
                return this;
            }
        }

    }
    /**
     * Read access to the list, its size and single elements, shared by the message and its
     * Builder.
     */
    public interface StrangerGetListResOrBuilder extends MessageLiteOrBuilder{

        /**
         * <code>repeated Stranger stranger = 1;</code>
         */
        List<Stranger>
        getStrangerList();
        /**
         * <code>repeated Stranger stranger = 1;</code>
         */
        Stranger getStranger(int index);
        /**
         * <code>repeated Stranger stranger = 1;</code>
         */
        int getStrangerCount();
    }

    /**
     * Message with a single bytes field pk at number 1, encoded exactly like StrangerBioReq, so
     * the same bytes parse as either type.
     */
    public static final class StrangerGetAvatartReq extends GeneratedMessageLite<StrangerGetAvatartReq, StrangerGetAvatartReq.Builder>
            implements StrangerGetAvatartReqOrBuilder {
        private StrangerGetAvatartReq() {}

        /**
         * Never null: ByteString.EMPTY until set, and the setter refuses null.
         */
        private ByteString pk_ = ByteString.EMPTY;

        public static final int PK_FIELD_NUMBER = 1;
        /**
         * <code>bytes pk = 1;</code>
         */
        @Override
        public ByteString getPk() {
            return pk_;
        }
        /**
         * <code>bytes pk = 1;</code>
         */
        private void setPk(ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }

            pk_ = value;
        }
        /**
         * <code>bytes pk = 1;</code>
         */
        private void clearPk() {

            pk_ = getDefaultInstance().getPk();
        }

        /**
         * An empty pk writes nothing, so the default serializes to zero bytes.
         */
        @Override
        public void writeTo(CodedOutputStream output) throws IOException{
            if (!pk_.isEmpty()){
                output.writeBytes(1, pk_);
            }

        }

        /**
         * Example: a 32-byte pk costs 1 + 1 + 32 = 34 bytes; an empty pk costs 0.
         */
        @Override
        public int getSerializedSize(){
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            if (!pk_.isEmpty()){
                size += CodedOutputStream.computeBytesSize(1, pk_);
            }
            memoizedSerializedSize = size;
            return size;
        }

        /**
         * Input without a tag-10 record parses to an empty pk.
         */
        public static StrangerGetAvatartReq parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }
        public static StrangerGetAvatartReq parseFrom(
                ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static StrangerGetAvatartReq parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }
        public static StrangerGetAvatartReq parseFrom(
                byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static StrangerGetAvatartReq parseFrom(InputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }
        public static StrangerGetAvatartReq parseFrom(
                InputStream input, ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }
        public static StrangerGetAvatartReq parseDelimitedFrom(InputStream input) throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }
        public static StrangerGetAvatartReq parseDelimitedFrom(
                InputStream input, ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }
        public static StrangerGetAvatartReq parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }
        public static StrangerGetAvatartReq parseFrom(
                CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.toBuilder();
        }
        public static Builder newBuilder(StrangerGetAvatartReq prototype) {
            return (Builder) DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        @Override
        protected final Object dynamicMethod(
                MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new StrangerGetAvatartReq();
                }
                case IS_INITIALIZED: {
                    return DEFAULT_INSTANCE;
                }
                case MAKE_IMMUTABLE: {
                    return null;
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                // The merge takes the other pk unless it is the shared empty instance.
                case VISIT: {
                    Visitor visitor = (Visitor) arg0;
                    StrangerGetAvatartReq other = (StrangerGetAvatartReq) arg1;
                    pk_ = visitor.visitByteString(pk_ != ByteString.EMPTY, pk_,
                            other.pk_ != ByteString.EMPTY, other.pk_);

                    MergeFromVisitor mergeVisitor = GeneratedMessageLite.MergeFromVisitor.INSTANCE;
                    return this;
                }
                // Tag 10 fills pk; the last occurrence wins and any other tag is skipped.
                case MERGE_FROM_STREAM: {
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                    boolean done = false;
                    while (!done) {
                        try{
                            int tag = input.readTag();
                            if (tag==0){
                                done = true;
                            }else if (tag==10){
                                // The length prefix decides how many bytes are read into pk_; a
                                // prefix running past the end of input fails the parse.
                                pk_ = input.readBytes();

                            }else{
                                if (!input.skipField(tag)){
                                    done = true;
                                }
                            }
                        }catch (InvalidProtocolBufferException e){
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        }catch (IOException e){
                            throw new RuntimeException(
                                    new InvalidProtocolBufferException(
                                            e.getMessage()).setUnfinishedMessage(this));
                        }
                    }
                    // fall through
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    if (PARSER == null){
                        // Locks on this class so that only one parser is created, even under
                        // concurrent first calls.
                        synchronized (StrangerGetAvatartReq.class){
                            if (PARSER == null){
                                PARSER = new DefaultInstanceBasedParser<StrangerGetAvatartReq>(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                }
            }
            throw new UnsupportedOperationException();
        }


        private static final StrangerGetAvatartReq DEFAULT_INSTANCE;
        static {
            StrangerGetAvatartReq defaultInstance = new StrangerGetAvatartReq();
            DEFAULT_INSTANCE = defaultInstance;
            defaultInstance.makeImmutable();
        }

        public static StrangerGetAvatartReq getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static volatile Parser<StrangerGetAvatartReq> PARSER;

        public static Parser<StrangerGetAvatartReq> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        /**
         * Copy-on-write builder for the single pk field.
         */
        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        StrangerGetAvatartReq, Builder>
                implements
                StrangerGetAvatartReqOrBuilder {
            // Construct using im.tox.proto.FindFriend.StrangerGetAvatartReq.newBuilder()
            private Builder() {
                super(DEFAULT_INSTANCE);
            }


            /**
             * <code>bytes pk = 1;</code>
             */
            @Override
            public ByteString getPk() {
                return instance.getPk();
            }
            /**
             * <code>bytes pk = 1;</code>
             */
            public Builder setPk(ByteString value) {
                // copyOnWrite runs before the message setter, so a null value throws without
                // altering a message built earlier.
                copyOnWrite();
                instance.setPk(value);
                return this;
            }
            /**
             * <code>bytes pk = 1;</code>
             */
            public Builder clearPk() {
                copyOnWrite();
                instance.clearPk();
                return this;
            }

        }

    }
    /**
     * Read access to pk, shared by the message and its Builder.
     */
    public interface StrangerGetAvatartReqOrBuilder extends MessageLiteOrBuilder{
        /**
         * <code>bytes pk = 1;</code>
         */
        ByteString getPk();

    }



}
