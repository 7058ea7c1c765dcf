package app.media.fragment;

/**
 * The session's keys have expired.
 */
public class KeysExpiredException extends Exception {
}
