/*
 * Checks FeaturesExtraction, which reads an image file or bitmap and fills a Features message. The
 * message holds colour and texture values (vima), a duplicate hash (dedup), and face-detection
 * results with the image size. Images are built in code from two solid halves and saved as PNGs in
 * a temporary folder, so the expected colour means and sizes follow from the pixels. The tests
 * cover the full and single-feature paths, large files, bitmap input and its recycling, two
 * threads, and null results on failure.
 */
package com.htc.studio.image.features;

import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import zalletia.Features;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class FeaturesExtractionTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private final FeaturesExtraction extraction = new FeaturesExtraction();

    /**
     * Face-detection settings shared by the face-only calls below; a null param is checked
     * separately in failuresGiveNull.
     */
    private final OmronFaceDetection.Param param = new OmronFaceDetection.Param(
            10, OmronFaceDetection.ANGLE_U15, OmronFaceDetection.ANGLE_ULR45,
            OmronFaceDetection.ANGLE_NONE);

    /** Red on the left (or top) half, white on the other. */
    private static Bitmap halves(int width, int height, boolean leftRight) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // The split falls at the integer half, so with even sizes each colour covers
                // exactly half the pixels.
                boolean first = leftRight ? x < width / 2 : y < height / 2;
                bitmap.setPixel(x, y, first ? Color.RED : Color.WHITE);
            }
        }
        return bitmap;
    }

    /**
     * PNG is lossless and ignores the quality value, so the saved file decodes to the same pixels.
     */
    private String save(Bitmap bitmap) throws IOException {
        File file = folder.newFile();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }

    @Test
    public void extractsEveryFeatureOfAnImageFile() throws IOException {
        Features features = extraction.extractFeaturesFromBitmap2Pb(save(halves(64, 48, true)));
        // Half red (1,0,0) and half white (1,1,1) give a mean of 1, 0.5 and 0.5 per channel.
        assertEquals(Arrays.asList(1f, 0.5f, 0.5f), features.vima.colors);
        // A left-right split gives a positive first texture value, and the top-bottom split below
        // gives exactly 0, so texture depends on the direction of the edge.
        assertTrue(features.vima.textures.get(0) > 0);
        assertEquals(Integer.valueOf(0), features.omron.num_faces);
        assertEquals(Integer.valueOf(64), features.omron.width);
        assertEquals(Integer.valueOf(48), features.omron.height);

        Features other = extraction.extractFeaturesFromBitmap2Pb(save(halves(64, 48, false)));
        assertEquals(features.vima.colors, other.vima.colors);
        assertEquals(Arrays.asList(0f), other.vima.textures);
        // The colours match but the dedup hashes differ, so the hash depends on layout and not
        // only on colour.
        assertNotEquals(features.dedup, other.dedup);
    }

    @Test
    public void decodesALargeImageTowardTheTargetSize() throws IOException {
        Bitmap large = Bitmap.createBitmap(4000, 3000, Bitmap.Config.ARGB_8888);
        large.eraseColor(Color.GREEN);
        Features features = extraction.extractFeaturesFromBitmap2Pb(save(large));
        // A 4000x3000 file comes back as 1000x750: a quarter on each side, with the aspect ratio
        // kept.
        assertEquals(Integer.valueOf(1000), features.omron.width);
        assertEquals(Integer.valueOf(750), features.omron.height);
        assertEquals(Arrays.asList(0f, 1f, 0f), features.vima.colors);
    }

    @Test
    public void instancesOnTwoThreadsGetTheFeaturesOfTheirOwnFiles() throws Exception {
        List<String> paths = new ArrayList<>();
        for (int color : new int[] {Color.RED, Color.BLUE}) {
            Bitmap bitmap = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(color);
            paths.add(save(bitmap));
        }
        ExecutorService pool = Executors.newFixedThreadPool(2);
        List<Future<Set<List<Float>>>> colors = new ArrayList<>();
        for (String path : paths) {
            // Each task owns its FeaturesExtraction and runs 50 times. Results go into a set, so
            // any run that returned the other file's colours would add a second entry.
            colors.add(pool.submit(() -> {
                FeaturesExtraction own = new FeaturesExtraction();
                Set<List<Float>> seen = new HashSet<>();
                for (int i = 0; i < 50; i++) {
                    seen.add(own.extractFeaturesFromBitmap2Pb(path).vima.colors);
                }
                return seen;
            }));
        }
        pool.shutdown();
        // Each set must hold exactly one value, the solid colour of that task's own file.
        assertEquals(Collections.singleton(Arrays.asList(1f, 0f, 0f)), colors.get(0).get());
        assertEquals(Collections.singleton(Arrays.asList(0f, 0f, 1f)), colors.get(1).get());
    }

    @Test
    public void aSingleFlagGivesOnlyItsTag() throws IOException {
        // Only the dedup flag is set, so the other two tags stay null.
        Features features = extraction.extractFeatureFromBitmap2Pb(
                FeaturesExtraction.DEDUP_FEATURE, save(halves(16, 16, true)));
        assertNotNull(features.dedup);
        assertNull(features.vima);
        assertNull(features.omron);
    }

    @Test
    public void extractsFeaturesOfABitmap() {
        Bitmap bitmap = halves(30, 20, false);
        Features features = extraction.extractFeatureFromBitmap2Pb(
                FeaturesExtraction.ALL_FEATURES, bitmap);
        assertEquals(Arrays.asList(1f, 0.5f, 0.5f), features.vima.colors);
        assertEquals(Integer.valueOf(30), features.omron.width);
        // The bitmap overload recycles the bitmap it is given, so a caller must not use the bitmap
        // afterward.
        assertTrue(bitmap.isRecycled());
    }

    @Test
    public void convertsAnotherConfigToArgbFirst() {
        // An RGB_565 bitmap is converted first and still yields three colour values, and the input
        // bitmap is recycled as well.
        Bitmap rgb565 = Bitmap.createBitmap(20, 10, Bitmap.Config.RGB_565);
        Features features = extraction.extractFeatureFromBitmap2Pb(
                FeaturesExtraction.ALL_FEATURES, rgb565);
        assertEquals(Integer.valueOf(20), features.omron.width);
        assertEquals(3, features.vima.colors.size());
        assertTrue(rgb565.isRecycled());
    }

    @Test
    public void extractsFaceFeaturesOfAFileAndABitmap() throws IOException {
        Features fromFile = extraction.extractOmronFeatureFromBitmap2Pb(
                save(halves(40, 30, true)), 320, 240, param);
        assertEquals(Integer.valueOf(40), fromFile.omron.width);
        assertEquals(Integer.valueOf(0), fromFile.omron.num_faces);
        assertNull(fromFile.vima);

        Features fromBitmap = extraction.extractOmronFeatureFromBitmap2Pb(
                halves(40, 30, true), 320, 240, param);
        // A file and a bitmap with the same pixels give equal messages, and this path fills only
        // the face tag.
        assertEquals(fromFile, fromBitmap);
    }

    @Test
    public void failuresGiveNull() throws IOException {
        assertNull(extraction.extractFeatureFromBitmap2Pb(
                FeaturesExtraction.ALL_FEATURES, (Bitmap) null));
        // A null param gives null, not an exception.
        assertNull(extraction.extractOmronFeatureFromBitmap2Pb(halves(4, 4, true), 4, 4, null));
        // As on a device, a file that isn't an image decodes to no bitmap.
        ShadowBitmapFactory.setAllowInvalidImageData(false);
        assertNull(extraction.extractFeaturesFromBitmap2Byte(folder.newFile().getPath()));
    }
}
