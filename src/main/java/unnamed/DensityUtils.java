package unnamed;

/** Same dp/sp conversions as DensityUtils2, under the other name the code uses. */
public class DensityUtils extends DensityUtils2 {
}
