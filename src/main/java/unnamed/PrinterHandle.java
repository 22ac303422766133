package unnamed;

/**
 * What a lifecycle Checker is given: the connection of the printer being checked.
 */
public interface PrinterHandle {

    ConnectedDevice connectedDevice();
}
