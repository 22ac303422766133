/*
 * Allocates a twenty-slot int array into the inherited values field.
 */
package unnamed;

public class IntBuffer20 extends BufferBase {


    public IntBuffer20() {
        values = new int[20];
    }

}
