package oracle.olapi.data.cursor;

/**
 * Indicates the type information for a one row of data from a Cursor or CompoundCursor
 * @see Cursor
 * @see CompoundCursor
 */

public final class SourceType
{
  /**
   * Instances exist only as the five constants below, so identity comparison between SourceTypes
   * is reliable.
   */
  private short _typeIdentifier;
  private SourceType(short typeIdentifier){_typeIdentifier = typeIdentifier;}

  /**
   * Get the type identifier for the SourceType
   * @return the short value associated with the type
   */
  public final short getTypeIdentifier()
  {
    return _typeIdentifier;
  }

  /**
   * Gets an array of short values representing the type identifiers for an array of SourceTypes
   * @param types an array of SourceTypes
   * @return an array of short values representing the type identifiers.
   */
  public static short[] getTypeIdentifiers(SourceType[] types)
  {
    // A null array throws NullPointerException, and a null element also throws when it is read.
    short[] ids = new short[types.length];
    for (int i=0; i<types.length; i++)
      ids[i] = types[i].getTypeIdentifier();
    return ids;
  }

  /**
   * Gets an array of SourceType objects for an array of type identifiers
   * @param typeIdentifiers an array of type identifiers
   * @return an array of SourceTypes that represents the associate type
   */
  public static SourceType[] getSourceTypes(short[] typeIdentifiers)
  {
    // The result keeps the input's length and order, for example {1, 3} gives {STRING_SOURCE,
    // DATE_SOURCE}.
    SourceType[] types = new SourceType[typeIdentifiers.length];
    for (int i=0; i<typeIdentifiers.length; i++)
    {
      switch (typeIdentifiers[i])
      {
        case 0:
          types[i] = NUMBER_SOURCE;
          break;
        case 1:
          types[i] = STRING_SOURCE;
          break;
        case 2:
          types[i] = BOOLEAN_SOURCE;
          break;
        case 3:
          types[i] = DATE_SOURCE;
          break;
        case 4:
          types[i] = VALUE_SOURCE;
          break;
        // Identifiers outside 0 to 4 are not rejected; their slot is left null.
        default:
      }
    }
    return types;
  }

  /**
   * These must stay in step with the cases in getSourceTypes, which maps each identifier back to
   * its constant.
   */
  public static final SourceType NUMBER_SOURCE = new SourceType((short) 0);
  public static final SourceType STRING_SOURCE = new SourceType((short) 1);
  public static final SourceType BOOLEAN_SOURCE = new SourceType((short) 2);
  public static final SourceType DATE_SOURCE = new SourceType((short) 3);
  public static final SourceType VALUE_SOURCE = new SourceType((short) 4);
}
