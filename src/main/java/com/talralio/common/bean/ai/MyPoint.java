/*
 * Makes an android.graphics.Point usable with Java serialization by writing and reading x and y by
 * hand.
 */
package com.talralio.common.bean.ai;

import android.graphics.Point;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class MyPoint extends Point implements Serializable {
    public MyPoint(int x, int y) {
        super(x, y);
    }

    public MyPoint() {

    }

    /**
     * Point is not Serializable, so default serialization would skip x and y. They are written
     * explicitly, and readObject must read them in the same order.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        out.defaultWriteObject();
        out.writeInt(x);
        out.writeInt(y);
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        x = in.readInt();
        y = in.readInt();
    }
}
