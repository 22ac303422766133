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

  public static final JsonReader.a NAMES =
      JsonReader.a.a(
          "", "", "", "", "", "",
          "", "", "", "", "", "");

  public static final JsonReader.a COLOR_NAMES = JsonReader.a.a(
          "", "");

  public static final JsonReader.a DASH_NAMES = JsonReader.a.a(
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

    while (reader.i()) {
      switch (reader.r(NAMES)) {
        case 0:
          name = reader.n();
          break;
        case 1:
          reader.c();
          int pointCount = -1;
          while (reader.i()) {
            switch (reader.r(COLOR_NAMES)) {
              case 0:
                pointCount = reader.l();
                break;
              case 1:
                color = lc.g(reader, composition, pointCount);
                break;
              default:
                reader.s();
                reader.t();
            }
          }
          reader.g();
          break;
        case 2:
          opacity = lc.h(reader, composition);
          break;
        case 3:
          gradientType = reader.l() == 1 ? GradientType.LINEAR : GradientType.RADIAL;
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
          capType = ShapeStroke.LineCapType.values()[reader.l() - 1];
          break;
        case 8:
          joinType = ShapeStroke.LineJoinType.values()[reader.l() - 1];
          break;
        case 9:
          miterLimit = (float) reader.k();
          break;
        case 10:
          hidden = reader.j();
          break;
        case 11:
          reader.b();
          while (reader.i()) {
            // ignore everything but the dash offset and dash pattern.
            reader.c();
            String n = null;
            xb val = null;
            while (reader.i()) {
              switch (reader.r(DASH_NAMES)) {
                case 0:
                  n = reader.n();
                  break;
                case 1:
                  val = lc.e(reader, composition);
                  break;
                default:
                  reader.s();
                  reader.t();
              }
            }
            reader.g();
            if (n.equals("")) {
              offset = val;
            } else if (n.equals("") || n.equals("")) {
              composition.u(true);
              lineDashPattern.add(val);
            }
          }
          reader.f();

          // If there is only 1 value then it is assumed to be the value for both gaps.
          if (lineDashPattern.size() == 1) {
            lineDashPattern.add(lineDashPattern.get(0));
          }
          break;
        default:
          reader.s();
          reader.t();
      }
    }

    if (opacity == null) {
      opacity = new zb(Collections.singletonList(new waj<>(100)));
    }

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
