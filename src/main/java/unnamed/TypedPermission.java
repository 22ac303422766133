/*
 * Pairs a class with a two-part permission pattern and checks whether one such pair covers
 * another. implies needs the argument's type to be this type or a subtype, then compares the
 * patterns part by part. equals and hashCode both use type and permission, so equal objects share
 * a hash.
 */
package unnamed;

/** A permission pattern bound to a type. */
public class TypedPermission<T> {
    /** The type the permission applies to. */
    public Class<T> type;
    /** The permission pattern, two parts split by "/"; either part may be "*". */
    public String permission;

    public TypedPermission(Class<T> type, String permission) {
        this.type = type;
        this.permission = permission;
    }

    /**
     * Containment runs one way: a permission on Object implies one on String, but not the reverse.
     */
    public boolean implies(TypedPermission typedPermission) {
        if (!type.isAssignableFrom(typedPermission.type))
            return false;
        return matchesPermission(typedPermission.permission);
    }

    public boolean matchesPermission(String permission) {
        // Both strings need text after a slash, because split drops trailing empty parts and index
        // 1 is read unconditionally.
        String[] stringParts = permission.split("/");
        String[] thisParts = this.permission.split("/");
        if (!(("*".equals(thisParts[0])) || stringParts[0].equals(thisParts[0])))
            return false;
        return ("*".equals(thisParts[1])) || stringParts[1].equals(thisParts[1]);
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof TypedPermission))
            return false;
        TypedPermission thatTypedPermission = (TypedPermission) object;
        return type.equals(thatTypedPermission.type)
                && permission.equals(thatTypedPermission.permission);
    }

    @Override
    public int hashCode() {
        // Combines the two field hashes with XOR.
        return type.hashCode() ^ permission.hashCode();
    }

    @Override
    public String toString() {
        return type.getSimpleName() + " " + permission;
    }
}
