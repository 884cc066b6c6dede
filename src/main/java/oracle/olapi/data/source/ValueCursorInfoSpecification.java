package oracle.olapi.data.source;

/**
 * The specification of a value cursor.
 */
public interface ValueCursorInfoSpecification extends CursorInfoSpecification
{
}
