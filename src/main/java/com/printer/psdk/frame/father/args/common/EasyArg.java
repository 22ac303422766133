/*
 * Base for print arguments that build their command clauses from one own `clause()` plus lists of
 * clauses borrowed from other arguments. `clauses()` lays out the prepended clauses first, then
 * this argument's own clause, followed by a newline clause when `newline()` is true, then the
 * appended clauses. `append` and `prepend` snapshot the other argument's clause list at call time.
 */
package com.printer.psdk.frame.father.args.common;

import com.printer.psdk.frame.father.args.Arg;
import com.printer.psdk.frame.father.command.print.CommandClause;

import java.util.ArrayList;
import java.util.List;

import lombok.Builder;
import lombok.NoArgsConstructor;
import lombok.experimental.SuperBuilder;

/**
 * Print command handle processing simplified logical components <br>
 * When you want to temporarily customize a large piece of the printing instruction, you can use this class to complete<br>
 */
@SuperBuilder
@NoArgsConstructor
public abstract class EasyArg<T> implements Arg<T> {

    @Builder.Default
    private final List<CommandClause> prependClause = new ArrayList<>();

    @Builder.Default
    private final List<CommandClause> appendClause = new ArrayList<>();

    @Override
    public boolean newline() {
        return true;
    }

    @Override
    public EasyArg<T> append(Arg<T> otherArg) {
        appendClause.addAll(otherArg.clauses());
        return this;
    }

    @Override
    public EasyArg<T> prepend(Arg<T> otherArg) {
        prependClause.addAll(otherArg.clauses());
        return this;
    }

    @Override
    public List<CommandClause> clauses() {
        CommandClause clause = clause();
        // The capacity is only a size hint, so the list still grows if both the own clause and its
        // newline are added.
        List<CommandClause> clauses = new ArrayList<>(prependClause.size() + appendClause.size() + 1);
        clauses.addAll(prependClause);
        // A NONE own clause is dropped together with its newline, leaving only the borrowed
        // clauses.
        if (clause.getType() != CommandClause.Type.NONE) {
            clauses.add(clause);
            if (newline()) clauses.add(CommandClause.ofNewline());
        }
        clauses.addAll(appendClause);
        return clauses;
    }

    @Override
    public void clear() {
        prependClause.clear();
        appendClause.clear();
    }
}
