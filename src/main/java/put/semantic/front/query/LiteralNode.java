package put.semantic.front.query;

import put.semantic.putapi.Literal;
import put.semantic.putapi.Vocabulary;

public class LiteralNode extends TriplePart {
	/**
	 * XML Schema IRI of the literal's datatype, null for a literal without one.
	 */
	private String datatype;

	public LiteralNode(Literal l) {
		// The literal's string value is stored as is.
		super(l.getValueAsString());
		if (l.getType() != Vocabulary.Datatype.NoType)
			datatype = "http://www.w3.org/2001/XMLSchema#" + l.getType().name().toLowerCase();
	}

	@Override
	public String toSparql() {
		// A quoted SPARQL literal, typed where the literal has a datatype.
		String quoted = "\"" + getValue().replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
		return datatype == null ? quoted : quoted + "^^<" + datatype + ">";
	}

}
