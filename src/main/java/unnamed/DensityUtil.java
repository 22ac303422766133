package unnamed;

/** dp/sp conversions of DensityUtils2 under another name the code uses. */
public class DensityUtil extends DensityUtils2 {
}
