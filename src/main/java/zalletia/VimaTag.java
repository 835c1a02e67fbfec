/*
 * Wire protobuf message holding two repeated float lists, colors and textures, under tags 1 and 2.
 * Nothing here ties the two lengths together. The constructor passes both lists through
 * immutableCopyOf, and the Builder's setters pass them through checkForNulls.
 */
package zalletia;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

import static com.squareup.wire.Message.Datatype.FLOAT;
import static com.squareup.wire.Message.Label.REPEATED;

public final class VimaTag extends Message {

  public static final List<Float> DEFAULT_COLORS = Collections.emptyList();
  public static final List<Float> DEFAULT_TEXTURES = Collections.emptyList();

  @ProtoField(tag = 1, type = FLOAT, label = REPEATED)
  public final List<Float> colors;

  @ProtoField(tag = 2, type = FLOAT, label = REPEATED)
  public final List<Float> textures;

  public VimaTag(List<Float> colors, List<Float> textures) {
    this.colors = immutableCopyOf(colors);
    this.textures = immutableCopyOf(textures);
  }

  private VimaTag(Builder builder) {
    this(builder.colors, builder.textures);
    setBuilder(builder);
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof VimaTag)) return false;
    VimaTag o = (VimaTag) other;
    return equals(colors, o.colors)
        && equals(textures, o.textures);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      // A null list counts as 1, the hash of an empty list. So both lists empty or both null gives
      // 1, then 1*37+1=38.
      result = colors != null ? colors.hashCode() : 1;
      result = result * 37 + (textures != null ? textures.hashCode() : 1);
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<VimaTag> {

    public List<Float> colors;
    public List<Float> textures;

    public Builder() {
    }

    /**
     * A null message leaves both lists null.
     */
    public Builder(VimaTag message) {
      super(message);
      if (message == null) return;
      this.colors = copyOf(message.colors);
      this.textures = copyOf(message.textures);
    }

    /**
     * Each setter replaces the whole list. If neither is set, build() passes null lists to the
     * constructor.
     */
    public Builder colors(List<Float> colors) {
      this.colors = checkForNulls(colors);
      return this;
    }

    public Builder textures(List<Float> textures) {
      this.textures = checkForNulls(textures);
      return this;
    }

    @Override
    public VimaTag build() {
      return new VimaTag(this);
    }
  }
}
