/*
 * A single callback that draws into an FcBoxDrawContext and may throw FcBoxDrawException.
 */
package com.galnotra.psdk.canvas.conversion;

import com.galnotra.psdk.canvas.types.FcBoxDrawException;

import unnamed.FcBoxDrawContext;

public interface ICompatibleFCBoxOptDrawer {
   void draw(FcBoxDrawContext context) throws FcBoxDrawException;
}
