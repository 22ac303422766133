/*
 * Builds one text command line from a header and a list of string arguments, then wraps it as a
 * text clause in the command's charset. The header is followed by symbolAfterHeader and the
 * arguments are joined by symbolBetweenArguments; subclasses fix both separators and set the
 * header in their constructors. The self type R lets the String and Integer append overloads
 * return the concrete subclass for chaining. clause() calls output(), so the arguments should be
 * appended before it is called.
 */
package com.printer.psdk.frame.father.command.single;

import com.printer.psdk.frame.father.command.print.CommandClause;

import java.nio.charset.Charset;
import java.util.List;

import unnamed.ArgFormatter;
import unnamed.Argument;

public abstract class BasicStringSingleCommand<R extends BasicStringSingleCommand> extends SingleCommand<String> {

    public BasicStringSingleCommand(String symbolAfterHeader, String symbolBetweenArguments, Charset charset) {
        super(symbolAfterHeader, symbolBetweenArguments, charset);
    }

    /**
     * 追加一个参数
     *
     * @param argument 参数
     */
    @Override
    public SingleCommand<String> append(Argument<String> argument) {
        String val = argument.value();
        // Null or empty values are dropped here, before they reach the base list.
        if (val == null || val.isEmpty()) {
            return this;
        }
        return super.append(argument);
    }

    /**
     * 输出为一行字符串命令
     */
    @Override
    public String output() {
        StringBuilder line = new StringBuilder();

        // A null or empty header drops symbolAfterHeader as well, so the line then starts with the
        // first argument.
        if (header != null && !header.isEmpty()) {
            line.append(header);
            line.append(symbolAfterHeader);
        }

        // A separator follows each item whose position is below size. For example, a TSPL header
        // "TEXT" with arguments "1" and "2" gives "TEXT 1,2".
        List<String> arguments = super.arguments();
        int size = arguments.size();
        int index = 0;
        for (String item : arguments) {
            index++;

            if (item == null || item.isEmpty()) {
                continue;
            }

            line.append(item);

            if (index < size) {
                line.append(symbolBetweenArguments);
            }
        }

        return line.toString();
    }

    /**
     * 追加一个参数
     *
     * @param str 参数
     */
    public R append(String str) {
        this.append(ArgFormatter.of(str));
        // This unchecked cast only holds when the subclass names itself as R.
        return (R) this;
    }

    /**
     * 追加一个参数
     *
     * @param integer 参数
     */
    public R append(Integer integer) {
        this.append(IntegerArgument.ofInteger(integer));
        return (R) this;
    }

    public CommandClause clause() {
        String str = this.output();
        // An empty line becomes CommandClause.ofNone() instead of an encoded empty string.
        if (str.isEmpty()) {
            return CommandClause.ofNone();
        }
        return CommandClause.ofText(str, charset);
    }

}
