package oracle.olapi.data.source;

/**
 * A cursor manager that gives the SQL text its server would run for a
 * Source, instead of cursors.
 *
 * @see DataProvider#createSQLCursorManager
 */
public interface SQLCursorManager
{
  /**
   * Returns the SQL text of the Source.
   */
  String generateSQL();

  /**
   * Appends the SQL text of the Source to the given buffer.
   */
  void generateSQL(StringBuffer buffer);
}
