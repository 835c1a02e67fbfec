/*
 * Wire protobuf message that groups up to four nested tag messages under tags 1 to 4: one
 * OmronTag, one VimaTag, one DedupTag and one WhiteboardTag. Any of them may be null. Equality and
 * hashing delegate to the nested messages, so two Features are equal when each pair of nested tags
 * is equal or both are null.
 */
package zalletia;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class Features extends Message {

  /**
   * The tag number, not the field name, identifies each nested message in encoded data.
   */
  @ProtoField(tag = 1)
  public final OmronTag omron;

  @ProtoField(tag = 2)
  public final VimaTag vima;

  @ProtoField(tag = 3)
  public final DedupTag dedup;

  @ProtoField(tag = 4)
  public final WhiteboardTag whiteboard;

  public Features(OmronTag omron, VimaTag vima, DedupTag dedup, WhiteboardTag whiteboard) {
    this.omron = omron;
    this.vima = vima;
    this.dedup = dedup;
    this.whiteboard = whiteboard;
  }

  private Features(Builder builder) {
    this(builder.omron, builder.vima, builder.dedup, builder.whiteboard);
    setBuilder(builder);
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof Features)) return false;
    Features o = (Features) other;
    return equals(omron, o.omron)
        && equals(vima, o.vima)
        && equals(dedup, o.dedup)
        && equals(whiteboard, o.whiteboard);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      // Each nested message caches its own hashCode, so this step only combines four ints, and a
      // missing tag contributes 0. Example: with only dedup present and hashing to 1443, the steps
      // give 0, then 0, then 1443, then 1443*37+0=53391.
      result = omron != null ? omron.hashCode() : 0;
      result = result * 37 + (vima != null ? vima.hashCode() : 0);
      result = result * 37 + (dedup != null ? dedup.hashCode() : 0);
      result = result * 37 + (whiteboard != null ? whiteboard.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<Features> {

    public OmronTag omron;
    public VimaTag vima;
    public DedupTag dedup;
    public WhiteboardTag whiteboard;

    public Builder() {
    }

    /**
     * The nested message references are assigned directly, so the builder and the original share
     * the same tag objects; their fields are final.
     */
    public Builder(Features message) {
      super(message);
      if (message == null) return;
      this.omron = message.omron;
      this.vima = message.vima;
      this.dedup = message.dedup;
      this.whiteboard = message.whiteboard;
    }

    public Builder omron(OmronTag omron) {
      this.omron = omron;
      return this;
    }

    public Builder vima(VimaTag vima) {
      this.vima = vima;
      return this;
    }

    public Builder dedup(DedupTag dedup) {
      this.dedup = dedup;
      return this;
    }

    /**
     * Replaces any earlier whiteboard value; passing null clears it.
     */
    public Builder whiteboard(WhiteboardTag whiteboard) {
      this.whiteboard = whiteboard;
      return this;
    }

    @Override
    public Features build() {
      return new Features(this);
    }
  }
}
