package unnamed;

import org.greenrobot.greendao.Property;

/** greenDAO's Property (a DAO column) under the name the generated DAOs use. */
public class WhereCondition extends Property {
    public WhereCondition(int ordinal, Class<?> type, String name, boolean primaryKey, String columnName) {
        super(ordinal, type, name, primaryKey, columnName);
    }
}
