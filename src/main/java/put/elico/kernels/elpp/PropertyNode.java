/*
 * Node of a property hierarchy tree, labelled by a property, whose children are sub-properties;
 * toString prints one label per line, indented four spaces per depth.
 */
package put.elico.kernels.elpp;

import java.util.ArrayList;
import java.util.List;

import put.semantic.putapi.Descriptor;
import put.semantic.putapi.OntProperty;

public class PropertyNode {

	public OntProperty label;

	public List<PropertyNode> children = new ArrayList<PropertyNode>();

	public PropertyNode(OntProperty label) {
		super();
		this.label = label;
	}

	private String toString(String indent) {
		StringBuilder b = new StringBuilder();
		b.append(indent);
		b.append(Descriptor.INSTANCE.describe(label));
		b.append("\n");
		for (PropertyNode c : children) {
			b.append(c.toString(indent + "    "));
		}
		return b.toString();
	}

	@Override
	public String toString() {
		return toString("");
	}

}
