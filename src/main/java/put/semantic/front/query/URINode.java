/*
 * URI term written in angle brackets; pos is the index the refiners use into their candidate
 * lists.
 */
package put.semantic.front.query;

public class URINode extends TriplePart {
	private int pos;

	public URINode(String uri, int pos) {
		super(uri);
		this.pos = pos;
	}

	public String toSparql() {
		return "<" + getValue() + ">";
	}

	public int getPos() {
		return pos;
	}
}
