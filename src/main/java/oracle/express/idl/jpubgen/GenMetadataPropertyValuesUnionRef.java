package oracle.express.idl.jpubgen;

import java.sql.Connection;
import java.sql.SQLException;

import oracle.jdbc.OracleTypes;
import oracle.sql.Datum;
import oracle.sql.ORAData;
import oracle.sql.ORADataFactory;
import oracle.sql.REF;
import oracle.sql.STRUCT;

/** Maps a {@link java.sql.Ref reference} to SQL type SYS.GENMETADATAPROPERTYVALUESUNION.
  */
public class GenMetadataPropertyValuesUnionRef implements ORAData, ORADataFactory {
  public static final String _SQL_BASETYPE = "SYS.GENMETADATAPROPERTYVALUESUNION";
  /**Typecode of this class for SQL mapping.*/
  public static final int _SQL_TYPECODE = OracleTypes.REF ;

  /**
   * Null until create assigns it; the public constructor leaves it unset.
   */
  REF _ref;

  /**
   * Single shared factory; create does not touch it and always builds a new wrapper.
   */
  private static final GenMetadataPropertyValuesUnionRef _GenMetadataPropertyValuesUnionRefFactory =
    new GenMetadataPropertyValuesUnionRef();

  /**Return the ORADataFactory of this class for SQL mapping.*/
  public static ORADataFactory getORADataFactory()
  { return _GenMetadataPropertyValuesUnionRefFactory; }
  /* constructor required for ORADataFactory */
  public GenMetadataPropertyValuesUnionRef() { }
  /**Map the REF typecode to datum.*/
  public Datum toDatum(Connection c) throws SQLException { return _ref; }
  /**Map the REF typecode to ORAData.*/
  public ORAData create(Datum d, int sqlType) throws SQLException
  {
    // SQL NULL in, Java null out.
    if (d == null) return null;
    GenMetadataPropertyValuesUnionRef o = new GenMetadataPropertyValuesUnionRef();
    // A datum that is not a REF throws ClassCastException here.
    o._ref = (REF) d;
    return o;
  }
  /** Cast object to GenMetadataPropertyValuesUnionRef.*/
  public static GenMetadataPropertyValuesUnionRef cast(ORAData o) throws SQLException
  {
    if (o == null) return null;
    try {
      // The null connection is harmless for this class, whose toDatum returns the stored REF
      // unchanged. Any exception is wrapped in SQLException with o's class name.
      return (GenMetadataPropertyValuesUnionRef) getORADataFactory().create(
               o.toDatum(null), OracleTypes.REF);
    } catch (Exception exn)
    { throw new SQLException("Unable to convert "+o.getClass().getName()+" to GenMetadataPropertyValuesUnionRef: "+exn.toString()); }
  }

  /** Returns the referenced GenMetadataPropertyValuesUnion.
    */
  public GenMetadataPropertyValuesUnion getValue() throws SQLException
  { return (GenMetadataPropertyValuesUnion) GenMetadataPropertyValuesUnion.getORADataFactory().create(_ref.getSTRUCT(), OracleTypes.REF); }

  /** Updates the referenced value.
    * @param v the new GenMetadataPropertyValuesUnion value.
    */
  public void setValue(GenMetadataPropertyValuesUnion v) throws SQLException
  { _ref.setValue((STRUCT) v.toDatum(_ref.getJavaSqlConnection())); }

}
