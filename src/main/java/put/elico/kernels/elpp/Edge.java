/*
 * Pairs a target node with the property leading to it, stored as a super-property tree rooted at a
 * top property.
 */
package put.elico.kernels.elpp;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;
import java.util.Queue;

import put.semantic.putapi.OntProperty;

public class Edge {
	private PropertyNode property;
	private Node node;

	/**
	 * Climbs breadth-first through direct super-properties; each parent gets a fresh node with the
	 * current node as child, so a property reached by two paths appears twice.
	 */
	private PropertyNode rebuildTree(OntProperty leaf) {
		Queue<PropertyNode> queue = new ArrayDeque<>();
		queue.add(new PropertyNode(leaf));
		List<PropertyNode> tops = new ArrayList<PropertyNode>();
		PropertyNode p;
		while ((p = queue.poll()) != null) {
			List<OntProperty> parents = p.label.getDirectSuperProperties();
			if (parents.isEmpty())
				tops.add(p);
			for (OntProperty parent : parents) {
				PropertyNode parentNode = new PropertyNode(parent);
				queue.add(parentNode);
				parentNode.children.add(p);
			}
		}
		// Extra tops are merged into the first by adopting their children.
		PropertyNode top = tops.get(0);
		for (int i = 1; i < tops.size(); i++)
			top.children.addAll(tops.get(i).children);
		return top;
	}

	public Edge(OntProperty property, Node node) {
		super();
		this.property = rebuildTree(property);
		this.node = node;
	}

	public PropertyNode getProperty() {
		return property;
	}

	public Node getNode() {
		return node;
	}
}
