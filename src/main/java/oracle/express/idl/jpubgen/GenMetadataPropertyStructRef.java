package oracle.express.idl.jpubgen;

import java.sql.Connection;
import java.sql.SQLException;

import oracle.jdbc.OracleTypes;
import oracle.sql.Datum;
import oracle.sql.ORAData;
import oracle.sql.ORADataFactory;
import oracle.sql.REF;
import oracle.sql.STRUCT;

/** Maps a {@link java.sql.Ref reference} to SQL type SYS.GENMETADATAPROPERTYSTRUCT.
  */
public class GenMetadataPropertyStructRef implements ORAData, ORADataFactory {
  /**
   * Schema-qualified name of the object type this reference points to; getValue and setValue work
   * on GenMetadataPropertyStruct values.
   */
  public static final String _SQL_BASETYPE = "SYS.GENMETADATAPROPERTYSTRUCT";
  /**Typecode of this class for SQL mapping.*/
  public static final int _SQL_TYPECODE = OracleTypes.REF ;

  /**
   * Stays null for instances made by the public constructor. Only create fills it, so toDatum
   * returns null for such instances.
   */
  REF _ref;

  /**
   * Shared instance handed out by getORADataFactory; create never changes it and always returns a
   * new object.
   */
  private static final GenMetadataPropertyStructRef _GenMetadataPropertyStructRefFactory =
    new GenMetadataPropertyStructRef();

  /**Return the ORADataFactory of this class for SQL mapping.*/
  public static ORADataFactory getORADataFactory()
  { return _GenMetadataPropertyStructRefFactory; }
  /* constructor required for ORADataFactory */
  public GenMetadataPropertyStructRef() { }
  /**Map the REF typecode to datum.*/
  public Datum toDatum(Connection c) throws SQLException { return _ref; }
  /**Map the REF typecode to ORAData.*/
  public ORAData create(Datum d, int sqlType) throws SQLException
  {
    // A SQL NULL reference maps to a Java null, not to an empty wrapper.
    if (d == null) return null;
    GenMetadataPropertyStructRef o = new GenMetadataPropertyStructRef();
    o._ref = (REF) d;
    return o;
  }
  /** Cast object to GenMetadataPropertyStructRef.*/
  public static GenMetadataPropertyStructRef cast(ORAData o) throws SQLException
  {
    if (o == null) return null;
    try {
      // toDatum gets a null connection, which works here because this class's toDatum ignores it.
      // Any failure, such as a datum that is not a REF, is rethrown as SQLException naming o's
      // class.
      return (GenMetadataPropertyStructRef) getORADataFactory().create(
               o.toDatum(null), OracleTypes.REF);
    } catch (Exception exn)
    { throw new SQLException("Unable to convert "+o.getClass().getName()+" to GenMetadataPropertyStructRef: "+exn.toString()); }
  }

  /** Returns the referenced GenMetadataPropertyStruct.
    */
  public GenMetadataPropertyStruct getValue() throws SQLException
  { return (GenMetadataPropertyStruct) GenMetadataPropertyStruct.getORADataFactory().create(_ref.getSTRUCT(), OracleTypes.REF); }

  /** Updates the referenced value.
    * @param v the new GenMetadataPropertyStruct value.
    */
  public void setValue(GenMetadataPropertyStruct v) throws SQLException
  { _ref.setValue((STRUCT) v.toDatum(_ref.getJavaSqlConnection())); }

}
