/*
 * Defines the Protocol Buffers lite messages for a log of native calls. JniLog holds a list of
 * JniLogEntry records, and each entry holds a name, an instance number, argument and result
 * Values, a Timestamp and an elapsed-nanosecond count. A Value is a truncated count plus one
 * payload: a signed 64-bit integer, a string, bytes or a nested Struct, whose string-keyed map of
 * Values lets payloads nest to any depth. Only private setters and dynamicMethod write the private
 * fields; each public Builder reaches those setters through copyOnWrite. Writing goes through
 * writeTo and a cached getSerializedSize, and parsing goes from the static parseFrom methods into
 * dynamicMethod's MERGE_FROM_STREAM branch. Each type keeps one frozen default instance that every
 * builder and parse starts from.
 */
package im.tox.tox4j.impl.jni.proto;

/**
 * Outer holder for the message types; it keeps no state, and its private constructor below means
 * it is never instantiated.
 */
public final class ToxLog {
  private ToxLog() {}
  /**
   * Has an empty body because no message here declares extensions, so a registry passed to the
   * parseFrom overloads finds nothing added by this holder.
   */
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistryLite registry) {
  }
  /**
   * Read view shared by JniLog and its Builder, so code that only reads the entries can take
   * either one.
   */
  public interface JniLogOrBuilder extends
      com.google.protobuf.MessageLiteOrBuilder {

    /**
     * <code>repeated .im.tox.tox4j.impl.jni.proto.JniLogEntry entries = 1;</code>
     */
    java.util.List<im.tox.tox4j.impl.jni.proto.ToxLog.JniLogEntry> 
        getEntriesList();
    /**
     * <code>repeated .im.tox.tox4j.impl.jni.proto.JniLogEntry entries = 1;</code>
     */
    im.tox.tox4j.impl.jni.proto.ToxLog.JniLogEntry getEntries(int index);
    /**
     * <code>repeated .im.tox.tox4j.impl.jni.proto.JniLogEntry entries = 1;</code>
     */
    int getEntriesCount();
  }
  /**
   * Protobuf type {@code im.tox.tox4j.impl.jni.proto.JniLog}
   */
  public  static final class JniLog extends
      com.google.protobuf.GeneratedMessageLite<
          JniLog, JniLog.Builder> implements
      JniLogOrBuilder {
    /**
     * A JniLog is an ordered list of entries and nothing else. The list starts as the library's
     * shared empty list, which cannot be modified, so every mutator below first goes through
     * ensureEntriesIsMutable, and the parser makes the same copy before its first add.
     */
    private JniLog() {
      entries_ = emptyProtobufList();
    }
    /**
     * Wire field number of entries. It must agree with tag 10 in MERGE_FROM_STREAM (1 shifted left
     * three bits, OR wire type 2 for length-delimited) and with the 1 passed to writeMessage and
     * computeMessageSize.
     */
    public static final int ENTRIES_FIELD_NUMBER = 1;
    /**
     * Entries kept in insertion order. After MAKE_IMMUTABLE has run on this instance the list
     * refuses changes, which is why mutators replace it with a copy instead of editing it.
     */
    private com.google.protobuf.Internal.ProtobufList<im.tox.tox4j.impl.jni.proto.ToxLog.JniLogEntry> entries_;
    /**
     * <code>repeated .im.tox.tox4j.impl.jni.proto.JniLogEntry entries = 1;</code>
     */
    @java.lang.Override
    public java.util.List<im.tox.tox4j.impl.jni.proto.ToxLog.JniLogEntry> getEntriesList() {
      // Returns the field itself, not a copy. On a built message the list is frozen; the Builder
      // wraps it in unmodifiableList because the builder's own instance may still hold a writable
      // list.
      return entries_;
    }
    /**
     * <code>repeated .im.tox.tox4j.impl.jni.proto.JniLogEntry entries = 1;</code>
     */
    public java.util.List<? extends im.tox.tox4j.impl.jni.proto.ToxLog.JniLogEntryOrBuilder> 
        getEntriesOrBuilderList() {
      // Same list as getEntriesList, typed for callers that accept messages or builders alike;
      // every element is a finished JniLogEntry message.
      return entries_;
    }
    /**
     * <code>repeated .im.tox.tox4j.impl.jni.proto.JniLogEntry entries = 1;</code>
     */
    @java.lang.Override
    public int getEntriesCount() {
      return entries_.size();
    }
    /**
     * <code>repeated .im.tox.tox4j.impl.jni.proto.JniLogEntry entries = 1;</code>
     */
    @java.lang.Override
    public im.tox.tox4j.impl.jni.proto.ToxLog.JniLogEntry getEntries(int index) {
      // An index outside 0 to getEntriesCount() minus one throws IndexOutOfBoundsException, as
      // List.get does.
      return entries_.get(index);
    }
    /**
     * <code>repeated .im.tox.tox4j.impl.jni.proto.JniLogEntry entries = 1;</code>
     */
    public im.tox.tox4j.impl.jni.proto.ToxLog.JniLogEntryOrBuilder getEntriesOrBuilder(
        int index) {
      return entries_.get(index);
    }
    /**
     * Replaces a frozen list, either the shared empty one or one locked by MAKE_IMMUTABLE, with a
     * mutable copy before any change. Other messages that reference the frozen list therefore
     * never see the change. Only the first call copies; later calls find the list modifiable and
     * do nothing.
     */
    private void ensureEntriesIsMutable() {
      if (!entries_.isModifiable()) {
        entries_ =
            com.google.protobuf.GeneratedMessageLite.mutableCopy(entries_);
       }
    }

    /**
     * <code>repeated .im.tox.tox4j.impl.jni.proto.JniLogEntry entries = 1;</code>
     */
    private void setEntries(
        int index, im.tox.tox4j.impl.jni.proto.ToxLog.JniLogEntry value) {
      // Null is rejected before the list is copied or touched, so a failed call leaves entries_
      // exactly as it was.
      if (value == null) {
        throw new NullPointerException();
      }
      ensureEntriesIsMutable();
      // set only replaces an existing position; it cannot grow the list, so index must already be
      // below the count.
      entries_.set(index, value);
    }
    /**
     * <code>repeated .im.tox.tox4j.impl.jni.proto.JniLogEntry entries = 1;</code>
     */
    private void setEntries(
        int index, im.tox.tox4j.impl.jni.proto.ToxLog.JniLogEntry.Builder builderForValue) {
      // The builder is built at this point, so edits made to that builder afterwards do not reach
      // the stored entry.
      ensureEntriesIsMutable();
      entries_.set(index, builderForValue.build());
    }
    /**
     * <code>repeated .im.tox.tox4j.impl.jni.proto.JniLogEntry entries = 1;</code>
     */
    private void addEntries(im.tox.tox4j.impl.jni.proto.ToxLog.JniLogEntry value) {
      if (value == null) {
        throw new NullPointerException();
      }
      ensureEntriesIsMutable();
      // Appends at the end; writeTo emits entries in list order, so insertion order is also wire
      // order.
      entries_.add(value);
    }
    /**
     * <code>repeated .im.tox.tox4j.impl.jni.proto.JniLogEntry entries = 1;</code>
     */
    private void addEntries(
        int index, im.tox.tox4j.impl.jni.proto.ToxLog.JniLogEntry value) {
      if (value == null) {
        throw new NullPointerException();
      }
      ensureEntriesIsMutable();
      // Inserts before the element now at index and shifts later ones right; an index equal to the
      // count appends.
      entries_.add(index, value);
    }
    /**
     * <code>repeated .im.tox.tox4j.impl.jni.proto.JniLogEntry entries = 1;</code>
     */
    private void addEntries(
        im.tox.tox4j.impl.jni.proto.ToxLog.JniLogEntry.Builder builderForValue) {
      ensureEntriesIsMutable();
      entries_.add(builderForValue.build());
    }
    /**
     * <code>repeated .im.tox.tox4j.impl.jni.proto.JniLogEntry entries = 1;</code>
     */
    private void addEntries(
        int index, im.tox.tox4j.impl.jni.proto.ToxLog.JniLogEntry.Builder builderForValue) {
      ensureEntriesIsMutable();
      entries_.add(index, builderForValue.build());
    }
    /**
     * <code>repeated .im.tox.tox4j.impl.jni.proto.JniLogEntry entries = 1;</code>
     */
    private void addAllEntries(
        java.lang.Iterable<? extends im.tox.tox4j.impl.jni.proto.ToxLog.JniLogEntry> values) {
      // Copies first, then lets the library's addAll helper append every element of the iterable
      // in iteration order.
      ensureEntriesIsMutable();
      com.google.protobuf.AbstractMessageLite.addAll(
          values, entries_);
    }
    /**
     * <code>repeated .im.tox.tox4j.impl.jni.proto.JniLogEntry entries = 1;</code>
     */
    private void clearEntries() {
      // Swaps in the shared empty list rather than clearing in place, so a frozen list that other
      // messages still reference stays intact; the next add copies again.
      entries_ = emptyProtobufList();
    }
    /**
     * <code>repeated .im.tox.tox4j.impl.jni.proto.JniLogEntry entries = 1;</code>
     */
    private void removeEntries(int index) {
      // Removes one entry and shifts later ones left; as with get, the index must be within the
      // current count.
      ensureEntriesIsMutable();
      entries_.remove(index);
    }

    /**
     * Writes each entry as field 1 in list order, each length-prefixed by writeMessage. An empty
     * list writes nothing, so an empty JniLog serializes to zero bytes. This loop must cover the
     * same entries as getSerializedSize, because callers size buffers and length prefixes from
     * that count.
     */
    @java.lang.Override
    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
      for (int i = 0; i < entries_.size(); i++) {
        output.writeMessage(1, entries_.get(i));
      }
    }

    @java.lang.Override
    public int getSerializedSize() {
      // A cached value other than -1 is returned at once; -1 marks a size not yet computed. Each
      // entry adds one tag byte, a varint length and its own size: an entry of 5 bytes adds 1 + 1
      // + 5 = 7. The cache is kept after the first call, so the fields must not change once the
      // size has been taken.
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      for (int i = 0; i < entries_.size(); i++) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(1, entries_.get(i));
      }
      memoizedSerializedSize = size;
      return size;
    }

    /**
     * Each parseFrom overload hands DEFAULT_INSTANCE to the library, which makes a fresh instance
     * through NEW_MUTABLE_INSTANCE, fills it through MERGE_FROM_STREAM and freezes it; malformed
     * input comes out as InvalidProtocolBufferException.
     */
    public static im.tox.tox4j.impl.jni.proto.ToxLog.JniLog parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    /**
     * The registry travels down to readMessage for each nested entry, so every level of the parse
     * sees the same registry.
     */
    public static im.tox.tox4j.impl.jni.proto.ToxLog.JniLog parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static im.tox.tox4j.impl.jni.proto.ToxLog.JniLog parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static im.tox.tox4j.impl.jni.proto.ToxLog.JniLog parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    /**
     * Reads the stream to its end, so the stream must hold this one message only; for several
     * messages in a row use parseDelimitedFrom.
     */
    public static im.tox.tox4j.impl.jni.proto.ToxLog.JniLog parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static im.tox.tox4j.impl.jni.proto.ToxLog.JniLog parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    /**
     * Reads a varint length first and then exactly that many bytes, so messages written one after
     * another with writeDelimitedTo can be read back one at a time; the library returns null when
     * the stream is already at its end.
     */
    public static im.tox.tox4j.impl.jni.proto.ToxLog.JniLog parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static im.tox.tox4j.impl.jni.proto.ToxLog.JniLog parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    /**
     * Parses from the CodedInputStream's current position, leaving any limits the caller set on
     * that stream in force.
     */
    public static im.tox.tox4j.impl.jni.proto.ToxLog.JniLog parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static im.tox.tox4j.impl.jni.proto.ToxLog.JniLog parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    /**
     * Starts from the shared DEFAULT_INSTANCE; the builder's first mutator copies it, so the
     * default itself is never changed.
     */
    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.toBuilder();
    }
    /**
     * Merges the prototype into an empty builder; for JniLog that appends all of the prototype's
     * entries, giving an editable copy.
     */
    public static Builder newBuilder(im.tox.tox4j.impl.jni.proto.ToxLog.JniLog prototype) {
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * Protobuf type {@code im.tox.tox4j.impl.jni.proto.JniLog}
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          im.tox.tox4j.impl.jni.proto.ToxLog.JniLog, Builder> implements
        im.tox.tox4j.impl.jni.proto.ToxLog.JniLogOrBuilder {
      // Construct using im.tox.tox4j.impl.jni.proto.ToxLog.JniLog.newBuilder()
      private Builder() {
        // The builder holds DEFAULT_INSTANCE as its instance until the first mutator, whose
        // copyOnWrite swaps in a fresh writable JniLog.
        super(DEFAULT_INSTANCE);
      }


      /**
       * <code>repeated .im.tox.tox4j.impl.jni.proto.JniLogEntry entries = 1;</code>
       */
      @java.lang.Override
      public java.util.List<im.tox.tox4j.impl.jni.proto.ToxLog.JniLogEntry> getEntriesList() {
        // Wrapped so callers cannot edit the builder's list while skipping copyOnWrite. The view
        // is not a copy, so it still reflects entries the builder adds later.
        return java.util.Collections.unmodifiableList(
            instance.getEntriesList());
      }
      /**
       * <code>repeated .im.tox.tox4j.impl.jni.proto.JniLogEntry entries = 1;</code>
       */
      @java.lang.Override
      public int getEntriesCount() {
        return instance.getEntriesCount();
      }/**
       * <code>repeated .im.tox.tox4j.impl.jni.proto.JniLogEntry entries = 1;</code>
       */
      @java.lang.Override
      public im.tox.tox4j.impl.jni.proto.ToxLog.JniLogEntry getEntries(int index) {
        return instance.getEntries(index);
      }
      /**
       * <code>repeated .im.tox.tox4j.impl.jni.proto.JniLogEntry entries = 1;</code>
       */
      public Builder setEntries(
          int index, im.tox.tox4j.impl.jni.proto.ToxLog.JniLogEntry value) {
        // copyOnWrite makes sure the builder owns an instance not shared with the default or with
        // any message already returned by build(), and only then calls the private setter.
        // Returning this allows chained calls. Every mutator of every Builder in this holder
        // follows these same two steps.
        copyOnWrite();
        instance.setEntries(index, value);
        return this;
      }
      /**
       * <code>repeated .im.tox.tox4j.impl.jni.proto.JniLogEntry entries = 1;</code>
       */
      public Builder setEntries(
          int index, im.tox.tox4j.impl.jni.proto.ToxLog.JniLogEntry.Builder builderForValue) {
        copyOnWrite();
        instance.setEntries(index, builderForValue);
        return this;
      }
      /**
       * <code>repeated .im.tox.tox4j.impl.jni.proto.JniLogEntry entries = 1;</code>
       */
      public Builder addEntries(im.tox.tox4j.impl.jni.proto.ToxLog.JniLogEntry value) {
        copyOnWrite();
        instance.addEntries(value);
        return this;
      }
      /**
       * <code>repeated .im.tox.tox4j.impl.jni.proto.JniLogEntry entries = 1;</code>
       */
      public Builder addEntries(
          int index, im.tox.tox4j.impl.jni.proto.ToxLog.JniLogEntry value) {
        copyOnWrite();
        instance.addEntries(index, value);
        return this;
      }
      /**
       * <code>repeated .im.tox.tox4j.impl.jni.proto.JniLogEntry entries = 1;</code>
       */
      public Builder addEntries(
          im.tox.tox4j.impl.jni.proto.ToxLog.JniLogEntry.Builder builderForValue) {
        copyOnWrite();
        instance.addEntries(builderForValue);
        return this;
      }
      /**
       * <code>repeated .im.tox.tox4j.impl.jni.proto.JniLogEntry entries = 1;</code>
       */
      public Builder addEntries(
          int index, im.tox.tox4j.impl.jni.proto.ToxLog.JniLogEntry.Builder builderForValue) {
        copyOnWrite();
        instance.addEntries(index, builderForValue);
        return this;
      }
      /**
       * <code>repeated .im.tox.tox4j.impl.jni.proto.JniLogEntry entries = 1;</code>
       */
      public Builder addAllEntries(
          java.lang.Iterable<? extends im.tox.tox4j.impl.jni.proto.ToxLog.JniLogEntry> values) {
        // The whole iterable is appended to the builder's own copy in one call, in iteration
        // order.
        copyOnWrite();
        instance.addAllEntries(values);
        return this;
      }
      /**
       * <code>repeated .im.tox.tox4j.impl.jni.proto.JniLogEntry entries = 1;</code>
       */
      public Builder clearEntries() {
        // Resets the builder's list only; messages built earlier keep their entries because
        // copyOnWrite separated them first.
        copyOnWrite();
        instance.clearEntries();
        return this;
      }
      /**
       * <code>repeated .im.tox.tox4j.impl.jni.proto.JniLogEntry entries = 1;</code>
       */
      public Builder removeEntries(int index) {
        copyOnWrite();
        instance.removeEntries(index);
        return this;
      }
    }
    /**
     * Single entry point the lite runtime calls for per-type work: making instances and builders,
     * freezing, merging through a visitor, parsing, and handing out the default instance and the
     * parser. Any MethodToInvoke not listed falls through to the UnsupportedOperationException at
     * the end.
     */
    @java.lang.Override
    @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
    protected final java.lang.Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        java.lang.Object arg0, java.lang.Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          // Fresh instance for a parse or for a builder's copy; its list starts as the shared
          // empty list.
          return new im.tox.tox4j.impl.jni.proto.ToxLog.JniLog();
        }
        case IS_INITIALIZED: {
          // The answer is the same for every instance, because this branch looks at no field at
          // all.
          return DEFAULT_INSTANCE;
        }
        case MAKE_IMMUTABLE: {
          // Freezes only the list; the entries it holds are finished messages already, so nothing
          // deeper needs freezing.
          entries_.makeImmutable();
          return null;
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case VISIT: {
          // The visitor decides the outcome of visitList. Under MergeFromVisitor the other
          // message's entries are appended after this one's, the frozen list being copied first
          // when needed.
          Visitor visitor = (Visitor) arg0;
          im.tox.tox4j.impl.jni.proto.ToxLog.JniLog other = (im.tox.tox4j.impl.jni.proto.ToxLog.JniLog) arg1;
          entries_= visitor.visitList(entries_, other.entries_);
          if (visitor == com.google.protobuf.GeneratedMessageLite.MergeFromVisitor
              .INSTANCE) {
          }
          return this;
        }
        case MERGE_FROM_STREAM: {
          // Reads tags until readTag returns 0 at the end of input, or until skipField returns
          // false on an end-group tag. Unknown tags are skipped, not kept, so fields this type
          // does not know are dropped when a message is parsed and written again.
          com.google.protobuf.CodedInputStream input =
              (com.google.protobuf.CodedInputStream) arg0;
          com.google.protobuf.ExtensionRegistryLite extensionRegistry =
              (com.google.protobuf.ExtensionRegistryLite) arg1;
          boolean done = false;
          while (!done) {
            try {
              int tag = input.readTag();
              switch (tag) {
                case 0:
                  done = true;
                  break;
                default: {
                  if (!input.skipField(tag)) {
                    done = true;
                  }
                  break;
                }
                // Tag 10 is field 1 with wire type 2. Each occurrence adds one entry, so entries
                // spread over several runs of field 1 end up in a single list in stream order.
                case 10: {
                  if (!entries_.isModifiable()) {
                    entries_ =
                        com.google.protobuf.GeneratedMessageLite.mutableCopy(entries_);
                  }
                  entries_.add(
                      input.readMessage(im.tox.tox4j.impl.jni.proto.ToxLog.JniLogEntry.parser(), extensionRegistry));
                  break;
                }
              }
            } catch (com.google.protobuf.InvalidProtocolBufferException e) {
              // Attaches this partly filled message to the exception and wraps it in a
              // RuntimeException, because dynamicMethod declares no checked exceptions; the
              // library's parse methods take the InvalidProtocolBufferException back out of the
              // wrapper.
              throw new RuntimeException(e.setUnfinishedMessage(this));
            } catch (java.io.IOException e) {
              // Any other I/O failure is turned into an InvalidProtocolBufferException carrying
              // the same message, so callers see a single exception type.
              throw new RuntimeException(
                  new com.google.protobuf.InvalidProtocolBufferException(
                      e.getMessage()).setUnfinishedMessage(this));
            }
          }
          // The parsed data now lives in this instance's fields; the returned value is not the
          // parsed message.
          return DEFAULT_INSTANCE;
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          // The parser is created lazily with double-checked locking. The volatile PARSER lets a
          // thread that already sees it set use it without locking, and the second null test
          // inside the lock keeps two racing threads from each creating one.
          if (PARSER == null) {    synchronized (im.tox.tox4j.impl.jni.proto.ToxLog.JniLog.class) {
              if (PARSER == null) {
                PARSER = new DefaultInstanceBasedParser<JniLog>(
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
     * Frozen empty JniLog returned by getDefaultInstance and used as the starting point of every
     * builder and parse; makeImmutable runs right after construction so that no mutator can change
     * it.
     */
    private static final im.tox.tox4j.impl.jni.proto.ToxLog.JniLog DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new JniLog();
      DEFAULT_INSTANCE.makeImmutable();
    }

    public static im.tox.tox4j.impl.jni.proto.ToxLog.JniLog getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<JniLog> PARSER;

    /**
     * Goes through getParserForType, which reaches the GET_PARSER branch, so every caller shares
     * the one lazily made parser.
     */
    public static com.google.protobuf.Parser<JniLog> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  /**
   * Read view of JniLogEntry shared with its builder. hasResult and hasTimestamp tell an unset
   * message field from one set to an empty message, which the plain getters cannot do, since they
   * return the default instance when unset.
   */
  public interface JniLogEntryOrBuilder extends
      com.google.protobuf.MessageLiteOrBuilder {

    /**
     * <code>string name = 1;</code>
     */
    java.lang.String getName();
    /**
     * <code>string name = 1;</code>
     */
    com.google.protobuf.ByteString
        getNameBytes();

    /**
     * <code>uint32 instance_number = 2;</code>
     */
    int getInstanceNumber();

    /**
     * <code>repeated .im.tox.tox4j.impl.jni.proto.Value arguments = 3;</code>
     */
    java.util.List<im.tox.tox4j.impl.jni.proto.ToxLog.Value> 
        getArgumentsList();
    /**
     * <code>repeated .im.tox.tox4j.impl.jni.proto.Value arguments = 3;</code>
     */
    im.tox.tox4j.impl.jni.proto.ToxLog.Value getArguments(int index);
    /**
     * <code>repeated .im.tox.tox4j.impl.jni.proto.Value arguments = 3;</code>
     */
    int getArgumentsCount();

    /**
     * <code>.im.tox.tox4j.impl.jni.proto.Value result = 4;</code>
     */
    boolean hasResult();
    /**
     * <code>.im.tox.tox4j.impl.jni.proto.Value result = 4;</code>
     */
    im.tox.tox4j.impl.jni.proto.ToxLog.Value getResult();

    /**
     * <code>.im.tox.tox4j.impl.jni.proto.Timestamp timestamp = 5;</code>
     */
    boolean hasTimestamp();
    /**
     * <code>.im.tox.tox4j.impl.jni.proto.Timestamp timestamp = 5;</code>
     */
    im.tox.tox4j.impl.jni.proto.ToxLog.Timestamp getTimestamp();

    /**
     * <code>uint32 elapsed_nanos = 6;</code>
     */
    int getElapsedNanos();
  }
  /**
   * Protobuf type {@code im.tox.tox4j.impl.jni.proto.JniLogEntry}
   */
  public  static final class JniLogEntry extends
      com.google.protobuf.GeneratedMessageLite<
          JniLogEntry, JniLogEntry.Builder> implements
      JniLogEntryOrBuilder {
    /**
     * A JniLogEntry records one call: a name, an instance number, arguments, an optional result
     * and timestamp, and an elapsed time. name_ starts non-null so the isEmpty checks in writeTo,
     * getSerializedSize and VISIT never meet null; arguments_ starts as the shared empty list and
     * is copied on first change.
     */
    private JniLogEntry() {
      name_ = "";
      arguments_ = emptyProtobufList();
    }
    private int bitField0_;
    public static final int NAME_FIELD_NUMBER = 1;
    /**
     * Kept non-null: both setters refuse null, and parsing stores a decoded string.
     */
    private java.lang.String name_;
    /**
     * <code>string name = 1;</code>
     */
    @java.lang.Override
    public java.lang.String getName() {
      return name_;
    }
    /**
     * <code>string name = 1;</code>
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getNameBytes() {
      // Encodes name_ to UTF-8 on every call and returns a new ByteString each time; callers
      // needing the bytes repeatedly should keep the result.
      return com.google.protobuf.ByteString.copyFromUtf8(name_);
    }
    /**
     * <code>string name = 1;</code>
     */
    private void setName(
        java.lang.String value) {
      // Refusing null keeps name_ usable by the isEmpty checks in writeTo and getSerializedSize.
      if (value == null) {
    throw new NullPointerException();
  }
  
      name_ = value;
    }
    /**
     * <code>string name = 1;</code>
     */
    private void clearName() {
      
      // Resets to the default instance's name, the same value the constructor assigns.
      name_ = getDefaultInstance().getName();
    }
    /**
     * <code>string name = 1;</code>
     */
    private void setNameBytes(
        com.google.protobuf.ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  // Checks that the bytes are valid UTF-8 before decoding, so invalid input throws and leaves
  // name_ unchanged, and the stored string encodes back to the same bytes.
  checkByteStringIsUtf8(value);
      name_ = value.toStringUtf8();
    }

    public static final int INSTANCE_NUMBER_FIELD_NUMBER = 2;
    /**
     * Holds an unsigned 32-bit wire value in a signed int: values above 2147483647 read back
     * negative, for example 4294967295 reads as -1, yet writeUInt32 emits the same wire bytes
     * either way.
     */
    private int instanceNumber_;
    /**
     * <code>uint32 instance_number = 2;</code>
     */
    @java.lang.Override
    public int getInstanceNumber() {
      return instanceNumber_;
    }
    /**
     * <code>uint32 instance_number = 2;</code>
     */
    private void setInstanceNumber(int value) {
      
      instanceNumber_ = value;
    }
    /**
     * <code>uint32 instance_number = 2;</code>
     */
    private void clearInstanceNumber() {
      
      instanceNumber_ = 0;
    }

    public static final int ARGUMENTS_FIELD_NUMBER = 3;
    /**
     * Arguments kept in insertion order, with the same copy-before-change rule as entries_ in
     * JniLog, here through ensureArgumentsIsMutable.
     */
    private com.google.protobuf.Internal.ProtobufList<im.tox.tox4j.impl.jni.proto.ToxLog.Value> arguments_;
    /**
     * <code>repeated .im.tox.tox4j.impl.jni.proto.Value arguments = 3;</code>
     */
    @java.lang.Override
    public java.util.List<im.tox.tox4j.impl.jni.proto.ToxLog.Value> getArgumentsList() {
      return arguments_;
    }
    /**
     * <code>repeated .im.tox.tox4j.impl.jni.proto.Value arguments = 3;</code>
     */
    public java.util.List<? extends im.tox.tox4j.impl.jni.proto.ToxLog.ValueOrBuilder> 
        getArgumentsOrBuilderList() {
      return arguments_;
    }
    /**
     * <code>repeated .im.tox.tox4j.impl.jni.proto.Value arguments = 3;</code>
     */
    @java.lang.Override
    public int getArgumentsCount() {
      return arguments_.size();
    }
    /**
     * <code>repeated .im.tox.tox4j.impl.jni.proto.Value arguments = 3;</code>
     */
    @java.lang.Override
    public im.tox.tox4j.impl.jni.proto.ToxLog.Value getArguments(int index) {
      return arguments_.get(index);
    }
    /**
     * <code>repeated .im.tox.tox4j.impl.jni.proto.Value arguments = 3;</code>
     */
    public im.tox.tox4j.impl.jni.proto.ToxLog.ValueOrBuilder getArgumentsOrBuilder(
        int index) {
      return arguments_.get(index);
    }
    /**
     * Copies a frozen arguments list once before the first change, leaving any message that shares
     * the old list untouched.
     */
    private void ensureArgumentsIsMutable() {
      if (!arguments_.isModifiable()) {
        arguments_ =
            com.google.protobuf.GeneratedMessageLite.mutableCopy(arguments_);
       }
    }

    /**
     * <code>repeated .im.tox.tox4j.impl.jni.proto.Value arguments = 3;</code>
     */
    private void setArguments(
        int index, im.tox.tox4j.impl.jni.proto.ToxLog.Value value) {
      if (value == null) {
        throw new NullPointerException();
      }
      ensureArgumentsIsMutable();
      arguments_.set(index, value);
    }
    /**
     * <code>repeated .im.tox.tox4j.impl.jni.proto.Value arguments = 3;</code>
     */
    private void setArguments(
        int index, im.tox.tox4j.impl.jni.proto.ToxLog.Value.Builder builderForValue) {
      ensureArgumentsIsMutable();
      // The builder is built first, so later edits to it do not reach the stored argument.
      arguments_.set(index, builderForValue.build());
    }
    /**
     * <code>repeated .im.tox.tox4j.impl.jni.proto.Value arguments = 3;</code>
     */
    private void addArguments(im.tox.tox4j.impl.jni.proto.ToxLog.Value value) {
      if (value == null) {
        throw new NullPointerException();
      }
      ensureArgumentsIsMutable();
      arguments_.add(value);
    }
    /**
     * <code>repeated .im.tox.tox4j.impl.jni.proto.Value arguments = 3;</code>
     */
    private void addArguments(
        int index, im.tox.tox4j.impl.jni.proto.ToxLog.Value value) {
      if (value == null) {
        throw new NullPointerException();
      }
      ensureArgumentsIsMutable();
      arguments_.add(index, value);
    }
    /**
     * <code>repeated .im.tox.tox4j.impl.jni.proto.Value arguments = 3;</code>
     */
    private void addArguments(
        im.tox.tox4j.impl.jni.proto.ToxLog.Value.Builder builderForValue) {
      ensureArgumentsIsMutable();
      arguments_.add(builderForValue.build());
    }
    /**
     * <code>repeated .im.tox.tox4j.impl.jni.proto.Value arguments = 3;</code>
     */
    private void addArguments(
        int index, im.tox.tox4j.impl.jni.proto.ToxLog.Value.Builder builderForValue) {
      ensureArgumentsIsMutable();
      arguments_.add(index, builderForValue.build());
    }
    /**
     * <code>repeated .im.tox.tox4j.impl.jni.proto.Value arguments = 3;</code>
     */
    private void addAllArguments(
        java.lang.Iterable<? extends im.tox.tox4j.impl.jni.proto.ToxLog.Value> values) {
      ensureArgumentsIsMutable();
      // Appends every Value of the iterable, in iteration order, to the freshly copied list.
      com.google.protobuf.AbstractMessageLite.addAll(
          values, arguments_);
    }
    /**
     * <code>repeated .im.tox.tox4j.impl.jni.proto.Value arguments = 3;</code>
     */
    private void clearArguments() {
      // Replaces the list with the shared empty one instead of clearing in place, so a frozen list
      // shared with other messages is not altered.
      arguments_ = emptyProtobufList();
    }
    /**
     * <code>repeated .im.tox.tox4j.impl.jni.proto.Value arguments = 3;</code>
     */
    private void removeArguments(int index) {
      ensureArgumentsIsMutable();
      arguments_.remove(index);
    }

    public static final int RESULT_FIELD_NUMBER = 4;
    /**
     * Null means unset. hasResult tests exactly that, and writeTo emits field 4 only when this is
     * non-null, even when the Value stored is itself empty.
     */
    private im.tox.tox4j.impl.jni.proto.ToxLog.Value result_;
    /**
     * <code>.im.tox.tox4j.impl.jni.proto.Value result = 4;</code>
     */
    @java.lang.Override
    public boolean hasResult() {
      return result_ != null;
    }
    /**
     * <code>.im.tox.tox4j.impl.jni.proto.Value result = 4;</code>
     */
    @java.lang.Override
    public im.tox.tox4j.impl.jni.proto.ToxLog.Value getResult() {
      // Never returns null: an unset result reads as Value's default instance, so hasResult is the
      // only way to tell unset from set-but-empty.
      return result_ == null ? im.tox.tox4j.impl.jni.proto.ToxLog.Value.getDefaultInstance() : result_;
    }
    /**
     * <code>.im.tox.tox4j.impl.jni.proto.Value result = 4;</code>
     */
    private void setResult(im.tox.tox4j.impl.jni.proto.ToxLog.Value value) {
      if (value == null) {
        throw new NullPointerException();
      }
      result_ = value;
      
      }
    /**
     * <code>.im.tox.tox4j.impl.jni.proto.Value result = 4;</code>
     */
    private void setResult(
        im.tox.tox4j.impl.jni.proto.ToxLog.Value.Builder builderForValue) {
      // Stores the built message, so edits made to the builder afterwards do not change result_.
      result_ = builderForValue.build();
      
    }
    /**
     * <code>.im.tox.tox4j.impl.jni.proto.Value result = 4;</code>
     */
    private void mergeResult(im.tox.tox4j.impl.jni.proto.ToxLog.Value value) {
      // When a result other than the default is already present, the two Values are merged field
      // by field through a builder; otherwise the incoming value replaces it. Example: existing
      // truncated 3 merged with incoming v_sint64 5 and truncated 0 gives truncated 3 and v_sint64
      // 5, because a zero scalar in the incoming Value does not override.
      if (result_ != null &&
          result_ != im.tox.tox4j.impl.jni.proto.ToxLog.Value.getDefaultInstance()) {
        result_ =
          im.tox.tox4j.impl.jni.proto.ToxLog.Value.newBuilder(result_).mergeFrom(value).buildPartial();
      } else {
        result_ = value;
      }
      
    }
    /**
     * <code>.im.tox.tox4j.impl.jni.proto.Value result = 4;</code>
     */
    private void clearResult() {  result_ = null;
      
    }

    public static final int TIMESTAMP_FIELD_NUMBER = 5;
    /**
     * Null means unset, as with result_; hasTimestamp and writeTo test this field for null in the
     * same way.
     */
    private im.tox.tox4j.impl.jni.proto.ToxLog.Timestamp timestamp_;
    /**
     * <code>.im.tox.tox4j.impl.jni.proto.Timestamp timestamp = 5;</code>
     */
    @java.lang.Override
    public boolean hasTimestamp() {
      return timestamp_ != null;
    }
    /**
     * <code>.im.tox.tox4j.impl.jni.proto.Timestamp timestamp = 5;</code>
     */
    @java.lang.Override
    public im.tox.tox4j.impl.jni.proto.ToxLog.Timestamp getTimestamp() {
      // An unset timestamp reads as Timestamp's default instance, never null.
      return timestamp_ == null ? im.tox.tox4j.impl.jni.proto.ToxLog.Timestamp.getDefaultInstance() : timestamp_;
    }
    /**
     * <code>.im.tox.tox4j.impl.jni.proto.Timestamp timestamp = 5;</code>
     */
    private void setTimestamp(im.tox.tox4j.impl.jni.proto.ToxLog.Timestamp value) {
      if (value == null) {
        throw new NullPointerException();
      }
      timestamp_ = value;
      
      }
    /**
     * <code>.im.tox.tox4j.impl.jni.proto.Timestamp timestamp = 5;</code>
     */
    private void setTimestamp(
        im.tox.tox4j.impl.jni.proto.ToxLog.Timestamp.Builder builderForValue) {
      timestamp_ = builderForValue.build();
      
    }
    /**
     * <code>.im.tox.tox4j.impl.jni.proto.Timestamp timestamp = 5;</code>
     */
    private void mergeTimestamp(im.tox.tox4j.impl.jni.proto.ToxLog.Timestamp value) {
      // Follows the same rule as mergeResult. Example: existing seconds 10 and nanos 5, merged
      // with seconds 0 and nanos 7, gives seconds 10 and nanos 7, since only nonzero incoming
      // scalars replace.
      if (timestamp_ != null &&
          timestamp_ != im.tox.tox4j.impl.jni.proto.ToxLog.Timestamp.getDefaultInstance()) {
        timestamp_ =
          im.tox.tox4j.impl.jni.proto.ToxLog.Timestamp.newBuilder(timestamp_).mergeFrom(value).buildPartial();
      } else {
        timestamp_ = value;
      }
      
    }
    /**
     * <code>.im.tox.tox4j.impl.jni.proto.Timestamp timestamp = 5;</code>
     */
    private void clearTimestamp() {  timestamp_ = null;
      
    }

    public static final int ELAPSED_NANOS_FIELD_NUMBER = 6;
    /**
     * Unsigned 32-bit on the wire but a signed int here, so counts up to 2147483647 nanoseconds
     * (about 2.1 seconds) read back as positive; larger counts up to 4294967295 are kept but read
     * back negative.
     */
    private int elapsedNanos_;
    /**
     * <code>uint32 elapsed_nanos = 6;</code>
     */
    @java.lang.Override
    public int getElapsedNanos() {
      return elapsedNanos_;
    }
    /**
     * <code>uint32 elapsed_nanos = 6;</code>
     */
    private void setElapsedNanos(int value) {
      
      elapsedNanos_ = value;
    }
    /**
     * <code>uint32 elapsed_nanos = 6;</code>
     */
    private void clearElapsedNanos() {
      
      elapsedNanos_ = 0;
    }

    /**
     * Emits fields in number order. name is skipped when isEmpty holds, the two counters when 0,
     * result and timestamp when null, so a default entry writes zero bytes. Each condition must
     * match getSerializedSize exactly, or length prefixes taken from that size will disagree with
     * the bytes written.
     */
    @java.lang.Override
    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
      if (!name_.isEmpty()) {
        output.writeString(1, getName());
      }
      if (instanceNumber_ != 0) {
        output.writeUInt32(2, instanceNumber_);
      }
      for (int i = 0; i < arguments_.size(); i++) {
        output.writeMessage(3, arguments_.get(i));
      }
      if (result_ != null) {
        output.writeMessage(4, getResult());
      }
      if (timestamp_ != null) {
        output.writeMessage(5, getTimestamp());
      }
      if (elapsedNanos_ != 0) {
        output.writeUInt32(6, elapsedNanos_);
      }
    }

    @java.lang.Override
    public int getSerializedSize() {
      // Adds up the same fields writeTo emits, under the same conditions, then caches the sum.
      // Example: instance number 300 adds 1 tag byte plus a 2-byte varint, making 3; elapsed_nanos
      // 100 adds 1 + 1 = 2; a 4-character ASCII name adds 1 + 1 + 4 = 6.
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if (!name_.isEmpty()) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(1, getName());
      }
      if (instanceNumber_ != 0) {
        size += com.google.protobuf.CodedOutputStream
          .computeUInt32Size(2, instanceNumber_);
      }
      for (int i = 0; i < arguments_.size(); i++) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(3, arguments_.get(i));
      }
      if (result_ != null) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(4, getResult());
      }
      if (timestamp_ != null) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(5, getTimestamp());
      }
      if (elapsedNanos_ != 0) {
        size += com.google.protobuf.CodedOutputStream
          .computeUInt32Size(6, elapsedNanos_);
      }
      memoizedSerializedSize = size;
      return size;
    }

    public static im.tox.tox4j.impl.jni.proto.ToxLog.JniLogEntry parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static im.tox.tox4j.impl.jni.proto.ToxLog.JniLogEntry parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static im.tox.tox4j.impl.jni.proto.ToxLog.JniLogEntry parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static im.tox.tox4j.impl.jni.proto.ToxLog.JniLogEntry parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static im.tox.tox4j.impl.jni.proto.ToxLog.JniLogEntry parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static im.tox.tox4j.impl.jni.proto.ToxLog.JniLogEntry parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    /**
     * Reads one length-prefixed entry, so a stream of entries written with writeDelimitedTo can be
     * read back one by one.
     */
    public static im.tox.tox4j.impl.jni.proto.ToxLog.JniLogEntry parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static im.tox.tox4j.impl.jni.proto.ToxLog.JniLogEntry parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static im.tox.tox4j.impl.jni.proto.ToxLog.JniLogEntry parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static im.tox.tox4j.impl.jni.proto.ToxLog.JniLogEntry parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(im.tox.tox4j.impl.jni.proto.ToxLog.JniLogEntry prototype) {
      // Merging into an empty builder copies name and counters when set and not zero, appends all
      // arguments, and takes result and timestamp when present.
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * Protobuf type {@code im.tox.tox4j.impl.jni.proto.JniLogEntry}
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          im.tox.tox4j.impl.jni.proto.ToxLog.JniLogEntry, Builder> implements
        im.tox.tox4j.impl.jni.proto.ToxLog.JniLogEntryOrBuilder {
      // Construct using im.tox.tox4j.impl.jni.proto.ToxLog.JniLogEntry.newBuilder()
      private Builder() {
        // Holds DEFAULT_INSTANCE until the first mutator's copyOnWrite replaces it with a writable
        // JniLogEntry.
        super(DEFAULT_INSTANCE);
      }


      /**
       * <code>string name = 1;</code>
       */
      @java.lang.Override
      public java.lang.String getName() {
        return instance.getName();
      }
      /**
       * <code>string name = 1;</code>
       */
      @java.lang.Override
      public com.google.protobuf.ByteString
          getNameBytes() {
        return instance.getNameBytes();
      }
      /**
       * <code>string name = 1;</code>
       */
      public Builder setName(
          java.lang.String value) {
        copyOnWrite();
        instance.setName(value);
        return this;
      }
      /**
       * <code>string name = 1;</code>
       */
      public Builder clearName() {
        copyOnWrite();
        instance.clearName();
        return this;
      }
      /**
       * <code>string name = 1;</code>
       */
      public Builder setNameBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setNameBytes(value);
        return this;
      }

      /**
       * <code>uint32 instance_number = 2;</code>
       */
      @java.lang.Override
      public int getInstanceNumber() {
        return instance.getInstanceNumber();
      }
      /**
       * <code>uint32 instance_number = 2;</code>
       */
      public Builder setInstanceNumber(int value) {
        copyOnWrite();
        instance.setInstanceNumber(value);
        return this;
      }
      /**
       * <code>uint32 instance_number = 2;</code>
       */
      public Builder clearInstanceNumber() {
        copyOnWrite();
        instance.clearInstanceNumber();
        return this;
      }

      /**
       * <code>repeated .im.tox.tox4j.impl.jni.proto.Value arguments = 3;</code>
       */
      @java.lang.Override
      public java.util.List<im.tox.tox4j.impl.jni.proto.ToxLog.Value> getArgumentsList() {
        // Wrapped so callers cannot change the builder's arguments while bypassing copyOnWrite; it
        // is a view, so later additions show through it.
        return java.util.Collections.unmodifiableList(
            instance.getArgumentsList());
      }
      /**
       * <code>repeated .im.tox.tox4j.impl.jni.proto.Value arguments = 3;</code>
       */
      @java.lang.Override
      public int getArgumentsCount() {
        return instance.getArgumentsCount();
      }/**
       * <code>repeated .im.tox.tox4j.impl.jni.proto.Value arguments = 3;</code>
       */
      @java.lang.Override
      public im.tox.tox4j.impl.jni.proto.ToxLog.Value getArguments(int index) {
        return instance.getArguments(index);
      }
      /**
       * <code>repeated .im.tox.tox4j.impl.jni.proto.Value arguments = 3;</code>
       */
      public Builder setArguments(
          int index, im.tox.tox4j.impl.jni.proto.ToxLog.Value value) {
        copyOnWrite();
        instance.setArguments(index, value);
        return this;
      }
      /**
       * <code>repeated .im.tox.tox4j.impl.jni.proto.Value arguments = 3;</code>
       */
      public Builder setArguments(
          int index, im.tox.tox4j.impl.jni.proto.ToxLog.Value.Builder builderForValue) {
        copyOnWrite();
        instance.setArguments(index, builderForValue);
        return this;
      }
      /**
       * <code>repeated .im.tox.tox4j.impl.jni.proto.Value arguments = 3;</code>
       */
      public Builder addArguments(im.tox.tox4j.impl.jni.proto.ToxLog.Value value) {
        copyOnWrite();
        instance.addArguments(value);
        return this;
      }
      /**
       * <code>repeated .im.tox.tox4j.impl.jni.proto.Value arguments = 3;</code>
       */
      public Builder addArguments(
          int index, im.tox.tox4j.impl.jni.proto.ToxLog.Value value) {
        copyOnWrite();
        instance.addArguments(index, value);
        return this;
      }
      /**
       * <code>repeated .im.tox.tox4j.impl.jni.proto.Value arguments = 3;</code>
       */
      public Builder addArguments(
          im.tox.tox4j.impl.jni.proto.ToxLog.Value.Builder builderForValue) {
        copyOnWrite();
        instance.addArguments(builderForValue);
        return this;
      }
      /**
       * <code>repeated .im.tox.tox4j.impl.jni.proto.Value arguments = 3;</code>
       */
      public Builder addArguments(
          int index, im.tox.tox4j.impl.jni.proto.ToxLog.Value.Builder builderForValue) {
        copyOnWrite();
        instance.addArguments(index, builderForValue);
        return this;
      }
      /**
       * <code>repeated .im.tox.tox4j.impl.jni.proto.Value arguments = 3;</code>
       */
      public Builder addAllArguments(
          java.lang.Iterable<? extends im.tox.tox4j.impl.jni.proto.ToxLog.Value> values) {
        copyOnWrite();
        instance.addAllArguments(values);
        return this;
      }
      /**
       * <code>repeated .im.tox.tox4j.impl.jni.proto.Value arguments = 3;</code>
       */
      public Builder clearArguments() {
        copyOnWrite();
        instance.clearArguments();
        return this;
      }
      /**
       * <code>repeated .im.tox.tox4j.impl.jni.proto.Value arguments = 3;</code>
       */
      public Builder removeArguments(int index) {
        copyOnWrite();
        instance.removeArguments(index);
        return this;
      }

      /**
       * <code>.im.tox.tox4j.impl.jni.proto.Value result = 4;</code>
       */
      @java.lang.Override
      public boolean hasResult() {
        return instance.hasResult();
      }
      /**
       * <code>.im.tox.tox4j.impl.jni.proto.Value result = 4;</code>
       */
      @java.lang.Override
      public im.tox.tox4j.impl.jni.proto.ToxLog.Value getResult() {
        // Reads through to the instance, so an unset result again comes back as Value's default
        // instance; use hasResult to tell the cases apart.
        return instance.getResult();
      }
      /**
       * <code>.im.tox.tox4j.impl.jni.proto.Value result = 4;</code>
       */
      public Builder setResult(im.tox.tox4j.impl.jni.proto.ToxLog.Value value) {
        copyOnWrite();
        instance.setResult(value);
        return this;
        }
      /**
       * <code>.im.tox.tox4j.impl.jni.proto.Value result = 4;</code>
       */
      public Builder setResult(
          im.tox.tox4j.impl.jni.proto.ToxLog.Value.Builder builderForValue) {
        copyOnWrite();
        instance.setResult(builderForValue);
        return this;
      }
      /**
       * <code>.im.tox.tox4j.impl.jni.proto.Value result = 4;</code>
       */
      public Builder mergeResult(im.tox.tox4j.impl.jni.proto.ToxLog.Value value) {
        copyOnWrite();
        // Merges into the builder's own copy, with the rule described on the private mergeResult.
        instance.mergeResult(value);
        return this;
      }
      /**
       * <code>.im.tox.tox4j.impl.jni.proto.Value result = 4;</code>
       */
      public Builder clearResult() {  copyOnWrite();
        instance.clearResult();
        return this;
      }

      /**
       * <code>.im.tox.tox4j.impl.jni.proto.Timestamp timestamp = 5;</code>
       */
      @java.lang.Override
      public boolean hasTimestamp() {
        return instance.hasTimestamp();
      }
      /**
       * <code>.im.tox.tox4j.impl.jni.proto.Timestamp timestamp = 5;</code>
       */
      @java.lang.Override
      public im.tox.tox4j.impl.jni.proto.ToxLog.Timestamp getTimestamp() {
        return instance.getTimestamp();
      }
      /**
       * <code>.im.tox.tox4j.impl.jni.proto.Timestamp timestamp = 5;</code>
       */
      public Builder setTimestamp(im.tox.tox4j.impl.jni.proto.ToxLog.Timestamp value) {
        copyOnWrite();
        instance.setTimestamp(value);
        return this;
        }
      /**
       * <code>.im.tox.tox4j.impl.jni.proto.Timestamp timestamp = 5;</code>
       */
      public Builder setTimestamp(
          im.tox.tox4j.impl.jni.proto.ToxLog.Timestamp.Builder builderForValue) {
        copyOnWrite();
        instance.setTimestamp(builderForValue);
        return this;
      }
      /**
       * <code>.im.tox.tox4j.impl.jni.proto.Timestamp timestamp = 5;</code>
       */
      public Builder mergeTimestamp(im.tox.tox4j.impl.jni.proto.ToxLog.Timestamp value) {
        copyOnWrite();
        instance.mergeTimestamp(value);
        return this;
      }
      /**
       * <code>.im.tox.tox4j.impl.jni.proto.Timestamp timestamp = 5;</code>
       */
      public Builder clearTimestamp() {  copyOnWrite();
        instance.clearTimestamp();
        return this;
      }

      /**
       * <code>uint32 elapsed_nanos = 6;</code>
       */
      @java.lang.Override
      public int getElapsedNanos() {
        return instance.getElapsedNanos();
      }
      /**
       * <code>uint32 elapsed_nanos = 6;</code>
       */
      public Builder setElapsedNanos(int value) {
        copyOnWrite();
        instance.setElapsedNanos(value);
        return this;
      }
      /**
       * <code>uint32 elapsed_nanos = 6;</code>
       */
      public Builder clearElapsedNanos() {
        copyOnWrite();
        instance.clearElapsedNanos();
        return this;
      }
    }
    /**
     * Same dispatch as JniLog's dynamicMethod, extended to the six fields of an entry.
     */
    @java.lang.Override
    @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
    protected final java.lang.Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        java.lang.Object arg0, java.lang.Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new im.tox.tox4j.impl.jni.proto.ToxLog.JniLogEntry();
        }
        case IS_INITIALIZED: {
          return DEFAULT_INSTANCE;
        }
        case MAKE_IMMUTABLE: {
          // Only arguments_ needs freezing: name_ is a String, the counters are primitives, and
          // result_ and timestamp_ hold finished messages.
          arguments_.makeImmutable();
          return null;
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          im.tox.tox4j.impl.jni.proto.ToxLog.JniLogEntry other = (im.tox.tox4j.impl.jni.proto.ToxLog.JniLogEntry) arg1;
          // Each scalar goes to the visitor with a flag saying whether it differs from its
          // default; under merge a non-empty or nonzero value in other wins, otherwise this one
          // stays. visitMessage combines result and timestamp when both sides have them, and takes
          // whichever side is present otherwise.
          name_ = visitor.visitString(
              !name_.isEmpty(), name_,
              !other.name_.isEmpty(), other.name_);
          instanceNumber_ = visitor.visitInt(
              instanceNumber_ != 0, instanceNumber_,
              other.instanceNumber_ != 0, other.instanceNumber_);
          arguments_= visitor.visitList(arguments_, other.arguments_);
          result_ = (im.tox.tox4j.impl.jni.proto.ToxLog.Value) visitor.visitMessage(result_, other.result_);
          timestamp_ = (im.tox.tox4j.impl.jni.proto.ToxLog.Timestamp) visitor.visitMessage(timestamp_, other.timestamp_);
          elapsedNanos_ = visitor.visitInt(
              elapsedNanos_ != 0, elapsedNanos_,
              other.elapsedNanos_ != 0, other.elapsedNanos_);
          if (visitor == com.google.protobuf.GeneratedMessageLite.MergeFromVisitor
              .INSTANCE) {
            bitField0_ |= other.bitField0_;
          }
          return this;
        }
        case MERGE_FROM_STREAM: {
          com.google.protobuf.CodedInputStream input =
              (com.google.protobuf.CodedInputStream) arg0;
          com.google.protobuf.ExtensionRegistryLite extensionRegistry =
              (com.google.protobuf.ExtensionRegistryLite) arg1;
          boolean done = false;
          while (!done) {
            try {
              int tag = input.readTag();
              // Tags here: 10 name, 16 instance_number (2 << 3, varint), 26 arguments (3 << 3 |
              // 2), 34 result, 42 timestamp, 48 elapsed_nanos (6 << 3, varint). A scalar that
              // appears twice is simply overwritten, so the last value in the stream wins.
              switch (tag) {
                case 0:
                  done = true;
                  break;
                default: {
                  if (!input.skipField(tag)) {
                    done = true;
                  }
                  break;
                }
                case 10: {
                  // Throws during the parse if the bytes are not valid UTF-8, rather than storing
                  // replacement characters.
                  java.lang.String s = input.readStringRequireUtf8();

                  name_ = s;
                  break;
                }
                case 16: {

                  // Reads the varint and keeps its low 32 bits in an int, so unsigned values above
                  // 2147483647 are stored as negative ints.
                  instanceNumber_ = input.readUInt32();
                  break;
                }
                case 26: {
                  if (!arguments_.isModifiable()) {
                    arguments_ =
                        com.google.protobuf.GeneratedMessageLite.mutableCopy(arguments_);
                  }
                  // Each tag 26 adds one argument, so arguments split across several runs of field
                  // 3 end up in one list in stream order.
                  arguments_.add(
                      input.readMessage(im.tox.tox4j.impl.jni.proto.ToxLog.Value.parser(), extensionRegistry));
                  break;
                }
                case 34: {
                  // A second occurrence of field 4 is merged into the first, not put in its place:
                  // the existing result becomes a builder, the new one is read, merged in, and
                  // buildPartial gives the result. Example: one occurrence with truncated 2 and a
                  // later one with a string payload leave a result holding both.
                  im.tox.tox4j.impl.jni.proto.ToxLog.Value.Builder subBuilder = null;
                  if (result_ != null) {
                    subBuilder = result_.toBuilder();
                  }
                  result_ = input.readMessage(im.tox.tox4j.impl.jni.proto.ToxLog.Value.parser(), extensionRegistry);
                  if (subBuilder != null) {
                    subBuilder.mergeFrom(result_);
                    result_ = subBuilder.buildPartial();
                  }

                  break;
                }
                case 42: {
                  // Timestamps repeated in the stream are merged the same way, the later nonzero
                  // seconds or nanos replacing the earlier ones.
                  im.tox.tox4j.impl.jni.proto.ToxLog.Timestamp.Builder subBuilder = null;
                  if (timestamp_ != null) {
                    subBuilder = timestamp_.toBuilder();
                  }
                  timestamp_ = input.readMessage(im.tox.tox4j.impl.jni.proto.ToxLog.Timestamp.parser(), extensionRegistry);
                  if (subBuilder != null) {
                    subBuilder.mergeFrom(timestamp_);
                    timestamp_ = subBuilder.buildPartial();
                  }

                  break;
                }
                case 48: {

                  elapsedNanos_ = input.readUInt32();
                  break;
                }
              }
            } catch (com.google.protobuf.InvalidProtocolBufferException e) {
              throw new RuntimeException(e.setUnfinishedMessage(this));
            } catch (java.io.IOException e) {
              throw new RuntimeException(
                  new com.google.protobuf.InvalidProtocolBufferException(
                      e.getMessage()).setUnfinishedMessage(this));
            }
          }
          return DEFAULT_INSTANCE;
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          if (PARSER == null) {    synchronized (im.tox.tox4j.impl.jni.proto.ToxLog.JniLogEntry.class) {
              if (PARSER == null) {
                PARSER = new DefaultInstanceBasedParser<JniLogEntry>(
                    DEFAULT_INSTANCE);
              }
            }
          }
          return PARSER;
        }
      }
      throw new UnsupportedOperationException();
    }


    private static final im.tox.tox4j.impl.jni.proto.ToxLog.JniLogEntry DEFAULT_INSTANCE;
    static {
      // Frozen empty entry that getters of other messages hand out for an unset entry and that
      // each builder and parse starts from.
      DEFAULT_INSTANCE = new JniLogEntry();
      DEFAULT_INSTANCE.makeImmutable();
    }

    public static im.tox.tox4j.impl.jni.proto.ToxLog.JniLogEntry getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<JniLogEntry> PARSER;

    public static com.google.protobuf.Parser<JniLogEntry> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  /**
   * Read view of Value shared with its builder: a truncated count beside at most one payload,
   * whose kind getVCase reports. Getters for kinds not chosen return their defaults instead of
   * failing.
   */
  public interface ValueOrBuilder extends
      com.google.protobuf.MessageLiteOrBuilder {

    /**
     * <code>uint32 truncated = 1;</code>
     */
    int getTruncated();

    /**
     * <code>sint64 v_sint64 = 2;</code>
     */
    long getVSint64();

    /**
     * <code>string v_string = 3;</code>
     */
    java.lang.String getVString();
    /**
     * <code>string v_string = 3;</code>
     */
    com.google.protobuf.ByteString
        getVStringBytes();

    /**
     * <code>bytes v_bytes = 4;</code>
     */
    com.google.protobuf.ByteString getVBytes();

    /**
     * <code>.im.tox.tox4j.impl.jni.proto.Struct v_object = 5;</code>
     */
    im.tox.tox4j.impl.jni.proto.ToxLog.Struct getVObject();

    /**
     * Reports which payload is set, or V_NOT_SET when none is.
     */
    public im.tox.tox4j.impl.jni.proto.ToxLog.Value.VCase getVCase();
  }
  /**
   * Protobuf type {@code im.tox.tox4j.impl.jni.proto.Value}
   */
  public  static final class Value extends
      com.google.protobuf.GeneratedMessageLite<
          Value, Value.Builder> implements
      ValueOrBuilder {
    /**
     * A Value stores its one-of payload in two fields, vCase_ for the chosen field number and v_
     * for the payload object, and starts with neither chosen.
     */
    private Value() {
    }
    /**
     * 0 means no payload; otherwise the field number (2 to 5) of what v_ holds. The setters,
     * clearV, the parser and the merge keep vCase_ and v_ in step, and every getter checks vCase_
     * before casting v_.
     */
    private int vCase_ = 0;
    /**
     * A boxed Long for case 2, a String for 3, a ByteString for 4, a Struct for 5, and null for 0.
     */
    private java.lang.Object v_;
    /**
     * Names for the one-of's field numbers; V_NOT_SET carries 0, the same none marker vCase_ uses.
     */
    public enum VCase
        implements com.google.protobuf.Internal.EnumLite {
      V_SINT64(2),
      V_STRING(3),
      V_BYTES(4),
      V_OBJECT(5),
      V_NOT_SET(0);
      private final int value;
      private VCase(int value) {
        this.value = value;
      }
      /**
       * @deprecated Use {@link #forNumber(int)} instead.
       */
      @java.lang.Deprecated
      public static VCase valueOf(int value) {
        // Kept as another name for forNumber and only delegates to it.
        return forNumber(value);
      }

      /**
       * Returns null for any number other than 0 and 2 to 5; getVCase never gets null from it,
       * because vCase_ is only ever set to 0, 2, 3, 4, 5 or to another Value's vCase_.
       */
      public static VCase forNumber(int value) {
        switch (value) {
          case 2: return V_SINT64;
          case 3: return V_STRING;
          case 4: return V_BYTES;
          case 5: return V_OBJECT;
          case 0: return V_NOT_SET;
          default: return null;
        }
      }
      @java.lang.Override
      public int getNumber() {
        return value;
      }
    };

    @java.lang.Override
    public VCase getVCase() {
      return VCase.forNumber(
          vCase_);
    }

    /**
     * Resets both halves together, so no old payload stays referenced once the case is 0.
     */
    private void clearV() {
      vCase_ = 0;
      v_ = null;
    }

    public static final int TRUNCATED_FIELD_NUMBER = 1;
    /**
     * Unsigned 32-bit count stored in a signed int and written as field 1 only when nonzero; it
     * lies outside the one-of, so setting or clearing a payload leaves it alone.
     */
    private int truncated_;
    /**
     * <code>uint32 truncated = 1;</code>
     */
    @java.lang.Override
    public int getTruncated() {
      return truncated_;
    }
    /**
     * <code>uint32 truncated = 1;</code>
     */
    private void setTruncated(int value) {
      
      truncated_ = value;
    }
    /**
     * <code>uint32 truncated = 1;</code>
     */
    private void clearTruncated() {
      
      truncated_ = 0;
    }

    public static final int V_SINT64_FIELD_NUMBER = 2;
    /**
     * <code>sint64 v_sint64 = 2;</code>
     */
    @java.lang.Override
    public long getVSint64() {
      // Unboxes the stored Long only when case 2 is set; any other case, a string payload
      // included, reads as 0.
      if (vCase_ == 2) {
        return (java.lang.Long) v_;
      }
      return 0L;
    }
    /**
     * <code>sint64 v_sint64 = 2;</code>
     */
    private void setVSint64(long value) {
      // Setting replaces whatever payload was there, of any kind: after setVString("a") and then
      // setVSint64(7), vCase_ is 2 and the string is gone.
      vCase_ = 2;
      v_ = value;
    }
    /**
     * <code>sint64 v_sint64 = 2;</code>
     */
    private void clearVSint64() {
      // Clears only when this kind is the one set; clearing v_sint64 while a string is set leaves
      // the string in place.
      if (vCase_ == 2) {
        vCase_ = 0;
        v_ = null;
      }
    }

    public static final int V_STRING_FIELD_NUMBER = 3;
    /**
     * <code>string v_string = 3;</code>
     */
    @java.lang.Override
    public java.lang.String getVString() {
      // Returns the empty literal unless case 3 is set, so it never returns null.
      java.lang.String ref = "";
      if (vCase_ == 3) {
        ref = (java.lang.String) v_;
      }
      return ref;
    }
    /**
     * <code>string v_string = 3;</code>
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getVStringBytes() {
      java.lang.String ref = "";
      if (vCase_ == 3) {
        ref = (java.lang.String) v_;
      }
      // Encodes afresh on each call, like getNameBytes in JniLogEntry.
      return com.google.protobuf.ByteString.copyFromUtf8(ref);
    }
    /**
     * <code>string v_string = 3;</code>
     */
    private void setVString(
        java.lang.String value) {
      // Refuses null so that a case of 3 always comes with a String that writeTo can encode.
      if (value == null) {
    throw new NullPointerException();
  }
  vCase_ = 3;
      v_ = value;
    }
    /**
     * <code>string v_string = 3;</code>
     */
    private void clearVString() {
      if (vCase_ == 3) {
        vCase_ = 0;
        v_ = null;
      }
    }
    /**
     * <code>string v_string = 3;</code>
     */
    private void setVStringBytes(
        com.google.protobuf.ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  // Checks the bytes are valid UTF-8 before storing the decoded string; invalid input throws and
  // leaves both case and payload unchanged.
  checkByteStringIsUtf8(value);
      vCase_ = 3;
      v_ = value.toStringUtf8();
    }

    public static final int V_BYTES_FIELD_NUMBER = 4;
    /**
     * <code>bytes v_bytes = 4;</code>
     */
    @java.lang.Override
    public com.google.protobuf.ByteString getVBytes() {
      if (vCase_ == 4) {
        return (com.google.protobuf.ByteString) v_;
      }
      // An unset or other-kind payload reads as the library's empty ByteString, never null.
      return com.google.protobuf.ByteString.EMPTY;
    }
    /**
     * <code>bytes v_bytes = 4;</code>
     */
    private void setVBytes(com.google.protobuf.ByteString value) {
      if (value == null) { throw new NullPointerException(); }
      vCase_ = 4;
      v_ = value;
    }
    /**
     * <code>bytes v_bytes = 4;</code>
     */
    private void clearVBytes() {
      if (vCase_ == 4) {
        vCase_ = 0;
        v_ = null;
      }
    }

    public static final int V_OBJECT_FIELD_NUMBER = 5;
    /**
     * <code>.im.tox.tox4j.impl.jni.proto.Struct v_object = 5;</code>
     */
    @java.lang.Override
    public im.tox.tox4j.impl.jni.proto.ToxLog.Struct getVObject() {
      if (vCase_ == 5) {
         return (im.tox.tox4j.impl.jni.proto.ToxLog.Struct) v_;
      }
      // Any case other than 5 reads as Struct's default instance.
      return im.tox.tox4j.impl.jni.proto.ToxLog.Struct.getDefaultInstance();
    }
    /**
     * <code>.im.tox.tox4j.impl.jni.proto.Struct v_object = 5;</code>
     */
    private void setVObject(im.tox.tox4j.impl.jni.proto.ToxLog.Struct value) {
      if (value == null) {
        throw new NullPointerException();
      }
      v_ = value;
      vCase_ = 5;
    }
    /**
     * <code>.im.tox.tox4j.impl.jni.proto.Struct v_object = 5;</code>
     */
    private void setVObject(
        im.tox.tox4j.impl.jni.proto.ToxLog.Struct.Builder builderForValue) {
      v_ = builderForValue.build();
      vCase_ = 5;
    }
    /**
     * <code>.im.tox.tox4j.impl.jni.proto.Struct v_object = 5;</code>
     */
    private void mergeVObject(im.tox.tox4j.impl.jni.proto.ToxLog.Struct value) {
      // Merges into an existing Struct other than the default; otherwise, even when a different
      // kind such as a string is set, the incoming Struct replaces the payload. Either way the
      // case ends as 5. Example: existing members {a: x} merged with {b: y} gives {a: x, b: y},
      // and a key present in both takes the incoming value.
      if (vCase_ == 5 &&
          v_ != im.tox.tox4j.impl.jni.proto.ToxLog.Struct.getDefaultInstance()) {
        v_ = im.tox.tox4j.impl.jni.proto.ToxLog.Struct.newBuilder((im.tox.tox4j.impl.jni.proto.ToxLog.Struct) v_)
            .mergeFrom(value).buildPartial();
      } else {
        v_ = value;
      }
      vCase_ = 5;
    }
    /**
     * <code>.im.tox.tox4j.impl.jni.proto.Struct v_object = 5;</code>
     */
    private void clearVObject() {
      if (vCase_ == 5) {
        vCase_ = 0;
        v_ = null;
      }
    }

    /**
     * At most one payload branch runs, since vCase_ holds one number. Unlike the truncated count,
     * a set payload is written even when it is 0 or empty, because which case is set is itself
     * data: after setVSint64(0), field 2 still goes out.
     */
    @java.lang.Override
    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
      if (truncated_ != 0) {
        output.writeUInt32(1, truncated_);
      }
      if (vCase_ == 2) {
        // Zigzag encoding keeps small negatives short: -3 maps to 5 and takes one byte, where
        // plain int64 encoding of -3 would take ten.
        output.writeSInt64(
            2, (long)((java.lang.Long) v_));
      }
      if (vCase_ == 3) {
        output.writeString(3, getVString());
      }
      if (vCase_ == 4) {
        output.writeBytes(
            4, (com.google.protobuf.ByteString) v_);
      }
      if (vCase_ == 5) {
        output.writeMessage(5, (im.tox.tox4j.impl.jni.proto.ToxLog.Struct) v_);
      }
    }

    @java.lang.Override
    public int getSerializedSize() {
      // Mirrors writeTo's conditions. Example: truncated 0 with v_sint64 -3 gives 0 + (1 tag byte
      // + 1 zigzag byte) = 2, and a Value with neither set gives 0.
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if (truncated_ != 0) {
        size += com.google.protobuf.CodedOutputStream
          .computeUInt32Size(1, truncated_);
      }
      if (vCase_ == 2) {
        size += com.google.protobuf.CodedOutputStream
          .computeSInt64Size(
              2, (long)((java.lang.Long) v_));
      }
      if (vCase_ == 3) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(3, getVString());
      }
      if (vCase_ == 4) {
        size += com.google.protobuf.CodedOutputStream
          .computeBytesSize(
              4, (com.google.protobuf.ByteString) v_);
      }
      if (vCase_ == 5) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(5, (im.tox.tox4j.impl.jni.proto.ToxLog.Struct) v_);
      }
      memoizedSerializedSize = size;
      return size;
    }

    public static im.tox.tox4j.impl.jni.proto.ToxLog.Value parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static im.tox.tox4j.impl.jni.proto.ToxLog.Value parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static im.tox.tox4j.impl.jni.proto.ToxLog.Value parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static im.tox.tox4j.impl.jni.proto.ToxLog.Value parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static im.tox.tox4j.impl.jni.proto.ToxLog.Value parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static im.tox.tox4j.impl.jni.proto.ToxLog.Value parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static im.tox.tox4j.impl.jni.proto.ToxLog.Value parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static im.tox.tox4j.impl.jni.proto.ToxLog.Value parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static im.tox.tox4j.impl.jni.proto.ToxLog.Value parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static im.tox.tox4j.impl.jni.proto.ToxLog.Value parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(im.tox.tox4j.impl.jni.proto.ToxLog.Value prototype) {
      // Merging into an empty builder copies a nonzero truncated and the prototype's payload of
      // whatever kind.
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * Protobuf type {@code im.tox.tox4j.impl.jni.proto.Value}
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          im.tox.tox4j.impl.jni.proto.ToxLog.Value, Builder> implements
        im.tox.tox4j.impl.jni.proto.ToxLog.ValueOrBuilder {
      // Construct using im.tox.tox4j.impl.jni.proto.ToxLog.Value.newBuilder()
      private Builder() {
        // Holds DEFAULT_INSTANCE until the first mutator copies it, as in the other builders.
        super(DEFAULT_INSTANCE);
      }

      @java.lang.Override
      public VCase getVCase() {
        return instance.getVCase();
      }
      /**
       * Drops the payload of any kind in the builder's copy and leaves truncated as it is.
       */
      public Builder clearV() {
        copyOnWrite();
        instance.clearV();
        return this;
      }


      /**
       * <code>uint32 truncated = 1;</code>
       */
      @java.lang.Override
      public int getTruncated() {
        return instance.getTruncated();
      }
      /**
       * <code>uint32 truncated = 1;</code>
       */
      public Builder setTruncated(int value) {
        copyOnWrite();
        instance.setTruncated(value);
        return this;
      }
      /**
       * <code>uint32 truncated = 1;</code>
       */
      public Builder clearTruncated() {
        copyOnWrite();
        instance.clearTruncated();
        return this;
      }

      /**
       * <code>sint64 v_sint64 = 2;</code>
       */
      @java.lang.Override
      public long getVSint64() {
        return instance.getVSint64();
      }
      /**
       * <code>sint64 v_sint64 = 2;</code>
       */
      public Builder setVSint64(long value) {
        copyOnWrite();
        instance.setVSint64(value);
        return this;
      }
      /**
       * <code>sint64 v_sint64 = 2;</code>
       */
      public Builder clearVSint64() {
        copyOnWrite();
        instance.clearVSint64();
        return this;
      }

      /**
       * <code>string v_string = 3;</code>
       */
      @java.lang.Override
      public java.lang.String getVString() {
        return instance.getVString();
      }
      /**
       * <code>string v_string = 3;</code>
       */
      @java.lang.Override
      public com.google.protobuf.ByteString
          getVStringBytes() {
        return instance.getVStringBytes();
      }
      /**
       * <code>string v_string = 3;</code>
       */
      public Builder setVString(
          java.lang.String value) {
        copyOnWrite();
        instance.setVString(value);
        return this;
      }
      /**
       * <code>string v_string = 3;</code>
       */
      public Builder clearVString() {
        copyOnWrite();
        instance.clearVString();
        return this;
      }
      /**
       * <code>string v_string = 3;</code>
       */
      public Builder setVStringBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setVStringBytes(value);
        return this;
      }

      /**
       * <code>bytes v_bytes = 4;</code>
       */
      @java.lang.Override
      public com.google.protobuf.ByteString getVBytes() {
        return instance.getVBytes();
      }
      /**
       * <code>bytes v_bytes = 4;</code>
       */
      public Builder setVBytes(com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setVBytes(value);
        return this;
      }
      /**
       * <code>bytes v_bytes = 4;</code>
       */
      public Builder clearVBytes() {
        copyOnWrite();
        instance.clearVBytes();
        return this;
      }

      /**
       * <code>.im.tox.tox4j.impl.jni.proto.Struct v_object = 5;</code>
       */
      @java.lang.Override
      public im.tox.tox4j.impl.jni.proto.ToxLog.Struct getVObject() {
        return instance.getVObject();
      }
      /**
       * <code>.im.tox.tox4j.impl.jni.proto.Struct v_object = 5;</code>
       */
      public Builder setVObject(im.tox.tox4j.impl.jni.proto.ToxLog.Struct value) {
        copyOnWrite();
        instance.setVObject(value);
        return this;
        }
      /**
       * <code>.im.tox.tox4j.impl.jni.proto.Struct v_object = 5;</code>
       */
      public Builder setVObject(
          im.tox.tox4j.impl.jni.proto.ToxLog.Struct.Builder builderForValue) {
        copyOnWrite();
        instance.setVObject(builderForValue);
        return this;
      }
      /**
       * <code>.im.tox.tox4j.impl.jni.proto.Struct v_object = 5;</code>
       */
      public Builder mergeVObject(im.tox.tox4j.impl.jni.proto.ToxLog.Struct value) {
        copyOnWrite();
        instance.mergeVObject(value);
        return this;
      }
      /**
       * <code>.im.tox.tox4j.impl.jni.proto.Struct v_object = 5;</code>
       */
      public Builder clearVObject() {  copyOnWrite();
        instance.clearVObject();
        return this;
      }
    }
    /**
     * Same dispatch as the other messages, with a one-of merge in VISIT.
     */
    @java.lang.Override
    @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
    protected final java.lang.Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        java.lang.Object arg0, java.lang.Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new im.tox.tox4j.impl.jni.proto.ToxLog.Value();
        }
        case IS_INITIALIZED: {
          return DEFAULT_INSTANCE;
        }
        // Nothing to freeze: truncated_ is a primitive, and every payload kind stored in v_ is an
        // immutable object or a finished Struct.
        case MAKE_IMMUTABLE: {
          return null;
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          im.tox.tox4j.impl.jni.proto.ToxLog.Value other = (im.tox.tox4j.impl.jni.proto.ToxLog.Value) arg1;
          // truncated follows the usual rule, nonzero in other wins under merge. The payload
          // branch is picked by other's case, and each visitOneof call is told whether this Value
          // already holds the same kind; under merge, other's payload wins, and Struct payloads on
          // both sides are merged.
          truncated_ = visitor.visitInt(
              truncated_ != 0, truncated_,
              other.truncated_ != 0, other.truncated_);
          switch (other.getVCase()) {
            case V_SINT64: {
              v_ = visitor.visitOneofLong(
                  vCase_ == 2,
                  v_, other.v_);
              break;
            }
            case V_STRING: {
              v_ = visitor.visitOneofString(
                  vCase_ == 3,
                  v_, other.v_);
              break;
            }
            case V_BYTES: {
              v_ = visitor.visitOneofByteString(
                  vCase_ == 4,
                  v_, other.v_);
              break;
            }
            case V_OBJECT: {
              v_ = visitor.visitOneofMessage(
                  vCase_ == 5,
                  v_, other.v_);
              break;
            }
            case V_NOT_SET: {
              // When other has no payload the visitor only learns whether this one has one; under
              // merge nothing changes.
              visitor.visitOneofNotSet(vCase_ != 0);
              break;
            }
          }
          if (visitor == com.google.protobuf.GeneratedMessageLite.MergeFromVisitor
              .INSTANCE) {
            // Under merge the case number is set to match the payload just taken from other; when
            // other has no payload, this Value keeps its own case and payload.
            int otherCase = other.vCase_;
            if (otherCase != 0) {
              vCase_ = otherCase;
            }
          }
          return this;
        }
        case MERGE_FROM_STREAM: {
          com.google.protobuf.CodedInputStream input =
              (com.google.protobuf.CodedInputStream) arg0;
          com.google.protobuf.ExtensionRegistryLite extensionRegistry =
              (com.google.protobuf.ExtensionRegistryLite) arg1;
          boolean done = false;
          while (!done) {
            try {
              int tag = input.readTag();
              // Tags: 8 truncated (1 << 3, varint), 16 v_sint64, 26 v_string, 34 v_bytes, 42
              // v_object. Each payload tag overwrites both vCase_ and v_, so a stream holding
              // field 2 and then field 3 parses to a string Value.
              switch (tag) {
                case 0:
                  done = true;
                  break;
                default: {
                  if (!input.skipField(tag)) {
                    done = true;
                  }
                  break;
                }
                case 8: {

                  truncated_ = input.readUInt32();
                  break;
                }
                case 16: {
                  vCase_ = 2;
                  // Undoes zigzag encoding and stores the result boxed as a Long.
                  v_ = input.readSInt64();
                  break;
                }
                case 26: {
                  java.lang.String s = input.readStringRequireUtf8();
                  vCase_ = 3;
                  v_ = s;
                  break;
                }
                case 34: {
                  vCase_ = 4;
                  v_ = input.readBytes();
                  break;
                }
                case 42: {
                  // Only when a Struct is already the payload is the new one merged into it;
                  // otherwise it replaces whatever was there. vCase_ changes only after the read,
                  // so a failed read leaves the earlier case and payload in place.
                  im.tox.tox4j.impl.jni.proto.ToxLog.Struct.Builder subBuilder = null;
                  if (vCase_ == 5) {
                    subBuilder = ((im.tox.tox4j.impl.jni.proto.ToxLog.Struct) v_).toBuilder();
                  }
                  v_ =
                      input.readMessage(im.tox.tox4j.impl.jni.proto.ToxLog.Struct.parser(), extensionRegistry);
                  if (subBuilder != null) {
                    subBuilder.mergeFrom((im.tox.tox4j.impl.jni.proto.ToxLog.Struct) v_);
                    v_ = subBuilder.buildPartial();
                  }
                  vCase_ = 5;
                  break;
                }
              }
            } catch (com.google.protobuf.InvalidProtocolBufferException e) {
              throw new RuntimeException(e.setUnfinishedMessage(this));
            } catch (java.io.IOException e) {
              throw new RuntimeException(
                  new com.google.protobuf.InvalidProtocolBufferException(
                      e.getMessage()).setUnfinishedMessage(this));
            }
          }
          return DEFAULT_INSTANCE;
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          if (PARSER == null) {    synchronized (im.tox.tox4j.impl.jni.proto.ToxLog.Value.class) {
              if (PARSER == null) {
                PARSER = new DefaultInstanceBasedParser<Value>(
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
     * Frozen Value with no payload, used by getResult, getArguments-style defaults and the map
     * entry codec below.
     */
    private static final im.tox.tox4j.impl.jni.proto.ToxLog.Value DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new Value();
      DEFAULT_INSTANCE.makeImmutable();
    }

    public static im.tox.tox4j.impl.jni.proto.ToxLog.Value getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<Value> PARSER;

    public static com.google.protobuf.Parser<Value> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  /**
   * Read view of Struct's string-keyed map of Values, shared with its builder. Every lookup
   * refuses a null key, and getMembers returns the same map as getMembersMap.
   */
  public interface StructOrBuilder extends
      com.google.protobuf.MessageLiteOrBuilder {

    /**
     * <code>map&lt;string, .im.tox.tox4j.impl.jni.proto.Value&gt; members = 1;</code>
     */
    int getMembersCount();
    /**
     * <code>map&lt;string, .im.tox.tox4j.impl.jni.proto.Value&gt; members = 1;</code>
     */
    boolean containsMembers(
        java.lang.String key);
    /**
     * Use {@link #getMembersMap()} instead.
     */
    @java.lang.Deprecated
    java.util.Map<java.lang.String, im.tox.tox4j.impl.jni.proto.ToxLog.Value>
    getMembers();
    /**
     * <code>map&lt;string, .im.tox.tox4j.impl.jni.proto.Value&gt; members = 1;</code>
     */
    java.util.Map<java.lang.String, im.tox.tox4j.impl.jni.proto.ToxLog.Value>
    getMembersMap();
    /**
     * <code>map&lt;string, .im.tox.tox4j.impl.jni.proto.Value&gt; members = 1;</code>
     */

    im.tox.tox4j.impl.jni.proto.ToxLog.Value getMembersOrDefault(
        java.lang.String key,
        im.tox.tox4j.impl.jni.proto.ToxLog.Value defaultValue);
    /**
     * <code>map&lt;string, .im.tox.tox4j.impl.jni.proto.Value&gt; members = 1;</code>
     */

    im.tox.tox4j.impl.jni.proto.ToxLog.Value getMembersOrThrow(
        java.lang.String key);
  }
  /**
   * Protobuf type {@code im.tox.tox4j.impl.jni.proto.Struct}
   */
  public  static final class Struct extends
      com.google.protobuf.GeneratedMessageLite<
          Struct, Struct.Builder> implements
      StructOrBuilder {
    /**
     * A Struct is a map from string keys to Values; with Value able to hold a Struct, this gives
     * nested objects of any depth.
     */
    private Struct() {
    }
    /**
     * Codec for one map entry: it knows the key is a string and the value a Value message, and it
     * reads and writes each entry as a small nested record. Being in its own holder class, it is
     * only set up when the map is first written or parsed.
     */
    private static final class MembersDefaultEntryHolder {
      static final com.google.protobuf.MapEntryLite<
          java.lang.String, im.tox.tox4j.impl.jni.proto.ToxLog.Value> defaultEntry =
              com.google.protobuf.MapEntryLite
              .<java.lang.String, im.tox.tox4j.impl.jni.proto.ToxLog.Value>newDefaultInstance(
                  com.google.protobuf.WireFormat.FieldType.STRING,
                  "",
                  com.google.protobuf.WireFormat.FieldType.MESSAGE,
                  im.tox.tox4j.impl.jni.proto.ToxLog.Value.getDefaultInstance());
    }
    /**
     * Starts as the library's shared empty map, which is not mutable; internalGetMutableMembers
     * copies it before the first change.
     */
    private com.google.protobuf.MapFieldLite<
        java.lang.String, im.tox.tox4j.impl.jni.proto.ToxLog.Value> members_ =
            com.google.protobuf.MapFieldLite.emptyMapField();
    private com.google.protobuf.MapFieldLite<java.lang.String, im.tox.tox4j.impl.jni.proto.ToxLog.Value>
    internalGetMembers() {
      return members_;
    }
    private com.google.protobuf.MapFieldLite<java.lang.String, im.tox.tox4j.impl.jni.proto.ToxLog.Value>
    internalGetMutableMembers() {
      // Copies a frozen map once before the first change, so messages sharing the old map never
      // see the edit.
      if (!members_.isMutable()) {
        members_ = members_.mutableCopy();
      }
      return members_;
    }

    public static final int MEMBERS_FIELD_NUMBER = 1;
    /**
     * <code>map&lt;string, .im.tox.tox4j.impl.jni.proto.Value&gt; members = 1;</code>
     */
    @java.lang.Override

    public int getMembersCount() {
      return internalGetMembers().size();
    }
    /**
     * <code>map&lt;string, .im.tox.tox4j.impl.jni.proto.Value&gt; members = 1;</code>
     */
    @java.lang.Override

    public boolean containsMembers(
        java.lang.String key) {
      if (key == null) { throw new NullPointerException(); }
      // Null keys throw at once rather than returning false.
      return internalGetMembers().containsKey(key);
    }
    /**
     * Use {@link #getMembersMap()} instead.
     */
    @java.lang.Override
    @java.lang.Deprecated
    public java.util.Map<java.lang.String, im.tox.tox4j.impl.jni.proto.ToxLog.Value> getMembers() {
      return getMembersMap();
    }
    /**
     * <code>map&lt;string, .im.tox.tox4j.impl.jni.proto.Value&gt; members = 1;</code>
     */
    @java.lang.Override

    public java.util.Map<java.lang.String, im.tox.tox4j.impl.jni.proto.ToxLog.Value> getMembersMap() {
      // A read-only view of the live map, not a copy; on a builder's instance, later puts show
      // through it.
      return java.util.Collections.unmodifiableMap(
          internalGetMembers());
    }
    /**
     * <code>map&lt;string, .im.tox.tox4j.impl.jni.proto.Value&gt; members = 1;</code>
     */
    @java.lang.Override

    public im.tox.tox4j.impl.jni.proto.ToxLog.Value getMembersOrDefault(
        java.lang.String key,
        im.tox.tox4j.impl.jni.proto.ToxLog.Value defaultValue) {
      if (key == null) { throw new NullPointerException(); }
      java.util.Map<java.lang.String, im.tox.tox4j.impl.jni.proto.ToxLog.Value> map =
          internalGetMembers();
      // Tests containsKey before get so the default is returned only for a missing key. Example:
      // with members {a: x}, key b returns the passed default and key a returns x.
      return map.containsKey(key) ? map.get(key) : defaultValue;
    }
    /**
     * <code>map&lt;string, .im.tox.tox4j.impl.jni.proto.Value&gt; members = 1;</code>
     */
    @java.lang.Override

    public im.tox.tox4j.impl.jni.proto.ToxLog.Value getMembersOrThrow(
        java.lang.String key) {
      if (key == null) { throw new NullPointerException(); }
      java.util.Map<java.lang.String, im.tox.tox4j.impl.jni.proto.ToxLog.Value> map =
          internalGetMembers();
      if (!map.containsKey(key)) {
        // A missing key throws IllegalArgumentException instead of returning null.
        throw new java.lang.IllegalArgumentException();
      }
      return map.get(key);
    }

    /**
     * Only builders reach this; it hands out the map after the copy-if-frozen step so their edits
     * never touch a shared map.
     */
    private java.util.Map<java.lang.String, im.tox.tox4j.impl.jni.proto.ToxLog.Value> getMutableMembersMap() {
      return internalGetMutableMembers();
    }
    @java.lang.Override
    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
      // Writes each map entry as its own field-1 record holding key and value, in the map's
      // iteration order; an empty map writes nothing.
      for (java.util.Map.Entry<java.lang.String, im.tox.tox4j.impl.jni.proto.ToxLog.Value> entry
           : internalGetMembers().entrySet()) {
        MembersDefaultEntryHolder.defaultEntry.serializeTo(
            output, 1, entry.getKey(), entry.getValue());
      }
    }

    @java.lang.Override
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      for (java.util.Map.Entry<java.lang.String, im.tox.tox4j.impl.jni.proto.ToxLog.Value> entry
           : internalGetMembers().entrySet()) {
        // Counts each entry as a tag byte, a length varint and the nested key and value sizes,
        // matching writeTo entry for entry.
        size += MembersDefaultEntryHolder.defaultEntry.computeMessageSize(
            1, entry.getKey(), entry.getValue());
      }
      memoizedSerializedSize = size;
      return size;
    }

    public static im.tox.tox4j.impl.jni.proto.ToxLog.Struct parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static im.tox.tox4j.impl.jni.proto.ToxLog.Struct parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static im.tox.tox4j.impl.jni.proto.ToxLog.Struct parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static im.tox.tox4j.impl.jni.proto.ToxLog.Struct parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static im.tox.tox4j.impl.jni.proto.ToxLog.Struct parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static im.tox.tox4j.impl.jni.proto.ToxLog.Struct parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static im.tox.tox4j.impl.jni.proto.ToxLog.Struct parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static im.tox.tox4j.impl.jni.proto.ToxLog.Struct parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static im.tox.tox4j.impl.jni.proto.ToxLog.Struct parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static im.tox.tox4j.impl.jni.proto.ToxLog.Struct parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(im.tox.tox4j.impl.jni.proto.ToxLog.Struct prototype) {
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * Protobuf type {@code im.tox.tox4j.impl.jni.proto.Struct}
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          im.tox.tox4j.impl.jni.proto.ToxLog.Struct, Builder> implements
        im.tox.tox4j.impl.jni.proto.ToxLog.StructOrBuilder {
      // Construct using im.tox.tox4j.impl.jni.proto.ToxLog.Struct.newBuilder()
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      /**
       * <code>map&lt;string, .im.tox.tox4j.impl.jni.proto.Value&gt; members = 1;</code>
       */
      @java.lang.Override

      public int getMembersCount() {
        // Counts through the instance's read-only view; no copy is made.
        return instance.getMembersMap().size();
      }
      /**
       * <code>map&lt;string, .im.tox.tox4j.impl.jni.proto.Value&gt; members = 1;</code>
       */
      @java.lang.Override

      public boolean containsMembers(
          java.lang.String key) {
        if (key == null) { throw new NullPointerException(); }
        return instance.getMembersMap().containsKey(key);
      }
      /**
       * Clears the builder's own copy; copyOnWrite has already separated it from any built
       * message, so those keep their members.
       */
      public Builder clearMembers() {
        copyOnWrite();
        instance.getMutableMembersMap().clear();
        return this;
      }
      /**
       * <code>map&lt;string, .im.tox.tox4j.impl.jni.proto.Value&gt; members = 1;</code>
       */

      public Builder removeMembers(
          java.lang.String key) {
        // The null check comes before copyOnWrite, so a refused call makes no copy; removing a key
        // that is absent is not an error and leaves the map as it was.
        if (key == null) { throw new NullPointerException(); }
        copyOnWrite();
        instance.getMutableMembersMap().remove(key);
        return this;
      }
      /**
       * Use {@link #getMembersMap()} instead.
       */
      @java.lang.Override
      @java.lang.Deprecated
      public java.util.Map<java.lang.String, im.tox.tox4j.impl.jni.proto.ToxLog.Value> getMembers() {
        return getMembersMap();
      }
      /**
       * <code>map&lt;string, .im.tox.tox4j.impl.jni.proto.Value&gt; members = 1;</code>
       */
      @java.lang.Override

      public java.util.Map<java.lang.String, im.tox.tox4j.impl.jni.proto.ToxLog.Value> getMembersMap() {
        return java.util.Collections.unmodifiableMap(
            instance.getMembersMap());
      }
      /**
       * <code>map&lt;string, .im.tox.tox4j.impl.jni.proto.Value&gt; members = 1;</code>
       */
      @java.lang.Override

      public im.tox.tox4j.impl.jni.proto.ToxLog.Value getMembersOrDefault(
          java.lang.String key,
          im.tox.tox4j.impl.jni.proto.ToxLog.Value defaultValue) {
        if (key == null) { throw new NullPointerException(); }
        java.util.Map<java.lang.String, im.tox.tox4j.impl.jni.proto.ToxLog.Value> map =
            instance.getMembersMap();
        return map.containsKey(key) ? map.get(key) : defaultValue;
      }
      /**
       * <code>map&lt;string, .im.tox.tox4j.impl.jni.proto.Value&gt; members = 1;</code>
       */
      @java.lang.Override

      public im.tox.tox4j.impl.jni.proto.ToxLog.Value getMembersOrThrow(
          java.lang.String key) {
        if (key == null) { throw new NullPointerException(); }
        java.util.Map<java.lang.String, im.tox.tox4j.impl.jni.proto.ToxLog.Value> map =
            instance.getMembersMap();
        if (!map.containsKey(key)) {
          throw new java.lang.IllegalArgumentException();
        }
        return map.get(key);
      }

      public Builder putMembers(
          java.lang.String key,
          im.tox.tox4j.impl.jni.proto.ToxLog.Value value) {
        // Both checks come before copyOnWrite, so a refused call leaves the builder unchanged; a
        // key already present has its value replaced.
        if (key == null) { throw new NullPointerException(); }
        if (value == null) { throw new NullPointerException(); }
        copyOnWrite();
        instance.getMutableMembersMap().put(key, value);
        return this;
      }
      /**
       * <code>map&lt;string, .im.tox.tox4j.impl.jni.proto.Value&gt; members = 1;</code>
       */

      public Builder putAllMembers(
          java.util.Map<java.lang.String, im.tox.tox4j.impl.jni.proto.ToxLog.Value> values) {
        copyOnWrite();
        // Copies every pair into the builder's map in one pass, replacing the values of keys
        // already present.
        instance.getMutableMembersMap().putAll(values);
        return this;
      }
    }
    @java.lang.Override
    @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
    protected final java.lang.Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        java.lang.Object arg0, java.lang.Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new im.tox.tox4j.impl.jni.proto.ToxLog.Struct();
        }
        case IS_INITIALIZED: {
          return DEFAULT_INSTANCE;
        }
        case MAKE_IMMUTABLE: {
          // Freezes the map so a built Struct refuses changes; its Values are finished messages
          // already.
          members_.makeImmutable();
          return null;
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          im.tox.tox4j.impl.jni.proto.ToxLog.Struct other = (im.tox.tox4j.impl.jni.proto.ToxLog.Struct) arg1;
          // Under merge, visitMap copies this map if it is frozen and then adds other's entries,
          // an entry of other replacing one with the same key.
          members_= visitor.visitMap(
              members_, other.internalGetMembers());
          if (visitor == com.google.protobuf.GeneratedMessageLite.MergeFromVisitor
              .INSTANCE) {
          }
          return this;
        }
        case MERGE_FROM_STREAM: {
          com.google.protobuf.CodedInputStream input =
              (com.google.protobuf.CodedInputStream) arg0;
          com.google.protobuf.ExtensionRegistryLite extensionRegistry =
              (com.google.protobuf.ExtensionRegistryLite) arg1;
          boolean done = false;
          while (!done) {
            try {
              int tag = input.readTag();
              switch (tag) {
                case 0:
                  done = true;
                  break;
                default: {
                  if (!input.skipField(tag)) {
                    done = true;
                  }
                  break;
                }
                case 10: {
                  // Each tag 10 carries one map entry; parseInto reads its key and value and puts
                  // them into the map, so a key seen twice keeps the later value.
                  if (!members_.isMutable()) {
                    members_ = members_.mutableCopy();
                  }
                  MembersDefaultEntryHolder.defaultEntry.parseInto(
                      members_, input, extensionRegistry);
                  break;
                }
              }
            } catch (com.google.protobuf.InvalidProtocolBufferException e) {
              throw new RuntimeException(e.setUnfinishedMessage(this));
            } catch (java.io.IOException e) {
              throw new RuntimeException(
                  new com.google.protobuf.InvalidProtocolBufferException(
                      e.getMessage()).setUnfinishedMessage(this));
            }
          }
          return DEFAULT_INSTANCE;
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          if (PARSER == null) {    synchronized (im.tox.tox4j.impl.jni.proto.ToxLog.Struct.class) {
              if (PARSER == null) {
                PARSER = new DefaultInstanceBasedParser<Struct>(
                    DEFAULT_INSTANCE);
              }
            }
          }
          return PARSER;
        }
      }
      throw new UnsupportedOperationException();
    }


    private static final im.tox.tox4j.impl.jni.proto.ToxLog.Struct DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new Struct();
      DEFAULT_INSTANCE.makeImmutable();
    }

    public static im.tox.tox4j.impl.jni.proto.ToxLog.Struct getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<Struct> PARSER;

    public static com.google.protobuf.Parser<Struct> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  /**
   * Read view of Timestamp's seconds and nanos, shared with its builder.
   */
  public interface TimestampOrBuilder extends
      com.google.protobuf.MessageLiteOrBuilder {

    /**
     * <code>int64 seconds = 1;</code>
     */
    long getSeconds();

    /**
     * <code>int32 nanos = 2;</code>
     */
    int getNanos();
  }
  /**
   * Protobuf type {@code im.tox.tox4j.impl.jni.proto.Timestamp}
   */
  public  static final class Timestamp extends
      com.google.protobuf.GeneratedMessageLite<
          Timestamp, Timestamp.Builder> implements
      TimestampOrBuilder {
    /**
     * A Timestamp is two plain signed numbers, both 0 at the start; nothing here checks their
     * ranges or ties nanos to seconds.
     */
    private Timestamp() {
    }
    public static final int SECONDS_FIELD_NUMBER = 1;
    private long seconds_;
    /**
     * <code>int64 seconds = 1;</code>
     */
    @java.lang.Override
    public long getSeconds() {
      return seconds_;
    }
    /**
     * <code>int64 seconds = 1;</code>
     */
    private void setSeconds(long value) {
      
      seconds_ = value;
    }
    /**
     * <code>int64 seconds = 1;</code>
     */
    private void clearSeconds() {
      
      seconds_ = 0L;
    }

    public static final int NANOS_FIELD_NUMBER = 2;
    private int nanos_;
    /**
     * <code>int32 nanos = 2;</code>
     */
    @java.lang.Override
    public int getNanos() {
      return nanos_;
    }
    /**
     * <code>int32 nanos = 2;</code>
     */
    private void setNanos(int value) {
      
      nanos_ = value;
    }
    /**
     * <code>int32 nanos = 2;</code>
     */
    private void clearNanos() {
      
      nanos_ = 0;
    }

    @java.lang.Override
    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
      // Uses plain int64 and int32 encodings, so a negative value takes ten bytes on the wire,
      // while a positive one takes one byte per seven bits. Example: seconds 1 and nanos 500 give
      // 2 bytes for field 1 and 3 for field 2.
      if (seconds_ != 0L) {
        output.writeInt64(1, seconds_);
      }
      if (nanos_ != 0) {
        output.writeInt32(2, nanos_);
      }
    }

    @java.lang.Override
    public int getSerializedSize() {
      // Mirrors writeTo; with the example of seconds 1 and nanos 500 the cached size is 2 + 3 = 5,
      // and an all-zero Timestamp is 0.
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if (seconds_ != 0L) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt64Size(1, seconds_);
      }
      if (nanos_ != 0) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(2, nanos_);
      }
      memoizedSerializedSize = size;
      return size;
    }

    public static im.tox.tox4j.impl.jni.proto.ToxLog.Timestamp parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static im.tox.tox4j.impl.jni.proto.ToxLog.Timestamp parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static im.tox.tox4j.impl.jni.proto.ToxLog.Timestamp parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static im.tox.tox4j.impl.jni.proto.ToxLog.Timestamp parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static im.tox.tox4j.impl.jni.proto.ToxLog.Timestamp parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static im.tox.tox4j.impl.jni.proto.ToxLog.Timestamp parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static im.tox.tox4j.impl.jni.proto.ToxLog.Timestamp parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static im.tox.tox4j.impl.jni.proto.ToxLog.Timestamp parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static im.tox.tox4j.impl.jni.proto.ToxLog.Timestamp parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static im.tox.tox4j.impl.jni.proto.ToxLog.Timestamp parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(im.tox.tox4j.impl.jni.proto.ToxLog.Timestamp prototype) {
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * Protobuf type {@code im.tox.tox4j.impl.jni.proto.Timestamp}
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          im.tox.tox4j.impl.jni.proto.ToxLog.Timestamp, Builder> implements
        im.tox.tox4j.impl.jni.proto.ToxLog.TimestampOrBuilder {
      // Construct using im.tox.tox4j.impl.jni.proto.ToxLog.Timestamp.newBuilder()
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      /**
       * <code>int64 seconds = 1;</code>
       */
      @java.lang.Override
      public long getSeconds() {
        return instance.getSeconds();
      }
      /**
       * <code>int64 seconds = 1;</code>
       */
      public Builder setSeconds(long value) {
        copyOnWrite();
        instance.setSeconds(value);
        return this;
      }
      /**
       * <code>int64 seconds = 1;</code>
       */
      public Builder clearSeconds() {
        copyOnWrite();
        instance.clearSeconds();
        return this;
      }

      /**
       * <code>int32 nanos = 2;</code>
       */
      @java.lang.Override
      public int getNanos() {
        return instance.getNanos();
      }
      /**
       * <code>int32 nanos = 2;</code>
       */
      public Builder setNanos(int value) {
        copyOnWrite();
        instance.setNanos(value);
        return this;
      }
      /**
       * <code>int32 nanos = 2;</code>
       */
      public Builder clearNanos() {
        copyOnWrite();
        instance.clearNanos();
        return this;
      }
    }
    @java.lang.Override
    @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
    protected final java.lang.Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        java.lang.Object arg0, java.lang.Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new im.tox.tox4j.impl.jni.proto.ToxLog.Timestamp();
        }
        case IS_INITIALIZED: {
          return DEFAULT_INSTANCE;
        }
        // Nothing to freeze: both fields are primitives.
        case MAKE_IMMUTABLE: {
          return null;
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          im.tox.tox4j.impl.jni.proto.ToxLog.Timestamp other = (im.tox.tox4j.impl.jni.proto.ToxLog.Timestamp) arg1;
          // Under merge a nonzero seconds or nanos in other replaces this one's; zeros in other
          // leave these values in place.
          seconds_ = visitor.visitLong(
              seconds_ != 0L, seconds_,
              other.seconds_ != 0L, other.seconds_);
          nanos_ = visitor.visitInt(
              nanos_ != 0, nanos_,
              other.nanos_ != 0, other.nanos_);
          if (visitor == com.google.protobuf.GeneratedMessageLite.MergeFromVisitor
              .INSTANCE) {
          }
          return this;
        }
        case MERGE_FROM_STREAM: {
          com.google.protobuf.CodedInputStream input =
              (com.google.protobuf.CodedInputStream) arg0;
          com.google.protobuf.ExtensionRegistryLite extensionRegistry =
              (com.google.protobuf.ExtensionRegistryLite) arg1;
          boolean done = false;
          while (!done) {
            try {
              int tag = input.readTag();
              // Tag 8 is seconds (1 << 3, varint) and tag 16 is nanos (2 << 3, varint); a repeated
              // tag overwrites, so the last value read wins.
              switch (tag) {
                case 0:
                  done = true;
                  break;
                default: {
                  if (!input.skipField(tag)) {
                    done = true;
                  }
                  break;
                }
                case 8: {

                  seconds_ = input.readInt64();
                  break;
                }
                case 16: {

                  nanos_ = input.readInt32();
                  break;
                }
              }
            } catch (com.google.protobuf.InvalidProtocolBufferException e) {
              throw new RuntimeException(e.setUnfinishedMessage(this));
            } catch (java.io.IOException e) {
              throw new RuntimeException(
                  new com.google.protobuf.InvalidProtocolBufferException(
                      e.getMessage()).setUnfinishedMessage(this));
            }
          }
          return DEFAULT_INSTANCE;
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          if (PARSER == null) {    synchronized (im.tox.tox4j.impl.jni.proto.ToxLog.Timestamp.class) {
              if (PARSER == null) {
                PARSER = new DefaultInstanceBasedParser<Timestamp>(
                    DEFAULT_INSTANCE);
              }
            }
          }
          return PARSER;
        }
      }
      throw new UnsupportedOperationException();
    }


    private static final im.tox.tox4j.impl.jni.proto.ToxLog.Timestamp DEFAULT_INSTANCE;
    static {
      // Frozen all-zero Timestamp that getTimestamp returns when a JniLogEntry has none set.
      DEFAULT_INSTANCE = new Timestamp();
      DEFAULT_INSTANCE.makeImmutable();
    }

    public static im.tox.tox4j.impl.jni.proto.ToxLog.Timestamp getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<Timestamp> PARSER;

    public static com.google.protobuf.Parser<Timestamp> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }
}
