// Part of the stand-in shop API server (see ShopServer): thrown by handlers to answer an error code.
package server;

/** Thrown anywhere in a handler; ShopServer answers {"code":code,"message":message}. */
public final class ApiError extends RuntimeException {

    public final int code;

    public ApiError(int code, String message) {
        super(message);
        this.code = code;
    }

    /** A refused request with code Reply.FAIL. */
    public ApiError(String message) {
        this(Reply.FAIL, message);
    }
}
