package unnamed;

import com.tom_roush.pdfbox.cos.COSUpdateInfo;
import com.tom_roush.pdfbox.cos.ICOSVisitor;

import java.io.IOException;
import com.tom_roush.pdfbox.cos.COSBase;
import com.tom_roush.pdfbox.cos.COSNull;

public class CosObjectRef extends COSBase implements COSUpdateInfo {

    public COSBase object;

    public long objectNumber;
    public int generation;

    public boolean needToBeUpdated;

    public CosObjectRef(COSBase cosBase) throws IOException {
        setObject(cosBase);
    }

    @Override
    public Object accept(ICOSVisitor visitor) throws IOException {
        return getObject() != null ? getObject().accept(visitor) : COSNull.NULL.accept(visitor);
    }

    /**
     * @return the generation.
     */
    public int getGeneration() {
        return generation;
    }

    /**
     * @return the object.
     */
    public COSBase getObject() {
        return object;
    }

    /**
     * @return the objectNumber.
     */
    public long getObjectNumber() {
        return objectNumber;
    }

    /**
     * @param value The generation to set.
     */
    public void setGeneration(int value) {
        generation = value;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean isNeedToBeUpdated() {
        return needToBeUpdated;
    }

    /**
     * @param value The object to set.
     * @throws IOException If there is an IO error.
     */
    public final void setObject(COSBase value) throws IOException {
        object = value;
    }

    /**
     * @param value The objectNumber to set.
     */
    public void setObjectNumber(long value) {
        objectNumber = value;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setNeedToBeUpdated(boolean flag) {
        this.needToBeUpdated = flag;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String toString() {
        return "COSObject{" + Long.toString(getObjectNumber()) + ", "
                + Integer.toString(getGeneration()) + "}";
    }

}
