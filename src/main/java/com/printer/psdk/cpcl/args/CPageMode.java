package com.printer.psdk.cpcl.args;

import com.printer.psdk.frame.father.command.print.CommandClause;
import com.printer.psdk.frame.father.command.single.CPCLCommand;

import lombok.Builder;
import lombok.Data;

@Data
@Builder
public class CPageMode extends BasicCPCLArg<CPageMode> {

    public enum Location {

        NO_LOCATION(0), SKIP(1);

        private final int location;

        Location(int location) {
            this.location = location;
        }

        public int getLocation() {
            return this.location;
        }

    }

    @Builder.Default
    private Location location = Location.NO_LOCATION;

    @Override
    public String header() {
        // The empty header means this clause adds nothing of its own.
        return "";
    }

    @Override
    public CommandClause clause() {
        // Only SKIP (value 1) adds the gap and form clauses. NO_LOCATION sends just the empty
        // header. Those of an earlier clause() call are cleared first.
        super.clear();
        if (location.getLocation() > 0) {
            super
                    .prepend(CGap
                            .builder()
                            .build()
                    ).prepend(CForm
                            .builder()
                            .build()
                    );
        }
        return CPCLCommand.with(header()).clause();
    }

}
