/*
 * Reads one gradient-stroke JSON object from a Lottie moshi JsonReader and passes the collected
 * values to the a constructor. Each member name is matched against NAMES, and the index of the
 * match picks the field to fill. Nested color and dash objects are matched the same way against
 * COLOR_NAMES and DASH_NAMES. Unknown names are skipped together with their values, so extra data
 * does not stop parsing. The caller must already have entered the object: the loop reads members
 * until hasNext is false and never calls beginObject or endObject on the outer object.
 */
package unnamed;

import com.airbnb.lottie.model.content.GradientType;
import com.airbnb.lottie.model.content.ShapeStroke;
import com.airbnb.lottie.model.content.a;
import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GradientStrokeParser {

  /**
   * selectName returns the index of the matched entry, so the order of these twelve entries
   * decides which of cases 0 to 11 each member reaches.
   */
  public static final JsonReader.Options NAMES =
      JsonReader.Options.of(
          "", "", "", "", "", "",
          "", "", "", "", "", "");

  public static final JsonReader.Options COLOR_NAMES = JsonReader.Options.of(
          "", "");

  public static final JsonReader.Options DASH_NAMES = JsonReader.Options.of(
          "", "");

  private GradientStrokeParser() {}

  public static a parse(
      JsonReader reader, qkj composition) throws IOException {
    String name = null;
    GradientType gradientType = null;
    yb color = null;
    zb opacity = null;
    cc startPoint = null;
    cc endPoint = null;
    xb width = null;
    ShapeStroke.LineCapType capType = null;
    ShapeStroke.LineJoinType joinType = null;
    float miterLimit = 0f;
    boolean hidden = false;
    xb offset = null;
    List<xb> lineDashPattern = new ArrayList<>();

    while (reader.hasNext()) {
      switch (reader.selectName(NAMES)) {
        case 0:
          name = reader.nextString();
          break;
        case 1:
          reader.beginObject();
          // Stays -1 unless the count member comes before the color value inside this object, so
          // member order here changes what lc.g receives.
          int pointCount = -1;
          while (reader.hasNext()) {
            switch (reader.selectName(COLOR_NAMES)) {
              case 0:
                pointCount = reader.nextInt();
                break;
              case 1:
                color = lc.g(reader, composition, pointCount);
                break;
              default:
                reader.skipName();
                reader.skipValue();
            }
          }
          reader.endObject();
          break;
        case 2:
          opacity = lc.h(reader, composition);
          break;
        case 3:
          // Only 1 selects LINEAR; any other integer, such as 0 or 2, gives RADIAL.
          gradientType = reader.nextInt() == 1 ? GradientType.LINEAR : GradientType.RADIAL;
          break;
        case 4:
          startPoint = lc.i(reader, composition);
          break;
        case 5:
          endPoint = lc.i(reader, composition);
          break;
        case 6:
          width = lc.e(reader, composition);
          break;
        case 7:
          // Stored values are 1-based: 1 maps to the first enum constant, while 0 or a value past
          // the last constant throws ArrayIndexOutOfBoundsException.
          capType = ShapeStroke.LineCapType.values()[reader.nextInt() - 1];
          break;
        case 8:
          joinType = ShapeStroke.LineJoinType.values()[reader.nextInt() - 1];
          break;
        case 9:
          miterLimit = (float) reader.nextDouble();
          break;
        case 10:
          hidden = reader.nextBoolean();
          break;
        case 11:
          reader.beginArray();
          while (reader.hasNext()) {
            // ignore everything but the dash offset and dash pattern.
            reader.beginObject();
            // Reset for each dash entry, so values never carry over from the previous entry.
            String n = null;
            xb val = null;
            while (reader.hasNext()) {
              switch (reader.selectName(DASH_NAMES)) {
                case 0:
                  n = reader.nextString();
                  break;
                case 1:
                  val = lc.e(reader, composition);
                  break;
                default:
                  reader.skipName();
                  reader.skipValue();
              }
            }
            reader.endObject();
            // The entry's name decides whether its value replaces the offset or is appended to the
            // dash pattern; an entry whose name matches neither branch is dropped.
            if (n.equals("")) {
              offset = val;
            } else if (n.equals("") || n.equals("")) {
              composition.u(true);
              lineDashPattern.add(val);
            }
          }
          reader.endArray();

          // If there is only 1 value then it is assumed to be the value for both gaps.
          if (lineDashPattern.size() == 1) {
            // For example, a pattern holding only 4 becomes 4, 4.
            lineDashPattern.add(lineDashPattern.get(0));
          }
          break;
        default:
          reader.skipName();
          reader.skipValue();
      }
    }

    if (opacity == null) {
      // When the source has no opacity, a constant built from the single value 100 is used
      // instead.
      opacity = new zb(Collections.singletonList(new waj<>(100)));
    }

    // Members that never appeared reach the constructor as null, false, 0f or an empty dash list.
    return new a(
            name,
            gradientType,
            color,
            opacity,
            startPoint,
            endPoint,
            width,
            capType,
            joinType,
            miterLimit,
            lineDashPattern,
            offset,
            hidden);
  }
}
