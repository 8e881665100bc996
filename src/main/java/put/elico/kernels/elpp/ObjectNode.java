/*
 * Concept node of a normalized tree: a set of named classes plus outgoing property edges; add
 * merges another node into this one, and toString prints recursively, four extra spaces per level.
 */
package put.elico.kernels.elpp;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import put.semantic.putapi.Descriptor;
import put.semantic.putapi.OntClass;

public class ObjectNode extends Node {

	private Set<OntClass> classes = new HashSet<OntClass>();
	private List<Edge> edges = new ArrayList<Edge>();

	/**
	 * Class sets are unioned, but edges are appended by reference, so repeated edges stay
	 * duplicated.
	 */
	public void add(ObjectNode node) {
		getClasses().addAll(node.getClasses());
		getEdges().addAll(node.getEdges());
	}

	@Override
	protected String toString(String indent) {
		StringBuilder b = new StringBuilder();
		b.append(indent);
		b.append("{");
		for (OntClass c : getClasses()) {
			b.append(Descriptor.INSTANCE.describe(c));
			b.append(" ");
		}
		b.append("}\n");
		for (Edge e : getEdges()) {
			b.append(indent);
			b.append("-{");
			// Only the root label of the property tree is printed.
			b.append(Descriptor.INSTANCE.describe(e.getProperty().label));
			b.append("}\n");
			b.append(e.getNode().toString(indent + "    "));
		}
		return b.toString();
	}

	public Set<OntClass> getClasses() {
		return classes;
	}

	public List<Edge> getEdges() {
		return edges;
	}
}
