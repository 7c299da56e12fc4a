/*
 * Defines lite protocol buffer messages named for audio and video events, plus an enum of call
 * states. Each message is an immutable class with a copy-on-write Builder and an OrBuilder read
 * interface. Data comes in two ways. A Builder setter first copies the message it wraps, then
 * calls the message's private mutator. A parse method hands bytes to the library, which calls back
 * into dynamicMethod with MERGE_FROM_STREAM to fill a fresh instance tag by tag. AvEvents holds
 * six repeated fields, one list per other message type. Every message class keeps one frozen
 * DEFAULT_INSTANCE and a lazily created parser.
 */
package im.tox.proto;

/**
 * Serves only as a namespace: it has no fields, and its private constructor means no instance of
 * it is created; all behavior lives in the nested message classes and their builders.
 */
public final class Av {
  private Av() {}
  /**
   * Leaves the registry unchanged, since the body is empty; a registry can still be passed to any
   * parseFrom overload below, which hands it on to nested submessage parsing.
   */
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistryLite registry) {
  }

  /**
   * Protobuf type {@code im.tox.proto.AvEvents}
   */
  public  static final class AvEvents extends
      com.google.protobuf.GeneratedMessageLite<
          AvEvents, AvEvents.Builder> implements
      // @@protoc_insertion_point(message_implements:im.tox.proto.AvEvents)
      AvEventsOrBuilder {
    /**
     * Starts all six repeated fields on the library's shared empty list, which is immutable, so a
     * new message allocates no list storage. The first write to any list goes through its
     * ensure...IsMutable method, which swaps in a private mutable copy. Each list keeps its own
     * element order independently of the other five.
     */
    private AvEvents() {
      call_ = emptyProtobufList();
      callState_ = emptyProtobufList();
      audioBitRate_ = emptyProtobufList();
      videoBitRate_ = emptyProtobufList();
      audioReceiveFrame_ = emptyProtobufList();
      videoReceiveFrame_ = emptyProtobufList();
    }
    /**
     * Field number 1 of AvEvents. On the wire it combines with wire type 2, length-delimited, into
     * tag (1 << 3) | 2 = 10, the value the parser switches on in MERGE_FROM_STREAM.
     */
    public static final int CALL_FIELD_NUMBER = 1;
    /**
     * Backing list for field 1. On a built message MAKE_IMMUTABLE freezes it, so every change must
     * go through a Builder, whose copyOnWrite hands the private mutators an unshared copy.
     */
    private com.google.protobuf.Internal.ProtobufList<Call> call_;
    /**
     * <code>repeated .im.tox.proto.Call call = 1;</code>
     */
    public java.util.List<Call> getCallList() {
      // Returns the backing list itself rather than a copy. On a frozen message, any attempt to
      // add or remove through it fails with UnsupportedOperationException instead of changing the
      // message.
      return call_;
    }
    /**
     * <code>repeated .im.tox.proto.Call call = 1;</code>
     */
    public java.util.List<? extends CallOrBuilder>
        getCallOrBuilderList() {
      // Returns the same list object under a wider element type; no wrapping is needed because
      // each Call already implements CallOrBuilder.
      return call_;
    }
    /**
     * <code>repeated .im.tox.proto.Call call = 1;</code>
     */
    public int getCallCount() {
      // Counts elements in the live list, so the result follows any change made through the
      // private mutators on the same instance.
      return call_.size();
    }
    /**
     * <code>repeated .im.tox.proto.Call call = 1;</code>
     */
    public Call getCall(int index) {
      // The index must lie in 0 to count minus 1; with two calls stored, index 2 throws
      // IndexOutOfBoundsException from the list.
      return call_.get(index);
    }
    /**
     * <code>repeated .im.tox.proto.Call call = 1;</code>
     */
    public CallOrBuilder getCallOrBuilder(
        int index) {
      // Returns the same element as getCall, typed through the read interface for callers that
      // accept either a message or a builder.
      return call_.get(index);
    }
    /**
     * Guards every in-place change to call_. A frozen or shared list, such as the empty list from
     * the constructor or from clearCall, is replaced by a mutable copy before it is touched. Other
     * messages holding the old list therefore never see the change.
     */
    private void ensureCallIsMutable() {
      if (!call_.isModifiable()) {
        call_ = com.google.protobuf.GeneratedMessageLite.mutableCopy(call_);
      }
    }

    /**
     * Checks for null before ensureCallIsMutable, so a null argument throws without copying or
     * altering the list. The index must already exist, since set never grows the list.
     */
    private void setCall(
        int index, Call value) {
      if (value == null) {
        throw new NullPointerException();
      }
      ensureCallIsMutable();
      call_.set(index, value);
    }
    /**
     * Builds the value once, at call time. Later edits to builderForValue do not reach the stored
     * element, since only the built message is kept.
     */
    private void setCall(
        int index, Call.Builder builderForValue) {
      ensureCallIsMutable();
      call_.set(index, builderForValue.build());
    }
    /**
     * Appends at the end: with [a, b] stored, addCall(c) gives [a, b, c], and writeTo later emits
     * the elements in that order.
     */
    private void addCall(Call value) {
      if (value == null) {
        throw new NullPointerException();
      }
      ensureCallIsMutable();
      call_.add(value);
    }
    /**
     * Inserts before the element now at index and shifts the rest up; index may equal the count,
     * which appends. With [a, b], addCall(1, c) gives [a, c, b], while index 3 would throw.
     */
    private void addCall(
        int index, Call value) {
      if (value == null) {
        throw new NullPointerException();
      }
      ensureCallIsMutable();
      call_.add(index, value);
    }
    /**
     * Appends the message built from builderForValue. A null builder fails when build is called,
     * after the list has been made mutable, and the contents stay as they were.
     */
    private void addCall(
        Call.Builder builderForValue) {
      ensureCallIsMutable();
      call_.add(builderForValue.build());
    }
    /**
     * Combines the positional insert with a build at call time; the index range is the same as for
     * the Call overload, 0 through the current count.
     */
    private void addCall(
        int index, Call.Builder builderForValue) {
      ensureCallIsMutable();
      call_.add(index, builderForValue.build());
    }
    /**
     * Makes the list mutable once, then lets the library append every element of values in
     * iteration order. An empty iterable leaves the contents as they were, apart from the copy.
     */
    private void addAllCall(
        Iterable<? extends Call> values) {
      ensureCallIsMutable();
      com.google.protobuf.AbstractMessageLite.addAll(
          values, call_);
    }
    /**
     * Swaps in the shared empty list instead of clearing in place, so a list that another message
     * may still hold is never emptied under it.
     */
    private void clearCall() {
      call_ = emptyProtobufList();
    }
    /**
     * Removes one element and shifts later ones down: with [a, b, c], removeCall(0) leaves [b, c].
     * An index at or beyond the count throws.
     */
    private void removeCall(int index) {
      ensureCallIsMutable();
      call_.remove(index);
    }

    /**
     * Field number 2 of AvEvents. As a nested message it travels under tag (2 << 3) | 2 = 18.
     */
    public static final int CALL_STATE_FIELD_NUMBER = 2;
    /**
     * Holds CallState submessages in the order they were added or parsed. It follows the same
     * freeze and copy-on-write rules as call_.
     */
    private com.google.protobuf.Internal.ProtobufList<CallState> callState_;
    /**
     * <code>repeated .im.tox.proto.CallState call_state = 2;</code>
     */
    public java.util.List<CallState> getCallStateList() {
      // Returns the live backing list, which is frozen on built messages; a caller that wants to
      // change the elements must copy them into a list of its own.
      return callState_;
    }
    /**
     * <code>repeated .im.tox.proto.CallState call_state = 2;</code>
     */
    public java.util.List<? extends CallStateOrBuilder>
        getCallStateOrBuilderList() {
      return callState_;
    }
    /**
     * <code>repeated .im.tox.proto.CallState call_state = 2;</code>
     */
    public int getCallStateCount() {
      return callState_.size();
    }
    /**
     * <code>repeated .im.tox.proto.CallState call_state = 2;</code>
     */
    public CallState getCallState(int index) {
      // Reads one element; indexes outside 0 to count minus 1 throw IndexOutOfBoundsException.
      return callState_.get(index);
    }
    /**
     * <code>repeated .im.tox.proto.CallState call_state = 2;</code>
     */
    public CallStateOrBuilder getCallStateOrBuilder(
        int index) {
      return callState_.get(index);
    }
    /**
     * Applies the same guard as for call_, here to callState_. Without it, an add on a new message
     * would target the immutable shared empty list and fail.
     */
    private void ensureCallStateIsMutable() {
      if (!callState_.isModifiable()) {
        callState_ = com.google.protobuf.GeneratedMessageLite.mutableCopy(callState_);
      }
    }

    /**
     * Replaces one CallState; null is rejected before any copy is made, so a failed call leaves
     * the list untouched.
     */
    private void setCallState(
        int index, CallState value) {
      if (value == null) {
        throw new NullPointerException();
      }
      ensureCallStateIsMutable();
      callState_.set(index, value);
    }
    private void setCallState(
        int index, CallState.Builder builderForValue) {
      ensureCallStateIsMutable();
      callState_.set(index, builderForValue.build());
    }
    private void addCallState(CallState value) {
      if (value == null) {
        throw new NullPointerException();
      }
      ensureCallStateIsMutable();
      callState_.add(value);
    }
    /**
     * Inserts at a position: with three states stored, valid indexes are 0 to 3, where 3 appends.
     */
    private void addCallState(
        int index, CallState value) {
      if (value == null) {
        throw new NullPointerException();
      }
      ensureCallStateIsMutable();
      callState_.add(index, value);
    }
    private void addCallState(
        CallState.Builder builderForValue) {
      ensureCallStateIsMutable();
      callState_.add(builderForValue.build());
    }
    private void addCallState(
        int index, CallState.Builder builderForValue) {
      ensureCallStateIsMutable();
      callState_.add(index, builderForValue.build());
    }
    /**
     * Appends every element of values in iteration order after a single mutability check.
     */
    private void addAllCallState(
        Iterable<? extends CallState> values) {
      ensureCallStateIsMutable();
      com.google.protobuf.AbstractMessageLite.addAll(
          values, callState_);
    }
    /**
     * Resets to the shared empty list; the next add copies it again through
     * ensureCallStateIsMutable.
     */
    private void clearCallState() {
      callState_ = emptyProtobufList();
    }
    /**
     * Removing from an empty list throws for any index, since no position is valid.
     */
    private void removeCallState(int index) {
      ensureCallStateIsMutable();
      callState_.remove(index);
    }

    /**
     * Field number 3 of AvEvents, written and parsed under tag (3 << 3) | 2 = 26.
     */
    public static final int AUDIO_BIT_RATE_FIELD_NUMBER = 3;
    /**
     * List of AudioBitRate submessages, each a pair of friend number and rate. Order is kept
     * exactly as added or read.
     */
    private com.google.protobuf.Internal.ProtobufList<AudioBitRate> audioBitRate_;
    /**
     * <code>repeated .im.tox.proto.AudioBitRate audio_bit_rate = 3;</code>
     */
    public java.util.List<AudioBitRate> getAudioBitRateList() {
      return audioBitRate_;
    }
    /**
     * <code>repeated .im.tox.proto.AudioBitRate audio_bit_rate = 3;</code>
     */
    public java.util.List<? extends AudioBitRateOrBuilder>
        getAudioBitRateOrBuilderList() {
      return audioBitRate_;
    }
    /**
     * <code>repeated .im.tox.proto.AudioBitRate audio_bit_rate = 3;</code>
     */
    public int getAudioBitRateCount() {
      return audioBitRate_.size();
    }
    /**
     * <code>repeated .im.tox.proto.AudioBitRate audio_bit_rate = 3;</code>
     */
    public AudioBitRate getAudioBitRate(int index) {
      return audioBitRate_.get(index);
    }
    /**
     * <code>repeated .im.tox.proto.AudioBitRate audio_bit_rate = 3;</code>
     */
    public AudioBitRateOrBuilder getAudioBitRateOrBuilder(
        int index) {
      return audioBitRate_.get(index);
    }
    /**
     * Copies audioBitRate_ only when it is frozen or shared. After one copy the list reports
     * itself modifiable, so further adds on the same instance do not copy again.
     */
    private void ensureAudioBitRateIsMutable() {
      if (!audioBitRate_.isModifiable()) {
        audioBitRate_ = com.google.protobuf.GeneratedMessageLite.mutableCopy(audioBitRate_);
      }
    }

    /**
     * Overwrites the element at index; the list length stays the same.
     */
    private void setAudioBitRate(
        int index, AudioBitRate value) {
      if (value == null) {
        throw new NullPointerException();
      }
      ensureAudioBitRateIsMutable();
      audioBitRate_.set(index, value);
    }
    private void setAudioBitRate(
        int index, AudioBitRate.Builder builderForValue) {
      ensureAudioBitRateIsMutable();
      audioBitRate_.set(index, builderForValue.build());
    }
    /**
     * Rejects null first, so the list is never copied for a call that then fails.
     */
    private void addAudioBitRate(AudioBitRate value) {
      if (value == null) {
        throw new NullPointerException();
      }
      ensureAudioBitRateIsMutable();
      audioBitRate_.add(value);
    }
    /**
     * Inserts before index: with [r1, r2], addAudioBitRate(0, r3) gives [r3, r1, r2].
     */
    private void addAudioBitRate(
        int index, AudioBitRate value) {
      if (value == null) {
        throw new NullPointerException();
      }
      ensureAudioBitRateIsMutable();
      audioBitRate_.add(index, value);
    }
    private void addAudioBitRate(
        AudioBitRate.Builder builderForValue) {
      ensureAudioBitRateIsMutable();
      audioBitRate_.add(builderForValue.build());
    }
    private void addAudioBitRate(
        int index, AudioBitRate.Builder builderForValue) {
      ensureAudioBitRateIsMutable();
      audioBitRate_.add(index, builderForValue.build());
    }
    /**
     * Uses the library helper for a bulk append; elements keep the iteration order of values.
     */
    private void addAllAudioBitRate(
        Iterable<? extends AudioBitRate> values) {
      ensureAudioBitRateIsMutable();
      com.google.protobuf.AbstractMessageLite.addAll(
          values, audioBitRate_);
    }
    /**
     * Resets to the shared empty list rather than clearing in place, which keeps intact any list
     * another message holds.
     */
    private void clearAudioBitRate() {
      audioBitRate_ = emptyProtobufList();
    }
    /**
     * Removes one element and shifts later elements down by one.
     */
    private void removeAudioBitRate(int index) {
      ensureAudioBitRateIsMutable();
      audioBitRate_.remove(index);
    }

    /**
     * Field number 4 of AvEvents, tag (4 << 3) | 2 = 34.
     */
    public static final int VIDEO_BIT_RATE_FIELD_NUMBER = 4;
    /**
     * List of VideoBitRate submessages. It is distinct from the int field of the same name inside
     * VideoBitRate: this one is a list of whole messages.
     */
    private com.google.protobuf.Internal.ProtobufList<VideoBitRate> videoBitRate_;
    /**
     * <code>repeated .im.tox.proto.VideoBitRate video_bit_rate = 4;</code>
     */
    public java.util.List<VideoBitRate> getVideoBitRateList() {
      return videoBitRate_;
    }
    /**
     * <code>repeated .im.tox.proto.VideoBitRate video_bit_rate = 4;</code>
     */
    public java.util.List<? extends VideoBitRateOrBuilder>
        getVideoBitRateOrBuilderList() {
      return videoBitRate_;
    }
    /**
     * <code>repeated .im.tox.proto.VideoBitRate video_bit_rate = 4;</code>
     */
    public int getVideoBitRateCount() {
      return videoBitRate_.size();
    }
    /**
     * <code>repeated .im.tox.proto.VideoBitRate video_bit_rate = 4;</code>
     */
    public VideoBitRate getVideoBitRate(int index) {
      return videoBitRate_.get(index);
    }
    /**
     * <code>repeated .im.tox.proto.VideoBitRate video_bit_rate = 4;</code>
     */
    public VideoBitRateOrBuilder getVideoBitRateOrBuilder(
        int index) {
      return videoBitRate_.get(index);
    }
    /**
     * Copies videoBitRate_ on first write; every mutator below calls it before touching the list.
     */
    private void ensureVideoBitRateIsMutable() {
      if (!videoBitRate_.isModifiable()) {
        videoBitRate_ = com.google.protobuf.GeneratedMessageLite.mutableCopy(videoBitRate_);
      }
    }

    /**
     * Replaces in place, so writeTo later emits the new element at the same position the old one
     * had.
     */
    private void setVideoBitRate(
        int index, VideoBitRate value) {
      if (value == null) {
        throw new NullPointerException();
      }
      ensureVideoBitRateIsMutable();
      videoBitRate_.set(index, value);
    }
    private void setVideoBitRate(
        int index, VideoBitRate.Builder builderForValue) {
      ensureVideoBitRateIsMutable();
      videoBitRate_.set(index, builderForValue.build());
    }
    /**
     * Appends; null throws NullPointerException before the list is touched.
     */
    private void addVideoBitRate(VideoBitRate value) {
      if (value == null) {
        throw new NullPointerException();
      }
      ensureVideoBitRateIsMutable();
      videoBitRate_.add(value);
    }
    /**
     * The index ranges over 0 to count inclusive. An out-of-range index throws from the list after
     * it has been made mutable.
     */
    private void addVideoBitRate(
        int index, VideoBitRate value) {
      if (value == null) {
        throw new NullPointerException();
      }
      ensureVideoBitRateIsMutable();
      videoBitRate_.add(index, value);
    }
    private void addVideoBitRate(
        VideoBitRate.Builder builderForValue) {
      ensureVideoBitRateIsMutable();
      videoBitRate_.add(builderForValue.build());
    }
    private void addVideoBitRate(
        int index, VideoBitRate.Builder builderForValue) {
      ensureVideoBitRateIsMutable();
      videoBitRate_.add(index, builderForValue.build());
    }
    /**
     * Appends every element of values in iteration order.
     */
    private void addAllVideoBitRate(
        Iterable<? extends VideoBitRate> values) {
      ensureVideoBitRateIsMutable();
      com.google.protobuf.AbstractMessageLite.addAll(
          values, videoBitRate_);
    }
    /**
     * Points the field back at the shared empty list.
     */
    private void clearVideoBitRate() {
      videoBitRate_ = emptyProtobufList();
    }
    /**
     * Removes one element and shifts later elements down.
     */
    private void removeVideoBitRate(int index) {
      ensureVideoBitRateIsMutable();
      videoBitRate_.remove(index);
    }

    /**
     * Field number 5 of AvEvents, tag (5 << 3) | 2 = 42.
     */
    public static final int AUDIO_RECEIVE_FRAME_FIELD_NUMBER = 5;
    /**
     * List of AudioReceiveFrame submessages, each carrying a pcm byte string; when pcm is present,
     * those bytes dominate the serialized size.
     */
    private com.google.protobuf.Internal.ProtobufList<AudioReceiveFrame> audioReceiveFrame_;
    /**
     * <code>repeated .im.tox.proto.AudioReceiveFrame audio_receive_frame = 5;</code>
     */
    public java.util.List<AudioReceiveFrame> getAudioReceiveFrameList() {
      return audioReceiveFrame_;
    }
    /**
     * <code>repeated .im.tox.proto.AudioReceiveFrame audio_receive_frame = 5;</code>
     */
    public java.util.List<? extends AudioReceiveFrameOrBuilder>
        getAudioReceiveFrameOrBuilderList() {
      return audioReceiveFrame_;
    }
    /**
     * <code>repeated .im.tox.proto.AudioReceiveFrame audio_receive_frame = 5;</code>
     */
    public int getAudioReceiveFrameCount() {
      return audioReceiveFrame_.size();
    }
    /**
     * <code>repeated .im.tox.proto.AudioReceiveFrame audio_receive_frame = 5;</code>
     */
    public AudioReceiveFrame getAudioReceiveFrame(int index) {
      return audioReceiveFrame_.get(index);
    }
    /**
     * <code>repeated .im.tox.proto.AudioReceiveFrame audio_receive_frame = 5;</code>
     */
    public AudioReceiveFrameOrBuilder getAudioReceiveFrameOrBuilder(
        int index) {
      return audioReceiveFrame_.get(index);
    }
    /**
     * Replaces a frozen or shared audioReceiveFrame_ with a mutable copy before any change.
     */
    private void ensureAudioReceiveFrameIsMutable() {
      if (!audioReceiveFrame_.isModifiable()) {
        audioReceiveFrame_ = com.google.protobuf.GeneratedMessageLite.mutableCopy(audioReceiveFrame_);
      }
    }

    /**
     * Replaces one frame; null is rejected before any copy.
     */
    private void setAudioReceiveFrame(
        int index, AudioReceiveFrame value) {
      if (value == null) {
        throw new NullPointerException();
      }
      ensureAudioReceiveFrameIsMutable();
      audioReceiveFrame_.set(index, value);
    }
    private void setAudioReceiveFrame(
        int index, AudioReceiveFrame.Builder builderForValue) {
      ensureAudioReceiveFrameIsMutable();
      audioReceiveFrame_.set(index, builderForValue.build());
    }
    /**
     * Appends one frame at the end.
     */
    private void addAudioReceiveFrame(AudioReceiveFrame value) {
      if (value == null) {
        throw new NullPointerException();
      }
      ensureAudioReceiveFrameIsMutable();
      audioReceiveFrame_.add(value);
    }
    /**
     * Inserts one frame before index and shifts the rest up.
     */
    private void addAudioReceiveFrame(
        int index, AudioReceiveFrame value) {
      if (value == null) {
        throw new NullPointerException();
      }
      ensureAudioReceiveFrameIsMutable();
      audioReceiveFrame_.add(index, value);
    }
    private void addAudioReceiveFrame(
        AudioReceiveFrame.Builder builderForValue) {
      ensureAudioReceiveFrameIsMutable();
      audioReceiveFrame_.add(builderForValue.build());
    }
    private void addAudioReceiveFrame(
        int index, AudioReceiveFrame.Builder builderForValue) {
      ensureAudioReceiveFrameIsMutable();
      audioReceiveFrame_.add(index, builderForValue.build());
    }
    /**
     * Appends all frames in iteration order.
     */
    private void addAllAudioReceiveFrame(
        Iterable<? extends AudioReceiveFrame> values) {
      ensureAudioReceiveFrameIsMutable();
      com.google.protobuf.AbstractMessageLite.addAll(
          values, audioReceiveFrame_);
    }
    /**
     * Resets to the shared empty list.
     */
    private void clearAudioReceiveFrame() {
      audioReceiveFrame_ = emptyProtobufList();
    }
    /**
     * Removes one frame and shifts later ones down.
     */
    private void removeAudioReceiveFrame(int index) {
      ensureAudioReceiveFrameIsMutable();
      audioReceiveFrame_.remove(index);
    }

    /**
     * Field number 6 of AvEvents, tag (6 << 3) | 2 = 50. It is the highest field number here, so
     * its elements come last in writeTo output.
     */
    public static final int VIDEO_RECEIVE_FRAME_FIELD_NUMBER = 6;
    /**
     * List of VideoReceiveFrame submessages, each holding three byte strings y, u and v along with
     * dimension and stride ints.
     */
    private com.google.protobuf.Internal.ProtobufList<VideoReceiveFrame> videoReceiveFrame_;
    /**
     * <code>repeated .im.tox.proto.VideoReceiveFrame video_receive_frame = 6;</code>
     */
    public java.util.List<VideoReceiveFrame> getVideoReceiveFrameList() {
      return videoReceiveFrame_;
    }
    /**
     * <code>repeated .im.tox.proto.VideoReceiveFrame video_receive_frame = 6;</code>
     */
    public java.util.List<? extends VideoReceiveFrameOrBuilder>
        getVideoReceiveFrameOrBuilderList() {
      return videoReceiveFrame_;
    }
    /**
     * <code>repeated .im.tox.proto.VideoReceiveFrame video_receive_frame = 6;</code>
     */
    public int getVideoReceiveFrameCount() {
      return videoReceiveFrame_.size();
    }
    /**
     * <code>repeated .im.tox.proto.VideoReceiveFrame video_receive_frame = 6;</code>
     */
    public VideoReceiveFrame getVideoReceiveFrame(int index) {
      return videoReceiveFrame_.get(index);
    }
    /**
     * <code>repeated .im.tox.proto.VideoReceiveFrame video_receive_frame = 6;</code>
     */
    public VideoReceiveFrameOrBuilder getVideoReceiveFrameOrBuilder(
        int index) {
      return videoReceiveFrame_.get(index);
    }
    /**
     * Applies the copy-on-first-write guard to videoReceiveFrame_.
     */
    private void ensureVideoReceiveFrameIsMutable() {
      if (!videoReceiveFrame_.isModifiable()) {
        videoReceiveFrame_ = com.google.protobuf.GeneratedMessageLite.mutableCopy(videoReceiveFrame_);
      }
    }

    /**
     * Replaces one frame at an existing index after the null check.
     */
    private void setVideoReceiveFrame(
        int index, VideoReceiveFrame value) {
      if (value == null) {
        throw new NullPointerException();
      }
      ensureVideoReceiveFrameIsMutable();
      videoReceiveFrame_.set(index, value);
    }
    private void setVideoReceiveFrame(
        int index, VideoReceiveFrame.Builder builderForValue) {
      ensureVideoReceiveFrameIsMutable();
      videoReceiveFrame_.set(index, builderForValue.build());
    }
    /**
     * Appends one frame; null throws before the list is copied.
     */
    private void addVideoReceiveFrame(VideoReceiveFrame value) {
      if (value == null) {
        throw new NullPointerException();
      }
      ensureVideoReceiveFrameIsMutable();
      videoReceiveFrame_.add(value);
    }
    /**
     * Inserts before index; valid indexes run from 0 to the current count.
     */
    private void addVideoReceiveFrame(
        int index, VideoReceiveFrame value) {
      if (value == null) {
        throw new NullPointerException();
      }
      ensureVideoReceiveFrameIsMutable();
      videoReceiveFrame_.add(index, value);
    }
    private void addVideoReceiveFrame(
        VideoReceiveFrame.Builder builderForValue) {
      ensureVideoReceiveFrameIsMutable();
      videoReceiveFrame_.add(builderForValue.build());
    }
    private void addVideoReceiveFrame(
        int index, VideoReceiveFrame.Builder builderForValue) {
      ensureVideoReceiveFrameIsMutable();
      videoReceiveFrame_.add(index, builderForValue.build());
    }
    /**
     * Appends all frames in iteration order after one mutability check.
     */
    private void addAllVideoReceiveFrame(
        Iterable<? extends VideoReceiveFrame> values) {
      ensureVideoReceiveFrameIsMutable();
      com.google.protobuf.AbstractMessageLite.addAll(
          values, videoReceiveFrame_);
    }
    /**
     * Resets to the shared empty list.
     */
    private void clearVideoReceiveFrame() {
      videoReceiveFrame_ = emptyProtobufList();
    }
    /**
     * Removes one frame and shifts later ones down.
     */
    private void removeVideoReceiveFrame(int index) {
      ensureVideoReceiveFrameIsMutable();
      videoReceiveFrame_.remove(index);
    }

    /**
     * Writes the six lists in ascending field order, each element as tag, length prefix and body.
     * Empty lists write nothing, so a message with no elements serializes to zero bytes. Elements
     * parsed in any interleaving come back out grouped by field.
     */
    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
      // Each element is written as its own tagged submessage. getSerializedSize counts these same
      // writes, which keeps its total equal to the bytes produced here.
      for (int i = 0; i < call_.size(); i++) {
        output.writeMessage(1, call_.get(i));
      }
      for (int i = 0; i < callState_.size(); i++) {
        output.writeMessage(2, callState_.get(i));
      }
      for (int i = 0; i < audioBitRate_.size(); i++) {
        output.writeMessage(3, audioBitRate_.get(i));
      }
      for (int i = 0; i < videoBitRate_.size(); i++) {
        output.writeMessage(4, videoBitRate_.get(i));
      }
      for (int i = 0; i < audioReceiveFrame_.size(); i++) {
        output.writeMessage(5, audioReceiveFrame_.get(i));
      }
      for (int i = 0; i < videoReceiveFrame_.size(); i++) {
        output.writeMessage(6, videoReceiveFrame_.get(i));
      }
    }

    /**
     * Sums, for every element of every list, one tag byte, the varint length of the element and
     * the element's own size. Example: a single Call with friend number 3 and audio enabled is 2 +
     * 2 = 4 bytes, so AvEvents adds 1 tag + 1 length + 4 = 6.
     */
    public int getSerializedSize() {
      // memoizedSerializedSize is -1 until computed; after that, the cached value is returned
      // without walking the lists again. The private mutators do not reset it, so the cached size
      // is only meaningful once the lists are final.
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      for (int i = 0; i < call_.size(); i++) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(1, call_.get(i));
      }
      for (int i = 0; i < callState_.size(); i++) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(2, callState_.get(i));
      }
      for (int i = 0; i < audioBitRate_.size(); i++) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(3, audioBitRate_.get(i));
      }
      for (int i = 0; i < videoBitRate_.size(); i++) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(4, videoBitRate_.get(i));
      }
      for (int i = 0; i < audioReceiveFrame_.size(); i++) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(5, audioReceiveFrame_.get(i));
      }
      for (int i = 0; i < videoReceiveFrame_.size(); i++) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(6, videoReceiveFrame_.get(i));
      }
      // Caches the total, so later calls skip the recount, including the length prefix computed
      // when this message is nested in another.
      memoizedSerializedSize = size;
      return size;
    }

    /**
     * Parses a complete message from a ByteString. The library starts from DEFAULT_INSTANCE, asks
     * dynamicMethod for a new mutable instance, fills it through MERGE_FROM_STREAM and freezes the
     * result. Malformed input surfaces as InvalidProtocolBufferException.
     */
    public static AvEvents parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    /**
     * Works like the overload above, with extensionRegistry passed down to each nested readMessage
     * call.
     */
    public static AvEvents parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    /**
     * Parses from a byte array, which must hold exactly one AvEvents and nothing after it.
     */
    public static AvEvents parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    /**
     * Parses from a byte array with a registry passed on to nested parsing.
     */
    public static AvEvents parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    /**
     * Reads the stream to its end as one message, so no further message may follow it in the same
     * stream.
     */
    public static AvEvents parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static AvEvents parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    /**
     * Reads a varint length prefix and then exactly that many bytes, so several messages can share
     * one stream; this pairs with writeDelimitedTo on the writing side.
     */
    public static AvEvents parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    /**
     * Reads a delimited message as above, with extensionRegistry passed down.
     */
    public static AvEvents parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    /**
     * Reads from a CodedInputStream already positioned by the caller, whose own limits bound how
     * far parsing goes.
     */
    public static AvEvents parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    /**
     * Reads from a CodedInputStream, with extensionRegistry passed down.
     */
    public static AvEvents parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    /**
     * Returns a builder that wraps the shared default instance; nothing is copied until the first
     * mutation.
     */
    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.toBuilder();
    }
    /**
     * Starts from the default and merges prototype in: each of its lists is appended to the empty
     * ones, giving a builder with the same elements in the same order.
     */
    public static Builder newBuilder(AvEvents prototype) {
      return (Builder) DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * Protobuf type {@code im.tox.proto.AvEvents}
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          AvEvents, Builder> implements
        // @@protoc_insertion_point(builder_implements:im.tox.proto.AvEvents)
        AvEventsOrBuilder {
      // Construct using im.tox.proto.Av.AvEvents.newBuilder()
      private Builder() {
        // The builder begins over the frozen DEFAULT_INSTANCE. copyOnWrite in each mutator
        // replaces it with a private mutable copy before the first change, so the shared default
        // never changes. The inherited instance field used below holds whichever message the
        // builder currently wraps.
        super(DEFAULT_INSTANCE);
      }


      /**
       * <code>repeated .im.tox.proto.Call call = 1;</code>
       */
      public java.util.List<Call> getCallList() {
        // Wraps the live list as unmodifiable, so callers cannot change it without going through
        // copyOnWrite; changes must use the builder's own methods.
        return java.util.Collections.unmodifiableList(
            instance.getCallList());
      }
      /**
       * <code>repeated .im.tox.proto.Call call = 1;</code>
       */
      public int getCallCount() {
        // Reads straight through to the wrapped message; reads never copy.
        return instance.getCallCount();
      }
      /**
       * <code>repeated .im.tox.proto.Call call = 1;</code>
       */
      public Call getCall(int index) {
        // Reads through to the wrapped message; out-of-range indexes throw from the list.
        return instance.getCall(index);
      }
      /**
       * <code>repeated .im.tox.proto.Call call = 1;</code>
       */
      public Builder setCall(
          int index, Call value) {
        // copyOnWrite must run before the private setter. Without it, the change could land on the
        // shared default or on a message already returned by build. Returns this so calls can be
        // chained.
        copyOnWrite();
        instance.setCall(index, value);
        return this;
      }
      /**
       * <code>repeated .im.tox.proto.Call call = 1;</code>
       */
      public Builder setCall(
          int index, Call.Builder builderForValue) {
        // The value is built before it is stored, so later edits to builderForValue have no effect
        // on this builder.
        copyOnWrite();
        instance.setCall(index, builderForValue);
        return this;
      }
      /**
       * <code>repeated .im.tox.proto.Call call = 1;</code>
       */
      public Builder addCall(Call value) {
        // Null is rejected by the message's addCall after the copy has been made; the failed call
        // leaves the builder's elements unchanged.
        copyOnWrite();
        instance.addCall(value);
        return this;
      }
      /**
       * <code>repeated .im.tox.proto.Call call = 1;</code>
       */
      public Builder addCall(
          int index, Call value) {
        // Inserts at index in the builder's private copy; the index range is 0 through the current
        // count.
        copyOnWrite();
        instance.addCall(index, value);
        return this;
      }
      /**
       * <code>repeated .im.tox.proto.Call call = 1;</code>
       */
      public Builder addCall(
          Call.Builder builderForValue) {
        copyOnWrite();
        instance.addCall(builderForValue);
        return this;
      }
      /**
       * <code>repeated .im.tox.proto.Call call = 1;</code>
       */
      public Builder addCall(
          int index, Call.Builder builderForValue) {
        copyOnWrite();
        instance.addCall(index, builderForValue);
        return this;
      }
      /**
       * <code>repeated .im.tox.proto.Call call = 1;</code>
       */
      public Builder addAllCall(
          Iterable<? extends Call> values) {
        // Appends all of values to the private copy in iteration order.
        copyOnWrite();
        instance.addAllCall(values);
        return this;
      }
      /**
       * <code>repeated .im.tox.proto.Call call = 1;</code>
       */
      public Builder clearCall() {
        // Resets only this builder's list; messages already built keep their elements.
        copyOnWrite();
        instance.clearCall();
        return this;
      }
      /**
       * <code>repeated .im.tox.proto.Call call = 1;</code>
       */
      public Builder removeCall(int index) {
        // Removes one element from the private copy and shifts later ones down.
        copyOnWrite();
        instance.removeCall(index);
        return this;
      }

      /**
       * <code>repeated .im.tox.proto.CallState call_state = 2;</code>
       */
      public java.util.List<CallState> getCallStateList() {
        // Returns an unmodifiable view of the live CallState list.
        return java.util.Collections.unmodifiableList(
            instance.getCallStateList());
      }
      /**
       * <code>repeated .im.tox.proto.CallState call_state = 2;</code>
       */
      public int getCallStateCount() {
        return instance.getCallStateCount();
      }
      /**
       * <code>repeated .im.tox.proto.CallState call_state = 2;</code>
       */
      public CallState getCallState(int index) {
        return instance.getCallState(index);
      }
      /**
       * <code>repeated .im.tox.proto.CallState call_state = 2;</code>
       */
      public Builder setCallState(
          int index, CallState value) {
        copyOnWrite();
        // Delegates after copyOnWrite; a null value throws inside the message's method.
        instance.setCallState(index, value);
        return this;
      }
      /**
       * <code>repeated .im.tox.proto.CallState call_state = 2;</code>
       */
      public Builder setCallState(
          int index, CallState.Builder builderForValue) {
        copyOnWrite();
        instance.setCallState(index, builderForValue);
        return this;
      }
      /**
       * <code>repeated .im.tox.proto.CallState call_state = 2;</code>
       */
      public Builder addCallState(CallState value) {
        copyOnWrite();
        // Copies, then appends one CallState to the end.
        instance.addCallState(value);
        return this;
      }
      /**
       * <code>repeated .im.tox.proto.CallState call_state = 2;</code>
       */
      public Builder addCallState(
          int index, CallState value) {
        copyOnWrite();
        instance.addCallState(index, value);
        return this;
      }
      /**
       * <code>repeated .im.tox.proto.CallState call_state = 2;</code>
       */
      public Builder addCallState(
          CallState.Builder builderForValue) {
        copyOnWrite();
        instance.addCallState(builderForValue);
        return this;
      }
      /**
       * <code>repeated .im.tox.proto.CallState call_state = 2;</code>
       */
      public Builder addCallState(
          int index, CallState.Builder builderForValue) {
        copyOnWrite();
        instance.addCallState(index, builderForValue);
        return this;
      }
      /**
       * <code>repeated .im.tox.proto.CallState call_state = 2;</code>
       */
      public Builder addAllCallState(
          Iterable<? extends CallState> values) {
        // Appends every element of values to the private copy.
        copyOnWrite();
        instance.addAllCallState(values);
        return this;
      }
      /**
       * <code>repeated .im.tox.proto.CallState call_state = 2;</code>
       */
      public Builder clearCallState() {
        // Clears only the builder's list; built messages keep theirs.
        copyOnWrite();
        instance.clearCallState();
        return this;
      }
      /**
       * <code>repeated .im.tox.proto.CallState call_state = 2;</code>
       */
      public Builder removeCallState(int index) {
        // Removes one CallState from the private copy.
        copyOnWrite();
        instance.removeCallState(index);
        return this;
      }

      /**
       * <code>repeated .im.tox.proto.AudioBitRate audio_bit_rate = 3;</code>
       */
      public java.util.List<AudioBitRate> getAudioBitRateList() {
        // Returns an unmodifiable view of the AudioBitRate list.
        return java.util.Collections.unmodifiableList(
            instance.getAudioBitRateList());
      }
      /**
       * <code>repeated .im.tox.proto.AudioBitRate audio_bit_rate = 3;</code>
       */
      public int getAudioBitRateCount() {
        return instance.getAudioBitRateCount();
      }
      /**
       * <code>repeated .im.tox.proto.AudioBitRate audio_bit_rate = 3;</code>
       */
      public AudioBitRate getAudioBitRate(int index) {
        return instance.getAudioBitRate(index);
      }
      /**
       * <code>repeated .im.tox.proto.AudioBitRate audio_bit_rate = 3;</code>
       */
      public Builder setAudioBitRate(
          int index, AudioBitRate value) {
        // Copies, then replaces the element at index.
        copyOnWrite();
        instance.setAudioBitRate(index, value);
        return this;
      }
      /**
       * <code>repeated .im.tox.proto.AudioBitRate audio_bit_rate = 3;</code>
       */
      public Builder setAudioBitRate(
          int index, AudioBitRate.Builder builderForValue) {
        copyOnWrite();
        instance.setAudioBitRate(index, builderForValue);
        return this;
      }
      /**
       * <code>repeated .im.tox.proto.AudioBitRate audio_bit_rate = 3;</code>
       */
      public Builder addAudioBitRate(AudioBitRate value) {
        // Copies, then appends.
        copyOnWrite();
        instance.addAudioBitRate(value);
        return this;
      }
      /**
       * <code>repeated .im.tox.proto.AudioBitRate audio_bit_rate = 3;</code>
       */
      public Builder addAudioBitRate(
          int index, AudioBitRate value) {
        // Inserts into the private copy before index.
        copyOnWrite();
        instance.addAudioBitRate(index, value);
        return this;
      }
      /**
       * <code>repeated .im.tox.proto.AudioBitRate audio_bit_rate = 3;</code>
       */
      public Builder addAudioBitRate(
          AudioBitRate.Builder builderForValue) {
        copyOnWrite();
        instance.addAudioBitRate(builderForValue);
        return this;
      }
      /**
       * <code>repeated .im.tox.proto.AudioBitRate audio_bit_rate = 3;</code>
       */
      public Builder addAudioBitRate(
          int index, AudioBitRate.Builder builderForValue) {
        copyOnWrite();
        instance.addAudioBitRate(index, builderForValue);
        return this;
      }
      /**
       * <code>repeated .im.tox.proto.AudioBitRate audio_bit_rate = 3;</code>
       */
      public Builder addAllAudioBitRate(
          Iterable<? extends AudioBitRate> values) {
        // Appends every element of values to the private copy.
        copyOnWrite();
        instance.addAllAudioBitRate(values);
        return this;
      }
      /**
       * <code>repeated .im.tox.proto.AudioBitRate audio_bit_rate = 3;</code>
       */
      public Builder clearAudioBitRate() {
        // Resets the builder's AudioBitRate list to empty.
        copyOnWrite();
        instance.clearAudioBitRate();
        return this;
      }
      /**
       * <code>repeated .im.tox.proto.AudioBitRate audio_bit_rate = 3;</code>
       */
      public Builder removeAudioBitRate(int index) {
        // Removes one element from the private copy.
        copyOnWrite();
        instance.removeAudioBitRate(index);
        return this;
      }

      /**
       * <code>repeated .im.tox.proto.VideoBitRate video_bit_rate = 4;</code>
       */
      public java.util.List<VideoBitRate> getVideoBitRateList() {
        // Returns an unmodifiable view of the VideoBitRate list.
        return java.util.Collections.unmodifiableList(
            instance.getVideoBitRateList());
      }
      /**
       * <code>repeated .im.tox.proto.VideoBitRate video_bit_rate = 4;</code>
       */
      public int getVideoBitRateCount() {
        return instance.getVideoBitRateCount();
      }
      /**
       * <code>repeated .im.tox.proto.VideoBitRate video_bit_rate = 4;</code>
       */
      public VideoBitRate getVideoBitRate(int index) {
        return instance.getVideoBitRate(index);
      }
      /**
       * <code>repeated .im.tox.proto.VideoBitRate video_bit_rate = 4;</code>
       */
      public Builder setVideoBitRate(
          int index, VideoBitRate value) {
        // Copies, then replaces at index.
        copyOnWrite();
        instance.setVideoBitRate(index, value);
        return this;
      }
      /**
       * <code>repeated .im.tox.proto.VideoBitRate video_bit_rate = 4;</code>
       */
      public Builder setVideoBitRate(
          int index, VideoBitRate.Builder builderForValue) {
        copyOnWrite();
        instance.setVideoBitRate(index, builderForValue);
        return this;
      }
      /**
       * <code>repeated .im.tox.proto.VideoBitRate video_bit_rate = 4;</code>
       */
      public Builder addVideoBitRate(VideoBitRate value) {
        // Copies, then appends.
        copyOnWrite();
        instance.addVideoBitRate(value);
        return this;
      }
      /**
       * <code>repeated .im.tox.proto.VideoBitRate video_bit_rate = 4;</code>
       */
      public Builder addVideoBitRate(
          int index, VideoBitRate value) {
        // Inserts into the private copy.
        copyOnWrite();
        instance.addVideoBitRate(index, value);
        return this;
      }
      /**
       * <code>repeated .im.tox.proto.VideoBitRate video_bit_rate = 4;</code>
       */
      public Builder addVideoBitRate(
          VideoBitRate.Builder builderForValue) {
        copyOnWrite();
        instance.addVideoBitRate(builderForValue);
        return this;
      }
      /**
       * <code>repeated .im.tox.proto.VideoBitRate video_bit_rate = 4;</code>
       */
      public Builder addVideoBitRate(
          int index, VideoBitRate.Builder builderForValue) {
        copyOnWrite();
        instance.addVideoBitRate(index, builderForValue);
        return this;
      }
      /**
       * <code>repeated .im.tox.proto.VideoBitRate video_bit_rate = 4;</code>
       */
      public Builder addAllVideoBitRate(
          Iterable<? extends VideoBitRate> values) {
        // Appends every element of values in order.
        copyOnWrite();
        instance.addAllVideoBitRate(values);
        return this;
      }
      /**
       * <code>repeated .im.tox.proto.VideoBitRate video_bit_rate = 4;</code>
       */
      public Builder clearVideoBitRate() {
        // Resets the builder's VideoBitRate list to empty.
        copyOnWrite();
        instance.clearVideoBitRate();
        return this;
      }
      /**
       * <code>repeated .im.tox.proto.VideoBitRate video_bit_rate = 4;</code>
       */
      public Builder removeVideoBitRate(int index) {
        // Removes one element from the private copy.
        copyOnWrite();
        instance.removeVideoBitRate(index);
        return this;
      }

      /**
       * <code>repeated .im.tox.proto.AudioReceiveFrame audio_receive_frame = 5;</code>
       */
      public java.util.List<AudioReceiveFrame> getAudioReceiveFrameList() {
        // Returns an unmodifiable view of the AudioReceiveFrame list.
        return java.util.Collections.unmodifiableList(
            instance.getAudioReceiveFrameList());
      }
      /**
       * <code>repeated .im.tox.proto.AudioReceiveFrame audio_receive_frame = 5;</code>
       */
      public int getAudioReceiveFrameCount() {
        return instance.getAudioReceiveFrameCount();
      }
      /**
       * <code>repeated .im.tox.proto.AudioReceiveFrame audio_receive_frame = 5;</code>
       */
      public AudioReceiveFrame getAudioReceiveFrame(int index) {
        return instance.getAudioReceiveFrame(index);
      }
      /**
       * <code>repeated .im.tox.proto.AudioReceiveFrame audio_receive_frame = 5;</code>
       */
      public Builder setAudioReceiveFrame(
          int index, AudioReceiveFrame value) {
        // Copies, then replaces one frame.
        copyOnWrite();
        instance.setAudioReceiveFrame(index, value);
        return this;
      }
      /**
       * <code>repeated .im.tox.proto.AudioReceiveFrame audio_receive_frame = 5;</code>
       */
      public Builder setAudioReceiveFrame(
          int index, AudioReceiveFrame.Builder builderForValue) {
        copyOnWrite();
        instance.setAudioReceiveFrame(index, builderForValue);
        return this;
      }
      /**
       * <code>repeated .im.tox.proto.AudioReceiveFrame audio_receive_frame = 5;</code>
       */
      public Builder addAudioReceiveFrame(AudioReceiveFrame value) {
        // Copies, then appends one frame.
        copyOnWrite();
        instance.addAudioReceiveFrame(value);
        return this;
      }
      /**
       * <code>repeated .im.tox.proto.AudioReceiveFrame audio_receive_frame = 5;</code>
       */
      public Builder addAudioReceiveFrame(
          int index, AudioReceiveFrame value) {
        // Inserts one frame into the private copy.
        copyOnWrite();
        instance.addAudioReceiveFrame(index, value);
        return this;
      }
      /**
       * <code>repeated .im.tox.proto.AudioReceiveFrame audio_receive_frame = 5;</code>
       */
      public Builder addAudioReceiveFrame(
          AudioReceiveFrame.Builder builderForValue) {
        copyOnWrite();
        instance.addAudioReceiveFrame(builderForValue);
        return this;
      }
      /**
       * <code>repeated .im.tox.proto.AudioReceiveFrame audio_receive_frame = 5;</code>
       */
      public Builder addAudioReceiveFrame(
          int index, AudioReceiveFrame.Builder builderForValue) {
        copyOnWrite();
        instance.addAudioReceiveFrame(index, builderForValue);
        return this;
      }
      /**
       * <code>repeated .im.tox.proto.AudioReceiveFrame audio_receive_frame = 5;</code>
       */
      public Builder addAllAudioReceiveFrame(
          Iterable<? extends AudioReceiveFrame> values) {
        // Appends every frame in values, in order.
        copyOnWrite();
        instance.addAllAudioReceiveFrame(values);
        return this;
      }
      /**
       * <code>repeated .im.tox.proto.AudioReceiveFrame audio_receive_frame = 5;</code>
       */
      public Builder clearAudioReceiveFrame() {
        // Resets the builder's frame list to empty.
        copyOnWrite();
        instance.clearAudioReceiveFrame();
        return this;
      }
      /**
       * <code>repeated .im.tox.proto.AudioReceiveFrame audio_receive_frame = 5;</code>
       */
      public Builder removeAudioReceiveFrame(int index) {
        // Removes one frame from the private copy.
        copyOnWrite();
        instance.removeAudioReceiveFrame(index);
        return this;
      }

      /**
       * <code>repeated .im.tox.proto.VideoReceiveFrame video_receive_frame = 6;</code>
       */
      public java.util.List<VideoReceiveFrame> getVideoReceiveFrameList() {
        // Returns an unmodifiable view of the VideoReceiveFrame list.
        return java.util.Collections.unmodifiableList(
            instance.getVideoReceiveFrameList());
      }
      /**
       * <code>repeated .im.tox.proto.VideoReceiveFrame video_receive_frame = 6;</code>
       */
      public int getVideoReceiveFrameCount() {
        return instance.getVideoReceiveFrameCount();
      }
      /**
       * <code>repeated .im.tox.proto.VideoReceiveFrame video_receive_frame = 6;</code>
       */
      public VideoReceiveFrame getVideoReceiveFrame(int index) {
        return instance.getVideoReceiveFrame(index);
      }
      /**
       * <code>repeated .im.tox.proto.VideoReceiveFrame video_receive_frame = 6;</code>
       */
      public Builder setVideoReceiveFrame(
          int index, VideoReceiveFrame value) {
        // Copies, then replaces one frame.
        copyOnWrite();
        instance.setVideoReceiveFrame(index, value);
        return this;
      }
      /**
       * <code>repeated .im.tox.proto.VideoReceiveFrame video_receive_frame = 6;</code>
       */
      public Builder setVideoReceiveFrame(
          int index, VideoReceiveFrame.Builder builderForValue) {
        copyOnWrite();
        instance.setVideoReceiveFrame(index, builderForValue);
        return this;
      }
      /**
       * <code>repeated .im.tox.proto.VideoReceiveFrame video_receive_frame = 6;</code>
       */
      public Builder addVideoReceiveFrame(VideoReceiveFrame value) {
        // Copies, then appends one frame.
        copyOnWrite();
        instance.addVideoReceiveFrame(value);
        return this;
      }
      /**
       * <code>repeated .im.tox.proto.VideoReceiveFrame video_receive_frame = 6;</code>
       */
      public Builder addVideoReceiveFrame(
          int index, VideoReceiveFrame value) {
        // Inserts one frame into the private copy.
        copyOnWrite();
        instance.addVideoReceiveFrame(index, value);
        return this;
      }
      /**
       * <code>repeated .im.tox.proto.VideoReceiveFrame video_receive_frame = 6;</code>
       */
      public Builder addVideoReceiveFrame(
          VideoReceiveFrame.Builder builderForValue) {
        copyOnWrite();
        instance.addVideoReceiveFrame(builderForValue);
        return this;
      }
      /**
       * <code>repeated .im.tox.proto.VideoReceiveFrame video_receive_frame = 6;</code>
       */
      public Builder addVideoReceiveFrame(
          int index, VideoReceiveFrame.Builder builderForValue) {
        copyOnWrite();
        instance.addVideoReceiveFrame(index, builderForValue);
        return this;
      }
      /**
       * <code>repeated .im.tox.proto.VideoReceiveFrame video_receive_frame = 6;</code>
       */
      public Builder addAllVideoReceiveFrame(
          Iterable<? extends VideoReceiveFrame> values) {
        // Appends every frame in values, in order.
        copyOnWrite();
        instance.addAllVideoReceiveFrame(values);
        return this;
      }
      /**
       * <code>repeated .im.tox.proto.VideoReceiveFrame video_receive_frame = 6;</code>
       */
      public Builder clearVideoReceiveFrame() {
        // Resets the builder's frame list to empty.
        copyOnWrite();
        instance.clearVideoReceiveFrame();
        return this;
      }
      /**
       * <code>repeated .im.tox.proto.VideoReceiveFrame video_receive_frame = 6;</code>
       */
      public Builder removeVideoReceiveFrame(int index) {
        // Removes one frame from the private copy.
        copyOnWrite();
        instance.removeVideoReceiveFrame(index);
        return this;
      }

      // @@protoc_insertion_point(builder_scope:im.tox.proto.AvEvents)
    }
    /**
     * Single entry point through which the library asks this message for construction, freezing,
     * merging, parsing, the default instance and the parser. Any MethodToInvoke the switch does
     * not handle reaches the UnsupportedOperationException at the end.
     */
    @java.lang.Override
    @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        // Returns a fresh instance with all six lists on the shared empty list; parsing and
        // builder copies fill such instances rather than the default.
        case NEW_MUTABLE_INSTANCE: {
          return new AvEvents();
        }
        // A non-null answer reports the message as initialized. This message has no required
        // fields, so the answer is never null.
        case IS_INITIALIZED: {
          return DEFAULT_INSTANCE;
        }
        // Freezes each of the six lists in place, so later writes through them throw. There is no
        // result to report, so null is returned.
        case MAKE_IMMUTABLE: {
          call_.makeImmutable();
          callState_.makeImmutable();
          audioBitRate_.makeImmutable();
          videoBitRate_.makeImmutable();
          audioReceiveFrame_.makeImmutable();
          videoReceiveFrame_.makeImmutable();
          return null;
        }
        // Creates a builder over DEFAULT_INSTANCE; the library reaches this through toBuilder.
        case NEW_BUILDER: {
          return new Builder();
        }
        // Combines this message with other, field by field, through the visitor. Under merging,
        // visitList appends other's elements after this one's, so [a] merged with [b, c] becomes
        // [a, b, c].
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          AvEvents other = (AvEvents) arg1;
          call_= visitor.visitList(call_, other.call_);
          callState_= visitor.visitList(callState_, other.callState_);
          audioBitRate_= visitor.visitList(audioBitRate_, other.audioBitRate_);
          videoBitRate_= visitor.visitList(videoBitRate_, other.videoBitRate_);
          audioReceiveFrame_= visitor.visitList(audioReceiveFrame_, other.audioReceiveFrame_);
          videoReceiveFrame_= visitor.visitList(videoReceiveFrame_, other.videoReceiveFrame_);
          if (visitor == com.google.protobuf.GeneratedMessageLite.MergeFromVisitor
              .INSTANCE) {
          }
          return this;
        }
        // Reads fields until end of input, appending each recognized submessage to its list. Once
        // the loop ends, control falls into the next case and returns DEFAULT_INSTANCE. The parsed
        // data stays in this instance, not in the returned one.
        case MERGE_FROM_STREAM: {
          com.google.protobuf.CodedInputStream input =
              (com.google.protobuf.CodedInputStream) arg0;
          com.google.protobuf.ExtensionRegistryLite extensionRegistry =
              (com.google.protobuf.ExtensionRegistryLite) arg1;
          try {
            boolean done = false;
            while (!done) {
              // readTag returns 0 at the end of input, which case 0 turns into loop exit. Any
              // other value packs field number and wire type as (field << 3) | type.
              int tag = input.readTag();
              switch (tag) {
                case 0:
                  done = true;
                  break;
                // Tag 10 is field 1 with wire type 2: a Call submessage follows as a
                // length-prefixed body.
                case 10: {
                  // Performs the same copy-on-first-write step as ensureCallIsMutable; it is
                  // needed because a new instance starts on the immutable shared empty list.
                  if (!call_.isModifiable()) {
                    call_ =
                        com.google.protobuf.GeneratedMessageLite.mutableCopy(call_);
                  }
                  // readMessage reads the length prefix, bounds parsing to that many bytes and
                  // parses one Call with its own parser. Repeated occurrences of tag 10 append in
                  // arrival order.
                  call_.add(
                      input.readMessage(Call.parser(), extensionRegistry));
                  break;
                }
                // Tag 18 is field 2 with wire type 2: one CallState submessage, appended to
                // callState_.
                case 18: {
                  if (!callState_.isModifiable()) {
                    callState_ =
                        com.google.protobuf.GeneratedMessageLite.mutableCopy(callState_);
                  }
                  callState_.add(
                      input.readMessage(CallState.parser(), extensionRegistry));
                  break;
                }
                // Tag 26 is field 3 with wire type 2: one AudioBitRate submessage.
                case 26: {
                  if (!audioBitRate_.isModifiable()) {
                    audioBitRate_ =
                        com.google.protobuf.GeneratedMessageLite.mutableCopy(audioBitRate_);
                  }
                  audioBitRate_.add(
                      input.readMessage(AudioBitRate.parser(), extensionRegistry));
                  break;
                }
                // Tag 34 is field 4 with wire type 2: one VideoBitRate submessage.
                case 34: {
                  if (!videoBitRate_.isModifiable()) {
                    videoBitRate_ =
                        com.google.protobuf.GeneratedMessageLite.mutableCopy(videoBitRate_);
                  }
                  videoBitRate_.add(
                      input.readMessage(VideoBitRate.parser(), extensionRegistry));
                  break;
                }
                // Tag 42 is field 5 with wire type 2: one AudioReceiveFrame submessage.
                case 42: {
                  if (!audioReceiveFrame_.isModifiable()) {
                    audioReceiveFrame_ =
                        com.google.protobuf.GeneratedMessageLite.mutableCopy(audioReceiveFrame_);
                  }
                  audioReceiveFrame_.add(
                      input.readMessage(AudioReceiveFrame.parser(), extensionRegistry));
                  break;
                }
                // Tag 50 is field 6 with wire type 2: one VideoReceiveFrame submessage.
                case 50: {
                  if (!videoReceiveFrame_.isModifiable()) {
                    videoReceiveFrame_ =
                        com.google.protobuf.GeneratedMessageLite.mutableCopy(videoReceiveFrame_);
                  }
                  videoReceiveFrame_.add(
                      input.readMessage(VideoReceiveFrame.parser(), extensionRegistry));
                  break;
                }
                // Unknown tags, and known field numbers with an unexpected wire type, are skipped
                // and not kept. skipField returns false on an end-group tag, which also ends the
                // loop.
                default: {
                  if (!input.skipField(tag)) {
                    done = true;
                  }
                  break;
                }
              }
            }
          } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            // dynamicMethod declares no checked exceptions, so parse errors travel inside a
            // RuntimeException, with this partly filled message attached as the unfinished one.
            throw new RuntimeException(e.setUnfinishedMessage(this));
          } catch (java.io.IOException e) {
            // Plain I/O failures are turned into InvalidProtocolBufferException with the same
            // message text, then wrapped the same way.
            throw new RuntimeException(
                new com.google.protobuf.InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this));
          } finally {
          }
        }
        // Also the landing point of the stream case above, which returns from here after its loop.
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        // Uses double-checked creation: the unsynchronized read skips the lock once PARSER exists,
        // and the second check inside the lock stops two threads from each creating one. The
        // parser creates new messages from DEFAULT_INSTANCE.
        case GET_PARSER: {
          if (PARSER == null) {    synchronized (AvEvents.class) {
              if (PARSER == null) {
                PARSER = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
              }
            }
          }
          return PARSER;
        }
      }
      // Reached for any MethodToInvoke the switch does not handle.
      throw new UnsupportedOperationException();
    }


    // @@protoc_insertion_point(class_scope:im.tox.proto.AvEvents)
    private static final AvEvents DEFAULT_INSTANCE;
    static {
      // Creates the one shared default and freezes it at class load, so it can serve as the
      // starting point of every builder and parse without ever changing.
      DEFAULT_INSTANCE = new AvEvents();
      DEFAULT_INSTANCE.makeImmutable();
    }

    /**
     * Returns the frozen shared instance; its lists are empty and cannot be changed.
     */
    public static AvEvents getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    /**
     * Declared volatile, so a parser published by one thread in the double-checked creation is
     * seen fully built by others.
     */
    private static volatile com.google.protobuf.Parser<AvEvents> PARSER;

    /**
     * Goes through getParserForType, which asks dynamicMethod for GET_PARSER, so every caller gets
     * the same lazily created parser.
     */
    public static com.google.protobuf.Parser<AvEvents> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  /**
   * Read-only contract shared by AvEvents and its Builder, so code that only reads the six lists
   * can accept either. Implementations return element counts, elements by index and the lists
   * themselves.
   */
  public interface AvEventsOrBuilder extends
      // @@protoc_insertion_point(interface_extends:im.tox.proto.AvEvents)
      com.google.protobuf.MessageLiteOrBuilder {

    /**
     * <code>repeated .im.tox.proto.Call call = 1;</code>
     */
    java.util.List<Call> getCallList();
    /**
     * <code>repeated .im.tox.proto.Call call = 1;</code>
     */
    Call getCall(int index);
    /**
     * <code>repeated .im.tox.proto.Call call = 1;</code>
     */
    int getCallCount();

    /**
     * <code>repeated .im.tox.proto.CallState call_state = 2;</code>
     */
    java.util.List<CallState> getCallStateList();
    /**
     * <code>repeated .im.tox.proto.CallState call_state = 2;</code>
     */
    CallState getCallState(int index);
    /**
     * <code>repeated .im.tox.proto.CallState call_state = 2;</code>
     */
    int getCallStateCount();

    /**
     * <code>repeated .im.tox.proto.AudioBitRate audio_bit_rate = 3;</code>
     */
    java.util.List<AudioBitRate> getAudioBitRateList();
    /**
     * <code>repeated .im.tox.proto.AudioBitRate audio_bit_rate = 3;</code>
     */
    AudioBitRate getAudioBitRate(int index);
    /**
     * <code>repeated .im.tox.proto.AudioBitRate audio_bit_rate = 3;</code>
     */
    int getAudioBitRateCount();

    /**
     * <code>repeated .im.tox.proto.VideoBitRate video_bit_rate = 4;</code>
     */
    java.util.List<VideoBitRate> getVideoBitRateList();
    /**
     * <code>repeated .im.tox.proto.VideoBitRate video_bit_rate = 4;</code>
     */
    VideoBitRate getVideoBitRate(int index);
    /**
     * <code>repeated .im.tox.proto.VideoBitRate video_bit_rate = 4;</code>
     */
    int getVideoBitRateCount();

    /**
     * <code>repeated .im.tox.proto.AudioReceiveFrame audio_receive_frame = 5;</code>
     */
    java.util.List<AudioReceiveFrame> getAudioReceiveFrameList();
    /**
     * <code>repeated .im.tox.proto.AudioReceiveFrame audio_receive_frame = 5;</code>
     */
    AudioReceiveFrame getAudioReceiveFrame(int index);
    /**
     * <code>repeated .im.tox.proto.AudioReceiveFrame audio_receive_frame = 5;</code>
     */
    int getAudioReceiveFrameCount();

    /**
     * <code>repeated .im.tox.proto.VideoReceiveFrame video_receive_frame = 6;</code>
     */
    java.util.List<VideoReceiveFrame> getVideoReceiveFrameList();
    /**
     * <code>repeated .im.tox.proto.VideoReceiveFrame video_receive_frame = 6;</code>
     */
    VideoReceiveFrame getVideoReceiveFrame(int index);
    /**
     * <code>repeated .im.tox.proto.VideoReceiveFrame video_receive_frame = 6;</code>
     */
    int getVideoReceiveFrameCount();
  }

  /**
   * Protobuf type {@code im.tox.proto.VideoReceiveFrame}
   */
  public  static final class VideoReceiveFrame extends
      com.google.protobuf.GeneratedMessageLite<
          VideoReceiveFrame, VideoReceiveFrame.Builder> implements
      // @@protoc_insertion_point(message_implements:im.tox.proto.VideoReceiveFrame)
      VideoReceiveFrameOrBuilder {
    /**
     * Carries nine scalar fields: three unsigned ints, three byte strings and three signed ints.
     * The byte strings start at ByteString.EMPTY rather than null, so getters never return null
     * and the isEmpty checks in writeTo work on any instance; the ints start at Java's default 0.
     */
    private VideoReceiveFrame() {
      y_ = com.google.protobuf.ByteString.EMPTY;
      u_ = com.google.protobuf.ByteString.EMPTY;
      v_ = com.google.protobuf.ByteString.EMPTY;
    }
    /**
     * Field 1, varint wire type, tag (1 << 3) | 0 = 8.
     */
    public static final int FRIEND_NUMBER_FIELD_NUMBER = 1;
    /**
     * Stored in a Java int although the field is unsigned 32-bit, so values above 2147483647 show
     * up negative; for example, 4294967295 reads back as -1.
     */
    private int friendNumber_;
    /**
     * <code>uint32 friend_number = 1;</code>
     */
    public int getFriendNumber() {
      return friendNumber_;
    }
    /**
     * <code>uint32 friend_number = 1;</code>
     */
    private void setFriendNumber(int value) {
      
      // No range check is applied: any int is stored. 0 equals the default and is omitted on
      // output.
      friendNumber_ = value;
    }
    /**
     * <code>uint32 friend_number = 1;</code>
     */
    private void clearFriendNumber() {
      
      // Resets to 0, which writeTo treats as unset and does not write.
      friendNumber_ = 0;
    }

    /**
     * Field 2, tag 16, unsigned varint.
     */
    public static final int WIDTH_FIELD_NUMBER = 2;
    private int width_;
    /**
     * <code>uint32 width = 2;</code>
     */
    public int getWidth() {
      return width_;
    }
    /**
     * <code>uint32 width = 2;</code>
     */
    private void setWidth(int value) {
      
      // Stored as given; once serialized, a width of 0 cannot be told apart from an unset width.
      width_ = value;
    }
    /**
     * <code>uint32 width = 2;</code>
     */
    private void clearWidth() {
      
      width_ = 0;
    }

    /**
     * Field 3, tag 24, unsigned varint.
     */
    public static final int HEIGHT_FIELD_NUMBER = 3;
    private int height_;
    /**
     * <code>uint32 height = 3;</code>
     */
    public int getHeight() {
      return height_;
    }
    /**
     * <code>uint32 height = 3;</code>
     */
    private void setHeight(int value) {
      
      // Stored as given, with no check against width or the byte lengths.
      height_ = value;
    }
    /**
     * <code>uint32 height = 3;</code>
     */
    private void clearHeight() {
      
      height_ = 0;
    }

    /**
     * Field 4, a length-delimited byte string, tag (4 << 3) | 2 = 34.
     */
    public static final int Y_FIELD_NUMBER = 4;
    private com.google.protobuf.ByteString y_;
    /**
     * <code>bytes y = 4;</code>
     */
    public com.google.protobuf.ByteString getY() {
      return y_;
    }
    /**
     * <code>bytes y = 4;</code>
     */
    private void setY(com.google.protobuf.ByteString value) {
      // Null is rejected; an empty ByteString is how to express no bytes.
      if (value == null) {
    throw new NullPointerException();
  }
  
      y_ = value;
    }
    /**
     * <code>bytes y = 4;</code>
     */
    private void clearY() {
      
      // Takes the default instance's value, which is ByteString.EMPTY from the constructor, so
      // clearing looks the same as never setting.
      y_ = getDefaultInstance().getY();
    }

    /**
     * Field 5, tag 42, byte string.
     */
    public static final int U_FIELD_NUMBER = 5;
    private com.google.protobuf.ByteString u_;
    /**
     * <code>bytes u = 5;</code>
     */
    public com.google.protobuf.ByteString getU() {
      return u_;
    }
    /**
     * <code>bytes u = 5;</code>
     */
    private void setU(com.google.protobuf.ByteString value) {
      // Rejects null, as setY does.
      if (value == null) {
    throw new NullPointerException();
  }
  
      u_ = value;
    }
    /**
     * <code>bytes u = 5;</code>
     */
    private void clearU() {
      
      // Resets to the default's empty byte string.
      u_ = getDefaultInstance().getU();
    }

    /**
     * Field 6, tag 50, byte string.
     */
    public static final int V_FIELD_NUMBER = 6;
    private com.google.protobuf.ByteString v_;
    /**
     * <code>bytes v = 6;</code>
     */
    public com.google.protobuf.ByteString getV() {
      return v_;
    }
    /**
     * <code>bytes v = 6;</code>
     */
    private void setV(com.google.protobuf.ByteString value) {
      // Rejects null, as setY does.
      if (value == null) {
    throw new NullPointerException();
  }
  
      v_ = value;
    }
    /**
     * <code>bytes v = 6;</code>
     */
    private void clearV() {
      
      // Resets to the default's empty byte string.
      v_ = getDefaultInstance().getV();
    }

    /**
     * Field 7, signed 32-bit varint, tag 56. Negative values are sign-extended to 64 bits on the
     * wire, so -1 takes 10 bytes plus the tag byte.
     */
    public static final int Y_STRIDE_FIELD_NUMBER = 7;
    private int yStride_;
    /**
     * <code>int32 y_stride = 7;</code>
     */
    public int getYStride() {
      return yStride_;
    }
    /**
     * <code>int32 y_stride = 7;</code>
     */
    private void setYStride(int value) {
      
      // Accepts any int, including negatives.
      yStride_ = value;
    }
    /**
     * <code>int32 y_stride = 7;</code>
     */
    private void clearYStride() {
      
      yStride_ = 0;
    }

    /**
     * Field 8, tag 64, signed varint, encoded the same way as y_stride.
     */
    public static final int U_STRIDE_FIELD_NUMBER = 8;
    private int uStride_;
    /**
     * <code>int32 u_stride = 8;</code>
     */
    public int getUStride() {
      return uStride_;
    }
    /**
     * <code>int32 u_stride = 8;</code>
     */
    private void setUStride(int value) {
      
      uStride_ = value;
    }
    /**
     * <code>int32 u_stride = 8;</code>
     */
    private void clearUStride() {
      
      uStride_ = 0;
    }

    /**
     * Field 9, tag 72, signed varint.
     */
    public static final int V_STRIDE_FIELD_NUMBER = 9;
    private int vStride_;
    /**
     * <code>int32 v_stride = 9;</code>
     */
    public int getVStride() {
      return vStride_;
    }
    /**
     * <code>int32 v_stride = 9;</code>
     */
    private void setVStride(int value) {
      
      vStride_ = value;
    }
    /**
     * <code>int32 v_stride = 9;</code>
     */
    private void clearVStride() {
      
      vStride_ = 0;
    }

    /**
     * Writes the nine fields in ascending number, skipping zeros and empty byte strings. A frame
     * with all defaults writes nothing, and a reader then gets the same defaults back.
     */
    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
      if (friendNumber_ != 0) {
        output.writeUInt32(1, friendNumber_);
      }
      if (width_ != 0) {
        output.writeUInt32(2, width_);
      }
      if (height_ != 0) {
        output.writeUInt32(3, height_);
      }
      // Writes each byte string as tag, varint length, then the bytes unchanged.
      if (!y_.isEmpty()) {
        output.writeBytes(4, y_);
      }
      if (!u_.isEmpty()) {
        output.writeBytes(5, u_);
      }
      if (!v_.isEmpty()) {
        output.writeBytes(6, v_);
      }
      if (yStride_ != 0) {
        output.writeInt32(7, yStride_);
      }
      if (uStride_ != 0) {
        output.writeInt32(8, uStride_);
      }
      if (vStride_ != 0) {
        output.writeInt32(9, vStride_);
      }
    }

    /**
     * Adds the size of each written field: a tag byte, then either a varint or a length prefix
     * plus payload. Example: friend 5, width 640, height 480 and a 1000-byte y give 2 + 3 + 3 + (1
     * + 2 + 1000) = 1011 bytes.
     */
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      // Returns the cached total once it has been computed.
      if (size != -1) return size;

      size = 0;
      if (friendNumber_ != 0) {
        size += com.google.protobuf.CodedOutputStream
          .computeUInt32Size(1, friendNumber_);
      }
      if (width_ != 0) {
        size += com.google.protobuf.CodedOutputStream
          .computeUInt32Size(2, width_);
      }
      if (height_ != 0) {
        size += com.google.protobuf.CodedOutputStream
          .computeUInt32Size(3, height_);
      }
      if (!y_.isEmpty()) {
        size += com.google.protobuf.CodedOutputStream
          .computeBytesSize(4, y_);
      }
      if (!u_.isEmpty()) {
        size += com.google.protobuf.CodedOutputStream
          .computeBytesSize(5, u_);
      }
      if (!v_.isEmpty()) {
        size += com.google.protobuf.CodedOutputStream
          .computeBytesSize(6, v_);
      }
      if (yStride_ != 0) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(7, yStride_);
      }
      if (uStride_ != 0) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(8, uStride_);
      }
      if (vStride_ != 0) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(9, vStride_);
      }
      memoizedSerializedSize = size;
      return size;
    }

    /**
     * Parses one VideoReceiveFrame from a ByteString through the default instance; malformed bytes
     * throw InvalidProtocolBufferException.
     */
    public static VideoReceiveFrame parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static VideoReceiveFrame parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static VideoReceiveFrame parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static VideoReceiveFrame parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    /**
     * Consumes the stream to its end as one frame.
     */
    public static VideoReceiveFrame parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static VideoReceiveFrame parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    /**
     * Expects a varint length prefix before the frame bytes.
     */
    public static VideoReceiveFrame parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static VideoReceiveFrame parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static VideoReceiveFrame parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static VideoReceiveFrame parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    /**
     * Returns a builder over the shared default; the first setter copies it.
     */
    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.toBuilder();
    }
    /**
     * Copies prototype's non-default fields into a new builder. Zero ints and empty byte strings
     * in prototype are not taken, which leaves the same defaults anyway.
     */
    public static Builder newBuilder(VideoReceiveFrame prototype) {
      return (Builder) DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * Protobuf type {@code im.tox.proto.VideoReceiveFrame}
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          VideoReceiveFrame, Builder> implements
        // @@protoc_insertion_point(builder_implements:im.tox.proto.VideoReceiveFrame)
        VideoReceiveFrameOrBuilder {
      // Construct using im.tox.proto.Av.VideoReceiveFrame.newBuilder()
      private Builder() {
        // Starts over the frozen default; each setter's copyOnWrite swaps in a private copy before
        // the first change.
        super(DEFAULT_INSTANCE);
      }


      /**
       * <code>uint32 friend_number = 1;</code>
       */
      public int getFriendNumber() {
        // Reads straight from the wrapped message.
        return instance.getFriendNumber();
      }
      /**
       * <code>uint32 friend_number = 1;</code>
       */
      public Builder setFriendNumber(int value) {
        // Calls copyOnWrite first, so later setters do not change a message already returned by
        // build.
        copyOnWrite();
        instance.setFriendNumber(value);
        return this;
      }
      /**
       * <code>uint32 friend_number = 1;</code>
       */
      public Builder clearFriendNumber() {
        copyOnWrite();
        instance.clearFriendNumber();
        return this;
      }

      /**
       * <code>uint32 width = 2;</code>
       */
      public int getWidth() {
        return instance.getWidth();
      }
      /**
       * <code>uint32 width = 2;</code>
       */
      public Builder setWidth(int value) {
        // Uses the same copy-then-set pattern for width and returns this for chaining.
        copyOnWrite();
        instance.setWidth(value);
        return this;
      }
      /**
       * <code>uint32 width = 2;</code>
       */
      public Builder clearWidth() {
        copyOnWrite();
        instance.clearWidth();
        return this;
      }

      /**
       * <code>uint32 height = 3;</code>
       */
      public int getHeight() {
        return instance.getHeight();
      }
      /**
       * <code>uint32 height = 3;</code>
       */
      public Builder setHeight(int value) {
        // Copies, then sets height.
        copyOnWrite();
        instance.setHeight(value);
        return this;
      }
      /**
       * <code>uint32 height = 3;</code>
       */
      public Builder clearHeight() {
        copyOnWrite();
        instance.clearHeight();
        return this;
      }

      /**
       * <code>bytes y = 4;</code>
       */
      public com.google.protobuf.ByteString getY() {
        return instance.getY();
      }
      /**
       * <code>bytes y = 4;</code>
       */
      public Builder setY(com.google.protobuf.ByteString value) {
        // A null value reaches the message's setY after the copy and throws there.
        copyOnWrite();
        instance.setY(value);
        return this;
      }
      /**
       * <code>bytes y = 4;</code>
       */
      public Builder clearY() {
        // Resets y to the empty default in the private copy.
        copyOnWrite();
        instance.clearY();
        return this;
      }

      /**
       * <code>bytes u = 5;</code>
       */
      public com.google.protobuf.ByteString getU() {
        return instance.getU();
      }
      /**
       * <code>bytes u = 5;</code>
       */
      public Builder setU(com.google.protobuf.ByteString value) {
        // Copies, then sets u; null throws in the message.
        copyOnWrite();
        instance.setU(value);
        return this;
      }
      /**
       * <code>bytes u = 5;</code>
       */
      public Builder clearU() {
        copyOnWrite();
        instance.clearU();
        return this;
      }

      /**
       * <code>bytes v = 6;</code>
       */
      public com.google.protobuf.ByteString getV() {
        return instance.getV();
      }
      /**
       * <code>bytes v = 6;</code>
       */
      public Builder setV(com.google.protobuf.ByteString value) {
        // Copies, then sets v; null throws in the message.
        copyOnWrite();
        instance.setV(value);
        return this;
      }
      /**
       * <code>bytes v = 6;</code>
       */
      public Builder clearV() {
        copyOnWrite();
        instance.clearV();
        return this;
      }

      /**
       * <code>int32 y_stride = 7;</code>
       */
      public int getYStride() {
        return instance.getYStride();
      }
      /**
       * <code>int32 y_stride = 7;</code>
       */
      public Builder setYStride(int value) {
        // Stores the stride as a signed int; negatives are kept and later written as 10-byte
        // varints.
        copyOnWrite();
        instance.setYStride(value);
        return this;
      }
      /**
       * <code>int32 y_stride = 7;</code>
       */
      public Builder clearYStride() {
        copyOnWrite();
        instance.clearYStride();
        return this;
      }

      /**
       * <code>int32 u_stride = 8;</code>
       */
      public int getUStride() {
        return instance.getUStride();
      }
      /**
       * <code>int32 u_stride = 8;</code>
       */
      public Builder setUStride(int value) {
        // Copies, then sets u_stride.
        copyOnWrite();
        instance.setUStride(value);
        return this;
      }
      /**
       * <code>int32 u_stride = 8;</code>
       */
      public Builder clearUStride() {
        copyOnWrite();
        instance.clearUStride();
        return this;
      }

      /**
       * <code>int32 v_stride = 9;</code>
       */
      public int getVStride() {
        return instance.getVStride();
      }
      /**
       * <code>int32 v_stride = 9;</code>
       */
      public Builder setVStride(int value) {
        // Copies, then sets v_stride.
        copyOnWrite();
        instance.setVStride(value);
        return this;
      }
      /**
       * <code>int32 v_stride = 9;</code>
       */
      public Builder clearVStride() {
        copyOnWrite();
        instance.clearVStride();
        return this;
      }

      // @@protoc_insertion_point(builder_scope:im.tox.proto.VideoReceiveFrame)
    }
    /**
     * Dispatch point the library calls for this message; requests the switch does not handle throw
     * at the end.
     */
    @java.lang.Override
    @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        // Returns a fresh instance with empty byte strings and zero ints; parsing and builder
        // copies fill such instances.
        case NEW_MUTABLE_INSTANCE: {
          return new VideoReceiveFrame();
        }
        // A non-null answer means initialized, and no field here is required.
        case IS_INITIALIZED: {
          return DEFAULT_INSTANCE;
        }
        // Nothing needs freezing: every field is an int or a ByteString, and neither can change,
        // so null is returned.
        case MAKE_IMMUTABLE: {
          return null;
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        // Merges field by field. Under merging, visitInt takes other's value when it is non-zero
        // and otherwise keeps this one: width 640 merged with 0 stays 640, and merged with 320
        // becomes 320.
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          VideoReceiveFrame other = (VideoReceiveFrame) arg1;
          friendNumber_ = visitor.visitInt(friendNumber_ != 0, friendNumber_, other.friendNumber_ != 0, other.friendNumber_);
          width_ = visitor.visitInt(width_ != 0, width_, other.width_ != 0, other.width_);
          height_ = visitor.visitInt(height_ != 0, height_, other.height_ != 0, other.height_);
          // Byte strings follow the same rule: other's bytes replace this one's when other's is
          // not the EMPTY instance. They are replaced whole, never concatenated.
          y_ = visitor.visitByteString(y_ != com.google.protobuf.ByteString.EMPTY, y_, other.y_ != com.google.protobuf.ByteString.EMPTY, other.y_);
          u_ = visitor.visitByteString(u_ != com.google.protobuf.ByteString.EMPTY, u_, other.u_ != com.google.protobuf.ByteString.EMPTY, other.u_);
          v_ = visitor.visitByteString(v_ != com.google.protobuf.ByteString.EMPTY, v_, other.v_ != com.google.protobuf.ByteString.EMPTY, other.v_);
          yStride_ = visitor.visitInt(yStride_ != 0, yStride_, other.yStride_ != 0, other.yStride_);
          uStride_ = visitor.visitInt(uStride_ != 0, uStride_, other.uStride_ != 0, other.uStride_);
          vStride_ = visitor.visitInt(vStride_ != 0, vStride_, other.vStride_ != 0, other.vStride_);
          if (visitor == com.google.protobuf.GeneratedMessageLite.MergeFromVisitor
              .INSTANCE) {
          }
          return this;
        }
        // Reads tags until end of input and assigns each known field; if a field appears twice,
        // the later value wins. After the loop, control falls into the next case.
        case MERGE_FROM_STREAM: {
          com.google.protobuf.CodedInputStream input =
              (com.google.protobuf.CodedInputStream) arg0;
          com.google.protobuf.ExtensionRegistryLite extensionRegistry =
              (com.google.protobuf.ExtensionRegistryLite) arg1;
          try {
            boolean done = false;
            while (!done) {
              // A tag of 0 marks end of input; other tags are (field << 3) | wire type.
              int tag = input.readTag();
              switch (tag) {
                case 0:
                  done = true;
                  break;
                // Tag 8 is field 1 as a varint.
                case 8: {

                  friendNumber_ = input.readUInt32();
                  break;
                }
                // Tag 16 is field 2 as a varint.
                case 16: {

                  width_ = input.readUInt32();
                  break;
                }
                // Tag 24 is field 3 as a varint.
                case 24: {

                  height_ = input.readUInt32();
                  break;
                }
                // Tag 34 is field 4 as length-delimited bytes; readBytes returns a byte string of
                // the length the prefix gives.
                case 34: {

                  y_ = input.readBytes();
                  break;
                }
                // Tag 42 is field 5 as bytes.
                case 42: {

                  u_ = input.readBytes();
                  break;
                }
                // Tag 50 is field 6 as bytes.
                case 50: {

                  v_ = input.readBytes();
                  break;
                }
                // Tag 56 is field 7 as a signed varint; the 10-byte encoding of -1 reads back as
                // -1.
                case 56: {

                  yStride_ = input.readInt32();
                  break;
                }
                // Tag 64 is field 8.
                case 64: {

                  uStride_ = input.readInt32();
                  break;
                }
                // Tag 72 is field 9.
                case 72: {

                  vStride_ = input.readInt32();
                  break;
                }
                // Other tags are skipped and dropped; an end-group tag stops the loop.
                default: {
                  if (!input.skipField(tag)) {
                    done = true;
                  }
                  break;
                }
              }
            }
          } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            // Checked parse errors leave inside a RuntimeException, with this partial frame
            // attached.
            throw new RuntimeException(e.setUnfinishedMessage(this));
          } catch (java.io.IOException e) {
            // I/O failures become InvalidProtocolBufferException first, then are wrapped the same
            // way.
            throw new RuntimeException(
                new com.google.protobuf.InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this));
          } finally {
          }
        }
        // Also where the stream case ends up after its loop.
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        // Lazily creates one parser per class under double-checked locking.
        case GET_PARSER: {
          if (PARSER == null) {    synchronized (VideoReceiveFrame.class) {
              if (PARSER == null) {
                PARSER = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
              }
            }
          }
          return PARSER;
        }
      }
      throw new UnsupportedOperationException();
    }


    // @@protoc_insertion_point(class_scope:im.tox.proto.VideoReceiveFrame)
    private static final VideoReceiveFrame DEFAULT_INSTANCE;
    static {
      // Builds and freezes the shared default at class load.
      DEFAULT_INSTANCE = new VideoReceiveFrame();
      DEFAULT_INSTANCE.makeImmutable();
    }

    public static VideoReceiveFrame getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    /**
     * Declared volatile so the parser created lazily above is published fully built to other
     * threads.
     */
    private static volatile com.google.protobuf.Parser<VideoReceiveFrame> PARSER;

    public static com.google.protobuf.Parser<VideoReceiveFrame> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  /**
   * Read contract shared by the message and its Builder for all nine fields.
   */
  public interface VideoReceiveFrameOrBuilder extends
      // @@protoc_insertion_point(interface_extends:im.tox.proto.VideoReceiveFrame)
      com.google.protobuf.MessageLiteOrBuilder {

    /**
     * <code>uint32 friend_number = 1;</code>
     */
    int getFriendNumber();

    /**
     * <code>uint32 width = 2;</code>
     */
    int getWidth();

    /**
     * <code>uint32 height = 3;</code>
     */
    int getHeight();

    /**
     * <code>bytes y = 4;</code>
     */
    com.google.protobuf.ByteString getY();

    /**
     * <code>bytes u = 5;</code>
     */
    com.google.protobuf.ByteString getU();

    /**
     * <code>bytes v = 6;</code>
     */
    com.google.protobuf.ByteString getV();

    /**
     * <code>int32 y_stride = 7;</code>
     */
    int getYStride();

    /**
     * <code>int32 u_stride = 8;</code>
     */
    int getUStride();

    /**
     * <code>int32 v_stride = 9;</code>
     */
    int getVStride();
  }

  /**
   * Protobuf type {@code im.tox.proto.AudioReceiveFrame}
   */
  public  static final class AudioReceiveFrame extends
      com.google.protobuf.GeneratedMessageLite<
          AudioReceiveFrame, AudioReceiveFrame.Builder> implements
      // @@protoc_insertion_point(message_implements:im.tox.proto.AudioReceiveFrame)
      AudioReceiveFrameOrBuilder {
    /**
     * Carries a friend number, a pcm byte string and two unsigned ints named channels and sampling
     * rate. pcm starts at ByteString.EMPTY, so it is never null.
     */
    private AudioReceiveFrame() {
      pcm_ = com.google.protobuf.ByteString.EMPTY;
    }
    /**
     * Field 1, tag 8, unsigned varint.
     */
    public static final int FRIEND_NUMBER_FIELD_NUMBER = 1;
    /**
     * Holds an unsigned 32-bit value in a Java int, so large values read back negative.
     */
    private int friendNumber_;
    /**
     * <code>uint32 friend_number = 1;</code>
     */
    public int getFriendNumber() {
      return friendNumber_;
    }
    /**
     * <code>uint32 friend_number = 1;</code>
     */
    private void setFriendNumber(int value) {
      
      // Any int is accepted; 0 is the default and is not written.
      friendNumber_ = value;
    }
    /**
     * <code>uint32 friend_number = 1;</code>
     */
    private void clearFriendNumber() {
      
      friendNumber_ = 0;
    }

    /**
     * Field 2, length-delimited, tag 18.
     */
    public static final int PCM_FIELD_NUMBER = 2;
    private com.google.protobuf.ByteString pcm_;
    /**
     * <code>bytes pcm = 2;</code>
     */
    public com.google.protobuf.ByteString getPcm() {
      return pcm_;
    }
    /**
     * <code>bytes pcm = 2;</code>
     */
    private void setPcm(com.google.protobuf.ByteString value) {
      // Null is rejected; use an empty ByteString for no data.
      if (value == null) {
    throw new NullPointerException();
  }
  
      pcm_ = value;
    }
    /**
     * <code>bytes pcm = 2;</code>
     */
    private void clearPcm() {
      
      // Resets to the default's empty byte string.
      pcm_ = getDefaultInstance().getPcm();
    }

    /**
     * Field 3, tag 24.
     */
    public static final int CHANNELS_FIELD_NUMBER = 3;
    private int channels_;
    /**
     * <code>uint32 channels = 3;</code>
     */
    public int getChannels() {
      return channels_;
    }
    /**
     * <code>uint32 channels = 3;</code>
     */
    private void setChannels(int value) {
      
      // Stored as given; no range check is applied.
      channels_ = value;
    }
    /**
     * <code>uint32 channels = 3;</code>
     */
    private void clearChannels() {
      
      channels_ = 0;
    }

    /**
     * Field 4, tag 32.
     */
    public static final int SAMPLING_RATE_FIELD_NUMBER = 4;
    private int samplingRate_;
    /**
     * <code>uint32 sampling_rate = 4;</code>
     */
    public int getSamplingRate() {
      return samplingRate_;
    }
    /**
     * <code>uint32 sampling_rate = 4;</code>
     */
    private void setSamplingRate(int value) {
      
      // Stored as given.
      samplingRate_ = value;
    }
    /**
     * <code>uint32 sampling_rate = 4;</code>
     */
    private void clearSamplingRate() {
      
      samplingRate_ = 0;
    }

    /**
     * Writes the four fields in number order, skipping zeros and an empty pcm.
     */
    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
      if (friendNumber_ != 0) {
        output.writeUInt32(1, friendNumber_);
      }
      if (!pcm_.isEmpty()) {
        output.writeBytes(2, pcm_);
      }
      if (channels_ != 0) {
        output.writeUInt32(3, channels_);
      }
      if (samplingRate_ != 0) {
        output.writeUInt32(4, samplingRate_);
      }
    }

    /**
     * Sums tag bytes and encodings. Example: friend 2, a 1920-byte pcm, channels 2 and sampling
     * rate 48000 give 2 + (1 + 2 + 1920) + 2 + (1 + 3) = 1931 bytes.
     */
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      // Returns the cached total once it has been computed.
      if (size != -1) return size;

      size = 0;
      if (friendNumber_ != 0) {
        size += com.google.protobuf.CodedOutputStream
          .computeUInt32Size(1, friendNumber_);
      }
      if (!pcm_.isEmpty()) {
        size += com.google.protobuf.CodedOutputStream
          .computeBytesSize(2, pcm_);
      }
      if (channels_ != 0) {
        size += com.google.protobuf.CodedOutputStream
          .computeUInt32Size(3, channels_);
      }
      if (samplingRate_ != 0) {
        size += com.google.protobuf.CodedOutputStream
          .computeUInt32Size(4, samplingRate_);
      }
      memoizedSerializedSize = size;
      return size;
    }

    /**
     * Parses one AudioReceiveFrame from a ByteString through the default instance.
     */
    public static AudioReceiveFrame parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static AudioReceiveFrame parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static AudioReceiveFrame parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static AudioReceiveFrame parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static AudioReceiveFrame parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static AudioReceiveFrame parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    /**
     * Expects a varint length prefix before the frame bytes.
     */
    public static AudioReceiveFrame parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static AudioReceiveFrame parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static AudioReceiveFrame parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static AudioReceiveFrame parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    /**
     * Returns a builder over the shared default; the first setter copies it.
     */
    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.toBuilder();
    }
    /**
     * Copies prototype's non-zero ints and non-empty pcm into a new builder.
     */
    public static Builder newBuilder(AudioReceiveFrame prototype) {
      return (Builder) DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * Protobuf type {@code im.tox.proto.AudioReceiveFrame}
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          AudioReceiveFrame, Builder> implements
        // @@protoc_insertion_point(builder_implements:im.tox.proto.AudioReceiveFrame)
        AudioReceiveFrameOrBuilder {
      // Construct using im.tox.proto.Av.AudioReceiveFrame.newBuilder()
      private Builder() {
        // Starts over the frozen default; copyOnWrite gives each setter a private copy to change.
        super(DEFAULT_INSTANCE);
      }


      /**
       * <code>uint32 friend_number = 1;</code>
       */
      public int getFriendNumber() {
        return instance.getFriendNumber();
      }
      /**
       * <code>uint32 friend_number = 1;</code>
       */
      public Builder setFriendNumber(int value) {
        // Copies, then sets the friend number.
        copyOnWrite();
        instance.setFriendNumber(value);
        return this;
      }
      /**
       * <code>uint32 friend_number = 1;</code>
       */
      public Builder clearFriendNumber() {
        copyOnWrite();
        instance.clearFriendNumber();
        return this;
      }

      /**
       * <code>bytes pcm = 2;</code>
       */
      public com.google.protobuf.ByteString getPcm() {
        return instance.getPcm();
      }
      /**
       * <code>bytes pcm = 2;</code>
       */
      public Builder setPcm(com.google.protobuf.ByteString value) {
        // Copies, then sets pcm; a null pcm throws inside the message after the copy.
        copyOnWrite();
        instance.setPcm(value);
        return this;
      }
      /**
       * <code>bytes pcm = 2;</code>
       */
      public Builder clearPcm() {
        // Resets pcm to empty in the private copy.
        copyOnWrite();
        instance.clearPcm();
        return this;
      }

      /**
       * <code>uint32 channels = 3;</code>
       */
      public int getChannels() {
        return instance.getChannels();
      }
      /**
       * <code>uint32 channels = 3;</code>
       */
      public Builder setChannels(int value) {
        // Copies, then sets channels.
        copyOnWrite();
        instance.setChannels(value);
        return this;
      }
      /**
       * <code>uint32 channels = 3;</code>
       */
      public Builder clearChannels() {
        copyOnWrite();
        instance.clearChannels();
        return this;
      }

      /**
       * <code>uint32 sampling_rate = 4;</code>
       */
      public int getSamplingRate() {
        return instance.getSamplingRate();
      }
      /**
       * <code>uint32 sampling_rate = 4;</code>
       */
      public Builder setSamplingRate(int value) {
        // Copies, then sets the sampling rate.
        copyOnWrite();
        instance.setSamplingRate(value);
        return this;
      }
      /**
       * <code>uint32 sampling_rate = 4;</code>
       */
      public Builder clearSamplingRate() {
        copyOnWrite();
        instance.clearSamplingRate();
        return this;
      }

      // @@protoc_insertion_point(builder_scope:im.tox.proto.AudioReceiveFrame)
    }
    /**
     * Dispatch point the library calls for this message.
     */
    @java.lang.Override
    @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new AudioReceiveFrame();
        }
        case IS_INITIALIZED: {
          return DEFAULT_INSTANCE;
        }
        // The fields are ints and one ByteString, none of which can change, so nothing needs
        // freezing.
        case MAKE_IMMUTABLE: {
          return null;
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        // Under merging, non-zero ints and a non-EMPTY pcm from other replace this message's
        // values; pcm bytes are replaced, not appended.
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          AudioReceiveFrame other = (AudioReceiveFrame) arg1;
          friendNumber_ = visitor.visitInt(friendNumber_ != 0, friendNumber_, other.friendNumber_ != 0, other.friendNumber_);
          pcm_ = visitor.visitByteString(pcm_ != com.google.protobuf.ByteString.EMPTY, pcm_, other.pcm_ != com.google.protobuf.ByteString.EMPTY, other.pcm_);
          channels_ = visitor.visitInt(channels_ != 0, channels_, other.channels_ != 0, other.channels_);
          samplingRate_ = visitor.visitInt(samplingRate_ != 0, samplingRate_, other.samplingRate_ != 0, other.samplingRate_);
          if (visitor == com.google.protobuf.GeneratedMessageLite.MergeFromVisitor
              .INSTANCE) {
          }
          return this;
        }
        // Reads tags until end of input; a field seen twice keeps its last value. Control falls
        // into the next case afterwards.
        case MERGE_FROM_STREAM: {
          com.google.protobuf.CodedInputStream input =
              (com.google.protobuf.CodedInputStream) arg0;
          com.google.protobuf.ExtensionRegistryLite extensionRegistry =
              (com.google.protobuf.ExtensionRegistryLite) arg1;
          try {
            boolean done = false;
            while (!done) {
              int tag = input.readTag();
              switch (tag) {
                case 0:
                  done = true;
                  break;
                // Tag 8 is field 1.
                case 8: {

                  friendNumber_ = input.readUInt32();
                  break;
                }
                // Tag 18 is field 2 as bytes; a later occurrence replaces the earlier pcm rather
                // than adding to it.
                case 18: {

                  pcm_ = input.readBytes();
                  break;
                }
                // Tag 24 is field 3.
                case 24: {

                  channels_ = input.readUInt32();
                  break;
                }
                // Tag 32 is field 4.
                case 32: {

                  samplingRate_ = input.readUInt32();
                  break;
                }
                // Unknown tags are skipped and dropped.
                default: {
                  if (!input.skipField(tag)) {
                    done = true;
                  }
                  break;
                }
              }
            }
          } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            // Parse errors leave wrapped in a RuntimeException with the partial frame attached.
            throw new RuntimeException(e.setUnfinishedMessage(this));
          } catch (java.io.IOException e) {
            throw new RuntimeException(
                new com.google.protobuf.InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this));
          } finally {
          }
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        // Lazily creates one parser per class under double-checked locking.
        case GET_PARSER: {
          if (PARSER == null) {    synchronized (AudioReceiveFrame.class) {
              if (PARSER == null) {
                PARSER = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
              }
            }
          }
          return PARSER;
        }
      }
      throw new UnsupportedOperationException();
    }


    // @@protoc_insertion_point(class_scope:im.tox.proto.AudioReceiveFrame)
    private static final AudioReceiveFrame DEFAULT_INSTANCE;
    static {
      // Builds and freezes the shared default at class load.
      DEFAULT_INSTANCE = new AudioReceiveFrame();
      DEFAULT_INSTANCE.makeImmutable();
    }

    public static AudioReceiveFrame getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<AudioReceiveFrame> PARSER;

    public static com.google.protobuf.Parser<AudioReceiveFrame> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  /**
   * Read contract shared by the message and its Builder.
   */
  public interface AudioReceiveFrameOrBuilder extends
      // @@protoc_insertion_point(interface_extends:im.tox.proto.AudioReceiveFrame)
      com.google.protobuf.MessageLiteOrBuilder {

    /**
     * <code>uint32 friend_number = 1;</code>
     */
    int getFriendNumber();

    /**
     * <code>bytes pcm = 2;</code>
     */
    com.google.protobuf.ByteString getPcm();

    /**
     * <code>uint32 channels = 3;</code>
     */
    int getChannels();

    /**
     * <code>uint32 sampling_rate = 4;</code>
     */
    int getSamplingRate();
  }

  /**
   * Protobuf type {@code im.tox.proto.VideoBitRate}
   */
  public  static final class VideoBitRate extends
      com.google.protobuf.GeneratedMessageLite<
          VideoBitRate, VideoBitRate.Builder> implements
      // @@protoc_insertion_point(message_implements:im.tox.proto.VideoBitRate)
      VideoBitRateOrBuilder {
    /**
     * Carries two unsigned ints, a friend number and a rate. Both default to 0 and are omitted
     * when 0.
     */
    private VideoBitRate() {
    }
    /**
     * Field 1, tag 8.
     */
    public static final int FRIEND_NUMBER_FIELD_NUMBER = 1;
    /**
     * Holds an unsigned value in a Java int.
     */
    private int friendNumber_;
    /**
     * <code>uint32 friend_number = 1;</code>
     */
    public int getFriendNumber() {
      return friendNumber_;
    }
    /**
     * <code>uint32 friend_number = 1;</code>
     */
    private void setFriendNumber(int value) {
      
      // Stored as given; no check is applied.
      friendNumber_ = value;
    }
    /**
     * <code>uint32 friend_number = 1;</code>
     */
    private void clearFriendNumber() {
      
      friendNumber_ = 0;
    }

    /**
     * Field 2, tag 16.
     */
    public static final int VIDEO_BIT_RATE_FIELD_NUMBER = 2;
    private int videoBitRate_;
    /**
     * <code>uint32 video_bit_rate = 2;</code>
     */
    public int getVideoBitRate() {
      return videoBitRate_;
    }
    /**
     * <code>uint32 video_bit_rate = 2;</code>
     */
    private void setVideoBitRate(int value) {
      
      // Stored as given; a rate of 0 is not written.
      videoBitRate_ = value;
    }
    /**
     * <code>uint32 video_bit_rate = 2;</code>
     */
    private void clearVideoBitRate() {
      
      videoBitRate_ = 0;
    }

    /**
     * Writes the non-zero fields in number order.
     */
    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
      if (friendNumber_ != 0) {
        output.writeUInt32(1, friendNumber_);
      }
      if (videoBitRate_ != 0) {
        output.writeUInt32(2, videoBitRate_);
      }
    }

    /**
     * Example: friend 1 and rate 5000 give (1 + 1) + (1 + 2) = 5 bytes, since 5000 needs a 2-byte
     * varint.
     */
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if (friendNumber_ != 0) {
        size += com.google.protobuf.CodedOutputStream
          .computeUInt32Size(1, friendNumber_);
      }
      if (videoBitRate_ != 0) {
        size += com.google.protobuf.CodedOutputStream
          .computeUInt32Size(2, videoBitRate_);
      }
      memoizedSerializedSize = size;
      return size;
    }

    /**
     * Parses one VideoBitRate through the default instance.
     */
    public static VideoBitRate parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static VideoBitRate parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static VideoBitRate parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static VideoBitRate parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static VideoBitRate parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static VideoBitRate parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    /**
     * Expects a varint length prefix first.
     */
    public static VideoBitRate parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static VideoBitRate parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static VideoBitRate parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static VideoBitRate parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    /**
     * Returns a builder over the shared default.
     */
    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.toBuilder();
    }
    /**
     * Copies prototype's non-zero fields into a new builder.
     */
    public static Builder newBuilder(VideoBitRate prototype) {
      return (Builder) DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * Protobuf type {@code im.tox.proto.VideoBitRate}
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          VideoBitRate, Builder> implements
        // @@protoc_insertion_point(builder_implements:im.tox.proto.VideoBitRate)
        VideoBitRateOrBuilder {
      // Construct using im.tox.proto.Av.VideoBitRate.newBuilder()
      private Builder() {
        // Starts over the frozen default, which is copied on first write.
        super(DEFAULT_INSTANCE);
      }


      /**
       * <code>uint32 friend_number = 1;</code>
       */
      public int getFriendNumber() {
        return instance.getFriendNumber();
      }
      /**
       * <code>uint32 friend_number = 1;</code>
       */
      public Builder setFriendNumber(int value) {
        // Copies, then sets the friend number.
        copyOnWrite();
        instance.setFriendNumber(value);
        return this;
      }
      /**
       * <code>uint32 friend_number = 1;</code>
       */
      public Builder clearFriendNumber() {
        copyOnWrite();
        instance.clearFriendNumber();
        return this;
      }

      /**
       * <code>uint32 video_bit_rate = 2;</code>
       */
      public int getVideoBitRate() {
        return instance.getVideoBitRate();
      }
      /**
       * <code>uint32 video_bit_rate = 2;</code>
       */
      public Builder setVideoBitRate(int value) {
        // Copies, then sets the rate.
        copyOnWrite();
        instance.setVideoBitRate(value);
        return this;
      }
      /**
       * <code>uint32 video_bit_rate = 2;</code>
       */
      public Builder clearVideoBitRate() {
        copyOnWrite();
        instance.clearVideoBitRate();
        return this;
      }

      // @@protoc_insertion_point(builder_scope:im.tox.proto.VideoBitRate)
    }
    /**
     * Dispatch point the library calls for this message.
     */
    @java.lang.Override
    @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new VideoBitRate();
        }
        case IS_INITIALIZED: {
          return DEFAULT_INSTANCE;
        }
        // Two ints hold nothing that can change, so nothing needs freezing.
        case MAKE_IMMUTABLE: {
          return null;
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        // Under merging, each non-zero value of other replaces this one's: rate 5000 merged with 0
        // stays 5000.
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          VideoBitRate other = (VideoBitRate) arg1;
          friendNumber_ = visitor.visitInt(friendNumber_ != 0, friendNumber_, other.friendNumber_ != 0, other.friendNumber_);
          videoBitRate_ = visitor.visitInt(videoBitRate_ != 0, videoBitRate_, other.videoBitRate_ != 0, other.videoBitRate_);
          if (visitor == com.google.protobuf.GeneratedMessageLite.MergeFromVisitor
              .INSTANCE) {
          }
          return this;
        }
        // Reads tags until end of input; control then falls into the next case.
        case MERGE_FROM_STREAM: {
          com.google.protobuf.CodedInputStream input =
              (com.google.protobuf.CodedInputStream) arg0;
          com.google.protobuf.ExtensionRegistryLite extensionRegistry =
              (com.google.protobuf.ExtensionRegistryLite) arg1;
          try {
            boolean done = false;
            while (!done) {
              int tag = input.readTag();
              switch (tag) {
                case 0:
                  done = true;
                  break;
                // Tag 8 is field 1.
                case 8: {

                  friendNumber_ = input.readUInt32();
                  break;
                }
                // Tag 16 is field 2; a repeated occurrence overwrites the earlier value.
                case 16: {

                  videoBitRate_ = input.readUInt32();
                  break;
                }
                // Unknown tags are skipped and dropped.
                default: {
                  if (!input.skipField(tag)) {
                    done = true;
                  }
                  break;
                }
              }
            }
          } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            // Errors leave wrapped in a RuntimeException with the partial message attached.
            throw new RuntimeException(e.setUnfinishedMessage(this));
          } catch (java.io.IOException e) {
            throw new RuntimeException(
                new com.google.protobuf.InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this));
          } finally {
          }
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        // Lazily creates one parser per class.
        case GET_PARSER: {
          if (PARSER == null) {    synchronized (VideoBitRate.class) {
              if (PARSER == null) {
                PARSER = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
              }
            }
          }
          return PARSER;
        }
      }
      throw new UnsupportedOperationException();
    }


    // @@protoc_insertion_point(class_scope:im.tox.proto.VideoBitRate)
    private static final VideoBitRate DEFAULT_INSTANCE;
    static {
      // Builds and freezes the shared default at class load.
      DEFAULT_INSTANCE = new VideoBitRate();
      DEFAULT_INSTANCE.makeImmutable();
    }

    public static VideoBitRate getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<VideoBitRate> PARSER;

    public static com.google.protobuf.Parser<VideoBitRate> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  /**
   * Read contract shared by the message and its Builder.
   */
  public interface VideoBitRateOrBuilder extends
      // @@protoc_insertion_point(interface_extends:im.tox.proto.VideoBitRate)
      com.google.protobuf.MessageLiteOrBuilder {

    /**
     * <code>uint32 friend_number = 1;</code>
     */
    int getFriendNumber();

    /**
     * <code>uint32 video_bit_rate = 2;</code>
     */
    int getVideoBitRate();
  }

  /**
   * Protobuf type {@code im.tox.proto.AudioBitRate}
   */
  public  static final class AudioBitRate extends
      com.google.protobuf.GeneratedMessageLite<
          AudioBitRate, AudioBitRate.Builder> implements
      // @@protoc_insertion_point(message_implements:im.tox.proto.AudioBitRate)
      AudioBitRateOrBuilder {
    /**
     * Carries an unsigned friend number and an unsigned rate, each omitted from output when 0.
     */
    private AudioBitRate() {
    }
    /**
     * Field 1, tag 8.
     */
    public static final int FRIEND_NUMBER_FIELD_NUMBER = 1;
    /**
     * Holds an unsigned value in a Java int.
     */
    private int friendNumber_;
    /**
     * <code>uint32 friend_number = 1;</code>
     */
    public int getFriendNumber() {
      return friendNumber_;
    }
    /**
     * <code>uint32 friend_number = 1;</code>
     */
    private void setFriendNumber(int value) {
      
      // Stored as given.
      friendNumber_ = value;
    }
    /**
     * <code>uint32 friend_number = 1;</code>
     */
    private void clearFriendNumber() {
      
      friendNumber_ = 0;
    }

    /**
     * Field 2, tag 16.
     */
    public static final int AUDIO_BIT_RATE_FIELD_NUMBER = 2;
    private int audioBitRate_;
    /**
     * <code>uint32 audio_bit_rate = 2;</code>
     */
    public int getAudioBitRate() {
      return audioBitRate_;
    }
    /**
     * <code>uint32 audio_bit_rate = 2;</code>
     */
    private void setAudioBitRate(int value) {
      
      // Stored as given.
      audioBitRate_ = value;
    }
    /**
     * <code>uint32 audio_bit_rate = 2;</code>
     */
    private void clearAudioBitRate() {
      
      audioBitRate_ = 0;
    }

    /**
     * Writes the non-zero fields in number order.
     */
    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
      if (friendNumber_ != 0) {
        output.writeUInt32(1, friendNumber_);
      }
      if (audioBitRate_ != 0) {
        output.writeUInt32(2, audioBitRate_);
      }
    }

    /**
     * Example: friend 0 and rate 64 give 0 + (1 + 1) = 2 bytes, since a zero friend number is not
     * written.
     */
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if (friendNumber_ != 0) {
        size += com.google.protobuf.CodedOutputStream
          .computeUInt32Size(1, friendNumber_);
      }
      if (audioBitRate_ != 0) {
        size += com.google.protobuf.CodedOutputStream
          .computeUInt32Size(2, audioBitRate_);
      }
      memoizedSerializedSize = size;
      return size;
    }

    /**
     * Parses one AudioBitRate through the default instance.
     */
    public static AudioBitRate parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static AudioBitRate parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static AudioBitRate parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static AudioBitRate parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static AudioBitRate parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static AudioBitRate parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    /**
     * Expects a varint length prefix first.
     */
    public static AudioBitRate parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static AudioBitRate parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static AudioBitRate parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static AudioBitRate parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    /**
     * Returns a builder over the shared default.
     */
    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.toBuilder();
    }
    /**
     * Copies prototype's non-zero fields into a new builder.
     */
    public static Builder newBuilder(AudioBitRate prototype) {
      return (Builder) DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * Protobuf type {@code im.tox.proto.AudioBitRate}
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          AudioBitRate, Builder> implements
        // @@protoc_insertion_point(builder_implements:im.tox.proto.AudioBitRate)
        AudioBitRateOrBuilder {
      // Construct using im.tox.proto.Av.AudioBitRate.newBuilder()
      private Builder() {
        // Starts over the frozen default, which is copied on first write.
        super(DEFAULT_INSTANCE);
      }


      /**
       * <code>uint32 friend_number = 1;</code>
       */
      public int getFriendNumber() {
        return instance.getFriendNumber();
      }
      /**
       * <code>uint32 friend_number = 1;</code>
       */
      public Builder setFriendNumber(int value) {
        // Copies, then sets the friend number.
        copyOnWrite();
        instance.setFriendNumber(value);
        return this;
      }
      /**
       * <code>uint32 friend_number = 1;</code>
       */
      public Builder clearFriendNumber() {
        copyOnWrite();
        instance.clearFriendNumber();
        return this;
      }

      /**
       * <code>uint32 audio_bit_rate = 2;</code>
       */
      public int getAudioBitRate() {
        return instance.getAudioBitRate();
      }
      /**
       * <code>uint32 audio_bit_rate = 2;</code>
       */
      public Builder setAudioBitRate(int value) {
        // Copies, then sets the rate.
        copyOnWrite();
        instance.setAudioBitRate(value);
        return this;
      }
      /**
       * <code>uint32 audio_bit_rate = 2;</code>
       */
      public Builder clearAudioBitRate() {
        copyOnWrite();
        instance.clearAudioBitRate();
        return this;
      }

      // @@protoc_insertion_point(builder_scope:im.tox.proto.AudioBitRate)
    }
    /**
     * Dispatch point the library calls for this message.
     */
    @java.lang.Override
    @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new AudioBitRate();
        }
        case IS_INITIALIZED: {
          return DEFAULT_INSTANCE;
        }
        // Nothing needs freezing.
        case MAKE_IMMUTABLE: {
          return null;
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          AudioBitRate other = (AudioBitRate) arg1;
          // Under merging, a non-zero value in other replaces this one's.
          friendNumber_ = visitor.visitInt(friendNumber_ != 0, friendNumber_, other.friendNumber_ != 0, other.friendNumber_);
          audioBitRate_ = visitor.visitInt(audioBitRate_ != 0, audioBitRate_, other.audioBitRate_ != 0, other.audioBitRate_);
          if (visitor == com.google.protobuf.GeneratedMessageLite.MergeFromVisitor
              .INSTANCE) {
          }
          return this;
        }
        // Reads tags until end of input; control then falls into the next case.
        case MERGE_FROM_STREAM: {
          com.google.protobuf.CodedInputStream input =
              (com.google.protobuf.CodedInputStream) arg0;
          com.google.protobuf.ExtensionRegistryLite extensionRegistry =
              (com.google.protobuf.ExtensionRegistryLite) arg1;
          try {
            boolean done = false;
            while (!done) {
              int tag = input.readTag();
              switch (tag) {
                case 0:
                  done = true;
                  break;
                // Tag 8 is field 1.
                case 8: {

                  friendNumber_ = input.readUInt32();
                  break;
                }
                // Tag 16 is field 2.
                case 16: {

                  audioBitRate_ = input.readUInt32();
                  break;
                }
                // Unknown tags are skipped and dropped.
                default: {
                  if (!input.skipField(tag)) {
                    done = true;
                  }
                  break;
                }
              }
            }
          } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            // Errors leave wrapped in a RuntimeException with the partial message attached.
            throw new RuntimeException(e.setUnfinishedMessage(this));
          } catch (java.io.IOException e) {
            throw new RuntimeException(
                new com.google.protobuf.InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this));
          } finally {
          }
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        // Lazily creates one parser per class.
        case GET_PARSER: {
          if (PARSER == null) {    synchronized (AudioBitRate.class) {
              if (PARSER == null) {
                PARSER = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
              }
            }
          }
          return PARSER;
        }
      }
      throw new UnsupportedOperationException();
    }


    // @@protoc_insertion_point(class_scope:im.tox.proto.AudioBitRate)
    private static final AudioBitRate DEFAULT_INSTANCE;
    static {
      // Builds and freezes the shared default at class load.
      DEFAULT_INSTANCE = new AudioBitRate();
      DEFAULT_INSTANCE.makeImmutable();
    }

    public static AudioBitRate getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<AudioBitRate> PARSER;

    public static com.google.protobuf.Parser<AudioBitRate> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  /**
   * Read contract shared by the message and its Builder.
   */
  public interface AudioBitRateOrBuilder extends
      // @@protoc_insertion_point(interface_extends:im.tox.proto.AudioBitRate)
      com.google.protobuf.MessageLiteOrBuilder {

    /**
     * <code>uint32 friend_number = 1;</code>
     */
    int getFriendNumber();

    /**
     * <code>uint32 audio_bit_rate = 2;</code>
     */
    int getAudioBitRate();
  }

  /**
   * Protobuf type {@code im.tox.proto.CallState}
   */
  public  static final class CallState extends
      com.google.protobuf.GeneratedMessageLite<
          CallState, CallState.Builder> implements
      // @@protoc_insertion_point(message_implements:im.tox.proto.CallState)
      CallStateOrBuilder {
    /**
     * Pairs a friend number with a repeated list of Kind values stored as raw ints. The list
     * starts on the shared empty int list and is copied on first write.
     */
    private CallState() {
      callState_ = emptyIntList();
    }
    private int bitField0_;
    /**
     * Field 1, tag 8, unsigned varint.
     */
    public static final int FRIEND_NUMBER_FIELD_NUMBER = 1;
    /**
     * Holds an unsigned value in a Java int.
     */
    private int friendNumber_;
    /**
     * <code>uint32 friend_number = 1;</code>
     */
    public int getFriendNumber() {
      return friendNumber_;
    }
    /**
     * <code>uint32 friend_number = 1;</code>
     */
    private void setFriendNumber(int value) {
      
      // No check is applied; 0 is omitted on output.
      friendNumber_ = value;
    }
    /**
     * <code>uint32 friend_number = 1;</code>
     */
    private void clearFriendNumber() {
      
      friendNumber_ = 0;
    }

    /**
     * Field 2, repeated enum. It is written one element per tag 16, and read either that way or
     * packed under tag 18.
     */
    public static final int CALL_STATE_FIELD_NUMBER = 2;
    /**
     * Holds raw enum numbers rather than Kind constants, so a number with no constant here
     * survives a parse and a re-serialization unchanged.
     */
    private com.google.protobuf.Internal.IntList callState_;
    /**
     * <code>repeated .im.tox.proto.CallState.Kind call_state = 2;</code>
     */
    public java.util.List<Kind> getCallStateList() {
      // Wraps callState_ in a new adapter on each call and converts each int through
      // callState_converter_ as it is read; an unknown number such as 9 shows up as UNRECOGNIZED.
      return new com.google.protobuf.Internal.ListAdapter<Integer, Kind>(callState_, callState_converter_);
    }
    /**
     * <code>repeated .im.tox.proto.CallState.Kind call_state = 2;</code>
     */
    public int getCallStateCount() {
      // Counts raw entries, including unrecognized numbers.
      return callState_.size();
    }
    /**
     * <code>repeated .im.tox.proto.CallState.Kind call_state = 2;</code>
     */
    public Kind getCallState(int index) {
      // Converts the stored number. forNumber returns null for numbers outside 0 to 5, and the
      // converter turns that into UNRECOGNIZED.
      return callState_converter_.convert(callState_.getInt(index));
    }
    /**
     * <code>repeated .im.tox.proto.CallState.Kind call_state = 2;</code>
     */
    public java.util.List<Integer>
    getCallStateValueList() {
      // Returns the raw int list itself, so unknown numbers can be read as they were received.
      return callState_;
    }
    /**
     * <code>repeated .im.tox.proto.CallState.Kind call_state = 2;</code>
     */
    public int getCallStateValue(int index) {
      // Returns the raw number at index, for example 9 for an entry that getCallState reports as
      // UNRECOGNIZED.
      return callState_.getInt(index);
    }
    /**
     * Replaces a frozen or shared int list with a mutable copy before any write.
     */
    private void ensureCallStateIsMutable() {
      if (!callState_.isModifiable()) {
        callState_ =
            com.google.protobuf.GeneratedMessageLite.mutableCopy(callState_);
       }
     }
    /**
     * <code>repeated .im.tox.proto.CallState.Kind call_state = 2;</code>
     */
    private void setCallState(
        int index, Kind value) {
      // Stores value.getNumber(); null throws before the list is touched.
      if (value == null) {
        throw new NullPointerException();
      }
      ensureCallStateIsMutable();
      callState_.setInt(index, value.getNumber());
    }
    /**
     * <code>repeated .im.tox.proto.CallState.Kind call_state = 2;</code>
     */
    private void addCallState(
        Kind value) {
      // Appends one Kind as its number.
      if (value == null) {
        throw new NullPointerException();
      }
      ensureCallStateIsMutable();
      callState_.addInt(value.getNumber());
    }
    /**
     * <code>repeated .im.tox.proto.CallState.Kind call_state = 2;</code>
     */
    private void addAllCallState(
        Iterable<? extends Kind> values) {
      // Makes the list mutable once, then appends each value's number in iteration order. A null
      // element throws when its number is read, and the elements before it stay added.
      ensureCallStateIsMutable();
      for (Kind value : values) {
        callState_.addInt(value.getNumber());
      }
    }
    /**
     * <code>repeated .im.tox.proto.CallState.Kind call_state = 2;</code>
     */
    private void clearCallState() {
      // Resets to the shared empty int list.
      callState_ = emptyIntList();
    }
    /**
     * <code>repeated .im.tox.proto.CallState.Kind call_state = 2;</code>
     */
    private void setCallStateValue(
        int index, int value) {
      // Stores the raw int with no check against the Kind numbers; for example, 9 is kept and
      // reads back as UNRECOGNIZED.
      ensureCallStateIsMutable();
      callState_.setInt(index, value);
    }
    /**
     * <code>repeated .im.tox.proto.CallState.Kind call_state = 2;</code>
     */
    private void addCallStateValue(int value) {
      // Appends a raw number without validation.
      ensureCallStateIsMutable();
      callState_.addInt(value);
    }
    /**
     * <code>repeated .im.tox.proto.CallState.Kind call_state = 2;</code>
     */
    private void addAllCallStateValue(
        Iterable<Integer> values) {
      // Appends each Integer after unboxing; a null element throws on unboxing, and the elements
      // before it stay added.
      ensureCallStateIsMutable();
      for (int value : values) {
        callState_.addInt(value);
      }
    }

    /**
     * Writes the friend number, then each enum entry as its own tag 16 and varint, in list order;
     * an empty list writes nothing.
     */
    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
      getSerializedSize();
      if (friendNumber_ != 0) {
        output.writeUInt32(1, friendNumber_);
      }
      for (int i = 0; i < callState_.size(); i++) {
        output.writeEnum(2, callState_.getInt(i));
      }
    }

    /**
     * Adds the friend number field, then each entry's varint size plus one tag byte. Example:
     * friend 7 and entries [1, 2, 5] give 2 + 3 + 3 = 8 bytes.
     */
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if (friendNumber_ != 0) {
        size += com.google.protobuf.CodedOutputStream
          .computeUInt32Size(1, friendNumber_);
      }
      {
        // dataSize counts only the varint bodies: numbers 0 to 127 take one byte, while a negative
        // number takes 10.
        int dataSize = 0;
        for (int i = 0; i < callState_.size(); i++) {
          dataSize += com.google.protobuf.CodedOutputStream
            .computeEnumSizeNoTag(callState_.getInt(i));
        }
        size += dataSize;
        // Adds one byte per entry for tag 16, which fits in a single varint byte; this matches the
        // unpacked form that writeTo emits.
        size += 1 * callState_.size();
      }
      memoizedSerializedSize = size;
      return size;
    }

    /**
     * Parses one CallState through the default instance.
     */
    public static CallState parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static CallState parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static CallState parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static CallState parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static CallState parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static CallState parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    /**
     * Expects a varint length prefix first.
     */
    public static CallState parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static CallState parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static CallState parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static CallState parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    /**
     * Returns a builder over the shared default.
     */
    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.toBuilder();
    }
    /**
     * Merges prototype into a new builder, appending its entries to the empty list.
     */
    public static Builder newBuilder(CallState prototype) {
      return (Builder) DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * Protobuf type {@code im.tox.proto.CallState}
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          CallState, Builder> implements
        // @@protoc_insertion_point(builder_implements:im.tox.proto.CallState)
        CallStateOrBuilder {
      // Construct using im.tox.proto.Av.CallState.newBuilder()
      private Builder() {
        // Starts over the frozen default, which is copied on first write.
        super(DEFAULT_INSTANCE);
      }


      /**
       * <code>uint32 friend_number = 1;</code>
       */
      public int getFriendNumber() {
        return instance.getFriendNumber();
      }
      /**
       * <code>uint32 friend_number = 1;</code>
       */
      public Builder setFriendNumber(int value) {
        // Copies, then sets the friend number.
        copyOnWrite();
        instance.setFriendNumber(value);
        return this;
      }
      /**
       * <code>uint32 friend_number = 1;</code>
       */
      public Builder clearFriendNumber() {
        copyOnWrite();
        instance.clearFriendNumber();
        return this;
      }

      /**
       * <code>repeated .im.tox.proto.CallState.Kind call_state = 2;</code>
       */
      public java.util.List<Kind> getCallStateList() {
        // Returns the message's converting adapter directly; it supports reads only.
        return instance.getCallStateList();
      }
      /**
       * <code>repeated .im.tox.proto.CallState.Kind call_state = 2;</code>
       */
      public int getCallStateCount() {
        return instance.getCallStateCount();
      }
      /**
       * <code>repeated .im.tox.proto.CallState.Kind call_state = 2;</code>
       */
      public Kind getCallState(int index) {
        return instance.getCallState(index);
      }
      /**
       * <code>repeated .im.tox.proto.CallState.Kind call_state = 2;</code>
       */
      public Builder setCallState(
          int index, Kind value) {
        // Copies, then replaces the entry at index; the index must be below the count.
        copyOnWrite();
        instance.setCallState(index, value);
        return this;
      }
      /**
       * <code>repeated .im.tox.proto.CallState.Kind call_state = 2;</code>
       */
      public Builder addCallState(Kind value) {
        // Copies, then appends one Kind.
        copyOnWrite();
        instance.addCallState(value);
        return this;
      }
      /**
       * <code>repeated .im.tox.proto.CallState.Kind call_state = 2;</code>
       */
      public Builder addAllCallState(
          Iterable<? extends Kind> values) {
        // Copies, then appends every Kind in values.
        copyOnWrite();
        instance.addAllCallState(values);
        return this;
      }
      /**
       * <code>repeated .im.tox.proto.CallState.Kind call_state = 2;</code>
       */
      public Builder clearCallState() {
        // Copies, then resets the list to empty.
        copyOnWrite();
        instance.clearCallState();
        return this;
      }

      /**
       * <code>repeated .im.tox.proto.CallState.Kind call_state = 2;</code>
       */
      public java.util.List<Integer>
          getCallStateValueList() {
        // Returns an unmodifiable view of the raw numbers.
        return java.util.Collections.unmodifiableList(
            instance.getCallStateValueList());
      }
      /**
       * <code>repeated .im.tox.proto.CallState.Kind call_state = 2;</code>
       */
      public int getCallStateValue(int index) {
        return instance.getCallStateValue(index);
      }
      /**
       * <code>repeated .im.tox.proto.CallState.Kind call_state = 2;</code>
       */
      public Builder setCallStateValue(
          int index, int value) {
        // Copies, then stores a raw number without validation.
        copyOnWrite();
        instance.setCallStateValue(index, value);
        return this;
      }
      /**
       * <code>repeated .im.tox.proto.CallState.Kind call_state = 2;</code>
       */
      public Builder addCallStateValue(int value) {
        // Copies, then appends a raw number.
        copyOnWrite();
        instance.addCallStateValue(value);
        return this;
      }
      /**
       * <code>repeated .im.tox.proto.CallState.Kind call_state = 2;</code>
       */
      public Builder addAllCallStateValue(
          Iterable<Integer> values) {
        // Copies, then appends every raw number in values.
        copyOnWrite();
        instance.addAllCallStateValue(values);
        return this;
      }

      // @@protoc_insertion_point(builder_scope:im.tox.proto.CallState)
    }
    /**
     * Dispatch point the library calls for this message.
     */
    @java.lang.Override
    @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new CallState();
        }
        case IS_INITIALIZED: {
          return DEFAULT_INSTANCE;
        }
        // Freezes the int list, so later writes through it throw.
        case MAKE_IMMUTABLE: {
          callState_.makeImmutable();
          return null;
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        // Under merging, visitInt takes other's non-zero friend number, and visitIntList appends
        // other's entries after this one's, so [1] merged with [2, 3] gives [1, 2, 3].
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          CallState other = (CallState) arg1;
          friendNumber_ = visitor.visitInt(friendNumber_ != 0, friendNumber_, other.friendNumber_ != 0, other.friendNumber_);
          callState_= visitor.visitIntList(callState_, other.callState_);
          if (visitor == com.google.protobuf.GeneratedMessageLite.MergeFromVisitor
              .INSTANCE) {
            bitField0_ |= other.bitField0_;
          }
          return this;
        }
        // Reads tags until end of input and appends each enum entry in arrival order; both
        // encodings below can appear in one input.
        case MERGE_FROM_STREAM: {
          com.google.protobuf.CodedInputStream input =
              (com.google.protobuf.CodedInputStream) arg0;
          com.google.protobuf.ExtensionRegistryLite extensionRegistry =
              (com.google.protobuf.ExtensionRegistryLite) arg1;
          try {
            boolean done = false;
            while (!done) {
              int tag = input.readTag();
              switch (tag) {
                case 0:
                  done = true;
                  break;
                // Tag 8 is the friend number.
                case 8: {

                  friendNumber_ = input.readUInt32();
                  break;
                }
                // Tag 16 is one unpacked entry, field 2 as a varint; the raw number is kept even
                // when it lies outside 0 to 5.
                case 16: {
                  int rawValue = input.readEnum();
                  ensureCallStateIsMutable();
                  callState_.addInt(rawValue);
                  break;
                }
                // Tag 18 holds packed entries: field 2, length-delimited. The length prefix sets a
                // temporary limit so readEnum stops at the block's end; a prefix of 3 followed by
                // 1, 2, 5 appends three entries.
                case 18: {
                  int length = input.readRawVarint32();
                  // pushLimit returns the outer limit, which popLimit restores so that parsing
                  // resumes for the fields after the block.
                  int oldLimit = input.pushLimit(length);
                  while(input.getBytesUntilLimit() > 0) {
                    int rawValue = input.readEnum();
                    ensureCallStateIsMutable();
                    callState_.addInt(rawValue);
                  }
                  input.popLimit(oldLimit);
                  break;
                }
                // Unknown tags are skipped and dropped.
                default: {
                  if (!input.skipField(tag)) {
                    done = true;
                  }
                  break;
                }
              }
            }
          } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            // Errors leave wrapped in a RuntimeException with the partial message attached.
            throw new RuntimeException(e.setUnfinishedMessage(this));
          } catch (java.io.IOException e) {
            throw new RuntimeException(
                new com.google.protobuf.InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this));
          } finally {
          }
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        // Lazily creates one parser per class.
        case GET_PARSER: {
          if (PARSER == null) {    synchronized (CallState.class) {
              if (PARSER == null) {
                PARSER = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
              }
            }
          }
          return PARSER;
        }
      }
      throw new UnsupportedOperationException();
    }


    // @@protoc_insertion_point(class_scope:im.tox.proto.CallState)
    private static final CallState DEFAULT_INSTANCE;
    static {
      // Builds and freezes the shared default at class load.
      DEFAULT_INSTANCE = new CallState();
      DEFAULT_INSTANCE.makeImmutable();
    }

    public static CallState getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<CallState> PARSER;

    public static com.google.protobuf.Parser<CallState> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }

    /**
     * Maps stored numbers to Kind for getCallStateList and getCallState, substituting UNRECOGNIZED
     * wherever forNumber finds no constant, so readers never see null.
     */
    private static final com.google.protobuf.Internal.ListAdapter.Converter<
        Integer, Kind> callState_converter_ =
            new com.google.protobuf.Internal.ListAdapter.Converter<
                Integer, Kind>() {
              public Kind convert(Integer from) {
                // forNumber covers only 0 to 5; every other number takes the UNRECOGNIZED branch.
                Kind result = Kind.forNumber(from);
                return result == null ? Kind.UNRECOGNIZED : result;
              }
            };

    /**
     * Protobuf enum {@code im.tox.proto.CallState.Kind}
     */
    public enum Kind
        implements com.google.protobuf.Internal.EnumLite {
      /**
       * <code>ERROR = 0;</code>
       */
      ERROR(0),
      /**
       * <code>FINISHED = 1;</code>
       */
      FINISHED(1),
      /**
       * <code>SENDING_A = 2;</code>
       */
      SENDING_A(2),
      /**
       * <code>SENDING_V = 3;</code>
       */
      SENDING_V(3),
      /**
       * <code>ACCEPTING_A = 4;</code>
       */
      ACCEPTING_A(4),
      /**
       * <code>ACCEPTING_V = 5;</code>
       */
      ACCEPTING_V(5),
      /**
       * Sentinel for numbers outside 0 to 5. It is returned only by the converter, since
       * forNumber(-1) gives null. Its own number is -1, which getNumber returns as is; the other
       * constants carry 0 to 5, matching their _VALUE constants.
       */
      UNRECOGNIZED(-1),
      ;

      /**
       * <code>ERROR = 0;</code>
       */
      public static final int ERROR_VALUE = 0;
      /**
       * <code>FINISHED = 1;</code>
       */
      public static final int FINISHED_VALUE = 1;
      /**
       * <code>SENDING_A = 2;</code>
       */
      public static final int SENDING_A_VALUE = 2;
      /**
       * <code>SENDING_V = 3;</code>
       */
      public static final int SENDING_V_VALUE = 3;
      /**
       * <code>ACCEPTING_A = 4;</code>
       */
      public static final int ACCEPTING_A_VALUE = 4;
      /**
       * <code>ACCEPTING_V = 5;</code>
       */
      public static final int ACCEPTING_V_VALUE = 5;


      /**
       * Returns the number given at construction, which is -1 for UNRECOGNIZED.
       */
      public final int getNumber() {
        return value;
      }

      /**
       * @deprecated Use {@link #forNumber(int)} instead.
       */
      @java.lang.Deprecated
      public static Kind valueOf(int value) {
        // Alias of forNumber, with the same null result for unknown numbers.
        return forNumber(value);
      }

      /**
       * Maps 0 to 5 to their constants and returns null for anything else, including -1.
       */
      public static Kind forNumber(int value) {
        switch (value) {
          case 0: return ERROR;
          case 1: return FINISHED;
          case 2: return SENDING_A;
          case 3: return SENDING_V;
          case 4: return ACCEPTING_A;
          case 5: return ACCEPTING_V;
          default: return null;
        }
      }

      /**
       * Lets the library look up constants by number.
       */
      public static com.google.protobuf.Internal.EnumLiteMap<Kind>
          internalGetValueMap() {
        return internalValueMap;
      }
      /**
       * Delegates to forNumber, so unknown numbers map to null.
       */
      private static final com.google.protobuf.Internal.EnumLiteMap<
          Kind> internalValueMap =
            new com.google.protobuf.Internal.EnumLiteMap<Kind>() {
              public Kind findValueByNumber(int number) {
                return Kind.forNumber(number);
              }
            };


      /**
       * Wire number of the constant, fixed at construction.
       */
      private final int value;

      private Kind(int value) {
        this.value = value;
      }

      // @@protoc_insertion_point(enum_scope:im.tox.proto.CallState.Kind)
    }
  }

  /**
   * Read contract shared by CallState and its Builder, offering the entries both as Kind values
   * and as raw numbers.
   */
  public interface CallStateOrBuilder extends
      // @@protoc_insertion_point(interface_extends:im.tox.proto.CallState)
      com.google.protobuf.MessageLiteOrBuilder {

    /**
     * <code>uint32 friend_number = 1;</code>
     */
    int getFriendNumber();

    /**
     * <code>repeated .im.tox.proto.CallState.Kind call_state = 2;</code>
     */
    java.util.List<CallState.Kind> getCallStateList();
    /**
     * <code>repeated .im.tox.proto.CallState.Kind call_state = 2;</code>
     */
    int getCallStateCount();
    /**
     * <code>repeated .im.tox.proto.CallState.Kind call_state = 2;</code>
     */
    CallState.Kind getCallState(int index);
    /**
     * <code>repeated .im.tox.proto.CallState.Kind call_state = 2;</code>
     */
    java.util.List<Integer>
    getCallStateValueList();
    /**
     * <code>repeated .im.tox.proto.CallState.Kind call_state = 2;</code>
     */
    int getCallStateValue(int index);
  }

  /**
   * Protobuf type {@code im.tox.proto.Call}
   */
  public  static final class Call extends
      com.google.protobuf.GeneratedMessageLite<
          Call, Call.Builder> implements
      // @@protoc_insertion_point(message_implements:im.tox.proto.Call)
      CallOrBuilder {
    /**
     * Carries a signed friend number and two flags, all defaulting to 0 or false and omitted from
     * output when they hold those values.
     */
    private Call() {
    }
    /**
     * Field 1, tag 8. It is signed here, unlike the unsigned friend numbers of the other messages.
     */
    public static final int FRIEND_NUMBER_FIELD_NUMBER = 1;
    /**
     * Encoded with writeInt32, so a negative number takes 10 bytes on the wire; -1 needs 11 with
     * the tag.
     */
    private int friendNumber_;
    /**
     * <code>int32 friend_number = 1;</code>
     */
    public int getFriendNumber() {
      return friendNumber_;
    }
    /**
     * <code>int32 friend_number = 1;</code>
     */
    private void setFriendNumber(int value) {
      
      // Accepts any int, including negatives.
      friendNumber_ = value;
    }
    /**
     * <code>int32 friend_number = 1;</code>
     */
    private void clearFriendNumber() {
      
      friendNumber_ = 0;
    }

    /**
     * Field 2, tag 16, bool.
     */
    public static final int AUDIO_ENABLED_FIELD_NUMBER = 2;
    /**
     * false is the default and is not written.
     */
    private boolean audioEnabled_;
    /**
     * <code>bool audio_enabled = 2;</code>
     */
    public boolean getAudioEnabled() {
      return audioEnabled_;
    }
    /**
     * <code>bool audio_enabled = 2;</code>
     */
    private void setAudioEnabled(boolean value) {
      
      // Stored as given.
      audioEnabled_ = value;
    }
    /**
     * <code>bool audio_enabled = 2;</code>
     */
    private void clearAudioEnabled() {
      
      audioEnabled_ = false;
    }

    /**
     * Field 3, tag 24, bool.
     */
    public static final int VIDEO_ENABLED_FIELD_NUMBER = 3;
    private boolean videoEnabled_;
    /**
     * <code>bool video_enabled = 3;</code>
     */
    public boolean getVideoEnabled() {
      return videoEnabled_;
    }
    /**
     * <code>bool video_enabled = 3;</code>
     */
    private void setVideoEnabled(boolean value) {
      
      // Stored as given.
      videoEnabled_ = value;
    }
    /**
     * <code>bool video_enabled = 3;</code>
     */
    private void clearVideoEnabled() {
      
      videoEnabled_ = false;
    }

    /**
     * Writes the friend number, then the two flags; false flags and a zero friend number are
     * skipped.
     */
    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
      if (friendNumber_ != 0) {
        output.writeInt32(1, friendNumber_);
      }
      if (audioEnabled_ != false) {
        output.writeBool(2, audioEnabled_);
      }
      if (videoEnabled_ != false) {
        output.writeBool(3, videoEnabled_);
      }
    }

    /**
     * Example: friend -1 with both flags true gives (1 + 10) + 2 + 2 = 15 bytes; friend 0 with
     * both flags false gives 0.
     */
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if (friendNumber_ != 0) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(1, friendNumber_);
      }
      if (audioEnabled_ != false) {
        size += com.google.protobuf.CodedOutputStream
          .computeBoolSize(2, audioEnabled_);
      }
      if (videoEnabled_ != false) {
        size += com.google.protobuf.CodedOutputStream
          .computeBoolSize(3, videoEnabled_);
      }
      memoizedSerializedSize = size;
      return size;
    }

    /**
     * Parses one Call through the default instance.
     */
    public static Call parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static Call parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static Call parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static Call parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static Call parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static Call parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    /**
     * Expects a varint length prefix first.
     */
    public static Call parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static Call parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static Call parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static Call parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    /**
     * Returns a builder over the shared default.
     */
    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.toBuilder();
    }
    /**
     * Copies prototype's non-default fields into a new builder.
     */
    public static Builder newBuilder(Call prototype) {
      return (Builder) DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * Protobuf type {@code im.tox.proto.Call}
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          Call, Builder> implements
        // @@protoc_insertion_point(builder_implements:im.tox.proto.Call)
        CallOrBuilder {
      // Construct using im.tox.proto.Av.Call.newBuilder()
      private Builder() {
        // Starts over the frozen default, which is copied on first write.
        super(DEFAULT_INSTANCE);
      }


      /**
       * <code>int32 friend_number = 1;</code>
       */
      public int getFriendNumber() {
        return instance.getFriendNumber();
      }
      /**
       * <code>int32 friend_number = 1;</code>
       */
      public Builder setFriendNumber(int value) {
        // Copies, then sets the friend number.
        copyOnWrite();
        instance.setFriendNumber(value);
        return this;
      }
      /**
       * <code>int32 friend_number = 1;</code>
       */
      public Builder clearFriendNumber() {
        copyOnWrite();
        instance.clearFriendNumber();
        return this;
      }

      /**
       * <code>bool audio_enabled = 2;</code>
       */
      public boolean getAudioEnabled() {
        return instance.getAudioEnabled();
      }
      /**
       * <code>bool audio_enabled = 2;</code>
       */
      public Builder setAudioEnabled(boolean value) {
        // Copies, then sets the audio flag.
        copyOnWrite();
        instance.setAudioEnabled(value);
        return this;
      }
      /**
       * <code>bool audio_enabled = 2;</code>
       */
      public Builder clearAudioEnabled() {
        copyOnWrite();
        instance.clearAudioEnabled();
        return this;
      }

      /**
       * <code>bool video_enabled = 3;</code>
       */
      public boolean getVideoEnabled() {
        return instance.getVideoEnabled();
      }
      /**
       * <code>bool video_enabled = 3;</code>
       */
      public Builder setVideoEnabled(boolean value) {
        // Copies, then sets the video flag.
        copyOnWrite();
        instance.setVideoEnabled(value);
        return this;
      }
      /**
       * <code>bool video_enabled = 3;</code>
       */
      public Builder clearVideoEnabled() {
        copyOnWrite();
        instance.clearVideoEnabled();
        return this;
      }

      // @@protoc_insertion_point(builder_scope:im.tox.proto.Call)
    }
    /**
     * Dispatch point the library calls for this message.
     */
    @java.lang.Override
    @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new Call();
        }
        case IS_INITIALIZED: {
          return DEFAULT_INSTANCE;
        }
        // An int and two booleans hold nothing that can change, so nothing needs freezing.
        case MAKE_IMMUTABLE: {
          return null;
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        // Under merging, a non-zero friend number and a true flag from other replace this
        // message's values; a false flag in other never clears a true one here.
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          Call other = (Call) arg1;
          friendNumber_ = visitor.visitInt(friendNumber_ != 0, friendNumber_, other.friendNumber_ != 0, other.friendNumber_);
          audioEnabled_ = visitor.visitBoolean(audioEnabled_ != false, audioEnabled_, other.audioEnabled_ != false, other.audioEnabled_);
          videoEnabled_ = visitor.visitBoolean(videoEnabled_ != false, videoEnabled_, other.videoEnabled_ != false, other.videoEnabled_);
          if (visitor == com.google.protobuf.GeneratedMessageLite.MergeFromVisitor
              .INSTANCE) {
          }
          return this;
        }
        // Reads tags until end of input; control then falls into the next case.
        case MERGE_FROM_STREAM: {
          com.google.protobuf.CodedInputStream input =
              (com.google.protobuf.CodedInputStream) arg0;
          com.google.protobuf.ExtensionRegistryLite extensionRegistry =
              (com.google.protobuf.ExtensionRegistryLite) arg1;
          try {
            boolean done = false;
            while (!done) {
              int tag = input.readTag();
              switch (tag) {
                case 0:
                  done = true;
                  break;
                // Tag 8 is the friend number as a signed varint, so a 10-byte encoding reads back
                // negative.
                case 8: {

                  friendNumber_ = input.readInt32();
                  break;
                }
                // Tag 16 is the audio flag; readBool treats any non-zero varint as true.
                case 16: {

                  audioEnabled_ = input.readBool();
                  break;
                }
                // Tag 24 is the video flag.
                case 24: {

                  videoEnabled_ = input.readBool();
                  break;
                }
                // Unknown tags are skipped and dropped.
                default: {
                  if (!input.skipField(tag)) {
                    done = true;
                  }
                  break;
                }
              }
            }
          } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            // Errors leave wrapped in a RuntimeException with the partial message attached.
            throw new RuntimeException(e.setUnfinishedMessage(this));
          } catch (java.io.IOException e) {
            throw new RuntimeException(
                new com.google.protobuf.InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this));
          } finally {
          }
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        // Lazily creates one parser per class.
        case GET_PARSER: {
          if (PARSER == null) {    synchronized (Call.class) {
              if (PARSER == null) {
                PARSER = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
              }
            }
          }
          return PARSER;
        }
      }
      throw new UnsupportedOperationException();
    }


    // @@protoc_insertion_point(class_scope:im.tox.proto.Call)
    private static final Call DEFAULT_INSTANCE;
    static {
      // Builds and freezes the shared default at class load.
      DEFAULT_INSTANCE = new Call();
      DEFAULT_INSTANCE.makeImmutable();
    }

    public static Call getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<Call> PARSER;

    public static com.google.protobuf.Parser<Call> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  /**
   * Read contract shared by Call and its Builder.
   */
  public interface CallOrBuilder extends
      // @@protoc_insertion_point(interface_extends:im.tox.proto.Call)
      com.google.protobuf.MessageLiteOrBuilder {

    /**
     * <code>int32 friend_number = 1;</code>
     */
    int getFriendNumber();

    /**
     * <code>bool audio_enabled = 2;</code>
     */
    boolean getAudioEnabled();

    /**
     * <code>bool video_enabled = 3;</code>
     */
    boolean getVideoEnabled();
  }

  // @@protoc_insertion_point(outer_class_scope)
}
