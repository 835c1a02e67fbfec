/*
 * Checks the Wire-generated message classes. A Features with every nested tag filled must encode
 * and parse back equal, with an equal hash. The Builder copy constructor must carry every field,
 * so a copy with one changed value differs only in that value.
 */
package zalletia;

import com.squareup.wire.Wire;

import org.junit.Test;

import java.util.Arrays;

import okio.ByteString;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

public class FeaturesTest {

    @Test
    public void messagesBuildCopyAndRoundTrip() throws Exception {
        // A negative coordinate here, and a long above 32 bits in the dedup tag below, check that
        // signed and wide values survive encoding.
        FacePosTag face = new FacePosTag.Builder().left_top_x(1).left_top_y(2).right_top_x(3)
                .right_top_y(-4).left_bottom_x(5).left_bottom_y(6).right_bottom_x(7)
                .right_bottom_y(8).build();
        OmronTag omron = new OmronTag.Builder().num_faces(1)
                .features(Arrays.asList(ByteString.of((byte) 1, (byte) 2)))
                .omron_version("v1").face_pos(Arrays.asList(face)).width(640).height(480).build();
        Features features = new Features.Builder()
                .omron(omron)
                .vima(new VimaTag.Builder().colors(Arrays.asList(0.5f, 0.25f))
                        .textures(Arrays.asList(0.125f)).build())
                .dedup(new DedupTag.Builder().hash0(-1L).hash1(1L << 40).hash2(3L).build())
                .whiteboard(new WhiteboardTag.Builder().algorithm_id(2).confidence_level(90)
                        .extra("x").is_whiteboard(true).build())
                .build();

        Features parsed = new Wire().parseFrom(features.toByteArray(), Features.class);
        assertEquals(features, parsed);
        assertEquals(features.hashCode(), parsed.hashCode());
        assertEquals(face, parsed.omron.face_pos.get(0));

        Features copy = new Features.Builder(parsed).build();
        assertEquals(features, copy);
        // Swapping in a nested tag whose height changed makes the whole message unequal, while the
        // untouched fields carry over unchanged.
        Features changed = new Features.Builder(parsed)
                .omron(new OmronTag.Builder(omron).height(481).build()).build();
        assertNotEquals(features, changed);
        assertEquals(omron.width, changed.omron.width);
    }
}
