package put.semantic.front.query;

import put.semantic.putapi.Literal;

public class LiteralNode extends TriplePart {

	public LiteralNode(Literal l) {
		// The literal's string value is stored as is.
		super(l.getValueAsString());
	}

	@Override
	public String toSparql() {
		// Emitted exactly as getValueAsString returned it.
		return getValue();
	}

}
