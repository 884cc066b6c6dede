package oracle.express.olapi.data;

/**
 * Why the position of an ExpressCursor is not known: each state is a single instance, compared by
 * identity.
 */
abstract class CursorPositionState
{
}
