package unnamed;

import com.graphbuilder.math.func.Function;

/**
 * f(x) = floor(x), where x is a double precision decimal number.
 */
public class FloorFunction implements Function {

	// public methods ========================================================

	@Override
	public boolean acceptNumParam(int count) {
		// Takes exactly one argument; of reads only param[0] and ignores numParam.
		return count == 1;
	}

	@Override
	public double of(double[] param, int numParam) {
		return Math.floor(param[0]);
	}

	@Override
	public String toString() {
		return "floor(x)";
	}
	
}
