/*
 * Immutable Wire protobuf message holding three int64 values. It is built either through the
 * public constructor or through the nested Builder, whose build() hands itself to the private
 * constructor. Equality and hashing use only the three fields, and the hash is cached after its
 * first computation.
 */
package zalletia;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import static com.squareup.wire.Message.Datatype.INT64;

public final class DedupTag extends Message {

  /**
   * The constructor does not apply these defaults, so a field left unset on the Builder stays null
   * in the built message.
   */
  public static final Long DEFAULT_HASH0 = 0L;
  public static final Long DEFAULT_HASH1 = 0L;
  public static final Long DEFAULT_HASH2 = 0L;

  /**
   * Tag numbers 1 to 3 identify the fields in encoded data, so renumbering them breaks reading of
   * messages already written.
   */
  @ProtoField(tag = 1, type = INT64)
  public final Long hash0;

  @ProtoField(tag = 2, type = INT64)
  public final Long hash1;

  @ProtoField(tag = 3, type = INT64)
  public final Long hash2;

  public DedupTag(Long hash0, Long hash1, Long hash2) {
    this.hash0 = hash0;
    this.hash1 = hash1;
    this.hash2 = hash2;
  }

  private DedupTag(Builder builder) {
    this(builder.hash0, builder.hash1, builder.hash2);
    setBuilder(builder);
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof DedupTag)) return false;
    DedupTag o = (DedupTag) other;
    return equals(hash0, o.hash0)
        && equals(hash1, o.hash1)
        && equals(hash2, o.hash2);
  }

  @Override
  public int hashCode() {
    // A stored value of zero means the hash is not yet computed, so a message whose hash works out
    // to zero recomputes it on every call. Example: hash0=1, hash1=2, hash2=null gives 1, then
    // 1*37+2=39, then 39*37+0=1443.
    int result = hashCode;
    if (result == 0) {
      result = hash0 != null ? hash0.hashCode() : 0;
      result = result * 37 + (hash1 != null ? hash1.hashCode() : 0);
      result = result * 37 + (hash2 != null ? hash2.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<DedupTag> {

    public Long hash0;
    public Long hash1;
    public Long hash2;

    public Builder() {
    }

    public Builder(DedupTag message) {
      super(message);
      if (message == null) return;
      this.hash0 = message.hash0;
      this.hash1 = message.hash1;
      this.hash2 = message.hash2;
    }

    public Builder hash0(Long hash0) {
      this.hash0 = hash0;
      return this;
    }

    public Builder hash1(Long hash1) {
      this.hash1 = hash1;
      return this;
    }

    public Builder hash2(Long hash2) {
      this.hash2 = hash2;
      return this;
    }

    @Override
    public DedupTag build() {
      return new DedupTag(this);
    }
  }
}
