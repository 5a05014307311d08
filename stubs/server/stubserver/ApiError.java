// Part of the replacement server standing in for the app's backend: a business error a handler throws.
package stubserver;

/**
 * Thrown by a route handler to answer with an error: the current API puts code and message into
 * err_code / err_msg, the older API answers code 2 with the message in msg.
 */
public class ApiError extends Exception {

    public final int code;

    public ApiError(int code, String msg) {
        super(msg);
        this.code = code;
    }

    /** A plain business error (err_code 1 on the current API, code 2 on the older one). */
    public ApiError(String msg) {
        this(1, msg);
    }
}
