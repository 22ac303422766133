package com.printer.psdk.frame.father.args;

import com.printer.psdk.frame.father.command.print.CommandClause;

import java.util.List;

/**
 * One printer instruction: a header, its own clause, and the clauses that go before and after it.
 */
public interface Arg<T> {

    T header();

    CommandClause clause();

    boolean newline();

    Arg<T> append(Arg<T> arg);

    Arg<T> prepend(Arg<T> arg);

    List<CommandClause> clauses();

    void clear();
}
