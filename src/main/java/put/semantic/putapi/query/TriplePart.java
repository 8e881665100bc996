package put.semantic.putapi.query;

/**
 * Element trójki: podmiot, predykat lub obiekt.
 */
public interface TriplePart {
}
