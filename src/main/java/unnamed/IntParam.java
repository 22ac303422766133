/*
 * Command payload carrying one int value; setValue returns this so calls can be chained.
 */
package unnamed;

public class IntParam  extends CmdPayload {

    public IntParam(int value) {
        this.value = value;
    }

    public int value;



    public int getValue() {
        return value;
    }

    public IntParam setValue(int value) {
        this.value = value;
        return this;
    }
}
