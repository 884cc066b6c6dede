package oracle.olapi.data.source;

import java.util.List;

import oracle.olapi.transaction.TransactionalObject;

/**
 * A model calculates values of its type for combinations of values of its
 * inputs, by assignments made to it and to its parent models. A model is
 * sent to the server with the Sources that use it, so its state depends on
 * the transaction.
 */
public interface Model extends TransactionalObject
{
  /**
   * Returns the ID of the model.
   */
  String getID();

  /**
   * Returns the input Sources of the model.
   */
  List getInputs();

  /**
   * Returns the output Sources of the model.
   */
  List getOutputs();

  /**
   * Returns the parent models of the model.
   */
  List getParentModels();

  /**
   * Returns the type of the values the model calculates.
   */
  Source getType();

  /**
   * Returns the {@link Assignment}s of the model.
   */
  List getAssignments();

  /**
   * Returns the Source of the values the model calculates.
   */
  Source createSolvedSource();
}
