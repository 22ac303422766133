/*
 * Pops a number from the function's operand stack and pushes its base-10 logarithm as a float;
 * zero gives negative infinity and negatives give NaN.
 */
package unnamed;

import com.tom_roush.pdfbox.pdmodel.common.function.type4.ExecutionContext;

import com.tom_roush.pdfbox.pdmodel.common.function.type4.Operator;

/**
 * log10 operator.
 */
public class Log10Operator implements Operator
{
    @Override
    public void execute(ExecutionContext context)
    {
        Number number = context.popNumber();
        float a = (float) Math.log10(number.doubleValue());
        context.getStack().push(a);
    }
}
