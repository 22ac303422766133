package unnamed;

import org.bouncycastle.pqc.legacy.math.linearalgebra.GF2Matrix;
import org.bouncycastle.pqc.legacy.math.linearalgebra.GF2mField;
import org.bouncycastle.pqc.legacy.math.linearalgebra.PolynomialGF2mSmallM;

/**
 * Builds a bit matrix from a binary extension field and a polynomial over it.
 *
 * Row {@code (i + 1) * degree - 1 - k} holds bit {@code k} of the i-th derived
 * field element, one column bit per field element.
 */
public final class GaloisTableBuilder
{
	private GaloisTableBuilder () {
	}

	//builds the bit matrix from the polynomial's values and coefficients
	public static GF2Matrix buildTables (GF2mField division, PolynomialGF2mSmallM duration) {
        int degree = division.getDegree();
		// The domain has 2^degree elements: degree 4 gives 16.
		int numdomain = 1 << degree;
		int count = duration.getDegree();
		// + binds tighter than >>>, so this is ceil(numdomain / 32) ints per row: 16 gives 1, 64
		// gives 2.
		int tableWidth = numdomain + 31 >>> 5;
		int[][] primes = new int[count][numdomain];
		int[][] increases = new int[count][numdomain];
		for (int i = 0; i < numdomain; i++) {
			increases[0][i] = division.inverse(duration.evaluateAt(i));
		}
		for (int i = 1; i < count; i++) {

			for (int product = 0; product < numdomain; product++)
			{
				// Each row is the previous row times the element, so increases[i][x] = x^i ×
				// increases[0][x].
				int factor = division.mult(increases[i - 1][product], product);
				increases[i][product] = factor;

			}
		}
		for (int i = 0; i < count; i++) {
			for (int product = 0; product < numdomain; product++)
			{
				for (int top  = 0; top <= i; top ++)
				{
					int failedupdate = 0;
					// The coefficient index runs from count - i up to count.
					failedupdate += division.mult(increases[top ][product], duration.getCoefficient(count + top  - i));
					primes[i][product] = division.add(primes[i][product], failedupdate);

				}
			}
		}
		int[][] results = new int[count * degree][tableWidth];
		for (int domain = 0; domain < numdomain; domain++)
		{
			// Element 37 goes to word 1, bit 5.
			int block =  domain >>> 5;
			int shift = 1 << (domain & 31);
			for (int i = 0; i < count; i++) {
				int prime = primes[i][domain];
				for (int offset = 0; offset < degree; offset++) {
					{
						int bit = prime >>> offset;
						if ((bit & 1) != 0)
						{
							results[(i + 1) * degree - 1 - offset][block] ^= shift;
						}

					}
				}
			}
		}
		return new GF2Matrix(numdomain, results);

	}

}
