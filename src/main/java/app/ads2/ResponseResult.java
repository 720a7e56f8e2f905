package app.ads2;

/**
 * The result of one ad request: ErrorResponse on failure, otherwise the loaded content.
 */
public interface ResponseResult {
}
