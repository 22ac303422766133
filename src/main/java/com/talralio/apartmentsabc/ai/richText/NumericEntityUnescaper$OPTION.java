package com.talralio.apartmentsabc.ai.richText;

/**
 * Options for handling the semicolon that ends a numeric entity.
 */
public enum NumericEntityUnescaper$OPTION {

    /**
     * Each constant names how a numeric entity's missing terminating semicolon is handled.
     */
    semiColonRequired,

    semiColonOptional,

    errorIfNoSemiColon;

}
