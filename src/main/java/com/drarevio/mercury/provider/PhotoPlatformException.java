/*
 * An IllegalStateException that carries an integer error code alongside a plain message. Each
 * constructor both stores the code and message in fields and folds them into the exception text,
 * and cast parses that text back into a new exception. Any input cast cannot parse becomes an
 * ERROR_REMOTE exception that wraps the original.
 */
package com.drarevio.mercury.provider;

import android.text.TextUtils;

/**
 * Exceptions for use in the photo platform and its
 * specialized ContentProviders.
 * The error code is encoded into the message so that it can be
 * recovered with {@link #cast(Exception)} across processes.
 */
public class PhotoPlatformException extends IllegalStateException {

    private static final long serialVersionUID = -4713511849222097350L;

    public static final int ERROR_UNKNOWN = 0;

    // Remote error during operations
    public static final int ERROR_REMOTE = 1;

    public static final int ILLEGAL_ACCESS = 2;

    public static final int ERROR_SQLITE = 3;

    public static final int ERROR_ILLEGAL_ARGUMENT = 4;

    public static final int ERROR_SYNCHRONIZATION = 5;

    // The photo platform client has been disconnected.
    public static final int ERROR_CLIENT_DISCONNECTED = 6;

    public static final int ERROR_ACCESS_TOKEN_EXPIRED = 7;

    public static final int ERROR_NOT_LOGGED_IN = 8;

    public static final int ERROR_SESSION_TOKEN_EXPIRED = 9;

    private final int mErrorCode;

    public int getCode() {
        return mErrorCode;
    }

    // Decoded error message
    public final String mDecodedMessage;

    public final String getDecodedMessage() {
        return mDecodedMessage;
    }

    // Encodes as "<code>:<message>"
    private static String encode(int code, Object what) {
        // A null argument, or one whose toString is empty, encodes as just the code and colon,
        // e.g. code 4 gives "4:".
        String msg = "";
        if (what != null) {
            msg = what.toString();
        }
        if (TextUtils.isEmpty(msg)) {
            msg = "";
        }
        return TextUtils.join(":", new String[] {Integer.toString(code), msg});
    }


    public PhotoPlatformException(int code) {
        super(encode(code, null));
        mErrorCode = code;
        mDecodedMessage = "";
    }

    public PhotoPlatformException(int code, String message) {
        super(encode(code, message));
        mErrorCode = code;
        mDecodedMessage = message == null ? "" : message;
    }

    public PhotoPlatformException(int code, Throwable throwable) {
        super(encode(code, throwable), throwable);
        mErrorCode = code;
        // The decoded message is the cause's toString, which is the same text that was encoded.
        mDecodedMessage = throwable == null ? "" : throwable.toString();
    }

    public PhotoPlatformException(int code, Throwable throwable, String message) {
        // Only the message is encoded, so cast recovers the message but not the throwable.
        super(encode(code, message), throwable);
        mErrorCode = code;
        mDecodedMessage = message == null ? "" : message;
    }

    public static PhotoPlatformException cast(Exception e) {
        if (e == null) {
            return null;
        }
        if (!(e instanceof IllegalStateException)) {
            return wrapRemote(e);
        }
        String msg = e.getMessage();
        if (TextUtils.isEmpty(msg)) {
            return wrapRemote(e);
        }
        int index = TextUtils.indexOf(msg, ":");
        // Rejects both a missing colon (-1) and a leading colon (0), since either leaves no digits
        // to parse.
        if (index <= 0) {
            return wrapRemote(e);
        }
        int code;
        String message;
        try {
            // Splits at the first colon, so "7:a:b" gives code 7 and message "a:b"; the rebuilt
            // exception has no cause.
            code = Integer.parseInt(msg.substring(0, index));
            message = "";
            // For "7:" the colon is the last character, so the message stays empty.
            if (index < msg.length() - 1) {
                message = msg.substring(index + 1, msg.length());
            }
            return new PhotoPlatformException(code, message);
        } catch (NumberFormatException nfe) {
            return wrapRemote(e);
        } catch (Exception e1) {
            return wrapRemote(e);
        }
    }

    private static PhotoPlatformException wrapRemote(Exception e) {
        // The original exception is kept as the cause, and its toString becomes the decoded
        // message.
        return new PhotoPlatformException(ERROR_REMOTE, e);
    }
}
