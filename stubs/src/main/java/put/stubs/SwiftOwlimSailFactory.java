package put.stubs;

import org.openrdf.sail.Sail;
import org.openrdf.sail.config.SailFactory;
import org.openrdf.sail.config.SailImplConfig;
import org.openrdf.sail.config.SailImplConfigBase;
import org.openrdf.sail.inferencer.fc.DirectTypeHierarchyInferencer;
import org.openrdf.sail.inferencer.fc.ForwardChainingRDFSInferencer;
import org.openrdf.sail.memory.MemoryStore;

/**
 * Stand-in for the OWLIM sail (type swiftowlim:Sail) that SesameReasoner's repository config
 * names, which no registry serves. It hands on to Sesame's in-memory store under the RDFS and
 * direct-type inferencers, so it reasons RDFS only; the OWLIM settings (ruleset, storage) are
 * ignored.
 */
public class SwiftOwlimSailFactory implements SailFactory {

    public static final String SAIL_TYPE = "swiftowlim:Sail";

    @Override
    public String getSailType() {
        return SAIL_TYPE;
    }

    @Override
    public SailImplConfig getConfig() {
        return new SailImplConfigBase(SAIL_TYPE);
    }

    @Override
    public Sail getSail(SailImplConfig config) {
        return new DirectTypeHierarchyInferencer(new ForwardChainingRDFSInferencer(new MemoryStore()));
    }
}
