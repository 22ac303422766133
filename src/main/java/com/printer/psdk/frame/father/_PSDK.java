/*
 * Interface for a printer SDK front end. It ties together a connected device, a printer, a clause
 * builder and read/write calls, and each read and write has an overload taking per-call options.
 * It also collects command content through `push`, `raw`, `variable` and `clear`, and these return
 * `_Self` so calls can be chained.
 */
package com.printer.psdk.frame.father;

import com.printer.psdk.frame.father.args.Arg;
import com.printer.psdk.frame.father.args.common.Raw;
import com.printer.psdk.frame.father.command.print.ClauseBuilder;
import com.printer.psdk.frame.father.types.printers.IPrinter;

import java.io.IOException;
import java.util.Collection;
import java.util.List;

import unnamed.BinaryPayload;
import unnamed.ConnectedDevice;
import unnamed.PsdkBase;
import unnamed.ReadOptions;
import unnamed.WriteOptions;
import unnamed.WriteResult;

public interface _PSDK<_Self extends PsdkBase, _Printer extends IPrinter> {

    ConnectedDevice connectedDevice();

    _Printer printer();

    ClauseBuilder commander();

    List<String> authors();

    String sversion();

    byte[] read() throws IOException;

    byte[] read(ReadOptions temporaryConfig) throws IOException;

    WriteResult write();

    WriteResult write(WriteOptions temporaryConfig);

    BinaryPayload command();

    _Self clear();

    _Self push(Arg arg);

    _Self push(Collection<Arg> args);

    _Self raw(Raw raw);

    _Self variable(String key, Object value);

}
