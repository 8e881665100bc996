package put.semantic.putapi;

import java.util.List;

import put.semantic.putapi.query.QueryFactory;

/**
 * Interfejs reasonera.
 *
 */
public interface Reasoner {

    /**
     * Zamknięcie reasonera.
     */
    public void close();

    /**
     * Ładuje dane z pliku.
     *
     * @param filename Ścieżka
     * @param language Rodzaj ontologii
     */
    public void loadFile(String filename, Language language);

    /**
     * Ładuje dane z pliku.
     *
     * @param filename Ścieżka
     */
    public void loadFile(String filename);

    /**
     * Ładuje dane za pomocą zawartości pliku.
     *
     * @param input Zawartość pliku.
     * @param language Rodzaj ontologii
     */
    public void loadText(String input, Language language);


    /**
     * Zwraca wskazaną klasę.
     *
     * @param name Nazwa klasy
     *
     * @return Obiekt odniesienia do klasy.
     */
    public OntClass getClass(String name);

    /**
     * Zwraca indywiduum.
     *
     * @param name Nazwa indywiduum
     *
     * @return Obiekt indywiduum.
     */
    public Individual getIndividual(String name);

    /**
     * Zwraca listę klas.
     *
     * @return Lista klas.
     */
    public List<OntClass> getClasses();

    /**
     * Zwraca listę indywiduów.
     *
     * @return Lista indywiduów.
     */
    public List<Individual> getIndividuals();


    /**
     * Zwraca wskazaną właściwość obiektową.
     *
     * @param name Nazwa właściwości obiektowej
     *
     * @return Obiekt odniesienia do właściwości obiektowej.
     */
    OntObjectProperty getObjectProperty(String name);

    /**
     * Zwraca wskazaną właściwość danych.
     *
     * @param name Nazwa właściwości danych
     *
     * @return Obiekt odniesienia do właściwości danych.
     */
    OntDataProperty getDataProperty(String name);


    /**
     * Zwraca listę wszystkich właściwości obiektowych.
     *
     * @return Lista wszystkich właściwości obiektowych.
     */
    public List<OntObjectProperty> getObjectProperties();
    
    /**
     * Tworzy klasę.
     *
     * @param name URI klasy
     *
     * @return Utworzona klasa.
     */
    public OntClass createClass(String name);

    /**
     * Tworzy literał.
     *
     * @param value Wartość (np. Integer, String, itp., obsługiwane są typy z listy Vocabulary.Datatype)
     * @param type Typ danych
     *
     * @return Utworzony literał.
     */
    public Literal createLiteral(Object value, Vocabulary.Datatype type);

    /**
     * Tworzy indywiduum.
     *
     * @param name URI indywiduum
     * @param classes Klasy, do których należy indywiduum (min. 1).
     *
     * @return Utworzone indywiduum.
     */
    public Individual createIndividual(String name, OntClass[] classes);

    /**
     * Tworzy właściwość obiektową.
     *
     * @param name URI właściwości
     * @param superProperties Właściwości nadrzędne
     *
     * @return Utworzona właściwość.
     */
    OntObjectProperty createObjectProperty(String name, OntObjectProperty[] superProperties);
        
    /**
     * Tworzy klasę reprezentującą zbiór indywiduów.
     *
     * @param name URI klasy
     * @param operands Lista indywiduów (min. 1)
     *
     * @return Utworzona klasa
     */
    public EnumeratedClass createEnumeratedClass(String name, Individual[] operands);

    /**
     * Tworzy właściwość danych.
     *
     * @param name URI właściwości
     * @param superProperties Właściwości nadrzędne
     *
     * @return Utworzona właściwość.
     */
    OntDataProperty createDataProperty(String name, OntDataProperty[] superProperties);

    /**
     * Tworzy (ale nie asercjuje) klasę reprezentującą iloczyn klas.
     *
     * @param name URI klasy
     * @param operands Lista operandów iloczynu (min. 1)
     *
     * @return Utworzona klasa
     */
    public IntersectionClass createIntersectionClass(String name, OntClass... operands);

    /**
     * Tworzy (ale nie asercjuje) klasę reprezentującą sumę klas.
     *
     * @param name URI klasy
     * @param operands Lista operandów sumy (min. 1)
     *
     * @return Utworzona klasa
     */
    public UnionClass createUnionClass(String name, OntClass[] operands);

    /**
     * Tworzy (ale nie asercjuje) klasę reprezentującą dopełnienie klasy.
     *
     * @param name URI klasy
     * @param operand Operand dopełnienia
     *
     * @return Utworzona klasa
     */
    public ComplementClass createComplementClass(String name, OntClass operand);

    /**
     * Tworzy klasę reprezentującą ograniczenie egzystencjalne.
     *
     * @param name URI klasy
     * @param property Właściwość
     * @param operand Operand
     *
     * @return Utworzona klasa
     */
    public ExistentialRestriction createExistentialRestriction(String name, OntObjectProperty property, OntClass operand);

    /**
     * Tworzy klasę reprezentującą ograniczenie wartości.
     *
     * @param name URI klasy
     * @param property Właściwość danych
     * @param operand Operand
     *
     * @return Utworzona klasa
     */
    public HasValueRestriction createHasValueRestriction(String name, OntDataProperty property, Literal operand);

    
    /**
     * Zapytanie ASK.
     *
     * @param query Zapytanie
     * @return odpowiedź
     */
    public boolean ask(String query);
    
    /**
     * Zapytanie CONSTRUCT.
     *
     * @param query Zapytanie
     * @param filename Ścieżka
     */
    public void construct(String query, String filename);
    
    /**
     * Zapytanie SPARQL typu select.
     *
     * @param query Zapytanie
     *
     * @return Rozwiązanie zapytania
     */
    public Solution sparql (String query);
    
    /**
     * Zwraca fabrykę do zapytań (QueryFactory)
     *
     * @return Fabryka zapytań
     */
    public QueryFactory getQueryFactory();
    
    /**
     * Typ pliku ładownego.
     */
    public enum Language { RDFXML, NTRIPLE, TURTLE, N3 };
}
