/*
 * Checks how PhotoPlatformException packs its code into the message as code:text, and how cast
 * unpacks such a message from a plain exception. Anything cast can't parse falls back to
 * ERROR_REMOTE, with the original exception kept as the cause.
 */
package com.drarevio.mercury.provider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

@RunWith(RobolectricTestRunner.class)
public class PhotoPlatformExceptionTest {

    @Test
    public void castRecoversCodeAndMessageFromAnotherProcess() {
        PhotoPlatformException sent = new PhotoPlatformException(
                PhotoPlatformException.ERROR_NOT_LOGGED_IN, "log in first");
        // ERROR_NOT_LOGGED_IN is 8, so the message is the code, a colon, then the text.
        assertEquals("8:log in first", sent.getMessage());

        // Across a binder only the message of an IllegalStateException survives.
        PhotoPlatformException received =
                PhotoPlatformException.cast(new IllegalStateException(sent.getMessage()));
        assertEquals(PhotoPlatformException.ERROR_NOT_LOGGED_IN, received.getCode());
        assertEquals("log in first", received.getDecodedMessage());
    }

    @Test
    public void castSplitsAtTheFirstColonOnly() {
        // Only the text before the first colon is read as the code. Later colons stay in the
        // message, and an empty text comes back as an empty string.
        PhotoPlatformException e = PhotoPlatformException.cast(new IllegalStateException("4:a:b"));
        assertEquals(4, e.getCode());
        assertEquals("a:b", e.getDecodedMessage());
        assertEquals("", PhotoPlatformException.cast(new IllegalStateException("4:")).getDecodedMessage());
    }

    @Test
    public void castWrapsAnythingElseAsRemote() {
        // A non-numeric or empty code, a missing colon, a missing message, or an exception type
        // other than IllegalStateException all fall back, and the decoded message is then the
        // original's toString.
        for (Exception e : new Exception[] {new IllegalStateException("x:y"),
                new IllegalStateException(":y"), new IllegalStateException("no code"),
                new IllegalStateException(), new IOException("4:io")}) {
            PhotoPlatformException cast = PhotoPlatformException.cast(e);
            assertEquals(PhotoPlatformException.ERROR_REMOTE, cast.getCode());
            assertSame(e, cast.getCause());
            assertEquals(e.toString(), cast.getDecodedMessage());
        }
        assertNull(PhotoPlatformException.cast(null));
    }
}
