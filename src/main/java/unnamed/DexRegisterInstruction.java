/*
 * Stores one decoded instruction with up to five register operands, passing codec, opcode, unit
 * position, index type, cursor and index to the DexInstruction constructor and keeping the
 * registers in public final fields that the overridden getters return.
 */
package unnamed;

import com.android.dx.io.IndexType;
import com.android.dx.io.instructions.InstructionCodec;

public final class DexRegisterInstruction extends DexInstruction {

    public final int regA;
    public final int regB;
    public final int regC;
    public final int regD;
    public final int regE;

    public DexRegisterInstruction(InstructionCodec codec, int opcode, int instructionUnitIndex,
        IndexType indexType, int cursor, long index, int regA, int regB, int regC, int regD,
        int regE) {
        super(codec, opcode, instructionUnitIndex, indexType, cursor, index);
        this.regA = regA;
        this.regB = regB;
        this.regC = regC;
        this.regD = regD;
        this.regE = regE;
    }

    @Override
    public int getRegA() {
        return this.regA;
    }

    @Override
    public int getRegB() {
        return this.regB;
    }

    @Override
    public int getRegC() {
        return this.regC;
    }

    @Override
    public int getRegD() {
        return this.regD;
    }

    @Override
    public int getRegE() {
        return this.regE;
    }

    /**
     * The reported size is a fixed five code units, whatever register values were supplied.
     */
    @Override
    public int getUnitCount() {
        return 5;
    }
}
