/*
 * Accumulates an ordered list of command clauses and a map of template variables. `build()` hands
 * both to a ClauseCommand, which renders and encodes them into bytes immediately, so later changes
 * to the builder do not alter an already built payload. The `add` methods return the builder for
 * chaining, and `clear()` empties both collections for reuse.
 */
package com.printer.psdk.frame.father.command.print;

import com.printer.psdk.frame.father.args.Arg;
import com.printer.psdk.frame.father.types.PsdkConst;

import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import unnamed.BinaryPayload;
import unnamed.TemplateRenderer;

public class ClauseBuilder {

    /**
     * Backed by a HashMap, so adding a duplicate key replaces the earlier value.
     */
    public final Map<String, Object> variables = new HashMap<>();
    public final List<CommandClause> clauses = new LinkedList<>();

    private ClauseBuilder() {

    }

    public static ClauseBuilder create() {
        return new ClauseBuilder();
    }

    public ClauseBuilder clear() {
        clauses.clear();
        variables.clear();
        return this;
    }

    public BinaryPayload build() {
        return new ClauseCommand(clauses, variables);
    }

    public ClauseBuilder addNewline() {
        clauses.add(CommandClause.ofNewline());
        return this;
    }

    /**
     * Copies the argument's clauses with no extra newline, because the argument already appends
     * its own newline clause when it wants one.
     */
    public ClauseBuilder addArg(Arg arg) {
        for (CommandClause clause : (List<CommandClause>) arg.clauses()) {
            addClause(clause, false);
        }
        return this;
    }

    public ClauseBuilder addClause(CommandClause clause, boolean newline) {
        clauses.add(clause);
        if (newline) addNewline();
        return this;
    }

    public ClauseBuilder addText(String text, Charset charset, boolean newline) {
        // Strips only one leading CRLF, so "\r\n\r\nA" becomes "\r\nA". A null text throws
        // NullPointerException here.
        if (text.startsWith("\r\n")) text = text.substring(2);
        return addClause(CommandClause.ofText(text, charset), newline);
    }

    public ClauseBuilder addText(String text, boolean newline) {
        return addText(text, PsdkConst.DEF_CHARSET, newline);
    }

    public ClauseBuilder addBinary(byte[] binary, boolean newline) {
        return addClause(CommandClause.ofBinary(binary), newline);
    }

    public ClauseBuilder addVariable(String key, Object value) {
        variables.put(key, value);
        return this;
    }

    /**
     * Debug view of the clauses. Text is rendered with the current variables, binary is shown by
     * length (3 bytes gives "<BINARY>(3)"), newlines appear as an escaped \r\n plus a real line
     * break, and NONE clauses print nothing.
     */
    @Override
    public String toString() {
        StringBuilder sbd = new StringBuilder();
        for (CommandClause command : clauses) {
            switch (command.getType()) {
                case TEXT:
                    sbd.append(TemplateRenderer.render(command.getText(), variables));
                    break;
                case BINARY:
                    sbd.append("<BINARY>(");
                    sbd.append(command.getBinary().length);
                    sbd.append(")");
                    break;
                case NEWLINE:
                    sbd.append("\\r\\n").append("\n");
                    break;
            }
        }
        return sbd.toString();
    }


}
