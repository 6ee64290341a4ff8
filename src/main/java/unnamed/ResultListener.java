package unnamed;

/**
 * Listener interface for the menu events.
 */
public interface ResultListener {

    /**
     * Result handler.
     * @param selectedItem The option object.
     * @param buttonCode The operation code:
     * 0 = OK, 1 = Cancel
     */
    void handle(final OptionsMenu selectedItem, final int buttonCode);
}
