// Backend stand-in: an error reply. Thrown by handlers; the router turns it into the HTTP status and
// the error body the app reads (ErrorResponse: {"success":false,"status":N,"error":{"code","message"}};
// GeneralErrorHandlerImpl shows error.message for any status but 401).
package com.ixviro.backend;

public final class ApiError extends RuntimeException {
    public final int status;
    public final String code;

    public ApiError(int status, String code, String message) {
        super(message);
        this.status = status;
        this.code = code;
    }

    public static ApiError badRequest(String code, String message) {
        return new ApiError(400, code, message);
    }

    /** No, a wrong or an expired access token: the app's RefreshAuthenticator then refreshes. */
    public static ApiError unauthorized(String message) {
        return new ApiError(401, "unauthorized", message);
    }

    public static ApiError forbidden(String message) {
        return new ApiError(403, "forbidden", message);
    }

    public static ApiError notFound(String message) {
        return new ApiError(404, "not_found", message);
    }

    /** A missing or malformed input value. */
    public static ApiError invalid(String message) {
        return new ApiError(422, "validation_error", message);
    }
}
