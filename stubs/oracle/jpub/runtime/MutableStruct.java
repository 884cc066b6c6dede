// Stand-in for the outside generated-type runtime's oracle.jpub.runtime.MutableStruct: the attribute
// store behind the generated classes of SQL object types. It holds Java values (an object-typed
// attribute as its ORAData object) and turns them into a STRUCT and back.
package oracle.jpub.runtime;

import java.sql.Connection;
import java.sql.SQLException;

import oracle.sql.Datum;
import oracle.sql.ORAData;
import oracle.sql.ORADataFactory;
import oracle.sql.STRUCT;

/**
 * The attributes of one SQL object value.
 */
public class MutableStruct
{
  private Object[] _attributes;
  private int[] _sqlTypes;
  private ORADataFactory[] _factories;

  /**
   * Makes the store over attributes; sqlTypes gives each attribute's JDBC type code and factories
   * the factory of each object-typed attribute (null for the others).
   */
  public MutableStruct(Object[] attributes, int[] sqlTypes, ORADataFactory[] factories)
  {
    _attributes = attributes;
    _sqlTypes = sqlTypes;
    _factories = factories;
  }

  /**
   * Makes the store over the attributes of struct; object-typed attributes are turned into their
   * ORAData objects when first asked for.
   */
  public MutableStruct(STRUCT struct, int[] sqlTypes, ORADataFactory[] factories)
  {
    this(struct.getAttributes(), sqlTypes, factories);
  }

  /**
   * Returns attribute index (from 0).
   */
  public Object getAttribute(int index) throws SQLException
  {
    Object value = _attributes[index];
    if (_factories[index] != null && value instanceof Datum)
    {
      value = _factories[index].create((Datum) value, _sqlTypes[index]);
      _attributes[index] = value;
    }
    return value;
  }

  /**
   * Sets attribute index (from 0).
   */
  public void setAttribute(int index, Object value)
  {
    _attributes[index] = value;
  }

  /**
   * Returns the STRUCT of the SQL type sqlName holding the attributes, ORAData ones as their
   * Datums.
   */
  public Datum toDatum(Connection c, String sqlName) throws SQLException
  {
    Object[] values = new Object[_attributes.length];
    for (int i = 0; i < values.length; i++)
    {
      values[i] = (_attributes[i] instanceof ORAData)
        ? ((ORAData) _attributes[i]).toDatum(c) : _attributes[i];
    }
    // In this stub the STRUCT carries only sqlName; the real runtime looks up its descriptor by
    // sqlName over c.
    return new STRUCT(sqlName, values);
  }
}
