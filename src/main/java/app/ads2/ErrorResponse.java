/*
 * Carries an error message as a ResponseResult; toString prefixes it with ErrorResponse:, and a
 * null message prints as null.
 */
package app.ads2;

public final class ErrorResponse implements ResponseResult {
    public final String message;

    public ErrorResponse(String message) {
        this.message = message;
    }

    @Override
    public final String toString() {
        return "ErrorResponse:" + this.message;
    }
}
