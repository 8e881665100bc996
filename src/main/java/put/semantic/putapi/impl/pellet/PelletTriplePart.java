/*
 * Carries a Jena graph node as a query triple part for the Pellet back end, printed as the node
 * itself.
 */
package put.semantic.putapi.impl.pellet;

import com.hp.hpl.jena.graph.Node;

import put.semantic.putapi.query.TriplePart;

class PelletTriplePart implements TriplePart {
	private Node node;

	public PelletTriplePart(Node node) {
		this.node = node;
	}

	public Node getNode() {
		return node;
	}

	@Override
	public String toString() {
		return node.toString();
	}
}
