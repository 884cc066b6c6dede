package oracle.express.olapi.transaction;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.sql.DriverManager;
import java.util.Properties;

import oracle.express.olapi.data.full.ExpressDataProvider;
import oracle.jdbc.OracleConnection;
import oracle.olapi.data.cursor.CursorManager;
import oracle.olapi.data.cursor.ValueCursor;
import oracle.olapi.data.source.DataProvider;
import oracle.olapi.data.source.DynamicDefinition;
import oracle.olapi.data.source.Source;
import oracle.olapi.data.source.SpecifiedCursorManager;
import oracle.olapi.data.source.SourceGenerator;
import oracle.olapi.data.source.Template;
import oracle.olapi.transaction.Transaction;
import oracle.olapi.transaction.TransactionProvider;
import oracle.olapi.transaction.TransactionalObjectInvalidException;
import oracle.olapi.transaction.metadataStateManager.MetadataState;

import org.junit.jupiter.api.Test;

/**
 * Transactions as a caller runs them: work done in a child transaction (a Source built there, a
 * Template's state changed there) reaches its parent on commit, where a cursor reads it, and is
 * discarded on rollback; a Source of a rolled-back transaction is refused. Building a Source opens
 * a metadata write transaction under the current one, which the first commit closes.
 */
class TransactionTest
{
  /** A caller's Template whose state is the Source it stands for, one of those it is given. */
  private static class ChoiceTemplate extends Template
  {
    private DynamicDefinition _definition;

    ChoiceTemplate(DataProvider dp, Source choice)
    {
      super(new Choice(choice), dp);
      // The definition's Source is whatever the template's current state holds. A state change
      // therefore changes what cursors over it read.
      _definition = createDynamicDefinition(new SourceGenerator()
      {
        public Source generateSource(MetadataState state)
        {
          return ((Choice) state)._source;
        }
      });
    }

    Source getSource()
    {
      return _definition.getSource();
    }

    void choose(Source choice)
    {
      // The new state belongs to the current transaction. A commit passes it to the parent, and a
      // rollback drops it.
      setCurrentState(new Choice(choice));
    }
  }

  /** The state of a ChoiceTemplate. */
  private static class Choice implements MetadataState
  {
    private Source _source;

    Choice(Source source)
    {
      _source = source;
    }

    /**
     * The copy holds the same Source as this state.
     */
    public Object clone()
    {
      return new Choice(_source);
    }
  }

  /** Returns the values of source, read through a cursor. */
  private static String read(ExpressDataProvider dp, Source source)
  {
    ValueCursor cursor = (ValueCursor) dp.createCursorManager(source).createCursor();
    StringBuffer values = new StringBuffer();
    do
      values.append(cursor.getCurrentValue());
    while (cursor.next());
    return values.toString();
  }

  @Test
  void commitsChildWorkIntoItsParentAndDiscardsARolledBackChild() throws Exception
  {
    OracleConnection conn = (OracleConnection) DriverManager.getConnection("jdbc:standin:", "scott", "tiger");
    ExpressDataProvider dp = new ExpressDataProvider(conn, new ExpressTransactionProvider(), new Properties());
    dp.initialize();
    TransactionProvider tp = dp.getTransactionProvider();
    Transaction top = tp.getCurrentTransaction();

    // a Source built in a child: read in the child, then in its parent after commit
    Transaction child = tp.beginSubtransaction();
    Source built = dp.createListSource(new String[] { "x", "y" });
    // This first commit only closes the metadata write transaction that building the Source
    // opened, so the child stays current.
    tp.prepareCurrentTransaction();
    tp.commitCurrentTransaction();
    assertSame(child, tp.getCurrentTransaction());
    assertEquals("xy", read(dp, built));
    // The second commit ends the child and passes its work to top.
    tp.prepareCurrentTransaction();
    tp.commitCurrentTransaction();
    assertSame(top, tp.getCurrentTransaction());
    assertEquals("xy", read(dp, built));

    // a Source built in a child that is rolled back is refused
    tp.beginSubtransaction();
    Source discarded = dp.createListSource(new String[] { "z" });
    tp.prepareCurrentTransaction();
    tp.commitCurrentTransaction();
    assertEquals("z", read(dp, discarded));
    // Rolling back the child returns to top and invalidates the Source built in it, even after
    // that inner commit.
    tp.rollbackCurrentTransaction();
    assertSame(top, tp.getCurrentTransaction());
    assertThrows(TransactionalObjectInvalidException.class, () -> dp.createCursorManager(discarded));

    // a cursor open over a Template's Source reads the state a child commits, not one rolled back
    Source ab = dp.createListSource(new String[] { "a", "b" });
    Source c = dp.createListSource(new String[] { "c" });
    ChoiceTemplate template = new ChoiceTemplate(dp, ab);
    Source chosen = template.getSource();
    tp.prepareCurrentTransaction();
    tp.commitCurrentTransaction();
    assertSame(top, tp.getCurrentTransaction());
    // Both a specification manager and a plain manager are kept open across the state changes that
    // follow.
    SpecifiedCursorManager manager = dp.createCursorManager(dp.createCursorManagerSpecification(chosen));
    ValueCursor cursor = (ValueCursor) manager.createCursor();
    assertEquals("a", cursor.getCurrentValue());
    assertEquals(2, cursor.getExtent());
    CursorManager plain = dp.createCursorManager(chosen);
    assertEquals("a", ((ValueCursor) plain.createCursor()).getCurrentValue());

    // As with building a Source, the first of the two commits below leaves the child current; the
    // second reaches top.
    tp.beginSubtransaction();
    template.choose(c);
    tp.prepareCurrentTransaction();
    tp.commitCurrentTransaction();
    tp.prepareCurrentTransaction();
    tp.commitCurrentTransaction();
    assertSame(top, tp.getCurrentTransaction());
    // A new cursor from the open manager reads the committed state: c, with an extent of 1.
    cursor = (ValueCursor) manager.createCursor();
    assertEquals("c", cursor.getCurrentValue());
    assertEquals(1, cursor.getExtent());
    assertEquals("c", ((ValueCursor) plain.createCursor()).getCurrentValue());

    tp.beginSubtransaction();
    template.choose(ab);
    tp.prepareCurrentTransaction();
    tp.commitCurrentTransaction();
    tp.prepareCurrentTransaction();
    // Rolling back after prepare discards the choice of ab, so the cursors still read c.
    tp.rollbackCurrentTransaction();
    assertSame(top, tp.getCurrentTransaction());
    cursor = (ValueCursor) manager.createCursor();
    assertEquals("c", cursor.getCurrentValue());
    assertEquals(1, cursor.getExtent());
    dp.close();
  }
}
