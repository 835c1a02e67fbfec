/*
 * Wire protobuf message with four scalar fields under tags 1 to 4: an int32 algorithm id, an int32
 * confidence level, a free-form string and a boolean flag. It is built through the chained Builder
 * setters or the four-argument constructor. Its equality and cached hash cover exactly these four
 * fields.
 */
package zalletia;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import static com.squareup.wire.Message.Datatype.BOOL;
import static com.squareup.wire.Message.Datatype.INT32;
import static com.squareup.wire.Message.Datatype.STRING;

public final class WhiteboardTag extends Message {

  /**
   * The constructor does not fill in these defaults, including false for is_whiteboard. An unset
   * is_whiteboard stays null, so test Boolean.TRUE.equals(is_whiteboard) rather than unboxing it,
   * which throws NullPointerException on null.
   */
  public static final Integer DEFAULT_ALGORITHM_ID = 0;
  public static final Integer DEFAULT_CONFIDENCE_LEVEL = 0;
  public static final String DEFAULT_EXTRA = "";
  public static final Boolean DEFAULT_IS_WHITEBOARD = false;

  @ProtoField(tag = 1, type = INT32)
  public final Integer algorithm_id;

  /**
   * No range is enforced here; any int32 value is stored as given.
   */
  @ProtoField(tag = 2, type = INT32)
  public final Integer confidence_level;

  @ProtoField(tag = 3, type = STRING)
  public final String extra;

  @ProtoField(tag = 4, type = BOOL)
  public final Boolean is_whiteboard;

  public WhiteboardTag(Integer algorithm_id, Integer confidence_level, String extra, Boolean is_whiteboard) {
    this.algorithm_id = algorithm_id;
    this.confidence_level = confidence_level;
    this.extra = extra;
    this.is_whiteboard = is_whiteboard;
  }

  private WhiteboardTag(Builder builder) {
    this(builder.algorithm_id, builder.confidence_level, builder.extra, builder.is_whiteboard);
    setBuilder(builder);
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof WhiteboardTag)) return false;
    WhiteboardTag o = (WhiteboardTag) other;
    return equals(algorithm_id, o.algorithm_id)
        && equals(confidence_level, o.confidence_level)
        && equals(extra, o.extra)
        && equals(is_whiteboard, o.is_whiteboard);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      // Example: algorithm_id=2, confidence_level=90, extra=null, is_whiteboard=true gives 2, then
      // 2*37+90=164, then 164*37+0=6068, then 6068*37+1231=225747, since Boolean.TRUE hashes to
      // 1231.
      result = algorithm_id != null ? algorithm_id.hashCode() : 0;
      result = result * 37 + (confidence_level != null ? confidence_level.hashCode() : 0);
      result = result * 37 + (extra != null ? extra.hashCode() : 0);
      result = result * 37 + (is_whiteboard != null ? is_whiteboard.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<WhiteboardTag> {

    public Integer algorithm_id;
    public Integer confidence_level;
    public String extra;
    public Boolean is_whiteboard;

    public Builder() {
    }

    /**
     * Copying from a null message leaves all four fields null.
     */
    public Builder(WhiteboardTag message) {
      super(message);
      if (message == null) return;
      this.algorithm_id = message.algorithm_id;
      this.confidence_level = message.confidence_level;
      this.extra = message.extra;
      this.is_whiteboard = message.is_whiteboard;
    }

    public Builder algorithm_id(Integer algorithm_id) {
      this.algorithm_id = algorithm_id;
      return this;
    }

    public Builder confidence_level(Integer confidence_level) {
      this.confidence_level = confidence_level;
      return this;
    }

    public Builder extra(String extra) {
      this.extra = extra;
      return this;
    }

    /**
     * Passing null clears the flag back to unset rather than to false.
     */
    public Builder is_whiteboard(Boolean is_whiteboard) {
      this.is_whiteboard = is_whiteboard;
      return this;
    }

    @Override
    public WhiteboardTag build() {
      return new WhiteboardTag(this);
    }
  }
}
