package client.mobile.app.view;

/**
 * Events of the second registration step.
 */
public interface RegisterSecondViewListener {
    /**
     * The detail address field was emptied.
     */
    void onAddressCleared();

    /**
     * The confirm button was pressed with an address chosen and the agreement accepted.
     */
    void onConfirm();
}
