// Stand-in for the printer SDK's FcBoxDrawException: a drawing step of the canvas conversion
// failed.
package com.galnotra.psdk.canvas.types;

public class FcBoxDrawException extends Exception {
    public FcBoxDrawException(String message) {
        super(message);
    }
}
