/*
 * Integer codes for the supported services, held in a class that cannot be instantiated. The
 * values are not consecutive.
 */
package com.drarevio.mercury.data;

/**
 * Constants naming the currently supported services.
 *
 */
public final class ServiceType {
    private ServiceType() {
    }

    public static final int DROPBOX = 2;
    public static final int FACEBOOK = 3;
    public static final int FLICKR = 4;
    public static final int GDRIVE = 6;
    public static final int PHOTO_PLATFORM = 9;
}
