package unnamed;

import com.android.dx.io.IndexType;
import com.android.dx.io.instructions.InstructionCodec;

/**
 * A decoded dex instruction: its format, opcode, index (and what the index refers to), branch target and
 * literal; subclasses add their register operands.
 */
public abstract class DexInstruction {
    public final InstructionCodec codec;
    public final int opcode;
    public final int index;
    public final IndexType indexType;
    public final int target;
    public final long literal;

    public DexInstruction(InstructionCodec codec, int opcode, int index, IndexType indexType, int target, long literal) {
        this.codec = codec;
        this.opcode = opcode;
        this.index = index;
        this.indexType = indexType;
        this.target = target;
        this.literal = literal;
    }

    public abstract int getRegA();

    public abstract int getRegB();

    public abstract int getRegC();

    public abstract int getRegD();

    public abstract int getRegE();

    /** Number of register operands. */
    public abstract int getUnitCount();
}
