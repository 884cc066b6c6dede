package oracle.olapi.data.source;

import oracle.olapi.data.cursor.CursorManager;

/**
 * A cursor manager created from a {@link CursorManagerSpecification}.
 *
 * @see DataProvider#createCursorManager(CursorManagerSpecification)
 */
public interface SpecifiedCursorManager extends CursorManager
{
  /**
   * Replaces the specification with one for the same root Source, in the
   * same transaction.
   *
   * @throws CursorManagerSpecificationExpiredException if the specification
   *         no longer matches its Source
   */
  void updateSpecification(CursorManagerSpecification specification)
    throws CursorManagerSpecificationExpiredException;

  /**
   * Sets the Sources whose values are the inputs of the cursors.
   */
  void setInputSources(Source[] inputSources);
}
