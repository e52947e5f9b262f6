package v2;

/**
 * A reply that reports an error with a message for the user; the error dialogs show the message
 * as their title.
 */
public class ErrorResponseException extends RuntimeException {
    private final String errorMessage;

    public ErrorResponseException(String errorMessage) {
        super(errorMessage);
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
