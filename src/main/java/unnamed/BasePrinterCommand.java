/*
 * Base class for commands sent to a WiFi printer. The constructor first rejects options that have
 * no connected device. It then stores the sender from a.c(), the options and the target printer,
 * and wraps the options' transport and device in a DefaultConnectedDevice. The three overrides
 * only return these stored objects.
 */
package unnamed;

import com.printer.psdk.frame.father.command.print.a;
import com.printer.psdk.frame.father.types.printers.WIFIPrinter;

public abstract class BasePrinterCommand<T extends BasePrinterCommand> extends PrinterCommand<T, WIFIPrinter> {
    public final a commandSender;
    public final CommandOptions sourceDevice;
    public final WIFIPrinter targetPrinter;
    public final ConnectedDevice deviceConnection;

    public BasePrinterCommand(CommandOptions options, WIFIPrinter printer) {
        // The check runs first, so no field is set and no connection wrapper is built when the
        // device is absent.
        if (options.connectedDevice() == null) {
            throw new IllegalArgumentException("The connectedDevice is required");
        }
        this.commandSender = a.c();
        this.sourceDevice = options;
        this.targetPrinter = printer;
        this.deviceConnection = new DefaultConnectedDevice(options.transport(), options.connectedDevice());
    }

    @Override
    public WIFIPrinter printer() {
        return this.targetPrinter;
    }

    @Override
    public a commander() {
        return this.commandSender;
    }

    @Override
    public ConnectedDevice connectedDevice() {
        return this.deviceConnection;
    }
}
