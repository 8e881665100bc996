package put.semantic.putapi;

/**
 * Literał.
 */
public interface Literal {
    /**
     * Zwraca tekstową reprezentację literału.
     */
    String getValueAsString();
    /**
     * Zwraca reprezentację literału jako obiekt.
     */
    Object getValue();
    /**
     * Zwraca typ danych literału.
     */
    Vocabulary.Datatype getType();
}
