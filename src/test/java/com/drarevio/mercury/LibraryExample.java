/*
 * Walks through the library as a calling app would. It builds provider URIs and parses them back,
 * round-trips an error code through an exception message, dispatches callbacks through a listener
 * stub and runs feature extraction on an image file.
 */
package com.drarevio.mercury;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;

import com.drarevio.mercury.data.ServiceType;
import com.drarevio.mercury.provider.PhotoPlatformContract.Documents;
import com.drarevio.mercury.provider.PhotoPlatformContract.ExternalThumbnails;
import com.drarevio.mercury.provider.PhotoPlatformException;
import com.drarevio.mercury.service.user.UserState;
import com.htc.studio.image.features.FeaturesExtraction;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;

/**
 * What a calling app does with the library, printed as it comes back. Surefire runs it only when
 * named: mvn -q test -Dtest=LibraryExample [-Dimage=path/to/image]
 */
@RunWith(RobolectricTestRunner.class)
public class LibraryExample {

    @Test
    public void run() throws Exception {
        // getTagIds reads back the tag ids that uriTags placed in the URI.
        Uri tagged = Documents.uriTags("beach", "sunset");
        System.out.println("documents tagged: " + tagged);
        System.out.println("tag ids read back: " + Documents.getTagIds(tagged));
        // Index 1 travels in the URI together with the doc key, and getDocKey and getIndex each
        // parse their part back out.
        Uri thumbnail = ExternalThumbnails.uri("doc42", 1);
        System.out.println("thumbnail: " + thumbnail + ", dockey " + ExternalThumbnails.getDocKey(thumbnail)
                + ", index " + ExternalThumbnails.getIndex(thumbnail));

        PhotoPlatformException error = new PhotoPlatformException(
                PhotoPlatformException.ERROR_ACCESS_TOKEN_EXPIRED, "token expired");
        // The message has the form code:text, so cast on a plain IllegalStateException that
        // carries only that message still recovers the expiry code and the text.
        PhotoPlatformException cast =
                PhotoPlatformException.cast(new IllegalStateException(error.getMessage()));
        System.out.println("error sent as \"" + error.getMessage() + "\", cast back to code "
                + cast.getCode() + ", message \"" + cast.getDecodedMessage() + "\"");

        // Passing a local stub makes asInterface return the stub itself, so the calls below run
        // directly on this thread. Only the user and link callbacks print anything.
        IPhotoPlatformClientListener listener = IPhotoPlatformClientListener.Stub.asInterface(
                new IPhotoPlatformClientListener.Stub() {
                    @Override
                    public void onUserStateChanged(int userState) {
                        System.out.println("user state changed: " + userState);
                    }

                    @Override
                    public void onSyncStateChanged(boolean syncActive) {
                    }

                    @Override
                    public void onLinkStateChanged(boolean linkInProgress, int serviceType) {
                        System.out.println("link state changed: in progress " + linkInProgress
                                + ", service " + serviceType);
                    }

                    @Override
                    public void onLinkStateChangedWithId(int sourceType, String sourceId,
                            int linkState) {
                    }
                });
        listener.onUserStateChanged(UserState.LOGGED_IN);
        listener.onLinkStateChanged(true, ServiceType.FLICKR);

        // Without a -Dimage property, a 64x48 solid-colour PNG is written to a temporary file, so
        // extraction always has an image to read.
        String image = System.getProperty("image");
        if (image == null) {
            Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(Color.rgb(200, 120, 40));
            File file = File.createTempFile("example", ".png");
            // The file is removed only when the JVM exits, after extraction has read it.
            file.deleteOnExit();
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            image = file.getPath();
        }
        System.out.println("features of " + image + ": "
                + new FeaturesExtraction().extractFeaturesFromBitmap2Pb(image));
    }
}
