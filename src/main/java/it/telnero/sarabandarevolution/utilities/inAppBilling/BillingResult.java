package it.telnero.sarabandarevolution.utilities.inAppBilling;

/**
 * The outcome of a billing operation: a response code of the billing service (0 is OK, 1..8 its
 * errors) or a negative code of BillingHelper, and a message.
 */
public class BillingResult {
    // BillingHelper's own codes
    public static final int HELPER_BAD_RESPONSE = -1002;
    public static final int HELPER_USER_CANCELLED = -1005;
    public static final int HELPER_UNKNOWN_PURCHASE_RESPONSE = -1006;

    private static final String[] SERVICE_RESPONSES = {"OK", "User Canceled", "Service Unavailable",
            "Billing Unavailable", "Item unavailable", "Developer Error", "Error", "Item Already Owned",
            "Item not owned"};

    private final int response;
    private final String message;

    public BillingResult(int response, String message) {
        this.response = response;
        this.message = message;
    }

    public int getResponse() { return response; }
    public boolean isSuccess() { return response == 0; }
    public boolean isFailure() { return !isSuccess(); }

    /** The text of a response code, e.g. "-1005:User cancelled". */
    public static String describe(int response) {
        String text;
        if (response >= 0 && response < SERVICE_RESPONSES.length) text = SERVICE_RESPONSES[response];
        else if (response == HELPER_BAD_RESPONSE) text = "Bad response received";
        else if (response == HELPER_USER_CANCELLED) text = "User cancelled";
        else if (response == HELPER_UNKNOWN_PURCHASE_RESPONSE) text = "Unknown purchase response";
        else text = "Unknown error";
        return response + ":" + text;
    }

    @Override
    public String toString() {
        return message + " (response: " + describe(response) + ")";
    }
}
