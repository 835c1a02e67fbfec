package com.drarevio.mercury.provider;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.net.Uri;
import android.provider.BaseColumns;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

/**
 * Defines the contract between the photo platform and its clients:
 * the content URIs, column names and call methods of the provider.
 */
public final class PhotoPlatformContract {
    /**
     * This method forbids users from creating an instance of this
     * class.
     */
    private PhotoPlatformContract() {
    }

    /**
     * Names of the provider call methods and of the keys of their
     * arguments and results.
     */
    public static final class Methods {

        //
        // The query methods.
        //

        /**
         * Gets current user's state.
         * </p> Returns a bundle with {@code KEY_USER_STATE} as key.
         */
        public static final String METHOD_GET_USER_STATE = "getUserState";

        public static final String KEY_USER_STATE = "userState";

        //
        // These methods perform the file downloading.
        //

        /**
         * Downloads an image from specified source.
         * </p> A download id is returned once the method is called.
         */
        public static final String METHOD_DOWNLOAD_IMAGE = "downloadImage";

        /**
         * Specifies the extra parameter name of the method
         * {@link #METHOD_DOWNLOAD_IMAGE}. It refers to the image to download.
         */
        public static final String KEY_URI = "uri";

        /**
         * Specifies the extra parameter name of the method
         * {@link #METHOD_DOWNLOAD_IMAGE}. This parameter
         * sets the filename of downloaded file.
         */
        public static final String KEY_FILENAME = "filename";

        /**
         * Specifies the extra parameter name of the method
         * {@link #METHOD_DOWNLOAD_IMAGE}.
         * This parameter sets the target directory for storing the downloaded
         * image.
         */
        public static final String KEY_TARGET_DIR = "targetDir";

        /**
         * Specifies the extra parameter name of the method
         * {@link #METHOD_DOWNLOAD_IMAGE}.
         * This parameter sets the title for showing as the download notification title.
         */
        public static final String KEY_TITLE = "title";

        /**
         * Specifies the extra parameter name of the method
         * {@link #METHOD_DOWNLOAD_IMAGE}.
         * This parameter sets the description for showing as the download notification content.
         */
        public static final String KEY_DESCRIPTION = "description";

        /**
         * Specifies the extra parameter name of the method
         * {@link #METHOD_DOWNLOAD_IMAGE}.
         * This parameter sets the download visibility.
         */
        public static final String KEY_VISIBILITY = "visibility";

        /**
         * Specifies the extra result parameter of the method
         * {@link #METHOD_DOWNLOAD_IMAGE}. A download id is returned as this
         * parameter.
         */
        public static final String KEY_DOWNLOAD_ID = "download_id";

        /**
         * Gets the version of the provider.
         * @return Returns a bundle containing {@code KEY_VERSION}.
         */
        public static final String METHOD_GET_VERSION = "getVersion";

        public static final String KEY_VERSION = "version";

        // Add documents to a tag
        public static final String METHOD_TAG = "tag";
        // Remove documents from a tag
        public static final String METHOD_UNTAG = "untag";
        // The dockeys to be tagged
        public static final String KEY_DOCKEYS = "tag_docs";
        // The name of the target tag
        public static final String KEY_TAG_NAME = "tag_name";
        // The category of the target tag
        public static final String KEY_TAG_CATEGORY = "tag_category";
        // The Id of the target tag
        public static final String KEY_TAG_ID = "tag_id";
        // The tag URI for get/create the uri
        public static final String KEY_TAG_URI = "tag_uri";
        // The array of untagged documents. This should only be used when tagging or untagging
        // operation is processed.
        public static final String KEY_UNTAGGED = "untagged";
    }

    /**
     * The authority is this class's package name. Moving the class to another package therefore
     * changes every content URI and MIME type below.
     */
    public static final Uri AUTHORITY_URI = Uri.parse("content://" + PhotoPlatformContract.class.getPackage().getName());

    /**
     * Every URI parser below rejects a URI whose scheme is not content or whose host differs from
     * this value.
     */
    public static final String AUTHORITY = AUTHORITY_URI.getAuthority();

    public static final String PARAM_LIMIT = "limit";

    /**
     * This tells the provider to return documents that at least
     * match one of the tags.
     */
    public static final String PARAM_OPERATOR_OR = "opor";

    /**
     * This is used as a path segment, as a MIME suffix and as the middle segment of tag document
     * URIs.
     */
    static final String DOCUMENTS = "documents";

    static final String ORIGINALS = "originals";

    // The metadata for the original file.
    static final String FEATURES = "features";

    // Tags.
    static final String TAGS = "tags";

    // External thumbnails
    static final String EXTERNAL_THUMBNAILS = "thumbnails";

    // Statistics table
    static final String STATISTICS = "stats";

    public static final class Documents implements BaseColumns {
        // This utility class cannot be instantiated
        private Documents() {
        }

        public static final Uri CONTENT_URI = Uri.withAppendedPath(
                PhotoPlatformContract.AUTHORITY_URI, DOCUMENTS);

        /**
         * The MIME type of {@link #CONTENT_URI} providing a directory of documents.
         */
        public static final String CONTENT_TYPE = ContentResolver.CURSOR_DIR_BASE_TYPE + "/" +
                PhotoPlatformContract.AUTHORITY + "." + DOCUMENTS;

        /**
         * The MIME type of a single document.
         */
        public static final String CONTENT_ITEM_TYPE = ContentResolver.CURSOR_ITEM_BASE_TYPE +
                "/" + PhotoPlatformContract.AUTHORITY + "." + DOCUMENTS;

        public static String getDocKey(Uri uri) {
            List<String> segments = getValidPathSegments(uri);
            if (segments == null)
                return null;
            return segments.get(1);
        }

        public static Uri mediaUri(String dockey) {
            if (!TextUtils.isEmpty(dockey)) {
                return Uri.withAppendedPath(Originals.CONTENT_URI, dockey);
            } else {
                return null;
            }
        }

        /**
         * True only for the three column names EDIT_TIME, POI and VIRTUAL_FOLDER. Null gives
         * false.
         */
        public static boolean isCloudGalleryTag(String tag) {
            return Documents.EDIT_TIME.equals(tag) ||
                    Documents.POI.equals(tag) ||
                    Documents.VIRTUAL_FOLDER.equals(tag);
        }

        /**
         * Requires exactly two segments with the documents path first, so the second one is always
         * the dockey.
         */
        private static List<String> getValidPathSegments(Uri uri) {
            if (uri == null || !ContentResolver.SCHEME_CONTENT.equals(uri.getScheme()) ||
                    !PhotoPlatformContract.AUTHORITY.equals(uri.getAuthority()))
                return null;
            List<String> res = uri.getPathSegments();
            if (res == null || res.size() != 2 || !DOCUMENTS.equals(res.get(0)))
                return null;
            return res;
        }

        /**
         * A slash would turn the key into extra path segments, and getDocKey would then reject the
         * URI built from it.
         */
        public static boolean isValidDocKey(String dockey) {
            return !TextUtils.isEmpty(dockey) && !dockey.contains("/");
        }

        /**
         * Limits the query to at most {@code limit} rows.
         */
        public static Uri limit(Uri uri, int limit) {
            // Uri.Builder appends rather than replaces, so calling this twice leaves two limit
            // parameters. The value is not range checked; limit(uri, 20) adds ?limit=20.
            if (uri == null)
                return null;
            return uri.buildUpon().appendQueryParameter(PARAM_LIMIT, Integer.toString(limit)).build();
        }

        public static Uri uriTags(String... tags) {
            return uriTags(false, tags);
        }

        public static Uri uriTags(List<String> tags) {
            return uriTags(false, tags);
        }

        /**
         * The array is copied into an ArrayList because Arrays.asList is fixed size, and the List
         * overload removes blank entries through its iterator. A null array means no tag filter
         * and gives the plain documents URI.
         */
        public static Uri uriTags(boolean opor, String... tags) {
            if (tags == null) {
                return CONTENT_URI;
            } else {
                return uriTags(opor, new ArrayList<String>(Arrays.asList(tags)));
            }
        }

        public static Uri uriTags(boolean opor, List<String> tags) {
            if (tags == null) {
                return CONTENT_URI;
            }
            for (Iterator<String> i = tags.iterator(); i.hasNext(); ) {
                String tag = i.next();
                if (tag == null || tag.trim().length() == 0) {
                    i.remove();
                }
            }
            if (!tags.isEmpty()) {
                String str = TextUtils.join(",", tags);
                if (str.length() > 0) {
                    return CONTENT_URI.buildUpon().appendEncodedPath(TAGS)
                            .appendEncodedPath(str)
                            .appendQueryParameter(PARAM_OPERATOR_OR, String.valueOf(opor))
                            .build();
                }
            }
            return CONTENT_URI;
        }

        public static List<String> getTagIds(Uri uri) {
            if (uri == null || !ContentResolver.SCHEME_CONTENT.equals(uri.getScheme()) ||
                    !PhotoPlatformContract.AUTHORITY.equals(uri.getAuthority()))
                return null;
            List<String> res = uri.getPathSegments();
            if (res == null || res.size() != 3 || !DOCUMENTS.equals(res.get(0)) ||
                    !TAGS.equals(res.get(1)))
                return null;
            String str = res.get(2);
            if (str == null)
                return null;
            List<String> tags = new ArrayList<String>(new HashSet<String>(
                    Arrays.asList(TextUtils.split(Uri.encode(str, ":,="), ","))));
            // TextUtils.split keeps empty strings, so "a,,b" would otherwise yield an empty tag.
            for (Iterator<String> i = tags.iterator(); i.hasNext(); ) {
                String tag = i.next();
                if (tag == null || tag.trim().length() == 0) {
                    i.remove();
                }
            }
            return tags;
        }

        // Column names for the basic table.

        // The key defined by the service used to identify a document.
        public static final String DOCKEY = "dockey";

        // Tag
        public static final String TITLE = "title";
        public static final String NAME = "doc_name";

        // Items
        public static final String SOURCE_TYPE = "source_type";
        public static final String SOURCE_ID = "source_id";
        public static final String MIME_TYPE = "mime_type";
        public static final String WIDTH = "width";
        public static final String HEIGHT = "height";
        public static final String THUMBNAILS = "thumbnails";
        public static final String DATETIME = "datetime";
        public static final String IS_LOCALTIME = "is_localtime";
        public static final String LONGITUDE = "longitude";
        public static final String LATITUDE = "latitude";
        public static final String FILE_SIZE = "file_size";
        public static final String DURATION = "duration";

        public static final String DEDUP_HASH1 = "dedup_hash1";
        public static final String DEDUP_HASH2 = "dedup_hash2";
        public static final String DEDUP_HASH3 = "dedup_hash3";

        // Whether the document is detected as a whiteboard
        public static final String IS_WHITEBOARD = "is_whiteboard";

        /**
         * These three column names double as the tags recognized by isCloudGalleryTag.
         */
        public static final String EDIT_TIME = "edit_time";

        public static final String POI = "poi";

        public static final String VIRTUAL_FOLDER = "virtual_folder";
    }

    public static final class Originals implements BaseColumns {
        // This utility class cannot be instantiated
        private Originals() {
        }

        public static final Uri CONTENT_URI = Uri.withAppendedPath(
                PhotoPlatformContract.AUTHORITY_URI, ORIGINALS);

        /**
         * The MIME type of {@link #CONTENT_URI} providing a directory of originals.
         */
        public static final String CONTENT_TYPE = ContentResolver.CURSOR_DIR_BASE_TYPE + "/" +
                PhotoPlatformContract.AUTHORITY + "." + ORIGINALS;

        /**
         * The MIME type of a single original.
         */
        public static final String CONTENT_ITEM_TYPE = ContentResolver.CURSOR_ITEM_BASE_TYPE +
                "/" + PhotoPlatformContract.AUTHORITY + "." + ORIGINALS;

        public static String getDocKey(Uri uri) {
            List<String> segments = getValidPathSegments(uri);
            if (segments == null) {
                return null;
            }
            return segments.get(1);
        }

        /**
         * Neither argument is checked; both are stored as given under DOCKEY and URL.
         */
        public static ContentValues createContentValues(String dockey, String url) {
            ContentValues cv = new ContentValues();
            cv.put(DOCKEY, dockey);
            cv.put(URL, url);
            return cv;
        }

        private static List<String> getValidPathSegments(Uri uri) {
            if (uri == null || !ContentResolver.SCHEME_CONTENT.equals(uri.getScheme()) ||
                    !PhotoPlatformContract.AUTHORITY.equals(uri.getAuthority()))
                return null;
            List<String> res = uri.getPathSegments();
            if (res == null || res.size() != 2 || !ORIGINALS.equals(res.get(0)))
                return null;
            return res;
        }

        // The key defined by the service used to identify a document.
        public static final String DOCKEY = "dockey";

        public static final String URL = "url";
    }

    // The table contains the metadata for the document
    public static final class Features implements BaseColumns {
        // This utility class cannot be instantiated
        private Features() {
        }

        public static final Uri CONTENT_URI = Uri.withAppendedPath(
                PhotoPlatformContract.AUTHORITY_URI, FEATURES);

        /**
         * The MIME type of {@link #CONTENT_URI} providing a directory of features.
         */
        public static final String CONTENT_TYPE = ContentResolver.CURSOR_DIR_BASE_TYPE + "/" +
                PhotoPlatformContract.AUTHORITY + "." + FEATURES;

        /**
         * The MIME type of a single feature entry.
         */
        public static final String CONTENT_ITEM_TYPE = ContentResolver.CURSOR_ITEM_BASE_TYPE +
                "/" + PhotoPlatformContract.AUTHORITY + "." + FEATURES;

        public static String getDocKey(Uri uri) {
            List<String> segments = getValidPathSegments(uri);
            if (segments == null) {
                return null;
            }
            return segments.get(1);
        }

        private static List<String> getValidPathSegments(Uri uri) {
            if (uri == null || !ContentResolver.SCHEME_CONTENT.equals(uri.getScheme()) ||
                    !PhotoPlatformContract.AUTHORITY.equals(uri.getAuthority()))
                return null;
            List<String> res = uri.getPathSegments();
            if (res == null || res.size() != 2 || !FEATURES.equals(res.get(0)))
                return null;
            return res;
        }

        // The key defined by the service used to identify a document.
        public static final String DOCKEY = "dockey";

        // For OMRON Nia Lib
        // The version of Nia data
        public static final String OMRON_VERSION = "omron_version";
        // The number of faces used to create the Nia data
        public static final String OMRON_NUM_FACES = "omron_num_faces";
        // The data for Nia comparison
        public static final String OMRON_FEATURES = "omron_features";

        // For Vima Color
        public static final String VIMA_COLORS = "vima_colors";

        // For Vima Texture
        public static final String VIMA_TEXTURES = "vima_textures";

        // For versioning algorithms
        public static final String ALGORITHM_ID = "algorithm_id";

        // Confidence level for this data
        public static final String CONFIDENCE_LEVEL = "confidence_level";

        // Extra data whose format is defined by the caller.
        public static final String EXTRA = "extra";
    }

    public static final class Tags implements BaseColumns {
        // This utility class cannot be instantiated
        private Tags() {
        }

        public static final Uri CONTENT_URI = Uri.withAppendedPath(
                PhotoPlatformContract.AUTHORITY_URI, TAGS);

        /**
         * The MIME type of {@link #CONTENT_URI} providing a directory of tags.
         */
        public static final String CONTENT_TYPE = ContentResolver.CURSOR_DIR_BASE_TYPE
                + "/" + PhotoPlatformContract.AUTHORITY + "." + TAGS;

        /**
         * The MIME type of a single tag.
         */
        public static final String CONTENT_ITEM_TYPE = ContentResolver.CURSOR_ITEM_BASE_TYPE
                + "/" + PhotoPlatformContract.AUTHORITY + "." + TAGS;

        public static String getTagId(Uri uri) {
            List<String> segments = getValidPathSegments(uri);
            if (segments == null) {
                return null;
            }
            return segments.get(1);
        }

        private static List<String> getValidPathSegments(Uri uri) {
            if (uri == null || !ContentResolver.SCHEME_CONTENT.equals(uri.getScheme()) ||
                    !PhotoPlatformContract.AUTHORITY.equals(uri.getAuthority()))
                return null;
            List<String> res = uri.getPathSegments();
            if (res == null || res.size() != 2 || !TAGS.equals(res.get(0)))
                return null;
            return res;
        }

        public static Uri uriDocument(String docKey) {
            if (docKey == null || docKey.trim().length() == 0) {
                return null;
            }
            return Uri.withAppendedPath(CONTENT_URI, DOCUMENTS + "/" + docKey);
        }

        /**
         * This is the counterpart of uriDocument and requires exactly three segments: tags, then
         * documents, then the key.
         */
        public static String getDocKey(Uri uri) {
            if (uri == null || !ContentResolver.SCHEME_CONTENT.equals(uri.getScheme()) ||
                    !PhotoPlatformContract.AUTHORITY.equals(uri.getAuthority()))
                return null;
            List<String> res = uri.getPathSegments();
            if (res == null || res.size() != 3 || !TAGS.equals(res.get(0)) ||
                    !DOCUMENTS.equals(res.get(1)))
                return null;
            return res.get(2);
        }

        /**
         * Same rule as Documents.isValidDocKey: a slash would split the id into extra segments of
         * tags/<tagId>.
         */
        public static boolean isValidTagId(String tagId) {
            return !TextUtils.isEmpty(tagId) && !tagId.contains("/");
        }

        public static final String TAG_ID = "tag_id";

        // The name of the tag
        public static final String TAG_NAME = "tag_name";
        // The category of the tag
        public static final String CATEGORY = "category";
        // The type of source the tag comes from
        public static final String SOURCE_TYPE = "source_type";
        // The number of documents associated with this tag
        public static final String NUM_DOCS = "num_docs";
    }

    public static final class ExternalThumbnails implements BaseColumns {
        // This utility class cannot be instantiated
        private ExternalThumbnails() {
        }

        public static final Uri CONTENT_URI = Uri.withAppendedPath(
                PhotoPlatformContract.AUTHORITY_URI, EXTERNAL_THUMBNAILS);

        /**
         * The MIME type of {@link #CONTENT_URI} providing a directory of thumbnails.
         */
        public static final String CONTENT_TYPE = ContentResolver.CURSOR_DIR_BASE_TYPE
                + "/" + PhotoPlatformContract.AUTHORITY + "." + EXTERNAL_THUMBNAILS;

        /**
         * The MIME type of a single thumbnail.
         */
        public static final String CONTENT_ITEM_TYPE = ContentResolver.CURSOR_ITEM_BASE_TYPE
                + "/" + PhotoPlatformContract.AUTHORITY + "." + EXTERNAL_THUMBNAILS;

        public static String getDocKey(Uri uri) {
            List<String> segments = getValidPathSegments(uri);
            if (segments == null) {
                return null;
            }
            return segments.get(1);
        }

        /**
         * Returns -1 for any URI that fails validation. The last segment is parsed as a long and
         * narrowed to int, so values outside the int range wrap; 4294967297 becomes 1.
         */
        public static int getIndex(Uri uri) {
            List<String> segments = getValidPathSegments(uri);
            if (segments == null) {
                return -1;
            }
            try {
                return (int) ContentUris.parseId(uri);
            } catch (Exception e) {
                return -1;
            }
        }

        public static Uri uri(String dockey, int index) {
            if (TextUtils.isEmpty(dockey) || index < 0) {
                return null;
            }
            return ContentUris.withAppendedId(
                    Uri.withAppendedPath(CONTENT_URI, dockey), index);
        }

        /**
         * Requires exactly three segments with a numeric last one, so getIndex can parse it and
         * getDocKey can take the middle segment.
         */
        private static List<String> getValidPathSegments(Uri uri) {
            if (uri == null || !ContentResolver.SCHEME_CONTENT.equals(uri.getScheme()) ||
                    !PhotoPlatformContract.AUTHORITY.equals(uri.getAuthority()))
                return null;
            List<String> segments = uri.getPathSegments();
            if (segments == null || segments.size() != 3 ||
                    !EXTERNAL_THUMBNAILS.equals(segments.get(0)))
                return null;
            try {
                Long.parseLong(segments.get(2));
            } catch (Exception e) {
                return null;
            }
            return segments;
        }

        public static final String DOCKEY = "dockey";

        public static final String INDEX = "thumbnail_index";

        public static final String URL = "url";
    }

    // The table to hold statistics used by a photo platform client.
    public static final class Statistics implements BaseColumns {
        private Statistics() {}

        public static final Uri CONTENT_URI = Uri.withAppendedPath(PhotoPlatformContract.AUTHORITY_URI, STATISTICS);

        /**
         * The MIME type of {@link #CONTENT_URI} providing a directory of statistics.
         */
        public static final String CONTENT_TYPE = ContentResolver.CURSOR_DIR_BASE_TYPE + "/" +
                PhotoPlatformContract.AUTHORITY + "." + STATISTICS;

        /**
         * The MIME type of a single statistics entry.
         */
        public static final String CONTENT_ITEM_TYPE = ContentResolver.CURSOR_ITEM_BASE_TYPE + "/" +
                PhotoPlatformContract.AUTHORITY + "." + STATISTICS;

        // Column names for the basic table.
        public static final String SOURCE_TYPE = "source_type";
        public static final String SOURCE_ID = "source_id";
        public static final String COUNT = "count";
        public static final String DATETIME = "datetime";
    }
}
