/*
 * Leaf node holding a literal value at the end of a data-property edge; it prints that value in
 * Manchester syntax.
 */
package put.elico.kernels.elpp;

import put.semantic.putapi.Descriptor;
import put.semantic.putapi.Literal;

public class DatatypeNode extends Node{
	private Literal value;

	public DatatypeNode(Literal value) {
		super();
		this.value = value;
	}

	@Override
	protected String toString(String indent) {
		return indent + Descriptor.INSTANCE.manchester(value);
	}

	public Literal getValue() {
		return value;
	}
}
