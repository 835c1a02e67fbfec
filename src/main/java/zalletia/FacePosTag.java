/*
 * Immutable Wire protobuf message holding eight int32 coordinates, an x and a y for each of four
 * corners named left-top, right-top, left-bottom and right-bottom. Values are set through the
 * Builder's chained setters and fixed by build(). build() goes through the private constructor to
 * the public one and then passes the builder to the inherited setBuilder. OmronTag keeps a
 * repeated list of these messages.
 */
package zalletia;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import static com.squareup.wire.Message.Datatype.INT32;

public final class FacePosTag extends Message {

  /**
   * The constructor substitutes none of these zero defaults, so unset corners stay null. Code
   * reading a corner must check for null or fall back to the matching DEFAULT_ constant.
   */
  public static final Integer DEFAULT_LEFT_TOP_X = 0;
  public static final Integer DEFAULT_LEFT_TOP_Y = 0;
  public static final Integer DEFAULT_RIGHT_TOP_X = 0;
  public static final Integer DEFAULT_RIGHT_TOP_Y = 0;
  public static final Integer DEFAULT_LEFT_BOTTOM_X = 0;
  public static final Integer DEFAULT_LEFT_BOTTOM_Y = 0;
  public static final Integer DEFAULT_RIGHT_BOTTOM_X = 0;
  public static final Integer DEFAULT_RIGHT_BOTTOM_Y = 0;

  /**
   * Each coordinate has its own tag, 1 to 8, in the order left-top, right-top, left-bottom,
   * right-bottom, with x before y. The tags, not the field names, identify values in encoded data.
   */
  @ProtoField(tag = 1, type = INT32)
  public final Integer left_top_x;

  @ProtoField(tag = 2, type = INT32)
  public final Integer left_top_y;

  @ProtoField(tag = 3, type = INT32)
  public final Integer right_top_x;

  @ProtoField(tag = 4, type = INT32)
  public final Integer right_top_y;

  @ProtoField(tag = 5, type = INT32)
  public final Integer left_bottom_x;

  @ProtoField(tag = 6, type = INT32)
  public final Integer left_bottom_y;

  @ProtoField(tag = 7, type = INT32)
  public final Integer right_bottom_x;

  @ProtoField(tag = 8, type = INT32)
  public final Integer right_bottom_y;

  /**
   * Arguments are taken by position in the same corner order as the tags, so swapping two Integer
   * arguments still compiles but stores coordinates in the wrong corner.
   */
  public FacePosTag(Integer left_top_x, Integer left_top_y, Integer right_top_x, Integer right_top_y, Integer left_bottom_x, Integer left_bottom_y, Integer right_bottom_x, Integer right_bottom_y) {
    this.left_top_x = left_top_x;
    this.left_top_y = left_top_y;
    this.right_top_x = right_top_x;
    this.right_top_y = right_top_y;
    this.left_bottom_x = left_bottom_x;
    this.left_bottom_y = left_bottom_y;
    this.right_bottom_x = right_bottom_x;
    this.right_bottom_y = right_bottom_y;
  }

  private FacePosTag(Builder builder) {
    this(builder.left_top_x, builder.left_top_y, builder.right_top_x, builder.right_top_y, builder.left_bottom_x, builder.left_bottom_y, builder.right_bottom_x, builder.right_bottom_y);
    setBuilder(builder);
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof FacePosTag)) return false;
    FacePosTag o = (FacePosTag) other;
    // Only the eight coordinates are compared, so two tags with the same corners are equal no
    // matter how each was built.
    return equals(left_top_x, o.left_top_x)
        && equals(left_top_y, o.left_top_y)
        && equals(right_top_x, o.right_top_x)
        && equals(right_top_y, o.right_top_y)
        && equals(left_bottom_x, o.left_bottom_x)
        && equals(left_bottom_y, o.left_bottom_y)
        && equals(right_bottom_x, o.right_bottom_x)
        && equals(right_bottom_y, o.right_bottom_y);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    // Example: all eight corners zero, or all null, gives a result of 0. That matches the
    // not-yet-computed marker, so such a tag recomputes its hash on every call instead of caching
    // it.
    if (result == 0) {
      result = left_top_x != null ? left_top_x.hashCode() : 0;
      result = result * 37 + (left_top_y != null ? left_top_y.hashCode() : 0);
      result = result * 37 + (right_top_x != null ? right_top_x.hashCode() : 0);
      result = result * 37 + (right_top_y != null ? right_top_y.hashCode() : 0);
      result = result * 37 + (left_bottom_x != null ? left_bottom_x.hashCode() : 0);
      result = result * 37 + (left_bottom_y != null ? left_bottom_y.hashCode() : 0);
      result = result * 37 + (right_bottom_x != null ? right_bottom_x.hashCode() : 0);
      result = result * 37 + (right_bottom_y != null ? right_bottom_y.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<FacePosTag> {

    public Integer left_top_x;
    public Integer left_top_y;
    public Integer right_top_x;
    public Integer right_top_y;
    public Integer left_bottom_x;
    public Integer left_bottom_y;
    public Integer right_bottom_x;
    public Integer right_bottom_y;

    public Builder() {
    }

    /**
     * A null message leaves every coordinate null, the same as the no-argument constructor.
     */
    public Builder(FacePosTag message) {
      super(message);
      if (message == null) return;
      this.left_top_x = message.left_top_x;
      this.left_top_y = message.left_top_y;
      this.right_top_x = message.right_top_x;
      this.right_top_y = message.right_top_y;
      this.left_bottom_x = message.left_bottom_x;
      this.left_bottom_y = message.left_bottom_y;
      this.right_bottom_x = message.right_bottom_x;
      this.right_bottom_y = message.right_bottom_y;
    }

    /**
     * Each setter returns the same Builder so calls can be chained. For example, new
     * Builder().left_top_x(10).left_top_y(20).build() leaves the other six corners null.
     */
    public Builder left_top_x(Integer left_top_x) {
      this.left_top_x = left_top_x;
      return this;
    }

    public Builder left_top_y(Integer left_top_y) {
      this.left_top_y = left_top_y;
      return this;
    }

    public Builder right_top_x(Integer right_top_x) {
      this.right_top_x = right_top_x;
      return this;
    }

    public Builder right_top_y(Integer right_top_y) {
      this.right_top_y = right_top_y;
      return this;
    }

    public Builder left_bottom_x(Integer left_bottom_x) {
      this.left_bottom_x = left_bottom_x;
      return this;
    }

    public Builder left_bottom_y(Integer left_bottom_y) {
      this.left_bottom_y = left_bottom_y;
      return this;
    }

    public Builder right_bottom_x(Integer right_bottom_x) {
      this.right_bottom_x = right_bottom_x;
      return this;
    }

    public Builder right_bottom_y(Integer right_bottom_y) {
      this.right_bottom_y = right_bottom_y;
      return this;
    }

    @Override
    public FacePosTag build() {
      return new FacePosTag(this);
    }
  }
}
