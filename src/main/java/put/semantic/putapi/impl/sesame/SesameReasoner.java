/*
 * Builds a Sesame repository with an OWLIM sail, opens one connection to it, and offers ontology
 * operations over that connection: looking up classes, properties and individuals, writing OWL
 * constructs as triples, loading RDF and running SPARQL. Configuration values come from a caller's
 * map, with static defaults as fallback. Wrapper objects receive this reasoner and work through
 * the shared connection, so the constructor has to finish before any other call, and close has to
 * be the last call. Class lookup picks a wrapper type from the OWL predicate that the resource
 * carries. Repository errors are mostly rethrown as RuntimeException.
 */
package put.semantic.putapi.impl.sesame;

import java.io.File;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.openrdf.model.BNode;
import org.openrdf.model.Graph;
import org.openrdf.model.Resource;
import org.openrdf.model.Statement;
import org.openrdf.model.URI;
import org.openrdf.model.ValueFactory;
import org.openrdf.model.impl.GraphImpl;
import org.openrdf.model.vocabulary.OWL;
import org.openrdf.model.vocabulary.RDF;
import org.openrdf.model.vocabulary.RDFS;
import org.openrdf.model.vocabulary.XMLSchema;
import org.openrdf.query.BooleanQuery;
import org.openrdf.query.GraphQueryResult;
import org.openrdf.query.MalformedQueryException;
import org.openrdf.query.QueryEvaluationException;
import org.openrdf.query.QueryLanguage;
import org.openrdf.query.TupleQuery;
import org.openrdf.query.TupleQueryResult;
import org.openrdf.repository.Repository;
import org.openrdf.repository.RepositoryConnection;
import org.openrdf.repository.RepositoryException;
import org.openrdf.repository.RepositoryResult;
import org.openrdf.repository.config.RepositoryConfig;
import org.openrdf.repository.http.HTTPRepository;
import org.openrdf.repository.manager.LocalRepositoryManager;
import org.openrdf.repository.manager.RemoteRepositoryManager;
import org.openrdf.repository.manager.RepositoryManager;
import org.openrdf.rio.RDFFormat;

import put.semantic.putapi.ComplementClass;
import put.semantic.putapi.ConfigurationParameter;
import put.semantic.putapi.EnumeratedClass;
import put.semantic.putapi.ExistentialRestriction;
import put.semantic.putapi.HasValueRestriction;
import put.semantic.putapi.Individual;
import put.semantic.putapi.IntersectionClass;
import put.semantic.putapi.Literal;
import put.semantic.putapi.OntClass;
import put.semantic.putapi.OntDataProperty;
import put.semantic.putapi.OntObjectProperty;
import put.semantic.putapi.OntProperty;
import put.semantic.putapi.Reasoner;
import put.semantic.putapi.Solution;
import put.semantic.putapi.UnionClass;
import put.semantic.putapi.Vocabulary;
import put.semantic.putapi.query.QueryFactory;

public class SesameReasoner implements
        Reasoner {
    /**
     * Package-level accessor for the single connection that the constructor opens.
     */
    RepositoryConnection getConnection(){
        return connection;
    }
    private RepositoryManager repositoryManager;
    private Repository repository = null;
    private RepositoryConfig repositoryConfig;
    /**
     * Opened once in the constructor and shared by every query and update. close() commits it and
     * then closes it.
     */
    private RepositoryConnection connection;
    /**
     * Taken from the repository and used to make the URIs, blank nodes and literals written to the
     * store.
     */
    private ValueFactory valueFactory;
    /**
     * Given to the OWLIM sail as its base-URL, and used to resolve relative URIs when files and
     * text are parsed.
     */
    private String baseURL;

    /**
     * Namespaces for the predicates in the configuration graph that the constructor builds.
     */
    private static final String REP = "http://www.openrdf.org/config/repository#";
    private static final String OWLIM = "http://www.ontotext.com/trree/owlim#";
    private static final String SAIL = "http://www.openrdf.org/config/sail#";
    private static final String SR = "http://www.openrdf.org/config/repository/sail#";

    /**
     * Known configuration keys, each with a description and a default. getParam falls back only to
     * keys listed here.
     */
    private static final ArrayList<ConfigurationParameter> defaultParams;

    static {
        defaultParams = new ArrayList();

        defaultParams.add(new ConfigurationParameter("ruleset",
                "OWLim ruleset to be used", "owl-max"));
        // Limited to local or remote, but the constructor treats any value other than exactly
        // local as remote.
        defaultParams.add(new ConfigurationParameter("type",
                "Repository type",
                "local",ConfigurationParameter.Type.ONE,Arrays.asList("local", "remote")));
        defaultParams.add(new ConfigurationParameter("id",
                "Repository ID.",
                "owlim"));
        // A directory for a local manager, or a server address for a remote one.
        defaultParams.add(new ConfigurationParameter("address",
                "Path to repository or remote address",
                "."));
        defaultParams.add(new ConfigurationParameter("base-URL",
                "Repository's base-url",
                "http://example.org/owlim#"));
    }

    /**
     * Returns the shared static list itself, not a copy.
     */
    public static List<ConfigurationParameter> getDefaultParameters() {
        return defaultParams;
    }

    /**
     * Checks params first, then the defaults. A null map, a missing key or a null value falls back
     * to the default. For example, with params {id=test}, id gives test and ruleset gives owl-max.
     * A key found in neither place throws IllegalArgumentException.
     */
    private String getParam(String key, Map<String, String> params) {
        if (params != null) {
            String val = params.get(key);
            if (val != null) {
                return val;
            }
        }

        for (ConfigurationParameter p : defaultParams) {
            if (p.getName().equals(key)) {
                return p.getDefaultValue();
            }
        }

        throw new IllegalArgumentException("Parameter key `" + key + "' not found.");
    }

    /**
     * Describes the repository as an RDF graph of three linked blank nodes (sail settings,
     * repository implementation and root) and turns it into a RepositoryConfig. The manager is
     * initialized before the config is added, and the repository is then fetched by the same id
     * that was written into the graph. Any failure leaves the constructor as a checked Exception.
     */
    public SesameReasoner(Map<String, String> params) throws Exception {
        Graph graph = new GraphImpl();
        ValueFactory f = graph.getValueFactory();
        
        // Sail node: the OWLIM ruleset, the sail type, persistence turned on, the storage folder
        // name and the base URL.
        Resource sailImpl = f.createBNode();
        graph.add(sailImpl, f.createURI(OWLIM, "ruleset"),
                f.createLiteral(getParam("ruleset", params)));
        graph.add(sailImpl, f.createURI(SAIL, "sailType"),
                f.createLiteral("swiftowlim:Sail"));
        graph.add(sailImpl, f.createURI(OWLIM, "noPersist"),
                f.createLiteral("false"));
        graph.add(sailImpl, f.createURI(OWLIM, "storage-folder"),
                f.createLiteral("storage"));

        baseURL = getParam("base-URL", params);
        graph.add(sailImpl, f.createURI(OWLIM, "base-URL"), f.createLiteral(baseURL));

        // Repository node: a SailRepository that points at the sail node.
        Resource repoImpl = f.createBNode();
        graph.add(repoImpl, f.createURI(REP, "repositoryType"),
                f.createLiteral("openrdf:SailRepository"));
        graph.add(repoImpl, f.createURI(SR, "sailImpl"), sailImpl);

        // Root node that RepositoryConfig.create starts from. It carries the repository id and
        // links to the implementation node.
        Resource root = f.createBNode();
        graph.add(root, RDF.TYPE, f.createURI(REP, "Repository"));
        graph.add(root, f.createURI(REP, "repositoryID"),
                f.createLiteral(getParam("id", params)));
        graph.add(root, f.createURI(REP, "repositoryImpl"), repoImpl);

        // Only the exact string local picks a file-based manager at address. Any other value picks
        // a remote manager.
        if (getParam("type", params).equals("local")) {
            repositoryManager = new LocalRepositoryManager(new File(getParam("address", params)));
        } else {
            repositoryManager = new RemoteRepositoryManager(getParam("address", params));
        }

        repositoryManager.initialize();
        this.repositoryConfig = RepositoryConfig.create(graph, root);
        repositoryManager.addRepositoryConfig(repositoryConfig);

        repository = repositoryManager.getRepository(getParam("id", params));
        this.connection = repository.getConnection();
        this.valueFactory = repository.getValueFactory();
    }

    /**
     * Uses RDF/XML as the default format.
     */
    public void loadFile(String path) {
        loadFile(path, Language.RDFXML);
    }

    /**
     * Picks a wrapper subclass by checking, in a fixed order, which defining OWL predicate id
     * carries, inferred statements included. The first match wins, so a node with both
     * intersectionOf and someValuesFrom becomes an intersection class. A node with none of these
     * predicates gives a plain SesameClass. Each check is its own repository call, up to ten of
     * them before the fallback.
     */
    OntClass getClass(Resource id) {
        try {
            if (connection.hasStatement(id, OWL.INTERSECTIONOF, null, true)) {
                return new SesameIntersectionClass(id, this);
            }
            if (connection.hasStatement(id, OWL.SOMEVALUESFROM, null, true)) {
                return new SesameExistentialRestriction(id, this);
            }
            if (connection.hasStatement(id, OWL.HASVALUE, null, true)) {
                return new SesameHasValueRestriction(id, this);
            }
            if (connection.hasStatement(id, OWL.COMPLEMENTOF, null, true)) {
                return new SesameComplementClass(id, this);
            }
            if (connection.hasStatement(id, OWL.ONEOF, null, true)) {
                return new SesameEnumeratedClass(id, this);
            }
            if (connection.hasStatement(id, OWL.UNIONOF, null, true)) {
                return new SesameUnionClass(id, this);
            }
            if (connection.hasStatement(id, OWL.ALLVALUESFROM, null, true)) {
                return new SesameUniversalRestriction(id, this);
            }
            // Any of the three cardinality predicates selects the same cardinality wrapper.
            if (connection.hasStatement(id, OWL.MINCARDINALITY, null, true)
                    || connection.hasStatement(id, OWL.CARDINALITY, null, true)
                    || connection.hasStatement(id, OWL.MAXCARDINALITY, null, true)) {
                return new SesameCardinalityRestriction(id, this);
            }
        } catch (RepositoryException ex) {
            throw new RuntimeException(ex);
        }
        return new SesameClass(id, this);
    }

    /**
     * Builds the URI without looking in the store, so an unknown URI still returns a SesameClass.
     */
    public OntClass getClass(String uri) {
        return getClass(valueFactory.createURI(uri));
    }

    /**
     * Asserts rdf:type owl:Class and then classifies the resource through getClass. If the URI
     * already has, for example, unionOf, the union wrapper is returned instead of a plain class.
     */
    public OntClass createClass(String uri) {
        try {
            Resource id = valueFactory.createURI(uri);
            connection.add(id, RDF.TYPE, OWL.CLASS);

            return getClass(id);
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    /**
     * Adds the class triple and its oneOf list with autocommit turned off. The list takes several
     * triples, and the commit makes the class and all of its list appear together.
     */
    public EnumeratedClass createEnumeratedClass(String uri, Individual[] nominals){
        try {
            connection.setAutoCommit(false);
            Resource res = createResource(uri);
            connection.add(res, RDF.TYPE, OWL.CLASS);
            connection.add(res, OWL.ONEOF, createList(nominals));

            connection.commit();
            connection.setAutoCommit(true);
            return  new SesameEnumeratedClass(res, this);
        } catch (RepositoryException ex) {
            rollback();
            throw new RuntimeException(ex);
        }
        
    }

    /**
     * Appends the rdf:first values of head to list, then follows each rdf:rest recursively,
     * stopping at a node whose rest is rdf:nil or that has no rest. For example, (a b) adds a and
     * then b, and an rdf:nil head adds nothing. Each rdf:first object is cast to Resource, so a
     * literal member throws ClassCastException.
     */
    public void flattenList(Resource head, List<Resource> list) throws RepositoryException {
        //TODO: Check for infinite recursion
        RepositoryResult<Statement> s = connection.getStatements(head, RDF.FIRST, null, true);
        try {
            while (s.hasNext()) {
                list.add((Resource) s.next().getObject());
            }
        } finally {
            // The result is closed before the rest lookup, so each level of recursion keeps only
            // one result open.
            closeResult(s);
        }
        if (!connection.hasStatement(head, RDF.REST, RDF.NIL, true)) {
            s = connection.getStatements(head, RDF.REST, null, true);
            try {
                while (s.hasNext()) {
                    flattenList((Resource) s.next().getObject(), list);
                }
            } finally {
                closeResult(s);
            }
        }
    }

    /**
     * Closes a repository result in a finally block. A null result is skipped, and a close failure
     * is only logged, so that it does not hide the original exception.
     */
    static void closeResult(RepositoryResult<?> result) {
        if (result != null) {
            try {
                result.close();
            } catch (RepositoryException ex) {
                Logger.getLogger(SesameReasoner.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
    }

    /**
     * Discards what was added since autocommit was turned off, which turns it back on. A failure
     * is only logged, so that it does not hide the original exception.
     */
    private void rollback() {
        try {
            connection.rollback();
        } catch (RepositoryException ex) {
            Logger.getLogger(SesameReasoner.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Writes an RDF collection. Each element gets a blank node typed rdf:List whose rdf:first is
     * the element's base resource. The nodes are chained by rdf:rest, and the last node ends with
     * rdf:nil. The next node is created one step ahead and is linked only when another element
     * arrives. For example, [A, B] gives n1 first A, n1 rest n2, n2 first B, n2 rest nil. An empty
     * array gives a single head node that has only rest nil. Elements that are not SesameObject
     * throw ClassCastException.
     */
    private <T> Resource createList(T[] objects) throws RepositoryException {
        BNode list = valueFactory.createBNode();
        BNode next = null;
        BNode head = list;
        for (T object : objects) {
            if (next != null){
                connection.add(head, RDF.REST, next);
                head = next;
            }

            connection.add(head, RDF.TYPE, RDF.LIST);
            connection.add(head, RDF.FIRST, ((SesameObject)object).getBase());

            next = valueFactory.createBNode();
        }
        connection.add(head, RDF.REST, RDF.NIL);
        return list;
    }

    /**
     * Built in one transaction, rolled back on failure. The finally block restores autocommit
     * whether or not the commit succeeds.
     */
    public IntersectionClass createIntersectionClass(String uri, OntClass[] classes) {
        try {
            connection.setAutoCommit(false);
            Resource u = createResource(uri);
            connection.add(u, RDF.TYPE, OWL.CLASS);
            connection.add(u, OWL.INTERSECTIONOF, createList(classes));

            connection.commit();
            return new SesameIntersectionClass(u, this);
        } catch (Exception ex) {
            rollback();
            throw new RuntimeException(ex);
        }finally{
            try {
                connection.setAutoCommit(true);
            } catch (RepositoryException ex) {
                throw new RuntimeException(ex);
            }
        }
    }

    /**
     * Writes just onProperty and someValuesFrom, under the connection's current autocommit setting
     * and without any rdf:type. getClass therefore recognizes the result only by its
     * someValuesFrom triple. A null uri gives a blank node.
     */
    public ExistentialRestriction createExistentialRestriction(String uri, OntObjectProperty property, OntClass c) {
        try {
            Resource r = createResource(uri);
            connection.add(r, OWL.ONPROPERTY, ((SesameProperty)property).getBase());
            connection.add(r, OWL.SOMEVALUESFROM, ((SesameClass)c).getBase());

            return new SesameExistentialRestriction(r, this);
        } catch (RepositoryException ex) {
            throw new RuntimeException(ex);
        }
    }

    /**
     * Same pattern as the existential restriction, with the literal's value stored as the hasValue
     * object.
     */
    public HasValueRestriction createHasValueRestriction(String uri, OntDataProperty property, Literal l) {
        try{
            Resource r = createResource(uri);
            connection.add(r, OWL.ONPROPERTY, ((SesameProperty)property).getBase());
            connection.add(r, OWL.HASVALUE, ((SesameLiteral)l).getBase());

            return new SesameHasValueRestriction(r, this);
        } catch (RepositoryException ex) {
            throw new RuntimeException(ex);
        }
    }

    /**
     * Wraps the URI as an object property without checking its type in the store.
     */
    public OntObjectProperty getObjectProperty(String uri) {
        return getObjectProperty(valueFactory.createURI(uri));
    }

    public OntDataProperty getDataProperty(String uri) {
        return getDataProperty(valueFactory.createURI(uri));
    }

    /**
     * No check is made that the resource is an individual, or that it exists in the store.
     */
    Individual getIndividual(Resource uri) {
        return new SesameIndividual(uri, this);
    }

    public Individual getIndividual(String uri) {
        return getIndividual(valueFactory.createURI(uri));
    }

    /**
     * Maps the datatype enum to an XML Schema URI and stores value.toString() as the lexical form.
     * For example, (42, Int) gives "42" typed xsd:int. Any enum constant without a case passes a
     * null datatype. A null value throws NullPointerException.
     */
    public Literal createLiteral(Object value, Vocabulary.Datatype type) {
        URI d = null;
        switch (type) {
            case Boolean:
                d = XMLSchema.BOOLEAN;
                break;
            case Int:
                d = XMLSchema.INT;
                break;
            case String:
                d = XMLSchema.STRING;
                break;
            default:
                d = null;
        }
        return new SesameLiteral(valueFactory.createLiteral(value.toString(), d), this);
    }

    /**
     * A null uri gives a fresh blank node, so every creator that calls this can make anonymous
     * constructs.
     */
    private Resource createResource(String uri){
        if ( uri != null)
            return valueFactory.createURI(uri);
        else
            return valueFactory.createBNode();
    }

    /**
     * Adds one rdf:type triple for each given class's base resource and no other type. Classes
     * that are not SesameClass throw ClassCastException.
     */
    public Individual createIndividual(String uri, OntClass[] classes) {
        try {
            Resource r = createResource(uri);
            for (OntClass c : classes) {
                connection.add(r, RDF.TYPE, ((SesameClass)c).getBase());
            }
            return new SesameIndividual(r, this);
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    /**
     * A null array adds no superproperties. Elements that are not SesameObjectProperty are skipped
     * without error. Each remaining one becomes an rdfs:subPropertyOf triple.
     */
    public OntObjectProperty createObjectProperty(String uri, OntObjectProperty[] superproperties) {
        try {
            Resource r = createResource(uri);
            connection.add(r, RDF.TYPE, OWL.OBJECTPROPERTY);
            if ( superproperties != null )
                for (OntObjectProperty superproperty : superproperties) {
                    if ( superproperty instanceof SesameObjectProperty )
                        connection.add(r, RDFS.SUBPROPERTYOF, ((SesameObjectProperty)superproperty).getBase());
                }
            return new SesameObjectProperty(r, this);
        } catch (RepositoryException ex) {
            throw new RuntimeException(ex);
        }
    }

    /**
     * Same as createObjectProperty, except the property is typed owl:DatatypeProperty and only
     * SesameDataProperty superproperties are kept.
     */
    public OntDataProperty createDataProperty(String uri, OntDataProperty[] superproperties) {
        try {
            Resource r = createResource(uri);
            connection.add(r, RDF.TYPE, OWL.DATATYPEPROPERTY);
            if ( superproperties != null)
                for (OntDataProperty superproperty : superproperties) {
                    if ( superproperty instanceof SesameDataProperty )
                        connection.add(r, RDFS.SUBPROPERTYOF, ((SesameDataProperty)superproperty).getBase());
                }
            return new SesameDataProperty(r, this);
        } catch (RepositoryException ex) {
            throw new RuntimeException(ex);
        }
    }

    /**
     * Collects every subject typed owl:Class, inferred types included, and classifies each one
     * through getClass. It then always appends wrappers for Vocabulary.Nothing and
     * Vocabulary.Thing. Duplicates are not removed, so those two appear twice if the store also
     * returns them as classes.
     */
    public List<OntClass> getClasses() {
        RepositoryResult<Statement> i = null;
        try {
            ArrayList<OntClass> result = new ArrayList<OntClass>();
            i = connection.getStatements(null, RDF.TYPE, OWL.CLASS, true);
            while (i.hasNext()) {
                Statement s = i.next();
                result.add(getClass(s.getSubject()));
            }
            result.add(getClass(Vocabulary.Nothing));
            result.add(getClass(Vocabulary.Thing));
            return result;
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        } finally {
            closeResult(i);
        }
    }

    /**
     * Writes only the complementOf triple, with no rdf:type.
     */
    public ComplementClass createComplementClass(String uri, OntClass c) {
        try {
            Resource node = createResource(uri);
            connection.add(node, OWL.COMPLEMENTOF, ((SesameClass)c).getBase());
            return new SesameComplementClass(node, this);
        } catch (RepositoryException ex) {
            throw new RuntimeException(ex);
        }
    }

    /**
     * Commits pending changes, then closes the connection, the repository and the manager, in that
     * order. The first failure skips the remaining steps and is rethrown.
     */
    public void close() {
        try {
            connection.commit();
            connection.close();
            repository.shutDown();
            repositoryManager.shutDown();
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

     /**
      * Decides by asserted or inferred rdf:type, checking object property first and then datatype
      * property. Returns null if neither type is found, so callers have to handle null.
      */
     OntProperty getProperty(Resource resource) {

        try {
            if (connection.hasStatement(resource, RDF.TYPE, OWL.OBJECTPROPERTY, true))
                return getObjectProperty(resource);
            if (connection.hasStatement(resource, RDF.TYPE, OWL.DATATYPEPROPERTY, true))
                return getDataProperty(resource);
        } catch (RepositoryException ex) {

            throw new RuntimeException(ex);
        }
        return null;
     }

    Literal getLiteral(org.openrdf.model.Literal literal) {
        return new SesameLiteral(literal, this);
    }

    private OntObjectProperty getObjectProperty(Resource resource) {
        return new SesameObjectProperty(resource, this);
    }

    private OntDataProperty getDataProperty(Resource resource) {
        return new SesameDataProperty(resource, this);
    }

    /**
     * Evaluates the query and passes the result to SesameSolution. The result is closed in finally
     * before the Solution is returned, so anything the Solution keeps from it has to be read while
     * the Solution is being constructed.
     */
    public Solution sparql(String sparql) {
        TupleQueryResult result = null;
        Solution s = null;
        try {
            TupleQuery query = connection.prepareTupleQuery(QueryLanguage.SPARQL, sparql);
            result = query.evaluate();
            s = new SesameSolution(result, this);
        } catch (QueryEvaluationException ex) {
            throw new RuntimeException(ex);
        } catch (RepositoryException ex) {
            throw new RuntimeException(ex);
        } catch (MalformedQueryException ex) {
            throw new RuntimeException(ex);
        } finally {
            if (result != null) {
                try {
                    result.close();
                } catch (QueryEvaluationException ex) {
                    Logger.getLogger(SesameReasoner.class.getName()).log(Level.SEVERE, null, ex);
                }
            }
        }
        return s;
    }

    /**
     * Each subject with rdf:type Vocabulary.Thing, asserted or inferred, becomes a
     * SesameIndividual. No other filtering is done.
     */
    public List<Individual> getIndividuals() {
        RepositoryResult<Statement> i = null;
        try {
            ArrayList<Individual> result = new ArrayList<Individual>();
            i = connection.getStatements(null, RDF.TYPE, valueFactory.createURI(Vocabulary.Thing), true);
            while (i.hasNext()) {
                Statement s = i.next();
                result.add(getIndividual(s.getSubject()));
            }
            return result;
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        } finally {
            closeResult(i);
        }
    }

    /**
     * Maps the API's language enum to a Rio format. The initial RDF/XML value covers any constant
     * that has no case.
     */
    private RDFFormat language(Language lang) {
        RDFFormat format = RDFFormat.RDFXML;
        switch (lang) {
            case RDFXML:
                format = RDFFormat.RDFXML;
                break;
            case N3:
                format = RDFFormat.N3;
                break;
            case TURTLE:
                format = RDFFormat.TURTLE;
                break;
            case NTRIPLE:
                format = RDFFormat.NTRIPLES;
                break;
        }
        return format;
    }

    /**
     * Parses the file in the chosen format, resolves relative URIs against baseURL, then commits.
     */
    public void loadFile(String path, Language lang) {
        try {
            connection.add(new File(path), baseURL, language(lang));
            connection.commit();
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    public QueryFactory getQueryFactory() {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    /**
     * Runs a CONSTRUCT query against a remote repository and adds the returned statements to the
     * local store. The result and remote connection are closed, and the remote repository shut
     * down, in finally. Close failures are only logged, so they do not hide the original exception.
     */
    public void construct(String endpoint, String query) {
        HTTPRepository remoteRepo = new HTTPRepository(endpoint);
        RepositoryConnection remoteConn = null;
        GraphQueryResult result = null;
        try {
            remoteRepo.initialize();
            remoteConn = remoteRepo.getConnection();
            result = remoteConn.prepareGraphQuery(QueryLanguage.SPARQL, query).evaluate();
            // Reads the remote graph result into the local store through the shared connection. No
            // explicit commit follows.
            connection.add(result);
        } catch (QueryEvaluationException ex) {
            throw new RuntimeException(ex);
        } catch (MalformedQueryException ex) {
            throw new RuntimeException(ex);
        } catch (RepositoryException ex) {
            throw new RuntimeException(ex);
        } finally {
            if (result != null) {
                try {
                    result.close();
                } catch (QueryEvaluationException ex) {
                    Logger.getLogger(SesameReasoner.class.getName()).log(Level.SEVERE, null, ex);
                }
            }
            if (remoteConn != null) {
                try {
                    remoteConn.close();
                } catch (RepositoryException ex) {
                    Logger.getLogger(SesameReasoner.class.getName()).log(Level.SEVERE, null, ex);
                }
            }
            try {
                remoteRepo.shutDown();
            } catch (RepositoryException ex) {
                Logger.getLogger(SesameReasoner.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
    }

    /**
     * Runs a SPARQL ASK on the local connection and wraps the three checked query exceptions as
     * RuntimeException.
     */
    public boolean ask(String query) {
        try {
            BooleanQuery q = connection.prepareBooleanQuery(org.openrdf.query.QueryLanguage.SPARQL, query);
            return q.evaluate();
        } catch (QueryEvaluationException ex) {
            throw new RuntimeException(ex);
        } catch (RepositoryException ex) {
            throw new RuntimeException(ex);
        } catch (MalformedQueryException ex) {
            throw new RuntimeException(ex);
        }
    }

    public List<OntObjectProperty> getObjectProperties() {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public UnionClass createUnionClass(String uri, OntClass[] classes) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    /**
     * Unlike loadFile, this is not followed by a commit, so the parsed statements are kept
     * according to the connection's autocommit setting.
     */
    @Override
    public void loadText(String text, Language lang) {
        try {
            connection.add(new StringReader(text), baseURL, language(lang));
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }
}
