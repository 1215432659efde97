/*
 * Owns the mutual inductance connections of a circuit and reaches that circuit by casting its
 * parent. Each create method sends a named server command carrying this manager and the chosen
 * elements. It then reads the new connection back from the response through the object registry
 * and records the call in the journal, with the element collection as the only argument. The plain
 * and compound variants differ only in command name, response key and returned class.
 */
package star.circuit;

import java.util.Collection;
import java.util.Vector;

import star.base.neo.ClientServerObject;
import star.base.neo.ClientServerObjectKey;
import star.base.neo.ClientServerObjectManager;
import star.base.neo.NeoCommandHelper;
import star.base.neo.NeoJournableArgument;
import star.base.neo.NeoJournalObjectVectorArg;
import star.base.neo.NeoProperty;
import star.locale.annotation.StarBean;

/**
 * Mutual Inductance Connections
 */
@StarBean(
    display = "Mutual Inductance Connections",
    hint = "Mutual Inductance Connections"
)
public class MutualInductanceConnectionManager extends ClientServerObjectManager<MutualInductanceConnection> {

  public MutualInductanceConnectionManager(ClientServerObjectKey key) {
    super(key);
  }

  public Circuit getCircuit() {
    return (Circuit)getParent();
  }

  public MutualInductanceConnection CreateMutualInductanceConnection(Collection<CircuitElement> elements) {
    NeoProperty props = new NeoProperty();
    props.put("MutualInductanceConnectionManager", this);
    // The caller's elements are copied into a new Vector in iteration order before being attached
    // under the "CircuitElements" key.
    NeoCommandHelper.addClientServerObjectsTo(props, "CircuitElements", new Vector<CircuitElement>(elements));
    NeoProperty response = execute("CreateMutualInductanceConnection", props);
    // The response key must match the command sent; if the returned object is not of this class,
    // the cast throws ClassCastException.
    MutualInductanceConnection created = (MutualInductanceConnection) response.getObject("MutualInductanceConnection", getObjectRegistry());

    // Initiating StarJournal
    NeoJournableArgument[] arguments = new NeoJournableArgument[]
        {
            new NeoJournalObjectVectorArg(elements)
        };
    // Journaling runs after the server call so that the recorded call can refer to the object just
    // created.
    methodToJournal("CreateMutualInductanceConnection", arguments, created, MutualInductanceConnection.class);
    return created;
  }

  public MutualInductanceConnectionCompound CreateMutualInductanceCompoundConnection(Collection<CircuitElement> elements) {
    NeoProperty props = new NeoProperty();
    props.put("MutualInductanceConnectionManager", this);
    NeoCommandHelper.addClientServerObjectsTo(props, "CircuitElements", new Vector<CircuitElement>(elements));
    NeoProperty response = execute("CreateMutualInductanceCompoundConnection", props);
    MutualInductanceConnectionCompound created = (MutualInductanceConnectionCompound) response.getObject("MutualInductanceConnectionCompound", getObjectRegistry());

    // Initiating StarJournal
    NeoJournableArgument[] arguments = new NeoJournableArgument[]
        {
            new NeoJournalObjectVectorArg(elements)
        };
    methodToJournal("CreateMutualInductanceCompoundConnection", arguments, created, MutualInductanceConnectionCompound.class);
    return created;
  }

  /**
   * Compound connections subclass MutualInductanceConnection, so this one managed type covers both
   * create variants.
   */
  public Class<? extends ClientServerObject> getManagedType() {
    return MutualInductanceConnection.class;
  }
}
