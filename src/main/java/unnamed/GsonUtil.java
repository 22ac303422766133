/*
 * Static JSON helpers that route every call through one shared Gson, so all output and input use
 * snake_case field names and dates in the yyyy-MM-dd'T'HH:mm:ssZZZZZ pattern.
 */
package unnamed;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.lang.reflect.Type;

public class GsonUtil {
    public static Gson GSON = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ssZZZZZ").setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create();

    public static <T> T fromJson(String json, Class<T> classOfT) {
        return GSON.fromJson(json, classOfT);
    }

    /**
     * Takes a reflect Type rather than a Class, so generic targets keep their type arguments.
     */
    public static <T> T fromJsonByType(String json, Type typeOfT) {
        return GSON.fromJson(json, typeOfT);
    }

    public static String toJson(Object src) {
        return GSON.toJson(src);
    }

    public static String toJsonByType(Object src, Type typeOfSrc) {
        return GSON.toJson(src, typeOfSrc);
    }
}
