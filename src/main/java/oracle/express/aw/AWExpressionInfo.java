package oracle.express.aw;

import oracle.olapi.data.source.Source;
import oracle.olapi.metadata.mdm.MdmMeasure;
import oracle.olapi.metadata.mdm.MdmSourceDefinition;
import oracle.olapi.metadata.mtm.MtmAWColumnExpression;
import oracle.olapi.metadata.mtm.MtmAWView;
import oracle.olapi.metadata.mtm.MtmBaseCube;
import oracle.olapi.metadata.mtm.MtmMeasureMap;
import oracle.olapi.metadata.mtm.MtmObject;
import oracle.olapi.metadata.mtm.MtmPartitionedCube;

/**
 * Holds the AW expression of each operand of one operation, in operand order, and the cube they
 * share. An operand resolves only when it is the source of a measure of a partitioned cube whose
 * base cube is an AW view and maps the measure to an AW object; all operands must share that base
 * cube, because the new measure is made in its cube and reads its row-to-cell column.
 */
final class AWExpressionInfo
{
  private String[]                  m_Expressions = null;
  private int                       m_Count = 0;
  private boolean                   m_Valid = true;
  private AWSourceExpressionFactory m_Factory = null;
  private MtmPartitionedCube        m_PartitionedCube = null;
  private MtmBaseCube               m_BaseCube = null;
  private String                    m_RowToCellColumnName = null;

  AWExpressionInfo(int count, AWSourceExpressionFactory factory)
  {
    // The array length is the operand count; isValid needs exactly that many calls, and a further
    // call throws ArrayIndexOutOfBoundsException.
    m_Expressions = new String[count];
    m_Factory = factory;
  }

  /**
   * Adds the next operand. An operand that does not resolve leaves a null expression and makes
   * the info invalid. The first operand fixes the cube and attaches its AW.
   */
  void addExpressionForSource(Source source)
  {
    String expression = null;
    try
    {
      // A failed cast or a null anywhere on this chain throws, and the catch below turns that into
      // an unresolved operand.
      MdmMeasure measure = (MdmMeasure) ((MdmSourceDefinition) source.getDefinition()).getMdmSource();
      MtmMeasureMap measureMap = measure.getMeasureMap();
      MtmPartitionedCube partitionedCube = (MtmPartitionedCube) measureMap.getCube();
      // The default base cube is only set on later servers; otherwise the first one is used.
      MtmBaseCube baseCube = partitionedCube.getDefaultBaseCube();
      if (baseCube == null)
      {
        baseCube = (MtmBaseCube) partitionedCube.getBaseCubes().get(0);
      }
      MtmAWColumnExpression column = (MtmAWColumnExpression) measureMap.getMappedExpression(baseCube);
      // The cube is fixed by the first operand that gets this far. m_BaseCube is set last, so if
      // the view cast or attachAW throws, a later operand can still fix it.
      if (m_BaseCube == null)
      {
        MtmAWView view = (MtmAWView) baseCube.getTable();
        m_RowToCellColumnName = view.getRowToCellExpression().getColumnName();
        m_Factory.getAWMetadataLookup().attachAW(view.getAWName());
        m_PartitionedCube = partitionedCube;
        m_BaseCube = baseCube;
      }
      // Compared by identity: an operand of any other base cube stays unresolved.
      if (baseCube == m_BaseCube)
      {
        expression = column.getAWObjectName();
      }
    }
    catch (Exception e)
    {
      // not a measure of an AW view: the operand does not resolve
    }
    if (expression == null)
    {
      m_Valid = false;
    }
    // A null is stored too, so each index still matches its operand.
    m_Expressions[m_Count++] = expression;
  }

  /**
   * True when every operand was added and resolved.
   */
  boolean isValid()
  {
    return m_Valid && m_Count == m_Expressions.length;
  }

  /**
   * Returns the AW expression of the operand at the index.
   */
  String getExpression(int index)
  {
    return m_Expressions[index];
  }

  /**
   * Returns the name of the row-to-cell column of the operands' AW view.
   */
  String getRowToCellColumnName()
  {
    return m_RowToCellColumnName;
  }

  /**
   * Returns the partitioned cube of the operands, in which the new measure is made.
   */
  MtmObject getMtmObject()
  {
    return m_PartitionedCube;
  }
}
