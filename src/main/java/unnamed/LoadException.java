/*
 * The failure of a load, with its numeric error code; startLoading fails with code 2 when the
 * load task is past the state where it can start.
 */
package unnamed;

public final class LoadException extends Exception {

    public final int code;

    public LoadException(int code) {
        super("Load failed with error code " + code);
        this.code = code;
    }
}
