package put.semantic.putapi;

/**
 * Właściwość reprezentująca relację z wartością danych do klasy lub indywiduum.
 *
 */
public interface OntDataProperty extends OntProperty {
}
