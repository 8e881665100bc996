/*
 * Base of tree nodes; toString() prints from an empty indent.
 */
package put.elico.kernels.elpp;

public abstract class Node {
	protected abstract String toString(String indent);

	@Override
	public String toString() {
		return toString("");
	}
}
