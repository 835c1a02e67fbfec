/*
 * Checks the static helpers of PhotoPlatformContract that build content URIs for the provider's
 * tables and read keys back out of them. The first test covers each table's builders, readers and
 * validators. The second gives each reader URIs whose scheme, authority or path length is off and
 * requires the same answer the reader gives for null. The third covers how tag lists drop blank
 * entries.
 */
package com.drarevio.mercury.provider;

import android.content.ContentValues;
import android.net.Uri;

import com.drarevio.mercury.provider.PhotoPlatformContract.Documents;
import com.drarevio.mercury.provider.PhotoPlatformContract.ExternalThumbnails;
import com.drarevio.mercury.provider.PhotoPlatformContract.Features;
import com.drarevio.mercury.provider.PhotoPlatformContract.Originals;
import com.drarevio.mercury.provider.PhotoPlatformContract.Tags;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.function.Function;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PhotoPlatformContractTest {

    @Test
    public void buildsAndReadsProviderUris() {
        assertEquals("content://com.drarevio.mercury.provider/documents",
                Documents.CONTENT_URI.toString());
        assertEquals("vnd.android.cursor.item/com.drarevio.mercury.provider.documents",
                Documents.CONTENT_ITEM_TYPE);
        // A document URI is CONTENT_URI plus the key as one more path segment, and getDocKey
        // returns that segment.
        assertEquals("d1", Documents.getDocKey(Uri.withAppendedPath(Documents.CONTENT_URI, "d1")));
        assertEquals("d1", Originals.getDocKey(Documents.mediaUri("d1")));
        // An empty key gives null, not a URI.
        assertNull(Documents.mediaUri(""));
        assertTrue(Documents.isValidDocKey("d1"));
        assertFalse(Documents.isValidDocKey("d/1"));
        // limit returns a URI that carries the count as a query parameter, read back here as the
        // string "20".
        assertEquals("20", Documents.limit(Documents.CONTENT_URI, 20)
                .getQueryParameter(PhotoPlatformContract.PARAM_LIMIT));

        // The leading true sets the OR operator. The order of the ids read back is not checked, so
        // both sides are compared as sets.
        Uri tagged = Documents.uriTags(true, "t1", "t2");
        assertEquals("true", tagged.getQueryParameter(PhotoPlatformContract.PARAM_OPERATOR_OR));
        assertEquals(new HashSet<>(Arrays.asList("t1", "t2")),
                new HashSet<>(Documents.getTagIds(tagged)));
        // Without the boolean, the operator parameter is still written, as false.
        assertEquals("false", Documents.uriTags(Arrays.asList("t1"))
                .getQueryParameter(PhotoPlatformContract.PARAM_OPERATOR_OR));
        assertTrue(Documents.isCloudGalleryTag(Documents.POI));
        assertFalse(Documents.isCloudGalleryTag("t1"));

        ContentValues values = Originals.createContentValues("d1", "http://example.com/d1");
        assertEquals("http://example.com/d1", values.getAsString(Originals.URL));
        assertEquals("d1", Features.getDocKey(Uri.withAppendedPath(Features.CONTENT_URI, "d1")));
        assertEquals("t9", Tags.getTagId(Uri.withAppendedPath(Tags.CONTENT_URI, "t9")));
        assertEquals("d1", Tags.getDocKey(Tags.uriDocument("d1")));
        assertFalse(Tags.isValidTagId(""));

        Uri thumbnail = ExternalThumbnails.uri("d1", 3);
        assertEquals("d1", ExternalThumbnails.getDocKey(thumbnail));
        assertEquals(3, ExternalThumbnails.getIndex(thumbnail));
        // A negative index gives null, not a URI.
        assertNull(ExternalThumbnails.uri("d1", -1));
    }

    @Test
    public void readersAnswerNullForForeignSchemeAuthorityOrShape() {
        assertForeignRejected(Uri.withAppendedPath(Documents.CONTENT_URI, "d1"), Documents::getDocKey);
        assertForeignRejected(Documents.mediaUri("d1"), Originals::getDocKey);
        assertForeignRejected(Uri.withAppendedPath(Features.CONTENT_URI, "d1"), Features::getDocKey);
        assertForeignRejected(Uri.withAppendedPath(Tags.CONTENT_URI, "t1"), Tags::getTagId);
        assertForeignRejected(Tags.uriDocument("d1"), Tags::getDocKey);
        assertForeignRejected(Documents.uriTags("t1"), Documents::getTagIds);
        assertForeignRejected(ExternalThumbnails.uri("d1", 2), ExternalThumbnails::getDocKey);
        assertForeignRejected(ExternalThumbnails.uri("d1", 2), ExternalThumbnails::getIndex);

        // Another table of the same shape, and a thumbnail index that is not a number.
        assertNull(Documents.getDocKey(Documents.mediaUri("d1")));
        assertEquals(-1, ExternalThumbnails.getIndex(
                Uri.withAppendedPath(ExternalThumbnails.CONTENT_URI, "d1/x")));
    }

    /**
     * Takes whatever the reader returns for null as its no-answer value, since readers differ: a
     * null for keys and lists, an int for getIndex. The valid URI must give something else.
     * Changing only the scheme, only the authority, or adding one path segment must bring back the
     * no-answer value.
     */
    private static void assertForeignRejected(Uri valid, Function<Uri, Object> reader) {
        Object none = reader.apply(null);
        assertNotEquals(none, reader.apply(valid));
        assertEquals(none, reader.apply(valid.buildUpon().scheme("http").build()));
        assertEquals(none, reader.apply(valid.buildUpon().authority("other.provider").build()));
        assertEquals(none, reader.apply(valid.buildUpon().appendPath("extra").build()));
    }

    @Test
    public void uriTagsDropsBlankTags() {
        // Whitespace-only, null and empty entries are all dropped, which leaves t1 alone.
        Uri uri = Documents.uriTags(new ArrayList<>(Arrays.asList("t1", " ", null, "")));
        assertEquals(Arrays.asList("t1"), Documents.getTagIds(uri));
        // When no tag is left, or the array itself is null, the result is the bare table URI with
        // no tag path.
        assertEquals(Documents.CONTENT_URI, Documents.uriTags(" ", ""));
        assertEquals(Documents.CONTENT_URI, Documents.uriTags((String[]) null));
        // Reading also skips empty items between commas in a hand-built path.
        assertEquals(Arrays.asList("t1"), Documents.getTagIds(
                Uri.withAppendedPath(Documents.CONTENT_URI, "tags/t1,,")));
    }
}
