/*
 * A CmdTyped subclass that always passes 2 as its type argument.
 */
package unnamed;

public class ParseCmdType2 extends CmdTyped {
    public ParseCmdType2(ByteDataWrapper dataWrapper) {
        super(2, dataWrapper);
    }
}
