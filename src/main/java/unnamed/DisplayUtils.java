package unnamed;

/** dp/sp conversions of DensityUtils2 under another name the code uses. */
public class DisplayUtils extends DensityUtils2 {
}
