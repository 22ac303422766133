/*
 * Adapts an Integer to the string-based ArgFormatter by handing over its decimal text; a null
 * Integer passes null. An optional Integer callback is wrapped in a String callback. That wrapper
 * parses the text back to an Integer, applies the Integer callback, and turns the result into text
 * again. ofInteger uses escape true and no callback.
 */
package com.printer.psdk.frame.father.command.single;

import unnamed.ArgFormatter;

public class IntegerArgument extends ArgFormatter {

    public IntegerArgument(Integer value, boolean escape, IAppendCallback<Integer> callback) {
        super(
                (value == null ? null : value.toString()),
                escape,
                (callback == null ? null :
                        new IAppendCallback<String>() {
                            @Override
                            public String callback(String value) {
                                if (value == null) {
                                    return null;
                                }
                                // Integer.parseInt throws NumberFormatException if the string
                                // handed to this callback is not decimal integer text.
                                return String.valueOf(callback.callback(Integer.parseInt(value)));
                            }
                        }
                )
        );
    }

    public static IntegerArgument ofInteger(Integer value) {
        return IntegerArgument.create(value, true, null);
    }

    public static IntegerArgument create(Integer value, boolean escape, IAppendCallback<Integer> callback) {
        return new IntegerArgument(value, escape, callback);
    }

}
