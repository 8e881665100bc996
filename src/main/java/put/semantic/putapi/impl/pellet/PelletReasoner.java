/*
 * Wraps one Jena ontology model built on Pellet's reasoner spec and exposes it through the API:
 * loading files or text; creating and looking up classes, properties, individuals and literals;
 * and running SPARQL select and ask queries plus remote construct queries. Jena objects are
 * wrapped in Pellet* classes that keep a reference back to this reasoner; getClass(OntClass) picks
 * the most specific wrapper, and other wrappers call it too. API arguments are cast to Pellet*
 * types. close releases the model.
 */
package put.semantic.putapi.impl.pellet;

import com.hp.hpl.jena.datatypes.RDFDatatype;
import com.hp.hpl.jena.datatypes.xsd.XSDDatatype;
import com.hp.hpl.jena.ontology.DatatypeProperty;
import com.hp.hpl.jena.ontology.ObjectProperty;
import com.hp.hpl.jena.ontology.OntModel;
import com.hp.hpl.jena.ontology.OntProperty;
import com.hp.hpl.jena.ontology.OntResource;
import com.hp.hpl.jena.ontology.Restriction;
import com.hp.hpl.jena.query.Query;
import com.hp.hpl.jena.query.QueryExecution;
import com.hp.hpl.jena.query.QueryExecutionFactory;
import com.hp.hpl.jena.query.QueryFactory;
import com.hp.hpl.jena.rdf.model.ModelFactory;
import com.hp.hpl.jena.rdf.model.RDFNode;
import com.hp.hpl.jena.util.iterator.ExtendedIterator;

import java.io.StringReader;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

import org.mindswap.pellet.PelletOptions;
import org.mindswap.pellet.jena.PelletReasonerFactory;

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
import put.semantic.putapi.Reasoner;
import put.semantic.putapi.Solution;
import put.semantic.putapi.UnionClass;
import put.semantic.putapi.Vocabulary;

/**
 * This class implements {@link Reasoner} interface to Pellet reasoner.
 */
public class PelletReasoner implements Reasoner {

	/**
	 * The single model that every wrapper and query factory of this reasoner reads and writes.
	 */
	private OntModel model;

	/**
	 * Static and returned without copying, so anything a caller adds to it is seen by every later
	 * caller.
	 */
	private static ArrayList<ConfigurationParameter> defaultParams = new ArrayList<ConfigurationParameter>();

	/**
	 * Gets parameters for reasoner configuration.
	 * 
	 * @return list of Pellet reasoner parameters
	 */
	public static List<ConfigurationParameter> getDefaultParameters() {
		return defaultParams;
	}

	/**
	 * Creates Pellet reasoner object.
	 */
	public PelletReasoner() {
		// Sets a global Pellet option, which affects every reasoner in the JVM, before this model
		// is created.
		PelletOptions.USE_CLASSIFICATION_MONITOR = PelletOptions.MonitorType.NONE;

		// THE_SPEC attaches Pellet inference to the model, so listings and queries see inferred
		// statements as well.
		model = ModelFactory.createOntologyModel(PelletReasonerFactory.THE_SPEC);
	}

	/**
	 * Gets KB model.
	 * 
	 * @return KB as ontology model
	 */
	public OntModel getModel() {
		return model;
	}

	/**
	 * Get PUTAPI class wrapping {@link com.hp.hpl.jena.ontology.OntClass}
	 * class.
	 * 
	 * @param c
	 *            Jena ontology class
	 * @return PUTAPI class
	 */
	OntClass getClass(com.hp.hpl.jena.ontology.OntClass c) {
		// Restrictions are tested first because a restriction is also a class. Among the six
		// restriction kinds the first match wins, and a restriction that fits none of them falls
		// through to the class-expression checks below.
		if (c.isRestriction()) {
			Restriction r = c.asRestriction();

			if (r.isHasValueRestriction()) {
				return new PelletHasValueRestriction(this, r.asHasValueRestriction());

			} else if (r.isSomeValuesFromRestriction()) {
				return new PelletExistentialRestriction(this, r.asSomeValuesFromRestriction());

			} else if (r.isAllValuesFromRestriction()) {
				return new PelletUniversalRestrction(this, r.asAllValuesFromRestriction());

			} else if (r.isCardinalityRestriction()) {
				// Exact, minimum and maximum cardinality restrictions all share one wrapper type.
				return new PelletCardinalityRestriction(this, r.asCardinalityRestriction());

			} else if (r.isMinCardinalityRestriction()) {
				return new PelletCardinalityRestriction(this, r.asMinCardinalityRestriction());

			} else if (r.isMaxCardinalityRestriction()) {
				return new PelletCardinalityRestriction(this, r.asMaxCardinalityRestriction());
			}
		}

		if (c.isIntersectionClass()) {
			return new PelletIntersectionClass(this, c.asIntersectionClass());
		}
		if (c.isEnumeratedClass()) {
			return new PelletEnumeratedClass(this, c.asEnumeratedClass());
		}
		if (c.isComplementClass()) {
			return new PelletComplementClass(this, c.asComplementClass());
		}
		if (c.isUnionClass()) {
			return new PelletUnionClass(this, c.asUnionClass());
		}

		// A class that matches none of the special kinds gets the base wrapper.
		return new PelletClass(this, c);
	}

	@Override
	public OntClass getClass(String uri) {
		// null when the URI names no class, as getIndividual does for individuals.
		com.hp.hpl.jena.ontology.OntClass c = model.getOntClass(uri);
		return c == null ? null : getClass(c);
	}

	@Override
	public OntClass createClass(String uri) {
		return getClass(model.createClass(uri));
	}

	@Override
	public void loadFile(String path) {
		// The path is appended without encoding, and loadImports is not called here, unlike the
		// two-argument overload.
		this.model.read("file:" + path);
	}

	private String langStr(Language lang) {
		// Maps the API language to a Jena language name; a value outside the four cases leaves
		// null.
		String langStr = null;
		switch (lang) {
		case RDFXML:
			langStr = "RDF/XML";
			break;
		case NTRIPLE:
			langStr = "N-TRIPLE";
			break;
		case TURTLE:
			langStr = "TURTLE";
			break;
		case N3:
			langStr = "N3";
			break;
		}

		return langStr;
	}

	@Override
	public void loadFile(String path, Language lang) {
		try {
			// The three-argument URI constructor percent-encodes illegal characters, so "/tmp/my
			// onto.owl" becomes "file:/tmp/my%20onto.owl".
			this.model.read(new URI("file", path, null).toASCIIString(), null, langStr(lang));
			// Runs after the read so that imports declared in the file just read are fetched.
			this.model.loadImports();
		} catch (URISyntaxException ex) {
			// The URI syntax failure is rethrown unchecked with the original as its cause.
			throw new RuntimeException(ex);
		}
	}

	@Override
	public EnumeratedClass createEnumeratedClass(String uri, Individual[] nominals) {
		ArrayList<RDFNode> nodes = new ArrayList<RDFNode>();

		for (Individual i : nominals) {
			nodes.add(((PelletIndividual) i).base);
		}

		// The RDF list keeps the order of the nominals array.
		return new PelletEnumeratedClass(this, model.createEnumeratedClass(uri, model.createList(nodes.iterator())));
	}

	@Override
	public IntersectionClass createIntersectionClass(String uri, OntClass[] classes) {
		ArrayList<RDFNode> members = new ArrayList<RDFNode>();

		for (OntClass c : classes) {
			members.add(((PelletClass) c).base);
		}

		return new PelletIntersectionClass(this, model.createIntersectionClass(uri, model
				.createList(members.iterator())));
	}

	@Override
	public ExistentialRestriction createExistentialRestriction(String uri, OntObjectProperty property, OntClass c) {
		OntProperty p = ((PelletProperty) property).base;
		com.hp.hpl.jena.ontology.OntClass cl = ((PelletClass) c).base;

		// The property and filler classes are unwrapped to their Jena bases before the restriction
		// is created in the model.
		return new PelletExistentialRestriction(this, model.createSomeValuesFromRestriction(uri, p, cl));
	}

	@Override
	public HasValueRestriction createHasValueRestriction(String uri, OntDataProperty property, Literal l) {
		return new PelletHasValueRestriction(this, model.createHasValueRestriction(uri,
				((PelletProperty) property).base, ((PelletLiteral) l).base));
	}

	/**
	 * Returns null when the URI names no property.
	 */
	public put.semantic.putapi.OntProperty getProperty(String uri) {
		OntProperty base = model.getOntProperty(uri);

		if (base != null) {
			return new PelletProperty(this, base);
		}
		return null;
	}

	Individual getIndividual(OntResource resource) {
		// Returns null for a resource that is not an individual.
		if (resource.isIndividual()) {

			return new PelletIndividual(this, resource.asIndividual());
		}
		return null;
	}

	@Override
	public Individual getIndividual(String uri) {
		com.hp.hpl.jena.ontology.Individual base = model.getIndividual(uri);

		if (base != null) {
			return new PelletIndividual(this, base);
		}
		return null;
	}

	@Override
	public Literal createLiteral(Object value, Vocabulary.Datatype type) {
		com.hp.hpl.jena.rdf.model.Literal l;

		if (type == Vocabulary.Datatype.NoType) {
			// With NoType the value's toString becomes a plain literal: 5 gives "5" with no
			// datatype.
			l = model.createLiteral(value.toString());
		} else {
			RDFDatatype t;

			switch (type) {
			case Boolean:
				t = XSDDatatype.XSDboolean;
				break;
			case Int:
				t = XSDDatatype.XSDint;
				break;
			case String:
				t = XSDDatatype.XSDstring;
				break;
			default:
				// Any other datatype constant is rejected.
				throw new IllegalArgumentException("Type has invalid value");
			}

			// For example, Int with value 5 gives "5"^^xsd:int.
			l = model.createTypedLiteral(value, t);
		}

		return new PelletLiteral(l);
	}

	@Override
	public Individual createIndividual(String uri, OntClass[] classes) {
		// The individual is created with the first class, so the array needs at least one element;
		// an empty array throws ArrayIndexOutOfBoundsException.
		com.hp.hpl.jena.ontology.Individual ind = model.createIndividual(uri, ((PelletClass) classes[0]).base);

		for (int i = 1; i < classes.length; i++) {
			// Each remaining class is added as a further type.
			ind.addOntClass(((PelletClass) classes[i]).base);
		}

		return new PelletIndividual(this, ind);
	}

	@Override
	public OntObjectProperty getObjectProperty(String uri) {
		return new PelletProperty(this, (model.getObjectProperty(uri)));
	}

	@Override
	public OntDataProperty getDataProperty(String uri) {
		return new PelletProperty(this, (model.getDatatypeProperty(uri)));
	}

	@Override
	public List<OntClass> getClasses() {
		ExtendedIterator<com.hp.hpl.jena.ontology.OntClass> i = model.listClasses();

		ArrayList<OntClass> result = new ArrayList<OntClass>();

		while (i.hasNext()) {
			// Each class goes through getClass, so restrictions and class expressions get their
			// specific wrappers.
			result.add(getClass(i.next()));
		}

		return result;
	}

	@Override
	public ComplementClass createComplementClass(String uri, OntClass c) {
		return new PelletComplementClass(this, model.createComplementClass(uri, ((PelletClass) c).base));
	}

	@Override
	public void close() {
		model.close();
	}

	@Override
	public OntObjectProperty createObjectProperty(String uri, OntObjectProperty[] superproperties) {
		ObjectProperty p = model.createObjectProperty(uri);

		// A null array means the property has no superproperties; otherwise the new property is
		// made a subproperty of each listed one.
		if (superproperties != null) {
			for (OntObjectProperty s : superproperties) {
				((PelletProperty) s).base.addSubProperty(p);
			}
		}

		return new PelletProperty(this, p);
	}

	@Override
	public OntDataProperty createDataProperty(String uri, OntDataProperty[] superproperties) {
		DatatypeProperty p = model.createDatatypeProperty(uri);

		if (superproperties != null) {
			for (OntDataProperty s : superproperties) {
				((PelletProperty) s).base.addSubProperty(p);
			}
		}

		return new PelletProperty(this, p);
	}

	@Override
	public Solution sparql(String query) {
		// Parsing happens before execution, so malformed SPARQL fails here.
		Query q = QueryFactory.create(query);
		QueryExecution qe = QueryExecutionFactory.create(q, model);
		try {
			// PelletSolution reads every row, so the execution can be closed after it.
			return new PelletSolution(this, qe.execSelect());
		} finally {
			qe.close();
		}
	}

	@Override
	public List<Individual> getIndividuals() {
		ExtendedIterator<com.hp.hpl.jena.ontology.Individual> i = model.listIndividuals();

		ArrayList<Individual> result = new ArrayList<Individual>();

		while (i.hasNext()) {
			result.add(new PelletIndividual(this, i.next()));
		}

		return result;
	}

	@Override
	public void construct(String endpoint, String query) {
		// Runs the query against the remote endpoint, not against the local model.
		QueryExecution qe = QueryExecutionFactory.sparqlService(endpoint, query);

		try {
			// The constructed statements are copied into the local model, so later queries and
			// listings include them.
			this.model.add(qe.execConstruct());
		} finally {
			qe.close();
		}
	}

	@Override
	public put.semantic.putapi.query.QueryFactory getQueryFactory() {
		// Each call gets a new factory with its own variable counter.
		return new PelletQueryFactory(this);
	}

	@Override
	public boolean ask(String query) {
		Query q = QueryFactory.create(query);
		QueryExecution qe = QueryExecutionFactory.create(q, model);
		// The execution is closed whether execAsk returns or throws.
		try {
			return qe.execAsk();
		} finally {
			qe.close();
		}
	}

	@Override
	public List<OntObjectProperty> getObjectProperties() {
		ExtendedIterator<ObjectProperty> i = model.listObjectProperties();

		ArrayList<OntObjectProperty> result = new ArrayList<OntObjectProperty>();

		// Each object property is wrapped in the same PelletProperty type that data properties
		// use.
		while (i.hasNext()) {
			ObjectProperty p = i.next();
			result.add(new PelletProperty(this, p.asProperty()));
		}

		return result;
	}

	@Override
	public UnionClass createUnionClass(String uri, OntClass[] classes) {
		ArrayList<RDFNode> members = new ArrayList<RDFNode>();

		for (OntClass c : classes) {
			members.add(((PelletClass) c).base);
		}

		return new PelletUnionClass(this, model.createUnionClass(uri, model.createList(members.iterator())));
	}

	@Override
	public void loadText(String text, Language lang) {
		// Text is read with a null base; the reader is closed before imports are loaded, as in the
		// file overload.
		StringReader r = new StringReader(text);
		this.model.read(r, null, langStr(lang));
		r.close();
		this.model.loadImports();
	}
}
