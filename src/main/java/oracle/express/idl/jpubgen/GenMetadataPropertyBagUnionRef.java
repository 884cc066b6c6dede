/*
 * Wraps a database REF to an object of type _SQL_BASETYPE so it can travel through JDBC and be
 * dereferenced into a GenMetadataPropertyBagUnion. toDatum hands back the stored REF, getValue and
 * setValue read and write through it, and cast turns any ORAData into this wrapper by way of its
 * datum.
 */
package oracle.express.idl.jpubgen;

import java.sql.Connection;
import java.sql.SQLException;

import oracle.sql.Datum;
import oracle.sql.ORAData;
import oracle.sql.ORADataFactory;
import oracle.sql.REF;
import oracle.sql.STRUCT;

public class GenMetadataPropertyBagUnionRef implements ORAData, ORADataFactory {

  public static final String _SQL_BASETYPE = "SYS.GENMETADATAPROPERTYBAGUNION";

  public static final int _SQL_TYPECODE = 2006;

  /**
   * Null in the shared factory instance; set only by create.
   */
  REF _ref;

  private static final GenMetadataPropertyBagUnionRef _GenMetadataPropertyBagUnionRefFactory = new GenMetadataPropertyBagUnionRef();

  public static ORADataFactory getORADataFactory() {
    return _GenMetadataPropertyBagUnionRefFactory;
  }

  public Datum toDatum(Connection c) throws SQLException {
    // The connection argument is not used; the reference is returned as stored.
    return _ref;
  }

  public ORAData create(Datum d, int sqlType) throws SQLException {
    if (d == null) return null;
    GenMetadataPropertyBagUnionRef r = new GenMetadataPropertyBagUnionRef();
    r._ref = (REF) d;
    return r;
  }

  public static GenMetadataPropertyBagUnionRef cast(ORAData o) throws SQLException {
    if (o == null) return null;
    try {
      // o.toDatum receives a null connection, and create casts the result to REF; any exception
      // from either call, including a failed cast, is rethrown below as a SQLException naming o's
      // class.
      return (GenMetadataPropertyBagUnionRef) getORADataFactory().create(
                     o.toDatum(null), _SQL_TYPECODE);
    } catch (Exception exn) {
      throw new SQLException("Unable to convert "+o.getClass().getName()+" to GenMetadataPropertyBagUnionRef: "+exn.toString());
    }
  }

  public GenMetadataPropertyBagUnion getValue() throws SQLException {
    // Passes this class's ref code as sqlType, which GenMetadataPropertyBagUnion.create does not
    // read.
    return (GenMetadataPropertyBagUnion)
           GenMetadataPropertyBagUnion.getORADataFactory().create(_ref.getSTRUCT(), _SQL_TYPECODE);
  }

  public void setValue(GenMetadataPropertyBagUnion c) throws SQLException {
    // c is converted on the REF's own connection and the result is written through the reference;
    // a null c throws NullPointerException.
    _ref.setValue((STRUCT) c.toDatum(_ref.getJavaSqlConnection()));
  }
}
