/*
 * ASN.1 sequence pairing an Asn1Integer typeId with an optional schema of type b. getInstance
 * reads elements 0 and 1 of a.p(o) into a new instance, and toASN1Primitive writes typeId and,
 * when present, schema into a DerSequenceWrapper.
 */
package unnamed;

import org.bouncycastle.asn1.a;
import org.bouncycastle.oer.b;

public class TypedValueSequence extends Asn1Object {
    public final Asn1Integer typeId;
    public final b schema ;

    public TypedValueSequence(Asn1Integer typeId, b schema) {
        this.typeId = typeId;
        this.schema = schema;
    }

    public TypedValueSequence(Asn1Integer typeId, SchemaType schemaType) {
        this.typeId = typeId;
        this.schema = b.e(schemaType);
    }

    public static TypedValueSequence getInstance(Object o) {
        // null gives null and an existing instance is returned as it is.
        if ((o == null) || (o instanceof TypedValueSequence)) {
            return (TypedValueSequence) o;
        }
        a s = a.p(o);
        return new TypedValueSequence(Asn1Integer.getInstance(s.q(0)), b.e(s.q(1)));
    }

    @Override
    public Asn1Element toASN1Primitive() {

        Asn1VectorBuilder v = new Asn1VectorBuilder();
        v.add(this.typeId);
        // A null schema is left out, so the sequence then holds typeId alone.
        if (this.schema != null) {
            v.add(this.schema);
        }
        return new DerSequenceWrapper(v);
    }
}
