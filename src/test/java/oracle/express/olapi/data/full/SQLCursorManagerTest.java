package oracle.express.olapi.data.full;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.sql.DriverManager;
import java.util.Properties;

import oracle.express.ExpressServerException;
import oracle.express.olapi.transaction.ExpressTransactionProvider;
import oracle.jdbc.OracleConnection;
import oracle.olapi.data.source.NumberParameter;
import oracle.olapi.data.source.NumberSource;
import oracle.olapi.data.source.SQLCursorManager;
import oracle.olapi.data.source.Source;
import oracle.olapi.data.source.StringSource;
import oracle.olapi.transaction.TransactionProvider;

import org.junit.jupiter.api.Test;

/**
 * SQL cursor managers as a caller uses them: Sources built on a data provider and committed, a SQL
 * cursor manager for each, whose SQL the server generates from the Source's values (a Parameter
 * at the value the caller set last); where control columns are asked for, the caller's array of
 * their names receives the SQL statements the server generated, a name count that does not match
 * the Sources is refused, and a Source the server fails on (a division by zero asked to be an
 * error) is the server's error. Its generation info is the SQL it generated last.
 */
class SQLCursorManagerTest
{
  /**
   * The Sources are committed before any cursor manager is made for them. Each manager's SQL comes
   * from the values the Source has at the moment generateSQL runs.
   */
  @Test
  void generatesTheSQLOfListJoinedAndParameterizedSources() throws Exception
  {
    OracleConnection conn = (OracleConnection) DriverManager.getConnection("jdbc:standin:", "scott", "tiger");
    ExpressDataProvider dp = new ExpressDataProvider(conn, new ExpressTransactionProvider(), new Properties());
    dp.initialize();
    TransactionProvider tp = dp.getTransactionProvider();
    StringSource list = dp.createListSource(new String[] { "a", "O'Neil" });
    NumberSource range = dp.createRangeSource(1, 2);
    Source joined = list.join(range);
    NumberParameter limit = new NumberParameter(dp, 2);
    // The Parameter starts at 2, so both range values 1 and 2 are at most the limit.
    Source limited = range.le(dp.createParameterizedSource(limit));
    Source unknown = range.div(0, true);
    tp.prepareCurrentTransaction();
    tp.commitCurrentTransaction();

    // The apostrophe in O'Neil is doubled inside the SQL string literal.
    assertEquals("SELECT VAL FROM (VALUES ('a'), ('O''Neil')) AS T (VAL)",
                 dp.createSQLCursorManager(list).generateSQL());

    // There must be one name per Source. After the call, each element holds the SQL generated for
    // that Source.
    String[] names = { "CONTROL" };
    SQLCursorManager[] managers = dp.createSQLCursorManagers(new Source[] { joined }, names);
    // The range is the output and varies slowest; the list varies fastest within each range value.
    assertEquals("SELECT OUTPUT_1, VAL FROM (VALUES (1, 'a'), (1, 'O''Neil'), (2, 'a'), (2, 'O''Neil'))"
                 + " AS T (OUTPUT_1, VAL)", managers[0].generateSQL());
    assertArrayEquals(new String[] { managers[0].generateSQL() }, names);

    SQLCursorManager limitSQL = dp.createSQLCursorManager(limited);
    assertEquals("SELECT VAL FROM (VALUES (TRUE), (TRUE)) AS T (VAL)", limitSQL.generateSQL());
    // The same manager picks up the new value: with a limit of 1, the value 1 is at most 1 but 2
    // is not.
    limit.setValue(1);
    StringBuffer sql = new StringBuffer();
    limitSQL.generateSQL(sql);
    assertEquals("SELECT VAL FROM (VALUES (TRUE), (FALSE)) AS T (VAL)", sql.toString());
    // The generation info holds the SQL this manager generated last.
    assertEquals(sql.toString(), ((BaseCursorManager) limitSQL).getGenerationInfo(1));

    // Two Sources with one name is refused.
    assertThrows(IllegalArgumentException.class,
                 () -> dp.createSQLCursorManagers(new Source[] { list, joined }, names));
    // The server's error comes when the manager is created, before any SQL is asked for.
    assertThrows(ExpressServerException.class, () -> dp.createSQLCursorManager(unknown));
    dp.close();
  }
}
