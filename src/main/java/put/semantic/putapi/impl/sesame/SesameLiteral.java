/*
 * Wraps a Sesame literal and maps its XML Schema datatype both to a Java value and to the API's
 * datatype enum. Equality and hashing delegate to the wrapped literal.
 */
package put.semantic.putapi.impl.sesame;

import org.openrdf.model.URI;
import org.openrdf.model.vocabulary.XMLSchema;

import put.semantic.putapi.Literal;
import put.semantic.putapi.Vocabulary;

class SesameLiteral implements Literal {

    private org.openrdf.model.Literal base;

    public SesameLiteral(org.openrdf.model.Literal l, SesameReasoner reasoner) {
        this.base = l;
    }

    org.openrdf.model.Literal getBase() {
        return base;
    }

    @Override
    public String toString() {
        return getValueAsString();
    }

    @Override
    public String getValueAsString() {
        return base.stringValue();
    }

    @Override
    public Object getValue() {
        // Only xsd:int and xsd:boolean are converted. Any other datatype, or none, falls back to
        // the lexical string, so "5"^^xsd:integer comes back as the String "5".
        URI d = base.getDatatype();
        if (d != null) {
            if (d.equals(XMLSchema.INT)) {
                // intValue parses the label, so "42"^^xsd:int returns the Integer 42.
                return base.intValue();
            }
            if (d.equals(XMLSchema.BOOLEAN)) {
                return base.booleanValue();
            }
        }
        return base.stringValue();
    }

    @Override
    public Vocabulary.Datatype getType() {
        // Recognises xsd:string, xsd:int and xsd:boolean. A literal with no datatype, or with any
        // other datatype, reports NoType.
        URI d = base.getDatatype();
        if (d != null) {
            if (d.equals(XMLSchema.STRING)) {
                return Vocabulary.Datatype.String;
            }
            if (d.equals(XMLSchema.INT)) {
                return Vocabulary.Datatype.Int;
            }
            if (d.equals(XMLSchema.BOOLEAN)) {
                return Vocabulary.Datatype.Boolean;
            }
        }
        return Vocabulary.Datatype.NoType;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof SesameLiteral) {
            // Two wrappers are equal exactly when their Sesame literals are equal, and hashCode
            // below follows the same literal so hashed collections stay consistent.
            return getBase().equals(((SesameLiteral) o).getBase());
        }
        return false;
    }

    @Override
    public int hashCode() {
        return getBase().hashCode();
    }
}
