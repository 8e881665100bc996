/*
 * Wraps a Jena literal, exposing its lexical form, its parsed Java value and a coarse datatype.
 * Equality and hashing follow the wrapped literal.
 */
package put.semantic.putapi.impl.pellet;

import com.hp.hpl.jena.datatypes.xsd.XSDDatatype;

import put.semantic.putapi.Literal;
import put.semantic.putapi.Vocabulary;

class PelletLiteral implements Literal {
	com.hp.hpl.jena.rdf.model.Literal base;

	public PelletLiteral(com.hp.hpl.jena.rdf.model.Literal base) {
		this.base = base;
	}

	@Override
	public String getValueAsString() {
		return base.getLexicalForm();
	}

	@Override
	public Object getValue() {
		return base.getValue();
	}

	@Override
	public Vocabulary.Datatype getType() {
		// Only xsd:int, xsd:string and xsd:boolean are recognised. Any other datatype, such as
		// xsd:integer, maps to NoType, as does a literal with no datatype.
		if (base.getDatatype() == null) return Vocabulary.Datatype.NoType;
		if (base.getDatatype().equals(XSDDatatype.XSDint)) return Vocabulary.Datatype.Int;
		if (base.getDatatype().equals(XSDDatatype.XSDstring)) return Vocabulary.Datatype.String;
		if (base.getDatatype().equals(XSDDatatype.XSDboolean)) return Vocabulary.Datatype.Boolean;
		return Vocabulary.Datatype.NoType;
	}

    @Override
	public int hashCode() {
		return base.hashCode();
	}

	@Override
	public boolean equals(Object o) {
		if (o instanceof PelletLiteral) {
			return base.equals(((PelletLiteral) o).base);
		} else {
			return false;
		}
	}

	@Override
	public String toString() {
		// Prints the parsed value rather than the lexical form, so "01" typed as xsd:int prints as
		// 1.
		return base.getValue().toString();
	}
}
