package put.semantic.putapi;

/**
 * Właściwość reprezentująca relację z obiektem do indywiduum.
 *
 */
public interface OntObjectProperty extends OntProperty {
}
