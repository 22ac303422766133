/*
 * A KeySpec holding the parts of a Rainbow private key: two matrices, each with a vector, plus
 * vertex indices and layers. The constructor stores the arrays it receives, and each getter
 * returns that same array. Changes a caller makes to them afterward therefore show through in the
 * spec, and the other way round.
 */
package unnamed;

import java.security.spec.KeySpec;
import org.bouncycastle.pqc.legacy.crypto.rainbow.Layer;

public class RainbowPrivateKeySpec implements KeySpec
{

    public short[][] matrixA1;
    public short[] vectorB1;
    public short[][] matrixA2;
    public short[] vectorB2;
    public int[] vertexIndices;
    public Layer[] layers;

    public RainbowPrivateKeySpec(short[][] matrixA1, short[] vectorB1, short[][] matrixA2, short[] vectorB2, int[] vertexIndices, Layer[] layers)
    {
        this.matrixA1 = matrixA1;
        this.vectorB1 = vectorB1;
        this.matrixA2 = matrixA2;
        this.vectorB2 = vectorB2;
        this.vertexIndices = vertexIndices;
        this.layers = layers;
    }

    public short[] getVectorB1()
    {
        return vectorB1;
    }

    public short[] getVectorB2()
    {
        return vectorB2;
    }

    public short[][] getMatrixA1()
    {
        return matrixA1;
    }

    public short[][] getMatrixA2()
    {
        return matrixA2;
    }

    public Layer[] getLayers()
    {
        return layers;
    }

    public int[] getVertexIndices()
    {
        return vertexIndices;
    }

}
