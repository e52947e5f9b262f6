package v2;

/**
 * The content gateway answered 404; the message is the gateway's own, shown as the dialog title.
 */
public class ApiNotFoundException extends RuntimeException {
    private final String errorMessage;

    public ApiNotFoundException(String errorMessage) {
        super(errorMessage);
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
