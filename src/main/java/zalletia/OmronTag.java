/*
 * Wire protobuf message describing faces: a face count, a repeated list of byte-string features, a
 * version string, a repeated list of FacePosTag corner sets, and a width and height. The
 * constructor passes both lists through immutableCopyOf, and the Builder's copy constructor passes
 * them through copyOf. A message can therefore be reopened with new Builder(message), edited and
 * rebuilt.
 */
package zalletia;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

import okio.ByteString;

import static com.squareup.wire.Message.Datatype.BYTES;
import static com.squareup.wire.Message.Datatype.INT32;
import static com.squareup.wire.Message.Datatype.STRING;
import static com.squareup.wire.Message.Datatype.UINT32;
import static com.squareup.wire.Message.Label.REPEATED;

public final class OmronTag extends Message {

  /**
   * Nothing here checks num_faces against the sizes of features or face_pos, so keeping the three
   * consistent is up to the caller.
   */
  public static final Integer DEFAULT_NUM_FACES = 0;
  public static final List<ByteString> DEFAULT_FEATURES = Collections.emptyList();
  public static final String DEFAULT_OMRON_VERSION = "";
  public static final List<FacePosTag> DEFAULT_FACE_POS = Collections.emptyList();
  public static final Integer DEFAULT_WIDTH = 0;
  public static final Integer DEFAULT_HEIGHT = 0;

  /**
   * Encoded as uint32, unlike width and height, which are int32.
   */
  @ProtoField(tag = 1, type = UINT32)
  public final Integer num_faces;

  /**
   * A repeated field: each list element is written as its own tag-2 entry, in list order.
   */
  @ProtoField(tag = 2, type = BYTES, label = REPEATED)
  public final List<ByteString> features;

  @ProtoField(tag = 3, type = STRING)
  public final String omron_version;

  @ProtoField(tag = 4, label = REPEATED)
  public final List<FacePosTag> face_pos;

  @ProtoField(tag = 5, type = INT32)
  public final Integer width;

  @ProtoField(tag = 6, type = INT32)
  public final Integer height;

  /**
   * Scalars are stored as given, while both lists go through immutableCopyOf before being kept.
   */
  public OmronTag(Integer num_faces, List<ByteString> features, String omron_version, List<FacePosTag> face_pos, Integer width, Integer height) {
    this.num_faces = num_faces;
    this.features = immutableCopyOf(features);
    this.omron_version = omron_version;
    this.face_pos = immutableCopyOf(face_pos);
    this.width = width;
    this.height = height;
  }

  private OmronTag(Builder builder) {
    this(builder.num_faces, builder.features, builder.omron_version, builder.face_pos, builder.width, builder.height);
    setBuilder(builder);
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof OmronTag)) return false;
    OmronTag o = (OmronTag) other;
    return equals(num_faces, o.num_faces)
        && equals(features, o.features)
        && equals(omron_version, o.omron_version)
        && equals(face_pos, o.face_pos)
        && equals(width, o.width)
        && equals(height, o.height);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = num_faces != null ? num_faces.hashCode() : 0;
      // A null list contributes 1 where a null scalar contributes 0. Since an empty List also
      // hashes to 1, a null list and an empty one affect the hash alike.
      result = result * 37 + (features != null ? features.hashCode() : 1);
      result = result * 37 + (omron_version != null ? omron_version.hashCode() : 0);
      result = result * 37 + (face_pos != null ? face_pos.hashCode() : 1);
      result = result * 37 + (width != null ? width.hashCode() : 0);
      result = result * 37 + (height != null ? height.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<OmronTag> {

    public Integer num_faces;
    public List<ByteString> features;
    public String omron_version;
    public List<FacePosTag> face_pos;
    public Integer width;
    public Integer height;

    public Builder() {
    }

    /**
     * A null message leaves all six fields null. Otherwise scalars are assigned directly, and both
     * lists are passed through copyOf.
     */
    public Builder(OmronTag message) {
      super(message);
      if (message == null) return;
      this.num_faces = message.num_faces;
      this.features = copyOf(message.features);
      this.omron_version = message.omron_version;
      this.face_pos = copyOf(message.face_pos);
      this.width = message.width;
      this.height = message.height;
    }

    public Builder num_faces(Integer num_faces) {
      this.num_faces = num_faces;
      return this;
    }

    /**
     * Replaces the whole list, and no setter appends a single element, so collect all features
     * before calling this.
     */
    public Builder features(List<ByteString> features) {
      this.features = checkForNulls(features);
      return this;
    }

    public Builder omron_version(String omron_version) {
      this.omron_version = omron_version;
      return this;
    }

    /**
     * Same whole-list replacement as features; face_pos is independent of num_faces and is not
     * checked against it.
     */
    public Builder face_pos(List<FacePosTag> face_pos) {
      this.face_pos = checkForNulls(face_pos);
      return this;
    }

    public Builder width(Integer width) {
      this.width = width;
      return this;
    }

    public Builder height(Integer height) {
      this.height = height;
      return this;
    }

    @Override
    public OmronTag build() {
      return new OmronTag(this);
    }
  }
}
