/*
 * Holds a nullable flag and limit copied from a Builder whose fields start as null, so values left
 * unset reach the getters as null.
 */
package unnamed;

public class Options2 {
  public Boolean flag;
  public Long limit;

  public Options2(Builder builder) {
    flag = builder.flag;
    limit = builder.limit;
  }

  public final Boolean getFlag() {
    return flag;
  }

  public final Long getLimit() {
    return limit;
  }

  public static final class Builder {
    public Boolean flag;
    public Long limit;

    public Builder() {
      flag = null;
      limit = null;
    }
  }
}
