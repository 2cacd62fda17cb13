// Part of the stand-in for the app's HTTP backend (see BackendServer): an answer with a non-zero code.
package server;

final class ApiError extends RuntimeException {
    final int code;

    ApiError(int code, String msg) {
        super(msg);
        this.code = code;
    }

    static ApiError login() {
        return new ApiError(700, "Login expired, please log in again");
    }
}
